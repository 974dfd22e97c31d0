/*
 * Shows the goods a shopper has picked, each row with a name, a price, a count and add and minus
 * buttons. Counts are not kept in the adapter: bindData and the add button read them from
 * SaveCommodityUtils by shop id and product id, and the buttons change them there. After a
 * successful change the holder posts a refresh MessageEvent whose code depends on which activity
 * hosts the list. Binding each row also stretches the given RecyclerView to fit all rows.
 */
package com.dorronor.waimai.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.LogUtil;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.InStoreSearchActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.ShopDetailActivity;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.MessageEvent;
import com.liaoinstan.springview.utils.DensityUtil;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MinatoAdapter extends RecyclerView.Adapter<MinatoAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Activity activity;
    private ArrayList<Goods> dataList;
    /**
     * List to resize on each bind; passing null skips the resize.
     */
    private RecyclerView mRv;
    /**
     * Shared formatter from NumberFormatUtils used for the cost text.
     */
    private NumberFormat nf;

    public MinatoAdapter(Activity activity, ArrayList<Goods> data, RecyclerView rv) {
        this.activity = activity;
        this.dataList = data;
        nf = NumberFormatUtils.getInstance();
        mInflater = LayoutInflater.from(activity);
        this.mRv = rv;
    }

    @Override
    public MinatoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.adapter_selected_goods_item,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(dataList.get(position));

        // Grows the list to fit every row plus 100 dp. The row is measured here, as a fresh one
        // has no height before it is laid out. Three rows of 150 px plus 100 dp at density 2 give
        // 650 px. The list's layout params must be LinearLayout params.
        if (mRv!=null){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRv.getLayoutParams();
            int goodsCount = getItemCount();
            int height = DensityUtil.dip2px(activity, 100);

            holder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int itemHeight = holder.itemView.getMeasuredHeight();
            params.height = (itemHeight*goodsCount) +height;
            mRv.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return dataList==null?0:dataList.size();
    }


    /**
     * Holds one goods row; item is replaced on each bindData, so clicks act on the goods currently
     * shown.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Goods item;
        private TextView tvName;
        private TextView tvCost;
        private TextView tvCount;
        private TextView tvAdd;
        private TextView tvMinus;
        private TextView tvOriginalPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName =  itemView.findViewById(com.shzzbrl.shop.R.id.tvName);
            tvCost = itemView.findViewById(R.id.tvCost);
            tvCount = itemView.findViewById(com.shzzbrl.shop.R.id.count);
            tvMinus =  itemView.findViewById(com.shzzbrl.shop.R.id.tvMinus);
            tvAdd =  itemView.findViewById(com.shzzbrl.shop.R.id.tvAdd);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            // Draws the original price with a line through it.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both buttons share this listener, and only the add and minus ids are handled.
            int id = v.getId();
            if (id == com.shzzbrl.shop.R.id.tvAdd){
                // Adding is refused when one more would exceed sale_sku: with sale_sku 3 and 3
                // already stored, 3 < 4, so a stock shortage toast is shown and no event is
                // posted.
                if(item.sale_sku <(SaveCommodityUtils.getGoodsNum(item.shop_id,item.getProduct_id())+1)){
                    ToastUtil.show("库存不足");
                    LogUtil.i("tvAdd1");
                    return;
                }else {
                    // A false result from the store ends the click without a refresh event; the
                    // minus branch does the same.
                    if(!SaveCommodityUtils.addCommodity(item,"",item.name,"-1")){
                        return;
                    }
                    LogUtil.i("tvAdd"+"--akfnk->"+SaveCommodityUtils.getGoodsNum(item.shop_id,item.getProduct_id()));
                    LogUtil.i("tvAdd"+"--akfnkitem.getProduct_id()->"+item.getProduct_id());
                }

            }else if (id == com.shzzbrl.shop.R.id.tvMinus){
                if(!SaveCommodityUtils.minusCommodity(item,item.name,"-1")){
                    return;
                }
            }
            // The refresh code is chosen by host type; a host other than these three gets no
            // event.
            if (activity instanceof ShopActivity) {
                EventBus.getDefault().post( new MessageEvent(ShopActivity.REFRESH_COMMODITY));
            } else if (activity instanceof ShopDetailActivity) {
                EventBus.getDefault().post( new MessageEvent(ShopDetailActivity.REFRESH_COMMODITY));
            } else if (activity instanceof InStoreSearchActivity){
                EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));

            }
        }


        /**
         * Fills the row from the goods and the stored count; a price that is not a number makes
         * Double.parseDouble throw.
         */
        public void bindData(Goods item) {
            this.item = item;

            tvName.setText(item.name);
            LogUtil.i("tvAdd"+"--->bindData--->"+SaveCommodityUtils.getGoodsNum(item.shop_id,item.getProduct_id()));
            LogUtil.i("tvAdd"+"--->bindData-getProduct_id-->"+item.getProduct_id());

            // The count comes from the store rather than from the Goods object, so it reflects
            // earlier add and minus clicks.
            int num = SaveCommodityUtils.getGoodsNum(item.shop_id,item.getProduct_id());
            tvCount.setText( String.valueOf(num));
            tvCost.setText( nf.format(Double.parseDouble(item.price)));
        }
    }
}
