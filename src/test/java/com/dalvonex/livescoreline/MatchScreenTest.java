/*
 * Robolectric tests of the match screen, opened with the extras a Live Line card sends for m102.
 * They cover its tabs, the live score following server writes, the tips badge and dialog, and a
 * destroyed screen no longer listening. The pending tip is kept in the app preferences under
 * "tips". Tests remove that key and wait to see whether a listener stores it again, which shows
 * whether the listener ran.
 */
package com.dalvonex.livescoreline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.dalvonex.livescoreline.activity.HomeActivity;
import com.dalvonex.livescoreline.util.Preferences;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {

    @Rule
    public final Screen screen = new Screen();

    /**
     * The tip text the dialog must show for the served data.
     */
    private static final String TIP = "Harbour Town are ahead of the rate. Session at 20 overs: back 160 and above.";

    /** What the Live Line card for m102 sends. */
    public static Intent match(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("key", "m102").putExtra("type", type).putExtra("teams", "KEV vs HBT");
    }

    /**
     * Reads a TextView's text by id, so a wait can poll a single field.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnLiveWithItsTabsAndRedrawsTheScoreWhenTheServerChangesIt() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        HomeActivity home = screen.start(HomeActivity.class, match("0"));
        View root = home.getWindow().getDecorView();
        TabLayout tabs = home.findViewById(R.id.tabs);
        View add = home.findViewById(R.id.imgAdd);

        assertEquals("KEV vs HBT", home.getSupportActionBar().getTitle());
        assertEquals("SCORECARD LIVE CALCULATOR",
                tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // The screen opens on tab 1, the middle LIVE tab, and the add button is hidden there.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(View.GONE, add.getVisibility());

        assertTrue(screen.waitForText("KESTREL VALLEY VS HARBOUR TOWN, 3RD T20"));
        assertTrue(Screen.waitFor(() -> text(root, R.id.score).equals("121/4"), 10));
        // Any REST fetch still out is answered and drawn before the write, so the next score can
        // only come from the write: sV1/m102/p1/s set to 170 shows as 170/4, with the wickets
        // kept.
        assertTrue(Screen.waitForRest(home));
        Screen.write("PUT", "sV1/m102/p1/s", "\"170\"");
        assertTrue(Screen.waitFor(() -> text(root, R.id.score).equals("170/4"), 10));

        // The add button shows on the calculator tab only and hides again on LIVE.
        screen.tap("CALCULATOR");
        assertEquals(View.VISIBLE, add.getVisibility());
        screen.tap("LIVE");
        assertEquals(View.GONE, add.getVisibility());

        // The toolbar's up item finishes the screen.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTipRaisesTheBadgeUntilReadAndOnlyANewOneRaisesItAgain() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        HomeActivity home = screen.start(HomeActivity.class, match("0"));
        TextView badge = home.findViewById(R.id.tips_badge);
        assertTrue(Screen.waitFor(() -> badge.getVisibility() == View.VISIBLE, 10));
        // One unread tip shows the badge with the count 1.
        assertEquals("1", badge.getText().toString());

        screen.tap("TIPS");
        assertTrue(screen.text().contains("[dialog]\nTip\n" + TIP + "\nOk\n"));
        // Ok closes the tip dialog and the badge hides, so reading the tip clears it.
        screen.tap("Ok");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, badge.getVisibility());

        // The same tip, met again by a new match screen, stays read. The pending tip, empty since
        // Ok, is removed, so that its listener storing it again shows that it has read the tip.
        Preferences.getPreferences(home).edit().remove("tips").commit();
        // A second match screen for the same match; its listener storing "tips" again shows it has
        // handled the tip.
        HomeActivity again = screen.start(HomeActivity.class, match("0"));
        TextView badgeAgain = again.findViewById(R.id.tips_badge);
        assertTrue(Screen.waitFor(() -> Preferences.getPreferences(again).contains("tips"), 10));
        // The tip was read before, so the badge stays hidden, and TIPS with no pending tip gives
        // the toast instead of a dialog.
        assertEquals(View.GONE, badgeAgain.getVisibility());
        screen.tap("TIPS");
        assertEquals("No Tips Found", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A different tip raises the badge on the open screen.
        Screen.write("PUT", "tips", "\"<b>Rain</b> expected\"");
        assertTrue(Screen.waitFor(() -> badgeAgain.getVisibility() == View.VISIBLE, 10));
        screen.tap("TIPS");
        // The shown tip drops the bold tags and keeps their text.
        assertTrue(screen.text().contains("[dialog]\nTip\nRain expected\n"));
    }

    @Test
    public void aClosedMatchScreenNoLongerTakesNewTips() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        // Built outside Screen's stack so the test can destroy it partway through.
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class, match("0")).setup();
        SharedPreferences preferences = Preferences.getPreferences(closed.get());
        assertTrue(Screen.waitFor(() -> preferences.contains("tips"), 10));
        closed.pause().stop().destroy();

        preferences.edit().remove("tips").commit();
        Screen.write("PUT", "tips", "\"<b>Rain</b> expected\"");
        // After destroy, a new tip written to the server is not stored within three seconds, so
        // its listener has stopped.
        assertFalse(Screen.waitFor(() -> preferences.contains("tips"), 3));
    }
}
