// Stand-in backend server (part of it): the login, account and device set-up paths.
package standin.backend;

import com.google.gson.JsonObject;

final class AccountRoutes {

    private AccountRoutes() {
    }

    /** The code the app takes for an expired or missing session (NetConfig.loginOutCode). */
    static final int LOGIN_OUT = 109;

    static void install(BackendServer server) {
        State state = server.state;
        server.route("user/loginTypes", call -> {
            JsonObject types = new JsonObject();
            types.addProperty("sms", state.smsLogin);
            types.addProperty("oneKey", state.oneKeyLogin);
            types.addProperty("wechat", state.wechatLogin);
            types.addProperty("visitor", state.visitorLogin);
            return Reply.ok(types);
        });
        server.route("user/loginMessageSend", call -> {
            String mobile = call.param("mobile");
            if (mobile.isEmpty()) return Reply.fail(400, "手机号不能为空");
            state.sendCode(mobile);
            return Reply.ok(null);
        });
        server.route("user/mobileLogin", call -> {
            State.User user = state.login(call.param("mobile"), call.param("mobileCode"));
            return user == null ? Reply.fail(400, "验证码错误") : Reply.ok(user.toJson());
        });
        server.route("user/customerMessage", call -> {
            State.User user = state.users.get(call.param("userId"));
            return user == null ? Reply.fail(LOGIN_OUT, "请先登录") : Reply.ok(user.toJson());
        });
        server.route("trade/customerScore", call -> {
            State.User user = state.users.get(call.param("userId"));
            if (user == null) return Reply.fail(LOGIN_OUT, "请先登录");
            JsonObject score = new JsonObject();
            score.addProperty("score", user.score);
            return Reply.ok(score);
        });
        server.route("app/client/initDevice", call -> {
            JsonObject config = new JsonObject();
            config.addProperty("deviceCode", state.registerDevice(call.param("deviceCode"), call.params));
            config.addProperty("wxAppId", state.wxAppId);
            config.addProperty("oneKeyAppId", state.oneKeyAppId);
            config.addProperty("umengKey", state.umengKey);
            config.addProperty("umengSecret", state.umengSecret);
            config.addProperty("ext", state.channel);
            config.addProperty("appReviewStatus", state.appReviewStatus);
            return Reply.ok(config);
        });
        // Web pages (agreements, policies) by content type; the page itself is served under tempweb/view/.
        server.route("app/service", call -> {
            JsonObject page = new JsonObject();
            page.addProperty("url", server.url() + "tempweb/view/" + call.param("appUniqueId") + "/" + call.param("contentType"));
            return Reply.ok(page);
        });
        server.route("tempweb/view/", call -> {
            String type = call.path.substring(call.path.lastIndexOf('/') + 1);
            String title = state.pageTitles.getOrDefault(type, "服务说明");
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>");
        });
    }
}
