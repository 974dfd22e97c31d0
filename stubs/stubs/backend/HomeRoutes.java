/*
 * Answers the home paths from state "home": the home page and each micropage give their modules
 * plus the barrage and shops() run on an empty request, so the unfiltered first ten shops in seed
 * order without distances. shops() keeps shops whose cate_id matches (empty or "0" keeps all),
 * whose min_amount lies in the "min-max" average_price range and that have "1" for every flag in
 * the delivery, coupons and features groups; a nonzero lat or lng adds juli on a copy, then order
 * sorts and BackendServer.page cuts ten rows. getTjHongbao records each token in hongbao_given, so
 * later calls with that token get empty items.
 */
package stubs.backend;

import static stubs.backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home area's paths of the backend stand-in (see BackendServer): home page and micropages,
 * privacy policy, red packets, activity popup, barrage, app version, saved addresses, shop list
 * (distances from the request's position) and shop categories, all from state "home"
 * (stubs/data/home.json).
 */
final class HomeRoutes {

    static void register(BackendServer b) {
        b.on("client/index/index", (req, token) -> page(b, home(b).getAsJsonObject("index")));
        b.on("client/index/micropage", (req, token) -> {
            JsonElement page = home(b).getAsJsonObject("micropages").get(str(req, "micropage_id"));
            if (page == null) {
                throw new BackendServer.Refused("1", "页面不存在");
            }
            return page(b, page.getAsJsonObject());
        });
        b.on("magic/privacy_policy", (req, token) -> home(b).get("privacy"));
        b.on("client/waimai/index/getTjHongbao", (req, token) -> {
            BackendServer.requireToken(token);
            // Each user receives the recommended red packets once.
            JsonArray given = home(b).getAsJsonArray("hongbao_given");
            JsonObject hongBao = home(b).getAsJsonObject("hongbao").deepCopy();
            if (given.contains(new com.google.gson.JsonPrimitive(token))) {
                hongBao.add("items", new JsonArray());
            } else {
                given.add(token);
            }
            JsonObject data = new JsonObject();
            data.add("hongBao", hongBao);
            return data;
        });
        b.on("client/waimai/popup/getPopupHuodong", (req, token) -> {
            JsonObject data = new JsonObject();
            data.add("huodong", home(b).get("huodong"));
            return data;
        });
        b.on("client/index/getBarrage", (req, token) -> {
            JsonObject data = new JsonObject();
            data.add("items", home(b).get("barrage"));
            return data;
        });
        b.on("client/app/version", (req, token) -> home(b).get("version"));
        b.on("client/member/addr/index", (req, token) -> {
            BackendServer.requireToken(token);
            JsonObject data = new JsonObject();
            data.add("items", home(b).get("addresses"));
            return data;
        });

        b.on("client/waimai/shop/shoplist", (req, token) -> {
            JsonObject data = new JsonObject();
            data.add("items", shops(b, req));
            return data;
        });
        b.on("client/waimai/cate/index", (req, token) -> {
            JsonObject data = new JsonObject();
            data.add("items", home(b).get("cates"));
            return data;
        });
    }

    static JsonObject home(BackendServer b) {
        return b.state.getAsJsonObject("home");
    }

    /** A page's modules, with the list payloads its modules show: first shop page and barrage. */
    static JsonObject page(BackendServer b, JsonObject page) {
        JsonObject data = new JsonObject();
        data.add("modules", page.get("modules"));
        JsonObject lists = new JsonObject();
        JsonObject waimai = new JsonObject();
        waimai.add("items", shops(b, new JsonObject()));
        lists.add("waimai", waimai);
        JsonObject barrage = new JsonObject();
        barrage.add("items", home(b).get("barrage"));
        lists.add("barrage", barrage);
        data.add("lists", lists);
        return data;
    }

    /** The distance in metres between two points on the earth (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** A page of shops for the request's category, filters, order, position and page. */
    static JsonArray shops(BackendServer b, JsonObject req) {
        List<JsonObject> shops = new ArrayList<>();
        String cateId = str(req, "cate_id");
        String[] price = str(req, "average_price").split("-");
        double min = price[0].isEmpty() ? 0 : Double.parseDouble(price[0]);
        double max = price.length > 1 ? Double.parseDouble(price[1]) : Double.MAX_VALUE;
        double lng = req.has("lng") ? req.get("lng").getAsDouble() : 0;
        double lat = req.has("lat") ? req.get("lat").getAsDouble() : 0;
        for (JsonElement e : home(b).getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            double amount = shop.get("min_amount").getAsDouble();
            boolean keep = (cateId.isEmpty() || "0".equals(cateId) || cateId.equals(str(shop, "cate_id")))
                    && amount >= min && amount <= max;
            // Filters: each group lists flags joined by "-", and a shop must have every one.
            for (String group : new String[]{"delivery", "coupons", "features"}) {
                for (String flag : str(req, group).split("-")) {
                    keep &= flag.isEmpty() || "1".equals(str(shop, flag));
                }
            }
            // With a position in the request, each shop's distance is measured from it.
            if (keep && (lng != 0 || lat != 0)) {
                shop = shop.deepCopy();
                long juli = Math.round(metres(lat, lng, shop.get("lat").getAsDouble(), shop.get("lng").getAsDouble()));
                shop.addProperty("juli", juli);
                shop.addProperty("juli_label", String.format("%.1fkm", juli / 1000.0));
            }
            if (keep) {
                shops.add(shop);
            }
        }
        String order = str(req, "order");
        Comparator<JsonObject> by = null;
        if ("juli".equals(order)) {
            by = Comparator.comparingDouble(o -> o.get("juli").getAsDouble());
        } else if ("score".equals(order)) {
            by = Comparator.comparingDouble((JsonObject o) -> o.get("avg_score").getAsDouble()).reversed();
        } else if ("sales".equals(order)) {
            by = Comparator.comparingInt((JsonObject o) -> Integer.parseInt(str(o, "sales_label").replaceAll("\\D", ""))).reversed();
        } else if ("ptime".equals(order)) {
            by = Comparator.comparingInt(o -> o.get("pei_time").getAsInt());
        } else if ("price".equals(order)) {
            by = Comparator.comparingDouble(o -> o.get("min_amount").getAsDouble());
        }
        if (by != null) {
            shops.sort(by);
        }
        return BackendServer.page(shops, req);
    }
}
