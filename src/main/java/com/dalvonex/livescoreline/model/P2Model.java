/*
 * Gson-mapped record of short-keyed JSON values in which each Java field name matches its
 * @SerializedName key exactly. Every field carries @Expose, so all of them take part in an
 * expose-only Gson.
 */
package com.dalvonex.livescoreline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2Model {

    @Expose
    @SerializedName("t")
    public String t;
    /**
     * The int fields tb, pp and i stay 0 when their key is missing, and a non-integer JSON value
     * in them makes parsing fail.
     */
    @Expose
    @SerializedName("tb")
    public int tb;
    @Expose
    @SerializedName("st")
    public String st;
    @Expose
    @SerializedName("so")
    public String so;
    @Expose
    @SerializedName("sd")
    public String sd;
    @Expose
    @SerializedName("rt2")
    public String rt2;
    @Expose
    @SerializedName("rt")
    public String rt;
    @Expose
    @SerializedName("rd")
    public String rd;
    @Expose
    @SerializedName("pp")
    public int pp;
    @Expose
    @SerializedName("p2")
    public String p2;
    @Expose
    @SerializedName("p1")
    public String p1;
    @Expose
    @SerializedName("lw")
    public String lw;
    @Expose
    @SerializedName("i")
    public int i;
    @Expose
    @SerializedName("c2")
    public String c2;
    @Expose
    @SerializedName("c")
    public String c;
    @Expose
    @SerializedName("b")
    public String b;

}
