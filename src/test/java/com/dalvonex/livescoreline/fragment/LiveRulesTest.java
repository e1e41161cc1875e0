package com.dalvonex.livescoreline.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.dalvonex.livescoreline.MatchScreenTest;
import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.Screen;
import com.dalvonex.livescoreline.activity.HomeActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live tab's rules, driven by values the test changes on the server (sV1/m102 of the sample data). */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    @Rule
    public final Screen screen = new Screen();
    private HomeActivity home;

    /**
     * Opens the match screen and waits until p1 and p2 are drawn and both sources have delivered:
     * the REST calls have answered and p1 was drawn twice (the ball before is the ball now).
     */
    private LiveMatchFragment open(String type) throws Exception {
        home = screen.start(HomeActivity.class, MatchScreenTest.match(type));
        assertTrue(Screen.waitFor(() -> shown(R.id.score).equals("121/4") && shown(R.id.bowler).equals("S. Varga"), 10));
        assertTrue(Screen.waitForRest(home));
        for (Object fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveMatchFragment) {
                LiveMatchFragment live = (LiveMatchFragment) fragment;
                assertTrue(Screen.waitFor(() -> live.lastball.equals(live.thisball), 10));
                return live;
            }
        }
        throw new AssertionError("no live tab");
    }

    private String shown(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Changes one value of sV1/m102 on the server and waits until the screen shows the given text in the given view. */
    private void change(String path, String json, int id, String text) throws Exception {
        Screen.write("PUT", "sV1/m102/" + path, json);
        assertTrue(path + " not drawn", Screen.waitFor(() -> shown(id).equals(text), 10));
    }

    private static SharedPreferences speech() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("speech", Context.MODE_PRIVATE);
    }

    private static String lines(String... texts) {
        return String.join("\n", texts) + "\n";
    }

    @Test
    public void theStrikerComesFirstWithAStarAndNoBallsFacedGiveADash() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        open("0");
        assertTrue(screen.text().contains(lines("A. Fenwick *", "45", "30", "5", "2", "150.00", "R. Okafor", "14", "12", "1", "0", "116.67")));

        Screen.write("PUT", "sV1/m102/p1/p2r", "\"0\"");
        change("p1/p2b", "\"0\"", R.id.player2_sr, "-");
        change("p1/ap", "\"p2\"", R.id.player1, "R. Okafor *");
        assertTrue(screen.text().contains(lines("R. Okafor *", "0", "0", "1", "0", "-", "A. Fenwick", "45", "30", "5", "2", "150.00")));
    }

    @Test
    public void theNeedLineIsHiddenOnlyInTheFirstInningsOfATypeOneMatch() throws Exception {
        Screen.serveFile("stubs/sample-data.json");
        Screen.write("PUT", "sV1/m102/p2/i", "1");
        open("0");  // limited overs: shown in the first innings too
        assertEquals("Need 48 runs on 28 balls.", shown(R.id.need));
        assertEquals(View.VISIBLE, home.findViewById(R.id.runNeedLayout).getVisibility());

        open("1");
        assertEquals(View.GONE, home.findViewById(R.id.runNeedLayout).getVisibility());
        Screen.write("PUT", "sV1/m102/p2/i", "2");
        change("p2/b", "\"E. Yoon\"", R.id.bowler, "E. Yoon");
        change("p1/nr", "46", R.id.need, "Need 46 runs on 28 balls.");  // p2's innings reaches the need line with the next p1
        assertEquals(View.VISIBLE, home.findViewById(R.id.runNeedLayout).getVisibility());
        assertEquals("9.86", shown(R.id.rr));

        change("p1/nr", "-1", R.id.need, "-");  // the chase is over
        assertEquals(View.GONE, home.findViewById(R.id.runNeedLayout).getVisibility());
    }

    @Test
    public void speaksANewBallStatusOnceAndANewSessionInTheChosenLanguage() throws Exception {
        speech().edit().putBoolean("lang", false).commit();  // English
        Screen.serveFile("stubs/sample-data.json");
        LiveMatchFragment live = open("0");
        List<String> spoken = shadowOf(live.tts).getSpokenTextList();
        assertEquals(1, spoken.stream().filter("Four Four Four"::equals).count());

        int before = spoken.size();
        change("p1/s", "\"125\"", R.id.score, "125/4");  // same ball status: nothing said
        assertEquals(before, shadowOf(live.tts).getSpokenTextList().size());
        change("p1/cb", "\"6\"", R.id.ball, "6");
        assertEquals("Six Six Six", shadowOf(live.tts).getLastSpokenText());

        home.findViewById(R.id.langToggle).performClick();  // to Hindi, kept for next time
        assertTrue(speech().getBoolean("lang", false));
        change("p1/cb", "\"Wicket\"", R.id.ball, "Wicket");
        assertEquals("विकेट गया विकेट", shadowOf(live.tts).getLastSpokenText());
        change("p0/sn", "170", R.id.sessionLeft, "170");  // a new session value: both are said
        List<String> said = shadowOf(live.tts).getSpokenTextList();
        assertEquals(List.of("170", "162"), said.subList(said.size() - 2, said.size()));

        home.findViewById(R.id.ballUpdateSpeechSwitch).performClick();  // ball speech off
        assertFalse(speech().getBoolean("ballUpdateSpeechOn", true));
        shadowOf(live.tts).clearLastSpokenText();
        change("p1/cb", "\"4\"", R.id.ball, "4");
        assertNull(shadowOf(live.tts).getLastSpokenText());
    }

    /** Counts the fragment's calls on its ad and passes them on to the stand-in it was given. */
    static class CountingAd extends RewardedVideoAd {
        final RewardedVideoAd real;
        int shows, loads;

        CountingAd(RewardedVideoAd real) {
            this.real = real;
        }

        @Override public boolean isLoaded() {
            return real.isLoaded();
        }

        @Override public void show() {
            shows++;
            real.show();
        }

        @Override public void loadAd(String adUnitId, AdRequest request) {
            loads++;
            real.loadAd(adUnitId, request);
        }
    }

    @Test
    public void atTheEndOfAnOverSaysTheScoreAndShowsTheAdThenLoadsTheNext() throws Exception {
        speech().edit().putBoolean("lang", false).commit();  // English
        Screen.serveFile("stubs/sample-data.json");
        LiveMatchFragment live = open("0");
        Field field = LiveMatchFragment.class.getDeclaredField("mRewardedVideoAd");
        field.setAccessible(true);
        CountingAd ad = new CountingAd((RewardedVideoAd) field.get(live));
        assertTrue(ad.isLoaded());  // loaded when the tab was made
        field.set(live, ad);

        change("p1/cb", "\"OVER\"", R.id.ball, "OVER");
        assertTrue(shadowOf(live.tts).getSpokenTextList().contains("121 runs for 4 wickets"));
        assertEquals(1, ad.shows);
        assertEquals(1, ad.loads);  // the fragment heard it close
        assertTrue(ad.isLoaded());

        change("p1/s", "\"122\"", R.id.score, "122/4");  // still the same over's end
        assertEquals(1, ad.shows);
    }
}
