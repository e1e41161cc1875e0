package com.dalvonex.livescoreline.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dalvonex.livescoreline.BaseActivity;

/**
 * Gives the app's fragments their hosting activity, set when the fragment attaches.
 */
public class BaseFragment extends Fragment {

    protected BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) context;
    }
}
