/*
 * String constants shared across the app as keys; Utils uses KHAI_LAGAI_DATA as the name of the
 * SharedPreferences file that holds saved khai/lagai lists.
 */
package com.dalvonex.livescoreline.util;

public class Constant {

    public static final String TYPE = "type";
    public static final String MATCH_DATA ="match_data";
    public static final String KEY ="key";
    public static final String FB_URL ="fb_url";
    public static final String EXPERTS_VIEW = "expertsView";
    public static final String TIPS = "tips";
    public static final String TEAMS ="teams";
    public static final String TEAM1 ="team1";
    public static final String TEAM2 = "team2";
    public static final String LAST_TIPS = "last_tips";
    public static final String FOLDER_NAME = "foldername";
    public static final String WINNER_TEAM = "winner_team";
    public static final String LAGAI = "lagai";
    public static final String KHAI = "khai";
    /**
     * Unlike the others, this value holds spaces and names a preferences file, so changing it
     * leaves lists saved under the old name unreachable.
     */
    public static final String KHAI_LAGAI_DATA = "khai lagai array";
}
