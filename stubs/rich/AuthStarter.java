// Stand-in for the carrier one-key-login SDK: entry that starts pre-login and login.
package rich;

import android.content.Context;

import com.rich.oauth.core.UIConfigBuild;

public interface AuthStarter {

    void login(Context activityContext, AuthModel.AuthParams authParams, UIConfigBuild uiConfig);

    void preLogin(Context context, AuthModel.AuthParams authParams);
}
