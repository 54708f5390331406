// Stand-in for the carrier one-key-login SDK's core: checks tasks, sends them to the local carrier, opens the login page.
package rich;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.rich.oauth.util.JsonBuildUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AuthSdk {

    /** Only a label: LocalCarrier answers in-process. */
    public static final String CARRIER_URL = "local://carrier/auth";

    private static AuthSdk instance;

    public final Context context;

    public AuthConfig config;

    public ActionListener actionListener;

    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final RequestQueue queue;

    /** The login waiting for the page's button; cleared when the page is left. */
    volatile RequestParams loginParams;

    /** Masked number from the last pre-login, shown on the page. */
    volatile String securityPhone;

    WeakReference<Activity> page;

    private AuthSdk(Context context) {
        this.context = context;
        this.queue = new RequestQueue(context, new ResponseDelivery(mainHandler));
    }

    public static synchronized AuthSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AuthSdk(context.getApplicationContext());
        }
        return instance;
    }

    public AuthConfig getConfig() {
        return config;
    }

    public RequestParams createParams(TokenResultCallback callback) {
        return new RequestParams(callback);
    }

    /**
     * Gives the task the id the carrier echoes and signs its token with.
     */
    public void attachParams(RequestParams params) {
        params.putString("traceId", UUID.randomUUID().toString());
    }

    /**
     * An empty appId is answered 102203 on the main thread; otherwise the app and scene go into the params.
     */
    public boolean isValid(RequestParams params, String appId, String appSecret, String scene, int authType,
                           TokenResultCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            mainHandler.post(() -> callback.onResult(102203, json(102203, "appId is empty")));
            return false;
        }
        params.putString("appId", appId);
        params.putString("scene", scene);
        params.putInt("authType", authType);
        return true;
    }

    public static void dispatch(AuthSdk sdk, RequestParams params) {
        sdk.send(params, null);
    }

    /**
     * Opens the login page; its button sends these params to the carrier.
     */
    public void doLogin(RequestParams params) {
        loginParams = params;
        mainHandler.post(() -> context.startActivity(
                new Intent(context, AuthPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    void requestToken(TokenResultCallback pageCallback) {
        send(loginParams, pageCallback);
    }

    /**
     * The page was left without a token: the login is answered 200020 (cancelled).
     */
    void cancelLogin() {
        RequestParams params = loginParams;
        loginParams = null;
        if (params != null) {
            params.callback.onResult(200020, json(200020, "user cancelled"));
        }
    }

    public void closePage() {
        Activity activity = page == null ? null : page.get();
        if (activity != null) {
            activity.finish();
        }
    }

    private void send(final RequestParams params, final TokenResultCallback pageCallback) {
        JsonBodyRequest request = new JsonBodyRequest(Request.POST, CARRIER_URL, params.toJson().toString(),
                new Response.ResultListener() {
                    @Override
                    public void onResult(Object result) {
                        answer(params, pageCallback, (JSONObject) result);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onError(AuthError error) {
                        answer(params, pageCallback, json(error.code, error.getMessage()));
                    }
                }) {
            @Override
            public Response parseResponse(byte[] data) throws AuthError {
                try {
                    return Response.success(new JSONObject(new String(data, StandardCharsets.UTF_8)));
                } catch (JSONException e) {
                    throw new AuthError(200050, e.getMessage());
                }
            }
        };
        queue.add(request);
    }

    /**
     * A pre-login answer leaves its ticket and masked number here. The page hears before the task's
     * callback, so a close from the app's callback finds the token already taken.
     */
    private void answer(RequestParams params, TokenResultCallback pageCallback, JSONObject json) {
        int code = json.optInt("resultCode");
        if (code == 103000 && json.has("phonescrip")) {
            TokenUtil.savePhoneScrip(context, json.optString("phonescrip"));
            securityPhone = json.optString("securityphone");
        }
        if (pageCallback != null) {
            pageCallback.onResult(code, json);
        }
        params.callback.onResult(code, json);
    }

    static JSONObject json(int code, String desc) {
        try {
            return new JSONObject(JsonBuildUtil.buildJson(code, desc));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
