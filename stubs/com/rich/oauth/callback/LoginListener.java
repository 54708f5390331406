// Stand-in for the carrier one-key-login SDK: listener that LoginListenerAdapter forwards to; the same results as ModelCallback.
package com.rich.oauth.callback;

public interface LoginListener extends ModelCallback {
}
