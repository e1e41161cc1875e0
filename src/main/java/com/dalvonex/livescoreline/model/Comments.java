/*
 * Plain holder pairing a Date timestamp with a text string.
 */
package com.dalvonex.livescoreline.model;

import java.util.Date;

public class Comments {

    public Date time;
    public String text;
}
