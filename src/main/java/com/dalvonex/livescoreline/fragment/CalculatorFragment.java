package com.dalvonex.livescoreline.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.activity.HomeActivity;
import com.dalvonex.livescoreline.util.Constant;
import com.dalvonex.livescoreline.util.Preferences;
import com.dalvonex.livescoreline.util.Utils;

/**
 * Calculator tab of a match whose team names are not stored yet: asks for the two names, filled
 * from the "T1 vs T2" title. The add button stores them and swaps in the khai-lagai book.
 */
public class CalculatorFragment extends BaseFragment implements HomeActivity.OnRateAddListener {

    private View form;
    private EditText etTeam1;
    private EditText etTeam2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator, container, false);
        this.form = view.findViewById(R.id.calculator_form);
        this.etTeam1 = view.findViewById(R.id.et_team1);
        this.etTeam2 = view.findViewById(R.id.et_team2);
        fillTeamNames();
        // A book restored with the fragment's state is already in the container.
        if (getChildFragmentManager().findFragmentById(R.id.calculator_container) != null) {
            this.form.setVisibility(View.GONE);
        }
        ((HomeActivity) this.activity).setOnRateAddListener(this);
        return view;
    }

    /**
     * Takes the names from the match title, else from the "teams" extra; a title without " vs "
     * leaves the fields empty.
     */
    private void fillTeamNames() {
        CharSequence title = null;
        if (this.activity.getSupportActionBar() != null) {
            title = this.activity.getSupportActionBar().getTitle();
        }
        if (TextUtils.isEmpty(title) && this.activity.getIntent() != null) {
            title = this.activity.getIntent().getStringExtra(Constant.TEAMS);
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        String[] names = title.toString().split(" vs ", 2);
        if (names.length == 2) {
            this.etTeam1.setText(names[0].trim());
            this.etTeam2.setText(names[1].trim());
        }
    }

    /**
     * Both names are required; they are stored under the keys HomeActivity reads, and the book
     * replaces the form.
     */
    @Override
    public void onNewRateAdd() {
        String team1 = this.etTeam1.getText().toString().trim();
        String team2 = this.etTeam2.getText().toString().trim();
        if (team1.isEmpty() || team2.isEmpty()) {
            Toast.makeText(this.activity, "Enter both team names", Toast.LENGTH_SHORT).show();
            return;
        }
        String key = ((HomeActivity) this.activity).getKey();
        Preferences.writeString(this.activity, key + "_" + Constant.TEAM1, team1);
        Preferences.writeString(this.activity, key + "_" + Constant.TEAM2, team2);
        Utils.hideSoftKeyboard(this.activity);
        this.form.setVisibility(View.GONE);
        // The book registers itself for the add button when its view is created.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.calculator_container, new KhaiLagaiFragment())
                .commit();
    }
}
