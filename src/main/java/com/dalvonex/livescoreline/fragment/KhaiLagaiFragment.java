package com.dalvonex.livescoreline.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.activity.HomeActivity;
import com.dalvonex.livescoreline.adapter.KhaiLagaiAdapter;
import com.dalvonex.livescoreline.model.KhaiLagaiModel;
import com.dalvonex.livescoreline.util.Constant;
import com.dalvonex.livescoreline.util.Preferences;
import com.dalvonex.livescoreline.util.Utils;

import java.util.ArrayList;

/**
 * Khai-lagai book of one match: the stored entries with the two teams' totals; the add button
 * opens a form for a new entry. Entries are kept per match key with Utils.saveKhaiLagai.
 */
public class KhaiLagaiFragment extends BaseFragment
        implements HomeActivity.OnRateAddListener, KhaiLagaiAdapter.OnDataRefreshListener {

    private String key;
    private String team1;
    private String team2;
    private ArrayList<KhaiLagaiModel> list;
    private KhaiLagaiAdapter adapter;
    private TextView tvTotalTeam1;
    private TextView tvTotalTeam2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_khailagai, container, false);
        this.tvTotalTeam1 = view.findViewById(R.id.tv_total_team1);
        this.tvTotalTeam2 = view.findViewById(R.id.tv_total_team2);
        RecyclerView recyclerView = view.findViewById(R.id.rv_khailagai);

        HomeActivity homeActivity = (HomeActivity) this.activity;
        this.key = homeActivity.getKey();
        this.team1 = Preferences.readString(this.activity, this.key + "_" + Constant.TEAM1, "");
        this.team2 = Preferences.readString(this.activity, this.key + "_" + Constant.TEAM2, "");
        this.list = Utils.getKhaiLagai(this.activity, this.key);

        this.adapter = new KhaiLagaiAdapter(this.activity, this.list, this.team1, this.team2, this.key);
        this.adapter.setOnDataRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerView.setAdapter(this.adapter);
        dataRefresh();

        homeActivity.setOnRateAddListener(this);
        return view;
    }

    /**
     * Recomputes the totals; each is the sum of that team's column over all entries. The adapter
     * deletes from the same list, so this also covers deletes.
     */
    @Override
    public void dataRefresh() {
        int total1 = 0;
        int total2 = 0;
        for (KhaiLagaiModel model : this.list) {
            total1 += model.team1Amount;
            total2 += model.team2Amount;
        }
        this.tvTotalTeam1.setText(this.team1 + ": " + total1);
        this.tvTotalTeam2.setText(this.team2 + ": " + total2);
    }

    @Override
    public void onNewRateAdd() {
        showAddDialog();
    }

    private void showAddDialog() {
        View form = LayoutInflater.from(this.activity).inflate(R.layout.dialog_add_khailagai, null);
        final RadioButton rbKhai = form.findViewById(R.id.rb_khai);
        final RadioButton rbTeam1 = form.findViewById(R.id.rb_team1);
        RadioButton rbTeam2 = form.findViewById(R.id.rb_team2);
        final EditText etRate = form.findViewById(R.id.et_rate);
        final EditText etAmount = form.findViewById(R.id.et_amount);
        final EditText etPlayerName = form.findViewById(R.id.et_player_name);
        rbTeam1.setText(this.team1);
        rbTeam2.setText(this.team2);

        new AlertDialog.Builder(this.activity)
                .setTitle("Add")
                .setView(form)
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addEntry(rbKhai.isChecked(), rbTeam1.isChecked(),
                                etRate.getText().toString().trim(),
                                etAmount.getText().toString().trim(),
                                etPlayerName.getText().toString().trim());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Adds one entry at the end of the book; an empty or non-numeric rate or amount is refused
     * and nothing is added.
     */
    private void addEntry(boolean khai, boolean onTeam1, String rateText, String amountText, String playerName) {
        double rate;
        int amount;
        try {
            rate = Double.parseDouble(rateText);
            amount = Integer.parseInt(amountText);
        } catch (NumberFormatException e) {
            Toast.makeText(this.activity, "Enter a valid rate and amount", Toast.LENGTH_SHORT).show();
            return;
        }
        KhaiLagaiModel model = new KhaiLagaiModel();
        model.khaiLagaiType = khai ? Constant.KHAI : Constant.LAGAI;
        model.team = onTeam1 ? this.team1 : this.team2;
        model.rate = rate;
        model.amount = amount;
        model.team1 = this.team1;
        model.team2 = this.team2;
        model.playerName = playerName;
        setAmounts(model);

        this.list.add(model);
        Utils.saveKhaiLagai(this.activity, this.key, this.list);
        this.adapter.doRefresh(this.list);
        dataRefresh();
    }

    /**
     * Fills team1Amount and team2Amount of an entry. Lagai on team T at rate r for amount A gives
     * +A*r to T's column (T wins) and -A to the other (T loses); khai is its opposite, -A*r to T's
     * column and +A to the other. A*r is rounded to whole units with Math.round.
     */
    static void setAmounts(KhaiLagaiModel m) {
        int onTeam = (int) Math.round(m.amount * m.rate);
        int other = -m.amount;
        if (Constant.KHAI.equals(m.khaiLagaiType)) {
            onTeam = -onTeam;
            other = -other;
        }
        boolean onTeam1 = m.team != null && m.team.equals(m.team1);
        m.team1Amount = onTeam1 ? onTeam : other;
        m.team2Amount = onTeam1 ? other : onTeam;
    }
}
