// Stand-in for the carrier one-key-login SDK's login page: the app's content view under the masked number, login button and privacy line.
package rich;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rich.oauth.core.UIConfigBuild;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class AuthPageActivity extends Activity {

    private AuthSdk sdk;

    private AuthConfig config;

    private UIConfigBuild uiConfig;

    private CheckBox checkBox;

    private Button loginButton;

    /** Set once the token is taken or the cancel is told, so finish() tells nothing twice. */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = AuthSdk.getInstance(this);
        config = sdk.getConfig();
        uiConfig = ((AuthManager.AuthSessionHolder) config.getSessionHolder()).getManager().uiConfig;
        if (uiConfig == null) {
            uiConfig = new UIConfigBuild.Builder().build();
        }
        if (config.orientation != -1) {
            setRequestedOrientation(config.orientation);
        }
        if (config.fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (config.statusBarColor != 0) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }

        RelativeLayout root = new RelativeLayout(this);
        View customView = config.customView;
        if (customView == null && config.customViewId != -1) {
            customView = getLayoutInflater().inflate(config.customViewId, root, false);
        }
        RelativeLayout titleBar = LayoutHelper.buildTitleBar(this, customView, View.generateViewId(),
                View.generateViewId(), config.titleText, v -> finish());
        if (customView != null && customView.getLayoutParams() != null) {
            // The bar is as high as the app's view asks: a match_parent view lies behind the whole page.
            titleBar.getLayoutParams().height = customView.getLayoutParams().height;
        }
        root.addView(titleBar);

        TextView number = new TextView(this);
        number.setText(sdk.securityPhone);
        number.setTextColor(uiConfig.getNumberColor());
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getNumberSize());
        number.setTypeface(uiConfig.isNumberBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        RelativeLayout.LayoutParams numberParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        numberParams.topMargin = LayoutHelper.dpToPx(this, Math.max(config.numberOffsetY, 0));
        root.addView(number, numberParams);

        // "本机号码一键登录"
        loginButton = new Button(this);
        loginButton.setId(View.generateViewId());
        loginButton.setText("\u672c\u673a\u53f7\u7801\u4e00\u952e\u767b\u5f55");
        if (uiConfig.getLoginButtonBackground() != 0) {
            loginButton.setBackgroundResource(uiConfig.getLoginButtonBackground());
        }
        loginButton.setTextColor(uiConfig.getLoginButtonTextColor());
        loginButton.setTypeface(config.loginButtonTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        int marginX = LayoutHelper.dpToPx(this, config.loginButtonMarginX);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, LayoutHelper.dpToPx(this, config.loginButtonHeight));
        buttonParams.setMargins(marginX, LayoutHelper.dpToPx(this, Math.max(config.loginButtonOffsetY, 0)), marginX, 0);
        loginButton.setOnClickListener(v -> onLoginClick());
        root.addView(loginButton, buttonParams);

        LinearLayout privacy = new LinearLayout(this);
        checkBox = new CheckBox(this);
        checkBox.setChecked(config.privacyChecked);
        checkBox.setVisibility(config.checkBoxEnabled ? View.VISIBLE : View.GONE);
        privacy.addView(checkBox);
        // The $$..$$ mark becomes "《认证服务条款》" (the carrier's terms).
        TextView privacyText = new TextView(this);
        privacyText.setText(uiConfig.getPrivacyContentText().replaceAll("\\$\\$[^$]*\\$\\$",
                "\u300a\u8ba4\u8bc1\u670d\u52a1\u6761\u6b3e\u300b"));
        privacyText.setTextColor(uiConfig.getPrivacyTextColor());
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.getPrivacyTextSize());
        privacy.addView(privacyText);
        RelativeLayout.LayoutParams privacyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        privacyParams.addRule(RelativeLayout.BELOW, loginButton.getId());
        privacyParams.setMargins(marginX, LayoutHelper.dpToPx(this, 16), marginX, 0);
        root.addView(privacy, privacyParams);

        setContentView(root);
        sdk.page = new WeakReference<>(this);
        if (config.customViewCallback != null) {
            try {
                config.customViewCallback.onCustomView(this, new JSONObject().put("securityphone", sdk.securityPhone));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With the privacy box shown and unchecked, the app's UnCheckedListener decides; a(true) checks
     * the box and logs in.
     */
    private void onLoginClick() {
        if (config.checkBoxEnabled && !checkBox.isChecked()) {
            UIConfigBuild.UnCheckedListener listener = uiConfig.getUnCheckedListener();
            if (listener != null) {
                listener.onUnChecked(this, agree -> {
                    if (agree) {
                        checkBox.setChecked(true);
                        requestToken();
                    }
                });
            } else {
                // "请先阅读并同意协议"
                Toast.makeText(this, "\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u534f\u8bae", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        requestToken();
    }

    private void requestToken() {
        loginButton.setEnabled(false);
        sdk.requestToken((code, json) -> {
            loginButton.setEnabled(true);
            done = code == 103000;
            LayoutHelper.notifyResult(config, json.toString(), String.valueOf(code));
        });
    }

    /**
     * Leaving without a token (back, the return button, RichAuth close) cancels the login and tells
     * the app's BackListener.
     */
    @Override
    public void finish() {
        if (!done) {
            done = true;
            sdk.cancelLogin();
            if (uiConfig.getBackListener() != null) {
                uiConfig.getBackListener().onBack();
            }
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (sdk.page != null && sdk.page.get() == this) {
            sdk.page = null;
        }
        super.onDestroy();
    }
}
