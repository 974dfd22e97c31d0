/*
 * Shows nearby shops in a RecyclerView, one row per ShopItems entry, or a single placeholder row
 * when the list is empty. Callers append rows with addItemDataList and empty the list with clear,
 * and each call redraws the whole list. onBindViewHolder then writes the shop details, delivery
 * fees, tags and activities into the row's ViewHolder. The page type given to the constructor
 * decides how activities are drawn: "detail" builds one row per activity that collapses to three,
 * and any other non-empty type builds one flow layout whose line limit is toggled. A view style of
 * "whitProducts", set through setViewStyleType before rows are bound, also shows up to three
 * products per shop in a nested horizontal list.
 */
package com.dorronor.mall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorronor.common.utils.JHRoute;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.widget.LabelView;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.model.ProductInfo;
import com.dorronor.waimai.model.SearchDataBean;
import com.dorronor.waimai.model.ShopItems;
import com.dorronor.waimai.overlay.PeiTypeBean;
import com.dorronor.waimai.widget.MaxLineFlowLayout;
import com.dorronor.waimai.widget.MyLiveStreamingTagView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RvNearbyAdapter extends RecyclerView.Adapter<RvNearbyAdapter.ViewHolder> {

    public static final String TAG = RvNearbyAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Page type. "detail" changes how activities and the feature row are shown, and an empty or
     * null value leaves the activity area empty.
     */
    private String mType;
    /**
     * Row style. Only "whitProducts" is tested; any other value ends with the nested product list
     * hidden.
     */
    private String mViewStyleType = "normal";
    /**
     * An empty list is reported as one row of VIEW_TYPE_EMPTY; every other row is
     * VIEW_TYPE_NORMAL.
     */
    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_EMPTY = 19;
    /**
     * Shop rows in display order; an adapter position is used directly as an index into this list.
     */
    private List<ShopItems> mDataList = new ArrayList<>();

    public RvNearbyAdapter(Context context, String pageType) {
        mContext = context;
        mType = pageType;
        mDataList.clear();
    }

    public void setViewStyleType(String viewStyleType) {
        mViewStyleType = viewStyleType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_NORMAL) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_nearby, parent, false);
            return new ViewHolder(view, true);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_no_shop_layout, parent, false);
            return new ViewHolder(view, false);
        }
    }

    /**
     * Appends to the current rows rather than replacing them, so callers call clear first to
     * replace the list. A null dataList makes addAll throw a NullPointerException.
     */
    public void addItemDataList(List<ShopItems> dataList) {
        if (mDataList != null){
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The placeholder holder has no bound views, so this must return before any holder field
        // is touched.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            return;
        }
        // 获取当前数据
        ShopItems data = mDataList.get(position);
        // 直播标签
        if ("1".equals(data.getIs_live())) {
            holder.mLiveStreamTagView.setVisibility(View.VISIBLE);
        } else {
            holder.mLiveStreamTagView.setVisibility(View.GONE);
        }
        // logo
        Glide.with(mContext).load(data.getLogo()).into(holder.ivLogo);
        // title
        holder.tvTitle.setText(data.getTitle());
        // 评分
        holder.tvScore.setText(data.getAvg_score() + "分");
        // 销售 月销数量
        holder.tvSellCount.setText(data.sales_label);
        // 购物车数量
        int shopCarCount = SaveCommodityUtils.getShopCartCommCount(data.getShop_id());
        if (shopCarCount > 0) {
            holder.tvShopCarCount.setVisibility(View.VISIBLE);
            holder.tvShopCarCount.setText(String.format(Locale.CHINESE, "%d", shopCarCount));
        } else {
            holder.tvShopCarCount.setVisibility(View.GONE);
        }
        //排行
        if (data.rank != null) {
            holder.llBang.setVisibility(View.VISIBLE);
            holder.tvBang.setText(data.rank.label);
            Utils.LoadUrlImage(mContext, data.rank.icon, holder.ivBang);
            holder.llBang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: 进入榜单页面...");
                    JHRoute.route(data.rank.link);
                }
            });
        } else {
            holder.llBang.setVisibility(View.GONE);
        }
        // This label is shown when yyst is "0", the reverse of the "1" tests used elsewhere.
        holder.tvHasProfing.setVisibility("0".equals(data.getYyst()) ? View.VISIBLE : View.GONE);
        // The tip is hidden when its text is null or empty.
        holder.tvTips.setVisibility(TextUtils.isEmpty(data.getTips_label()) ? View.GONE : View.VISIBLE);
        holder.tvTips.setText(data.getTips_label());
        //配送方式
        PeiTypeBean peiType = data.getPeiType();
        holder.tvDelivery.setTextColor(Utils.parseColor(peiType.getColor()));
        holder.tvDelivery.setText(peiType.getLabel());
        // 新店铺标签
        boolean isNewShop = "1".equals(mDataList.get(position).getIs_new());
        // The tag_info label is considered only for shops that are not new.
        if (isNewShop) {
            holder.ivNewLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ivNewLabel.setVisibility(View.GONE);
            if (data.getTag_info() != null) {
                holder.lvLabel.setVisibility(View.VISIBLE);
                holder.lvLabel.setBgColor(Utils.parseColor(data.getTag_info().getColor()));
                holder.lvLabel.setText(data.getTag_info().getTitle());
            } else {
                holder.lvLabel.setVisibility(View.GONE);
            }

        }
        //起送价
        String minAmount = NumberFormatUtils.getInstance().format(Utils.parseDouble(data.getMin_amount()));
        holder.tvStartDelivery.setText(String.format("起送%s", minAmount));
        // 配送费
        boolean isReduceFee = "1".equals(data.getIs_reduce_pei());
        // For a reduced fee ("1"), the reduced freight is shown with a trailing 起, and the full
        // freight is struck through beside it. For example, a reduced fee of 1 and a freight of 5
        // give "配送￥1起" next to a crossed-out "￥5".
        if (isReduceFee) {
            holder.tvDeliveryMoney.setText(String.format("配送￥%s起", data.getReduceEd_freight()));
            SpannableString spannableString = new SpannableString(String.format("￥%s", data.getFreight()));
            StrikethroughSpan deleteLine = new StrikethroughSpan();
            // The strikethrough covers the whole text, from index 0 to its length.
            spannableString.setSpan(deleteLine, 0, spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvDeliveryPriceTag.setText(spannableString);
        } else {
            String deliveryInfo;
            // A freight of 0 or less shows the free-delivery string, and any positive value shows
            // "配送￥" followed by the freight. The struck-through tag is emptied so that a recycled
            // row does not keep an old price.
            if (Utils.parseDouble(data.getFreight()) <= 0) {
                deliveryInfo = mContext.getString(R.string.免费配送);
            } else {
                deliveryInfo = String.format("配送￥%s", data.getFreight());
            }
            holder.tvDeliveryMoney.setText(deliveryInfo);
            holder.tvDeliveryPriceTag.setText("");
        }
        // 配送时长
        holder.tvTime.setText(String.format("%s分钟", data.getPei_time()));
        // 距离多少公里
        holder.tvDistance.setText(data.getJuli_label());
        //店铺活动
        List<ShopItems.HuodongBean> activityList = mDataList.get(position).getHuodong();
        // A null activity list is treated as empty so that the size checks and createActivityItem
        // can still run.
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        // With three or fewer activities, the count badge is INVISIBLE, which keeps its layout
        // space unlike GONE; fl_logo's bottom is constrained to this badge further down. With more
        // than three, the badge is shown and the list is collapsed after it is built. For example,
        // 5 activities on a detail page show only the first 3.
        if (activityList.isEmpty() || activityList.size() <= 3) {
            holder.rlActivityCount.setVisibility(View.INVISIBLE);
            createActivityItem(holder, data, activityList);
        } else {
            holder.rlActivityCount.setVisibility(View.VISIBLE);
            createActivityItem(holder, data, activityList);
            hideActivity(holder);
        }
        //自提配置
        if ("1".equals(data.getIs_ziti())) {
            holder.tvZiti.setVisibility(View.VISIBLE);
        } else {
            holder.tvZiti.setVisibility(View.GONE);
        }
        //退款配置
        boolean isRefund = "1".equals(data.getIs_refund());
        if (isRefund) {
            holder.tvRefund.setVisibility(View.VISIBLE);
        } else {
            holder.tvRefund.setVisibility(View.GONE);
        }
        // The feature row appears only on detail pages where self-pickup or refund is "1". This
        // runs after createActivityItem, so it overrides the GONE set there.
        if ("detail".equals(mType) && ("1".equals(data.getIs_ziti()) || "1".equals(data.getIs_refund()))) {
            holder.rlFeatures.setVisibility(View.VISIBLE);
        } else {
            holder.rlFeatures.setVisibility(View.GONE);
        }
        // Opens ShopActivity with the shop id at the position captured when this row was bound.
        holder.clItem.setOnClickListener(v -> {
            // 跳转到店铺首页
            Intent intent = new Intent(mContext, ShopActivity.class);
            intent.putExtra(ShopActivity.SHOP_ID, mDataList.get(position).getShop_id());
            mContext.startActivity(intent);
        });
        // mShowActivity belongs to the row's holder, so each row expands and collapses on its own.
        holder.rlActivityCount.setOnClickListener(v -> {
            if (holder.mShowActivity) {
                hideActivity(holder);
            } else {
                showActivity(holder);
            }
        });
        // Copies the row's current constraints, moves fl_logo's bottom to the bottom of
        // rl_activity_count, and applies the change. The products style below moves it again, to
        // tv_start_delivery.
        ConstraintSet set = new ConstraintSet();
        set.clone(holder.clItem);
        set.clear(R.id.fl_logo, ConstraintSet.BOTTOM);
        set.connect(R.id.fl_logo, ConstraintSet.BOTTOM, R.id.rl_activity_count, ConstraintSet.BOTTOM);
        set.applyTo(holder.clItem);
        // Both visibility changes are posted, and posted runnables run in the order they were
        // queued. So for "whitProducts" the later VISIBLE wins over this GONE, and every other
        // style ends with the list hidden.
        holder.rvProducts.post(() -> holder.rvProducts.setVisibility(View.GONE));
        if (mViewStyleType.equals("whitProducts")) {
            holder.rvProducts.post(() -> holder.rvProducts.setVisibility(View.VISIBLE));
            // set still holds the earlier edit, so applying it again changes only the view that
            // fl_logo's bottom is attached to.
            set.connect(R.id.fl_logo, ConstraintSet.BOTTOM, R.id.tv_start_delivery, ConstraintSet.BOTTOM);
            set.applyTo(holder.clItem);
            // With no products, the list loses the adapter a recycled row may still hold and this
            // returns; the VISIBLE post is already queued.
            if (data.getProducts() == null || data.getProducts().size() <= 0) {
                holder.rvProducts.setAdapter(null);
                return;
            }
            // A new horizontal layout manager and a new SearchProductAdapter are created on every
            // bind of this style.
            holder.rvProducts.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            com.dorronor.waimai.adapter.SearchProductAdapter rvAdapter = new com.dorronor.waimai.adapter.SearchProductAdapter(mContext, "#FFFFFF", "");
            holder.rvProducts.setAdapter(rvAdapter);
            List<SearchDataBean.ItemsBean.ProductsBean> productList = new ArrayList<>();
            int size = data.getProducts().size();
            List<ProductInfo> dataList;
            // At most three products are shown. subList(0, 3) is a view of the first three, so 5
            // products show indexes 0 to 2.
            if (size > 3) {
                dataList = data.getProducts().subList(0, 3);
            } else {
                dataList = data.getProducts();
            }
            // Copies the id, title, photo and price into the bean type that SearchProductAdapter
            // takes; other ProductInfo fields are not carried over.
            for (ProductInfo productInfo : dataList) {
                SearchDataBean.ItemsBean.ProductsBean product = new SearchDataBean.ItemsBean.ProductsBean();
                product.setProduct_id(productInfo.product_id);
                product.setTitle(productInfo.title);
                product.setPhoto(productInfo.photo);
                product.setPrice(productInfo.price);
                productList.add(product);
            }
            // Clearing before adding leaves the nested adapter with only this shop's products.
            // Expansion is turned off and the keyword emptied before the refresh.
            rvAdapter.clearData();
            rvAdapter.addData(productList);
            rvAdapter.setExpand(false);
            rvAdapter.setKeyWords("");
            rvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a bordered background from the bean's line color, with a 1dp stroke and 3dp rounding
     * on the top-left and bottom-right corners only.
     */
    public static Drawable buildDrawable(PeiTypeBean bean, Context context) {
        GradientDrawable drawable = new GradientDrawable();

        // 按1dp计算边框宽度
        int strokeWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1, // 1dp
                context.getResources().getDisplayMetrics()
        );
        int cornerRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3, // 3dp
                context.getResources().getDisplayMetrics()
        );
        String
                borderColor = bean.getLine_color();
        // Adds a leading "#" when it is missing, so "FF6600" becomes "#FF6600". Color.parseColor
        // throws IllegalArgumentException for a value that is still not a color.
        if (!borderColor.startsWith("#")) {
            borderColor = "#" + borderColor; // 确保颜色格式正确
        }
        drawable.setStroke(strokeWidth, Color.parseColor(borderColor));

        // GradientDrawable reads the radii as x,y pairs for the top-left, top-right, bottom-right
        // and bottom-left corners, so the zeros keep those two corners square.
        float[] radii = new float[8];
        radii[0] = cornerRadius;  // 左上X
        radii[1] = cornerRadius;  // 左上Y
        radii[2] = 0;  // 右上X（无圆角）
        radii[3] = 0;  // 右上Y（无圆角）
        radii[4] = cornerRadius;  // 右下X
        radii[5] = cornerRadius;  // 右下Y
        radii[6] = 0;  // 左下X（无圆角）
        radii[7] = 0;  // 左下Y（无圆角）
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * Empties the rows, after which the adapter reports its one placeholder row.
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Collapses the activity area. On a detail page it hides every child above index 2, keeping
     * the first three. The loop starts at getChildCount(), where getChildAt returns null, and the
     * null check covers that. With 5 children, indexes 4 and 3 are hidden.
     */
    private void hideActivity(ViewHolder holder) {
        if ("detail".equals(mType)) {
            for (int i = holder.llActivity.getChildCount(); i > 0; i--) {
                if (i > 2) {
                    View view = holder.llActivity.getChildAt(i);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // On other page types, the first child is the flow container built by
            // createActivityItem, and it is limited to one line.
            if (holder.llActivity.getChildCount() > 0 && holder.llActivity.getChildAt(0) instanceof MaxLineFlowLayout) {
                ((MaxLineFlowLayout) holder.llActivity.getChildAt(0)).setMaxLine(1);
            }
        }
        // Records the collapsed state for the badge's click listener and points the arrow down.
        holder.mShowActivity = false;
        holder.ivNearbyArrow.setImageResource(R.mipmap.ic_nearby_arrow_down);
    }

    /**
     * Expands the activity area. On a detail page every child is made visible; otherwise the
     * flow's limit is set to -1 instead of the 1 set by hideActivity.
     */
    private void showActivity(ViewHolder holder) {
        if ("detail".equals(mType)) {
            int size = holder.llActivity.getChildCount();
            for (int i = 0; i < size; i++) {
                holder.llActivity.getChildAt(i).setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.llActivity.getChildCount() > 0 && holder.llActivity.getChildAt(0) instanceof MaxLineFlowLayout) {
                ((MaxLineFlowLayout) holder.llActivity.getChildAt(0)).setMaxLine(-1);
            }
        }
        holder.mShowActivity = true;
        holder.ivNearbyArrow.setImageResource(R.mipmap.ic_nearby_arrow_up);
    }

    /**
     * Rebuilds the activity views on every bind, removing the old children first so that recycled
     * rows do not pile them up. With an empty mType it returns and leaves the area empty.
     */
    private void createActivityItem(ViewHolder holder, ShopItems data, List<ShopItems.HuodongBean> activityList) {
        int size = activityList.size();
        View itemView;
        holder.llActivity.removeAllViews();
        if (TextUtils.isEmpty(mType)) {
            return;
        }
        // normal, short, detail
        String nearPageType = "short";
        if ("detail".equals(mType)) {
            // The count label uses the full list size, so 5 activities give "5个活动". One inflated
            // row is added per activity, with its word shown on a background colored by "#" plus
            // the activity's color.
            holder.tvActivityCount.setText(String.format("%s个活动", size));
            for (int i = 0; i < size; i++) {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_nearby_activity, holder.llActivity, false);
                TextView tvWord = itemView.findViewById(R.id.tv_word);
                TextView tvDescription = itemView.findViewById(R.id.tv_description);
                ShopItems.HuodongBean info = activityList.get(i);
                tvWord.setText(info.getWord());
                // The color is expected here without a leading "#", and Color.parseColor throws if
                // the result is malformed.
                tvWord.setBackgroundColor(Color.parseColor("#" + info.getColor()));
                tvDescription.setText(info.getTitle());
                holder.llActivity.addView(itemView);
            }
        } else if ("short".equals(nearPageType)) {
            holder.rlFeatures.setVisibility(View.GONE);
            // These spacing strings are parsed into pixel margins: 12 at the end and 8 at the
            // bottom of each chip and tag.
            String horizontalSpace = "12";
            String verticalSpace = "8";

            // One container, inflated from item_nearby_activity2, holds all the activity chips and
            // the two tags. It is the only child of llActivity, which is where hideActivity and
            // showActivity look for it at index 0.
            ViewGroup nearbyActivityView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_nearby_activity2, holder.llActivity, false);

            //子活动数量
            for (int i = 0; i < size; i++) {
                ShopItems.HuodongBean info = activityList.get(i);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 间隔
                params.setMarginStart(0);
                params.setMarginEnd(horizontalSpace != null ? Integer.parseInt(horizontalSpace) : 0);
                params.bottomMargin = verticalSpace != null ? Integer.parseInt(verticalSpace) : 0;

                // Each chip shows the activity title with 16/4 px padding, 12sp text, and a border
                // and text color taken from the activity's color.
                TextView item = new TextView(mContext);
                item.setText(info.getTitle());
                item.setPadding(16, 4, 16, 4);
                item.setTextSize(12);
                item.setBackgroundResource(R.drawable.bg_stroke_nearby);
                // The cast requires bg_stroke_nearby to inflate to a GradientDrawable; the 2px
                // stroke then recolors the border for each activity.
                GradientDrawable background = (GradientDrawable) item.getBackground();
                background.setStroke(2, Color.parseColor("#" + info.getColor()));
                item.setTextColor(Color.parseColor("#" + info.getColor()));
                nearbyActivityView.addView(item, params);
            }
            // The self-pickup and refund tags are always added after the chips. They are GONE when
            // their flag is not "1", so they take no space in the flow.
            TextView zitiTag = new TextView(mContext);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 间隔
            params.setMarginStart(0);
            params.setMarginEnd(horizontalSpace != null ? Integer.parseInt(horizontalSpace) : 0);
            params.bottomMargin = verticalSpace != null ? Integer.parseInt(verticalSpace) : 0;

            TextView refundTag = new TextView(mContext);
            ViewGroup.MarginLayoutParams refundParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 间隔
            refundParams.setMarginStart(0);
            refundParams.setMarginEnd(horizontalSpace != null ? Integer.parseInt(horizontalSpace) : 0);
            refundParams.bottomMargin = verticalSpace != null ? Integer.parseInt(verticalSpace) : 0;

            if ("1".equals(data.getIs_ziti())) {
                zitiTag.setVisibility(View.VISIBLE);
                zitiTag.setText(R.string.支持自提);
                zitiTag.setPadding(16, 4, 16, 4);
                zitiTag.setTextSize(12);
                zitiTag.setBackgroundResource(R.drawable.bg_stroke_nearby_gray);
            } else {
                zitiTag.setVisibility(View.GONE);
            }
            if ("1".equals(data.getIs_refund())) {
                refundTag.setVisibility(View.VISIBLE);
                refundTag.setText(R.string.极速退款);
                refundTag.setPadding(16, 4, 16, 4);
                refundTag.setTextSize(12);
                refundTag.setBackgroundResource(R.drawable.bg_stroke_nearby_gray);
            } else {
                refundTag.setVisibility(View.GONE);
            }

            nearbyActivityView.addView(zitiTag, params);
            nearbyActivityView.addView(refundTag, refundParams);

            holder.llActivity.addView(nearbyActivityView);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Only position 0 of an empty list is the placeholder, matching the count of 1 that
        // getItemCount reports for that case.
        if (position == 0 && (mDataList == null || mDataList.isEmpty())) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_NORMAL;
    }
    @Override
    public int getItemCount() {
        // An empty list reports 1 so that the placeholder row appears.
        return mDataList == null || mDataList.isEmpty() ? 1 : mDataList.size();
    }

    /**
     * Holds the views of one row; ButterKnife fills the fields only for normal rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_item)
        ConstraintLayout clItem;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.iv_new_shop)
        ImageView ivNewLabel;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_sell_count)
        TextView tvSellCount;
        @BindView(R.id.tv_delivery)
        TextView tvDelivery;
        @BindView(R.id.tv_start_delivery)
        TextView tvStartDelivery;
        @BindView(R.id.tv_delivery_money)
        TextView tvDeliveryMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_ziti)
        TextView tvZiti;
        @BindView(R.id.tv_refund)
        TextView tvRefund;
        @BindView(R.id.tv_activity_count)
        TextView tvActivityCount;
        @BindView(R.id.rl_activity_count)
        RelativeLayout rlActivityCount;
        @BindView(R.id.iv_nearby_arrow)
        ImageView ivNearbyArrow;
        @BindView(R.id.ll_activity)
        LinearLayout llActivity;
        @BindView(R.id.tv_shop_car_count)
        TextView tvShopCarCount;
        @BindView(R.id.tv_has_proofing)
        TextView tvHasProfing;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.rl_features)
        RelativeLayout rlFeatures;
        @BindView(R.id.tv_delivery_price_tag)
        TextView tvDeliveryPriceTag;
        @BindView(R.id.lv_label)
        LabelView lvLabel;
        @BindView(R.id.iv_bang)
        ImageView ivBang;
        @BindView(R.id.tv_bang)
        TextView tvBang;
        @BindView(R.id.ll_bang)
        LinearLayout llBang;
        @BindView(R.id.mLiveStreamTagView)
        MyLiveStreamingTagView mLiveStreamTagView;
        @BindView(R.id.rv_products)
        RecyclerView rvProducts;
        @BindView(R.id.fl_logo)
        CardView flLogo;
        /**
         * Whether the activity area is expanded. hideActivity and showActivity set it, and the
         * badge's click listener reads it to decide which of the two to call. It starts as true,
         * and rows with more than three activities are collapsed during bind.
         */
        boolean mShowActivity = true;
        /**
         * Only normal rows are bound, so the placeholder holder keeps null view fields, and
         * onBindViewHolder returns early for it.
         */
        ViewHolder(View itemView, boolean isNormalViewType) {
            super(itemView);
            if (isNormalViewType) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
