/*
 * Forwards login and pre-login calls to the AuthManager singleton, passing along the ModelCallback
 * given at construction. Each caller therefore gets its results through its own callback, while
 * the shared manager does the work.
 */
package rich;

import android.content.Context;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.core.UIConfigBuild;

/**
 * 移动登录桥接层
 */
public class AuthBridge implements AuthStarter {

    public ModelCallback callback;

    public AuthBridge(ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void login(Context activityContext, AuthModel.AuthParams authParams, UIConfigBuild uiConfig) {
        AuthManager.getInstance().login(activityContext, callback, authParams, uiConfig);
    }

    @Override
    public void preLogin(Context context, AuthModel.AuthParams authParams) {
        AuthManager.getInstance().preLogin(context, callback, authParams);
    }

}
