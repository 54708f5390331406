/*
 * Adapts a LoginListener to ModelCallback. It builds its own AuthBridge with itself as the
 * callback, so AuthManager's results come back here. Each result is forwarded one-to-one to the
 * listener with its arguments unchanged.
 */
package rich;

import com.rich.oauth.callback.LoginListener;
import com.rich.oauth.callback.ModelCallback;

/**
 * 兼容撤销的登录接口层
 */
public class LoginListenerAdapter implements AuthResultListener, ModelCallback {

    public LoginListener loginListener;

    public AuthBridge bridge;

    /**
     * Passes this to the bridge while the constructor is still running, after loginListener is
     * assigned. A null listener is allowed: every forwarding method then does nothing.
     */
    public LoginListenerAdapter(LoginListener loginListener){
        this.loginListener = loginListener;
        this.bridge = new AuthBridge(this);
    }

    @Override
    public void onLoginSuccess(String msg, int code) {
        if(loginListener != null){
            loginListener.onLoginSuccess(msg, code);
        }
    }

    @Override
    public void onGetTokenFail(String msg, int code) {
        if(loginListener != null){
            loginListener.onGetTokenFail(msg, code);
        }
    }

    @Override
    public void onLoginFail(String msg, int code) {
        if(loginListener != null){
            loginListener.onLoginFail(msg, code);
        }
    }

    @Override
    public void onGetTokenSuccess(String result, int resultCode) {
        if(loginListener != null){
            loginListener.onGetTokenSuccess(result, resultCode);
        }
    }

    @Override
    public void onPreLoginFail(String msg, int code) {
        if(loginListener != null){
            loginListener.onPreLoginFail(msg, code);
        }
    }

    @Override
    public void onPreLoginSuccess(String msg, int code) {
        if(loginListener != null){
            loginListener.onPreLoginSuccess(msg, code);
        }
    }

}
