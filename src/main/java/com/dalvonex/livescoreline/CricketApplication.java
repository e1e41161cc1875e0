package com.dalvonex.livescoreline;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the caches of team and series names that the match list fetches once.
 */
public class CricketApplication extends Application {

    public SharedPreferences getTeamsPref() {
        return getSharedPreferences("teams", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSeriesPref() {
        return getSharedPreferences("series", Context.MODE_PRIVATE);
    }

    /**
     * Base address of the flag images, a setting in the string resources.
     */
    public String getFlagBase() {
        return getString(R.string.flag_base);
    }
}
