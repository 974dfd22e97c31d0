package stubs.backend;

import static stubs.backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's shop paths, on the state "shop" (stubs/data/shop.json): shop detail,
 * goods (keyword filter), product detail, comments (type, is_null, 10 a page), report, collect,
 * red packets and receiving them. Collects, receipts and reports are kept per token.
 */
final class ShopRoutes {

    static void register(BackendServer b) {
        b.on("client/waimai/shop/detail", (req, token) -> {
            JsonObject shop = shop(b, req).deepCopy();
            shop.remove("users_collect");
            shop.addProperty("is_collect", has(users(shop(b, req), "users_collect"), token) ? "1" : "0");
            return shop;
        });
        b.on("client/waimai/shop/goods", (req, token) -> {
            String keyword = str(req, "keyword");
            JsonArray result = new JsonArray();
            for (JsonElement e : data(b).getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "shop_id").equals(str(req, "shop_id")) && str(g, "name").contains(keyword)) {
                    result.add(g);
                }
            }
            return result;
        });
        b.on("client/waimai/product/detail", (req, token) -> {
            for (JsonElement e : data(b).getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "product_id").equals(str(req, "product_id"))) {
                    JsonObject detail = g.deepCopy();
                    detail.add("title", g.get("name"));
                    JsonObject answer = new JsonObject();
                    answer.add("detail", detail);
                    return answer;
                }
            }
            throw new BackendServer.Refused("1", "商品不存在");
        });
        b.on("client/waimai/shop/comments", (req, token) -> {
            JsonObject shop = shop(b, req);
            JsonArray types = data(b).getAsJsonArray("comment_types");
            int type = req.has("type") ? req.get("type").getAsInt() : 0;
            boolean contentOnly = "1".equals(str(req, "is_null"));
            List<JsonObject> matching = new ArrayList<>();
            double total = 0;
            int good = 0;
            int[] counts = new int[types.size()];
            for (JsonElement e : data(b).getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "shop_id").equals(str(shop, "shop_id"))) continue;
                int score = c.get("score").getAsInt();
                total += score;
                good += score >= 4 ? 1 : 0;
                // Categories: 0 all, 1 good (4-5 stars), 2 bad (1-2 stars), 3 with pictures.
                boolean[] in = {true, score >= 4, score <= 2, c.has("photos")};
                for (int i = 0; i < counts.length; i++) counts[i] += in[i] ? 1 : 0;
                if (type >= 0 && type < in.length && in[type] && (!contentOnly || !str(c, "content").isEmpty())) {
                    matching.add(c);
                }
            }
            JsonArray items = BackendServer.page(matching, req);
            JsonArray switchnav = new JsonArray();
            for (int i = 0; i < types.size(); i++) {
                JsonObject s = new JsonObject();
                s.add("name", types.get(i));
                s.addProperty("num", String.valueOf(counts[i]));
                switchnav.add(s);
            }
            int n = counts[0];
            JsonObject detail = new JsonObject();
            detail.addProperty("avg_score", n == 0 ? "0" : String.format("%.1f", total / n));
            detail.addProperty("avg_good", n == 0 ? "0" : String.valueOf(good * 100 / n));
            detail.addProperty("avg_peisong", str(shop, "avg_peisong"));
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            answer.add("detail", detail);
            answer.add("switchnav", switchnav);
            return answer;
        });
        b.on("client/waimai/order/report", (req, token) -> {
            BackendServer.requireToken(token);
            for (JsonElement e : data(b).getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "comment_id").equals(str(req, "comment_id"))) {
                    users(c, "reports").add(token + ":" + str(req, "report"));
                    return "举报成功";
                }
            }
            throw new BackendServer.Refused("1", "评价不存在");
        });
        b.on("client/waimai/shop/collect", (req, token) -> {
            BackendServer.requireToken(token);
            JsonArray users = users(shop(b, req), "users_collect");
            JsonObject answer = new JsonObject();
            if (has(users, token)) {
                users.remove(new JsonPrimitive(token));
                answer.addProperty("is_collect", "0");
            } else {
                users.add(token);
                answer.addProperty("is_collect", "1");
            }
            return answer;
        });
        b.on("client/waimai/shop/hongbao", (req, token) -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : shop(b, req).getAsJsonArray("hongbao")) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.addProperty("is_receive", has(users(e.getAsJsonObject(), "receivers"), token) ? "1" : "0");
                h.remove("receivers");
                items.add(h);
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            return answer;
        });
        b.on("client/waimai/hongbao/receive", (req, token) -> {
            BackendServer.requireToken(token);
            int received = 0;
            for (JsonElement e : shop(b, req).getAsJsonArray("hongbao")) {
                JsonArray receivers = users(e.getAsJsonObject(), "receivers");
                if (!has(receivers, token)) {
                    receivers.add(token);
                    received++;
                }
            }
            if (received == 0) throw new BackendServer.Refused("1", "红包已领取");
            return "领取成功" + received + "个红包";
        });
    }

    private static JsonObject data(BackendServer b) {
        return b.state.getAsJsonObject("shop");
    }

    static JsonObject shop(BackendServer b, JsonObject req) {
        for (JsonElement e : data(b).getAsJsonArray("shops")) {
            if (str(e.getAsJsonObject(), "shop_id").equals(str(req, "shop_id"))) return e.getAsJsonObject();
        }
        // A shop of the home list with no page data of its own gets its page from the list's fields.
        for (JsonElement e : b.state.getAsJsonObject("home").getAsJsonArray("shops")) {
            JsonObject listed = e.getAsJsonObject();
            if (str(listed, "shop_id").equals(str(req, "shop_id"))) {
                JsonObject shop = new JsonObject();
                for (String key : new String[]{"shop_id", "title", "avg_score", "min_amount", "freight", "pei_time"}) {
                    shop.add(key, listed.get(key));
                }
                shop.addProperty("yy_status", "1");
                JsonArray huodong = new JsonArray();
                for (JsonElement h : listed.getAsJsonArray("huodong")) huodong.add(str(h.getAsJsonObject(), "title"));
                shop.add("huodong", huodong);
                data(b).getAsJsonArray("shops").add(shop);
                return shop;
            }
        }
        throw new BackendServer.Refused("1", "店铺不存在");
    }

    private static JsonArray users(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static boolean has(JsonArray array, String value) {
        return array.contains(new JsonPrimitive(value));
    }
}
