/*
 * Checks the StaticHelper decoders against fixed strings. Each test feeds one packed value through
 * several getters and compares every field. The innings strings split on '/', the packed match
 * number is unpacked arithmetically, and the text fields replace the {1} and {2} team
 * placeholders.
 */
package com.dalvonex.livescoreline;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The liveMatches2 decoding rules of ../shared/JOBS.md that the Live Line cards rest on. */
public class StaticHelperTest {

    @Test
    public void inningsReadRunsWicketsOversAndTheDeclaredMark() {
        // The 'd' after the wickets is read as its own declared mark, so the wickets stay "7". An
        // empty innings reads as zeros with no mark.
        assertInnings("450/7d/140.2", "450", "7", "140.2", "d");
        assertInnings("298/10/96.4", "298", "10", "96.4", "");
        assertInnings("", "0", "0", "0", "");
    }

    private static void assertInnings(String innings, String runs, String wickets, String overs, String declared) {
        assertEquals(runs, StaticHelper.getScore(innings));
        assertEquals(wickets, StaticHelper.getWicket(innings));
        assertEquals(overs, StaticHelper.getOver(innings));
        assertEquals(declared, StaticHelper.getDeclared(innings));
    }

    @Test
    public void oversCountSixBallsEach() {
        // Whole overs count six balls and the digit after the point adds single balls: 18 * 6 + 3
        // = 111.
        assertEquals(111, StaticHelper.toBalls("18.3"));
        assertEquals(108, StaticHelper.toBalls("18"));
        assertEquals(0, StaticHelper.toBalls(StaticHelper.getOver("")));
    }

    @Test
    public void packedNumberGivesStatusTypeBallsAndMatchNumber() {
        // (overs - 1) * 12 + type * 3 + status
        assertN(229, "1", "0", "120", "3", "3rd T20");   // 20 overs, limited, live
        assertN(588, "0", "0", "300", "2", "2nd ODI");   // 50 overs, limited, upcoming
        assertN(1073, "2", "1", "540", "1", "1st Test"); // 90 overs, test, result
        assertN(110, "2", "0", "60", "", "T10");         // 10 overs, result, no number
        String[] ordinals = {"4th", "11th", "12th", "13th", "21st", "22nd", "23rd", "112th"};
        for (String ordinal : ordinals) {
            // Only the digits of each ordinal are passed in, so getMatchNo must rebuild the suffix
            // itself, including the 11th–13th and 112th cases.
            assertEquals(ordinal + " T20", StaticHelper.getMatchNo(ordinal.replaceAll("\\D", ""), "229"));
        }
    }

    private static void assertN(int n, String status, String type, String totalBalls, String e, String matchNo) {
        assertEquals(status, StaticHelper.getStatus("" + n));
        assertEquals(type, StaticHelper.getType("" + n));
        assertEquals(totalBalls, StaticHelper.getTotalBalls("" + n));
        assertEquals(matchNo, StaticHelper.getMatchNo(e, "" + n));
    }

    @Test
    public void placeholdersTakeTheTeamNames() {
        String a = "1797757200000|{1} v {2} at 3|30; {1} bat first";
        // The date is the number before the first '|'.
        assertEquals(1797757200000L, StaticHelper.getDate(a));
        // Only the first '|' splits, so the later bar in "3|30" stays in the comment.
        assertEquals("Lions v Rovers at 3|30; Lions bat first", StaticHelper.getComment(a, "Lions", "Rovers"));
        assertEquals("", StaticHelper.getComment("1797757200000|", "Lions", "Rovers"));
        assertEquals("Rovers tour of Lions 2026", StaticHelper.getSeriesMain("{2} tour of {1} 2026", "Lions", "Rovers"));
    }
}
