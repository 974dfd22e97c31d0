/*
 * Shows up to three image URLs as rounded pictures with a corner radius of 8. Each row has two
 * image views, and type chooses which one is visible: type 0 shows the second, any other value
 * shows the first. Both views get loaded anyway. setData replaces the list and refreshes the view.
 * Clicks are reported only from the first view, which is the one visible when type is not 0.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;

import java.util.List;

public class ShopDetailsImageAdapter extends RecyclerView.Adapter<ShopDetailsImageAdapter.MyViewHolder> {

    private List<String> data;
    /**
     * Defaults to 0, which shows ivShopLogo2 and hides ivShopLogo.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    private final Context context;
    private final LayoutInflater layoutInflater;

    public ShopDetailsImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    public void setData(List<String> list){
        // The list is kept by reference, so later edits to the caller's list appear on the next
        // bind or refresh.
        data = list;
        notifyDataSetChanged();
    }
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.adapter_shopdetails_image_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.ivShopLogo2.setVisibility(type==0?View.VISIBLE:View.GONE);
        holder.ivShopLogo.setVisibility(type==0?View.GONE:View.VISIBLE);
        // Both views load the same URL whatever their visibility, so switching type needs only a
        // rebind.
        Utils.LoadRoundPicture(context,""+data.get(position),8,holder.ivShopLogo);
        Utils.LoadRoundPicture(context,""+data.get(position),8,holder.ivShopLogo2);
        holder.ivShopLogo.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, and longer lists are capped at three. For example, 5 URLs
        // show 3 rows.
        if(data==null){
            return 0;
        }else{
            if(data.size()>3){
                return 3;
            }else{
                return data.size();
            }
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_shop_logo)
        ImageView ivShopLogo;
        @BindView(R.id.iv_shop_logo_2)
        ImageView ivShopLogo2;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class, so the views are
            // ready before onBindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
