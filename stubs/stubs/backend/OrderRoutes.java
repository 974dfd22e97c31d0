/*
 * Serves the order paths on state "orders", changing it in place. move() alters order_status only
 * from the listed states: chargeback 0 or 1 to -1, confirm 2 to 8, payback 1, 2 or 8 to 9, while
 * remind (1, 2) and kefu (9) keep it. Delete needs -1 or 8; a comment needs 8, comment_id "0" and
 * a score of 1 to 5. Waimai list rows are deep copies from row() with shop fields and labels,
 * newest dateline first, ten a page. Detail logs follow a digit string per status: 2 gives "012",
 * three steps.
 */
package stubs.backend;

import static stubs.backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in: the order paths (waimai orders, their details, actions, search,
 * complaints and evaluations, the errand, mall and dine-in lists, app info), on the state seeded from stubs/data/orders.json.
 * order_status: -1 cancelled, 0 unpaid, 1 paid awaiting the shop, 2 on the way, 8 done, 9 refunding.
 */
public class OrderRoutes {

    static void register(BackendServer b) {
        b.on("client/waimai/order/index", (req, token) -> {
            BackendServer.requireToken(token);
            int status = req.has("status") ? req.get("status").getAsInt() : 0;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : orders(b)) {
                JsonObject o = e.getAsJsonObject();
                String st = str(o, "order_status");
                if (status == 0 || status == 2 && st.equals("8") && str(o, "comment_id").equals("0")
                        || status == 1 && st.equals("9")) {
                    found.add(row(b, o));
                }
            }
            return page(found, req);
        });
        b.on("client/waimai/order/delete", (req, token) -> {
            JsonObject o = order(b, req, token);
            if (!str(o, "order_status").equals("-1") && !str(o, "order_status").equals("8")) {
                throw new BackendServer.Refused("1", "订单未完成，不能删除");
            }
            orders(b).remove(o);
            return "删除成功";
        });
        b.on("client/waimai/order/chargeback", (req, token) -> {
            move(b, req, token, "-1", "0", "1");
            return "订单已取消";
        });
        b.on("client/waimai/order/confirm", (req, token) -> {
            move(b, req, token, "8", "2");
            return "已确认收货";
        });
        b.on("client/waimai/order/payback", (req, token) -> {
            JsonObject o = move(b, req, token, "9", "1", "2", "8");
            o.addProperty("refund_reason", str(req, "reason"));
            return "退款申请已提交";
        });
        b.on("client/waimai/order/remind", (req, token) -> {
            JsonObject o = move(b, req, token, null, "1", "2");
            o.addProperty("remind", o.has("remind") ? o.get("remind").getAsInt() + 1 : 1);
            return "催单成功";
        });
        b.on("client/waimai/order/kefu", (req, token) -> {
            move(b, req, token, null, "9").addProperty("kefu", "1");
            return "已申请客服介入";
        });
        b.on("client/waimai/order/detail", (req, token) -> {
            JsonObject o = order(b, req, token);
            JsonObject d = row(b, o);
            d.addProperty("pei_label", str(o, "pei_type").equals("0") ? "到店自取" : "平台专送");
            // The progress so far: the steps each status has passed.
            String[] steps = {"订单已提交", "支付成功，等待商家接单", "骑手正在配送", "订单已完成", "退款申请中", "订单已取消"};
            String passed = JsonParser.parseString("{'-1':'05','0':'0','1':'01','2':'012','8':'0123','9':'014'}")
                    .getAsJsonObject().get(str(o, "order_status")).getAsString();
            JsonArray logs = new JsonArray();
            for (char step : passed.toCharArray()) {
                JsonObject log = new JsonObject();
                log.addProperty("time", str(d, "time"));
                log.addProperty("text", steps[step - '0']);
                logs.add(log);
            }
            d.add("logs", logs);
            return d;
        });
        b.on("client/waimai/order/complaint", (req, token) -> {
            JsonObject o = order(b, req, token);
            if (!o.has("complaints")) o.add("complaints", new JsonArray());
            o.getAsJsonArray("complaints").add(str(req, "type"));
            return "投诉已提交，请耐心等待处理";
        });
        b.on("client/waimai/order/refund_reason", (req, token) -> state(b).get("refund_reasons"));
        b.on("client/waimai/order/search", (req, token) -> {
            BackendServer.requireToken(token);
            String keyword = str(req, "keyword");
            if (keyword.isEmpty()) throw new BackendServer.Refused("1", "请输入关键字");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : orders(b)) {
                JsonObject r = row(b, e.getAsJsonObject());
                boolean named = str(r, "shop_title").contains(keyword);
                for (JsonElement p : products(r)) named |= str(p.getAsJsonObject(), "product_name").contains(keyword);
                if (named) found.add(r);
            }
            return page(found, req);
        });
        b.on("client/waimai/order/comment", (req, token) -> {
            JsonObject o = order(b, req, token);
            if (!str(o, "order_status").equals("8") || !str(o, "comment_id").equals("0")) {
                throw new BackendServer.Refused("1", "该订单不能评价");
            }
            int score = req.has("score") ? req.get("score").getAsInt() : 0;
            if (score < 1 || score > 5) throw new BackendServer.Refused("1", "请为商家评分");
            JsonArray comments = state(b).getAsJsonArray("comments");
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", String.valueOf(comments.size() + 1));
            c.addProperty("order_id", str(o, "order_id"));
            c.addProperty("score", String.valueOf(score));
            c.addProperty("pei_score", str(req, "peisong_score"));
            c.addProperty("content", str(req, "content"));
            c.add("photos", req.has("photos") ? req.get("photos") : new JsonArray());
            c.addProperty("reply", "");
            c.addProperty("pei_time", str(req, "pei_time"));
            c.addProperty("anonymous", str(req, "anonymous"));
            comments.add(c);
            o.addProperty("comment_id", str(c, "comment_id"));
            return "评价成功";
        });
        b.on("client/waimai/comment/detail", (req, token) -> {
            BackendServer.requireToken(token);
            for (JsonElement e : state(b).getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (str(c, "comment_id").equals(str(req, "comment_id"))) {
                    JsonObject o = order(b, c, token);
                    JsonObject r = row(b, o);
                    c.addProperty("shop_title", str(r, "shop_title"));
                    c.addProperty("shop_logo", str(r, "shop_logo"));
                    c.add("products", products(o));
                    return c;
                }
            }
            throw new BackendServer.Refused("1", "评价不存在");
        });
        b.on("client/app/info", (req, token) -> state(b).get("app_info"));
        b.on("client/paotui/order/index", (req, token) -> list(b, token, "paotui", null));
        b.on("client/tangshi/order/index", (req, token) -> list(b, token, "tangshi", null));
        b.on("client/mall/order/index", (req, token) -> list(b, token, "mall",
                "1".equals(str(req, "qianggou")) ? "1" : null));
    }

    static JsonObject state(BackendServer b) {
        return b.state.getAsJsonObject("orders");
    }

    static JsonArray orders(BackendServer b) {
        return state(b).getAsJsonArray("waimai");
    }

    /** The signed-in user's order named by the request's order_id. */
    static JsonObject order(BackendServer b, JsonObject req, String token) {
        BackendServer.requireToken(token);
        for (JsonElement e : orders(b)) {
            if (str(e.getAsJsonObject(), "order_id").equals(str(req, "order_id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Refused("1", "订单不存在");
    }

    /** The products of all the order's bags, each product once. */
    static JsonArray products(JsonObject o) {
        JsonArray products = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonElement group : o.getAsJsonArray("products")) {
            for (JsonElement p : group.getAsJsonObject().getAsJsonArray("product")) {
                if (!ids.contains(str(p.getAsJsonObject(), "product_id"))) {
                    ids.add(str(p.getAsJsonObject(), "product_id"));
                    products.add(p);
                }
            }
        }
        return products;
    }

    /** Moves the order to status `to` (null: stays) when it is in one of `from`, else refuses. */
    static JsonObject move(BackendServer b, JsonObject req, String token, String to, String... from) {
        JsonObject o = order(b, req, token);
        for (String st : from) {
            if (st.equals(str(o, "order_status"))) {
                if (to != null) o.addProperty("order_status", to);
                return o;
            }
        }
        throw new BackendServer.Refused("1", "当前订单状态不能进行此操作");
    }

    static String label(String status) {
        switch (status) {
            case "-1": return "已取消";
            case "0": return "待支付";
            case "1": return "待接单";
            case "2": return "配送中";
            case "8": return "已完成";
            case "9": return "退款中";
            default: return "";
        }
    }

    /** The list row of an order: the order with its shop's title, logo and phone, status label and time. */
    static JsonObject row(BackendServer b, JsonObject o) {
        JsonObject row = o.deepCopy();
        JsonObject shop = state(b).getAsJsonObject("shops").getAsJsonObject(str(o, "shop_id"));
        row.addProperty("shop_title", str(shop, "title"));
        row.addProperty("shop_logo", str(shop, "logo"));
        row.addProperty("phone", str(shop, "phone"));
        row.addProperty("order_status_label", label(str(o, "order_status")));
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(Long.parseLong(str(o, "dateline")) * 1000)));
        row.addProperty("spend_number", str(o, "order_id"));
        row.addProperty("jifen_total", String.valueOf((int) Double.parseDouble(str(o, "amount"))));
        row.addProperty("default_shop_score", "5");
        row.addProperty("default_peisong_score", "5");
        // The refund's state as a small page of its own.
        String refund = "<p>订单 " + str(o, "order_id") + "：" + label(str(o, "order_status")) + "</p><p>退款原因："
                + str(o, "refund_reason") + "</p>" + (str(o, "kefu").isEmpty() ? "" : "<p>客服已介入</p>");
        try {
            row.addProperty("refund_url", "data:text/html;charset=utf-8," + URLEncoder.encode(refund, "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    /** Page `page` (1-based) of the rows, newest first. */
    static JsonObject page(List<JsonObject> rows, JsonObject req) {
        rows.sort((x, y) -> Long.compare(Long.parseLong(str(y, "dateline")), Long.parseLong(str(x, "dateline"))));
        JsonObject data = new JsonObject();
        data.add("items", BackendServer.page(rows, req));
        return data;
    }

    static JsonObject list(BackendServer b, String token, String type, String qianggou) {
        BackendServer.requireToken(token);
        JsonArray items = new JsonArray();
        for (JsonElement e : state(b).getAsJsonArray(type)) {
            if (qianggou == null || qianggou.equals(str(e.getAsJsonObject(), "qianggou"))) {
                items.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }
}
