/*
 * Lists one row per specification entry: the entry's key is the label and its val strings are
 * selectable tags in a TagFlowLayout. Selection state lives in SparseArrays keyed by row position.
 * Binding and tag clicks both go through selectTag, which records the chosen index, value and key
 * and then reports map to the OnSelectListener. Callers read the chosen keys and values through
 * getValMap and getKeyMap. setData must run before the list is laid out. setOnSelectListener must
 * run before any row with values binds, since selectTag calls the listener without a null check.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.common.model.Data_WaiMai_ShopDetail;
import com.dorronor.common.utils.LogUtil;
import com.dorronor.waimai.R;
import com.liaoinstan.springview.utils.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GoodsCardGuiGeAdapter extends RecyclerView.Adapter<GoodsCardGuiGeAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification;
    /**
     * Per-row count, written as 1 whenever a tag view is built and then as the size of the
     * selected set when the tag layout reports a selection; this is what the listener receives.
     */
    SparseArray<Integer> map = new SparseArray<>();
    /**
     * Chosen tag index per row; a row never chosen reads as null, which onBindViewHolder turns
     * into 0.
     */
    SparseArray<Integer> itemMap = new SparseArray<>();
    /**
     * Text of the chosen tag per row, that is val[index] as stored by selectTag.
     */
    SparseArray<String> valMap = new SparseArray<>();
    /**
     * Key of each row that has had a selection.
     */
    SparseArray<String> keyMap = new SparseArray<>();
    private TagAdapter<String> mAdapter;
    private OnSelectListener selectListener;
    /**
     * Tag width in pixels given by the caller; tag height is derived from it.
     */
    private int minWidth = 0;

    public GoodsCardGuiGeAdapter(Context context, int width) {
        mContext = context;
        minWidth = width;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.adapter_goodscard_attrview, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvAttr.setText(specification.get(position).key);
        // A new TagAdapter is built on every bind so the tags show this row's val array, laid out
        // three to a line by getView.
        mAdapter = new TagAdapter<String>(specification.get(position).val) {
            @Override
            public View getView(FlowLayout parent, int index, String value) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.adapter_guige_dialog_item, holder.tflAttr, false);
                map.put(position, 1);
                tv.setText(value);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                marginLayoutParams.width = minWidth;
                // Columns 1 and 2 of each three-tag line get an 8 dp left gap, and every tag after
                // the first line gets an 8 dp top gap; index 4 gives mod 1 and is above 2, so it
                // gets both.
                int mod = index % 3;
                if (mod == 2 || mod == 1) {
                    marginLayoutParams.leftMargin = DensityUtil.dip2px(mContext, 8);
                }
                if (index > 2) {
                    marginLayoutParams.topMargin = DensityUtil.dip2px(mContext, 8);
                }
                // Height keeps a fixed ratio to the width: a width of 200 px gives (int) 74.0,
                // which is 74 px.
                marginLayoutParams.height = (int) (marginLayoutParams.width * 0.37);
                tv.setLayoutParams(marginLayoutParams);
                return tv;
            }
        };
        holder.tflAttr.setAdapter(mAdapter);
        // A row with values restores its earlier choice or defaults to the first tag, so it has
        // one selection recorded after binding.
        if (specification.get(position).val != null && specification.get(position).val.length > 0) {
            Integer num = itemMap.get(position);
            if (num == null) {
                num = 0;
            }
            mAdapter.setSelectedList(num);
            selectTag(position, num);
        }
        // A click records the tapped index, and the listener is told again only when map holds at
        // least one row; returning true marks the click as handled.
        holder.tflAttr.setOnTagClickListener((view, tagPosition, parent) -> {
            selectTag(position, tagPosition);
            if (selectListener !=null) {
                if (map.size() > 0) {
                    LogUtil.i("setOnTagClickListener--->position=" + (position ));
                    selectListener.onSelected(map);
                }
            }
            return true;
        });
        // Stores how many tags are selected in this row whenever the selected set changes.
        holder.tflAttr.setOnSelectListener(selectPosSet -> map.put(position, selectPosSet.size()));
    }

    /**
     * val must be a valid index into the row's val array, or the array access throws.
     */
    private void selectTag(int parentPosition, int val) {
        itemMap.put(parentPosition, val);
        valMap.put(parentPosition, specification.get(parentPosition).val[val]);
        keyMap.put(parentPosition, specification.get(parentPosition).key);
        selectListener.onSelected(map);
    }

    public SparseArray<String> getValMap() {
        return valMap;
    }

    public SparseArray<String> getKeyMap() {
        return keyMap;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        return specification.size();
    }

    public void setData(List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification) {
        this.specification = specification;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.tfl_attr)
        TagFlowLayout tflAttr;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives map, the per-row counts, after each selection.
     */
    public interface OnSelectListener {
        void onSelected(SparseArray<Integer> map);
    }
}
