/*
 * Gson-mapped record of short-keyed JSON values in which each Java field name matches its
 * @SerializedName key exactly. Every field carries @Expose, so all of them take part in an
 * expose-only Gson.
 */
package com.dalvonex.livescoreline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P1Model {

    @Expose
    @SerializedName("w")
    public String w;
    @Expose
    @SerializedName("s")
    public String s;
    /**
     * Int fields such as rb, p26 and p24 stay 0 when their key is missing, while the String fields
     * stay null.
     */
    @Expose
    @SerializedName("rb")
    public int rb;
    @Expose
    @SerializedName("p26")
    public int p26;
    @Expose
    @SerializedName("p24")
    public int p24;
    @Expose
    @SerializedName("p2r")
    public String p2r;
    @Expose
    @SerializedName("p2b")
    public String p2b;
    @Expose
    @SerializedName("p16")
    public int p16;
    @Expose
    @SerializedName("p14")
    public int p14;
    @Expose
    @SerializedName("p1r")
    public String p1r;
    @Expose
    @SerializedName("p1b")
    public String p1b;
    @Expose
    @SerializedName("nr")
    public int nr;
    @Expose
    @SerializedName("lb")
    public String lb;
    @Expose
    @SerializedName("cb")
    public String cb;
    @Expose
    @SerializedName("bd")
    public int bd;
    @Expose
    @SerializedName("ap")
    public String ap;

}
