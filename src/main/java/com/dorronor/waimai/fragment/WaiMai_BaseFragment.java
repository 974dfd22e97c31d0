/*
 * Gives the waimai fragments a fixed setup order: onAttach keeps the context in mContext,
 * onCreateView returns whatever initView builds, and onViewCreated then calls initData. Because
 * initData runs after the view exists, subclasses may read their views there. The inflater and
 * container handed to onCreateView are not passed on, so initView inflates by its own means.
 */
package com.dorronor.waimai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the waimai fragments: initView builds the view, initData fills it once it is attached.
 */
public abstract class WaiMai_BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract View initView();

    protected abstract void initData();
}
