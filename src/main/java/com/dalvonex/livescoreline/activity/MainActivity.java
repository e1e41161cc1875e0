/*
 * The app's launcher screen: on first creation it places a MatchListFragment in its container, and
 * its menu opens either the Live Line list or the Experts View screen.
 */
package com.dalvonex.livescoreline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dalvonex.livescoreline.BaseActivity;
import com.dalvonex.livescoreline.R;
import com.dalvonex.livescoreline.fragment.MatchListFragment;

/**
 * The launcher: hosts the polled match list, with the Live Line and Experts View screens in the
 * action bar.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the fragment by itself; adding it again
        // would stack a second list on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new MatchListFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Any item not handled here, the up arrow among them, falls through to BaseActivity's
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_live_line) {
            startActivity(new Intent(this, MatchListActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_experts_view) {
            startActivity(new Intent(this, Dream11Activity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
