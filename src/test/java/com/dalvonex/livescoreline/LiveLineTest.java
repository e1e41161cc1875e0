package com.dalvonex.livescoreline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvonex.livescoreline.activity.HomeActivity;
import com.dalvonex.livescoreline.activity.MatchListActivity;
import com.dalvonex.livescoreline.adapter.MatchListAdapter;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveLineTest {

    // A live T20 chase and a finished test match, both without a comment so that the cards compute
    // their summaries; teams and the "^s7" series are looked up.
    private static final String MATCHES = "{"
            + "'m102': {'a': '1797591600000|', 'b': 't1', 'c': 't2', 'd': 2, 'e': 3, 'g': '42', 'h': '44',"
            + "         'i': '1', 'j': '168/6/20.0', 'k': '121/4/15.2', 'n': 229, 'q': '^s7'},"
            + "'m2': {'a': '1796877000000|', 'b': 't3', 'c': 't4', 'd': 6, 'e': 1, 'f': 5, 'j': '450/7d/140.2',"
            + "       'k': '298/10/96.4', 'l': '210/5d/58.0', 'm': '275/10/88.1', 'n': 1073, 'q': '{2} tour of {1}'}}";
    // A new upcoming match and its team, not yet cached.
    private static final String NEW_MATCH = "{'a': '1797757200000|', 'b': 't9', 'c': 't2', 'd': 1, 'e': 2, 'n': 588, 'q': '^s7'}";
    private static final String NEW_TEAM = "{'n': 'Pine Hollow', 's': 'PHW'}";
    private static final String TEAMS = "{'t1': {'n': 'Kestrel Valley', 's': 'KEV'}, 't2': {'n': 'Harbour Town', 's': 'HBT'},"
            + " 't3': {'n': 'Emberland', 's': 'EMB'}, 't4': {'n': 'Solvania', 's': 'SOL'}}";

    @Rule
    public final Screen screen = new Screen();

    @Test
    public void cardsShowTheMatchesFollowChangesReloadAndOpenTheMatchScreen() throws Exception {
        MatchListActivity activity = open();
        assertShows("Coastal Premier League 2026", "Live", "3rd T20",
                "KEV", "168/6", "20.0 OVERS", "HBT", "121/4*", "15.2 OVERS",
                "Harbour Town", "42", "44", "48 runs needed in 28 balls");
        assertShows("Solvania tour of Emberland", "Result", "1st Test",
                "EMB", "450/7d & 210/5d", "SOL", "298/10 & 275/10", "88.1 OVERS", "Emberland won by 87 runs");

        // Names were fetched once and cached: a change redraws with them though the server no
        // longer has them.
        Screen.write("PUT", "teams", "null");
        Screen.write("PUT", "series", "null");
        Screen.write("PUT", "liveMatches2/m102/k", "\"127/5/16.0\"");
        assertTrue(this.screen.text(), this.screen.waitForText("42 runs needed in 24 balls"));
        assertShows("Coastal Premier League 2026", "Live", "3rd T20", "KEV", "168/6", "20.0 OVERS",
                "HBT", "127/5*", "16.0 OVERS");

        // Pull to refresh reloads the list and ends the spinner.
        SwipeRefreshLayout swipe = pull(activity);
        assertTrue(swipe.isRefreshing());
        assertTrue(Screen.waitFor(() -> !swipe.isRefreshing(), 10));
        assertShows("KEV", "168/6", "20.0 OVERS", "HBT", "127/5*", "16.0 OVERS");

        this.screen.tap("KEV");
        assertTrue(this.screen.top() instanceof HomeActivity);
        Intent intent = this.screen.top().getIntent();
        assertEquals("m102", intent.getStringExtra("key"));
        assertEquals("0", intent.getStringExtra("type"));
        assertEquals("KEV vs HBT", intent.getStringExtra("teams"));

        // Covered by the match screen, the list follows the server no more, through no listener
        // that the pull replaced either: a new match's team is not looked up.
        SharedPreferences teams = ((CricketApplication) activity.getApplication()).getTeamsPref();
        Screen.write("PUT", "teams/t9", NEW_TEAM.replace('\'', '"'));
        Screen.write("PUT", "liveMatches2/m9", NEW_MATCH.replace('\'', '"'));
        assertFalse(Screen.waitFor(() -> teams.contains("t9_name"), 3));
    }

    @Test
    public void aTeamNotYetOnTheServerLeavesTheOtherCardsShown() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        Screen.write("PUT", "liveMatches2/m101/c", "\"t99\"");
        MatchListActivity activity = this.screen.start(MatchListActivity.class, null);
        assertTrue(this.screen.waitForText("Emberland won by 87 runs"));
        // Building the list looked t99 up again; its answer leaves the list as it is.
        assertTrue(Screen.waitForRest(activity));
        assertShows("KEV", "168/6", "20.0 OVERS", "HBT", "121/4*", "15.2 OVERS");
        assertTrue(this.screen.text(), this.screen.text().contains("Northgate Lions\n"));
    }

    @Test
    public void aLookupAnsweredAfterAPauseStillLetsTheListBeBuilt() throws Exception {
        MatchListActivity activity = open();
        // A new match's team lookup goes out, and the screen pauses and resumes before its answer
        // has run.
        Screen.write("PUT", "teams/t9", NEW_TEAM.replace('\'', '"'));
        Screen.write("PUT", "liveMatches2/m9", NEW_MATCH.replace('\'', '"'));
        assertTrue(Screen.sendRestAndHoldAnswers(activity));
        this.screen.controller().pause().resume();
        assertTrue(this.screen.text(), this.screen.waitForText("PHW"));
    }

    @Test
    public void aCardBoundAgainToAnotherMatchShowsNothingOfTheOneBefore() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        MatchListActivity activity = this.screen.start(MatchListActivity.class, null);
        assertTrue(this.screen.waitForText("Emberland won by 87 runs"));
        // As the list shows them: the live T20 with its rates, the upcoming ODI without, and the
        // test match with team 2 batting the fourth innings.
        RecyclerView list = activity.findViewById(R.id.listviewMatches);
        MatchListAdapter adapter = (MatchListAdapter) list.getAdapter();
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(card, 0);
        adapter.onBindViewHolder(card, 1);
        assertNotEquals(View.VISIBLE, card.itemView.findViewById(R.id.ll_rate).getVisibility());
        adapter.onBindViewHolder(card, 0);
        adapter.onBindViewHolder(card, 2);
        assertEquals("", ((TextView) card.itemView.findViewById(R.id.tv_over1)).getText().toString());
        assertEquals("88.1 OVERS", ((TextView) card.itemView.findViewById(R.id.tv_over2)).getText().toString());
    }

    /** Live Line on the test's matches; the sample data holds the match screen's data for m102. */
    private MatchListActivity open() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        Screen.write("PUT", "liveMatches2", MATCHES.replace('\'', '"'));
        Screen.write("PUT", "teams", TEAMS.replace('\'', '"'));
        Screen.write("PUT", "series", "{\"s7\": \"Coastal Premier League 2026\"}");
        MatchListActivity activity = this.screen.start(MatchListActivity.class, null);
        assertTrue(this.screen.text(), this.screen.waitForText("48 runs needed in 28 balls"));
        return activity;
    }

    /**
     * What the layout does when a user pulls: calls the listener the app set on it (Robolectric
     * does not run the spinner animation that ends the gesture).
     */
    private static SwipeRefreshLayout pull(MatchListActivity activity) throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.pullToRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** The lines show one after another, as one card lays them out. */
    private void assertShows(String... lines) {
        String text = this.screen.text();
        assertTrue(text, ("\n" + text).contains("\n" + String.join("\n", lines) + "\n"));
    }
}
