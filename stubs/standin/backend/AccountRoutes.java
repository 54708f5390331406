// Stand-in backend server (part of it): the login, account, feedback, track and device set-up paths.
package standin.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountRoutes {

    private AccountRoutes() {
    }

    /** The code the app takes for an expired or missing session (NetConfig.loginOutCode). */
    static final int LOGIN_OUT = 109;

    /** The carrier's one-key token: the 11-digit number, a dot, a lower-case MD5 signature. */
    private static final Pattern ONE_KEY_TOKEN = Pattern.compile("(\\d{11})\\.[0-9a-f]{32}");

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
        // The carrier param names the carrier that signed the token; the number alone is the account.
        server.route("user/oneKeyLogin", call -> {
            Matcher token = ONE_KEY_TOKEN.matcher(call.param("token"));
            return token.matches() ? Reply.ok(state.account(token.group(1), "").toJson()) : Reply.fail(400, "一键登录失败");
        });
        // A WeChat auth code stands for its account: the openid is derived from the code.
        server.route("user/wxOauthLogin", call -> {
            String code = call.param("wxCode");
            if (code.isEmpty()) return Reply.fail(400, "微信授权失败");
            String openid = "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            return Reply.ok(state.account("", openid).toJson());
        });
        server.route("user/accountClose", call -> {
            State.User user = state.users.remove(call.param("userId"));
            if (user == null) return Reply.fail(LOGIN_OUT, "请先登录");
            state.tasks.values().stream().filter(task -> task.userId.equals(user.id)).forEach(state::remove);
            return Reply.ok(null);
        });
        server.route("app/advisePush", call -> {
            if (call.param("message").trim().isEmpty()) return Reply.fail(400, "反馈内容不能为空");
            state.feedback.add(new HashMap<>(call.params));
            return Reply.ok(null);
        });
        server.route("app/appTrack", call -> {
            state.tracks.add(new HashMap<>(call.params));
            return Reply.ok(null);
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
            score.addProperty("auditMode", state.appReviewStatus);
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
