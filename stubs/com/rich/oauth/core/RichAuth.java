// Stand-in for the carrier one-key-login SDK's entry point: init, pre-login and login run through the rich/ package; names as Rich.kt calls them.
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.LoginListener;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

import org.json.JSONException;
import org.json.JSONObject;

import rich.AuthModel;
import rich.AuthSdk;
import rich.LoginListenerAdapter;

public class RichAuth {

    private static RichAuth instance;

    private Context context;

    private String appId;

    /** The singleton. */
    public static synchronized RichAuth m() {
        if (instance == null) {
            instance = new RichAuth();
        }
        return instance;
    }

    /** Init: keeps the app id; an empty one fails. */
    public void n(Context context, String appId, InitCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            callback.onInitFailure("appId is empty");
            return;
        }
        this.context = context.getApplicationContext();
        this.appId = appId;
        callback.onInitSuccess();
    }

    /** Pre-login: fetches the masked number and the carrier ticket. */
    public void p(Activity activity, PreLoginCallback callback) {
        new LoginListenerAdapter(new Listener(callback, null)).bridge.preLogin(activity, new AuthModel.AuthParams(appId, null));
    }

    /** Login: opens the login page; its button hands the token to callback. */
    public void o(Activity activity, UIConfigBuild config, TokenCallback callback) {
        new LoginListenerAdapter(new Listener(null, callback)).bridge.login(activity, new AuthModel.AuthParams(appId, null), config);
    }

    /** Closes the login page. */
    public void l() {
        if (context != null) {
            AuthSdk.getInstance(context).closePage();
        }
    }

    /**
     * Turns the SDK's results into the app's callbacks; the carrier string is the operator code.
     */
    private static class Listener implements LoginListener {

        private final PreLoginCallback preLoginCallback;

        private final TokenCallback tokenCallback;

        Listener(PreLoginCallback preLoginCallback, TokenCallback tokenCallback) {
            this.preLoginCallback = preLoginCallback;
            this.tokenCallback = tokenCallback;
        }

        @Override
        public void onPreLoginSuccess(String msg, int code) {
            preLoginCallback.onPreLoginSuccess();
        }

        @Override
        public void onPreLoginFail(String msg, int code) {
            preLoginCallback.onPreLoginFailure(msg);
        }

        @Override
        public void onLoginSuccess(String msg, int code) {
            try {
                tokenCallback.onTokenSuccessResult(new JSONObject(msg).getString("token"), String.valueOf(code));
            } catch (JSONException e) {
                tokenCallback.onTokenFailureResult(msg);
            }
        }

        @Override
        public void onLoginFail(String msg, int code) {
            tokenCallback.onTokenFailureResult(msg);
        }

        @Override
        public void onGetTokenSuccess(String result, int resultCode) {
            tokenCallback.onTokenSuccessResult(result, String.valueOf(resultCode));
        }

        @Override
        public void onGetTokenFail(String msg, int code) {
            tokenCallback.onTokenFailureResult(msg);
        }
    }
}
