/*
 * Shows the list of live matches and keeps it current by polling while the fragment is resumed.
 * onResume starts a repeating task on a Handler that fetches right away and then every seven
 * seconds until onPause or onDestroy removes it. Each response is a JSON object keyed by match,
 * and each entry becomes a LiveMatchModel. Innings fields are swapped when inning is 2, entries
 * with an empty date are dropped, and the adapter is then refreshed. The refresh spinner turns on
 * when polling starts and off after each fetch.
 */
package com.dalvonex.livescoreline.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.adapter.MatchListAdapter;
import com.dalvonex.livescoreline.model.LiveMatchModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchListFragment extends BaseFragment {


    private String TAG = MatchListFragment.class.getName();
    /**
     * Rebuilt from scratch on every successful response, so entries from earlier polls never carry
     * over.
     */
    private ArrayList<LiveMatchModel> liveMatchArrayList;

    @BindView(R.id.listviewMatches)
    RecyclerView recyclerview;

    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created on the first non-empty response and reused after that; stays null while every
     * response is empty.
     */
    private MatchListAdapter adapter;
    Unbinder unbinder;

    private Handler handler;
    /**
     * One instance shared by the posting and the removeCallbacks calls, which is what lets onPause
     * and onDestroy cancel it.
     */
    private Runnable runnable = new MatchPollRunnable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_match_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerview.setHasFixedSize(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    public void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        // The Handler is made on the thread running onResume, the main thread, so the task runs
        // there; the first fetch starts after 10 ms.
        handler = new Handler();
        handler.postDelayed(runnable, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }


    class MatchPollRunnable implements Runnable {

        @Override
        public void run() {
            getMatchList();
            // Reposts itself through the current handler field, so the next fetch starts 7000 ms
            // after this one was queued, not after its answer arrives.
            handler.postDelayed(this, 7000L);
        }
    }

    /**
     * Fetches live matches and stops the refresh spinner on every path: no network, a response, or
     * a failure, unless the view is gone by then.
     */
    public void getMatchList() {
        // With no network no request is made, but the task keeps repeating, so fetching resumes by
        // itself once the network returns.
        if(!activity.isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(false);
            return ;
        }
        activity.getService().getLiveMatches().enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The views are unbound once onDestroyView has run; a late answer then has
                // nothing to show.
                if (swipeRefreshLayout == null) {
                    return;
                }
                if (response.isSuccessful() ) {
                    try {
                        liveMatchArrayList = new ArrayList<>();
                        Gson gson = new Gson();

                        // The body arrives as a generic object, so it is written back to JSON text
                        // and parsed as a JSONObject to walk its keys; each value is then read
                        // again by Gson into a model.
                        JSONObject jObject = new JSONObject(gson.toJson(response.body()));
                        Log.e(TAG,"Number of matches received: "+ jObject.toString());
                        for (Iterator<String> iter = jObject.keys(); iter.hasNext(); ) {
                            String key = iter.next();
                            // A value that is not a JSON object throws here; the catch then skips
                            // the rest of this response, including the adapter refresh, but the
                            // spinner is still stopped.
                            JSONObject matchObject = jObject.getJSONObject(key);
                            LiveMatchModel matchModel = new Gson().fromJson(matchObject.toString(), LiveMatchModel.class);
                            // For inning 2 each of the three pairs is swapped: for example, score
                            // "150" with score2 80 becomes score "80" and score2 "150", and
                            // ballsdone 120 with ballsdone2 30 becomes 30 and 120.
                            if (matchModel.inning == 2) {
                                int temp = matchModel.ballsdone;
                                matchModel.ballsdone = matchModel.ballsdone2;
                                matchModel.ballsdone2 = temp;

                                String temp_score = matchModel.score.trim();
                                matchModel.score = String.valueOf(matchModel.score2);
                                matchModel.score2 = temp_score;

                                String wic = matchModel.wicket.trim();
                                matchModel.wicket = String.valueOf(matchModel.wicket2);
                                matchModel.wicket2 = wic;
                            }
                            // The key is set before the date check, and entries with a null or
                            // empty date are left out of the list.
                            matchModel.key = key;
                            if(TextUtils.isEmpty(matchModel.date))
                                continue;
                            liveMatchArrayList.add(matchModel);
                        }
                        // An empty result leaves the adapter and recycler view as they were, so
                        // the matches shown before stay on screen.
                        if(liveMatchArrayList!= null && liveMatchArrayList.size() > 0) {
                            if(adapter == null)
                                adapter = new MatchListAdapter(activity);
                            adapter.doRefresh();
                            if(recyclerview.getAdapter() == null)
                                recyclerview.setAdapter(adapter);
                        }
                        Log.e("Array Size",""+liveMatchArrayList.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG,t.toString());
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the callbacks above check swipeRefreshLayout for null because a
        // request may still answer after this.
        unbinder.unbind();
    }

}
