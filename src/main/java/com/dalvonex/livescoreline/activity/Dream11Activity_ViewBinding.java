/*
 * Binds Dream11Activity's list and progress bar fields to views found by id when constructed, with
 * no listeners attached. unbind clears both fields once and throws if called again.
 */
package com.dalvonex.livescoreline.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.livescoreline.R;

public class Dream11Activity_ViewBinding implements Unbinder {
    private Dream11Activity target;

    public Dream11Activity_ViewBinding(Dream11Activity target) {
        // The window's decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Dream11Activity_ViewBinding(Dream11Activity target, View source) {
        this.target = target;
        target.rvDream11 = Utils.findRequiredViewAsType(source, R.id.rv_dream11, "field 'rvDream11'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        Dream11Activity target = this.target;
        // A second unbind fails here, because target was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvDream11 = null;
        target.progressBar = null;
    }
}
