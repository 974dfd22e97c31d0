/*
 * Wires FilterPopWin2's @BindView fields and @OnClick handler to views found in a source view, in
 * the form ButterKnife.bind looks up at runtime. The constructor finds each id, failing if a
 * required view is missing or has the wrong type, and routes clicks on tv_clear and tv_sure to
 * onClick through a debouncing listener. unbind reverses this: it nulls the fields and detaches
 * both click listeners, and it may run only once.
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

public class FilterPopWin2_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. Null afterwards marks the binding as cleared.
     */
    private FilterPopWin2 target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners even after the
     * target's fields are nulled.
     */
    private View viewClear;
    private View viewSure;

    @UiThread
    public FilterPopWin2_ViewBinding(FilterPopWin2 target) {
        // Passes the popup as both target and source, matching FilterPopWin2's
        // ButterKnife.bind(this).
        this(target, target);
    }

    @UiThread
    public FilterPopWin2_ViewBinding(final FilterPopWin2 target, View source) {
        this.target = target;

        target.rvProductsCate = Utils.findRequiredViewAsType(source, R.id.rvProductsCate, "field 'rvProductsCate'", RecyclerView.class);
        target.rvProductType = Utils.findRequiredViewAsType(source, R.id.rvProductType, "field 'rvProductType'", RecyclerView.class);
        target.rvNeedYuyue = Utils.findRequiredViewAsType(source, R.id.rvNeedYuyue, "field 'rvNeedYuyue'", RecyclerView.class);
        View view;
        // The description names both the field and the method, so a lookup failure says which
        // member needed the view.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        viewClear = view;
        // The debouncing wrapper drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvProductsCate = Utils.findRequiredViewAsType(source, R.id.tvProductsCate, "field 'tvProductsCate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterPopWin2 target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProductsCate = null;
        target.rvProductType = null;
        target.rvNeedYuyue = null;
        target.tvClear = null;
        target.tvProductsCate = null;
        target.tvSure = null;

        target.rlRoot = null;

        // The listeners are removed so the views no longer hold references back to the popup.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
