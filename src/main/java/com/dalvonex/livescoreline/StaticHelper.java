package com.dalvonex.livescoreline;

import com.dalvonex.livescoreline.model.LiveMatchDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Decoders for the children of a liveMatches2 match, and the match list shared between
 * MatchListActivity and MatchListAdapter.
 */
public class StaticHelper {

    public static ArrayList<LiveMatchDetails> liveMatchDetailsArrayList = new ArrayList<>();

    /**
     * Gives the comment after the first '|' of "a", with {1} and {2} replaced by the team names.
     * Without a '|' there is no comment, so "" is returned.
     */
    public static String getComment(String a, String team1, String team2) {
        int bar = a.indexOf('|');
        if (bar < 0) {
            return "";
        }
        return a.substring(bar + 1).replace("{1}", team1).replace("{2}", team2);
    }

    /**
     * Gives the start time in epoch milliseconds, the part of "a" before the first '|' (the whole
     * of "a" when there is none); 0 when that part is not a number.
     */
    public static long getDate(String a) {
        int bar = a.indexOf('|');
        String time = bar < 0 ? a : a.substring(0, bar);
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Formats epoch milliseconds in the device's time zone, e.g. "18 Dec 2026, 07:30 PM".
     */
    public static String getTimeString(long date) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(date));
    }

    /**
     * The balls of one innings from the packed "n", e.g. 230 (20 overs) gives "120".
     */
    public static String getTotalBalls(String n) {
        return "" + (Integer.parseInt(n) / 12 + 1) * 6;
    }

    /**
     * "0" for limited overs, "1" for a test match.
     */
    public static String getType(String n) {
        return "" + Integer.parseInt(n) / 3 % 4;
    }

    /**
     * "0" upcoming, "1" live, "2" result.
     */
    public static String getStatus(String n) {
        return "" + Integer.parseInt(n) % 3;
    }

    /**
     * The match number "e" with its ordinal suffix and the kind of match read from "n", e.g.
     * "3rd T20", "1st Test", "2nd ODI". An empty or non-numeric "e" gives the kind alone.
     */
    public static String getMatchNo(String e, String n) {
        int packed = Integer.parseInt(n);
        int overs = packed / 12 + 1;
        String kind;
        if (packed / 3 % 4 == 1) {
            kind = "Test";
        } else if (overs == 50) {
            kind = "ODI";
        } else {
            kind = "T" + overs;
        }

        int number;
        try {
            number = Integer.parseInt(e.trim());
        } catch (NumberFormatException ex) {
            return kind;
        }
        String suffix;
        if (number % 100 >= 11 && number % 100 <= 13) {
            suffix = "th";
        } else if (number % 10 == 1) {
            suffix = "st";
        } else if (number % 10 == 2) {
            suffix = "nd";
        } else if (number % 10 == 3) {
            suffix = "rd";
        } else {
            suffix = "th";
        }
        return number + suffix + " " + kind;
    }

    /**
     * Runs of an innings "runs/wickets/overs", e.g. "152/4/18.3" gives "152"; an empty innings
     * gives "0".
     */
    public static String getScore(String innings) {
        return part(innings, 0);
    }

    /**
     * Wickets without the declared mark, e.g. "450/7d/140.2" gives "7"; an empty innings gives "0".
     */
    public static String getWicket(String innings) {
        String wicket = part(innings, 1);
        if (wicket.endsWith("d")) {
            wicket = wicket.substring(0, wicket.length() - 1);
        }
        return wicket.isEmpty() ? "0" : wicket;
    }

    /**
     * "d" when the wickets end in "d" (declared), else "".
     */
    public static String getDeclared(String innings) {
        return part(innings, 1).endsWith("d") ? "d" : "";
    }

    /**
     * Overs of an innings, e.g. "152/4/18.3" gives "18.3"; an empty innings gives "0".
     */
    public static String getOver(String innings) {
        return part(innings, 2);
    }

    /**
     * Overs to balls, e.g. "18.3" gives 111 and "18" gives 108; an empty string gives 0.
     */
    public static int toBalls(String over) {
        over = over.trim();
        if (over.isEmpty()) {
            return 0;
        }
        String[] split = over.split("\\.");
        int balls = Integer.parseInt(split[0]) * 6;
        if (split.length > 1) {
            balls += Integer.parseInt(split[1]);
        }
        return balls;
    }

    /**
     * The series name from "q" with {1} and {2} replaced by the team names.
     */
    public static String getSeriesMain(String q, String team1, String team2) {
        return q.replace("{1}", team1).replace("{2}", team2);
    }

    /**
     * The index-th "/" separated part of an innings, trimmed, or "0" when missing or empty.
     */
    private static String part(String innings, int index) {
        String[] split = innings.split("/");
        if (index >= split.length || split[index].trim().isEmpty()) {
            return "0";
        }
        return split[index].trim();
    }
}
