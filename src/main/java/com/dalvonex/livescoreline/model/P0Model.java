/*
 * Gson-mapped record whose fields bind to short JSON keys through @SerializedName, with some Java
 * names differing in case or form, as rt reading "rT" and sO reading "s_o".
 */
package com.dalvonex.livescoreline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P0Model {

    @Expose
    @SerializedName("sn2")
    public int sn2;
    @Expose
    @SerializedName("sn")
    public String sn;
    @Expose
    @SerializedName("rT2")
    public String rt2;
    @Expose
    @SerializedName("rT")
    public String rt;
    @Expose
    @SerializedName("rD2")
    public String rd2;
    @Expose
    @SerializedName("rD")
    public String rd;
    @Expose
    @SerializedName("r2")
    public String r2;
    @Expose
    @SerializedName("r")
    public String r;
    /**
     * These three fields are ints, so non-integer JSON values here make parsing fail, and absent
     * keys leave them at 0.
     */
    @Expose
    @SerializedName("s_o")
    public int sO;
    @Expose
    @SerializedName("s_mx")
    public int sMx;
    @Expose
    @SerializedName("s_mi")
    public int sMi;

}
