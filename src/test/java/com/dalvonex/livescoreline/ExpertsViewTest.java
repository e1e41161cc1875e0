/*
 * Robolectric tests of the Experts View folder list and its comments screen, run against the local
 * database server that Screen fills with the tree below before each test. The first test starts
 * from the folder list, taps a row and checks the extras, document, comment order, web view and
 * team dialogs it leads to. The other two open the comments screen directly with the extras a row
 * sends, use the Send button, then read the stored comments back over REST to see what reached the
 * server.
 */
package com.dalvonex.livescoreline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.dalvonex.livescoreline.activity.CommentsActivity;
import com.dalvonex.livescoreline.activity.Dream11Activity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpertsViewTest {

    /**
     * REST path of the KEV-vs-HBT comments in the served tree; the tests read it back to see what
     * the app stored.
     */
    private static final String COMMENTS = "expertsView/KEV-vs-HBT/comments";

    // Comment ids are not in time order (as Firestore's random ids are not): the list must sort by time.
    private static final String TREE = """
            {"expertsView": {
              "KEV-vs-HBT": {"title": "Kestrel Valley vs Harbour Town", "subtitle": "3rd T20",
                "tips": "<p><b>Pitch:</b> flat</p>", "team1": "D. Harlow (c), A. Fenwick", "team2": "L. Brandt (c), K. Imrie",
                "comments": {"x7Qa": {"time": 1797581700000, "text": "Chasing side won the last four."},
                             "Bc2k": {"time": 1797586800000, "text": "Fenwick is in form."}}},
              "EMB-vs-SOL": {"title": "Emberland vs Solvania"}}}""";

    /**
     * A new Screen for each test; as a rule it closes the activities the test started, so their
     * listeners stop before the next test's tree is served.
     */
    @Rule
    public final Screen screen = new Screen();

    @Before
    public void serve() throws Exception {
        // Replaces the whole tree every time, so a comment sent by one test is gone in the next.
        Screen.serve(TREE);
    }

    @Test
    public void aFolderRowOpensItsCommentsScreen() {
        screen.start(Dream11Activity.class, null);
        assertTrue(screen.waitForText("KEV-vs-HBT"));
        // The screen's full text: both folder keys, EMB-vs-SOL above KEV-vs-HBT, then the title,
        // so an extra or missing row fails here.
        assertEquals("EMB-vs-SOL\nKEV-vs-HBT\nExperts View\n", screen.text());

        // tap follows the activity the row starts, so top() is then the comments screen.
        screen.tap("KEV-vs-HBT");
        CommentsActivity comments = (CommentsActivity) screen.top();
        // The row hands over its key as foldername and a URL whose path holds that key.
        assertEquals("KEV-vs-HBT", comments.getIntent().getStringExtra("foldername"));
        String url = comments.getIntent().getStringExtra("fb_url");
        assertTrue(url, url.contains("/KEV-vs-HBT/"));
        assertEquals("KEV-vs-HBT", ((Toolbar) comments.findViewById(R.id.toolbar)).getTitle());

        // The document and the comments arrive on two requests, in either order.
        assertTrue(screen.waitForText("Kestrel Valley vs Harbour Town\n3rd T20\nPitch: flat"));
        assertTrue(screen.waitForText("Fenwick is in form."));
        String text = screen.text();
        // x7Qa has time 1797581700000 and Bc2k has 1797586800000, so by time "Chasing side won"
        // comes first, though by key Bc2k sorts before x7Qa; a list kept in key order fails here.
        assertTrue(text, text.indexOf("Chasing side won") < text.indexOf("Fenwick is in form."));

        WebView web = comments.findViewById(R.id.commentsView);
        View progress = comments.findViewById(R.id.progressBar);
        // The web view loads the fb_url as given, and the progress bar stays up until the page
        // finishes. Robolectric never finishes the page by itself, so the test calls the client's
        // onPageFinished as the web view would.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());

        // Each team button opens a dialog with that team's line from the document; Ok closes the
        // first dialog before the second opens, since text() reads only the latest dialog.
        screen.tap("Team 1");
        assertTrue(screen.text().contains("[dialog]\nTeam 1\nD. Harlow (c), A. Fenwick\n"));
        screen.tap("Ok");
        screen.tap("Team 2");
        assertTrue(screen.text().contains("[dialog]\nTeam 2\nL. Brandt (c), K. Imrie\n"));
    }

    @Test
    public void aSentCommentReachesTheServerAndTheList() throws Exception {
        EditText field = openComments().findViewById(R.id.et_comment);
        field.setText("Harlow for captain");
        // Taken before the tap and checked against the clock again after the answer, so the stored
        // time must come from the clock at the moment of sending.
        long before = System.currentTimeMillis();
        screen.tap("Send");
        // The field is cleared right after Send, before the server has answered.
        assertEquals("", field.getText().toString());

        assertTrue(screen.waitForText("Harlow for captain"));
        String text = screen.text();
        // The new comment is drawn below the newest served one.
        assertTrue(text, text.indexOf("Fenwick is in form.") < text.indexOf("Harlow for captain"));
        JsonObject sent = null;
        // The server picks the comment's id, so the stored comments are searched by text to find
        // the one just sent.
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(Screen.read(COMMENTS)).getAsJsonObject().entrySet()) {
            if (entry.getValue().getAsJsonObject().get("text").getAsString().equals("Harlow for captain")) {
                sent = entry.getValue().getAsJsonObject();
            }
        }
        assertNotNull(sent);
        long time = sent.getAsJsonPrimitive("time").getAsLong();
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        EditText field = openComments().findViewById(R.id.et_comment);
        String stored = Screen.read(COMMENTS);
        field.setText("  ");
        screen.tap("Send");
        // With a condition that never holds, waitFor only runs the main looper for half a second,
        // so any write would have time to go out.
        Screen.waitFor(() -> false, 0.5);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Text of only spaces counts as empty: a toast is shown and the stored comments are
        // unchanged.
        assertEquals(stored, Screen.read(COMMENTS));
    }

    /**
     * Opens the comments screen with the extras a folder row sends and waits for a served comment
     * to show, so the send tests start from a loaded list.
     */
    private CommentsActivity openComments() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("foldername", "KEV-vs-HBT")
                .putExtra("fb_url", "https://www.livescores.example/KEV-vs-HBT/comments/");
        CommentsActivity activity = screen.start(CommentsActivity.class, intent);
        assertTrue(screen.waitForText("Fenwick is in form."));
        return activity;
    }
}
