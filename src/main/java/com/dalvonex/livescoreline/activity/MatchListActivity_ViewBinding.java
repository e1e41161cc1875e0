/*
 * Connects MatchListActivity's recyclerview and swipeRefreshLayout fields to the views with ids
 * listviewMatches and pullToRefresh, using ButterKnife's Utils.findRequiredViewAsType. The
 * one-argument constructor searches the window's decor view.
 */
package com.dalvonex.livescoreline.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.livescoreline.R;

public class MatchListActivity_ViewBinding implements Unbinder {
    private MatchListActivity target;

    public MatchListActivity_ViewBinding(MatchListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MatchListActivity_ViewBinding(MatchListActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.listviewMatches, "field 'recyclerview'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MatchListActivity target = this.target;
        // The first unbind clears the target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
