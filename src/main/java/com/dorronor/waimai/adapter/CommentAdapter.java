/*
 * Binds each ShopComment to an adapter_comment_item row and passes report taps to a listener set
 * from outside. The score string is parsed to a float for the stars. dateline is read as seconds
 * and multiplied by 1000 before it is formatted as a yyyy-MM-dd date.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.common.model.ShopComment;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.widget.RatingBar;
import com.dorronor.common.widget.RecycleViewBaseAdapter;
import com.dorronor.common.widget.SuperViewHolder;
import com.dorronor.waimai.R;

import java.util.Date;

/** A shop's comments: face, name, stars, time, content, the shop's reply and a report button. */
public class CommentAdapter extends RecycleViewBaseAdapter<ShopComment> {
    /**
     * May stay null; report taps then do nothing.
     */
    private OnReportClickListener reportClickListener;

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setOnReportClickListener(OnReportClickListener listener) {
        reportClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_comment_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ShopComment comment = mDataList.get(position);
        Utils.LoadCircslPicture(mContext, comment.face, holder.getView(R.id.iv_face));
        ((TextView) holder.getView(R.id.tv_name)).setText(comment.nickname);
        ((RatingBar) holder.getView(R.id.rb_score)).setStarMark((float) Utils.parseDouble(comment.score));
        ((TextView) holder.getView(R.id.tv_time)).setText(Utils.formatTime(new Date(Utils.parseLong(comment.dateline) * 1000), "yyyy-MM-dd"));
        ((TextView) holder.getView(R.id.tv_content)).setText(comment.content);
        TextView reply = holder.getView(R.id.tv_reply);
        // Hidden when the reply is null or empty. Setting visibility on every bind resets recycled
        // rows, so a reply never shows under another comment.
        reply.setVisibility(comment.reply == null || comment.reply.isEmpty() ? View.GONE : View.VISIBLE);
        reply.setText(mContext.getString(R.string.商家回复, comment.reply));
        // The listener is read at tap time, so one set after binding still gets the tap; each row
        // reports its own comment.
        holder.getView(R.id.tv_report).setOnClickListener(v -> {
            if (reportClickListener != null) {
                reportClickListener.onReport(comment);
            }
        });
    }

    public interface OnReportClickListener {
        void onReport(ShopComment comment);
    }
}
