/*
 * Match screen opened with "key", "type" and "teams" extras. It titles the toolbar with the teams
 * and builds a three-tab pager (scorecard, live, calculator) that starts on the live tab. The add
 * button shows only on the third tab, and its clicks go to whatever registered an
 * OnRateAddListener. A Realtime Database listener on "tips" stores each new tip in preferences and
 * lights a badge on a menu action view. Tapping the badge shows the tip, and confirming it saves
 * it as "last_tips" so the same text is not shown again. The tip and the inflated menu can arrive
 * in either order.
 */
package com.dalvonex.livescoreline.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.livescoreline.BaseActivity;
import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.fragment.CalculatorFragment;
import com.dalvonex.livescoreline.fragment.KhaiLagaiFragment;
import com.dalvonex.livescoreline.fragment.LiveMatchFragment;
import com.dalvonex.livescoreline.fragment.ScoreCardFragment;
import com.dalvonex.livescoreline.util.Preferences;
import com.dalvonex.livescoreline.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
    /**
     * actionView, tvTips and tvTipsBadge stay null until onCreateOptionsMenu runs, which is why
     * the tips listener checks tvTipsBadge before calling setTips.
     */
    private View actionView;
    private Animation animBlink;
    @BindView(R.id.imgAdd)
    FloatingActionButton imgAdd;
    /**
     * Exposed through getKey, and also used as the prefix of the team-name preference keys read in
     * setupViewPager.
     */
    private String key;
    private FirebaseDatabase mFirebaseInstance;
    private ValueEventListener tipsListener;
    /**
     * Only one listener is held, so each setOnRateAddListener call replaces the previous one.
     */
    private OnRateAddListener onRateAddListener;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    private String teams;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private TextView tvTips;
    private TextView tvTipsBadge;
    private String type;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * HomeActivity only forwards the add button click; the receiver decides what adding a rate
     * means.
     */
    public interface OnRateAddListener {
        void onNewRateAdd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            this.key = getIntent().getStringExtra("key");
            this.type = getIntent().getStringExtra("type");
            // Extras missing from the intent leave these fields null.
            this.teams = getIntent().getStringExtra("teams");
            Log.e("MatchDataKey", this.key);
        }
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(this.teams);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.mFirebaseInstance = FirebaseDatabase.getInstance();
        // The listener fires on every change of "tips", not just once, so new tips appear while
        // the screen is open; onDestroy removes it.
        this.tipsListener = this.mFirebaseInstance.getReference("tips").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String tips = dataSnapshot.getValue(String.class);
                // Null or empty values are ignored, so clearing tips on the server does not clear
                // a pending local tip.
                if (!TextUtils.isEmpty(tips)) {
                    String last_tips = Preferences.readString(HomeActivity.this, "last_tips", "");
                    // Tips are compared as the trimmed text of Utils.fromHtml(tips).toString(), so
                    // differences only in surrounding whitespace do not count as a new tip.
                    String newTips = Utils.fromHtml(tips).toString();
                    // A tip that was already acknowledged is not shown again
                    if (!TextUtils.isEmpty(last_tips) && last_tips.trim().equals(newTips.trim())) {
                        Preferences.writeString(HomeActivity.this, "tips", "");
                        return;
                    }
                    // The tip is stored before the UI is touched, so onCreateOptionsMenu can light
                    // the badge if the menu is inflated later.
                    Preferences.writeString(HomeActivity.this, "tips", newTips.trim());
                    // A null badge means the menu is not inflated yet; onCreateOptionsMenu will
                    // then pick the stored tip up.
                    if (HomeActivity.this.tvTipsBadge != null) {
                        HomeActivity.this.setTips();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        setupViewPager(this.viewPager);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Position 2 is the third tab, the calculator, because setupViewPager adds it last.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 2) {
                    HomeActivity.this.imgAdd.setVisibility(View.VISIBLE);
                } else {
                    HomeActivity.this.imgAdd.setVisibility(View.GONE);
                }
                // The soft keyboard is hidden on every tab switch, whichever tab is chosen.
                Utils.hideSoftKeyboard(HomeActivity.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops tip callbacks into a destroyed activity.
        this.mFirebaseInstance.getReference("tips").removeEventListener(this.tipsListener);
    }

    public void setOnRateAddListener(OnRateAddListener onRateAddListener) {
        this.onRateAddListener = onRateAddListener;
    }

    @OnClick({R.id.imgAdd})
    public void onViewClicked() {
        // If no listener has been registered, the click does nothing.
        if (this.onRateAddListener != null) {
            this.onRateAddListener.onNewRateAdd();
        }
    }

    public String getKey() {
        return this.key;
    }

    public String getType() {
        return this.type;
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ScoreCardFragment(), "SCORECARD");
        adapter.addFragment(new LiveMatchFragment(), "LIVE");
        // KhaiLagaiFragment is chosen only when both "<key>_team1" and "<key>_team2" hold
        // non-empty names; for key "m1" these are "m1_team1" and "m1_team2", and a null key gives
        // "null_team1".
        String team1 = Preferences.readString(this, this.key + "_team1", "");
        String team2 = Preferences.readString(this, this.key + "_team2", "");
        if (!TextUtils.isEmpty(team1) && !TextUtils.isEmpty(team2)) {
            adapter.addFragment(new KhaiLagaiFragment(), "CALCULATOR");
        } else {
            adapter.addFragment(new CalculatorFragment(), "CALCULATOR");
        }
        viewPager.setAdapter(adapter);
        // With three pages and a limit of 2, every page is within reach of any current page, so
        // all three fragments stay alive.
        viewPager.setOffscreenPageLimit(2);
        // Opens on index 1, the "LIVE" tab.
        viewPager.setCurrentItem(1);
    }

    /**
     * The two lists are parallel: addFragment appends to both, so index i gives both the fragment
     * and its tab title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return this.mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.mFragmentTitleList.get(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tips_menu, menu);
        // Clicks on this item go to the listener set on its action view below.
        this.actionView = MenuItemCompat.getActionView(menu.findItem(R.id.action_cart));
        this.tvTipsBadge = this.actionView.findViewById(R.id.tips_badge);
        this.tvTips = this.actionView.findViewById(R.id.tv_tips);
        // The badge starts hidden and is shown only when a pending tip is already stored.
        this.tvTipsBadge.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(Preferences.readString(this, "tips", ""))) {
            setTips();
        }
        this.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tips = Preferences.readString(HomeActivity.this, "tips", "");
                if (!TextUtils.isEmpty(tips)) {
                    HomeActivity.this.showTipsDialog(tips);
                } else {
                    Toast.makeText(HomeActivity.this, "No Tips Found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Returning true makes the menu show.
        return true;
    }

    /**
     * The badge always reads "1", since preferences hold at most one pending tip.
     */
    public void setTips() {
        this.tvTipsBadge.setVisibility(View.VISIBLE);
        this.tvTipsBadge.setText("1");
        // The animation is reloaded and restarted on each call.
        this.animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        this.tvTips.startAnimation(this.animBlink);
        this.actionView.setBackground(ContextCompat.getDrawable(this, R.drawable.tips_background));
    }

    private void showTipsDialog(final String newTips) {
        SpannableString s = new SpannableString(newTips);
        // Links web addresses, email, phone numbers and map addresses.
        Linkify.addLinks(s, Linkify.ALL);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so it closes only through Ok, which also acknowledges the
        // tip.
        builder.setCancelable(false);
        builder.setTitle("Tip");
        builder.setMessage(s);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Clearing "tips" and saving the text as "last_tips" makes a later onDataChange
                // with the same text a no-op.
                Preferences.writeString(HomeActivity.this, "tips", "");
                Preferences.writeString(HomeActivity.this, "last_tips", newTips.trim());
                dialogInterface.dismiss();
                // Resource 0 removes the background that setTips applied.
                HomeActivity.this.actionView.setBackgroundResource(0);
                HomeActivity.this.tvTips.clearAnimation();
                HomeActivity.this.tvTipsBadge.setVisibility(View.GONE);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        ((TextView) alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
