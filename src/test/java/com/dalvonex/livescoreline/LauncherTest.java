/*
 * Robolectric tests of the launcher screen. They check that its toolbar items open the Live Line
 * list and the Experts View, and that the launcher shows the polled matches again after coming
 * back. They also check that a poll answer arriving after the launcher closed does not break it.
 */
package com.dalvonex.livescoreline;

import static org.junit.Assert.assertTrue;

import com.dalvonex.livescoreline.activity.Dream11Activity;
import com.dalvonex.livescoreline.activity.MainActivity;
import com.dalvonex.livescoreline.activity.MatchListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Rule
    public final Screen screen = new Screen();

    @Test
    public void toolbarItemsOpenTheirScreensAndThePolledListShowsTheMatches() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        screen.start(MainActivity.class, null);

        screen.tap("Live Line");
        assertTrue(screen.top() instanceof MatchListActivity);
        assertTrue(screen.waitForText("48 runs needed in 28 balls"));

        // Back destroys the list and restarts the launcher, which must still show the polled
        // match.
        screen.back();
        assertTrue(screen.top() instanceof MainActivity);
        assertTrue(screen.waitForText("48 runs needed in 28 balls"));

        screen.tap("Experts View");
        assertTrue(screen.top() instanceof Dream11Activity);
        assertTrue(screen.waitForText("KEV-vs-HBT"));
    }

    @Test
    public void aPollAnsweredAfterTheLauncherClosedIsDropped() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        // Built by hand, outside Screen's stack, so the test can drive its lifecycle between the
        // request and its answer.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // The first poll goes out, and the launcher closes before its answer has run.
        assertTrue(Screen.sendRestAndHoldAnswers(launcher.get()));
        launcher.pause().stop().destroy();
        // The held answer's callback now runs on the destroyed launcher; the test passes if this
        // finishes without throwing.
        assertTrue(Screen.waitForRest(launcher.get()));
    }
}
