/*
 * Shows a list of KhaiLagaiModel entries, with each row showing rate, amount, type, team, player
 * name and both teams' amounts under team names shared by the whole list. Each row has a delete
 * icon. Confirming the delete removes that entry from the shared list, saves the list through
 * Utils.saveKhaiLagai under the adapter's key, redraws and calls the optional refresh listener.
 * doRefresh swaps in a new list. Delete handlers read the mData field when they fire, so after a
 * swap they change and save the new list.
 */
package com.dalvonex.livescoreline.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.model.KhaiLagaiModel;
import com.dalvonex.livescoreline.util.Utils;

import java.util.ArrayList;

public class KhaiLagaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This list is also passed to Utils.saveKhaiLagai after a deletion. Changes made through the
     * adapter therefore also appear in the caller's list until doRefresh replaces it.
     */
    private ArrayList<KhaiLagaiModel> mData;
    private Context context;
    /**
     * Both team names are the same on every row. They label the per-row amounts team1Amount and
     * team2Amount.
     */
    private String team1, team2;
    private String key;

    /**
     * Can be null. It is called only after a confirmed delete, once the list has been saved and
     * redrawn.
     */
    private KhaiLagaiAdapter.OnDataRefreshListener onDataRefreshListener;
    public interface OnDataRefreshListener{
        void dataRefresh();
    }

    public void setOnDataRefreshListener(KhaiLagaiAdapter.OnDataRefreshListener onDataRefreshListener){
        this.onDataRefreshListener = onDataRefreshListener;
    }

    public KhaiLagaiAdapter(Context context, ArrayList<KhaiLagaiModel> mData, String team1, String team2, String key) {
        this.mData = mData;
        this.context = context;
        this.team1 = team1;
        this.team2 = team2;
        this.key = key;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KhaiLagaiAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.khailagai_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder only creates this holder type, so this check passes for every row it
        // produced.
        if (holder instanceof KhaiLagaiAdapter.ViewHolder) {
            KhaiLagaiModel detail = mData.get(position);

            ((KhaiLagaiAdapter.ViewHolder) holder).tvAmount.setText(detail.amount+"");
            ((KhaiLagaiAdapter.ViewHolder) holder).tvKhailagai.setText(detail.khaiLagaiType);

            // TextUtils.isEmpty is true for both null and "". For example, an entry with type ""
            // hides the player name, while an entry with any non-empty type shows playerName.
            // Setting visibility in both branches matters because recycled rows keep the state
            // from their last bind.
            if(TextUtils.isEmpty(detail.khaiLagaiType)){
                ((KhaiLagaiAdapter.ViewHolder) holder).tvPlayername.setVisibility(View.GONE);
            }else {
                ((KhaiLagaiAdapter.ViewHolder) holder).tvPlayername.setVisibility(View.VISIBLE);
                ((KhaiLagaiAdapter.ViewHolder) holder).tvPlayername.setText(detail.playerName);
            }
            ((KhaiLagaiAdapter.ViewHolder) holder).tvRate.setText(detail.rate+"");
            ((KhaiLagaiAdapter.ViewHolder) holder).tvTeam.setText(detail.team);
            ((KhaiLagaiAdapter.ViewHolder) holder).tvTeamname1.setText(team1);
            ((KhaiLagaiAdapter.ViewHolder) holder).tvTeamname2.setText(team2);
            ((KhaiLagaiAdapter.ViewHolder) holder).tvTeam1amount.setText(detail.team1Amount+"");
            ((KhaiLagaiAdapter.ViewHolder) holder).tvTeam2amount.setText(detail.team2Amount+"");

            ((KhaiLagaiAdapter.ViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog uses the adapter's context, so that context must be able to host
                    // a dialog.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Do you want to delete?");
                    alertDialog.setCancelable(true);
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the entry this row was bound to, not the bind-time
                            // position, which is stale once the list has changed.
                            mData.remove(detail);
                            // The list is saved after the removal, so the stored copy no longer
                            // holds the deleted entry.
                            Utils.saveKhaiLagai(context, key, mData);
                            // A full refresh is used because the removed row's current index is
                            // not tracked here.
                            notifyDataSetChanged();
                            if(onDataRefreshListener != null) {
                                onDataRefreshListener.dataRefresh();
                            }
                            dialog.dismiss();
                        }
                    });
                    alertDialog.create().show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the adapter's own list, not a copy. The wildcard type lets callers read elements but
     * not add them through this reference.
     */
    public ArrayList<?> getList(){
        return mData;
    }

    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_khailagai)
        TextView tvKhailagai;
        @BindView(R.id.tv_team)
        TextView tvTeam;
        @BindView(R.id.tv_team1amount)
        TextView tvTeam1amount;
        @BindView(R.id.tv_team2amount)
        TextView tvTeam2amount;
        @BindView(R.id.tv_teamname1)
        TextView tvTeamname1;
        @BindView(R.id.tv_teamname2)
        TextView tvTeamname2;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.tv_playername)
        TextView tvPlayername;


        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the row view once, when the holder is created.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list reference rather than copying into the old list. The previous list is no
     * longer touched by the adapter.
     */
    public void doRefresh(ArrayList<KhaiLagaiModel> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
}
