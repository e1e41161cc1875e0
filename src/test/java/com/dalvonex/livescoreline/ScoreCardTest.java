/*
 * Robolectric tests of the match screen's scorecard tab, served a two-innings card for m102 at
 * scorecards/m102. They check what each innings shows once the tab is chosen, a load cut short by
 * leaving the screen, and the message shown when there is no card. The screen text is checked as
 * runs of consecutive lines, so each row's cells must appear in the given order.
 */
package com.dalvonex.livescoreline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.dalvonex.livescoreline.activity.HomeActivity;
import com.dalvonex.livescoreline.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough for the whole list
public class ScoreCardTest {

    @Rule
    public final Screen screen = new Screen();

    /**
     * The first innings has extras, players yet to bat and two wickets; the second has none of
     * these, which the first test checks.
     */
    private static final String CARD = "{"
            + "\"team1\": {\"teamName\": \"Kestrel Valley\", \"total\": \"168/6 (20.0 Ov)\", \"extras\": \"9 (b 1, w 8)\","
            + "  \"yet_to_bat\": \"S. Varga, E. Yoon\","
            + "  \"players\": {"
            + "    \"0\": {\"player\": {\"playerName\": \"L. Brandt\\nc R. Okafor b J. Pellow\", \"run\": \"45\", \"balls\": \"30\", \"fours\": \"4\", \"sixes\": \"1\"}},"
            + "    \"1\": {\"player\": {\"playerName\": \"P. Quill\\nnot out\", \"run\": \"0\", \"balls\": \"0\", \"fours\": \"0\", \"sixes\": \"0\"}}},"
            + "  \"bowlers\": {\"0\": {\"bowler\": {\"bowlerName\": \"J. Pellow\", \"overs\": \"4.3\", \"maiden\": \"1\", \"run\": \"30\", \"wickets\": \"2\"}}},"
            + "  \"FOW\": {\"0\": {\"name\": \"M. Castell\", \"score\": \"29\", \"over\": \"4.1\"},"
            + "           \"1\": {\"name\": \"L. Brandt\", \"score\": \"71\", \"over\": \"8.5\"}}},"
            + "\"team2\": {\"teamName\": \"Harbour Town\", \"total\": \"12/0 (2.0 Ov)\","
            + "  \"players\": {\"0\": {\"player\": {\"playerName\": \"A. Fenwick\", \"run\": \"12\", \"balls\": \"8\", \"fours\": \"2\", \"sixes\": \"0\"}}},"
            + "  \"bowlers\": {\"0\": {\"bowler\": {\"bowlerName\": \"S. Varga\", \"overs\": \"2.0\", \"maiden\": \"0\", \"run\": \"12\", \"wickets\": \"0\"}}}}}";

    private void open() {
        this.screen.start(HomeActivity.class, MatchScreenTest.match("0"));
    }

    /**
     * The trailing newline ends the match at the end of the last cell, so "4" cannot match the
     * start of "45" there.
     */
    private static String lines(String... texts) {
        return String.join("\n", texts) + "\n";
    }

    /**
     * With limit -1, split keeps trailing empty pieces, so n matches give n + 1 pieces even at the
     * end of the text: one "Extras: " gives 2 pieces and a count of 1. The text is used as a
     * regex, and the ones passed here have no special characters.
     */
    private static int count(String shown, String text) {
        return shown.split(text, -1).length - 1;
    }

    @Test
    public void showsEachInningsOfTheScorecardOnceTheTabIsSelected() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        Screen.write("PUT", "scorecards/m102", CARD);
        open();
        // The scorecard page shows Loading until its tab is chosen.
        assertTrue(screen.text().contains("Loading\n"));

        screen.tap("SCORECARD");
        // "Harbour Town" then "Batting" is the second innings' header, so the wait lasts until
        // both innings are drawn.
        assertTrue(screen.waitForText("Harbour Town\nBatting\n"));
        String shown = screen.text();
        assertTrue(shown.contains(lines("Total: 168/6 (20.0 Ov)", "Kestrel Valley", "Batting")));
        // Strike rate is runs per hundred balls: 45 * 100 / 30 = 150.00.
        assertTrue(shown.contains(lines("L. Brandt", "c R. Okafor b J. Pellow", "45", "30", "4", "1", "150.00")));
        // With 0 balls faced, the strike rate shows "-".
        assertTrue(shown.contains(lines("P. Quill", "not out", "0", "0", "0", "0", "-")));
        assertTrue(shown.contains(lines("Extras: 9 (b 1, w 8)", "Total: 168/6 (20.0 Ov)", "Yet to bat", "S. Varga, E. Yoon")));
        // Economy counts the digit after the point as balls: 4.3 overs is 4.5 overs, and 30 / 4.5
        // = 6.67.
        assertTrue(shown.contains(lines("Bowling", "Bowler Name", "O", "M", "R", "W", "ER", "J. Pellow", "4.3", "1", "30", "2", "6.67")));
        // Each wicket shows its number and the score, 1-29 then 2-71, and the second innings'
        // total and name follow right after.
        assertTrue(shown.contains(lines("Fall Of Wickets", "Batsman Name", "Score", "Over",
                "M. Castell", "1-29", "4.1", "L. Brandt", "2-71", "8.5", "Total: 12/0 (2.0 Ov)", "Harbour Town")));
        // No extras, nobody yet to bat and no wickets in the second innings: those rows stay out.
        assertTrue(shown.contains(lines("A. Fenwick", "12", "8", "2", "0", "150.00", "Total: 12/0 (2.0 Ov)", "Bowling")));
        // 12 runs in 2.0 overs gives an economy of 6.00.
        assertTrue(shown.contains(lines("S. Varga", "2.0", "0", "12", "0", "6.00")));
        // Each of these rows appears once, for the first innings only.
        assertEquals(1, count(shown, "Extras: "));
        assertEquals(1, count(shown, "Yet to bat"));
        assertEquals(1, count(shown, "Fall Of Wickets"));
    }

    @Test
    public void aLoadCutShortByLeavingTheScreenRunsAgainOnTheNextVisit() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        Screen.write("PUT", "scorecards/m102", CARD);
        open();
        // The tab is chosen and the screen left before the scorecard answers.
        ((ViewPager) screen.top().findViewById(R.id.viewpager)).setCurrentItem(0, false);
        screen.start(MainActivity.class, null);
        screen.back();

        // Leaving the tab and choosing it again must start the load anew and draw both innings.
        screen.tap("LIVE");
        screen.tap("SCORECARD");
        assertTrue(screen.text(), screen.waitForText("Harbour Town\nBatting\n"));
    }

    @Test
    public void saysTheScorecardIsNotAvailableWhenThereIsNone() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        // Writing null at the path removes the card, so the tab has nothing to load.
        Screen.write("PUT", "scorecards/m102", "null");
        open();

        screen.tap("SCORECARD");
        assertTrue(screen.waitForText("Scorecard not available"));
    }
}
