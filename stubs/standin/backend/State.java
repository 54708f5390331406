// Stand-in backend server (part of it): its state (users, codes, devices, files, tasks, orders, settings), shared by its routes.
package standin.backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

public final class State {

    public static final class User {
        public final String id;
        public final String mobile;
        /** The WeChat account's openid, "" for a number's account. */
        public String openid = "";
        public String nickname;
        public String headimgurl = "";
        public boolean vip;
        public int score;
        /** One record per count spent: funcCode, score, createdAt. */
        public final List<JsonObject> uses = new CopyOnWriteArrayList<>();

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

    /** An AI task: its upload and, once settled, its result are paths in {@link #files}. */
    public static final class Task {
        public final String id, userId, abilityCode, name, upload;
        public final boolean video;
        public final long seq, started = System.currentTimeMillis();
        public final String createdAt = time();
        public String updatedAt = createdAt, result;
        public boolean failed;
        /** The fields the task was submitted with (prompt, duration, hasMusic...). */
        public final Map<String, String> fields = new ConcurrentHashMap<>();

        Task(long seq, String userId, String abilityCode, String name, boolean video, String fileName) {
            this.seq = seq;
            this.id = String.valueOf(seq);
            this.userId = userId;
            this.abilityCode = abilityCode;
            this.name = name;
            this.video = video;
            this.upload = "files/upload/" + id + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
        }
    }

    public static final class Order {
        public final String sn, userId, productId, price;
        public final int score;
        public boolean paid;

        Order(String sn, String userId, String productId, String price, int score) {
            this.sn = sn;
            this.userId = userId;
            this.productId = productId;
            this.price = price;
            this.score = score;
        }
    }

    /** The answers to a task or score spend that is refused: not logged in, free count spent, VIP count spent. */
    public static final Map<Integer, String> REFUSALS = Map.of(
            109, "请先登录", 110, "免费次数已用完，开通会员继续使用~", 111, "会员次数已用完~");

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong sequence = new AtomicLong(1000);

    /** The server's base URL (set by BackendServer once it listens), for the URLs of served files. */
    public String base = "";

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** mobile -> the last code sent to it (what the phone would receive). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** device code -> the device fields it registered with. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    /** path (no leading slash) -> bytes served as a file. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Map<String, Task> tasks = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** Feedback and track records: the fields each was sent with. */
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>(), tracks = new CopyOnWriteArrayList<>();
    /** How long a task runs before it settles. */
    public long settleMillis = 1500;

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
        return account(mobile, "");
    }

    /** The user with this number and WeChat openid (one of them ""), created on first login. */
    public synchronized User account(String mobile, String openid) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile) && user.openid.equals(openid)) return user;
        }
        User user = new User(UUID.randomUUID().toString().replace("-", ""), mobile, newUserScore);
        user.openid = openid;
        if (mobile.isEmpty()) user.nickname = "微信用户";
        users.put(user.id, user);
        return user;
    }

    /** Spends one of the user's count on funcCode: 0, else the refusal code of {@link #REFUSALS}. */
    public synchronized int spend(String userId, String funcCode) {
        User user = users.get(userId);
        if (user == null) return 109;
        if (user.score <= 0) return user.vip ? 111 : 110;
        user.score--;
        JsonObject use = new JsonObject();
        use.addProperty("funcCode", funcCode);
        use.addProperty("score", 1);
        use.addProperty("createdAt", time());
        user.uses.add(use);
        return 0;
    }

    public Task addTask(String userId, String abilityCode, String name, boolean video, byte[] image, String fileName) {
        Task task = new Task(sequence.incrementAndGet(), userId, abilityCode, name, video, fileName);
        files.put(task.upload, image);
        tasks.put(task.id, task);
        return task;
    }

    /**
     * The task's status, 0 running, 1 done, 2 failed. The stand-in "AI" settles a task settleMillis after it started:
     * its result is the upload with the colours inverted (PNG); a video task's result is that image under a .mp4 name
     * (no real video is encoded). An upload that is no image fails.
     */
    public synchronized int status(Task task) {
        if (task.result == null && !task.failed && System.currentTimeMillis() - task.started >= settleMillis) {
            byte[] result = invert(files.get(task.upload));
            task.failed = result == null;
            task.updatedAt = time();
            if (result != null) files.put(task.result = "files/result/" + task.id + (task.video ? ".mp4" : ".png"), result);
        }
        return task.result != null ? 1 : task.failed ? 2 : 0;
    }

    public void remove(Task task) {
        tasks.remove(task.id);
        files.remove(task.upload);
        if (task.result != null) files.remove(task.result);
    }

    public Order addOrder(String userId, String productId, String price, int score) {
        Order order = new Order("SN" + System.currentTimeMillis() + sequence.incrementAndGet(), userId, productId, price, score);
        orders.put(order.sn, order);
        return order;
    }

    /** Only tests call this: the billing reports the order paid; its user becomes VIP and gets the product's score, once. */
    public synchronized boolean markPaid(String orderSn) {
        Order order = orders.get(orderSn);
        if (order == null || order.paid) return false;
        order.paid = true;
        User user = users.get(order.userId);
        if (user != null) {
            user.vip = true;
            user.score += order.score;
        }
        return true;
    }

    /** Serves a 96x96 PNG of one colour with a white diagonal band under path (whatever its extension); its URL. */
    public String picture(String path, int rgb) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) image.setRGB(x, y, Math.abs(x - y) < 12 ? 0xFFFFFF : rgb);
        }
        files.put(path, png(image));
        return base + path;
    }

    private static byte[] invert(byte[] bytes) {
        try {
            BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) return null;
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, image.getRGB(x, y) ^ 0xFFFFFF);
            }
            return png(image);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String time() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    public String registerDevice(String deviceCode, Map<String, String> fields) {
        String code = deviceCode.isEmpty() ? UUID.randomUUID().toString() : deviceCode;
        devices.put(code, fields);
        return code;
    }
}
