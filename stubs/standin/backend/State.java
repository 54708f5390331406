// Stand-in backend server (part of it): the server's state (users, SMS codes, devices, files, settings), shared by its routes.
package standin.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class State {

    public static final class User {
        public final String id;
        public final String mobile;
        public String nickname;
        public String headimgurl = "";
        public boolean vip;
        public int score;

        User(String id, String mobile, int score) {
            this.id = id;
            this.mobile = mobile;
            this.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            this.score = score;
        }

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("userId", id);
            json.addProperty("mobile", mobile);
            json.addProperty("nickname", nickname);
            json.addProperty("headimgurl", headimgurl);
            json.addProperty("customerVipStatus", vip);
            json.addProperty("customerVipShow", vip ? "VIP会员" : "普通用户");
            json.addProperty("score", score);
            return json;
        }
    }

    private final SecureRandom random = new SecureRandom();

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** mobile -> the last code sent to it (what the phone would receive). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** device code -> the device fields it registered with. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    /** path (no leading slash) -> bytes served as a file. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Login types offered: sms, one-key, WeChat, visitor. */
    public boolean smsLogin = true, oneKeyLogin = true, wechatLogin = true, visitorLogin = false;
    /** Score a new account starts with. */
    public int newUserScore = 20;
    /** Settings handed to each device at set-up. */
    public String wxAppId = "", oneKeyAppId = "", umengKey = "", umengSecret = "";
    public boolean appReviewStatus = false;
    public String channel = "official";
    /** Web page content type -> its title. */
    public final Map<String, String> pageTitles = new ConcurrentHashMap<>(Map.of(
            "1", "用户协议", "2", "隐私政策", "3", "会员服务协议", "6", "第三方SDK收集个人信息列表"));

    public String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        return code;
    }

    /** The user whose number the code was sent to, created on first login; null when the code is not the one sent. */
    public synchronized User login(String mobile, String code) {
        String sent = codes.get(mobile);
        if (sent == null || !sent.equals(code)) return null;
        codes.remove(mobile);
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) return user;
        }
        User user = new User(UUID.randomUUID().toString().replace("-", ""), mobile, newUserScore);
        users.put(user.id, user);
        return user;
    }

    public String registerDevice(String deviceCode, Map<String, String> fields) {
        String code = deviceCode.isEmpty() ? UUID.randomUUID().toString() : deviceCode;
        devices.put(code, fields);
        return code;
    }
}
