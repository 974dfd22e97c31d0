/*
 * Grid adapter over a private copy of the comment categories. Each cell shows a category's name
 * and count. The cell at the chosen position has its layout marked selected, so its selector draws
 * the highlight. setData and setPisition both call notifyDataSetChanged, so the grid redraws after
 * either one.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.common.model.ShopCommentSwitch;
import com.dorronor.waimai.R;

import java.util.ArrayList;
import java.util.List;

/** Comment categories in a grid; the chosen position is highlighted. */
public class CommentTypeAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShopCommentSwitch> data = new ArrayList<>();
    /**
     * Starts at 0, so the first category is highlighted until setPisition is called; a position
     * past the end highlights nothing.
     */
    private int position;

    public CommentTypeAdapter(Context context) {
        this.context = context;
    }

    public void setPisition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    /**
     * Copies the list into this adapter's own list, so later changes to the caller's list do not
     * show; null leaves the grid empty.
     */
    public void setData(List<ShopCommentSwitch> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ShopCommentSwitch getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Reuses the recycled view and inflates only when there is none. Every field and the
        // selected state are set on each call, so a reused cell never keeps old values.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_commenttype_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_type)).setText(data.get(i).name);
        ((TextView) view.findViewById(R.id.tv_num)).setText(data.get(i).num);
        view.findViewById(R.id.layout).setSelected(i == position);
        return view;
    }
}
