// Stand-in backend server (part of it): VIP products, pay methods, orders (the billing stand-in answers unpaid), score.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Builds three VIP products and two pay methods once in install, and the routes hand them out from
 * there. initOrder takes the last product whose id matches and rejects a payMethodId outside the
 * method list's indices. It then records the order through state.addOrder at the coupon or pay
 * price. spentScoreDecr and vipCountUseLog read and change the user's count in the shared State.
 */
final class TradeRoutes {

    private TradeRoutes() {
    }

    static void install(BackendServer server) {
        State state = server.state;
        // goodsProductId, goodsName, oringinPrice, payPrice, discountPrice (the coupon price, null without one: one product takes the coupon), score.
        String[][] products = {
                {"vip_week", "周卡会员", "29.9", "19.9", null, "30"},
                {"vip_month", "月卡会员", "59.9", "39.9", "29.9", "100"},
                {"vip_year", "年卡会员", "399", "199", null, "1000"}};
        JsonArray goods = new JsonArray();
        for (int i = 0; i < products.length; i++) {
            String[] p = products[i];
            JsonObject product = new JsonObject();
            product.addProperty("goodsProductId", p[0]);
            product.addProperty("goodsName", p[1]);
            product.addProperty("goodsDescription", p[5] + "次生成");
            product.addProperty("oringinPrice", p[2]);
            product.addProperty("payPrice", p[3]);
            if (p[4] != null) product.addProperty("discountPrice", p[4]);
            product.addProperty("goodsTips", p[4] != null ? "可用满减券" : "");
            product.addProperty("defaultCheck", i == 1 ? 1 : 0);
            product.addProperty("vipLevel", i + 1);
            product.addProperty("score", Integer.parseInt(p[5]));
            goods.add(product);
        }
        JsonArray methods = new JsonArray();
        String[] names = {"支付宝", "微信支付"};
        int[] colours = {0x1677FF, 0x07C160};
        for (int i = 0; i < names.length; i++) {
            JsonObject method = new JsonObject();
            method.addProperty("payMethod", i);
            method.addProperty("payMethodName", names[i]);
            method.addProperty("payMethodIcon", state.picture("files/static/pay" + i + ".png", colours[i]));
            methods.add(method);
        }

        // Only VIP products (goodsType 0) are sold.
        server.route("trade/goodsList", call -> Reply.ok(call.number("goodsType", 0) == 0 ? goods : new JsonArray()));
        server.route("trade/payMethodList", call -> Reply.ok(methods));
        // An order of the product at its coupon price when useDiscount is 1 and the product has one; a WeChat order
        // also carries the fields of a WeChat pay request.
        server.route("trade/initOrder", call -> {
            State.User user = state.users.get(call.param("userId"));
            if (user == null) return Reply.fail(AccountRoutes.LOGIN_OUT, "请先登录");
            JsonObject product = null;
            for (int i = 0; i < goods.size(); i++) {
                JsonObject item = goods.get(i).getAsJsonObject();
                if (item.get("goodsProductId").getAsString().equals(call.param("goodsProductId"))) product = item;
            }
            int payMethod = call.number("payMethodId", -1);
            if (product == null || payMethod < 0 || payMethod >= methods.size()) {
                return Reply.fail(400, "商品或支付方式不存在");
            }
            boolean discount = call.param("useDiscount").equals("1") && product.has("discountPrice");
            State.Order order = state.addOrder(user.id, product.get("goodsProductId").getAsString(),
                    product.get(discount ? "discountPrice" : "payPrice").getAsString(), product.get("score").getAsInt());
            JsonObject json = new JsonObject();
            json.addProperty("orderSn", order.sn);
            json.addProperty("goodsProductId", order.productId);
            json.addProperty("goodsName", product.get("goodsName").getAsString());
            json.addProperty("payPrice", order.price);
            json.addProperty("useDiscount", discount ? 1 : 0);
            json.addProperty("payMethod", payMethod);
            if (payMethod == 1) {
                json.addProperty("appid", state.wxAppId);
                json.addProperty("partnerid", "standin");
                json.addProperty("prepayid", "wx" + order.sn);
                json.addProperty("package", "Sign=WXPay");
                json.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                json.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            }
            return Reply.ok(json);
        });
        // The billing stand-in: an order is unpaid unless a test marked it paid (State.markPaid).
        server.route("trade/synchronousNotify", call -> {
            State.Order order = state.orders.get(call.param("orderSn"));
            if (order == null || !order.userId.equals(call.param("userId"))) return Reply.fail(400, "订单不存在");
            JsonObject json = new JsonObject();
            json.addProperty("orderSn", order.sn);
            json.addProperty("paid", order.paid);
            return Reply.ok(json, order.paid ? "支付成功" : "订单未支付");
        });
        server.route("trade/spentScoreDecr", call -> {
            int code = state.spend(call.param("userId"), call.param("funcCode"));
            if (code != 0) return Reply.fail(code, State.REFUSALS.get(code));
            JsonObject score = new JsonObject();
            score.addProperty("score", state.users.get(call.param("userId")).score);
            return Reply.ok(score);
        });
        server.route("userInfo/vipCountUseLog", call -> {
            State.User user = state.users.get(call.param("userId"));
            if (user == null) return Reply.fail(AccountRoutes.LOGIN_OUT, "请先登录");
            JsonArray uses = new JsonArray();
            user.uses.forEach(uses::add);
            return Reply.ok(uses);
        });
    }
}
