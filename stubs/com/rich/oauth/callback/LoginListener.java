// Stand-in for the carrier one-key-login SDK: listener that LoginListenerAdapter forwards to.
package com.rich.oauth.callback;

public interface LoginListener {

    void onLoginSuccess(String msg, int code);

    void onLoginFail(String msg, int code);

    void onGetTokenSuccess(String result, int resultCode);

    void onGetTokenFail(String msg, int code);

    void onPreLoginSuccess(String msg, int code);

    void onPreLoginFail(String msg, int code);
}
