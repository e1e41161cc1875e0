/*
 * Loads a cricket scorecard from a Firebase Realtime Database node under "scorecards" and shows up
 * to four innings in an ExpandableListView whose groups stay expanded. A pull on the
 * SwipeRefreshLayout, or the fragment becoming visible, starts a single-value read. The shared
 * listener hands each snapshot to parseData, which fills the fixed innings array in place and
 * tells the adapter to redraw. The adapter reads that array and the status flag directly on every
 * call to decide how many groups and rows exist and what each row shows, so nothing is copied
 * between them. onActivityCreated must run before any read, since it builds the reference,
 * listener, adapter and refresh layout that the other methods use.
 */
package com.dalvonex.livescoreline.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.activity.HomeActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;

public class ScoreCardFragment extends BaseFragment {

    private String TAG = ScoreCardFragment.class.getName();
    private ExpandableListViewAdapter adapter;
    private ExpandableListView expandableListView;
    private int lastExpandedPosition = -1;
    private Unbinder unbinder;

    /**
     * One slot per innings, indexed 0 to 3 in the order of the team1 to team4 children. Each slot
     * starts with empty lists and strings, so the adapter can call size() and length() before any
     * data arrives; with those empty values group 0 shows the placeholder.
     */
    private Innings[] innings = new Innings[]{
            new Innings(new ArrayList<Batsman>(), new ArrayList<Bowler>(), "", "", "", ""),
            new Innings(new ArrayList<Batsman>(), new ArrayList<Bowler>(), "", "", "", ""),
            new Innings(new ArrayList<Batsman>(), new ArrayList<Bowler>(), "", "", "", ""),
            new Innings(new ArrayList<Batsman>(), new ArrayList<Bowler>(), "", "", "", "")};

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Becomes true once any snapshot reaches parseData and is never set back to false. The
     * placeholder group reads it to show "Scorecard not available" instead of "Loading" when the
     * first innings has no data.
     */
    private boolean status = false;

    /**
     * key picks the child of "scorecards" that is read; both values are copied from HomeActivity
     * in onActivityCreated.
     */
    private String key,type;
    private String teamname = "";

    /**
     * Working lists for the team being parsed. Each team gets new lists, which are then handed to
     * its Innings slot, so no two slots share a list object.
     */
    private ArrayList<Batsman> tempBatsmen = new ArrayList<>();
    private ArrayList<Bowler> tempBowlers = new ArrayList<>();
    private String connectionUrl;
    /**
     * Built once in onActivityCreated and reused by every read; the same listener object goes to
     * each single-value read and to removeEventListener in onPause.
     */
    private DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;

    public ScoreCardFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false here means the override below does not load, so the first read waits until
        // a later call reports the fragment visible.
        setUserVisibleHint(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated without attaching to the container, because the fragment's container adds the
        // returned view itself; the ButterKnife binding made here is released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_scorecard, container, false);
        // ButterKnife
        unbinder = ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // key and type stay null when no activity is attached, and the reference built below uses
        // key as a child name.
        if(getActivity() != null) {
            key = ((HomeActivity)getActivity()).getKey();
            type = ((HomeActivity)getActivity()).getType();
        }

        connectionUrl = "https://YOUR_FIREBASE_DATABASE.firebaseio.com/";
        expandableListView = getView().findViewById(R.id.expandableListView);

        // Removes the list's dividers and its default group indicator; group rows draw their own
        // arrow image in getGroupView.
        expandableListView.setChildDivider(null);
        expandableListView.setDivider(null);
        expandableListView.setGroupIndicator(null);

        // Points at scorecards/<key>; parseData expects children named team1 to team4 beneath this
        // node.
        databaseReference = FirebaseDatabase.getInstance(connectionUrl).getReference("scorecards").child(key);
        // Shared by every read. On data it parses the snapshot and then stops the spinner. On
        // cancel it only stops the spinner, so the rows already shown stay as they were.
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                parseData(dataSnapshot);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                swipeRefreshLayout.setRefreshing(false);
            }
        };

        // The adapter is an inner class and reads innings and status straight from this fragment,
        // so it needs no data passed in.
        adapter = new ExpandableListViewAdapter(activity);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                lastExpandedPosition = i;
            }
        });
        // Returning true consumes every group click, so the user cannot collapse or expand a
        // group; together with the expandGroup call in getGroupView this keeps every innings open.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        swipeRefreshLayout = getView().findViewById(R.id.swipeRefreshlayout);
        // Each pull calls getData, which turns the spinner on and issues a new single-value read.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });



    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before onActivityCreated has found the layout.
        if(isVisibleToUser && swipeRefreshLayout != null) {
            // Skips a second read while one is pending, since the spinner stays on until the
            // shared listener fires or onPause clears it.
            if(!swipeRefreshLayout.isRefreshing())
                getData();
        }
    }

    @Override
    public void onPause() {
        // Detaches the shared listener so a single-value read still pending is not delivered to a
        // paused fragment, and ends its spinner, so a later pull or tab visit loads again.
        super.onPause();
        if(databaseReference != null && valueEventListener != null)
            databaseReference.removeEventListener(valueEventListener);
        swipeRefreshLayout.setRefreshing(false);
    }



    /**
     * Needs databaseReference and swipeRefreshLayout from onActivityCreated. A single-value
     * listener is delivered once and then dropped by Firebase, so each refresh needs its own call
     * here.
     */
    private void getData() {
        swipeRefreshLayout.setRefreshing(true);

        databaseReference.addListenerForSingleValueEvent(valueEventListener);
    }

    /**
     * Walks team1 to team4 in order and stops at the first team that is missing or has an empty
     * teamName, calling notifyDataSetChanged before returning. Each section of a team (totals with
     * fall of wickets, bowlers, batsmen) sits in its own try block, so a bad field drops the rest
     * of that section but not the others. Any other exception while reading a team ends the parse.
     */
    private void parseData(DataSnapshot dataSnapshot) {


        try {
            // Set before any parsing, so even a snapshot with no teams turns the placeholder text
            // from "Loading" to "Scorecard not available".
            status = true;
            for(int i=0;i<4;i++) {
                try {
                    // Child names are one-based: slot i reads team(i+1), so innings[0] comes from
                    // team1.
                    if(!dataSnapshot.hasChild("team" + (i + 1))) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    DataSnapshot current_snap = dataSnapshot.child("team" + (i + 1));
                    teamname = current_snap.child("teamName").getValue().toString();
                    if(teamname.equals("")) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    tempBatsmen = new ArrayList<>();
                    tempBowlers = new ArrayList<>();

                    try {
                        // Cleared first so a value present in an earlier snapshot but absent from
                        // this one shows as blank; the adapter treats an empty string as "do not
                        // show".
                        innings[i].total = "";
                        innings[i].extra = "";
                        innings[i].toBat = "";

                        if(current_snap.hasChild("total")) {
                            innings[i].total = current_snap.child("total").getValue().toString();
                        }
                        if(current_snap.hasChild("extras")){
                            innings[i].extra = current_snap.child("extras").getValue().toString();
                        }

                        if(current_snap.hasChild("yet_to_bat"))
                            innings[i].toBat = current_snap.child("yet_to_bat").getValue().toString();

                        DataSnapshot fow_snap = current_snap.child("FOW");
                        ArrayList<WicketFall> tempWicketFall = new ArrayList<>();
                        // The first entry is a column-heading row, so a list of size 1 means no
                        // wickets fell; getChildrenCount adds fall-of-wicket rows only when the
                        // size is above 1.
                        tempWicketFall.add(new WicketFall("Batsman Name","Score","Over"));

                        // Numbers wickets from 1 in the order the children are iterated and puts
                        // the number before the score: the third child with score 120 gives
                        // "3-120".
                        int count=1;
                        for(Iterator i1 = fow_snap.getChildren().iterator(); i1.hasNext();) {
                            String key = ((DataSnapshot)i1.next()).getKey();
                            DataSnapshot wkt_snap = fow_snap.child(key);
                            tempWicketFall.add(new WicketFall(wkt_snap.child("name").getValue().toString(),count+"-"+wkt_snap.child("score").getValue().toString(),wkt_snap.child("over").getValue().toString()));
                            count++;
                        }

                        // Reached only when every wicket was read; if any wicket lacks a field the
                        // exception skips this line and the slot keeps its former list.
                        innings[i].wicketFalls = tempWicketFall;

                    }catch (Exception e){
                    }

                    try {
                        DataSnapshot bowlers_snap = current_snap.child("bowlers");
                        // The heading row is added only once a first bowler is found, so a team
                        // with no bowlers keeps an empty list rather than a lone heading.
                        boolean flag = true;
                        for(Iterator i1 = bowlers_snap.getChildren().iterator(); i1.hasNext();) {
                            String key = ((DataSnapshot)i1.next()).getKey();
                            if(flag){
                                flag=false;
                                tempBowlers.add(new Bowler("Bowler Name", "M", "O", "R", "W", "ER"));
                            }
                            DataSnapshot temp_snap = bowlers_snap.child(key);
                            // Each bowler's fields sit one level down, under a "bowler" child of
                            // the per-bowler node.
                            temp_snap = temp_snap.child("bowler");
                            // The five-argument constructor works out the economy rate. A missing
                            // field throws, which ends the loop: that bowler and every later one
                            // are left out, while the ones already added stay.
                            tempBowlers.add(new Bowler(temp_snap.child("bowlerName").getValue().toString(), temp_snap.child("maiden").getValue().toString(), temp_snap.child("overs").getValue().toString(), temp_snap.child("run").getValue().toString(), temp_snap.child("wickets").getValue().toString()));

                        }
                    }catch (Exception e){
                    }

                    try {
                        DataSnapshot players_snap = current_snap.child("players");
                        // Same heading-row rule as for bowlers: the "Batsman Name" row is added
                        // only when at least one player exists.
                        boolean flag = true;
                        for(Iterator i1 = players_snap.getChildren().iterator(); i1.hasNext();) {
                            String key = ((DataSnapshot)i1.next()).getKey();
                            if(flag){
                                flag=false;
                                tempBatsmen.add(new Batsman("Batsman Name","B","4s","R","6s","SR"));
                            }
                            DataSnapshot temp_snap = players_snap.child(key);
                            temp_snap = temp_snap.child("player");
                            // playerName may hold the dismissal text on a second line, which the
                            // Batsman constructor splits off. As with bowlers, a missing field
                            // stops the loop and keeps the batsmen already added.
                            tempBatsmen.add(new Batsman(temp_snap.child("playerName").getValue().toString(), temp_snap.child("balls").getValue().toString(), temp_snap.child("fours").getValue().toString(), temp_snap.child("run").getValue().toString(), temp_snap.child("sixes").getValue().toString()));
                        }
                    }catch (Exception e){
                    }

                    // Assigned even when a section above failed part way, so a slot can hold a
                    // partial list.
                    innings[i].batsmen = tempBatsmen;
                    innings[i].bowlers = tempBowlers;
                    innings[i].team = teamname;

                }catch (Exception e){
                    // Ends the whole parse here without calling notifyDataSetChanged.
                    return;
                }
            }
            // Reached only after all four teams were read.
            adapter.notifyDataSetChanged();
        }catch (Exception e){}



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

    /**
     * One team's innings as display-ready strings and lists. Once parseData fills them, the first
     * element of each list is a heading row, not a player, and an empty string marks a value that
     * is not shown.
     */
    private class Innings {
        public ArrayList<Batsman> batsmen;
        public ArrayList<Bowler> bowlers;
        public String team;
        public String extra,total,toBat;
        public ArrayList<WicketFall> wicketFalls = new ArrayList<>();
        public Innings(ArrayList<Batsman> batsmen, ArrayList<Bowler> bowlers, String team, String extra, String total, String toBat){
            this.batsmen = batsmen;
            this.bowlers = bowlers;
            this.team = team;
            this.extra = extra;
            this.total = total;
            this.toBat = toBat;
        }
    }



    private class Batsman {
        String playerName;
        String balls,fours,run,sixes,strikeRate;
        String outstatus = "";
        /**
         * Splits a two-line name: "name\nstatus" keeps the first line as the name and the second
         * as the out status. A one-line name leaves outstatus empty, which hides the status view.
         */
        public Batsman(String playerName, String balls, String fours, String run, String sixes) {
            this.playerName = playerName;
            String temp_arr[] = this.playerName.split("\n");
            if(temp_arr.length>1) {
                this.playerName = temp_arr[0];
                outstatus = temp_arr[1];
            }
            this.balls = balls;
            this.fours = fours;
            this.run = run;
            this.sixes = sixes;

            // Strike rate is runs per 100 balls to two decimals: 45 runs off 30 balls gives
            // 45/30*100 = "150.00". Zero balls, or text that does not parse as a number, gives
            // "-".
            try {
                //------------Calculate strike rate--------------
                if(Integer.parseInt(balls) == 0) throw new Exception();
                this.strikeRate = String.format("%.2f", Double.parseDouble(run)/Integer.parseInt(balls) * 100);
            }catch (Exception e){
                this.strikeRate = "-";
            }
        }
        /**
         * Builds the heading row: the name is not split, and the strike-rate text is used exactly
         * as given.
         */
        public Batsman(String playerName, String balls, String fours, String run, String sixes,String sr) {
            this.playerName = playerName;
            this.balls = balls;
            this.fours = fours;
            this.run = run;
            this.sixes = sixes;
            this.strikeRate = sr;
        }
    }

    private class Bowler {
        String bowlerName;
        String overs,maiden,run,wickets,economyRate;
        /**
         * Takes maidens before overs; the call in parseData passes them in that order.
         */
        public Bowler(String bowlerName, String maidens, String overs, String runs, String wickets) {
            this.bowlerName = bowlerName;
            this.maiden = maidens;
            this.overs = overs;
            this.run = runs;
            this.wickets = wickets;

            // Overs are read as whole overs plus balls after the decimal point. For example, "4.3"
            // gives 4*6+3 = 27 balls, and 30 runs gives 30*6/27 = "6.67". No balls bowled or any
            // parse failure shows "-".
            try {
                //-------------Calculate economy rate-------------
                double temp = Double.parseDouble(overs);
                int balls = ((int)temp)*6 + (int)((temp*10)%10);
                if(balls == 0) throw new Exception();
                this.economyRate = String.format("%2.2f", Double.parseDouble(runs)*6/balls);
            }catch (Exception e){
                this.economyRate = "-";
            }
        }
        /**
         * Builds the heading row, with the economy text used as given instead of being worked out.
         */
        public Bowler(String bowlerName, String maidens, String overs, String runs, String wickets, String er) {
            this.bowlerName = bowlerName;
            this.maiden = maidens;
            this.overs = overs;
            this.run = runs;
            this.wickets = wickets;
            this.economyRate = er;
        }
    }

    /**
     * One fall-of-wicket row: the batsman name, the "n-score" text built in parseData, and the
     * over.
     */
    private class WicketFall {
        public WicketFall(String name, String wktscore, String over) {
            this.name = name;
            this.wktscore = wktscore;
            this.over = over;
        }
        public String name;
        public String wktscore;
        public String over;
    }

    /**
     * Works out every group and row from the innings array and status on each call and keeps no
     * copy, so a notifyDataSetChanged after parseData is all it needs to redraw.
     */
    private class ExpandableListViewAdapter extends BaseExpandableListAdapter {

        /**
         * Child view types. Their values 0 to 4 must stay below getChildTypeCount so the list
         * recycles each view only into a row of the same type.
         */
        private static final int headingType = 0;
        private static final int playerListType = 1;
        private static final int totalExtraType = 2;
        private static final int yetToBatType = 3;
        private static final int wicketListType = 4;
        /**
         * Group view types; 0 and 1 must stay below getGroupTypeCount, which returns 2.
         */
        private static final int group_scoreType = 0;
        private static final int group_placeholderType = 1;

        Context context;
        LayoutInflater inflater;

        public ExpandableListViewAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getGroupCount() {
            if(innings[1].team.length()!=0 && innings[1].batsmen.size()!=0) {
                if(innings[2].team.length()!=0 && innings[2].batsmen.size()!=0){
                    if(innings[3].team.length()!=0 && innings[3].batsmen.size()!=0){
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }

        /**
         * Row positions for a group with B batsman entries, W bowler entries and F wicket entries,
         * each counting its heading row: 0 Batting heading, 1..B batsmen, B+1 totals, B+2 yet to
         * bat, B+3 Bowling heading, B+4..B+W+3 bowlers, then, when F>1, a Fall Of Wickets heading
         * at B+W+4 and F wicket rows. With B=3, W=2, F=2 that is 3+2+4 = 9, plus 2+1, giving 12
         * rows.
         */
        @Override
        public int getChildrenCount(int i) {
            if(i==getGroupCount()-1)
                return 0;
            // A list holding only its heading row counts as empty, so the group shows no rows and
            // no arrow.
            if(innings[i].batsmen==null || innings[i].batsmen.size()<=1)
                return 0;
            int ans = innings[i].batsmen.size() + innings[i].bowlers.size() + 4;
            if(innings[i].wicketFalls.size()>1)
                ans+= innings[i].wicketFalls.size() + 1;
            return ans;
        }

        @Override
        public Object getGroup(int i) {
            return null;
        }

        @Override
        public Object getChild(int i, int i1) {
            return null;
        }

        @Override
        public long getGroupId(int i) {
            return 0;
        }

        @Override
        public long getChildId(int i, int i1) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Expands the group every time it is drawn. The group type then chooses the content: the
         * placeholder shows "Loading" or "Scorecard not available", while a score group shows the
         * team name, "Total: x" and an arrow.
         */
        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

            GroupViewHolder mViewHolder;
            int type = getGroupType(i);
            // Both group types inflate the same layout and fill the same holder fields; they
            // differ only in the text and images set below.
            if (view == null) {
                mViewHolder = new GroupViewHolder();
                switch (type) {
                    case group_scoreType:
                        view = inflater.inflate(R.layout.score_card_groupitem, viewGroup,false);
                        mViewHolder.parent_group_container = view.findViewById(R.id.parent_group_container);
                        mViewHolder.group_container = view.findViewById(R.id.group_container);
                        mViewHolder.team_name = view.findViewById(R.id.team_name);
                        mViewHolder.team_total = view.findViewById(R.id.team_total);
                        mViewHolder.dropDown = view.findViewById(R.id.drop_down);
                        break;

                    case group_placeholderType:
                        view = inflater.inflate(R.layout.score_card_groupitem, viewGroup,false);
                        mViewHolder.parent_group_container = view.findViewById(R.id.parent_group_container);
                        mViewHolder.group_container = view.findViewById(R.id.group_container);
                        mViewHolder.team_name = view.findViewById(R.id.team_name);
                        mViewHolder.team_total = view.findViewById(R.id.team_total);
                        mViewHolder.dropDown = view.findViewById(R.id.drop_down);
                        break;

                }
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (GroupViewHolder) view.getTag();
            }

            ((ExpandableListView) viewGroup).expandGroup(i);
            if (getGroupType(i) == group_placeholderType) {
                // status tells whether a snapshot has arrived yet, so the placeholder
                // distinguishes a pending read from one that gave no first innings.
                if(status){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        mViewHolder.team_name.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }
                    mViewHolder.group_container.setBackgroundColor(Color.argb(0,0,0,0));
                    mViewHolder.team_name.setTextSize(20);
                    mViewHolder.team_name.setText("Scorecard not available");
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        mViewHolder.team_name.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }
                    mViewHolder.group_container.setBackgroundColor(Color.argb(0,0,0,0));
                    mViewHolder.team_name.setTextSize(20);
                    mViewHolder.team_name.setText("Loading");
                }
                // Resource 0 clears the arrow image.
                mViewHolder.dropDown.setImageResource(0);
            } else if (getGroupType(i) == group_scoreType) {
                // Guards the index into the four-slot array, since getGroupCount can return 5.
                if(i < innings.length) {
                    mViewHolder.team_name.setText(innings[i].team);
                    if(innings[i].total.equals("")){
                        mViewHolder.team_total.setText("");
                    }else {
                        mViewHolder.team_total.setText("Total: " + innings[i].total);
                    }
                    // No arrow when the group has no rows. Otherwise the arrow follows the
                    // expanded flag b, which stays true because the group is expanded above.
                    if(getChildrenCount(i)==0) {
                        mViewHolder.dropDown.setImageResource(0);
                    }
                    else {
                        if (b) {
                            mViewHolder.dropDown.setImageResource(android.R.drawable.arrow_up_float);
                        } else {
                            mViewHolder.dropDown.setImageResource(android.R.drawable.arrow_down_float);
                        }
                    }
                } else {
                    // The group after the fourth innings shows nothing, not a recycled view's text.
                    mViewHolder.team_name.setText("");
                    mViewHolder.team_total.setText("");
                    mViewHolder.dropDown.setImageResource(0);
                }
            }
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder mViewHolder1;
            int type = getChildType(groupPosition, childPosition);
            // A recycled view always comes from a row of the same type, because the list recycles
            // per getChildType, so the holder's fields match the layout.
            if (convertView == null) {
                mViewHolder1 = new ChildViewHolder();
                switch (type) {
                    case headingType:
                        convertView = inflater.inflate(R.layout.heading_score_card, parent,false);
                        mViewHolder1.heading = convertView.findViewById(R.id.scorecard_heading);
                        break;

                    case wicketListType:
                        convertView = inflater.inflate(R.layout.wicket_list_scorecard, parent, false);
                        mViewHolder1.player = convertView.findViewById(R.id.batsman_name_wicket);
                        mViewHolder1.fours_runs = convertView.findViewById(R.id.score_wicket);
                        mViewHolder1.runs_overs = convertView.findViewById(R.id.over_wicket);
                        mViewHolder1.player_container = (LinearLayout) convertView;
                        break;

                    case playerListType:
                        convertView = inflater.inflate(R.layout.player_list_scorecard, parent, false);
                        mViewHolder1.player = convertView.findViewById(R.id.player_name);
                        mViewHolder1.outstatus = convertView.findViewById(R.id.outstatus);
                        mViewHolder1.runs_overs = convertView.findViewById(R.id.runs_overs);
                        mViewHolder1.balls_maidens = convertView.findViewById(R.id.balls_maidens);
                        mViewHolder1.fours_runs = convertView.findViewById(R.id.fours_runs);
                        mViewHolder1.sixes_wickets = convertView.findViewById(R.id.sixes_wickets);
                        mViewHolder1.strikerate_economy = convertView.findViewById(R.id.strikerate_economy);
                        mViewHolder1.player_container = convertView.findViewById(R.id.player_container);
                        break;

                    case totalExtraType:
                        convertView = inflater.inflate(R.layout.extra_total_scorecard, parent, false);
                        mViewHolder1.extra_total_container = convertView.findViewById(R.id.extra_total_container);
                        mViewHolder1.container_name = convertView.findViewById(R.id.container_name);
                        mViewHolder1.value = convertView.findViewById(R.id.value);
                        break;
                    case yetToBatType:
                        convertView = inflater.inflate(R.layout.tobat_fow_scorecard, parent, false);
                        mViewHolder1.toBat_fow_container = convertView.findViewById(R.id.tobat_fow_container);
                        mViewHolder1.container_title = convertView.findViewById(R.id.container_title);
                        mViewHolder1.container_item = convertView.findViewById(R.id.container_item);
                        break;
                }
                convertView.setTag(mViewHolder1);
            } else
                mViewHolder1 = (ChildViewHolder) convertView.getTag();

            if(type == headingType){
                // Child 0 is always Batting and child B+3 is Bowling; the only other heading
                // position is B+W+4, so the last case is Fall Of Wickets.
                if(childPosition == 0)
                    mViewHolder1.heading.setText("Batting");
                else if(childPosition == innings[groupPosition].batsmen.size()+3)
                    mViewHolder1.heading.setText("Bowling");
                else
                    mViewHolder1.heading.setText("Fall Of Wickets");
            }
            else if(type == playerListType) {
                // Children 1..B are batsman entries at index childPosition-1, so child 1 shows the
                // column-heading row.
                if(childPosition<=innings[groupPosition].batsmen.size()) {
                    Batsman currentBatsman = innings[groupPosition].batsmen.get(childPosition - 1);
                    mViewHolder1.player.setText(currentBatsman.playerName);
                    mViewHolder1.runs_overs.setText(currentBatsman.run);
                    mViewHolder1.balls_maidens.setText(currentBatsman.balls);
                    mViewHolder1.fours_runs.setText(currentBatsman.fours);
                    mViewHolder1.sixes_wickets.setText(currentBatsman.sixes);
                    mViewHolder1.strikerate_economy.setText(currentBatsman.strikeRate);

                    //--------------------------status of batsman----------------------
                    if(currentBatsman.outstatus == ""){
                        mViewHolder1.outstatus.setVisibility(View.GONE);
                    }else {
                        mViewHolder1.outstatus.setVisibility(View.VISIBLE);
                        mViewHolder1.outstatus.setText(currentBatsman.outstatus);
                    }
                    // Index 0 is the heading row and gets its own color; later rows alternate,
                    // with even indexes taking one shade and odd indexes the other.
                    if(childPosition-1 == 0)
                        mViewHolder1.player_container.setBackgroundColor(Color.parseColor("#a2000000"));
                    else if((childPosition-1)%2==0) {
                        if(childPosition != 0)
                            mViewHolder1.player_container.setBackgroundColor(Color.parseColor("#40000000"));
                        else
                            mViewHolder1.player_container.setBackgroundColor(Color.parseColor("#70000000"));
                    }
                    else
                        mViewHolder1.player_container.setBackgroundColor(Color.parseColor("#70000000"));

                }
                else if(childPosition<=innings[groupPosition].batsmen.size() + innings[groupPosition].bowlers.size()+4){
                    // Bowler rows start at child B+4, so with B=3 child 7 reads bowler index 0,
                    // which is the heading row.
                    Bowler currentBowler = innings[groupPosition].bowlers.get(childPosition - (innings[groupPosition].batsmen.size()+4));
                    mViewHolder1.player.setText(currentBowler.bowlerName);
                    mViewHolder1.runs_overs.setText(currentBowler.overs);
                    mViewHolder1.balls_maidens.setText(currentBowler.maiden);
                    mViewHolder1.fours_runs.setText(currentBowler.run);
                    mViewHolder1.sixes_wickets.setText(currentBowler.wickets);
                    mViewHolder1.strikerate_economy.setText(currentBowler.economyRate);
                    // Bowler rows share the batsman layout, so the out-status line is hidden.
                    mViewHolder1.outstatus.setVisibility(View.GONE);
                    if(childPosition - (innings[groupPosition].batsmen.size()+4) == 0){
                        mViewHolder1.player_container.setBackgroundColor(Color.parseColor("#a2000000"));
                    }
                    else {
                        // childPosition-(B+2) is the bowler index plus 2, so this alternates on
                        // the index just as batsman rows do: index 1 takes the odd shade and index
                        // 2 the even one.
                        if (((childPosition) - (innings[groupPosition].batsmen.size() + 2)) % 2 == 0)
                            mViewHolder1.player_container.setBackgroundColor(Color.parseColor("#40000000"));
                        else
                            mViewHolder1.player_container.setBackgroundColor(Color.parseColor("#70000000"));
                    }
                }
            } else if(type == wicketListType){
                // Wicket entries start at child B+W+5, so with B=3 and W=2 child 10 reads index 0,
                // which is the heading row.
                int wicketIndex = childPosition - innings[groupPosition].bowlers.size() - innings[groupPosition].batsmen.size() - 5;
                WicketFall currentWktfall = innings[groupPosition].wicketFalls.get(wicketIndex);
                mViewHolder1.player.setText(currentWktfall.name);
                mViewHolder1.fours_runs.setText(currentWktfall.wktscore);
                mViewHolder1.runs_overs.setText(currentWktfall.over);
                if(wicketIndex == 0){
                    mViewHolder1.player_container.setBackgroundColor(Color.parseColor("#a2000000"));
                }else if(wicketIndex%2==0) {
                    mViewHolder1.player_container.setBackgroundColor(Color.parseColor("#40000000"));
                }
                else {
                    mViewHolder1.player_container.setBackgroundColor(Color.parseColor("#70000000"));
                }
            } else if (type == yetToBatType) {
                // The whole yet-to-bat row is hidden when parseData found no yet_to_bat value.
                if(innings[groupPosition].toBat.equals("")){
                    mViewHolder1.toBat_fow_container.setVisibility(View.GONE);
                }else{
                    mViewHolder1.toBat_fow_container.setVisibility(View.VISIBLE);
                }
                mViewHolder1.container_item.setText(innings[groupPosition].toBat);

            } else if(type == totalExtraType){
                // The totals row is hidden when no total was read; if only extras is empty, its
                // label is left blank instead.
                if(innings[groupPosition].total.equals("")) {
                    mViewHolder1.extra_total_container.setVisibility(View.GONE);
                }else {
                    mViewHolder1.extra_total_container.setVisibility(View.VISIBLE);
                    mViewHolder1.container_name.setText(innings[groupPosition].extra.equals("")? "":"Extras: "+innings[groupPosition].extra);
                    mViewHolder1.value.setText(innings[groupPosition].total.equals("")? "":"Total: "+ innings[groupPosition].total);
                }
            }
            return convertView;
        }

        @Override
        public int getGroupTypeCount() {
            return 2;
        }

        @Override
        public int getChildTypeCount() {
            return 5;
        }

        @Override
        public int getGroupType(int i) {
            if(i==0){
                if(innings[0].batsmen.size() == 0 || innings[0].team.length() == 0)
                    return group_placeholderType;
            }
            return group_scoreType;
        }

        /**
         * Checks heading positions first, then totals, yet to bat, wickets and finally players,
         * following the layout described at getChildrenCount; a position outside all those ranges
         * gets -1.
         */
        @Override
        public int getChildType(int i, int i1) {

            if(i1 == 0 || i1 == innings[i].batsmen.size() + 3 || i1 == innings[i].batsmen.size() + innings[i].bowlers.size() + 4){
                return headingType;
            }
            else if(i1==innings[i].batsmen.size()+2){
                return yetToBatType;
            }
            else if(i1==innings[i].batsmen.size()+1)
                return totalExtraType;
            else if(i1>innings[i].batsmen.size() + innings[i].bowlers.size() + 4) {
                return wicketListType;
            }
            else if((i1 > 0 && i1 <= innings[i].batsmen.size()) || (i1 > innings[i].batsmen.size() + 3 && i1 <= innings[i].batsmen.size() + innings[i].bowlers.size() + 3)) {
                return playerListType;
            }
            return -1;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return false;
        }

        /**
         * Caches the views found when a group row is inflated, so a recycled row skips
         * findViewById; getGroupView fills team_name, team_total, dropDown and group_container.
         */
        public class GroupViewHolder {
            RelativeLayout group_container,parent_group_container;
            TextView nativeHeadline;
            TextView nativeBody;
            ImageView nativeImage;
            TextView nativeActionCall;
            TextView team_name;
            TextView team_total;
            ImageView dropDown;
        }

        /**
         * One holder type serves all five child layouts. Each layout fills only its own fields,
         * and the others stay null, so a field may be read only for the type that set it.
         */
        public class ChildViewHolder {
            TextView balls_maidens,fours_runs,sixes_wickets,strikerate_economy, value, player, runs_overs, outstatus;
            TextView heading,container_title,container_item,container_name;
            LinearLayout extra_total_container,toBat_fow_container;
            LinearLayout player_container;
        }
    }
}
