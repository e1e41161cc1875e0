/*
 * Connects the views of one KhaiLagaiAdapter.ViewHolder row to its fields. The constructor finds
 * each view in the row by id, casts it and stores it in the matching holder field. unbind later
 * sets every one of those fields back to null. The class is in the holder's package, so it can
 * assign the holder's package-private fields directly.
 */
package com.dalvonex.livescoreline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.livescoreline.R;

public class KhaiLagaiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KhaiLagaiAdapter.ViewHolder target;

  public KhaiLagaiAdapter$ViewHolder_ViewBinding(KhaiLagaiAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup reports an error that names the field in its description string if the id is
    // absent or the view has another type. A row layout therefore has to contain all ten ids with
    // the right view types.
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvKhailagai = Utils.findRequiredViewAsType(source, R.id.tv_khailagai, "field 'tvKhailagai'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvTeam1amount = Utils.findRequiredViewAsType(source, R.id.tv_team1amount, "field 'tvTeam1amount'", TextView.class);
    target.tvTeam2amount = Utils.findRequiredViewAsType(source, R.id.tv_team2amount, "field 'tvTeam2amount'", TextView.class);
    target.tvTeamname1 = Utils.findRequiredViewAsType(source, R.id.tv_teamname1, "field 'tvTeamname1'", TextView.class);
    target.tvTeamname2 = Utils.findRequiredViewAsType(source, R.id.tv_teamname2, "field 'tvTeamname2'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.tvPlayername = Utils.findRequiredViewAsType(source, R.id.tv_playername, "field 'tvPlayername'", TextView.class);
  }

  @Override
  public void unbind() {
    KhaiLagaiAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRate = null;
    target.tvAmount = null;
    target.tvKhailagai = null;
    target.tvTeam = null;
    target.tvTeam1amount = null;
    target.tvTeam2amount = null;
    target.tvTeamname1 = null;
    target.tvTeamname2 = null;
    target.delete = null;
    target.tvPlayername = null;
  }
}
