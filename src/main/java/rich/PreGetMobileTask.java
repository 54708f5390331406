/*
 * Runs pre-login as a task. After sdk.isValid accepts the app id and secret for "preGetMobile", it
 * hands the params to AuthSdk.dispatch. Results reach AuthManager through the supplied callback.
 */
package rich;

import android.content.Context;

/**
 * 前置任务 执行者
 */
public class PreGetMobileTask extends TaskExecutor.Task {

    public final AuthSdk sdk;
    public final TokenResultCallback callback;

    public final String appId;
    public final String appSecret;
    public final RequestParams params;

    public PreGetMobileTask(AuthSdk sdk, Context context, RequestParams taskParams, RequestParams params,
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
        // Unlike LoginAuthTask, no phone scrip is added before dispatching.
        if(sdk.isValid(params, appId, appSecret, "preGetMobile", 3, callback)){
            AuthSdk.dispatch(sdk, params);
        }
    }

}
