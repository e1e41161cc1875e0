/*
 * Gson-mapped snapshot of one live match, where each public field is bound by @SerializedName to a
 * JSON key that often differs from the Java name, as "total_balls" to totalBalls. @Expose marks
 * every field, which matters when Gson is built with excludeFieldsWithoutExposeAnnotation. Fields
 * absent from the JSON keep Java defaults: 0 for ints and null for strings.
 */
package com.dalvonex.livescoreline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveMatchModel {
    /**
     * Scores, rates, wickets and flags are strings, so Gson copies whatever text the feed sends
     * without numeric parsing.
     */
    @Expose
    @SerializedName("comment")
    public String comment;
    @Expose
    @SerializedName("score2")
    public String score2;
    @Expose
    @SerializedName("score")
    public String score;
    @Expose
    @SerializedName("flag2")
    public String flag2;
    @Expose
    @SerializedName("flag1")
    public String flag1;
    /**
     * Int fields such as this one make Gson throw a JsonSyntaxException when the JSON holds a
     * non-integer value like "12.5".
     */
    @Expose
    @SerializedName("total_balls")
    public int totalBalls;
    @Expose
    @SerializedName("ballsdone2")
    public int ballsdone2;
    @Expose
    @SerializedName("target")
    public String target;
    @Expose
    @SerializedName("rate2")
    public String rate2;
    @Expose
    @SerializedName("rate_team")
    public String rateTeam;
    @Expose
    @SerializedName("rate")
    public String rate;
    @Expose
    @SerializedName("i3")
    public String i3;
    @Expose
    @SerializedName("i2")
    public String i2;
    @Expose
    @SerializedName("i1")
    public String i1;
    @Expose
    @SerializedName("who")
    public int who;
    /**
     * A raw ball count; Utils.ballsToOver can turn it into overs text, so 20 becomes "3.2".
     */
    @Expose
    @SerializedName("ballsdone")
    public int ballsdone;
    @Expose
    @SerializedName("inning")
    public int inning;
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("date")
    public String date;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("t2")
    public String t2;
    @Expose
    @SerializedName("t1")
    public String t1;
    @Expose
    @SerializedName("wicket2")
    public String wicket2;
    @Expose
    @SerializedName("wicket")
    public String wicket;
    @Expose
    @SerializedName("venue")
    public String venue;
    @Expose
    @SerializedName("team2")
    public String team2;
    @Expose
    @SerializedName("team1")
    public String team1;
    @Expose
    @SerializedName("series_name")
    public String seriesName;
    @Expose
    @SerializedName("match_number")
    public String matchNumber;
    /**
     * The JSON key here is the same string as Constant.KEY.
     */
    @Expose
    @SerializedName("key")
    public String key;
}
