package stubs.backend;

import static stubs.backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Part of the backend stand-in: confirm order (preview and create), pay from the balance, member
 * balance and recharge, on the state "pay" (stubs/data/pay.json) with the shop's goods and the
 * orders state. External payments only get their pay parameters: nothing here marks them paid.
 */
final class PayRoutes {

    static void register(BackendServer b) {
        b.on("client/waimai/order/preinfo", (req, token) -> preview(b, req, token));
        b.on("client/waimai/order/create", (req, token) -> {
            JsonObject p = preview(b, req, token);
            JsonArray orders = OrderRoutes.orders(b);
            long id = 1000;
            for (JsonElement e : orders) id = Math.max(id, Long.parseLong(str(e.getAsJsonObject(), "order_id")));
            JsonObject o = new JsonObject();
            o.addProperty("order_id", String.valueOf(id + 1));
            o.addProperty("shop_id", str(req, "shop_id"));
            boolean cash = "货到付款".equals(str(req, "pay_type"));
            o.addProperty("order_status", cash ? "1" : "0");
            o.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("pay_ltime", "15");
            JsonObject pocket = new JsonObject();
            pocket.addProperty("title", "1号口袋");
            pocket.add("product", p.get("products"));
            JsonArray products = new JsonArray();
            products.add(pocket);
            o.add("products", products);
            o.addProperty("comment_id", "0");
            for (String key : new String[]{"pei_type", "freight", "package_price", "amount", "youhui", "contact", "mobile", "addr"}) {
                o.add(key, p.get(key));
            }
            for (String key : new String[]{"contact", "mobile", "addr"}) if (!str(req, key).isEmpty()) o.addProperty(key, str(req, key));
            if ("1".equals(str(o, "pei_type")) && str(o, "addr").isEmpty()) throw new BackendServer.Refused("1", "请选择收货地址");
            o.addProperty("pay_type", cash ? "货到付款" : "在线支付");
            o.addProperty("intro", str(req, "intro"));
            o.addProperty("pei_time", str(req, "pei_time"));
            o.addProperty("daohuo", str(req, "daohuo"));
            orders.add(o);
            JsonObject shops = OrderRoutes.state(b).getAsJsonObject("shops");
            if (!shops.has(str(req, "shop_id"))) shops.add(str(req, "shop_id"), p.get("shop"));
            // The red envelope and the coupon are used up.
            remove(data(b).getAsJsonArray("hongbaos"), "hongbao_id", str(p, "hongbao_id"));
            remove(data(b).getAsJsonArray("coupons"), "coupon_id", str(p, "coupon_id"));
            return o;
        });
        b.on("client/member/info", (req, token) -> {
            BackendServer.requireToken(token);
            return data(b).get("member");
        });
        b.on("client/payment/order", (req, token) -> {
            JsonObject o = OrderRoutes.order(b, req, token);
            if (!"0".equals(str(o, "order_status"))) throw new BackendServer.Refused("1", "订单不是待支付状态");
            BigDecimal amount = new BigDecimal(str(o, "amount"));
            JsonObject member = data(b).getAsJsonObject("member");
            BigDecimal money = new BigDecimal(str(member, "money"));
            if ("money".equals(str(req, "code"))) {
                if (money.compareTo(amount) < 0) throw new BackendServer.Refused("1", "余额不足");
                member.addProperty("money", money.subtract(amount).toPlainString());
                o.addProperty("order_status", "1");
                o.addProperty("pay_type", "余额支付");
                return new JsonObject();
            }
            String due = ("1".equals(str(req, "use_money")) ? amount.subtract(money).max(BigDecimal.ZERO) : amount).toPlainString();
            return payParams(str(o, "order_id"), due, str(req, "code"));
        });
        b.on("client/payment/recharge", (req, token) -> {
            BackendServer.requireToken(token);
            BigDecimal amount = new BigDecimal(str(req, "amount").isEmpty() ? "0" : str(req, "amount"));
            if (amount.signum() <= 0) throw new BackendServer.Refused("1", "请输入充值金额");
            JsonArray recharges = data(b).getAsJsonArray("recharges");
            JsonObject r = new JsonObject();
            r.addProperty("recharge_id", "R" + (recharges.size() + 1));
            r.addProperty("amount", amount.toPlainString());
            r.addProperty("code", str(req, "code"));
            r.addProperty("status", "0");
            recharges.add(r);
            return payParams(str(r, "recharge_id"), str(r, "amount"), str(req, "code"));
        });
    }

    private static JsonObject data(BackendServer b) {
        return b.state.getAsJsonObject("pay");
    }

    /** The order's goods, fees, discounts, usable red envelopes and coupons, and what is left to pay. */
    static JsonObject preview(BackendServer b, JsonObject req, String token) {
        BackendServer.requireToken(token);
        JsonObject shop = ShopRoutes.shop(b, req);
        boolean ziti = "0".equals(str(req, "pei_type"));
        JsonArray products = new JsonArray();
        BigDecimal goods = BigDecimal.ZERO;
        BigDecimal packing = BigDecimal.ZERO;
        for (JsonElement e : req.has("products") ? req.getAsJsonArray("products") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            for (JsonElement g : b.state.getAsJsonObject("shop").getAsJsonArray("goods")) {
                JsonObject item = g.getAsJsonObject();
                if (!str(item, "product_id").equals(str(line, "product_id")) || !str(item, "shop_id").equals(str(shop, "shop_id"))) continue;
                BigDecimal num = new BigDecimal(str(line, "num"));
                goods = goods.add(new BigDecimal(str(item, "price")).multiply(num));
                packing = packing.add(new BigDecimal(str(item, "package_price")).multiply(num));
                JsonObject p = new JsonObject();
                p.addProperty("product_id", str(item, "product_id"));
                String spec = "-1".equals(str(line, "spec_id")) ? "" : " " + str(line, "spec_name");
                p.addProperty("product_name", (str(item, "name") + spec + " " + str(line, "attr_name")).trim());
                p.addProperty("product_number", str(line, "num"));
                p.addProperty("product_price", str(item, "price"));
                p.addProperty("huangou_id", "0");
                products.add(p);
            }
        }
        if (products.size() == 0) throw new BackendServer.Refused("1", "购物车是空的");
        BigDecimal freight = ziti ? BigDecimal.ZERO : new BigDecimal(str(shop, "freight").isEmpty() ? "0" : str(shop, "freight"));
        BigDecimal total = goods.add(packing).add(freight);
        JsonArray youhui = new JsonArray();
        BigDecimal manjian = BigDecimal.ZERO;
        for (JsonElement e : shop.has("manjian") ? shop.getAsJsonArray("manjian") : new JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (goods.compareTo(new BigDecimal(str(m, "order_amount"))) >= 0) manjian = manjian.max(new BigDecimal(str(m, "youhui_amount")));
        }
        if (manjian.signum() > 0) {
            JsonObject y = new JsonObject();
            y.addProperty("title", "满减优惠");
            y.addProperty("amount", manjian.toPlainString());
            youhui.add(y);
        }
        total = total.subtract(manjian);
        JsonObject answer = new JsonObject();
        JsonArray hongbaos = usable(data(b).getAsJsonArray("hongbaos"), null, "min_amount", goods);
        JsonArray coupons = usable(data(b).getAsJsonArray("coupons"), str(shop, "shop_id"), "order_amount", goods);
        JsonObject hongbao = find(hongbaos, "hongbao_id", str(req, "hongbao_id"));
        JsonObject coupon = find(coupons, "coupon_id", str(req, "coupon_id"));
        if (hongbao != null) total = total.subtract(new BigDecimal(str(hongbao, "amount")));
        if (coupon != null) total = total.subtract(new BigDecimal(str(coupon, "coupon_amount")));
        answer.addProperty("hongbao_id", hongbao == null ? "" : str(hongbao, "hongbao_id"));
        answer.addProperty("hongbao", hongbao == null ? "0" : str(hongbao, "amount"));
        answer.addProperty("coupon_id", coupon == null ? "" : str(coupon, "coupon_id"));
        answer.addProperty("coupon", coupon == null ? "0" : str(coupon, "coupon_amount"));
        answer.add("hongbaos", hongbaos);
        answer.add("coupons", coupons);
        JsonObject shopRow = new JsonObject();
        for (String key : new String[]{"title", "logo", "phone", "addr", "lat", "lng"}) shopRow.add(key, shop.get(key));
        answer.add("shop", shopRow);
        JsonObject member = data(b).getAsJsonObject("member");
        for (String key : new String[]{"contact", "mobile", "addr"}) answer.add(key, member.get(key));
        answer.addProperty("pei_type", ziti ? "0" : "1");
        answer.add("products", products);
        answer.addProperty("product_number", String.valueOf(products.size()));
        answer.addProperty("package_price", packing.toPlainString());
        answer.addProperty("freight", freight.toPlainString());
        answer.add("youhui", youhui);
        answer.addProperty("amount", total.max(BigDecimal.ZERO).toPlainString());
        // Delivery times: as soon as possible, then the next half hours.
        JsonArray times = new JsonArray();
        times.add("尽快送达");
        long slot = (System.currentTimeMillis() / 1800000 + 2) * 1800000;
        for (int i = 0; i < 4; i++) {
            times.add(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(slot + i * 1800000L)));
        }
        answer.add("pei_times", times);
        answer.add("daohuo", data(b).get("daohuo"));
        return answer;
    }

    private static JsonArray usable(JsonArray all, String shopId, String minKey, BigDecimal goods) {
        JsonArray result = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if ((shopId == null || shopId.equals(str(o, "shop_id"))) && goods.compareTo(new BigDecimal(str(o, minKey))) >= 0) {
                result.add(o);
            }
        }
        return result;
    }

    private static JsonObject find(JsonArray array, String key, String id) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static void remove(JsonArray array, String key, String id) {
        JsonObject o = find(array, key, id);
        if (o != null) array.remove(o);
    }

    /** What the pay SDKs are handed: the BestPay link and the CMB request data. */
    private static JsonObject payParams(String orderNo, String amount, String code) {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("orderNo", orderNo);
        reqData.addProperty("amount", amount);
        reqData.addProperty("payType", code);
        reqData.addProperty("dateTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        JsonObject params = new JsonObject();
        params.addProperty("version", "1.0");
        params.addProperty("charset", "UTF-8");
        params.add("reqData", reqData);
        params.addProperty("paymentUrl", "bestpay://pay?orderNo=" + orderNo + "&amount=" + amount);
        return params;
    }
}
