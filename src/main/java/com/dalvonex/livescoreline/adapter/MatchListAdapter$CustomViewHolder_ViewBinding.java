/*
 * Connects a MatchListAdapter.CustomViewHolder's view fields to the views inside one inflated row,
 * and later releases them. The constructor looks up each view by its resource id under the source
 * view and stores it, cast to the field's declared type, in the holder. unbind sets every one of
 * those fields and the stored target back to null. The two steps are meant to run once each, in
 * that order.
 */
package com.dalvonex.livescoreline.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.livescoreline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It stays set from construction until unbind, and
   * null afterwards means the bindings were already cleared.
   */
  private MatchListAdapter.CustomViewHolder target;

  public MatchListAdapter$CustomViewHolder_ViewBinding(MatchListAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given class under source. The quoted field description
    // is used in the error raised when the id is missing or the view has another type, so a
    // changed layout fails here rather than later in onBindViewHolder.
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    target.imgFlag1 = Utils.findRequiredViewAsType(source, R.id.img_flag1, "field 'imgFlag1'", CircleImageView.class);
    target.tvTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_team1, "field 'tvTeam1'", TextView.class);
    target.tvScoreWk1 = Utils.findRequiredViewAsType(source, R.id.tv_score_wk1, "field 'tvScoreWk1'", TextView.class);
    target.tvOver1 = Utils.findRequiredViewAsType(source, R.id.tv_over1, "field 'tvOver1'", TextView.class);
    target.matchNum = Utils.findRequiredViewAsType(source, R.id.match_num, "field 'matchNum'", TextView.class);
    target.matchStatus = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'matchStatus'", TextView.class);
    target.tvRate1 = Utils.findRequiredViewAsType(source, R.id.tv_rate1, "field 'tvRate1'", TextView.class);
    target.tvRate2 = Utils.findRequiredViewAsType(source, R.id.tv_rate2, "field 'tvRate2'", TextView.class);
    target.llRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    target.tvRateTeam = Utils.findRequiredViewAsType(source, R.id.tv_rate_team, "field 'tvRateTeam'", TextView.class);
    target.tvTeam2 = Utils.findRequiredViewAsType(source, R.id.tv_team2, "field 'tvTeam2'", TextView.class);
    target.tvScoreWk2 = Utils.findRequiredViewAsType(source, R.id.tv_score_wk2, "field 'tvScoreWk2'", TextView.class);
    target.tvOver2 = Utils.findRequiredViewAsType(source, R.id.tv_over2, "field 'tvOver2'", TextView.class);
    target.imgFlag2 = Utils.findRequiredViewAsType(source, R.id.img_flag2, "field 'imgFlag2'", CircleImageView.class);
    target.tvBottomComment = Utils.findRequiredViewAsType(source, R.id.tv_bottom_comment, "field 'tvBottomComment'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchListAdapter.CustomViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so unbind works once and any second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardview = null;
    target.tvSeriesName = null;
    target.imgFlag1 = null;
    target.tvTeam1 = null;
    target.tvScoreWk1 = null;
    target.tvOver1 = null;
    target.matchNum = null;
    target.matchStatus = null;
    target.tvRate1 = null;
    target.tvRate2 = null;
    target.llRate = null;
    target.tvRateTeam = null;
    target.tvTeam2 = null;
    target.tvScoreWk2 = null;
    target.tvOver2 = null;
    target.imgFlag2 = null;
    target.tvBottomComment = null;
  }
}
