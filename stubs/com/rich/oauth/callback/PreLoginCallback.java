// Stand-in for the carrier one-key-login SDK: result of RichAuth pre-login (number pre-fetch).
package com.rich.oauth.callback;

public interface PreLoginCallback {

    void onPreLoginSuccess();

    void onPreLoginFailure(String errorMsg);
}
