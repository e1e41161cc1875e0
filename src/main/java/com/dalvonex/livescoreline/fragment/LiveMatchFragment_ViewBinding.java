/*
 * Connects a LiveMatchFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id inside the given root and stores it in the matching fragment field, and
 * unbind later sets all of those fields back to null. The target is kept in a field so that unbind
 * can reach it and can detect a second call. Construction must happen after the layout is
 * inflated, and unbind may run only once per instance; after it, every bound field of the fragment
 * stays null until a new binding is made.
 */
package com.dalvonex.livescoreline.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.livescoreline.R;

/**
 * Writes the fragment's fields directly rather than through setters, so every bound field must be
 * visible from this package.
 */
public class LiveMatchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, then null; unbind treats that null as the sign that
   * the bindings are already gone.
   */
  private LiveMatchFragment target;

  /**
   * Each lookup searches source and its descendants by id, so source must be the root of the
   * layout that holds all of these ids. Lookups run in order, and the first absent or wrongly
   * typed view stops construction with an exception; fields bound before it stay set and the rest
   * are left untouched.
   */
  public LiveMatchFragment_ViewBinding(LiveMatchFragment target, View source) {
    this.target = target;

    // The quoted text appears only in the error message when a view is missing or of the wrong
    // type. Field name and id need not match, as with matchTitle from match_title and tvComment
    // from comment, so renaming a layout id means changing the id here, not the text.
    target.matchTitle = Utils.findRequiredViewAsType(source, R.id.match_title, "field 'matchTitle'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'tvComment'", TextView.class);
    // Team one, team two and the draw each bind the same group in the same order: a rate view, a
    // left and a right value, then an enclosing layout.
    target.rateTeam = Utils.findRequiredViewAsType(source, R.id.rateTeam, "field 'rateTeam'", TextView.class);
    target.bhavLeft = Utils.findRequiredViewAsType(source, R.id.bhavLeft, "field 'bhavLeft'", TextView.class);
    target.bhavRight = Utils.findRequiredViewAsType(source, R.id.bhavRight, "field 'bhavRight'", TextView.class);
    // The three enclosing layouts use the untyped lookup, so they are only checked to exist, not
    // to be of any layout class, and they come back as plain View.
    target.bhavLayout = Utils.findRequiredView(source, R.id.bhavLayout, "field 'bhavLayout'");
    target.rateTeam2 = Utils.findRequiredViewAsType(source, R.id.rateTeam2, "field 'rateTeam2'", TextView.class);
    target.bhavTeam2Left = Utils.findRequiredViewAsType(source, R.id.bhavTeam2Left, "field 'bhavTeam2Left'", TextView.class);
    target.bhavTeam2Right = Utils.findRequiredViewAsType(source, R.id.bhavTeam2Right, "field 'bhavTeam2Right'", TextView.class);
    target.bhavTeam2Layout = Utils.findRequiredView(source, R.id.bhavTeam2Layout, "field 'bhavTeam2Layout'");
    target.rateDraw = Utils.findRequiredViewAsType(source, R.id.rateDraw, "field 'rateDraw'", TextView.class);
    target.bhavDrawLeft = Utils.findRequiredViewAsType(source, R.id.bhavDrawLeft, "field 'bhavDrawLeft'", TextView.class);
    target.bhavDrawRight = Utils.findRequiredViewAsType(source, R.id.bhavDrawRight, "field 'bhavDrawRight'", TextView.class);
    target.bhavDrawLayout = Utils.findRequiredView(source, R.id.bhavDrawLayout, "field 'bhavDrawLayout'");
    // The session group binds its over count, label row, left and right values, pass values and
    // extra open, min and max values, then overLayout and wrapperSessionBhav.
    target.sessionOvers = Utils.findRequiredViewAsType(source, R.id.session_overs, "field 'sessionOvers'", TextView.class);
    target.sessionLabels = Utils.findRequiredViewAsType(source, R.id.sessionLabels, "field 'sessionLabels'", LinearLayout.class);
    target.sessionLeft = Utils.findRequiredViewAsType(source, R.id.sessionLeft, "field 'sessionLeft'", TextView.class);
    target.overRight = Utils.findRequiredViewAsType(source, R.id.overRight, "field 'overRight'", TextView.class);
    target.sessionPassLeft = Utils.findRequiredViewAsType(source, R.id.sessionPassLeft, "field 'sessionPassLeft'", TextView.class);
    target.sessionPassRight = Utils.findRequiredViewAsType(source, R.id.sessionPassRight, "field 'sessionPassRight'", TextView.class);
    target.sessionContent = Utils.findRequiredViewAsType(source, R.id.sessionContent, "field 'sessionContent'", LinearLayout.class);
    target.sessionExtraOpen = Utils.findRequiredViewAsType(source, R.id.sessionExtraOpen, "field 'sessionExtraOpen'", TextView.class);
    target.sessionExtraMin = Utils.findRequiredViewAsType(source, R.id.sessionExtraMin, "field 'sessionExtraMin'", TextView.class);
    target.sessionExtraMax = Utils.findRequiredViewAsType(source, R.id.sessionExtraMax, "field 'sessionExtraMax'", TextView.class);
    target.overLayout = Utils.findRequiredViewAsType(source, R.id.overLayout, "field 'overLayout'", RelativeLayout.class);
    target.wrapperSessionBhav = Utils.findRequiredViewAsType(source, R.id.wrapperSessionBhav, "field 'wrapperSessionBhav'", LinearLayout.class);
    target.ball = Utils.findRequiredViewAsType(source, R.id.ball, "field 'ball'", TextView.class);
    target.scorelabel = Utils.findRequiredViewAsType(source, R.id.scorelabel, "field 'scorelabel'", TextView.class);
    // Several fields carry a tv or tv_ prefix that their ids lack, such as tvScore from score and
    // tv_powerPlay from powerPlay, so a search for a view should use the id rather than the field
    // name.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'tvScore'", TextView.class);
    target.tv_powerPlay = Utils.findRequiredViewAsType(source, R.id.powerPlay, "field 'tv_powerPlay'", TextView.class);
    target.overs = Utils.findRequiredViewAsType(source, R.id.overs, "field 'overs'", TextView.class);
    target.crrLabel = Utils.findRequiredViewAsType(source, R.id.crrLabel, "field 'crrLabel'", TextView.class);
    target.crr = Utils.findRequiredViewAsType(source, R.id.crr, "field 'crr'", TextView.class);
    target.overRunsLayout = Utils.findRequiredViewAsType(source, R.id.overRunsLayout, "field 'overRunsLayout'", RelativeLayout.class);
    target.ballLayout = Utils.findRequiredViewAsType(source, R.id.ballLayout, "field 'ballLayout'", LinearLayout.class);
    target.need = Utils.findRequiredViewAsType(source, R.id.need, "field 'need'", TextView.class);
    target.rrrText = Utils.findRequiredViewAsType(source, R.id.rrrText, "field 'rrrText'", TextView.class);
    target.rr = Utils.findRequiredViewAsType(source, R.id.rr, "field 'rr'", TextView.class);
    target.rrLayout = Utils.findRequiredViewAsType(source, R.id.rrLayout, "field 'rrLayout'", LinearLayout.class);
    target.runNeedLayout = Utils.findRequiredViewAsType(source, R.id.runNeedLayout, "field 'runNeedLayout'", LinearLayout.class);
    target.lastWicketText = Utils.findRequiredViewAsType(source, R.id.lastWicketText, "field 'lastWicketText'", TextView.class);
    target.tv_lastWicket = Utils.findRequiredViewAsType(source, R.id.lastWicket, "field 'tv_lastWicket'", TextView.class);
    // RRLayout and rrLayout are two separate fields bound to two ids that differ only in case, so
    // the exact capitalisation must be kept on both sides.
    target.RRLayout = Utils.findRequiredViewAsType(source, R.id.RRLayout, "field 'RRLayout'", LinearLayout.class);
    target.batsmanText = Utils.findRequiredViewAsType(source, R.id.batsmanText, "field 'batsmanText'", TextView.class);
    target.runText = Utils.findRequiredViewAsType(source, R.id.runText, "field 'runText'", TextView.class);
    target.ballsText = Utils.findRequiredViewAsType(source, R.id.ballsText, "field 'ballsText'", TextView.class);
    target.fourText = Utils.findRequiredViewAsType(source, R.id.fourText, "field 'fourText'", TextView.class);
    target.sixText = Utils.findRequiredViewAsType(source, R.id.sixText, "field 'sixText'", TextView.class);
    target.srText = Utils.findRequiredViewAsType(source, R.id.srText, "field 'srText'", TextView.class);
    // Each batsman row binds six views in the same order as the header row above: name, runs,
    // balls, fours, sixes and sr, first for player1 and then for player2.
    target.tv_player1 = Utils.findRequiredViewAsType(source, R.id.player1, "field 'tv_player1'", TextView.class);
    target.player1Run = Utils.findRequiredViewAsType(source, R.id.player1_run, "field 'player1Run'", TextView.class);
    target.player1Balls = Utils.findRequiredViewAsType(source, R.id.player1_balls, "field 'player1Balls'", TextView.class);
    target.player1Four = Utils.findRequiredViewAsType(source, R.id.player1_four, "field 'player1Four'", TextView.class);
    target.player1Six = Utils.findRequiredViewAsType(source, R.id.player1_six, "field 'player1Six'", TextView.class);
    target.player1Sr = Utils.findRequiredViewAsType(source, R.id.player1_sr, "field 'player1Sr'", TextView.class);
    target.tv_player2 = Utils.findRequiredViewAsType(source, R.id.player2, "field 'tv_player2'", TextView.class);
    target.player2Run = Utils.findRequiredViewAsType(source, R.id.player2_run, "field 'player2Run'", TextView.class);
    target.player2Balls = Utils.findRequiredViewAsType(source, R.id.player2_balls, "field 'player2Balls'", TextView.class);
    target.player2Four = Utils.findRequiredViewAsType(source, R.id.player2_four, "field 'player2Four'", TextView.class);
    target.player2Six = Utils.findRequiredViewAsType(source, R.id.player2_six, "field 'player2Six'", TextView.class);
    target.player2Sr = Utils.findRequiredViewAsType(source, R.id.player2_sr, "field 'player2Sr'", TextView.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", LinearLayout.class);
    target.bowling = Utils.findRequiredViewAsType(source, R.id.bowling, "field 'bowling'", RelativeLayout.class);
    target.thisOverTag = Utils.findRequiredViewAsType(source, R.id.thisOverTag, "field 'thisOverTag'", TextView.class);
    target.tvBowler = Utils.findRequiredViewAsType(source, R.id.bowler, "field 'tvBowler'", TextView.class);
    target.recentText = Utils.findRequiredViewAsType(source, R.id.recentText, "field 'recentText'", TextView.class);
    target.thisover = Utils.findRequiredViewAsType(source, R.id.thisover, "field 'thisover'", TextView.class);
    target.recentLayout = Utils.findRequiredViewAsType(source, R.id.recentLayout, "field 'recentLayout'", LinearLayout.class);
    target.bowlerLayout = Utils.findRequiredViewAsType(source, R.id.bowlerLayout, "field 'bowlerLayout'", LinearLayout.class);
    target.tv_comment2 = Utils.findRequiredViewAsType(source, R.id.comment2, "field 'tv_comment2'", TextView.class);
    target.comment2Layout = Utils.findRequiredViewAsType(source, R.id.comment2_layout, "field 'comment2Layout'", RelativeLayout.class);
    target.ballUpdateSpeech = Utils.findRequiredViewAsType(source, R.id.ballUpdateSpeech, "field 'ballUpdateSpeech'", TextView.class);
    // The two speech switches are typed as Switch and langToggle as ToggleButton, so swapping any
    // of them for another widget class in the layout makes its lookup throw.
    target.ballUpdateSpeechSwitch = Utils.findRequiredViewAsType(source, R.id.ballUpdateSpeechSwitch, "field 'ballUpdateSpeechSwitch'", Switch.class);
    target.sessionSpeech = Utils.findRequiredViewAsType(source, R.id.sessionSpeech, "field 'sessionSpeech'", TextView.class);
    target.sessionUpdateSpeechSwitch = Utils.findRequiredViewAsType(source, R.id.sessionUpdateSpeechSwitch, "field 'sessionUpdateSpeechSwitch'", Switch.class);
    target.langToggle = Utils.findRequiredViewAsType(source, R.id.langToggle, "field 'langToggle'", ToggleButton.class);
    target.speechLanguage = Utils.findRequiredViewAsType(source, R.id.speechLanguage, "field 'speechLanguage'", TextView.class);
    // Bound last, so when any earlier lookup fails this field is never set.
    target.scoreBoardLayout = Utils.findRequiredViewAsType(source, R.id.score_board_layout, "field 'scoreBoardLayout'", RelativeLayout.class);
  }

  /**
   * Lets the fragment drop its view references once its view hierarchy is gone; any fragment code
   * that can still run afterwards must check these fields for null.
   */
  @Override
  public void unbind() {
    LiveMatchFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset; the local copy keeps the fragment reachable for the
    // nulling below.
    this.target = null;

    // Every field set in the constructor is reset here, including the three untyped layouts; a
    // field added to the constructor must also be added to this list, or it keeps its view after
    // unbind.
    target.matchTitle = null;
    target.tvComment = null;
    target.rateTeam = null;
    target.bhavLeft = null;
    target.bhavRight = null;
    target.bhavLayout = null;
    target.rateTeam2 = null;
    target.bhavTeam2Left = null;
    target.bhavTeam2Right = null;
    target.bhavTeam2Layout = null;
    target.rateDraw = null;
    target.bhavDrawLeft = null;
    target.bhavDrawRight = null;
    target.bhavDrawLayout = null;
    target.sessionOvers = null;
    target.sessionLabels = null;
    target.sessionLeft = null;
    target.overRight = null;
    target.sessionPassLeft = null;
    target.sessionPassRight = null;
    target.sessionContent = null;
    target.sessionExtraOpen = null;
    target.sessionExtraMin = null;
    target.sessionExtraMax = null;
    target.overLayout = null;
    target.wrapperSessionBhav = null;
    target.ball = null;
    target.scorelabel = null;
    target.tvScore = null;
    target.tv_powerPlay = null;
    target.overs = null;
    target.crrLabel = null;
    target.crr = null;
    target.overRunsLayout = null;
    target.ballLayout = null;
    target.need = null;
    target.rrrText = null;
    target.rr = null;
    target.rrLayout = null;
    target.runNeedLayout = null;
    target.lastWicketText = null;
    target.tv_lastWicket = null;
    target.RRLayout = null;
    target.batsmanText = null;
    target.runText = null;
    target.ballsText = null;
    target.fourText = null;
    target.sixText = null;
    target.srText = null;
    target.tv_player1 = null;
    target.player1Run = null;
    target.player1Balls = null;
    target.player1Four = null;
    target.player1Six = null;
    target.player1Sr = null;
    target.tv_player2 = null;
    target.player2Run = null;
    target.player2Balls = null;
    target.player2Four = null;
    target.player2Six = null;
    target.player2Sr = null;
    target.playerLayout = null;
    target.bowling = null;
    target.thisOverTag = null;
    target.tvBowler = null;
    target.recentText = null;
    target.thisover = null;
    target.recentLayout = null;
    target.bowlerLayout = null;
    target.tv_comment2 = null;
    target.comment2Layout = null;
    target.ballUpdateSpeech = null;
    target.ballUpdateSpeechSwitch = null;
    target.sessionSpeech = null;
    target.sessionUpdateSpeechSwitch = null;
    target.langToggle = null;
    target.speechLanguage = null;
    target.scoreBoardLayout = null;
  }
}
