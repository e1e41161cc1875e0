/*
 * Binds the match list's recycler view and refresh layout into a MatchListFragment by id, failing
 * with an exception if either is missing or of the wrong type; unbind sets both back to null.
 */
package com.dalvonex.livescoreline.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.livescoreline.R;

public class MatchListFragment_ViewBinding implements Unbinder {
  private MatchListFragment target;

  public MatchListFragment_ViewBinding(MatchListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.listviewMatches, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MatchListFragment target = this.target;
    // Rejects a repeated unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
