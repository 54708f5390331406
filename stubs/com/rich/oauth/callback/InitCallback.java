// Stand-in for the carrier one-key-login SDK: result of RichAuth init.
package com.rich.oauth.callback;

public interface InitCallback {

    void onInitSuccess();

    void onInitFailure(String errorMsg);
}
