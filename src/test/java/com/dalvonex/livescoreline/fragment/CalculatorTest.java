/*
 * Drives the calculator tab of HomeActivity for match m102 through the Screen rule. The first test
 * covers the team-name form, which is stored in Preferences under the key plus "_team1" and
 * "_team2". The second covers the khai/lagai book: entries are added through the add dialog, kept
 * for Utils.getKhaiLagai, and deleted only after confirmation. The last test calls
 * KhaiLagaiFragment.setAmounts directly to pin its rounding.
 */
package com.dalvonex.livescoreline.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.Screen;
import com.dalvonex.livescoreline.activity.HomeActivity;
import com.dalvonex.livescoreline.model.KhaiLagaiModel;
import com.dalvonex.livescoreline.util.Constant;
import com.dalvonex.livescoreline.util.Preferences;
import com.dalvonex.livescoreline.util.Utils;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /** The sample data holds this match's live data, which the match screen's LIVE tab needs. */
    private static final String KEY = "m102";
    @Rule
    public final Screen screen = new Screen();

    @Before
    public void serve() throws Exception {
        // Runs before each test, so every opened screen reads the same sample data.
        Screen.serveFile("stubs/sample-data.json");
    }

    @Test
    public void calculatorStoresTheTeamNamesAndShowsTheBook() {
        HomeActivity home = openCalculator();
        EditText team1 = home.findViewById(R.id.et_team1);
        EditText team2 = home.findViewById(R.id.et_team2);
        // The form starts with the two names from the intent's "AAA vs BBB" extra.
        assertEquals("AAA", team1.getText().toString());
        assertEquals("BBB", team2.getText().toString());

        team2.setText("");
        // An empty second name only raises a toast; no name is stored.
        tapAdd(home);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(Preferences.getPreferences(home).contains(KEY + "_team1"));
        assertFalse(Preferences.getPreferences(home).contains(KEY + "_team2"));

        team2.setText("CCC");
        tapAdd(home);
        assertEquals("AAA", Preferences.readString(home, KEY + "_team1", ""));
        assertEquals("CCC", Preferences.readString(home, KEY + "_team2", ""));
        // Once both names are stored, the tab shows the book with a zero total per team.
        assertTrue(screen.text(), screen.waitForText("AAA: 0\nCCC: 0"));

        // The book now answers the add button with its form.
        tapAdd(home);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.text().contains("[dialog]\nAdd\nKhai\nLagai\nAAA\nCCC\n"));
    }

    @Test
    public void bookAddsKeepsAndDeletesEntries() {
        // With names already stored, the add button opens the entry form directly.
        Preferences.writeString(RuntimeEnvironment.getApplication(), KEY + "_team1", "AAA");
        Preferences.writeString(RuntimeEnvironment.getApplication(), KEY + "_team2", "BBB");
        HomeActivity home = openCalculator();

        addEntry(home, "Khai", "BBB", "0.5", "1000", "Ravi"); // AAA +1000, BBB -500
        addEntry(home, "Lagai", "AAA", "0.8", "200", "");     // AAA +160,  BBB -200
        // Each total sums that team's column: AAA 1000 + 160 = 1160 and BBB -500 - 200 = -700.
        assertTrue(screen.text(), screen.text().contains("AAA: 1160\nBBB: -700\n"
                + "khai\nBBB\nRate: \n0.5\nAmount: \n1000\nRavi\nAAA\n: \n1000\nBBB\n: \n-500\n"
                + "lagai\nAAA\nRate: \n0.8\nAmount: \n200\nAAA\n: \n160\nBBB\n: \n-200\n"));
        // Entries are kept in the order they were added, with the amounts already worked out.
        List<KhaiLagaiModel> kept = Utils.getKhaiLagai(home, KEY);
        assertEquals(2, kept.size());
        assertEquals(Constant.KHAI, kept.get(0).khaiLagaiType);
        assertEquals("BBB", kept.get(0).team);
        assertEquals(-500, kept.get(0).team2Amount);

        addEntry(home, "Lagai", "AAA", "", "100", "");
        addEntry(home, "Lagai", "AAA", "0.5", "", "");
        // A missing rate and a missing amount each give one toast. The two valid entries gave
        // none, so the count is exactly 2.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(2, Utils.getKhaiLagai(home, KEY).size());

        HomeActivity again = openCalculator();
        // A fresh screen reads the book back from storage, in the same order.
        assertTrue(screen.text(), screen.text().contains("AAA: 1160\nBBB: -700\nkhai\nBBB\n"));

        RecyclerView rows = again.findViewById(R.id.rv_khailagai);
        View delete = rows.getChildAt(0).findViewById(R.id.delete);
        delete.performClick();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second tap opens a second dialog, so `first` keeps the earlier one.
        delete.performClick();
        // Nothing goes before the confirmation.
        assertTrue(screen.text(), screen.text().contains("AAA: 1160\nBBB: -700\n"));
        // Confirming removes the khai entry: 1160 - 1000 = 160 and -700 + 500 = -200.
        screen.tap("Yes");
        assertTrue(screen.text(), screen.text().contains("AAA: 160\nBBB: -200\nlagai\n"));
        // The row's first dialog, confirmed too, deletes the same entry, not the one now first.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper briefly so that any deletion from the old dialog would be drawn.
        Screen.waitFor(() -> false, 0.1);
        assertTrue(screen.text(), screen.text().contains("AAA: 160\nBBB: -200\nlagai\n"));
        assertEquals(1, Utils.getKhaiLagai(again, KEY).size());
    }

    @Test
    public void khaiAndLagaiSettleEachTeamsColumnRounded() {
        // lagai on T at r for A: T +A*r, other -A; khai: T -A*r, other +A. 100 * 0.29 is
        // 28.999999999999996 and 10 * 0.43 is 4.3, so truncating, ceil and floor all show.
        assertAmounts(Constant.LAGAI, "AAA", 0.29, 100, 29, -100);
        assertAmounts(Constant.KHAI, "AAA", 0.29, 100, -29, 100);
        assertAmounts(Constant.LAGAI, "BBB", 0.29, 100, -100, 29);
        assertAmounts(Constant.KHAI, "BBB", 0.29, 100, 100, -29);
        assertAmounts(Constant.LAGAI, "AAA", 0.43, 10, 4, -10);
        assertAmounts(Constant.KHAI, "BBB", 0.43, 10, 10, -4);
        // Khai is lagai's opposite, at a half unit too.
        assertAmounts(Constant.LAGAI, "AAA", 0.5, 25, 13, -25);
        assertAmounts(Constant.KHAI, "AAA", 0.5, 25, -13, 25);
    }

    /**
     * Uses fixed team names AAA and BBB. The failure message names the type and team that broke.
     */
    private static void assertAmounts(String type, String team, double rate, int amount, int team1Amount, int team2Amount) {
        KhaiLagaiModel m = new KhaiLagaiModel();
        m.khaiLagaiType = type;
        m.team = team;
        m.team1 = "AAA";
        m.team2 = "BBB";
        m.rate = rate;
        m.amount = amount;
        KhaiLagaiFragment.setAmounts(m);
        assertEquals(type + " " + team, team1Amount, m.team1Amount);
        assertEquals(type + " " + team, team2Amount, m.team2Amount);
    }

    private HomeActivity openCalculator() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("key", KEY).putExtra("type", "0").putExtra("teams", "AAA vs BBB");
        // Type "0" together with the key and teams extras opens the match screen. Tapping the
        // tab's text then switches to the calculator.
        HomeActivity home = this.screen.start(HomeActivity.class, intent);
        this.screen.tap("CALCULATOR");
        return home;
    }

    /**
     * Taps the add button and lets the main looper run, as the next tap comes frames later (the
     * button's ButterKnife listener ignores a click until its re-enable message has run).
     */
    private static void tapAdd(HomeActivity home) {
        home.findViewById(R.id.imgAdd).performClick();
        // A 0.1 s wait with a never-true condition just lets queued messages run.
        Screen.waitFor(() -> false, 0.1);
    }

    /** Fills the add form as a user would and confirms it. */
    private void addEntry(HomeActivity home, String khaiOrLagai, String team, String rate, String amount, String player) {
        tapAdd(home);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // The type and team are tapped by their visible text, which is the form's radio labels.
        this.screen.tap(khaiOrLagai);
        this.screen.tap(team);
        ((EditText) form.findViewById(R.id.et_rate)).setText(rate);
        ((EditText) form.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) form.findViewById(R.id.et_player_name)).setText(player);
        // The positive button submits the form. Invalid input leaves the stored book unchanged.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor(() -> false, 0.1);
    }
}
