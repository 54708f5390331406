// Stand-in for the carrier one-key-login SDK: the callback AuthManager reports login and pre-login results to.
package com.rich.oauth.callback;

public interface ModelCallback {

    void onLoginSuccess(String msg, int code);

    void onLoginFail(String msg, int code);

    void onGetTokenSuccess(String result, int resultCode);

    void onGetTokenFail(String msg, int code);

    void onPreLoginSuccess(String msg, int code);

    void onPreLoginFail(String msg, int code);
}
