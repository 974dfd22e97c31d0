/*
 * Wires FilterPopWin's three RecyclerViews, both buttons and the root layout to views inside the
 * content view inflated in FilterPopWin's constructor. There is only a two-argument constructor,
 * because ButterKnife.bind(this, view) supplies the window as target and the inflated layout as
 * source. Clicks on tv_clear and tv_sure reach onClick through a debouncing listener. unbind
 * clears everything once.
 */
package com.dorronor.mall.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class FilterPopWin_ViewBinding implements Unbinder {
    private FilterPopWin target;

    private View viewClear;
    private View viewSure;

    @UiThread
    public FilterPopWin_ViewBinding(final FilterPopWin target, View source) {
        this.target = target;

        target.rvProductsCate = Utils.findRequiredViewAsType(source, R.id.rvProductsCate, "field 'rvProductsCate'", RecyclerView.class);
        target.rvProductType = Utils.findRequiredViewAsType(source, R.id.rvProductType, "field 'rvProductType'", RecyclerView.class);
        target.rvNeedYuyue = Utils.findRequiredViewAsType(source, R.id.rvNeedYuyue, "field 'rvNeedYuyue'", RecyclerView.class);
        View view;
        // Throws if tv_clear is missing, naming both tvClear and onClick in the message.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_root is bound last and feeds the tap-outside dismiss set up in FilterPopWin.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterPopWin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call fail at the check above.
        this.target = null;

        target.rvProductsCate = null;
        target.rvProductType = null;
        target.rvNeedYuyue = null;
        target.tvClear = null;
        target.tvSure = null;
        target.rlRoot = null;

        // Detaching the listeners stops the views from calling back into the window after unbind.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
