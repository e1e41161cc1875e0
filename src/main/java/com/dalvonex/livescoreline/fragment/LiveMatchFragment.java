/*
 * Shows a live cricket match screen: the score, the two batsmen, the bowler, rate and session
 * figures, and spoken updates through TextToSpeech. The match data comes in three parts: p0 holds
 * rates and session values, p1 holds the score, balls and batsmen figures, and p2 holds comments,
 * names, the session team and the session over. Each part arrives from a Firebase Realtime
 * Database listener under sV1/key, and once more from a matching REST call when the fragment
 * resumes. Every source writes the shared String fields and then calls loadP0, loadP1 or loadP2,
 * which draw those fields and decide what to speak by comparing them with the values drawn before.
 * onResume sets up the listeners, the speech engine and the first fetch, onPause removes them, and
 * a rewarded video ad is shown when the ball status changes to OVER.
 */
package com.dalvonex.livescoreline.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.activity.HomeActivity;
import com.dalvonex.livescoreline.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the rewarded video listener so that it can load the next ad each time one is
 * closed.
 */
public class LiveMatchFragment extends BaseFragment implements RewardedVideoAdListener {

    /**
     * Speech switches and the language choice, loaded from the "speech" preferences in initSpeech
     * and kept in step by the switch listeners; loadP0 and loadP1 read them before speaking.
     */
    boolean SessionSpeechOn, ballupdateSpeechOn, langHindi;
    int dbInstance;
    /**
     * Created again on every refresh; onPause and onDestroy use it to drop the pending fetch
     * runnable.
     */
    private Handler handler;
    /**
     * Shut down and set to null in onPause, then built again by initSpeech on the next onResume;
     * the language toggle replaces it with a new engine.
     */
    TextToSpeech tts;
    /**
     * key and type come from HomeActivity; type "1" turns on the second-team and draw rate rows
     * and their extra fields everywhere in this class.
     */
    private String connectionUrl, key, type;
    /**
     * Built fresh by initVEL on each resume; onPause must remove the same instances that onResume
     * added.
     */
    ValueEventListener p0Listener, p1Listener, p2Listener;
    Handler uiHandler;
    /**
     * One reference for each data part, all under sV1/key, created once in onCreateView.
     */
    DatabaseReference p0Ref, p1Ref, p2Ref;
    /**
     * The views below are bound by ButterKnife.bind in onCreateView, so they are null before that
     * call.
     */
    @BindView(R.id.match_title)
    TextView matchTitle;
    @BindView(R.id.score)
    TextView tvScore;
    @BindView(R.id.batsmanText)
    TextView batsmanText;
    @BindView(R.id.srText)
    TextView srText;
    @BindView(R.id.runText)
    TextView runText;
    @BindView(R.id.ballsText)
    TextView ballsText;
    @BindView(R.id.fourText)
    TextView fourText;
    @BindView(R.id.sixText)
    TextView sixText;
    @BindView(R.id.playerLayout)
    LinearLayout playerLayout;
    @BindView(R.id.player1)
    TextView tv_player1;
    @BindView(R.id.player1_sr)
    TextView player1Sr;
    @BindView(R.id.player1_run)
    TextView player1Run;
    @BindView(R.id.player1_balls)
    TextView player1Balls;
    @BindView(R.id.player1_four)
    TextView player1Four;
    @BindView(R.id.player1_six)
    TextView player1Six;
    @BindView(R.id.player2)
    TextView tv_player2;
    @BindView(R.id.player2_sr)
    TextView player2Sr;
    @BindView(R.id.player2_run)
    TextView player2Run;
    @BindView(R.id.player2_balls)
    TextView player2Balls;
    @BindView(R.id.player2_four)
    TextView player2Four;
    @BindView(R.id.player2_six)
    TextView player2Six;
    @BindView(R.id.rrrText)
    TextView rrrText;
    @BindView(R.id.need)
    TextView need;
    @BindView(R.id.rrLayout)
    LinearLayout rrLayout;
    @BindView(R.id.bowlerLayout)
    LinearLayout bowlerLayout;
    @BindView(R.id.bowling)
    RelativeLayout bowling;
    @BindView(R.id.bowler)
    TextView tvBowler;
    @BindView(R.id.RRLayout)
    LinearLayout RRLayout;
    @BindView(R.id.comment)
    TextView tvComment;
    @BindView(R.id.comment2)
    TextView tv_comment2;
    @BindView(R.id.crrLabel)
    TextView crrLabel;
    @BindView(R.id.crr)
    TextView crr;
    @BindView(R.id.rr)
    TextView rr;
    @BindView(R.id.overs)
    TextView overs;
    @BindView(R.id.thisover)
    TextView thisover;
    @BindView(R.id.lastWicketText)
    TextView lastWicketText;
    @BindView(R.id.recentLayout)
    LinearLayout recentLayout;
    @BindView(R.id.recentText)
    TextView recentText;
    @BindView(R.id.lastWicket)
    TextView tv_lastWicket;
    @BindView(R.id.ball)
    TextView ball;
    @BindView(R.id.thisOverTag)
    TextView thisOverTag;
    @BindView(R.id.powerPlay)
    TextView tv_powerPlay;
    @BindView(R.id.ballLayout)
    LinearLayout ballLayout;
    @BindView(R.id.scorelabel)
    TextView scorelabel;
    @BindView(R.id.bhavLayout)
    View bhavLayout;
    @BindView(R.id.bhavLeft)
    TextView bhavLeft;
    @BindView(R.id.bhavRight)
    TextView bhavRight;
    @BindView(R.id.bhavDrawLayout)
    View bhavDrawLayout;
    @BindView(R.id.bhavDrawLeft)
    TextView bhavDrawLeft;
    @BindView(R.id.bhavDrawRight)
    TextView bhavDrawRight;
    @BindView(R.id.bhavTeam2Layout)
    View bhavTeam2Layout;
    @BindView(R.id.bhavTeam2Left)
    TextView bhavTeam2Left;
    @BindView(R.id.bhavTeam2Right)
    TextView bhavTeam2Right;
    @BindView(R.id.wrapperSessionBhav)
    LinearLayout wrapperSessionBhav;
    @BindView(R.id.overLayout)
    RelativeLayout overLayout;
    @BindView(R.id.overRunsLayout)
    RelativeLayout overRunsLayout;
    @BindView(R.id.sessionSpeech)
    TextView sessionSpeech;
    @BindView(R.id.speechLanguage)
    TextView speechLanguage;
    @BindView(R.id.ballUpdateSpeech)
    TextView ballUpdateSpeech;
    @BindView(R.id.sessionUpdateSpeechSwitch)
    Switch sessionUpdateSpeechSwitch;
    @BindView(R.id.ballUpdateSpeechSwitch)
    Switch ballUpdateSpeechSwitch;
    @BindView(R.id.langToggle)
    ToggleButton langToggle;
    @BindView(R.id.runNeedLayout)
    LinearLayout runNeedLayout;
    @BindView(R.id.score_board_layout)
    RelativeLayout scoreBoardLayout;
    @BindView(R.id.comment2_layout)
    RelativeLayout comment2Layout;
    @BindView(R.id.session_overs)
    TextView sessionOvers;
    @BindView(R.id.sessionContent)
    LinearLayout sessionContent;
    @BindView(R.id.rateTeam)
    TextView rateTeam;
    @BindView(R.id.rateTeam2)
    TextView rateTeam2;
    @BindView(R.id.rateDraw)
    TextView rateDraw;
    @BindView(R.id.sessionLabels)
    LinearLayout sessionLabels;
    @BindView(R.id.sessionLeft)
    TextView sessionLeft;
    @BindView(R.id.overRight)
    TextView overRight;
    @BindView(R.id.sessionExtraMin)
    TextView sessionExtraMin;
    @BindView(R.id.sessionExtraMax)
    TextView sessionExtraMax;
    @BindView(R.id.sessionExtraOpen)
    TextView sessionExtraOpen;
    @BindView(R.id.sessionPassLeft)
    TextView sessionPassLeft;
    @BindView(R.id.sessionPassRight)
    TextView sessionPassRight;

    /**
     * Shared state for the three parts: listeners and REST callbacks write these raw strings, and
     * loadP0/loadP1/loadP2 read them. new_ss/old_ss and thisball/lastball hold the previously
     * drawn values that decide when speech fires. Fields left without an initial value stay null
     * until their part first arrives.
     */
    String inning = "1", score = "", wicket = "", active_player = "", player1 = "", player2 = "", player1_run = "", player1_balls = "", player1_four, player1_six, player2_run = "", player2_balls = "", player2_four, player2_six, player1_strikeRate = "-", player2_strikeRate = "-",
            rate_team = "", bowler = "", comment = "", comment2 = "", thisball = "", lastball = "", rate = "", rate2 = "", rateT, rateT2, rateD, rateD2, session = "", session2 = "", session_max = "", session_min = "", session_open = "", session_over = "",
            session_team = "", ballsdone = "", remaining_balls = "", needrun = "", lastWicket = "", new_ss1 = "", old_ss1 = "", new_ss2 = "", old_ss2 = "",
            currentball = "", lastballs = "", powerPlay, rate_team2;

    /**
     * One ad instance for the fragment's lifetime; it is reloaded after every close.
     */
    private RewardedVideoAd mRewardedVideoAd;

    private String TAG = LiveMatchFragment.class.getName();

    /**
     * Keeps the screen awake while the match is open; onDestroy clears the flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Binds the views, reads the match key and type from the host activity, prepares the three
     * database references, asks for the title and starts loading the first ad. No data listener is
     * attached here; that waits for onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_matches, container, false);
        ButterKnife.bind(this, view);

        // The activity is cast to HomeActivity, so this fragment relies on being hosted there to
        // get key and type.
        if (activity != null) {
            key = ((HomeActivity) activity).getKey();
            type = ((HomeActivity) activity).getType();
        }

        // For type "1" the draw and second-team rate rows are shown; loadP0 and loadP2 only fill
        // them for that type.
        if (type.equals("1")) {
            bhavDrawLayout.setVisibility(View.VISIBLE);
            bhavTeam2Layout.setVisibility(View.VISIBLE);
        }

        connectionUrl = "https://YOUR_PROJECT_ID.firebaseio.com/";

        // Initialises Firebase with the host activity before the database instance is requested.
        FirebaseApp.initializeApp(getActivity());
        FirebaseDatabase database = FirebaseDatabase.getInstance(connectionUrl);

        // The three references differ only in the last child, p0, p1 or p2, matching loadP0,
        // loadP1 and loadP2.
        p0Ref = database.getReference().child("sV1").child(key).child("p0");
        p1Ref = database.getReference().child("sV1").child(key).child("p1");
        p2Ref = database.getReference().child("sV1").child(key).child("p2");

        titleStringRequest();

        // The listener is set before the first load so that onRewardedVideoAdClosed can chain the
        // next load.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);

        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        return view;

    }


    /**
     * Posts the runnable at once on a new Handler. The runnable calls scoreRequest a single time
     * and nothing posts it again, so each resume makes exactly one REST fetch.
     */
    public void refresh() {
        handler = new Handler();
        handler.postDelayed(runnable, 0);
    }

    /**
     * initVEL must run before the addValueEventListener calls because it creates the listener
     * objects. initSpeech sets up tts, which the load methods need before any data arrives and
     * triggers speech.
     */
    @Override
    public void onResume() {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        initVEL();
        initSpeech();
        uiHandler = new Handler();
        refresh();
        // Once attached, each listener also fires with the current value, so both this and the
        // REST fetch can draw the same part.
        p0Ref.addValueEventListener(p0Listener);
        p1Ref.addValueEventListener(p1Listener);
        p2Ref.addValueEventListener(p2Listener);
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(activity);
        }
        super.onResume();
    }

    /**
     * Stops speech and drops the engine, detaches the same listener instances added in onResume,
     * and cancels a fetch that has not run yet, so nothing draws or speaks while paused.
     */
    @Override
    public void onPause() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        p0Ref.removeEventListener(p0Listener);
        p1Ref.removeEventListener(p1Listener);
        p2Ref.removeEventListener(p2Listener);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(activity);
        }
        super.onPause();
    }

    /**
     * Undoes the keep-screen-on flag set in onCreate and drops any fetch still waiting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Builds the three listeners. Each copies its snapshot's children into the shared fields as
     * text and then draws them. onCancelled does nothing, so a cancelled listener leaves the last
     * drawn values on screen.
     */
    public void initVEL() {
        p0Listener = new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // The short child names are the same keys the REST call reads in scoreRequest, so
                // both sources fill the fields the same way.
                rate = dataSnapshot.child("r").getValue().toString();
                rate2 = dataSnapshot.child("r2").getValue().toString();
                session = dataSnapshot.child("sn").getValue().toString();
                session2 = dataSnapshot.child("sn2").getValue().toString();
                session_min = dataSnapshot.child("s_mi").getValue().toString();
                session_max = dataSnapshot.child("s_mx").getValue().toString();
                session_open = dataSnapshot.child("s_o").getValue().toString();

                // The second-team and draw rates are only read for type "1", matching the rows
                // made visible in onCreateView.
                if (type.equals("1")) {

                    rateT = dataSnapshot.child("rT").getValue().toString();
                    rateT2 = dataSnapshot.child("rT2").getValue().toString();

                    rateD = dataSnapshot.child("rD").getValue().toString();
                    rateD2 = dataSnapshot.child("rD2").getValue().toString();

                }

                // Drawing errors, such as a number that does not parse, are caught and printed
                // here so that they stay inside the database callback.
                try {
                    loadP0();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        p1Listener = new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // Every p1 value is kept as raw text; loadP1 does all number parsing and
                // formatting.
                active_player = dataSnapshot.child("ap").getValue().toString();
                ballsdone = dataSnapshot.child("bd").getValue().toString();
                currentball = dataSnapshot.child("cb").getValue().toString();
                lastballs = dataSnapshot.child("lb").getValue().toString();
                needrun = dataSnapshot.child("nr").getValue().toString();
                player1_balls = dataSnapshot.child("p1b").getValue().toString();
                player1_run = dataSnapshot.child("p1r").getValue().toString();
                player2_balls = dataSnapshot.child("p2b").getValue().toString();
                player2_run = dataSnapshot.child("p2r").getValue().toString();
                player1_four = dataSnapshot.child("p14").getValue().toString();
                player2_four = dataSnapshot.child("p24").getValue().toString();
                player1_six = dataSnapshot.child("p16").getValue().toString();
                player2_six = dataSnapshot.child("p26").getValue().toString();
                remaining_balls = dataSnapshot.child("rb").getValue().toString();
                score = dataSnapshot.child("s").getValue().toString();
                wicket = dataSnapshot.child("w").getValue().toString();

                try {
                    loadP1();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        p2Listener = new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // comment, names, bowler and power play state for loadP2; inning is also read by
                // loadP1 to decide whether the required-run line is shown.
                comment = dataSnapshot.child("c").getValue().toString();
                rate_team = dataSnapshot.child("rt").getValue().toString();
                session_team = dataSnapshot.child("st").getValue().toString();
                session_over = dataSnapshot.child("so").getValue().toString();
                comment2 = dataSnapshot.child("c2").getValue().toString();
                inning = dataSnapshot.child("i").getValue().toString();
                lastWicket = dataSnapshot.child("lw").getValue().toString();
                player1 = dataSnapshot.child("p1").getValue().toString();
                player2 = dataSnapshot.child("p2").getValue().toString();
                bowler = dataSnapshot.child("b").getValue().toString();
                powerPlay = dataSnapshot.child("pp").getValue().toString();

                // rt2 is present only for type "1", matching rateTeam2 in loadP2.
                if (type.equals("1")) {
                    rate_team2 = dataSnapshot.child("rt2").getValue().toString();
                }

                try {
                    loadP2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

    }

    /**
     * Creates the speech engine only if none exists, then loads the three speech preferences and
     * wires the switches and the language toggle. All three preferences default to true when not
     * yet stored.
     */
    private void initSpeech() {
        if (tts == null) {
            tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // If the engine cannot start, a toast is shown and tts stays assigned, so
                    // later speak calls still go to this engine.
                    if (status == TextToSpeech.ERROR) {
                        Toast.makeText(getActivity(), "Speech Engine could not be initialized.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (langHindi) {
                            Locale locale = new Locale("hi");
                            int result = tts.setLanguage(locale);
                            // For Hindi the speech rate is lowered to 0.85, below the engine's
                            // normal rate of 1.0.
                            tts.setSpeechRate(0.85f);

                            // Falls back to English when the device lacks Hindi voice data or does
                            // not support it.
                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                tts.setLanguage(Locale.ENGLISH);
                            }
                        } else {
                            tts.setLanguage(Locale.ENGLISH);
                        }
                    }
                }
            });
        }

        final SharedPreferences sharedPreferences = getActivity().getSharedPreferences("speech", Context.MODE_PRIVATE);
        ballupdateSpeechOn = sharedPreferences.getBoolean("ballUpdateSpeechOn", true);
        SessionSpeechOn = sharedPreferences.getBoolean("sessionSpeechOn", true);
        langHindi = sharedPreferences.getBoolean("lang", true);

        // The switches are only ever checked here, never unchecked; a stored false leaves the
        // switch in whatever state it already has.
        if (ballupdateSpeechOn) {
            ballUpdateSpeechSwitch.setChecked(true);
        }

        if (SessionSpeechOn) {
            sessionUpdateSpeechSwitch.setChecked(true);
        }

        // The toggle state is set before its listener is attached below, so restoring it does not
        // write the preference again.
        if (langHindi) {
            langToggle.setChecked(true);
        } else {
            langToggle.setChecked(false);
        }

        // Saves the new language, updates langHindi, shuts the old engine down and builds a new one
        // that applies the language once it starts.
        langToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("lang", b);
                langHindi = b;
                editor.apply();

                tts.shutdown();
                // This onInit has no error branch, so a failed start is silent, unlike the one at
                // startup.
                tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {
                            if (langHindi) {
                                Locale locale = new Locale("hi");
                                int result = tts.setLanguage(locale);
                                tts.setSpeechRate(0.85f);

                                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                    tts.setLanguage(Locale.ENGLISH);
                                }
                            } else {
                                tts.setLanguage(Locale.ENGLISH);
                            }
                        }
                    }
                });
            }
        });

        // Both branches store the new state and mirror it into ballupdateSpeechOn, which loadP1
        // checks before speaking.
        ballUpdateSpeechSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("ballUpdateSpeechOn", true);
                    ballupdateSpeechOn = true;
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("ballUpdateSpeechOn", false);
                    ballupdateSpeechOn = false;
                    editor.apply();
                }
            }
        });


        // Stores the session speech choice and mirrors it into SessionSpeechOn, which loadP0
        // checks before speaking a changed session value.
        sessionUpdateSpeechSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("sessionSpeechOn", true);
                    SessionSpeechOn = true;
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("sessionSpeechOn", false);
                    SessionSpeechOn = false;
                    editor.apply();
                }
            }
        });
    }

    /**
     * Fetches the three parts once through the activity's Retrofit service, which uses the same
     * keys as the database listeners, then draws each one. The three calls run in parallel, so the
     * parts can be drawn in any order; a failed call is only logged.
     */
    private void scoreRequest() {
        activity.getService().getP0Score(key).enqueue(new Callback<Object>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {

                    try {
                        // The untyped body is turned back into JSON text with Gson and parsed as a
                        // JSONObject, so every field can be read with getString whatever its JSON
                        // type.
                        JSONObject o = new JSONObject(new Gson().toJson(response.body()));
                        rate = o.getString("r");
                        rate2 = o.getString("r2");
                        session = o.getString("sn");
                        session2 = o.getString("sn2");
                        session_min = o.getString("s_mi");
                        session_max = o.getString("s_mx");
                        session_open = o.getString("s_o");

                        if (type.equals("1")) {

                            rateT = o.getString("rT");
                            rateT2 = o.getString("rT2");
                            rateD = o.getString("rD");
                            rateD2 = o.getString("rD2");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // loadP0 runs even after a JSONException, drawing whatever fields were
                    // assigned before the missing key plus older values.
                    try {
                        loadP0();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });

        // Same pattern for p1: copy score and batsmen fields, then draw them through loadP1.
        activity.getService().getP1Score(key).enqueue(new Callback<Object>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {

                    try {
                        JSONObject o = new JSONObject(new Gson().toJson(response.body()));
                        active_player = o.getString("ap");
                        ballsdone = o.getString("bd");
                        currentball = o.getString("cb");
                        lastballs = o.getString("lb");
                        needrun = o.getString("nr");
                        player1_balls = o.getString("p1b");
                        player1_run = o.getString("p1r");
                        player2_balls = o.getString("p2b");
                        player2_run = o.getString("p2r");
                        player1_four = o.getString("p14");
                        player2_four = o.getString("p24");
                        player1_six = o.getString("p16");
                        player2_six = o.getString("p26");
                        remaining_balls = o.getString("rb");
                        score = o.getString("s");
                        wicket = o.getString("w");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        loadP1();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });

        // Same pattern for p2; rt2 is read only for type "1".
        activity.getService().getP2Score(key).enqueue(new Callback<Object>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject o = new JSONObject(new Gson().toJson(response.body()));
                        comment = o.getString("c");
                        rate_team = o.getString("rt");
                        comment2 = o.getString("c2");
                        inning = o.getString("i");
                        lastWicket = o.getString("lw");
                        player1 = o.getString("p1");
                        player2 = o.getString("p2");
                        bowler = o.getString("b");
                        session_team = o.getString("st");
                        powerPlay = o.getString("pp");
                        session_over = o.getString("so");

                        if (type.equals("1")) {
                            rate_team2 = o.getString("rt2");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        loadP2();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });

    }

    /**
     * Single fetch step; handler posts it once from refresh and removes it in onPause and
     * onDestroy.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            scoreRequest();
        }
    };

    /**
     * Skipped with no network. On success the body's text is shown in upper case as the match
     * title; failures are only logged.
     */
    private void titleStringRequest() {
        if (!activity.isNetworkAvailable()) {
            return;
        }

        activity.getService().getTitleOfMatch(key).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    matchTitle.setText(response.body().toString().toUpperCase());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Turns numeric text into its shortest form with at most four decimals, and returns any other
     * text unchanged. Examples: "12.50000" becomes "12.5", "3.0" becomes "3", "abc" stays "abc".
     * The load methods compare with "0" and "1" on this output.
     */
    public String formatString(String str) {
        String newString;
        try {
            // DecimalFormat rounds past the fourth decimal with its default half-even mode:
            // "1.23456" becomes "1.2346".
            DecimalFormat decimalFormat = new DecimalFormat("#.####");
            double doubleValue = Double.parseDouble(str);
            newString = decimalFormat.format(doubleValue);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            newString = str;
        }

        return newString;
    }

    /**
     * Draws the p0 part: rates, session values, session limits, and the balls and runs left to
     * pass the session. It also speaks the session values when they change. It reads score and
     * ballsdone from the p1 part, so the pass figures depend on p1 having arrived.
     */
    @SuppressLint("SetTextI18n")
    public void loadP0() {
        // new_ss1 and new_ss2 still hold the values from the previous call, so they are saved as
        // old values before being replaced at the end.
        old_ss1 = formatString(new_ss1);
        old_ss2 = formatString(new_ss2);

        bhavLeft.setText(formatString(rate));
        bhavRight.setText(formatString(rate2));

        if (type.equals("1")) {
            bhavTeam2Left.setText(formatString(rateT));
            bhavTeam2Right.setText(formatString(rateT2));
            bhavDrawLeft.setText(formatString(rateD));
            bhavDrawRight.setText(formatString(rateD2));
        }

        sessionLeft.setText(formatString(session));
        overRight.setText(formatString(session2));

        sessionExtraMin.setText("Min : " + formatString(session_min));
        sessionExtraMax.setText("Max : " + formatString(session_max));
        sessionExtraOpen.setText("Open : " + formatString(session_open));

        // An empty score counts as 0 runs; session2 is parsed with no such guard.
        int runs = (TextUtils.isEmpty(score) ? 0 : (int) Double.parseDouble(score));
        int sessionRuns = (int) Double.parseDouble(session2);

        // Runs still needed to reach the session mark: for a session of 62 and a score of 55 this
        // gives 7.
        int passRuns = sessionRuns - runs;
        String over = "";

        // keep only the digits of the session over
        for (int j = 0; j < session_over.length(); j++) {
            if (session_over.charAt(j) >= '0' && session_over.charAt(j) <= '9') {
                over = over + session_over.charAt(j);
            }
        }

        // With no digits in the session over, the pass fields keep their previous text.
        if (!over.trim().equals("")) {
            int overInt = (int) Double.parseDouble(over);
            int ballsDone = (int) Double.parseDouble(ballsdone);

            // Balls left to the session over: for "10 over" the digits give 10, and with 52 balls
            // done this is 10 * 6 - 52 = 8.
            int passBalls = (overInt * 6) - ballsDone;

            sessionPassLeft.setText(passBalls + "");
            sessionPassRight.setText(passRuns + "");
        }

        // A session value of 0 means no session, so all four session fields show a dash,
        // overwriting what was set above.
        if (formatString(session2).equals("0")) {
            sessionLeft.setText("-");
            overRight.setText("-");
            sessionPassLeft.setText("-");
            sessionPassRight.setText("-");
        }

        // Stored formatted, so the next call compares like with like: "45.0" and "45" both become
        // "45".
        new_ss1 = formatString(session);
        new_ss2 = formatString(session2);


        // Speaks only when the first session value has changed and is not 0, so repeated updates
        // with the same value stay quiet. QUEUE_ADD queues the speech after anything already
        // speaking.
        if (!new_ss1.equals(old_ss1) && !new_ss1.equals("0")) {
            if (SessionSpeechOn) {
                // When both session values are equal, one value is spoken with a fixed phrase
                // after it. Otherwise both are spoken with 300 ms of silence between them.
                if (new_ss1.equals(new_ss2)) {
                    tts.speak(new_ss1 + " का नब्बे eleven", TextToSpeech.QUEUE_ADD, null);
                } else {
                    tts.speak(new_ss1, TextToSpeech.QUEUE_ADD, null);
                    tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                    tts.speak(new_ss2, TextToSpeech.QUEUE_ADD, null);
                }
                Log.d(TAG, "onResponse: Session Speech ON");
            }
        }

    }

    /**
     * Draws the p1 part. It puts the batsman on strike in the top row with " *", computes strike
     * rates and run rates, shows the current ball, and speaks ball changes. Speech fires on a
     * change of ball status, found by comparing with the value from the previous call.
     */
    @SuppressLint("SetTextI18n")
    public void loadP1() {
        // Saves the previous ball status before thisball is updated near the end; the OVER check
        // and the change check both rely on this order.
        lastball = thisball;
        // "p1" means player1 is on strike and the rows are shown as stored; any other value swaps
        // the two players so the striker stays in the top row.
        if (active_player.equals("p1")) {
            tv_player1.setText(player1 + " *");
            tv_player2.setText(player2);

            player1Run.setText(formatString(player1_run));
            player2Run.setText(formatString(player2_run));

            player1Balls.setText(formatString(player1_balls));
            player2Balls.setText(formatString(player2_balls));

            player1Four.setText(formatString(player1_four));
            player2Four.setText(formatString(player2_four));

            player1Six.setText(formatString(player1_six));
            player2Six.setText(formatString(player2_six));


            // With no balls faced the strike rate shows "-", which avoids dividing by zero.
            if (formatString(player1_balls).equals("0")) {

                player1_strikeRate = "-";

            } else {

                // Strike rate is runs per 100 balls to two decimals: 45 runs from 30 balls gives
                // 45 / 30 * 100 = 150.00. Integer.parseInt needs the ball count as whole-number
                // text.
                player1_strikeRate = String.format("%.2f", Double.parseDouble(player1_run) / Integer.parseInt(player1_balls) * 100);
            }


            if (formatString(player2_balls).equals("0")) {
                player2_strikeRate = "-";
            } else {
                player2_strikeRate = String.format("%.2f", Double.parseDouble(player2_run) / Integer.parseInt(player2_balls) * 100);
            }


            player1Sr.setText(player1_strikeRate);
            player2Sr.setText(player2_strikeRate);

        } else {
            // Swapped layout: player2 goes into the top row with the star, and each of the
            // following pairs swaps the figures in the same way.
            tv_player2.setText(player1);
            tv_player1.setText(player2 + " *");

            player1Run.setText(formatString(player2_run));
            player2Run.setText(formatString(player1_run));

            player1Balls.setText(formatString(player2_balls));
            player2Balls.setText(formatString(player1_balls));

            player1Four.setText(formatString(player2_four));
            player2Four.setText(formatString(player1_four));

            player1Six.setText(formatString(player2_six));
            player2Six.setText(formatString(player1_six));


            // The rates are still computed against each player's own figures and are only swapped
            // when shown below.
            if (formatString(player1_balls).equals("0")) {

                player1_strikeRate = "-";
            } else {
                player1_strikeRate = String.format("%.2f", Double.parseDouble(player1_run) / Integer.parseInt(player1_balls) * 100);
            }

            if (formatString(player2_balls).equals("0")) {
                player2_strikeRate = "-";
            } else {
                player2_strikeRate = String.format("%.2f", Double.parseDouble(player2_run) / Integer.parseInt(player2_balls) * 100);
            }


            player1Sr.setText(player2_strikeRate);
            player2Sr.setText(player1_strikeRate);

        }


        // lastballs is shown as received, with no parsing.
        thisover.setText(lastballs);

        try {
            int balls = (int) Double.parseDouble(ballsdone);
            String oversText = Utils.ballsToOver(balls);

            // Current run rate is runs per over to two decimals: a score of 87 after 62 balls
            // gives 87 / (62 / 6) = 8.419, then round(841.9) / 100 = 8.42.
            double crrTemp = Math.round(Double.parseDouble(score) / (balls / 6.0) * 100) / 100D;

            crr.setText(crrTemp + "");
            overs.setText(formatString(oversText) + " OVERS");

        } catch (NumberFormatException e) {
            // A ball count or score that does not parse leaves the run rate and overs unchanged
            // and only logs the error.
            Log.e(TAG, "loadP1: ", e);
        }

        // A one-character status such as "4" is drawn large; longer text such as "WIDE" uses the
        // smaller size so it fits.
        if (currentball.trim().length() == 1) {
            ball.setTextSize(40f);
        } else {
            ball.setTextSize(18f);
        }

        ball.setText(currentball);


        // In the first innings of a type "1" match there is no target, so the required-run line is
        // hidden.
        if (formatString(inning).equals("1") && type.equals("1")) {

            need.setText("-");

            runNeedLayout.setVisibility(View.GONE);
        } else {

            runNeedLayout.setVisibility(View.VISIBLE);

            // Integer.parseInt needs both fields as whole-number text; otherwise the exception
            // leaves loadP1 and its caller's catch skips the steps below. A negative value hides
            // the line.
            if (Integer.parseInt(needrun) < 0 || Integer.parseInt(remaining_balls) < 0) {

                need.setText("-");

                runNeedLayout.setVisibility(View.GONE);
            } else {

                // Example: needrun "24" and remaining_balls "18" show "Need 24 runs on 18 balls."
                need.setText("Need " + formatString(needrun) + " runs on " + formatString(remaining_balls) + " balls.");
            }


            // With zero balls left the required rate is blank, which avoids dividing by zero
            // overs.
            if (remaining_balls.equals("0")) {

                rr.setText("");
            } else {

                // Required rate is runs per over to two decimals: 50 needed from 30 balls gives 50
                // / (30 / 6) = 10.0.
                rr.setText(Math.round(Double.parseDouble(needrun) / (Double.parseDouble(remaining_balls) / 6) * 100) / 100D + "");
            }
        }


        tvScore.setText(formatString(score) + "/" + formatString(wicket));

        // Trimmed and upper-cased so the OVER check and the next call's change check do not depend
        // on spacing or case.
        thisball = currentball.trim().toUpperCase();

        // Announces the score once when the status first becomes OVER; repeated OVER updates stay
        // silent because lastball is already OVER.
        if (thisball.equals("OVER") && !lastball.equals("OVER") && ballupdateSpeechOn) {
            if (langHindi) {
                tts.speak(formatString(score) + " रन पर " + formatString(wicket) + " विकेट ", TextToSpeech.QUEUE_ADD, null);
            } else {
                tts.speak(formatString(score) + " runs for " + formatString(wicket) + " wickets", TextToSpeech.QUEUE_ADD, null);
            }
        }

        // The same OVER change shows the rewarded ad, but only when one has finished loading;
        // otherwise the chance is skipped until the next over.
        if (thisball.equals("OVER") && !lastball.equals("OVER") && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }

        // Each known ball status maps to a fixed Hindi phrase and anything else is spoken as
        // received. Matching varies by branch: WICKET is trimmed and upper-cased, numbers are only
        // trimmed, and the last three statuses are case-sensitive.
        if (langHindi) {
            if (!lastball.equals(thisball) && ballupdateSpeechOn) {
                Log.d(TAG, "onResponse: Ball Update Speech ON");

                if (currentball.toUpperCase().equals("WIDE")) {
                    tts.speak("वाइड आया वाइड", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("BALL")) {
                    tts.speak("बॉल चालु बॉल", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().trim().equals("WICKET")) {
                    tts.speak("विकेट गया विकेट", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("NO BALL")) {
                    tts.speak("नो बॉल है नो बॉल", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.trim().equals("4")) {
                    tts.speak("चोका आया चोका", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.trim().equals("1")) {
                    tts.speak("सिंगल आया सिंगल", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.trim().equals("2")) {
                    tts.speak("डबल आया डबल", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.trim().equals("3")) {
                    tts.speak("3 रन आया 3 रन", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.trim().equals("6")) {
                    tts.speak("छक्का आया छक्का", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("RUKA")) {
                    tts.speak("बॉलर रुका है बॉलर रुका है", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("FASTER AAYA")) {
                    tts.speak("फास्टर आया फास्टर", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("SPINNER AAYA")) {
                    tts.speak("स्पिनर आया स्पिनर", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("0")) {
                    tts.speak("खाली खाली खाली", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.equals("Player Injured")) {
                    tts.speak("प्लेयर injured हुआ है प्लेयर injured हुआ है", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.equals("Players Entering")) {
                    tts.speak("प्लेयर्स एंटर हो रहे है प्लेयर्स एंटर हो रहे है", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.equals("Drizzle")) {
                    tts.speak("बूंदा बांदी हो रही है हल्की हल्की बारिश हो रही है", TextToSpeech.QUEUE_ADD, null);
                } else {
                    // Unknown statuses, such as runs other than 0 to 4 and 6, are spoken as they
                    // arrived.
                    tts.speak(currentball, TextToSpeech.QUEUE_ADD, null);
                }
            }
        } else {
            // Same change check with English phrases; the three weather and player statuses
            // matched in the Hindi branch have no English phrase and fall through to being spoken
            // as received.
            if (!lastball.equals(thisball) && ballupdateSpeechOn) {

                if (currentball.toUpperCase().equals("WIDE")) {
                    tts.speak("Wide Wide Wide", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("BALL")) {
                    tts.speak("Ball Start Ball", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().trim().equals("WICKET")) {
                    tts.speak("Wicket Wicket Wicket", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("NO BALL")) {
                    tts.speak("No Ball No Ball", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.trim().equals("4")) {
                    tts.speak("Four Four Four", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.trim().equals("1")) {
                    tts.speak("Single Single Single", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.trim().equals("2")) {
                    tts.speak("Double Double Double", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.trim().equals("3")) {
                    tts.speak("Triple Triple Triple", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.trim().equals("6")) {
                    tts.speak("Six Six Six", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("RUKA")) {
                    tts.speak("Bowler Stopped", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("FASTER AAYA")) {
                    tts.speak("Fast Bowler", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("SPINNER AAYA")) {
                    tts.speak("Spinner", TextToSpeech.QUEUE_ADD, null);
                } else if (currentball.toUpperCase().equals("0")) {
                    tts.speak("Dot Ball Dot Ball", TextToSpeech.QUEUE_ADD, null);
                } else {
                    tts.speak(currentball, TextToSpeech.QUEUE_ADD, null);
                }
            }
        }

    }

    /**
     * Draws the p2 part: comments, team labels, the session over, the bowler and the last wicket,
     * and shows or hides the over block and the power play marker.
     */
    @SuppressLint("SetTextI18n")
    public void loadP2() {
        tvComment.setText(comment);
        tv_comment2.setText(comment2);
        rateTeam.setText(rate_team);
        scorelabel.setText(session_team);
        sessionOvers.setText(formatString(session_over));

        tvBowler.setText(bowler);
        tv_lastWicket.setText(formatString(lastWicket));

        // A session over of 0 hides the over block; "0.0" also counts because formatString turns
        // it into "0".
        if (formatString(session_over).equals("0")) {
            overLayout.setVisibility(View.GONE);
        } else {
            overLayout.setVisibility(View.VISIBLE);
        }

        // Only "0" and "1" change the power play marker; any other value leaves its visibility as
        // it was.
        if (formatString(powerPlay).equals("0")) {
            tv_powerPlay.setVisibility(View.GONE);
        } else if (formatString(powerPlay).equals("1")) {
            tv_powerPlay.setVisibility(View.VISIBLE);
        }

        // rateTeam2 is filled only for type "1", where rate_team2 is read from the data.
        if (type.equals("1")) {
            rateTeam2.setText(rate_team2);
        }
    }

    /**
     * Requests a new rewarded ad using the unit id kept in the app resources; loadP1 shows it
     * after an over only once it has loaded.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.rewarded_ad_id),
                new AdRequest.Builder().build());
    }

    /**
     * Nothing is done on load; loadP1 checks isLoaded when an over ends instead.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Starts loading the next ad as soon as one closes, so one can be ready by the end of the next
     * over.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load is ignored and nothing retries it; the next load only starts when an ad closes
     * or the view is created again.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
