/*
 * Shows the live matches stored under one Firebase Realtime Database node, and keeps the list
 * current while the screen is in the foreground. Each snapshot is walked twice through the shared
 * iterator field. The first pass looks up team and series names, fetching through the app's web
 * service any that are not yet in the SharedPreferences caches. Once the count of pending lookups
 * is zero, the second pass turns each child into a LiveMatchDetails, with matches of status "1"
 * placed first, and setAdapter then refreshes the adapter. onResume resets the count and attaches
 * the listener; onPause and onDestroy detach it.
 */
package com.dalvonex.livescoreline.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.livescoreline.BaseActivity;
import com.dalvonex.livescoreline.CricketApplication;
import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.StaticHelper;
import com.dalvonex.livescoreline.adapter.MatchListAdapter;
import com.dalvonex.livescoreline.model.LiveMatchDetails;
import com.dalvonex.livescoreline.model.TeamData;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchListActivity extends BaseActivity {
    private String TAG = MatchListActivity.class.getName();

    @BindView(R.id.listviewMatches)
    RecyclerView recyclerview;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created once by setAdapter and reused by every later rebuild.
     */
    private MatchListAdapter adapter;

    private String connectionUrl;
    private FirebaseDatabase firebaseDatabase;
    /**
     * Iterator over the latest snapshot's children. onDataChange replaces it with a fresh one
     * after its lookup pass, refreshMatches consumes it, and lookupDone checks hasNext to tell
     * whether a rebuild is still owed.
     */
    private Iterator<DataSnapshot> iterator;
    /**
     * Number of team and series requests started and not yet answered. Each cache miss raises it
     * before its request is enqueued, and each answer lowers it through lookupDone.
     */
    private int queueNum;

    /**
     * The listener now attached and the reference it is attached to; getLiveMatches replaces both,
     * and the lifecycle methods use them to detach it.
     */
    private ValueEventListener valueEventListener;
    private DatabaseReference databaseReference;

    /**
     * Matches of the last rebuild, in display order.
     */
    private ArrayList<LiveMatchDetails> liveMatchDetailsArrayList;
    /**
     * Caches held by the application: team entries are keyed by team id plus "_name", "_short" or
     * "_flag", and series entries by the series id without its leading '^'.
     */
    private SharedPreferences teamsPref, seriesPref;

    public MatchListActivity() {
        queueNum = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_live_match_list);
        ButterKnife.bind(this);

        this.getSupportActionBar().setTitle(getString(R.string.app_name));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        connectionUrl = "https://your-project-id.firebaseio.com/";

        liveMatchDetailsArrayList = new ArrayList<>();
        // The shared static list also starts empty.
        StaticHelper.liveMatchDetailsArrayList = new ArrayList<>();

        firebaseDatabase = FirebaseDatabase.getInstance(connectionUrl);

        recyclerview.setHasFixedSize(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh reattaches the listener, which delivers the current snapshot again, so
        // the list is rebuilt.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                getLiveMatches();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the list already held while new data loads, and creates the adapter on the first
        // resume.
        setAdapter();
        // Both caches must be set before getLiveMatches, because getTeam and getSeries read them.
        seriesPref = ((CricketApplication) getApplication()).getSeriesPref();
        teamsPref = ((CricketApplication) getApplication()).getTeamsPref();
        // The pending-lookup count starts at zero for the listener attached below.
        queueNum = 0;
        swipeRefreshLayout.setRefreshing(true);
        getLiveMatches();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching stops snapshot callbacks while the screen is not in the foreground; onResume
        // attaches the listener again.
        if (databaseReference != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseReference != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
    }

    public void getLiveMatches() {
        // A refresh replaces the listener, so the one attached before is removed first.
        if (databaseReference != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
        // Each child of "liveMatches2" is one match, keyed by its match key.
        databaseReference = firebaseDatabase.getReference().child("liveMatches2");
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // First pass only fills the caches. For each match, the team ids in "b" and "c"
                // and the series code in "q" are looked up, and every miss starts a request. A
                // child lacking any of these throws on getValue().toString(), and the catch skips
                // it, so the other matches are still looked up.
                iterator = dataSnapshot.getChildren().iterator();
                while (iterator.hasNext()) {
                    try {
                        DataSnapshot sh = iterator.next();
                        getTeam(sh.child("b").getValue().toString());
                        getTeam(sh.child("c").getValue().toString());
                        getSeries(sh.child("q").getValue().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The first pass has consumed the old iterator; refreshMatches, called here or
                // from lookupDone, walks this new one.
                iterator = dataSnapshot.getChildren().iterator();
                // With no misses, no answer will ever call lookupDone, so the list is built at
                // once; otherwise the last answer to arrive builds it.
                if (queueNum == 0) {
                    refreshMatches();
                }
            }

            // A cancelled read changes nothing; the list keeps its last contents.
            @Override
            public void onCancelled(final DatabaseError databaseError) {
            }
        };
        // addValueEventListener delivers the node's current data once, and again after every
        // change below it.
        databaseReference.addValueEventListener(valueEventListener);
    }

    /**
     * Returns cached team data at once; on a cache miss it returns empty strings and starts a
     * fetch, whose success stores the team; any answer ends the lookup (see lookupDone).
     */
    public TeamData getTeam(final String tid) {

        String name = "";
        String abbreviation = "";
        String flagURL = "";
        Log.d("teamurl", connectionUrl + "/teams/" + tid + ".json");
        // The "_name" key alone decides a cache hit.
        if (teamsPref.contains(tid + "_name")) {
            name = teamsPref.getString(tid + "_name", "");
            abbreviation = teamsPref.getString(tid + "_short", "");
            flagURL = teamsPref.getString(tid + "_flag", "");
        } else {
            // Counted before the request is enqueued, so the count already includes it when
            // onDataChange tests it after its loop.
            ++queueNum;
            getService().getTeam(tid)
                    .enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            if (response.isSuccessful()) {
                                try {
                                    // The body is turned back into JSON text with Gson so it can
                                    // be read with org.json. A missing "n" or "s" throws a
                                    // JSONException, and nothing is stored.
                                    JSONObject result = new JSONObject(new Gson().toJson(response.body()));
                                    Log.e(TAG, "Number of matches received: " + result.toString());
                                    String flag = "";
                                    if (result.has("f")) {
                                        flag = result.getString("f");
                                    } else {
                                        // Without "f", the flag URL is the application's flag base
                                        // plus the name without spaces plus ".png": a name of "New
                                        // Zealand" gives the base followed by "NewZealand.png".
                                        flag = ((CricketApplication) getApplication()).getFlagBase() + result.getString("n")
                                                .replace(" ", "") + ".png";
                                    }
                                    SharedPreferences.Editor editor = teamsPref.edit();
                                    editor.putString(tid + "_name", result.getString("n"));
                                    editor.putString(tid + "_short", result.getString("s"));
                                    editor.putString(tid + "_flag", flag);
                                    // apply updates the in-memory preferences at once, so the
                                    // rebuild that lookupDone may start just below already reads
                                    // this team.
                                    editor.apply();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Every answer ends its lookup, even when it failed or could not be
                            // parsed, so the list is rebuilt once no lookups remain.
                            lookupDone();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            Log.e(TAG, t.toString());
                            lookupDone();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }
        // On a miss, all three fields of the returned TeamData are empty strings.
        return new TeamData(name, abbreviation, flagURL);
    }

    /**
     * Ends one team or series lookup, and rebuilds the list once none remain. An answer sent before
     * onResume's reset does not take the count below zero, and one to a lookup that refreshMatches
     * started does not rebuild from the iterator it has consumed.
     */
    private void lookupDone() {
        if (queueNum > 0) {
            --queueNum;
        }
        if (queueNum == 0 && iterator.hasNext()) {
            refreshMatches();
        }
    }

    public String getSeries(String c) {
        // Only codes beginning with '^' name a series id to look up. For any other code this
        // method returns "", and refreshMatches sends such codes to StaticHelper.getSeriesMain
        // instead.
        if (c.charAt(0) == '^') {
            final String sid = c.substring(1);
            if (seriesPref.contains(sid)) {
                return seriesPref.getString(sid, "");
            } else {
                ++queueNum;
                getService().getSeries(sid)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (response.isSuccessful()) {
                                    String result = response.body();
                                    Log.e(TAG, "Series Name " + result );
                                    SharedPreferences.Editor editor = seriesPref.edit();
                                    // Stores the body without its first and last characters:
                                    // "(Asia Cup)" is stored as "Asia Cup".
                                    editor.putString(sid, result.substring(1, result.length()-1));
                                    editor.apply();
                                }
                                lookupDone();
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Log.e(TAG, t.toString());
                                lookupDone();
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
            }
        }
        // Reached after a cache miss or a code without '^'. The fetched name only shows in a later
        // rebuild.
        return "";
    }

    /**
     * Builds a new list from the children still left in iterator, so it must run only after
     * onDataChange has reset it. A match whose conversion throws is logged with its key and left
     * out, and the remaining matches are still added.
     */
    public void refreshMatches() {
        liveMatchDetailsArrayList = new ArrayList<>();
        StaticHelper.liveMatchDetailsArrayList = new ArrayList<>();
        while (iterator.hasNext()) {
            DataSnapshot sh = iterator.next();
            String matchKey = sh.getKey();

            // each valueX holds the child "x" of the match snapshot, or "" when absent
            String valueA;
            if (sh.hasChild("a")) {
                valueA = sh.child("a").getValue().toString();
            } else {
                valueA = "";
            }

            String valueB;
            if (sh.hasChild("b")) {
                valueB = sh.child("b").getValue().toString();
            } else {
                valueB = "";
            }

            String valueC;
            if (sh.hasChild("c")) {
                valueC = sh.child("c").getValue().toString();
            } else {
                valueC = "";
            }

            String valueD;
            if (sh.hasChild("d")) {
                valueD = sh.child("d").getValue().toString();
            } else {
                valueD = "";
            }

            String valueE;
            if (sh.hasChild("e")) {
                valueE = sh.child("e").getValue().toString();
            } else {
                valueE = "";
            }

            String valueF;
            if (sh.hasChild("f")) {
                valueF = sh.child("f").getValue().toString();
            } else {
                valueF = "";
            }

            String valueG;
            if (sh.hasChild("g")) {
                valueG = sh.child("g").getValue().toString();
            } else {
                valueG = "";
            }

            String valueH;
            if (sh.hasChild("h")) {
                valueH = sh.child("h").getValue().toString();
            } else {
                valueH = "";
            }

            String valueI;
            if (sh.hasChild("i")) {
                valueI = sh.child("i").getValue().toString();
            } else {
                valueI = "";
            }

            String valueJ;
            if (sh.hasChild("j")) {
                valueJ = sh.child("j").getValue().toString();
            } else {
                valueJ = "";
            }

            String valueK;
            if (sh.hasChild("k")) {
                valueK = sh.child("k").getValue().toString();
            } else {
                valueK = "";
            }

            String valueL;
            if (sh.hasChild("l")) {
                valueL = sh.child("l").getValue().toString();
            } else {
                valueL = "";
            }

            String valueM;
            if (sh.hasChild("m")) {
                valueM = sh.child("m").getValue().toString();
            } else {
                valueM = "";
            }

            String valueN;
            if (sh.hasChild("n")) {
                valueN = sh.child("n").getValue().toString();
            } else {
                valueN = "";
            }

            String valueO;
            if (sh.hasChild("o")) {
                valueO = sh.child("o").getValue().toString();
            } else {
                valueO = "";
            }

            String valueP;
            if (sh.hasChild("p")) {
                valueP = sh.child("p").getValue().toString();
            } else {
                valueP = "";
            }

            String valueQ;
            if (sh.hasChild("q")) {
                valueQ = sh.child("q").getValue().toString();
            } else {
                valueQ = "";
            }

            // These lookups use the caches; a team still missing here starts another request and
            // shows empty names until the next snapshot.
            TeamData team1 = getTeam(valueB);
            TeamData team2 = getTeam(valueC);

            try {
                // "n" must be an integer; otherwise the NumberFormatException leaves this match
                // out.
                int packed = Integer.parseInt(valueN);
                // Integer division: an "n" of 30 gives 30 / 12 = 2, plus 1, so over is 3; an "n"
                // of 11 gives 1.
                int over = (packed / 12) + 1;

                String team1Short = team1.shortName;
                String team2Short = team2.shortName;
                String team1Full = team1.fullName;
                String team2Full = team2.fullName;
                String team1Flag = team1.flagURL;
                String team2Flag = team2.flagURL;

                String comment = StaticHelper.getComment(valueA, team1Full, team2Full);
                String date = StaticHelper.getTimeString(StaticHelper.getDate(valueA));

                // A missing "p" is derived from "n" by StaticHelper.getTotalBalls.
                if (valueP.equals("")) {
                    valueP = StaticHelper.getTotalBalls(valueN);
                }

                String innType = StaticHelper.getType(valueN);
                String matchNo = StaticHelper.getMatchNo(valueE, valueN);
                // An "i" of "0" or "1" is replaced by the full name of team1 or team2; any other
                // value is kept as it is.
                if (valueI.equals("0")) {
                    valueI = team1.fullName;
                } else if (valueI.equals("1")) {
                    valueI = team2.fullName;
                }

                String balls1 = "", balls2 = "", runs1 = "", runs2 = "", wickets1 = "", wickets2 = "";
                String innings1 = "", innings2 = "", innings3 = "", innings4 = "", currInning = "";

                // For type "0", "j" supplies the first side's balls, runs and wickets and "k" the
                // second side's.
                if (innType.equals("0")) {
                    balls1 += StaticHelper.toBalls(StaticHelper.getOver(valueJ));
                    balls2 += StaticHelper.toBalls(StaticHelper.getOver(valueK));

                    runs1 = StaticHelper.getScore(valueJ);
                    runs2 = StaticHelper.getScore(valueK);

                    wickets1 += StaticHelper.getWicket(valueJ);
                    wickets2 += StaticHelper.getWicket(valueK);

                    // With "o" absent and "d" equal to "2", "o" becomes the first side's runs plus
                    // one: runs of "150" give "151". Runs that are not an integer throw and leave
                    // the match out.
                    if (valueO.equals("") && valueD.equals("2")) {
                        valueO = "" + (Integer.parseInt(runs1) + 1);
                    }
                } else {
                    // Otherwise "d" minus one picks which of "j" to "m" is the current innings: a
                    // "d" of 1 or less picks "j", 2 picks "k", 3 or 4 pick "l", and 5 or more pick
                    // "m". A non-numeric "d" leaves the match out.
                    int currInnings = Integer.parseInt(valueD);
                    currInnings = currInnings - 1;

                    // Each present innings is shown as score, "/", wickets, and then the text from
                    // StaticHelper.getDeclared; absent innings stay "".
                    if (!valueJ.equals("")) {
                        innings1 = StaticHelper.getScore(valueJ) + "/" + StaticHelper.getWicket(valueJ) + StaticHelper.getDeclared(valueJ);
                    }
                    if (!valueK.equals("")) {
                        innings2 = StaticHelper.getScore(valueK) + "/" + StaticHelper.getWicket(valueK) + StaticHelper.getDeclared(valueK);
                    }
                    if (!valueL.equals("")) {
                        innings3 = StaticHelper.getScore(valueL) + "/" + StaticHelper.getWicket(valueL) + StaticHelper.getDeclared(valueL);
                    }
                    if (!valueM.equals("")) {
                        innings4 = StaticHelper.getScore(valueM) + "/" + StaticHelper.getWicket(valueM) + StaticHelper.getDeclared(valueM);
                    }


                    if (currInnings > 3) {
                        runs1 = StaticHelper.getScore(valueM);
                        wickets1 = StaticHelper.getWicket(valueM);
                        balls1 = StaticHelper.toBalls(StaticHelper.getOver(valueM)) + "";
                    } else if (currInnings > 1) {
                        runs1 = StaticHelper.getScore(valueL);
                        wickets1 = StaticHelper.getWicket(valueL);
                        balls1 = StaticHelper.toBalls(StaticHelper.getOver(valueL)) + "";
                    } else if (currInnings > 0) {
                        runs1 = StaticHelper.getScore(valueK);
                        wickets1 = StaticHelper.getWicket(valueK);
                        balls1 = StaticHelper.toBalls(StaticHelper.getOver(valueK)) + "";
                    } else {
                        runs1 = StaticHelper.getScore(valueJ);
                        wickets1 = StaticHelper.getWicket(valueJ);
                        balls1 = StaticHelper.toBalls(StaticHelper.getOver(valueJ)) + "";
                    }
                    // Holds "d" minus one as text: a "d" of "3" gives "2".
                    currInning = (Integer.parseInt(valueD) - 1) + "";
                }


                String matchSeries = "";
                // An empty "q" throws at charAt, and the catch leaves the match out.
                if (valueQ.charAt(0) == '^') {
                    matchSeries = getSeries(valueQ);
                } else {
                    matchSeries = StaticHelper.getSeriesMain(valueQ, team1Full, team2Full);
                }
                String status = StaticHelper.getStatus(valueN);

                LiveMatchDetails liveMatchDetails = new LiveMatchDetails(matchKey, balls1, balls2, comment, date, team1Flag, team2Flag, valueD, matchNo, valueG, valueH, valueI, runs1, runs2, matchSeries,
                        status, team1Short, team2Short, team1Full, team2Full, matchNo, innType, "", wickets1, wickets2, valueO, valueP, valueF,
                        innings1, innings2, innings3, innings4, currInning, over);

                // Status "1" matches are inserted at the front, so they reverse among themselves
                // while the rest keep snapshot order: A(1), B(0), C(1) end up as C, A, B.
                if (StaticHelper.getStatus(valueN).equals("1")) {
                    liveMatchDetailsArrayList.add(0, liveMatchDetails);
                } else {
                    liveMatchDetailsArrayList.add(liveMatchDetails);
                }
                // The shared static list is replaced by a fresh copy after each added match, so it
                // always equals the list built so far.
                StaticHelper.liveMatchDetailsArrayList = new ArrayList<>(liveMatchDetailsArrayList);
            } catch (Exception ex) {
                Log.e("invalid_type_in", matchKey);
                ex.printStackTrace();
            }

        }
        // Runs even when no match was added, which empties the shown list.
        setAdapter();
    }

    public void setAdapter() {
        // Only the first call creates the adapter. Every call refreshes it, and it is set on the
        // RecyclerView only while none is set yet.
        if (adapter == null) {
            adapter = new MatchListAdapter(MatchListActivity.this);
        }
        adapter.doRefresh();
        // Every rebuild also ends the refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
        if (recyclerview.getAdapter() == null) {
            recyclerview.setAdapter(adapter);
        }
    }
}
