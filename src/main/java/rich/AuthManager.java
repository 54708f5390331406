/*
 * Runs the two phone-authentication flows, pre-login and login, through one shared AuthManager
 * singleton. Each flow takes a ModelCallback and app credentials and fetches the AuthSdk instance.
 * It wraps results in a TokenResultCallback that maps resultCode onto the callback's success or
 * fail methods, fills RequestParams through the SDK and hands a task to TaskExecutor. Login first
 * translates the caller's UIConfigBuild into an AuthConfig.ConfigBuilder, builds it into
 * sdk.config and drops the builder. The sdk, config and uiConfig fields are overwritten by every
 * call without locking. The custom-view callbacks and, through AuthSessionHolder,
 * LayoutHelper.notifyResult later read uiConfig, so they see whatever the latest login stored.
 */
package rich;

import android.content.Context;
import android.text.TextUtils;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.AuthConstants;
import com.rich.oauth.util.JsonBuildUtil;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 登录管理 管家
 */
public class AuthManager {

    /**
     * Builder for the authorization page. Login assigns it, then sets it back to null once it has
     * been built into sdk.config. The login result callback also clears it when resultCode is
     * 200020.
     */
    public AuthConfig.ConfigBuilder config = null;

    /**
     * The UIConfigBuild passed to the most recent login, stored exactly as given and possibly
     * null. The custom-view callbacks and LayoutHelper.notifyResult read this field and skip their
     * work when it is null.
     */
    public UIConfigBuild uiConfig = null;

    /**
     * 单例
     */
    public volatile static AuthManager instance;

    /**
     * Reassigned from AuthSdk.getInstance on every preLogin and login call, so it always refers to
     * the instance fetched by the latest call.
     */
    public AuthSdk sdk;

    /**
     * Double-checked locking. Because instance is volatile, the unsynchronized first check sees
     * only a fully constructed manager. The second check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static AuthManager getInstance() {
        if (null == instance) {
            synchronized (AuthManager.class) {
                if (null == instance) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    public void preLogin(final Context context, final ModelCallback callback, AuthModel.AuthParams authParams) {
        // A null callback makes pre-login a no-op, because every result is reported through it.
        // authParams must be non-null, or reading appId throws.
        if (callback == null) {
            return;
        }
        // Passes the given context through unchanged, whereas login passes the application
        // context.
        sdk = AuthSdk.getInstance(context);
        String appId = authParams.appId;
        String appSecret = authParams.appSecret;
        TokenResultCallback resultCallback = new TokenResultCallback() {
            @Override
            public void onResult(int code, JSONObject jsonObject) {
                if (jsonObject != null) {
                    // optInt yields 0 when resultCode is absent or not a number. Zero matches none
                    // of the specific codes, so such a payload lands in the generic failure
                    // branch.
                    int resultCode = jsonObject.optInt("resultCode");

                    String operatorType = jsonObject.optString("operatorType");

                    // Turns operatorType into a number by case-insensitive comparison with four
                    // fixed literals, giving 2, 3, 1 or 4. A missing or unmatched value leaves 0.
                    // The number is passed with both success and failure.
                    int operator = 0;
                    if (operatorType.equalsIgnoreCase("\u79fb\u52a8")) {
                        operator = 2;
                    } else if (operatorType.equalsIgnoreCase("\u8054\u901a")) {
                        operator = 3;
                    } else if (operatorType.equalsIgnoreCase("\u7535\u4fe1")) {
                        operator = 1;
                    } else if (operatorType.equalsIgnoreCase("\u4e2d\u56fd\u79fb\u52a8\u9999\u6e2f")) {
                        operator = 4;
                    }
                    // Only 103000 counts as success, and the raw JSON text is passed through.
                    // 200005 and 200022 fail with fixed messages built by JsonBuildUtil. Any other
                    // code fails with the payload's own desc; for example, resultCode 1 with desc
                    // "x" is reported as buildJson(1, "x").
                    if (resultCode == 103000) {
                        callback.onPreLoginSuccess(jsonObject.toString(), operator);
                    } else if (resultCode == 200005) {
                        String msg = JsonBuildUtil.buildJson(resultCode, "\u7528\u6237\u672a\u6388\u6743\uff08READ_PHONE_STATE\uff09");
                        callback.onPreLoginFail(msg, operator);
                    }
                    else if (resultCode == 200022) {
                        String msg = JsonBuildUtil.buildJson(resultCode, "\u65e0\u7f51\u7edc");
                        callback.onPreLoginFail(msg, operator);
                    } else {
                        String desc = jsonObject.optString("desc");
                        String msg = JsonBuildUtil.buildJson(resultCode, desc);
                        callback.onPreLoginFail(msg, operator);
                    }

                } else {
                    // A null payload is reported with the local code 55552 and operator 0, since
                    // no operatorType could be read.
                    String msg = JsonBuildUtil.buildJson(55552, "\u79fb\u52a8\u9884\u767b\u9646\u63a5\u53e3json\u4e3a\u7a7a");
                    callback.onPreLoginFail(msg, 0);
                }
            }
        };
        // createParams binds resultCallback to the params. The same object is later handed to the
        // task twice, once as its task params and once as its request params, so every key put
        // here is visible in both roles.
        RequestParams taskParams = sdk.createParams(resultCallback);

        taskParams.putInt("SDKRequestCode", 8000);
        taskParams.putString("methodChain", "100001");
        // Stamps the request start in epoch milliseconds from System.currentTimeMillis.
        taskParams.putLong("methodCostTimePre", System.currentTimeMillis());

        sdk.attachParams(taskParams);

        // preLogin reports nothing itself after this point. Every outcome reaches callback only
        // through resultCallback, invoked from the task's code path.
        TaskExecutor.execute(new PreGetMobileTask(sdk, sdk.context, taskParams, taskParams, appId, appSecret, resultCallback));

    }

    /**
     * 登录鉴权
     */
    public void login(final Context context, final ModelCallback callback, AuthModel.AuthParams authParams, UIConfigBuild uiConfig) {
        // As in preLogin, a null callback skips everything, including building the page
        // configuration.
        if (callback == null) {
            return;
        }
        // The field is stored before the null default is substituted. A null argument therefore
        // leaves this.uiConfig null, which disables the custom-view and result-listener hooks,
        // while the local variable falls back to a default UIConfigBuild for building the page.
        this.uiConfig = uiConfig;
        if (uiConfig == null) {
            //配置常见默认值
            uiConfig = new UIConfigBuild.Builder().build();
        }
        // Uses the application context, so whatever AuthSdk keeps refers to the application rather
        // than to the passed context.
        sdk = AuthSdk.getInstance(context.getApplicationContext());
        // Installs an ActionListener that overrides no methods, replacing any listener set earlier
        // on the shared SDK.
        sdk.actionListener = new ActionListener() {};
        //开始组装授权页
        AuthConfig.ConfigBuilder builder = new AuthConfig.ConfigBuilder();
        builder.customView = uiConfig.getCustomView();
        builder.customViewId = -1;
        builder.orientation = uiConfig.getOrientation();
        builder.fullScreen = uiConfig.isFullScreen();
        builder.statusBarColor = uiConfig.getStatusBarColor();
        int animType = uiConfig.getAnimType();
        boolean enableAnim = uiConfig.isAnimEnabled();
        // The animation type and its enabled flag are copied only when animType exceeds 8. For
        // example, 9 is applied, while 8 or less leaves both builder fields untouched.
        if (animType > 8) {
            builder.animType = animType;
            builder.animEnabled = enableAnim;
        }
        builder.enterAnim = uiConfig.getEnterAnim();
        builder.exitAnim = uiConfig.getExitAnim();
        config = builder;

        //这里自定义View和自定义view id 必须设置一个为空
        if (uiConfig.getCustomViewId() != -1) {
            // A custom view id other than -1 takes precedence, and the custom view object is
            // cleared.
            config.customViewId = uiConfig.getCustomViewId();
            config.customView = null;
        }

        //这里左边距和右边距，必须设置一个为空。
        if (uiConfig.getReturnMarginLeft() != -1) {
            // Left and right return margins exclude each other: a value other than -1 zeroes the
            // opposite side. Because the right check runs second, giving both leaves only the
            // right margin, with left set to 0.
            config.returnMarginLeft = uiConfig.getReturnMarginLeft();
            config.returnMarginRight = 0;
        }
        if (uiConfig.getReturnMarginRight() != -1) {
            config.returnMarginRight = uiConfig.getReturnMarginRight();
            config.returnMarginLeft = 0;
        }

        // getResourceEntryName throws Resources.NotFoundException when the logo id names no
        // resource. That ends login before any task is started.
        String logoIconName = context.getResources().getResourceEntryName(uiConfig.getLogoImageId());

        config.titleColor = uiConfig.getTitleColor();
        config.titleBarColor = uiConfig.getTitleBarColor();
        config.titleTextSize = uiConfig.getTitleTextSize();
        config.titleText = uiConfig.getTitleText();
        config.returnImageName = "returnId";
        config.titleBarTextColor = uiConfig.getTitleBarTextColor();

        String barText = uiConfig.getBarText();
        // Bar text is applied only when it holds something other than whitespace and line breaks.
        // For example, "  \n" leaves barText and defaultBarText untouched.
        if (!TextUtils.isEmpty(barText) && !Pattern.compile("^\\s*\\n*$").matcher(barText).matches()) {
            config.barText = barText;
            config.defaultBarText = false;
        }
        config.barTextSize = uiConfig.getBarTextSize();
        config.logoImageName = logoIconName;
        String barLayText = uiConfig.getBarText();
        if (!TextUtils.isEmpty(barLayText) && !Pattern.compile("^\\s*\\n*$").matcher(barLayText).matches()) {
            config.barText = barLayText;
            config.defaultBarText = false;
        }
        config.barTextSize = uiConfig.getBarTextSize();
        config.barGravity = uiConfig.getBarGravity();
        config.barTextBold = uiConfig.isBarTextBold();

        // A dialog style is copied only when it is positive. Zero or below keeps the builder's
        // value.
        if (uiConfig.getDialogStyle() > 0) {
            config.dialogStyle = uiConfig.getDialogStyle();
        }

        // Bottom and top logo offsets exclude each other in the same way as the return margins.
        // The top offset is checked last, so it wins when both are set.
        if (uiConfig.getLogoOffsetBottomY() != -1) {
            config.logoOffsetBottomY = uiConfig.getLogoOffsetBottomY();
            config.logoOffsetY = 0;
        }
        if (uiConfig.getLogoOffsetY() != -1) {
            config.logoOffsetY = uiConfig.getLogoOffsetY();
            config.logoOffsetBottomY = 0;
        }

        config.backgroundImage = uiConfig.getBackgroundImage();
        config.privacyChecked = uiConfig.isPrivacyChecked();
        config.checkBoxEnabled = uiConfig.isCheckBoxEnabled();
        // A null slogan keeps the builder's own slogan text.
        if (uiConfig.getSloganText() != null) {
            config.sloganText = uiConfig.getSloganText();
        }
        config.sloganColor = uiConfig.getSloganColor();
        config.numberOffsetX = -1;
        config.numberOffsetY = -1;
        config.numberOffsetY = uiConfig.getNumberOffsetY();
        config.numberOffsetX = uiConfig.getNumberOffsetX();
        // Both number-field offsets are copied together, and only when neither equals
        // Integer.MIN_VALUE. Here Integer.MIN_VALUE, not -1, marks a value as unset.
        if (uiConfig.getNumberFieldOffsetY() != Integer.MIN_VALUE && uiConfig.getNumberFieldOffsetBottomY() != Integer.MIN_VALUE) {
            config.numberFieldOffsetY = uiConfig.getNumberFieldOffsetY();
            config.numberFieldOffsetBottomY = uiConfig.getNumberFieldOffsetBottomY();
        }

        // Gives later code a way back to this manager. LayoutHelper.notifyResult casts the holder
        // and reads uiConfig through it.
        config.sessionHolder = new AuthSessionHolder();
        config.dialogEnabled = uiConfig.isDialogEnabled();
        config.privacyDialogEnabled = uiConfig.isPrivacyDialogEnabled();

        // Height is applied only above 3, but boldness is copied for any positive height. For
        // example, height 2 sets bold without changing the height, and height 0 copies neither.
        if (uiConfig.getLoginButtonHeight() > 0) {
            int loginButtonHeight = uiConfig.getLoginButtonHeight();
            boolean textBold = uiConfig.isLoginButtonTextBold();
            if (loginButtonHeight > 3) {
                config.loginButtonHeight = loginButtonHeight;
            }
            config.loginButtonTextBold = textBold;
        }

        if (uiConfig.getLoginButtonOffsetLeft() != -1) {
            config.loginButtonOffsetLeft = uiConfig.getLoginButtonOffsetLeft();
        }

        if (uiConfig.getLoginButtonOffsetRight() != -1) {
            config.loginButtonOffsetRight = uiConfig.getLoginButtonOffsetRight();
        }

        // X and Y button offsets exclude each other, using -1 rather than 0 as the cleared value.
        // Because Y is checked second, a Y other than -1 discards a given X.
        if (uiConfig.getLoginButtonOffsetX() != -1) {
            config.loginButtonOffsetX = uiConfig.getLoginButtonOffsetX();
            config.loginButtonOffsetY = -1;
        }
        if (uiConfig.getLoginButtonOffsetY() != -1) {
            config.loginButtonOffsetY = uiConfig.getLoginButtonOffsetY();
            config.loginButtonOffsetX = -1;
        }

        config.loginButtonMarginX = uiConfig.getLoginButtonMarginX();
        config.loginButtonMarginY = uiConfig.getLoginButtonMarginY();
        config.checkBoxOffsetX = uiConfig.getCheckBoxOffsetX();
        config.checkBoxOffsetY = uiConfig.getCheckBoxOffsetY();
        // Page and dialog listeners are anonymous classes that override no methods.
        config.pageListener = new PageListener() {};
        config.dialogListener = new DialogListener() {};

        config.privacyName = uiConfig.getPrivacyName();
        config.privacyUrl = uiConfig.getPrivacyUrl();
        config.privacyTextColor = uiConfig.getPrivacyTextColor();
        config.privacyColor = uiConfig.getPrivacyColor();
        config.privacyOffset = uiConfig.getPrivacyOffset();
        config.privacyTextSize = uiConfig.getPrivacyTextSize();
        config.privacyMargin = uiConfig.getPrivacyMargin();
        config.privacyListener = new PrivacyListener() {};

        // The style is chosen by a case-insensitive match on getAuthStyle, which must not be null.
        // The theme style sets a logo theme. The shake style names a shake animation and forwards
        // custom views. The layout style adds a layout callback and also forwards custom views.
        // Any other style sets none of these.
        if (uiConfig.getAuthStyle().equalsIgnoreCase(AuthConstants.STYLE_THEME)) {
            config.setLogoTheme(uiConfig.getLogoTheme());
        } else if (uiConfig.getAuthStyle().equalsIgnoreCase(AuthConstants.STYLE_SHAKE)) {
            config.dialogAnimName = "umcsdk_anim_shake";
            config.customViewCallback = new CustomViewCallback() {
                @Override
                public void onCustomView(Context context, JSONObject jsonObject) {
                    // Reads this.uiConfig at the moment the page asks for its custom view, not the
                    // value in scope when the page was built. A later login can therefore change
                    // who receives the call, and a null uiConfig or callback skips it.
                    UIConfigBuild current = AuthManager.this.uiConfig;
                    if (current != null && current.getCustomViewCallback() != null) {
                        AuthManager.this.uiConfig.getCustomViewCallback().onCustomView(context, jsonObject);
                    }
                }
            };
        } else if (uiConfig.getAuthStyle().equalsIgnoreCase(AuthConstants.STYLE_LAYOUT)) {
            config.layoutCallback = new CustomLayoutCallback() {};
            config.customViewCallback = new CustomViewCallback() {
                @Override
                public void onCustomView(Context context, JSONObject jsonObject) {
                    UIConfigBuild current = AuthManager.this.uiConfig;
                    if (current != null && current.getCustomViewCallback() != null) {
                        AuthManager.this.uiConfig.getCustomViewCallback().onCustomView(context, jsonObject);
                    }
                }
            };
        }
        // setPrivacyTextStyle returns a builder. The navigation return fields are written on that
        // returned object, while the fields after it are written on config.
        AuthConfig.ConfigBuilder privacyBuilder = config.setPrivacyTextStyle(uiConfig.getPrivacyTextSizeFirst(),
                uiConfig.getPrivacyTextSizeSecond(), uiConfig.getPrivacyTextSizeThird(),
                uiConfig.getPrivacyTextSizeFourth(), uiConfig.getPrivacyTextColorFirst(),
                uiConfig.getPrivacyTextColorSecond(), uiConfig.getPrivacyTextColorSelected(),
                uiConfig.getPrivacyColorStart(), uiConfig.getPrivacyColorEnd());
        privacyBuilder.navReturnImage = uiConfig.getNavReturnImage();
        privacyBuilder.navReturnOffsetX = uiConfig.getReturnOffsetX();
        privacyBuilder.navReturnOffsetY = uiConfig.getReturnOffsetY();
        privacyBuilder.navReturnVisible = uiConfig.isNavReturnVisible();
        privacyBuilder.navReturnCustomized = false;
        privacyBuilder.navReturnOffsetX = uiConfig.getNavReturnOffsetX();
        privacyBuilder.navReturnOffsetY = uiConfig.getNavReturnOffsetY();
        privacyBuilder.navReturnWidth = uiConfig.getNavReturnWidth();
        privacyBuilder.navReturnHeight = uiConfig.getNavReturnHeight();
        privacyBuilder.navReturnOffsetRightX = uiConfig.getNavReturnOffsetRightX();
        // Protocol offsets follow the same exclusive rule: a value other than -1 zeroes the other
        // side, and the right side wins when both are set.
        if (uiConfig.getProtocolOffsetLeft() != -1) {
            config.protocolOffsetLeft = uiConfig.getProtocolOffsetLeft();
            config.protocolOffsetRight = 0;
        }
        if (uiConfig.getProtocolOffsetRight() != -1) {
            config.protocolOffsetRight = uiConfig.getProtocolOffsetRight();
            config.protocolOffsetLeft = 0;
        }
        // Each name/url pair is copied only when both halves are non-empty. A name without a url
        // leaves both fields unchanged.
        if (!TextUtils.isEmpty(uiConfig.getProtocolName()) && !TextUtils.isEmpty(uiConfig.getProtocolUrl())) {
            config.protocolName = uiConfig.getProtocolName();
            config.protocolUrl = uiConfig.getProtocolUrl();
        }
        if (!TextUtils.isEmpty(uiConfig.getWebViewTitle()) && !TextUtils.isEmpty(uiConfig.getWebViewUrl())) {
            config.webViewTitle = uiConfig.getWebViewTitle();
            config.webViewUrl = uiConfig.getWebViewUrl();
        }
        // Privacy margins start at 0. They are replaced only when hasPrivacyOffsets is true,
        // together with the checkbox offsets, the alignment and the checkbox text size.
        config.privacyMarginLeft = 0;
        config.privacyMarginRight = 0;
        config.checkBoxRequired = uiConfig.isCheckBoxRequired();
        if (uiConfig.hasPrivacyOffsets()) {
            config.privacyMarginLeft = uiConfig.getPrivacyMarginLeft();
            config.privacyMarginRight = uiConfig.getPrivacyMarginRight();
            config.privacyCheckBoxOffsetX = uiConfig.getPrivacyCheckBoxOffsetX();
            config.privacyCheckBoxOffsetY = uiConfig.getPrivacyCheckBoxOffsetY();
            config.checkBoxRequired = uiConfig.isCheckBoxRequired();
            config.privacyAlignment = uiConfig.getPrivacyAlignment();
            config.checkBoxTextSize = uiConfig.getCheckBoxTextSize();

        }
        config.privacyDialogStyle = uiConfig.getPrivacyDialogStyle();

        // The built AuthConfig is stored on the SDK, and the builder field is then cleared.
        // sdk.config must be assigned here, because displayLogo is read from it further down.
        sdk.config = config.build();
        config = null;
        String appId = authParams.appId;
        String appSecret = authParams.appSecret;

        // Login results always pass 2 as the second argument. Pre-login, by contrast, derives that
        // number from operatorType.
        TokenResultCallback resultCallback = new TokenResultCallback() {
            @Override
            public void onResult(int code, JSONObject jsonObject) {
                // A null payload fails with the local code 55551.
                if (jsonObject == null) {
                    String msg = JsonBuildUtil.buildJson(55551, "\u79fb\u52a8\u767b\u9646\u63a5\u53e3\u6570\u636e\u8fd4\u56de\u5f02\u5e38");
                    callback.onLoginFail(msg, 2);
                    return;
                }
                int resultCode = jsonObject.optInt("resultCode");
                if (resultCode == 103000) {
                    callback.onLoginSuccess(jsonObject.toString(), 2);
                } else if (resultCode == 200020) {
                    AuthManager.this.config = null;
                } else {
                    String desc = jsonObject.optString("desc");
                    String msg = JsonBuildUtil.buildJson(resultCode, desc);
                    callback.onLoginFail(msg, 2);
                }
            }
        };
        RequestParams taskParams = sdk.createParams(resultCallback);

        taskParams.putInt("SDKRequestCode", -1);
        taskParams.putString("methodChain", "100001");
        taskParams.putLong("methodCostTimePre", System.currentTimeMillis());

        // Writes displayLogo as "1" or "0" from the freshly built config. Moving this line above
        // the build step would read an unset sdk.config.
        taskParams.putString("displayLogo", sdk.config.displayLogo ? "1" : "0");
        sdk.attachParams(taskParams);

        // Apart from the UI configuration, this mirrors preLogin. Every outcome reaches callback
        // only through resultCallback, invoked from LoginAuthTask.
        TaskExecutor.execute(new LoginAuthTask(sdk, sdk.context, taskParams, taskParams, appId, appSecret, resultCallback));
    }

    /**
     * 持有管理器引用，供结果通知时读取界面配置
     */
    public class AuthSessionHolder implements SessionHolder {

        /**
         * Returns the enclosing manager. Being an inner class, each holder keeps a reference to
         * the AuthManager that created it.
         */
        public AuthManager getManager() {
            return AuthManager.this;
        }
    }
}
