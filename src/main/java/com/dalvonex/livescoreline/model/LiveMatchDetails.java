/*
 * Value holder for one match card: the constructor takes thirty-four values in a fixed order and
 * copies each into its own private field. There are no setters, so an instance never changes after
 * it is built; to show new data, a new instance has to be created. Every getter returns its stored
 * value exactly as given, including null, so each reader deals with missing values itself.
 * Instances are what StaticHelper.liveMatchDetailsArrayList holds.
 */
package com.dalvonex.livescoreline.model;

/**
 * One card of the Live Line list, built by MatchListActivity.refreshMatches from a liveMatches2
 * child and read by MatchListAdapter. Values are kept as given; date, title, venue and over have
 * no getter because nothing reads them.
 */
public class LiveMatchDetails {
    /**
     * Returned by getKey; the class neither checks it nor compares instances by it.
     */
    private String key;
    /**
     * The names that end in 2, such as ballsdone2, score2, wicket2 and rate2, are separate stored
     * values; none is worked out from its partner.
     */
    private String ballsdone;
    private String ballsdone2;
    private String comment;
    private String date;
    private String flag1;
    private String flag2;
    private String inning;
    private String match_number;
    private String rate;
    private String rate2;
    private String rate_team;
    private String score;
    private String score2;
    private String series_name;
    private String status;
    /**
     * t1 and t2 are stored apart from team1 and team2, and each pair has its own getters.
     */
    private String t1;
    private String t2;
    private String team1;
    private String team2;
    private String title;
    private String type;
    private String venue;
    private String wicket;
    private String wicket2;
    private String target;
    private String total_balls;
    private String day;
    private String i1;
    private String i2;
    private String i3;
    private String i4;
    private String who;
    /**
     * The only value that is not a String, and it has no getter.
     */
    private int over;

    /**
     * Apart from over, every argument is a String and is passed by position, so swapping two of
     * them, for example score and score2, still compiles and only shows up as wrong data on the
     * card; keep callers in exactly this order.
     */
    public LiveMatchDetails(String key, String ballsdone, String ballsdone2, String comment, String date,
            String flag1, String flag2, String inning, String match_number, String rate, String rate2,
            String rate_team, String score, String score2, String series_name, String status, String t1,
            String t2, String team1, String team2, String title, String type, String venue, String wicket,
            String wicket2, String target, String total_balls, String day, String i1, String i2, String i3,
            String i4, String who, int over) {
        // Each argument is stored unchanged, with no check, trimming or conversion.
        this.key = key;
        this.ballsdone = ballsdone;
        this.ballsdone2 = ballsdone2;
        this.comment = comment;
        this.date = date;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.inning = inning;
        this.match_number = match_number;
        this.rate = rate;
        this.rate2 = rate2;
        this.rate_team = rate_team;
        this.score = score;
        this.score2 = score2;
        this.series_name = series_name;
        this.status = status;
        this.t1 = t1;
        this.t2 = t2;
        this.team1 = team1;
        this.team2 = team2;
        this.title = title;
        this.type = type;
        this.venue = venue;
        this.wicket = wicket;
        this.wicket2 = wicket2;
        this.target = target;
        this.total_balls = total_balls;
        this.day = day;
        this.i1 = i1;
        this.i2 = i2;
        this.i3 = i3;
        this.i4 = i4;
        this.who = who;
        this.over = over;
    }

    public String getKey() {
        return this.key;
    }

    public String getBallsdone() {
        return this.ballsdone;
    }

    public String getBallsdone2() {
        return this.ballsdone2;
    }

    public String getComment() {
        return this.comment;
    }

    public String getDay() {
        return this.day;
    }

    public String getFlag1() {
        return this.flag1;
    }

    public String getFlag2() {
        return this.flag2;
    }

    public String getI1() {
        return this.i1;
    }

    public String getI2() {
        return this.i2;
    }

    public String getI3() {
        return this.i3;
    }

    public String getI4() {
        return this.i4;
    }

    public String getInning() {
        return this.inning;
    }

    /**
     * Returns the stored value as given, not the ordinal form that StaticHelper.getMatchNo builds.
     */
    public String getMatch_number() {
        return this.match_number;
    }

    public String getRate() {
        return this.rate;
    }

    public String getRate2() {
        return this.rate2;
    }

    public String getRate_team() {
        return this.rate_team;
    }

    public String getScore() {
        return this.score;
    }

    public String getScore2() {
        return this.score2;
    }

    public String getSeries_name() {
        return this.series_name;
    }

    /**
     * Returned unchanged; any decoding is left to the caller.
     */
    public String getStatus() {
        return this.status;
    }

    public String getT1() {
        return this.t1;
    }

    public String getT2() {
        return this.t2;
    }

    public String getTarget() {
        return this.target;
    }

    public String getTeam1() {
        return this.team1;
    }

    public String getTeam2() {
        return this.team2;
    }

    public String getTotal_balls() {
        return this.total_balls;
    }

    public String getType() {
        return this.type;
    }

    public String getWho() {
        return this.who;
    }

    public String getWicket() {
        return this.wicket;
    }

    public String getWicket2() {
        return this.wicket2;
    }
}
