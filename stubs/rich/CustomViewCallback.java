// Stand-in for the carrier one-key-login SDK: told when the auth page has built its custom view.
package rich;

import android.content.Context;

import org.json.JSONObject;

public interface CustomViewCallback {

    void onCustomView(Context context, JSONObject jsonObject);
}
