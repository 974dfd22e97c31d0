/*
 * Exercises the saved cart through the shop page, the cart screen, the cart sheet, the spec sheet,
 * the 凑单 sheet and the product page, all against the backend reset before each test. Goods enter
 * the saved cart through SaveCommodityUtils.addCommodity or the screens' plus buttons, and counts
 * are read back through the same class by shop id and product id. Most tests first open shop 1
 * with openShop, which waits for its name and its three goods to load before anything is tapped.
 */
package com.dorronor.waimai.activity;

import static com.dorronor.waimai.TestBackend.goods;
import static com.dorronor.waimai.TestBackend.idle;
import static com.dorronor.waimai.TestBackend.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.model.ProductModle;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.model.Goods;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Jobs: the saved cart, the cart screen, the cart sheet, the spec choice, 凑单 and the product page. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the backend's seed data with the app pointed at it.
        TestBackend.start();
    }

    @Test
    public void orderAgainProductsLandInTheCartUpToTheStock() throws Exception {
        ArrayList<ProductModle> products = new ArrayList<>();
        // Quantities arrive as strings: 10 of product 101 here and 2 of product 103 next.
        products.add(new Gson().fromJson("{\"product_id\":\"101\",\"product_number\":\"10\"}", ProductModle.class));
        products.add(new Gson().fromJson("{\"product_id\":\"103\",\"product_number\":\"2\"}", ProductModle.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra(ShopActivity.SHOP_ID, "1").putExtra(ShopActivity.ORDER_AGAIN, products);
        Robolectric.buildActivity(ShopActivity.class, intent).setup();
        // Product 101 is capped at its stock, so 10 becomes 5, and 5 + 2 = 7 items land in shop
        // 1's cart.
        TestBackend.waitFor(() -> SaveCommodityUtils.getShopCartCommCount("1") == 7);
        assertEquals(5, SaveCommodityUtils.getGoodsNum("1", "101"));
    }

    @Test
    public void cartScreenListsShopsKeepsExpandAndDeletes() throws Exception {
        openShop(); // the shop page keeps shop 1's 满30减5 and 满50减10 with the saved cart
        for (String id : new String[]{"a", "b", "c", "d", "e"}) {
            // Five goods at 10 in shop 1 and one in shop 2, each added once with stock 9, give two
            // shop rows on the cart screen.
            SaveCommodityUtils.addCommodity(goods("1", id, "10", 9), "", id, "-1");
        }
        SaveCommodityUtils.addCommodity(goods("2", "f", "8", 9), "", "f", "-1");
        ShopCartActivity activity = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        RecyclerView shops = activity.findViewById(R.id.rv_shop_car);
        // Laid out by hand so the layout manager has views to return by position.
        layout(shops);
        assertEquals(2, shops.getAdapter().getItemCount());
        View first = shops.getLayoutManager().findViewByPosition(0);
        assertEquals("共5件", ((TextView) first.findViewById(R.id.tv_comm_num)).getText().toString());
        assertEquals("45", ((TextView) first.findViewById(R.id.tv_price_all)).getText().toString()); // 50 + 5 - 10
        RecyclerView products = first.findViewById(R.id.rv_shop_car_item);
        // Four items with five goods: the tap on position 3 below is the expand row, and expanding
        // brings the count to six.
        assertEquals(4, products.getAdapter().getItemCount());
        layout(products);
        products.getLayoutManager().findViewByPosition(3).performClick(); // 展开更多商品
        assertEquals(6, products.getAdapter().getItemCount());
        // Rebinding the shop row must keep the expanded state, so the nested list still has six
        // items afterwards.
        shops.getAdapter().notifyItemChanged(0);
        layout(shops);
        RecyclerView rebound = shops.getLayoutManager().findViewByPosition(0).findViewById(R.id.rv_shop_car_item);
        assertEquals(6, rebound.getAdapter().getItemCount());

        layout(rebound);
        // Tapping a product row starts the shop page with that product's id, here the first, 'a'.
        rebound.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("a", next.getStringExtra(ShopActivity.PRODUCT_ID));
        // Deleting 'a' takes shop 1 from 5 to 4 items.
        rebound.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_del).performClick();
        assertEquals(4, SaveCommodityUtils.getShopCartCommCount("1"));

        // Deleting the second shop row removes all of shop 2's goods, and after layout the row
        // itself is gone.
        shops.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_delete).performClick();
        assertEquals(0, SaveCommodityUtils.getShopCartCommCount("2"));
        layout(shops);
        assertEquals(1, shops.getAdapter().getItemCount());
    }

    /**
     * Opens shop 1 and waits until its name shows and its goods list, looked up through
     * ShopActivityTest, holds three goods; the list may be null before loading, hence the null
     * check.
     */
    private ShopActivity openShop() throws Exception {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra(ShopActivity.SHOP_ID, "1")).setup().get();
        TestBackend.waitFor(() -> activity.tvShopName.length() > 0 && ShopActivityTest.goodsList(activity) != null
                && ShopActivityTest.goodsList(activity).getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void cartSheetPlusRespectsStockAndMinusEmpties() throws Exception {
        ShopActivity activity = openShop();
        // A stock of 2, so the second plus tap below must be refused.
        Goods rice = goods("1", "102", "15", 2);
        SaveCommodityUtils.addCommodity(rice, "", rice.name, "-1");
        // Tapping the bottom bar opens the cart sheet; idle runs what the tap posted.
        activity.llBottom.performClick();
        idle();
        assertTrue(activity.shopCartLayout.isSheetShowing());
        RecyclerView list = activity.shopCartLayout.findViewById(R.id.rv_selected);
        layout(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        // One in the cart plus one makes 2, equal to the stock.
        row.findViewById(com.shzzbrl.shop.R.id.tvAdd).performClick();
        assertEquals("2", activity.tvCount.getText().toString());
        row.findViewById(com.shzzbrl.shop.R.id.tvAdd).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(2, SaveCommodityUtils.getGoodsNum("1", "102"));
        row.findViewById(com.shzzbrl.shop.R.id.tvMinus).performClick();
        // Two minus taps take 2 to 0, which removes the goods from the cart and hides the count
        // badge.
        row.findViewById(com.shzzbrl.shop.R.id.tvMinus).performClick();
        assertEquals(0, SaveCommodityUtils.getShopCommodities("1").size());
        assertEquals(View.GONE, activity.tvCount.getVisibility());
    }

    @Test
    public void specChoicePreselectsFirstValuesAndTakesAnotherTap() throws Exception {
        ShopActivity activity = openShop();
        RecyclerView goods = ShopActivityTest.goodsList(activity);
        layout(goods);
        // The plus on the goods at position 2 opens the spec sheet rather than adding straight
        // away.
        goods.getLayoutManager().findViewByPosition(2).findViewById(com.shzzbrl.shop.R.id.tvAdd).performClick();
        View sheet = activity.formatLayout;
        RecyclerView specs = sheet.findViewById(R.id.rv_spec);
        layout(specs);
        TextView chosen = sheet.findViewById(R.id.tv_chosen);
        // Each spec group starts on its first value, and the chosen values are joined with commas.
        assertEquals("冰,正常糖", chosen.getText().toString());
        com.zhy.view.flowlayout.TagFlowLayout temperature = specs.getLayoutManager().findViewByPosition(0).findViewById(R.id.tfl_attr);
        // Child 2 of the first group's flow layout is 热; the tap replaces only that group's value.
        temperature.getChildAt(2).performClick();
        assertEquals("热,正常糖", chosen.getText().toString());
        sheet.findViewById(R.id.tv_add_cart).performClick();
        assertEquals("热,正常糖", SaveCommodityUtils.getShopCommodities("1").get(0).getAttr_name());
        // Adding from the spec sheet stores the chosen values with the goods and closes the sheet.
        assertFalse(activity.formatLayout.isSheetShowing());
    }

    @Test
    public void minatoSheetAddsGoodsWithoutSpecs() throws Exception {
        ShopActivity activity = openShop();
        // The tips text opens the 凑单 sheet.
        activity.tvTips.performClick();
        idle();
        RecyclerView list = activity.minatoLayout.findViewById(R.id.rv_minato);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is as tall as its rows plus 100 dp from their first binding on.
        int rows = list.getChildAt(0).getHeight() + list.getChildAt(1).getHeight();
        // dip2px turns the 100 dp into pixels at the activity's density.
        assertEquals(rows + com.liaoinstan.springview.utils.DensityUtil.dip2px(activity, 100), list.getLayoutParams().height);
        // Its plus adds directly, with no spec sheet, taking product 101 from 0 to 1, and the
        // badge follows.
        list.getLayoutManager().findViewByPosition(0).findViewById(com.shzzbrl.shop.R.id.tvAdd).performClick();
        assertEquals(1, SaveCommodityUtils.getGoodsNum("1", "101"));
        assertEquals("1", activity.tvCount.getText().toString());
    }

    @Test
    public void productPageShowsAndAddsTheProduct() throws Exception {
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra(ShopDetailActivity.PRODUCT_ID, "103")).setup().get();
        TextView name = activity.findViewById(com.shzzbrl.shop.R.id.tvName);
        // Waits for the product to load, marked by a non-empty name.
        TestBackend.waitFor(() -> name.length() > 0);
        assertEquals("柠檬茶", name.getText().toString());
        activity.findViewById(com.shzzbrl.shop.R.id.tvAdd).performClick();
        assertEquals("1", ((TextView) activity.findViewById(com.shzzbrl.shop.R.id.count)).getText().toString());
        // The product page adds with the first spec values, the same preselection as the spec
        // sheet.
        assertEquals("冰,正常糖", SaveCommodityUtils.getShopCommodities("1").get(0).getAttr_name());
    }
}
