package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's search paths: hot shops and products, the keyword search of shops and
 * their products (the shops and goods the shop page serves), and the mall's goods search
 * (stubs/data/search.json).
 */
public class SearchRoutes {

    static void register(BackendServer b) {
        b.on("client/waimai/search/hot", (request, token) -> {
            JsonObject data = new JsonObject();
            List<JsonObject> shops = shops(b);
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject shop : shops) {
                for (JsonElement product : shop.getAsJsonArray("products")) {
                    products.add(product.getAsJsonObject());
                }
            }
            shops.sort((x, y) -> y.get("orders").getAsInt() - x.get("orders").getAsInt());
            products.sort((x, y) -> y.get("good").getAsInt() - x.get("good").getAsInt());
            JsonArray hotShops = new JsonArray();
            for (JsonObject shop : shops) {
                JsonObject hot = shop.deepCopy();
                hot.remove("products");
                hotShops.add(hot);
            }
            data.add("shops", hotShops);
            data.add("products", toArray(products));
            return data;
        });
        // A shop matches by its title or by one of its products; a shop matched by title shows all
        // its products, one matched by products shows those.
        b.on("client/waimai/search/index", (request, token) -> {
            String keyword = keyword(request);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject shop : shops(b)) {
                boolean byTitle = shop.get("title").getAsString().contains(keyword);
                JsonArray products = matching(shop.getAsJsonArray("products"), keyword);
                if (byTitle || products.size() > 0) {
                    JsonObject item = shop.deepCopy();
                    if (!byTitle) {
                        item.add("products", products);
                    }
                    items.add(item);
                }
            }
            return page(request, items);
        });
        b.on("client/mall/search/index", (request, token) -> {
            String keyword = keyword(request);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement goods : matching(b.state.getAsJsonObject("search").getAsJsonArray("mall_goods"), keyword)) {
                items.add(goods.getAsJsonObject());
            }
            return page(request, items);
        });
    }

    private static String keyword(JsonObject request) {
        String keyword = request.has("keyword") ? request.get("keyword").getAsString().trim() : "";
        if (keyword.isEmpty()) {
            throw new BackendServer.Refused("1", "请输入搜索内容");
        }
        return keyword;
    }

    /**
     * The shops the shop page serves (the home list's), open or closed as their page says, with
     * their monthly sales as orders and the shop page's goods as products.
     */
    private static List<JsonObject> shops(BackendServer b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : HomeRoutes.home(b).getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject().deepCopy();
            shop.add("yyst", ShopRoutes.shop(b, shop).get("yy_status"));
            shop.addProperty("orders", BackendServer.str(shop, "sales_label").replaceAll("\\D", ""));
            JsonArray products = new JsonArray();
            for (JsonElement g : b.state.getAsJsonObject("shop").getAsJsonArray("goods")) {
                JsonObject product = g.getAsJsonObject().deepCopy();
                product.add("title", product.get("name"));
                if (product.get("shop_id").equals(shop.get("shop_id"))) {
                    products.add(product);
                }
            }
            shop.add("products", products);
            list.add(shop);
        }
        return list;
    }

    private static JsonArray matching(JsonArray array, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                found.add(e);
            }
        }
        return found;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** {"items": page "page" (from 1) of the list, "total": its size}. */
    private static JsonObject page(JsonObject request, List<JsonObject> all) {
        JsonObject data = new JsonObject();
        data.add("items", BackendServer.page(all, request));
        data.addProperty("total", all.size());
        return data;
    }
}
