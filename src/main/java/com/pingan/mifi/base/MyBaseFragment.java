/*
 * Base fragment whose subclasses inflate their view in getContentView. This class binds Butter
 * Knife fields to that view after inflation and unbinds them when the view is destroyed, and it
 * also offers Dispatcher bus helpers.
 */
package com.pingan.mifi.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pingan.mifi.base.flux.base.Dispatcher;

/**
 * 基类Fragment: 子类只提供getContentView, 这里绑定ButterKnife
 */
public abstract class MyBaseFragment extends Fragment {

    /**
     * 宿主Activity
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Holds the host activity from getActivity rather than the passed context; nothing here
        // clears it on detach.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields so they do not outlive the destroyed view; onCreateView
        // binds again when the view is recreated.
        ButterKnife.unbind(this);
    }

    public abstract View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void registerBus(Object subscriber) {
        Dispatcher.getInstance().register(subscriber);
    }

    public void unregisterBus(Object subscriber) {
        Dispatcher.getInstance().unregister(subscriber);
    }
}
