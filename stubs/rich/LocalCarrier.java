// Stand-in for the mobile carrier's one-key-login server: answers in-process for this device, no network.
package rich;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class LocalCarrier {

    /**
     * preGetMobile answers the masked number and a ticket (phonescrip) bound to app and number;
     * loginAuth takes that ticket back and answers a token "number.signature".
     */
    public static byte[] answer(Context context, String contentType, byte[] body) throws AuthError {
        if (body == null || !contentType.startsWith("application/json")) {
            throw new AuthError(200050, "request body is not JSON");
        }
        try {
            JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
            String appId = request.optString("appId");
            String scene = request.optString("scene");
            String number = deviceNumber(context);
            String scrip = Utils.md5("scrip:" + appId + ":" + number);
            JSONObject result = new JSONObject();
            result.put("traceId", request.optString("traceId"));
            result.put("operatorType", "\u79fb\u52a8");
            if ("preGetMobile".equals(scene)) {
                result.put("resultCode", 103000);
                result.put("desc", "success");
                result.put("securityphone", number.substring(0, 3) + "****" + number.substring(7));
                result.put("phonescrip", scrip);
            } else if ("loginAuth".equals(scene) && scrip.equals(request.optString("phonescrip"))) {
                result.put("resultCode", 103000);
                result.put("desc", "success");
                result.put("token", number + "." + Utils.md5("token:" + appId + ":" + number + ":" + request.optString("traceId")).toLowerCase());
            } else if ("loginAuth".equals(scene)) {
                result.put("resultCode", 103119);
                result.put("desc", "phonescrip invalid, pre-login again");
            } else {
                result.put("resultCode", 102101);
                result.put("desc", "unknown scene " + scene);
            }
            return result.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new AuthError(200050, e.getMessage());
        }
    }

    /**
     * The 11-digit number the carrier holds for this device, derived from its ANDROID_ID.
     */
    static String deviceNumber(Context context) {
        // This stub makes up a number from a hash of ANDROID_ID, so it has nothing to do with the
        // SIM. A real carrier's one-key login finds the subscriber's actual number over the mobile
        // data network.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String hash = Utils.md5(String.valueOf(deviceId));
        StringBuilder number = new StringBuilder("13");
        for (int i = 0; number.length() < 11; i++) {
            number.append(Character.digit(hash.charAt(i), 16) % 10);
        }
        return number.toString();
    }
}
