/*
 * Runs the login request as a task. Once sdk.isValid accepts the app id and secret for
 * "loginAuth", it adds a stored phone scrip to the params when one exists and passes them to
 * sdk.doLogin. Results flow back through the callback supplied by AuthManager.
 */
package rich;

import android.content.Context;
import android.text.TextUtils;

/**
 * 鉴权任务-统一执行入口
 */
public class LoginAuthTask extends TaskExecutor.Task {

    public final AuthSdk sdk;
    public final TokenResultCallback callback;

    public final String appId;
    public final String appSecret;
    public final RequestParams params;

    public LoginAuthTask(AuthSdk sdk, Context context, RequestParams taskParams, RequestParams params,
                         String appId, String appSecret, TokenResultCallback tokenResultCallback) {
        super(context, taskParams);
        this.sdk = sdk;
        this.params = params;
        this.appId = appId;
        this.appSecret = appSecret;
        this.callback = tokenResultCallback;
    }

    @Override
    public void run() {
        if(sdk.isValid(params, appId, appSecret, "loginAuth", 3, callback)){

            String phoneScrip = TokenUtil.getPhoneScrip(sdk.context);
            // A null or empty scrip leaves phonescrip unset rather than sending an empty value.
            if(!TextUtils.isEmpty(phoneScrip)){
                params.putString("phonescrip", phoneScrip);
            }

            sdk.doLogin(params);

        }
    }

}
