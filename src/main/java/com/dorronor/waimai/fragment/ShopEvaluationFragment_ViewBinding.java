/*
 * Binds the fragment's two annotated list fields to views in the inflated layout and clears them
 * again on unbind, which the fragment calls from onDestroyView.
 */
package com.dorronor.waimai.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dorronor.waimai.R;

public class ShopEvaluationFragment_ViewBinding implements Unbinder {
    private ShopEvaluationFragment target;

    public ShopEvaluationFragment_ViewBinding(ShopEvaluationFragment target, View source) {
        this.target = target;

        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", LRecyclerView.class);
        target.rcvAllType = Utils.findRequiredViewAsType(source, R.id.rcv_allType, "field 'rcvAllType'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopEvaluationFragment target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvComment = null;
        target.rcvAllType =null;
    }
}
