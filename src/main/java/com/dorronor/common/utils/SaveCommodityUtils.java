package com.dorronor.common.utils;

import com.dorronor.common.model.ShopDetail;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.litepal.Shop;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.ShopCarInfoBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The saved cart, kept on the device with Hawk under "shop_car": one Commodity per product, spec,
 * attributes and ordering person, with its count. A line whose count drops to 0 is removed.
 */
public class SaveCommodityUtils {
    private static final String KEY = "shop_car";

    private static List<Commodity> load() {
        List<Commodity> list = Hawk.get(KEY);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static void save(List<Commodity> list) {
        Hawk.put(KEY, list);
    }

    /** Keeps the shop's full-reduction rules with the saved cart, for its totals. */
    public static void saveShopRules(ShopDetail shop) {
        Hawk.put(KEY + "_manjian_" + shop.shop_id, shop.manjian);
    }

    public static List<ShopDetail.Manjian> getShopRules(String shopId) {
        return Hawk.get(KEY + "_manjian_" + shopId);
    }

    public static List<Commodity> getShopCommodities(String shopId) {
        List<Commodity> result = new ArrayList<>();
        for (Commodity c : load()) {
            if (c.getShop_id().equals(shopId)) result.add(c);
        }
        return result;
    }

    /** One row per shop, in the order the shops were first added. */
    public static List<ShopCarInfoBean> getShopCarList() {
        Map<String, List<Commodity>> byShop = new LinkedHashMap<>();
        Map<String, Shop> shops = new LinkedHashMap<>();
        for (Commodity c : load()) {
            if (!byShop.containsKey(c.getShop_id())) {
                byShop.put(c.getShop_id(), new ArrayList<>());
                shops.put(c.getShop_id(), new Shop(c.getShop_id(), c.getShop_name()));
            }
            byShop.get(c.getShop_id()).add(c);
        }
        List<ShopCarInfoBean> result = new ArrayList<>();
        for (String shopId : byShop.keySet()) {
            result.add(new ShopCarInfoBean(shops.get(shopId), byShop.get(shopId)));
        }
        return result;
    }

    public static int getGoodsNum(String shopId, String productId) {
        int num = 0;
        for (Commodity c : getShopCommodities(shopId)) {
            if (c.getProduct_id().equals(productId)) num += c.getCount();
        }
        return num;
    }

    public static int getShopCartCommCount(String shopId) {
        int num = 0;
        for (Commodity c : getShopCommodities(shopId)) num += c.getCount();
        return num;
    }

    public static int getShopCarCommCount() {
        int num = 0;
        for (Commodity c : load()) num += c.getCount();
        return num;
    }

    public static void clearShopCart(String shopId) {
        List<Commodity> list = load();
        list.removeIf(c -> c.getShop_id().equals(shopId));
        save(list);
    }

    /** Adds one of a line that is in the cart already. */
    public static void addExistedCommodity(Commodity commodity) {
        change(commodity.key(), 1);
    }

    public static void addExistedCommodity(Commodity commodity, String orderingPersonId) {
        addExistedCommodity(commodity);
    }

    /** Takes one of a line away; the last one removes the line. */
    public static void removeExistedCommodity(Commodity commodity) {
        change(commodity.key(), -1);
    }

    public static void minusExistedCommodity(Commodity commodity, String orderingPersonId) {
        removeExistedCommodity(commodity);
    }

    /** Removes the whole line. */
    public static void deleteCommodity(Commodity commodity) {
        List<Commodity> list = load();
        list.removeIf(c -> c.key().equals(commodity.key()));
        save(list);
    }

    private static void change(String key, int delta) {
        List<Commodity> list = load();
        for (int i = 0; i < list.size(); i++) {
            Commodity c = list.get(i);
            if (c.key().equals(key)) {
                c.setCount(c.getCount() + delta);
                if (c.getCount() <= 0) list.remove(i);
                break;
            }
        }
        save(list);
    }

    /**
     * Adds one of a good in the spec specId ("-1": none) with the chosen attributes; false when its
     * stock is used up.
     */
    public static boolean addCommodity(Goods goods, String attrName, String specName, String specId) {
        if (goods.sale_sku < getGoodsNum(goods.shop_id, goods.getProduct_id()) + 1) {
            return false;
        }
        Commodity commodity = new Commodity(goods, attrName, specName, specId);
        for (Commodity c : load()) {
            if (c.key().equals(commodity.key())) {
                addExistedCommodity(c);
                return true;
            }
        }
        List<Commodity> list = load();
        list.add(commodity);
        save(list);
        return true;
    }

    /** Takes one of a good in the spec specId away; false when none of it is in the cart. */
    public static boolean minusCommodity(Goods goods, String specName, String specId) {
        for (Commodity c : getShopCommodities(goods.shop_id)) {
            if (c.getProduct_id().equals(goods.getProduct_id()) && c.getSpec_id().equals(specId)) {
                removeExistedCommodity(c);
                return true;
            }
        }
        return false;
    }
}
