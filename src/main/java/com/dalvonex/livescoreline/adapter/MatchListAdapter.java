/*
 * Shows a list of cricket matches as cards in a RecyclerView, one row per LiveMatchDetails.
 * doRefresh points the adapter at StaticHelper's shared list and redraws, and until it is called
 * getItemCount reports zero rows. onBindViewHolder chooses between a limited-overs layout (type
 * "0") and an innings-by-innings layout. In each it sets the card colour and label from status
 * "0", "1" or any other value, and fills scores and overs. When the row's comment is blank, it
 * builds a result or lead/trail line from parsed numbers, using getScore and getDeclared to read
 * innings strings. Tapping a row opens HomeActivity with the match key, type and team names.
 */
package com.dalvonex.livescoreline.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.StaticHelper;
import com.dalvonex.livescoreline.activity.HomeActivity;
import com.dalvonex.livescoreline.model.LiveMatchDetails;
import com.dalvonex.livescoreline.model.LiveMatchModel;
import com.dalvonex.livescoreline.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads, colour lookups and starting HomeActivity from a row tap.
     */
    private Context context;
    private ArrayList<LiveMatchModel> mData;
    /**
     * Stays null until doRefresh, which stores the same list object held by StaticHelper. Later
     * changes to that list reach the screen only after the adapter is notified again.
     */
    private ArrayList<LiveMatchDetails> liveMatchDetailsArrayList;

    public MatchListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView attaches
        // the row itself.
        return new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_matches, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever returns CustomViewHolder, so this check passes for every
        // row.
        if (holder instanceof CustomViewHolder) {
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            // position indexes the shared list. If that list shrinks without a notify call, get
            // throws IndexOutOfBoundsException.
            final LiveMatchDetails liveMatchDetails = liveMatchDetailsArrayList.get(position);

            // Glide.with(context) ties both flag loads to that context's lifecycle and fills the
            // image views when each load completes.
            Glide.with(context).load(liveMatchDetails.getFlag1()).into(customViewHolder.imgFlag1);
            Glide.with(context).load(liveMatchDetails.getFlag2()).into(customViewHolder.imgFlag2);
            customViewHolder.matchNum.setText(liveMatchDetails.getMatch_number());
            SpannableStringBuilder str = new SpannableStringBuilder(liveMatchDetails.getSeries_name());
            // The bold span covers the whole series name. An empty name gives a zero-length span.
            str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            customViewHolder.tvSeriesName.setText(str);

            // Type is trimmed before it is compared, but status, inning and who are compared
            // untrimmed below, so those must be exactly "0", "1" and so on.
            if (liveMatchDetails.getType().trim().equals("0")) {

                //rates
                customViewHolder.tvBottomComment.setText(liveMatchDetails.getComment());
                // isEmpty is checked first so parseDouble never sees an empty rate. Both rates
                // must also be non-zero. A non-numeric rate throws NumberFormatException. When the
                // check fails, llRate is hidden, so a recycled row shows no earlier match's rates.
                if (!TextUtils.isEmpty(liveMatchDetails.getRate()) && !TextUtils.isEmpty(liveMatchDetails.getRate2()) && Double.parseDouble(liveMatchDetails.getRate()) != 0
                        && Double.parseDouble(liveMatchDetails.getRate2()) != 0) {
                    customViewHolder.tvRate1.setText(liveMatchDetails.getRate());
                    customViewHolder.tvRate2.setText(liveMatchDetails.getRate2());
                    customViewHolder.tvRateTeam.setText(liveMatchDetails.getRate_team());
                    customViewHolder.llRate.setVisibility(View.VISIBLE);
                } else {
                    customViewHolder.llRate.setVisibility(View.GONE);
                }

                // For an upcoming match the score views are hidden and the over views are reused
                // to show the two team names.
                if (liveMatchDetails.getStatus().equals("0")) {
                    customViewHolder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_dull));
                    customViewHolder.matchStatus.setText("Upcoming");

                    customViewHolder.tvScoreWk1.setVisibility(View.GONE);
                    customViewHolder.tvScoreWk2.setVisibility(View.GONE);
                    customViewHolder.tvOver1.setText(liveMatchDetails.getTeam1());
                    customViewHolder.tvOver2.setText(liveMatchDetails.getTeam2());
                } else {
                    // Status "1" gets the bright card and "Live". Every other non-zero status is
                    // shown as "Result".
                    if (liveMatchDetails.getStatus().equals("1")) {
                        customViewHolder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_bright));
                        customViewHolder.matchStatus.setText("Live");

                    } else {
                        customViewHolder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_dull));
                        customViewHolder.matchStatus.setText("Result");
                    }
                    // The score views are made visible again because a recycled row may have
                    // hidden them for an upcoming match.
                    customViewHolder.tvScoreWk1.setVisibility(View.VISIBLE);
                    customViewHolder.tvScoreWk2.setVisibility(View.VISIBLE);

                    // Inning "1" means only the first side has batted. Its score gets a star
                    // unless wickets read "10", so score "145" with wicket "3" shows "145/3*".
                    if (liveMatchDetails.getInning().equals("1")) {
                        customViewHolder.tvScoreWk1.setText(liveMatchDetails.getScore() + "/" + liveMatchDetails.getWicket() + (!liveMatchDetails.getWicket().trim().equals("10") ? "*" : ""));
                        customViewHolder.tvScoreWk2.setText("- / -");
                        // ballsdone must be a plain integer string, or Integer.parseInt throws
                        // NumberFormatException and the bind fails.
                        customViewHolder.tvOver1.setText(Utils.ballsToOver(Integer.parseInt(liveMatchDetails.getBallsdone()))
                                + " OVERS");
                        customViewHolder.tvOver2.setText("Yet to bat");
                    } else {
                        customViewHolder.tvScoreWk1.setText(liveMatchDetails.getScore() + "/" + liveMatchDetails.getWicket());
                        // In the second innings the first side's score has no star. The chasing
                        // side's score gets one unless wicket2 reads "10".
                        customViewHolder.tvScoreWk2.setText(liveMatchDetails.getScore2() + "/" + liveMatchDetails.getWicket2() + (liveMatchDetails.getWicket2().trim().equals("10") ? "" : "*"));

                        customViewHolder.tvOver1.setText(Utils.ballsToOver(Integer.parseInt(liveMatchDetails.getBallsdone()))
                                + " OVERS");
                        customViewHolder.tvOver2.setText(Utils.ballsToOver(Integer.parseInt(liveMatchDetails.getBallsdone2()))
                                + " OVERS");

                        // With total_balls 300 and ballsdone2 240, ballsLeft is 60. With target
                        // 200 and score2 150, runMargin is 49, which is one less than the runs
                        // still needed.
                        int ballsLeft = Integer.parseInt(liveMatchDetails.getTotal_balls()) - Integer.parseInt(liveMatchDetails.getBallsdone2());
                        int runMargin = Integer.parseInt(liveMatchDetails.getTarget()) - Integer.parseInt(liveMatchDetails.getScore2()) - 1;

                        // A generated line is written only when the comment is blank. Otherwise
                        // the comment set at the top of this branch stays.
                        if (liveMatchDetails.getComment().trim().equals("")) {
                            // While not finished (status other than "2") and score2 is at most
                            // target minus one, the line reads "runs needed". In the example above
                            // it shows "50 runs needed in 60 balls".
                            if (!liveMatchDetails.getStatus().equals("2") && runMargin >= 0) {
                                customViewHolder.tvBottomComment.setText((runMargin + 1) + " runs needed in " + ballsLeft + " balls");
                            } else {
                                // This branch also runs for a live match whose score2 has reached
                                // the target. With target 200 and score2 180 all out, runMargin 19
                                // gives "won by 19 runs". Score2 199 gives runMargin 0, a tie.
                                // Score2 of 200 or more gives a win by 10 minus wicket2 wickets.
                                // Any other case leaves the blank comment in place.
                                int wicketsLeft = 10 - Integer.parseInt(liveMatchDetails.getWicket2());
                                if (runMargin > 0 && (wicketsLeft == 0 || ballsLeft == 0)) {
                                    customViewHolder.tvBottomComment.setText(liveMatchDetails.getTeam1() + " won by " + runMargin + " runs");
                                } else if (runMargin == 0 && (wicketsLeft == 0 || ballsLeft == 0)) {
                                    customViewHolder.tvBottomComment.setText("Match tied");
                                } else if (runMargin < 0) {
                                    customViewHolder.tvBottomComment.setText(liveMatchDetails.getTeam2() + " won by " + wicketsLeft + " wickets");
                                }

                            }
                        }
                    }

                }
            } else {

                //test
                customViewHolder.tvRate1.setText("");
                customViewHolder.tvRate2.setText("");
                customViewHolder.tvRateTeam.setText("");
                // Rates never apply to this layout, so they are cleared. INVISIBLE keeps the rate
                // row's space, unlike the GONE used in the limited-overs branch.
                customViewHolder.llRate.setVisibility(View.INVISIBLE);

                // Built for every row here, but used only in non-upcoming comments and in the
                // generated lead/trail lines.
                String dayPrefix = "Day " + liveMatchDetails.getDay() + ": ";
                if (liveMatchDetails.getStatus().equals("0")) {
                    customViewHolder.tvBottomComment.setText(liveMatchDetails.getComment());
                } else {
                    customViewHolder.tvBottomComment.setText(dayPrefix + liveMatchDetails.getComment());
                }

                if (liveMatchDetails.getStatus().equals("0")) {
                    customViewHolder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_dull));
                    customViewHolder.matchStatus.setText("Upcoming");

                    customViewHolder.tvScoreWk1.setVisibility(View.GONE);
                    customViewHolder.tvScoreWk2.setVisibility(View.GONE);
                    customViewHolder.tvOver1.setText(liveMatchDetails.getTeam1());
                    customViewHolder.tvOver2.setText(liveMatchDetails.getTeam2());

                } else {
                    if (liveMatchDetails.getStatus().equals("1")) {
                        customViewHolder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_bright));
                        customViewHolder.matchStatus.setText("Live");

                    } else {
                        customViewHolder.cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_dull));
                        customViewHolder.matchStatus.setText("Result");
                    }
                    customViewHolder.tvScoreWk1.setVisibility(View.VISIBLE);
                    customViewHolder.tvScoreWk2.setVisibility(View.VISIBLE);

                // who gives the innings in progress and which side's view shows it. "0" is I1 on
                // the first side and "1" is I2 on the second. "2" adds I3 to the first side and
                // "3" adds I3 to the second. "4" adds I4 to the first side, and any other value
                // adds I4 to the second. Only the current innings gets a star, and it is dropped
                // when wickets read "10" or the innings string looks declared.
                if (liveMatchDetails.getWho().equals("0")) {
                    customViewHolder.tvScoreWk1.setText(liveMatchDetails.getI1() + (liveMatchDetails.getWicket().trim().equals("10") || getDeclared(liveMatchDetails.getI1()) ? "" : "*"));
                    customViewHolder.tvScoreWk2.setText("- / -");
                    customViewHolder.tvOver1.setText(Utils.ballsToOver(Integer.parseInt(liveMatchDetails.getBallsdone()))
                            + " OVERS");
                    customViewHolder.tvOver2.setText("Yet to bat");

                } else if (liveMatchDetails.getWho().equals("1")) {
                    customViewHolder.tvScoreWk1.setText(liveMatchDetails.getI1());
                    customViewHolder.tvScoreWk2.setText(liveMatchDetails.getI2() + (liveMatchDetails.getWicket().trim().equals("10") || getDeclared(liveMatchDetails.getI2()) ? "" : "*"));
                    customViewHolder.tvOver1.setText("");
                    customViewHolder.tvOver2.setText(Utils.ballsToOver(Integer.parseInt(liveMatchDetails.getBallsdone()))
                            + " OVERS");
                    if (liveMatchDetails.getComment().trim().equals("")) {
                        // The first side's I1 total minus the current innings score. With I1
                        // "350/10" and score "200", runDiff is 150 and the line reads that team2
                        // trails by 150 runs.
                        int runDiff = (getScore(liveMatchDetails.getI1()) - Integer.parseInt(liveMatchDetails.getScore()));
                        customViewHolder.tvBottomComment.setText(dayPrefix + liveMatchDetails.getTeam2() + (runDiff >= 0 ? " trail" : " lead") + " by " + Math.abs(runDiff) + " runs");
                    }
                } else if (liveMatchDetails.getWho().equals("2")) {
                    customViewHolder.tvScoreWk1.setText(liveMatchDetails.getI1() + " &\n" + liveMatchDetails.getI3() + (liveMatchDetails.getWicket().trim().equals("10") || getDeclared(liveMatchDetails.getI3()) ? "" : "*"));
                    customViewHolder.tvScoreWk2.setText(liveMatchDetails.getI2());
                    customViewHolder.tvOver2.setText("");
                    customViewHolder.tvOver1.setText(Utils.ballsToOver(Integer.parseInt(liveMatchDetails.getBallsdone()))
                            + " OVERS");
                    if (liveMatchDetails.getComment().trim().equals("")) {
                        // First side's two innings against the second side's first. With I1 300,
                        // score 50 and I2 400, runDiff is -50, so a live row says team1 trails by
                        // 50. A finished row with ten wickets down says team2 won by an innings
                        // and 50 runs.
                        int runDiff = (getScore(liveMatchDetails.getI1()) + Integer.parseInt(liveMatchDetails.getScore()) - getScore(liveMatchDetails.getI2()));
                        if (!liveMatchDetails.getStatus().equals("2")) {
                            customViewHolder.tvBottomComment.setText(dayPrefix + liveMatchDetails.getTeam1() + (runDiff >= 0 ? " lead" : " trail") + " by " + Math.abs(runDiff) + " runs");
                        } else if (runDiff < 0 && Integer.parseInt(liveMatchDetails.getWicket()) == 10) {
                            customViewHolder.tvBottomComment.setText(liveMatchDetails.getTeam2() + " won by an innings and " + -runDiff + " runs");
                        }
                    }
                } else if (liveMatchDetails.getWho().equals("3")) {
                    customViewHolder.tvScoreWk1.setText(liveMatchDetails.getI1());
                    customViewHolder.tvScoreWk2.setText(liveMatchDetails.getI2() + " &\n" + liveMatchDetails.getI3() + (liveMatchDetails.getWicket().trim().equals("10") || getDeclared(liveMatchDetails.getI3()) ? "" : "*"));
                    customViewHolder.tvOver1.setText("");
                    customViewHolder.tvOver2.setText(Utils.ballsToOver(Integer.parseInt(liveMatchDetails.getBallsdone()))
                            + " OVERS");
                    if (liveMatchDetails.getComment().trim().equals("")) {
                        // With I1 400, I2 150 and score 100, runDiff is 150 and the row says team2
                        // trails by 150. A finished row with ten wickets down and a positive
                        // runDiff says team1 won by an innings. A finished, all-out row with
                        // runDiff of zero or less sets nothing.
                        int runDiff = (getScore(liveMatchDetails.getI1()) - Integer.parseInt(liveMatchDetails.getScore()) - getScore(liveMatchDetails.getI2()));
                        if (liveMatchDetails.getStatus().equals("2") && Integer.parseInt(liveMatchDetails.getWicket()) == 10) {
                            if (runDiff > 0)
                                customViewHolder.tvBottomComment.setText(liveMatchDetails.getTeam1() + " won by an innings and " + runDiff + " runs");
                        } else
                            customViewHolder.tvBottomComment.setText(dayPrefix + liveMatchDetails.getTeam2() + (runDiff < 0 ? " lead" : " trail") + " by " + Math.abs(runDiff) + " runs");
                    }
                } else if (liveMatchDetails.getWho().equals("4")) {
                    customViewHolder.tvScoreWk1.setText(liveMatchDetails.getI1() + " &\n" + liveMatchDetails.getI4() + (liveMatchDetails.getWicket().trim().equals("10") || getDeclared(liveMatchDetails.getI4()) ? "" : "*"));
                    customViewHolder.tvScoreWk2.setText(liveMatchDetails.getI2() + " &\n" + liveMatchDetails.getI3());
                    customViewHolder.tvOver2.setText("");
                    customViewHolder.tvOver1.setText(Utils.ballsToOver(Integer.parseInt(liveMatchDetails.getBallsdone()))
                            + " OVERS");
                    if (liveMatchDetails.getComment().trim().equals("")) {
                        // With I1 300, score 120, I2 250 and I3 200, runDiff is -30. While not
                        // finished, the row says team1 trails by 30. Once finished, a positive
                        // runDiff gives a win for team1 by remaining wickets, zero with all out
                        // gives a tie, and all out behind gives a win for team2 by runs.
                        int runDiff = (getScore(liveMatchDetails.getI1()) + Integer.parseInt(liveMatchDetails.getScore()) - getScore(liveMatchDetails.getI2()) - getScore(liveMatchDetails.getI3()));
                        if (!liveMatchDetails.getStatus().equals("2")) {
                            customViewHolder.tvBottomComment.setText(dayPrefix + liveMatchDetails.getTeam1() + (runDiff >= 0 ? " lead" : " trail") + " by " + Math.abs(runDiff) + " runs");
                        } else if (runDiff > 0)
                            customViewHolder.tvBottomComment.setText(liveMatchDetails.getTeam1() + " won by " + (10 - Integer.parseInt(liveMatchDetails.getWicket())) + " wickets");
                        else if (runDiff == 0 && Integer.parseInt(liveMatchDetails.getWicket()) == 10)
                            customViewHolder.tvBottomComment.setText("Match tied");
                        else if (Integer.parseInt(liveMatchDetails.getWicket()) == 10)
                            customViewHolder.tvBottomComment.setText(liveMatchDetails.getTeam2() + " won by " + -runDiff + " runs");
                    }
                } else {
                    customViewHolder.tvScoreWk1.setText(liveMatchDetails.getI1() + " &\n" + liveMatchDetails.getI3());
                    customViewHolder.tvScoreWk2.setText(liveMatchDetails.getI2() + " &\n" + liveMatchDetails.getI4() + (liveMatchDetails.getWicket().trim().equals("10") || getDeclared(liveMatchDetails.getI4()) ? "" : "*"));
                    customViewHolder.tvOver1.setText("");
                    customViewHolder.tvOver2.setText(Utils.ballsToOver(Integer.parseInt(liveMatchDetails.getBallsdone()))
                            + " OVERS");
                    if (liveMatchDetails.getComment().trim().equals("")) {
                        // With I1 300, I3 200, score 230 and I2 250, runDiff is 20, so a live row
                        // says team2 trails by 20. When finished, all out behind gives a win for
                        // team1 by runs. Zero with all out gives a tie, and a negative runDiff
                        // gives a win for team2 by remaining wickets.
                        int runDiff = (getScore(liveMatchDetails.getI1()) + getScore(liveMatchDetails.getI3()) - Integer.parseInt(liveMatchDetails.getScore()) - getScore(liveMatchDetails.getI2()));
                        if (!liveMatchDetails.getStatus().equals("2")) {
                            customViewHolder.tvBottomComment.setText(dayPrefix + liveMatchDetails.getTeam2() + (runDiff < 0 ? " lead" : " trail") + " by " + Math.abs(runDiff) + " runs");
                        } else if (runDiff > 0 && Integer.parseInt(liveMatchDetails.getWicket()) == 10)
                            customViewHolder.tvBottomComment.setText(liveMatchDetails.getTeam1() + " won by " + runDiff + " runs");
                        else if (runDiff == 0 && Integer.parseInt(liveMatchDetails.getWicket()) == 10)
                            customViewHolder.tvBottomComment.setText("Match tied");
                        else if (runDiff < 0)
                            customViewHolder.tvBottomComment.setText(liveMatchDetails.getTeam2() + " won by " + (10 - Integer.parseInt(liveMatchDetails.getWicket())) + " wickets");

                    }
                }

                }
            }

            // Team labels come from t1 and t2 for both layouts. The generated comments use team1
            // and team2 instead.
            customViewHolder.tvTeam1.setText(liveMatchDetails.getT1());
            customViewHolder.tvTeam2.setText(liveMatchDetails.getT2());

            // A new listener is set on every bind, so a recycled row opens the match now bound to
            // it, captured through the final local.
            customViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("key", liveMatchDetails.getKey());
                    intent.putExtra("type", liveMatchDetails.getType());
                    intent.putExtra("teams", liveMatchDetails.getT1() + " vs " + liveMatchDetails.getT2());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Reads the runs from an innings string. "245/7" gives 245 from the part before the slash. A
     * string with no leading number before a slash falls back to the first space-separated token,
     * so "312 all out" gives 312. Anything unparseable, including "", gives 0. s must be non-null,
     * because trim runs before the try.
     */
    private int getScore(String s) {
        s = s.trim();
        String[] splits1 = s.split("/");
        try {
            return Integer.parseInt(splits1[0]);
        } catch (Exception e) {
            try {
                return Integer.parseInt(s.split(" ")[0]);
            } catch (Exception ee) {
                return 0;
            }
        }
    }

    /**
     * True when the string has 'd', 'D' or '!' anywhere in it, and false for null. Any such
     * character counts, not only a trailing marker.
     */
    private boolean getDeclared(String s) {
        return s != null && (s.contains("d") || s.contains("!") || s.contains("D"));
    }

    @Override
    public int getItemCount() {

        // Zero until doRefresh has set the list.
        return liveMatchDetailsArrayList != null ? liveMatchDetailsArrayList.size() : 0;
    }

    /**
     * Returns the live list reference, not a copy, and null before the first refresh.
     */
    public ArrayList<?> getList() {
        return liveMatchDetailsArrayList;
    }

    /**
     * Swaps in the shared list and rebinds every row, with no diffing of old and new items.
     */
    public void doRefresh() {
        liveMatchDetailsArrayList = StaticHelper.liveMatchDetailsArrayList;
        notifyDataSetChanged();
    }

    /**
     * The fields have no access modifier because MatchListAdapter$CustomViewHolder_ViewBinding
     * assigns them directly, so they must not become private.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.tv_series_name)
        TextView tvSeriesName;
        @BindView(R.id.img_flag1)
        CircleImageView imgFlag1;
        @BindView(R.id.tv_team1)
        TextView tvTeam1;
        @BindView(R.id.tv_score_wk1)
        TextView tvScoreWk1;
        @BindView(R.id.tv_over1)
        TextView tvOver1;
        @BindView(R.id.match_num)
        TextView matchNum;
        @BindView(R.id.match_status)
        TextView matchStatus;
        @BindView(R.id.tv_rate1)
        TextView tvRate1;
        @BindView(R.id.tv_rate2)
        TextView tvRate2;
        @BindView(R.id.ll_rate)
        LinearLayout llRate;
        @BindView(R.id.tv_rate_team)
        TextView tvRateTeam;
        @BindView(R.id.tv_team2)
        TextView tvTeam2;
        @BindView(R.id.tv_score_wk2)
        TextView tvScoreWk2;
        @BindView(R.id.tv_over2)
        TextView tvOver2;
        @BindView(R.id.img_flag2)
        CircleImageView imgFlag2;
        @BindView(R.id.tv_bottom_comment)
        TextView tvBottomComment;

        public CustomViewHolder(View view) {
            super(view);
            // Fills every @BindView field from this row's views. Until it returns, they are null.
            ButterKnife.bind(this, view);
        }
    }
}
