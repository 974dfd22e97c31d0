/*
 * Drives NewSearchActivity under Robolectric against the stub backend, then checks what its
 * RecyclerViews and widgets end up showing. setUp starts the backend before building the activity,
 * and each test works on its own new activity. The helpers look up lists by id, read shop titles
 * out of the hot-shop adapter, and run a search by typing a keyword, tapping search and waiting
 * for the result list to appear. The last test skips the screen and checks the collapse and expand
 * footer of SearchProductAdapter directly, using a shop parsed by Gson.
 */
package com.dorronor.waimai.activity;

import static com.dorronor.waimai.TestBackend.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.adapter.RecommendShopCycleAdapter;
import com.dorronor.waimai.adapter.SearchAdapter;
import com.dorronor.waimai.adapter.SearchProductAdapter;
import com.dorronor.waimai.model.HotSearchData;
import com.dorronor.waimai.model.SearchDataBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job: shop search in NewSearchActivity (hot lists, keyword search, opening a shop). */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    /**
     * Built again in setUp before every test, so no test sees another test's taps or loaded lists.
     */
    private NewSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        // The backend is started first so it is already running when the next line builds the
        // activity.
        TestBackend.start();
        // setup() takes the activity through create, start and resume, so the views exist on
        // return, but the lists may still be filling.
        activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
    }

    /**
     * The generic findViewById infers RecyclerView from the return type, with no null check, so a
     * wrong id shows up as a failure at the caller.
     */
    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * This only works while the hot-shop adapter is a RecommendShopCycleAdapter whose items are
     * HotSearchData.ShopInfo; any other adapter or item type throws ClassCastException.
     */
    private String title(RecyclerView.Adapter<?> adapter, int position) {
        return ((HotSearchData.ShopInfo) ((RecommendShopCycleAdapter) adapter).getData().get(position)).title;
    }

    private void search(String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
        // It waits on the result list's visibility and not on a row count, so the callers can
        // check both a filled list and the single empty row.
        TestBackend.waitFor(() -> list(R.id.rv_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void hotShopsShowFiveAndTheNextPageWraps() throws Exception {
        RecyclerView.Adapter<?> shops = list(R.id.rv_hot_shop).getAdapter();
        // The hot lists fill asynchronously after setup(), so the test polls until the adapter
        // holds its page of five.
        TestBackend.waitFor(() -> shops.getItemCount() == 5);
        assertEquals("便利蜂", title(shops, 0));
        assertEquals(4, list(R.id.rv_hot_product).getAdapter().getItemCount());

        // Two taps move from the first page to the third. With pages of five over 12 shops, that
        // page holds indexes 10 and 11, then 0, 1 and 2. So position 0 is shop 10 and position 2
        // is shop 0, the shop that led the first page.
        activity.findViewById(R.id.tv_change).performClick();
        activity.findViewById(R.id.tv_change).performClick();
        // 12 shops by orders: the third page is the last two, then the first three again.
        assertEquals("粥铺", title(shops, 0));
        assertEquals("便利蜂", title(shops, 2));
        assertEquals(5, shops.getItemCount());

        // Children exist only after measure and layout, and getChildAt(0) would return null
        // without this call.
        layout(list(R.id.rv_hot_shop));
        list(R.id.rv_hot_shop).getChildAt(0).performClick();
        // The first row on the wrapped page is the shop asserted at position 0 above, and its
        // click starts the shop screen with id "2".
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra(ShopActivity.SHOP_ID));
    }

    @Test
    public void keywordSearchListsShopsWithLitKeywordAndOpensShopOrProduct() throws Exception {
        search("烤");
        RecyclerView result = list(R.id.rv_result);
        // Two shops match the keyword: one through a product and one through its own name.
        assertEquals(2, result.getAdapter().getItemCount());
        layout(result);
        // The first shop matched by its product 烤鸡翅 only and is closed; it opens its own page.
        View row = result.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_closing).getVisibility());
        RecyclerView products = row.findViewById(R.id.rv_products);
        assertEquals(1, products.getAdapter().getItemCount());
        assertEquals("月售90", ((TextView) products.getChildAt(0).findViewById(R.id.tv_saled)).getText().toString());
        row.performClick();
        // Building ShopActivity from the started intent checks that the extras it carries load the
        // same shop in the shop screen.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The shop screen loads its header asynchronously, and an empty name means the load has
        // not finished yet.
        TestBackend.waitFor(() -> shop.tvShopName.length() > 0);
        assertEquals("粥铺", shop.tvShopName.getText().toString());
        // The started intent is read from the search activity, because tapping a product row
        // starts the product from the search screen itself.
        products.getChildAt(0).performClick();
        assertEquals("201", shadowOf(activity).getNextStartedActivity().getStringExtra(ShopActivity.PRODUCT_ID));

        // The second matched by name: the keyword is lit.
        View second = result.getChildAt(1);
        CharSequence name = ((TextView) second.findViewById(R.id.tv_shop_name)).getText();
        // Exactly one ForegroundColorSpan marks the keyword. It starts at index 1, so the keyword
        // is the second character of this shop's name.
        ForegroundColorSpan[] spans = ((Spanned) name).getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, ((Spanned) name).getSpanStart(spans[0]));
        assertEquals("免费配送", ((TextView) second.findViewById(R.id.tv_delivery_money)).getText().toString());
        // The activity tags are added as child views of this container, three for this shop.
        assertEquals(3, ((android.view.ViewGroup) second.findViewById(R.id.ll_activity_tag_container)).getChildCount());
        assertEquals(View.GONE, second.findViewById(R.id.tv_closing).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyRowAndNoKeywordIsNotSent() throws Exception {
        search("火锅");
        RecyclerView result = list(R.id.rv_result);
        assertEquals(1, result.getAdapter().getItemCount());
        layout(result);
        // The single empty-result row is itself the TextView, so its text is read without a
        // findViewById.
        assertEquals("暂无搜索结果", ((TextView) result.getChildAt(0)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_search)).setText("  ");
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productFooterCollapsesAndExpands() {
        // Gson fills only the products from this JSON and leaves every other field of the shop at
        // its default, including the expand flag, which starts collapsed.
        SearchDataBean.ItemsBean shop = new Gson().fromJson("{\"products\":[{\"title\":\"a\"},{\"title\":\"b\"},"
                + "{\"title\":\"c\"},{\"title\":\"d\"},{\"title\":\"e\"}]}", SearchDataBean.ItemsBean.class);
        SearchProductAdapter adapter = new SearchProductAdapter(activity, "#FF725C", "a");
        adapter.addData(shop.getProducts());
        // The listener writes the expand state back into the shop bean, which is why
        // shop.isExpand() follows the footer clicks.
        adapter.setChangeListener(shop::setExpand);
        // When collapsed, two products are shown plus one footer: 2 + 1 = 3 items out of five
        // products.
        assertEquals(3, adapter.getItemCount());
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertTrue(adapter.getItemViewType(2) != adapter.getItemViewType(1));

        BaseViewHolder footer = bind(adapter, 2);
        // The footer counts the hidden products: 5 - 2 = 3.
        assertEquals("展开更多商品3个", ((TextView) footer.itemView).getText().toString());
        footer.itemView.performClick();
        assertTrue(shop.isExpand());
        // When expanded, all five products are shown plus the footer: 5 + 1 = 6.
        assertEquals(6, adapter.getItemCount());
        assertEquals(adapter.getItemViewType(4), adapter.getItemViewType(0));
        // The footer is now at position 5, after the last product, and its text has switched to
        // collapsing.
        assertEquals("收起", ((TextView) bind(adapter, 5).itemView).getText().toString());

        List<SearchDataBean.ItemsBean.ProductsBean> two = shop.getProducts().subList(0, 2);
        // subList returns a view backed by the shop's own list, so it is copied first. With only
        // two products the adapter shows both and adds no footer.
        adapter.setData(new java.util.ArrayList<>(two));
        assertEquals(2, adapter.getItemCount());
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
    }

    /**
     * The holder is created with a detached FrameLayout as parent and bound by hand, so a footer
     * can be tested without laying out any RecyclerView.
     */
    private BaseViewHolder bind(SearchProductAdapter adapter, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
