/*
 * Shows category entries as fixed-width cells, each with a banner image loaded by Glide and a
 * title, and reports a tapped cell's position and entry to the listener from BaseRvAdapter. Every
 * cell is forced to the width passed in. The title color comes from the optional textColor and
 * textColor2 strings, with a fixed dark color for the first five cells when mType is "six".
 */
package com.dorronor.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.utils.CommonUtilsKt;
import com.dorronor.mall.model.HpCategoryBean;
import com.dorronor.waimai.R;

import java.util.List;

public class MallCateAdapter extends BaseRvAdapter<HpCategoryBean.ContentBean> {
    /**
     * Pixel width given to every item view when its holder is created, in place of whatever width
     * the item layout declares.
     */
    private final int cateWidth;
    private String textColor;
    private String textColor2;
    private int columnCount;
    private String mType;

    public MallCateAdapter(Context context, int cateWidth, String textColor, String textColor2, int columnCount, String mType) {
        super(context);
        this.cateWidth = cateWidth;
        this.textColor = textColor;
        this.textColor2 = textColor2;
        this.columnCount = columnCount;
        this.mType = mType;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_home_cate_layout;

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The width is set on the holder's existing layout params and then written back, so each
        // new cell takes the fixed width before it is laid out.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = cateWidth;
        holder.itemView.setLayoutParams(layoutParams);
        return holder;

    }

    private static final String TAG = MallCateAdapter.class.getName();

    @Override
    public void addData(List<HpCategoryBean.ContentBean> list) {
        super.addData(list);
        // Logs the total item count after appending, at error level.
        Log.e(TAG, "addData: " + getItemCount());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        final HpCategoryBean.ContentBean bean = data.get(position);
        Glide.with(context).asBitmap().load(bean.getBanner()).into(((ImageView) holder.getView(R.id.iv_cate)));
        holder.setText(bean.getTitle(), R.id.tv_cate_name);
        // textColor is applied first. If parseColor throws, the title falls back to #333333.
        if (!TextUtils.isEmpty(textColor)) {
            try {
                ((TextView) holder.getView(R.id.tv_cate_name)).setTextColor(CommonUtilsKt.parseColor(textColor, "#", ContextCompat.getColor(context, R.color.color_333333)));
            } catch (Exception e) {
                e.printStackTrace();
                ((TextView) holder.getView(R.id.tv_cate_name)).setTextColor(Color.parseColor("#333333"));
            }
        }

        // This block runs after textColor and replaces its result. With mType "six", positions 0
        // to 4 (the first five cells) get #222222. Otherwise a non-empty textColor2 wins over
        // textColor. mType must be non-null here because equals is called on it.
        if (mType.equals("six") && position <= 4) {
            ((TextView) holder.getView(R.id.tv_cate_name)).setTextColor(Color.parseColor("#222222"));
        } else if (!TextUtils.isEmpty(textColor2)) {
            ((TextView) holder.getView(R.id.tv_cate_name)).setTextColor(CommonUtilsKt.parseColor(textColor2, "#", ContextCompat.getColor(context, R.color.color_222222)));
        }
        // The click reports the position captured at bind time together with its bean, and does
        // nothing while no listener is set.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position, bean);
            }
        });

    }
}
