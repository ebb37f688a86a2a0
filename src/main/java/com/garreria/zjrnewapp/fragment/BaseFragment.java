/*
 * Gives every fragment a shared lifecycle. context and activity are set on attach, beforeInit and
 * registerEventBus run on create, and the view is built once and kept in rootView. Visibility
 * comes from three signals: resume and pause, a pager's user-visible hint, and show and hide. All
 * three lead to shown or onInvisible, and each handler acts only when the other signals also agree
 * the fragment is on screen. The refreshed flag limits beginRefresh to one call per fragment
 * instance.
 */
package com.garreria.zjrnewapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.utils.ToastUtils;

/**
 * Base of every fragment: inflates the layout, then calls the hooks in order (initView,
 * initListener, initData(), initData(Bundle)), once per fragment: a pager that rebuilds a page's
 * view gets the first one back, as loaded; onVisible runs each time the fragment is shown,
 * beginRefresh the first time, and onInvisible each time it is hidden.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Both fields hold the same host activity, set on attach, and stay null before it.
     */
    protected Activity context;
    protected Activity activity;
    protected View rootView;

    /**
     * Stays true for the fragment's whole life, so a view rebuilt by a pager does not start
     * beginRefresh again.
     */
    private boolean refreshed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeInit();
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view may still sit in its old container; detaching it first avoids adding a view
        // that already has a parent, which Android rejects.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Runs on the newly inflated view before any subclass hook sees it.
        BaseActivity.setRefreshViewHolders(rootView, context);
        initView(savedInstanceState);
        initListener();
        initData();
        initData(savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: an off-screen pager page has its hint false, and a fragment
        // hidden by a transaction reports isHidden, yet both still get resumed.
        if (getUserVisibleHint() && !isHidden()) {
            shown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only recorded; onResume reads it later and calls shown at that
        // point.
        if (isResumed()) {
            if (isVisibleToUser) {
                shown();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show changes that arrive before resume are left for onResume to act on.
        if (isResumed()) {
            if (hidden) {
                onInvisible();
            } else {
                shown();
            }
        }
    }

    /**
     * onVisible runs on every show, and before the one-time beginRefresh.
     */
    private void shown() {
        onVisible();
        if (!refreshed) {
            refreshed = true;
            beginRefresh();
        }
    }

    protected abstract int getLayoutId();

    protected void beforeInit() {
    }

    protected void registerEventBus() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    /** Reads the arguments; runs after the views are bound. */
    protected void initData() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void beginRefresh() {
    }

    public void showLoading() {
        // Does nothing when the fragment is detached or hosted by another kind of activity, since
        // instanceof is then false.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(context, message);
    }
}
