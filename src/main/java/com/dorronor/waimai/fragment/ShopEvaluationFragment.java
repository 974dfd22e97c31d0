/*
 * Shows a shop's customer reviews in a paged list under a summary header, and lets the user filter
 * by category or by reviews that have text, and report a review. Every filter change, refresh or
 * page turn goes through requestComments, which posts the current shop_id, pageNum, commType and
 * is_null. The shared onSuccess callback then routes the reply by method name to fill the list and
 * the header. pageNum, commType and is_null are shared request state, so each handler updates them
 * before it calls requestComments.
 */
package com.dorronor.waimai.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.dorronor.common.model.Data_WaiMai_Comment;
import com.dorronor.common.model.Response_WaiMai_Commons;
import com.dorronor.common.model.ShopComment;
import com.dorronor.common.model.ShopCommentDetail;
import com.dorronor.common.model.ShopCommentSwitch;
import com.dorronor.common.utils.Auth;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.widget.GridViewForScrollView;
import com.dorronor.common.widget.RatingBar;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.adapter.CommentAdapter;
import com.dorronor.waimai.adapter.CommentTypeAdapter;
import com.dorronor.waimai.adapter.CommentTypeAdapter2;
import com.dorronor.waimai.dialog.UniversalItemDialog;
import com.dorronor.waimai.widget.AutoLineFeedLayoutManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own HTTP callback for both comment and report requests, so onSuccess tells the
 * replies apart by the method string that was posted.
 */
public class ShopEvaluationFragment extends CustomerBaseFragment implements OnRequestSuccessCallback {
    @BindView(R.id.rv_comment)
    LRecyclerView rvComment;
    @BindView(R.id.rcv_allType)
    RecyclerView rcvAllType;
    private GridViewForScrollView gvAllType;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    private CommentAdapter commentAdapter;
    private CommentTypeAdapter typeAdapter;
    private CommentTypeAdapter2 typeAdapter2;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private LinearLayout headerView;
    private TextView tvScore;
    private TextView tvFavorableRate;
    private RatingBar rbService;
    private TextView tvService;
    private TextView tvDistribution;
    private RecyclerView rcvAllTypeHead;
    private Response_WaiMai_Commons waiMaiCommons;
    private Data_WaiMai_Comment data;
    private String shop_id;
    private List<ShopComment> commentItems;
    private ShopCommentDetail commentDetail;
    private List<ShopCommentSwitch> commentSwitches;
    /**
     * Kept in step with is_null and with the selected state of ivContent; the click handler flips
     * all three together.
     */
    private boolean isSelectLook = false; // 仅显示有内容评论
    private LinearLayout llContent;
    private ImageView ivContent;
    private boolean isPrepared = false;
    /**
     * Page index starting at 1; every filter change resets it to 1, and onSuccess uses pageNum ==
     * 1 to choose between replacing and appending the list.
     */
    private int pageNum = 1;
    /**
     * Index of the chosen category chip, sent as "type"; it starts at 0.
     */
    private int commType = 0;
    private String is_null = null; //null:全部 1：仅有内容评论
    private List<String> reportItems;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Report reasons are loaded once from resources; showReportDialog offers them as the
        // dialog items.
        reportItems = Arrays.asList(getContext().getResources().getStringArray(R.array.reportItem));
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_waimai_evaluation, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Wraps the comment adapter for header support, inflates the summary header, wires every
     * filter, refresh and paging listener, then requests page 1 with type 0 and is_null null.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    protected void initData() {
        commentAdapter = new CommentAdapter(getActivity());
        commentAdapter.setOnReportClickListener(this::showReportDialog);
        // The LRecyclerViewAdapter wrapper is what allows headerView to sit above the comments in
        // the same list.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(commentAdapter);

        rvComment.setAdapter(lRecyclerViewAdapter);
        layoutManager = new LinearLayoutManager(getActivity());
        rvComment.setLayoutManager(layoutManager);

        //加载头部布局
        headerView = (LinearLayout) LayoutInflater.from(getActivity()).
                inflate(R.layout.layout_evaluation_header, getActivity().findViewById(android.R.id.content), false);
        // The header is inflated against the content root only to get layout params (attach
        // false); addHeaderView attaches it later.
        tvScore = headerView.findViewById(R.id.tv_score);
        tvFavorableRate = headerView.findViewById(R.id.tv_favorable_rate);
        rbService = headerView.findViewById(R.id.rb_service);
        tvService = headerView.findViewById(R.id.tv_service);
        tvDistribution = headerView.findViewById(R.id.tv_distribution);
        gvAllType = headerView.findViewById(R.id.gv_allType);
        llContent = headerView.findViewById(R.id.ll_content);
        ivContent = headerView.findViewById(R.id.iv_content);
        rcvAllTypeHead = headerView.findViewById(R.id.rcv_allTypeHead);

        //仅显示有内容的评论
        ivContent.setSelected(false);
        // Starts in the "all reviews" state, matching isSelectLook false.
        is_null = null;
        llContent.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists"})
            @Override
            public void onClick(View v) {
                // Each tap toggles the filter and restarts at page 1. Example: off to on sets
                // is_null "1" and requests page 1 of the current commType.
                if (isSelectLook) {
                    ivContent.setSelected(false);
                    isSelectLook = false;
                    is_null = null;
                    pageNum = 1;
                    requestComments("client/waimai/shop/comments", shop_id, pageNum, commType, is_null);
                } else {
                    ivContent.setSelected(true);
                    isSelectLook = true;
                    is_null = "1";
                    pageNum = 1;
                    requestComments("client/waimai/shop/comments", shop_id, pageNum, commType, is_null);
                }

            }
        });

        //全部分类的操作
        gvAllType.setFocusable(false);
        typeAdapter = new CommentTypeAdapter(getActivity());
        gvAllType.setAdapter(typeAdapter);
        gvAllType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //这里需要标注当前选择了那儿个
                typeAdapter.setPisition(position);
                // The grid position doubles as the category type, so tapping the third chip sends
                // type 2.
                commType = position;
                pageNum = 1;
                requestComments("client/waimai/shop/comments", shop_id, pageNum, commType, is_null);
            }
        });

        //底下悬浮的分类
        rcvAllType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        typeAdapter2 = new CommentTypeAdapter2(getActivity());
        rcvAllType.setAdapter(typeAdapter2);
        // Floating category bar; a tap updates the shared selection and restarts at page 1.
        typeAdapter2.setOnItemClickListener((position, bean) -> {
            typeAdapter2.setPisition(position);
            commType = position;
            pageNum = 1;
            // position is also stored in commType first, so later paging keeps this category.
            requestComments("client/waimai/shop/comments", shop_id, pageNum, position, is_null);
        });

        rcvAllTypeHead.setLayoutManager(new AutoLineFeedLayoutManager());
        // The same typeAdapter2 instance backs both the floating bar and the header list, so data
        // and selection changes show in both.
        rcvAllTypeHead.setAdapter(typeAdapter2);
        lRecyclerViewAdapter.addHeaderView(headerView);

        // Pull-to-refresh and load-more are switched off here, though their listeners are still
        // registered below.
        rvComment.setPullRefreshEnabled(false);
        rvComment.setLoadMoreEnabled(false);
        rvComment.setRefreshProgressStyle(22);
        rvComment.setHeaderViewColor(R.color.themColor, R.color.themColor, R.color.shopcar_line);//设置头部加载颜色
        rvComment.setFooterViewColor(R.color.themColor, R.color.themColor, R.color.white);//设置底部加载颜色
        rvComment.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        rvComment.setLoadingMoreProgressStyle(22);
        rvComment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current category and content filter and only resets the page.
                pageNum = 1;
                requestComments("client/waimai/shop/comments", shop_id, pageNum, commType, is_null);
            }
        });
        rvComment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum is incremented before the request, so after the first page the next call
                // asks for page 2.
                pageNum++;
                requestComments("client/waimai/shop/comments", shop_id, pageNum, commType, is_null);
            }
        });
        requestComments("client/waimai/shop/comments", shop_id, pageNum, commType, is_null);
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //因为头部分类在评论内容下面，需要在滑到评论位置才显示
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Example: a first visible position of 0 or 1 hides the floating bar, and 2 or
                // more shows it.
                rcvAllType.setVisibility(firstVisibleItemPosition > 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The selected reason string is passed unchanged to requestReportComment along with the
     * review.
     */
    private void showReportDialog(ShopComment comment) {
        UniversalItemDialog<String> dialog = new UniversalItemDialog<>(getContext());
        dialog.setItems(reportItems);
        dialog.setOnItemSelectLisener((position, item) -> {
            requestReportComment(comment, item);
        });
        dialog.show();
    }

    private void requestReportComment(ShopComment comment, String report) {
        // Without a login only a toast is shown and no request is sent.
        if (!Auth.hasLogin()) {
            Toast.makeText(getContext(), "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("comment_id", comment.comment_id);
            object.put("report", report);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back through onSuccess under the report method name.
        HttpUtils.postUrl(getActivity(), "client/waimai/order/report", object.toString(),true, this);
    }
    //获取评论接口相关信息
    private void requestComments(String method, String shopId, int pageNum, int type, String isNull) {
        JSONObject object = new JSONObject();
        try {
            object.put("shop_id", shopId);
            object.put("page", pageNum);
            object.put("type", type);
            // With org.json, putting a null value removes the key, so "is_null" is left out
            // entirely when all reviews are wanted.
            object.put("is_null", isNull);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.postUrl(getActivity(), method, object.toString(),true, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Acts only when ShopActivity reports its app bar as collapsed; it then scrolls the list to
     * the top and refreshes it.
     */
    public void setScrollTop() {
        if (ShopActivity.isAppBarLayoutClose()) {
            rvComment.smoothScrollToPosition(0);
            rvComment.refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Stores the shop id that every later comment request carries.
        this.shop_id = args.getString(ShopActivity.SHOP_ID);
    }

    @Override
    public void onSuccess(String method, String result) {
        // Both request types share this callback, so the method string picks the branch.
        switch (method){
            case "client/waimai/shop/comments":
                try {
                    // 获取评论
                    Gson gson = new Gson();
                    waiMaiCommons = gson.fromJson(result, Response_WaiMai_Commons.class);
                    // An error of "0" means success; any other value ends the loading state with 0
                    // items and shows the server's message.
                    if (waiMaiCommons.error.equals("0")) {
                        data = waiMaiCommons.data;
                        commentItems = data.items;
                        commentDetail = data.detail;
                        commentSwitches = data.switchnav;

                        if (commentItems != null) {
                            // Page 1 replaces the whole list, as after a filter change; later
                            // pages add to it.
                            if (pageNum == 1) {
                                commentAdapter.setDataList(commentItems);
                            } else {
                                // On pages after the first, a batch of fewer than ten items puts
                                // the list into its no-more state.
                                if (commentItems.size()<10){
                                    //全部加载完毕
                                    rvComment.setNoMore(true);
                                }else {
                                    commentAdapter.addAll(commentItems);
                                }
                            }
                            // Passing the batch size ends the refresh or load-more indicator.
                            rvComment.refreshComplete(commentItems.size());
                            lRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        //布局头部信息
                        tvFavorableRate.setText(commentDetail.avg_good+"%");
                        tvDistribution.setText(commentDetail.avg_peisong+"分");
                        tvScore.setText(commentDetail.avg_score);
                        tvService.setText(commentDetail.avg_score+"分");
                        // avg_score is parsed as a float for the star bar; a non-numeric value
                        // throws and is handled by the catch below.
                        rbService.setStarMark(Float.parseFloat(commentDetail.avg_score));
                        typeAdapter.setData(commentSwitches);
                        // Clearing before adding stops the category chips from piling up across
                        // replies.
                        typeAdapter2.clearData();
                        typeAdapter2.addData(commentSwitches);
                        typeAdapter2.notifyDataSetChanged();
                    } else {
                        rvComment.refreshComplete(0);
                        ToastUtil.show(waiMaiCommons.message);
                    }
                } catch (Exception e) {
                    // Any exception in parsing or display shows a generic toast and is saved to a
                    // crash file.
                    ToastUtil.show(getString(R.string.接口异常));
                    Utils.saveCrashInfo2File(e);
                }
                break;
            case "client/waimai/order/report":
                try {
                    Gson gson = new Gson();
                    Response_WaiMai_Commons response = gson.fromJson(result, Response_WaiMai_Commons.class);
                    Context context = getContext();
                    // The success toast needs error "0" and a fragment that is still attached,
                    // which the context check covers.
                    if ("0".equals(response.error) && context != null){
                        Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBeforeAnimate() {

    }

    @Override
    public void onErrorAnimate() {
        // On a network error the loading indicator is ended with 0 items.
        rvComment.refreshComplete(0);
    }
}
