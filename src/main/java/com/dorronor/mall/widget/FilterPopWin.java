/*
 * A full-screen dropdown PopupWindow with three single-choice grids of three columns each, for
 * category, type and yuyue, each filled through its own title and data setters. As the user taps,
 * each grid's adapter writes the picked string into a matching field, and nothing is reported yet.
 * tv_sure sends all three values to the listener and closes the window. tv_clear resets them to
 * empty, clears each grid's selection and reports the empty values while the window stays open.
 * show toggles between dropping down below an anchor and closing.
 */
package com.dorronor.mall.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.mall.adapter.RvFilterAdapter;
import com.dorronor.waimai.R;

import java.util.List;

public class FilterPopWin extends PopupWindow {
    /**
     * The three picks start as empty strings, so confirming without any tap reports "", "", "".
     */
    private String mCategory = "";
    private String mType = "";
    private String mYuyue = "";
    @BindView(R.id.rvProductsCate)
    RecyclerView rvProductsCate;
    @BindView(R.id.rvProductType)
    RecyclerView rvProductType;
    @BindView(R.id.rvNeedYuyue)
    RecyclerView rvNeedYuyue;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private RvFilterAdapter mFilterCate;
    private RvFilterAdapter mFilterType;
    private RvFilterAdapter mFilterNeedYuyue;
    private OnItemClickListener mListener;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    public FilterPopWin(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.mall_popwin_filter, null);
        // Binding must follow inflation and come before any @BindView field is used below. The
        // inflated view is the lookup source because a PopupWindow is not itself a view.
        ButterKnife.bind(this, view);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        mFilterCate = new RvFilterAdapter(context);
        mFilterType = new RvFilterAdapter(context, false);
        mFilterNeedYuyue = new RvFilterAdapter(context, false);
        rvProductsCate.setAdapter(mFilterCate);
        rvProductsCate.setLayoutManager(new GridLayoutManager(context, 3));
        rvProductType.setAdapter(mFilterType);
        rvProductType.setLayoutManager(new GridLayoutManager(context, 3));
        rvNeedYuyue.setAdapter(mFilterNeedYuyue);
        rvNeedYuyue.setLayoutManager(new GridLayoutManager(context, 3));
        // Each grid callback only stores the picked value. The outer listener hears nothing until
        // tv_sure or tv_clear.
        mFilterCate.setListener(category -> this.mCategory = category);
        mFilterType.setListener(type -> this.mType = type);
        mFilterNeedYuyue.setListener(yuyue -> this.mYuyue = yuyue);
        // Tapping the root layout closes the window without reporting the current picks.
        rlRoot.setOnClickListener(root -> dismiss());

    }

    public void setFilterCateTitle(List<String> data) {
        mFilterCate.setTitle(data);
    }

    public void setFilterCateData(List<String> data) {
        mFilterCate.setData(data);
    }

    public void setFilterTypeTitle(List<String> data) {
        mFilterType.setTitle(data);
    }

    public void setFilterTypeData(List<String> data) {
        mFilterType.setData(data);
    }

    public void setFilterYuyueTitle(List<String> data) {
        mFilterNeedYuyue.setTitle(data);
    }

    public void setFilterYuyueData(List<String> data) {
        mFilterNeedYuyue.setData(data);
    }

    @OnClick({R.id.tv_clear, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                if (mListener != null) {
                    mListener.onClick(mCategory, mType, mYuyue);
                }
                dismiss();
                break;
            case R.id.tv_clear:
                // Clearing resets both the stored strings and each grid's highlighted cell,
                // through setPosition(-1), then reports the empty filter without dismissing.
                mCategory = "";
                mType = "";
                mYuyue = "";
                mFilterCate.setPosition(-1);
                mFilterType.setPosition(-1);
                mFilterNeedYuyue.setPosition(-1);
                if (mListener != null) {
                    mListener.onClick(mCategory, mType, mYuyue);
                }

                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The height is the screen height minus the anchor's bottom edge in screen coordinates, so
        // the window fills the space below the anchor. For example, a 2000 px screen and an anchor
        // ending at 300 px give 1700 px, replacing the MATCH_PARENT height set in the constructor.
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        super.showAsDropDown(anchor);
    }

    /**
     * Calling show on an open window closes it, so one anchor tap can both open and close the
     * filter.
     */
    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {

        void onClick(String category, String type, String yuyue);
    }


}
