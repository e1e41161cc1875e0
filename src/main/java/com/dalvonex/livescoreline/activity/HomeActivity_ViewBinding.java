/*
 * Binds HomeActivity's toolbar, tabs, pager and add button to views found by id under the given
 * root. Clicks on the add button go to onViewClicked with no arguments. The button view is also
 * kept here, so unbind can detach its listener after nulling the four fields. unbind works once
 * and throws on a second call.
 */
package com.dalvonex.livescoreline.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvonex.livescoreline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;
    /**
     * Kept separately so the listener can still be removed after target.imgAdd has been nulled.
     */
    private View addButton;

    public HomeActivity_ViewBinding(HomeActivity target) {
        // The window's decor view is the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        View addButton = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onViewClicked'");
        // castView fails if the view with this id is not a FloatingActionButton.
        target.imgAdd = Utils.castView(addButton, R.id.imgAdd, "field 'imgAdd'", FloatingActionButton.class);
        this.addButton = addButton;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled.
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind fails here, because target was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.imgAdd = null;
        this.addButton.setOnClickListener(null);
        this.addButton = null;
    }
}
