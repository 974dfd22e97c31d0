package com.dorronor.common.widget;

import android.view.View;

import com.dorronor.common.adapter.BaseViewHolder;

/** Row holder of RecycleViewBaseAdapter: BaseViewHolder, which finds its views once by id. */
public class SuperViewHolder extends BaseViewHolder {

    public SuperViewHolder(View itemView) {
        super(itemView);
    }
}
