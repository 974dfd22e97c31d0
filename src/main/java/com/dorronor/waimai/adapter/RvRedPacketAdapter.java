/*
 * Shows a list of shop red packets, with one row per ItemsEntity giving its title, amount, minimum
 * spend and expiry date. Rows are filled straight from the list passed to the constructor. That
 * list must be non-null, since getItemCount reads its size directly.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.common.model.ShopHongBao;
import com.dorronor.waimai.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 优惠红包列表 adapter
 */

public class RvRedPacketAdapter extends RecyclerView.Adapter<RvRedPacketAdapter.ViewHolder> {

    private List<ShopHongBao.ItemsEntity> mItems;
    private Context mContext;
    private String mType;

    public RvRedPacketAdapter(Context context, String type, List<ShopHongBao.ItemsEntity> items) {
        mContext = context;
        mType = type;
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.rv_item_redpacket, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvType.setText(mItems.get(position).title);
        holder.tvMoney.setText(mItems.get(position).amount);
        // The 满X元可用 string resource is a format pattern filled with min_amount.
        holder.tvScale.setText(String.format(mContext.getString(R.string.满X元可用), mItems.get(position).min_amount));
        //时间戳转日期
        SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.有效期至), Locale.CHINESE);
        // dateline holds seconds and is scaled to milliseconds for Date, so "1600" becomes
        // 1,600,000 ms; the date pattern comes from the 有效期至 string resource, and a non-numeric
        // dateline makes parseLong throw.
        String date = sdf.format(new Date(Long.parseLong(mItems.get(position).dateline) * 1000));

        holder.tvDate.setText(date);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    /**
     * Its fields are filled by RvRedPacketAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(com.shzzbrl.shop.R.id.tvType)
        TextView tvType;
        @BindView(com.shzzbrl.shop.R.id.tvScale)
        TextView tvScale;
        @BindView(com.shzzbrl.shop.R.id.tvDate)
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
