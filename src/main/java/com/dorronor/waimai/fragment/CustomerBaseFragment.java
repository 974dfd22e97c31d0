package com.dorronor.waimai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page whose view comes from initView; initData fills it (the page calls it when ready) and
 * lazyLoad runs each time the page becomes visible to the user.
 */
public abstract class CustomerBaseFragment extends Fragment {
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    protected abstract View initView();

    protected abstract void initData();
}
