// Stand-in for the carrier one-key-login SDK: the auth page look that the app configures; setters keep the names Rich.kt calls.
package com.rich.oauth.core;

import android.content.Context;
import android.view.View;

import com.rich.oauth.util.AuthConstants;

import rich.CustomViewCallback;

public class UIConfigBuild {

    /** Told the page's result code and JSON. */
    public interface ResultListener {
        void onResult(String code, String result);
    }

    /** Told that the page was closed without a token. */
    public interface BackListener {
        void onBack();
    }

    /** Asked what to do when login is pressed while the privacy box is unchecked. */
    public interface UnCheckedListener {
        void onUnChecked(Context context, AgreeCallback callBack);
    }

    /** a(true) checks the privacy box and goes on with the login. */
    public interface AgreeCallback {
        void a(boolean agree);
    }

    View customView;
    int customViewId = -1;
    CustomViewCallback customViewCallback;
    ResultListener resultListener;
    BackListener backListener;
    UnCheckedListener unCheckedListener;
    String authStyle = AuthConstants.STYLE_THEME;
    int orientation = -1;
    boolean fullScreen;
    int statusBarColor;
    int animType;
    boolean animEnabled;
    int enterAnim;
    int exitAnim;
    int returnMarginLeft = -1;
    int returnMarginRight = -1;
    int returnOffsetX;
    int returnOffsetY;
    int logoImageId = android.R.drawable.sym_def_app_icon;
    int logoTheme;
    int logoOffsetY = -1;
    int logoOffsetBottomY = -1;
    int titleColor = 0xFF333333;
    int titleBarColor = 0xFFFFFFFF;
    int titleTextSize = 17;
    String titleText = "";
    int titleBarTextColor = 0xFF333333;
    String barText;
    int barTextSize = 17;
    int barGravity;
    boolean barTextBold;
    int dialogStyle;
    int backgroundImage;
    boolean privacyChecked;
    boolean checkBoxEnabled = true;
    boolean checkBoxRequired = true;
    String sloganText;
    int sloganColor = 0xFF999999;
    int numberOffsetX = -1;
    int numberOffsetY = 200;
    int numberFieldOffsetY = Integer.MIN_VALUE;
    int numberFieldOffsetBottomY = Integer.MIN_VALUE;
    int numberColor = 0xFF333333;
    int numberSize = 24;
    boolean numberBold;
    boolean dialogEnabled;
    boolean privacyDialogEnabled;
    int loginButtonBackground;
    int loginButtonTextColor = 0xFFFFFFFF;
    int loginButtonHeight = 48;
    boolean loginButtonTextBold;
    int loginButtonOffsetLeft = -1;
    int loginButtonOffsetRight = -1;
    int loginButtonOffsetX = -1;
    int loginButtonOffsetY = 260;
    int loginButtonMarginX = 32;
    int loginButtonMarginY;
    int checkBoxOffsetX;
    int checkBoxOffsetY;
    String privacyContentText = "$$\u8fd0\u8425\u5546\u6761\u6b3e$$";
    String privacyName;
    String privacyUrl;
    int privacyTextColor = 0xFF999999;
    int privacyColor = 0xFF1E87F4;
    int privacyOffset;
    int privacyTextSize = 12;
    int privacyMargin;
    int privacyTextSizeFirst;
    int privacyTextSizeSecond;
    int privacyTextSizeThird;
    int privacyTextSizeFourth;
    int privacyTextColorFirst;
    int privacyTextColorSecond;
    int privacyTextColorSelected;
    int privacyColorStart;
    int privacyColorEnd;
    int navReturnImage;
    boolean navReturnVisible = true;
    int navReturnOffsetX;
    int navReturnOffsetY;
    int navReturnWidth;
    int navReturnHeight;
    int navReturnOffsetRightX;
    int protocolOffsetLeft = -1;
    int protocolOffsetRight = -1;
    String protocolName;
    String protocolUrl;
    String webViewTitle;
    String webViewUrl;
    boolean privacyOffsets;
    int privacyMarginLeft;
    int privacyMarginRight;
    int privacyCheckBoxOffsetX;
    int privacyCheckBoxOffsetY;
    int privacyAlignment;
    int checkBoxTextSize;
    int privacyDialogStyle;

    public View getCustomView() { return customView; }
    public int getCustomViewId() { return customViewId; }
    public CustomViewCallback getCustomViewCallback() { return customViewCallback; }
    public ResultListener getResultListener() { return resultListener; }
    public BackListener getBackListener() { return backListener; }
    public UnCheckedListener getUnCheckedListener() { return unCheckedListener; }
    public String getAuthStyle() { return authStyle; }
    public int getOrientation() { return orientation; }
    public boolean isFullScreen() { return fullScreen; }
    public int getStatusBarColor() { return statusBarColor; }
    public int getAnimType() { return animType; }
    public boolean isAnimEnabled() { return animEnabled; }
    public int getEnterAnim() { return enterAnim; }
    public int getExitAnim() { return exitAnim; }
    public int getReturnMarginLeft() { return returnMarginLeft; }
    public int getReturnMarginRight() { return returnMarginRight; }
    public int getReturnOffsetX() { return returnOffsetX; }
    public int getReturnOffsetY() { return returnOffsetY; }
    public int getLogoImageId() { return logoImageId; }
    public int getLogoTheme() { return logoTheme; }
    public int getLogoOffsetY() { return logoOffsetY; }
    public int getLogoOffsetBottomY() { return logoOffsetBottomY; }
    public int getTitleColor() { return titleColor; }
    public int getTitleBarColor() { return titleBarColor; }
    public int getTitleTextSize() { return titleTextSize; }
    public String getTitleText() { return titleText; }
    public int getTitleBarTextColor() { return titleBarTextColor; }
    public String getBarText() { return barText; }
    public int getBarTextSize() { return barTextSize; }
    public int getBarGravity() { return barGravity; }
    public boolean isBarTextBold() { return barTextBold; }
    public int getDialogStyle() { return dialogStyle; }
    public int getBackgroundImage() { return backgroundImage; }
    public boolean isPrivacyChecked() { return privacyChecked; }
    public boolean isCheckBoxEnabled() { return checkBoxEnabled; }
    public boolean isCheckBoxRequired() { return checkBoxRequired; }
    public String getSloganText() { return sloganText; }
    public int getSloganColor() { return sloganColor; }
    public int getNumberOffsetX() { return numberOffsetX; }
    public int getNumberOffsetY() { return numberOffsetY; }
    public int getNumberFieldOffsetY() { return numberFieldOffsetY; }
    public int getNumberFieldOffsetBottomY() { return numberFieldOffsetBottomY; }
    public int getNumberColor() { return numberColor; }
    public int getNumberSize() { return numberSize; }
    public boolean isNumberBold() { return numberBold; }
    public boolean isDialogEnabled() { return dialogEnabled; }
    public boolean isPrivacyDialogEnabled() { return privacyDialogEnabled; }
    public int getLoginButtonBackground() { return loginButtonBackground; }
    public int getLoginButtonTextColor() { return loginButtonTextColor; }
    public int getLoginButtonHeight() { return loginButtonHeight; }
    public boolean isLoginButtonTextBold() { return loginButtonTextBold; }
    public int getLoginButtonOffsetLeft() { return loginButtonOffsetLeft; }
    public int getLoginButtonOffsetRight() { return loginButtonOffsetRight; }
    public int getLoginButtonOffsetX() { return loginButtonOffsetX; }
    public int getLoginButtonOffsetY() { return loginButtonOffsetY; }
    public int getLoginButtonMarginX() { return loginButtonMarginX; }
    public int getLoginButtonMarginY() { return loginButtonMarginY; }
    public int getCheckBoxOffsetX() { return checkBoxOffsetX; }
    public int getCheckBoxOffsetY() { return checkBoxOffsetY; }
    public String getPrivacyContentText() { return privacyContentText; }
    public String getPrivacyName() { return privacyName; }
    public String getPrivacyUrl() { return privacyUrl; }
    public int getPrivacyTextColor() { return privacyTextColor; }
    public int getPrivacyColor() { return privacyColor; }
    public int getPrivacyOffset() { return privacyOffset; }
    public int getPrivacyTextSize() { return privacyTextSize; }
    public int getPrivacyMargin() { return privacyMargin; }
    public int getPrivacyTextSizeFirst() { return privacyTextSizeFirst; }
    public int getPrivacyTextSizeSecond() { return privacyTextSizeSecond; }
    public int getPrivacyTextSizeThird() { return privacyTextSizeThird; }
    public int getPrivacyTextSizeFourth() { return privacyTextSizeFourth; }
    public int getPrivacyTextColorFirst() { return privacyTextColorFirst; }
    public int getPrivacyTextColorSecond() { return privacyTextColorSecond; }
    public int getPrivacyTextColorSelected() { return privacyTextColorSelected; }
    public int getPrivacyColorStart() { return privacyColorStart; }
    public int getPrivacyColorEnd() { return privacyColorEnd; }
    public int getNavReturnImage() { return navReturnImage; }
    public boolean isNavReturnVisible() { return navReturnVisible; }
    public int getNavReturnOffsetX() { return navReturnOffsetX; }
    public int getNavReturnOffsetY() { return navReturnOffsetY; }
    public int getNavReturnWidth() { return navReturnWidth; }
    public int getNavReturnHeight() { return navReturnHeight; }
    public int getNavReturnOffsetRightX() { return navReturnOffsetRightX; }
    public int getProtocolOffsetLeft() { return protocolOffsetLeft; }
    public int getProtocolOffsetRight() { return protocolOffsetRight; }
    public String getProtocolName() { return protocolName; }
    public String getProtocolUrl() { return protocolUrl; }
    public String getWebViewTitle() { return webViewTitle; }
    public String getWebViewUrl() { return webViewUrl; }
    public boolean hasPrivacyOffsets() { return privacyOffsets; }
    public int getPrivacyMarginLeft() { return privacyMarginLeft; }
    public int getPrivacyMarginRight() { return privacyMarginRight; }
    public int getPrivacyCheckBoxOffsetX() { return privacyCheckBoxOffsetX; }
    public int getPrivacyCheckBoxOffsetY() { return privacyCheckBoxOffsetY; }
    public int getPrivacyAlignment() { return privacyAlignment; }
    public int getCheckBoxTextSize() { return checkBoxTextSize; }
    public int getPrivacyDialogStyle() { return privacyDialogStyle; }

    /**
     * Setters under the names Rich.kt calls them by; each returns the builder for chaining.
     */
    public static class Builder {

        private final UIConfigBuild config = new UIConfigBuild();

        /** Custom content view of the auth page. */
        public Builder z0(View contentView) { config.customView = contentView; return this; }

        /** Requested screen orientation of the auth page (ActivityInfo.SCREEN_ORIENTATION_*). */
        public Builder A0(int orientation) { config.orientation = orientation; return this; }

        /** Privacy box checked when the page opens. */
        public Builder B0(boolean checked) { config.privacyChecked = checked; return this; }

        /** Privacy box shown. */
        public Builder C0(boolean enabled) { config.checkBoxEnabled = enabled; return this; }

        /** Login button height, dp. */
        public Builder D0(int height) { config.loginButtonHeight = height; return this; }

        /** Login button distance from the page top, dp. */
        public Builder E0(int offsetY) { config.loginButtonOffsetY = offsetY; return this; }

        /** Login button background drawable. */
        public Builder F0(int drawableId) { config.loginButtonBackground = drawableId; return this; }

        /** Login button margin on each side, dp. */
        public Builder G0(int marginX) { config.loginButtonMarginX = marginX; return this; }

        /** Login button text colour. */
        public Builder H0(int color) { config.loginButtonTextColor = color; return this; }

        /** Phone number colour. */
        public Builder I0(int color) { config.numberColor = color; return this; }

        /** Phone number distance from the page top, dp. */
        public Builder J0(int offsetY) { config.numberOffsetY = offsetY; return this; }

        /** Phone number text size (sp) and weight. */
        public Builder K0(int size, boolean bold) { config.numberSize = size; config.numberBold = bold; return this; }

        /** Called when the page is closed without a token. */
        public Builder L0(BackListener listener) { config.backListener = listener; return this; }

        /** Privacy line; $$...$$ marks where the carrier's terms go. */
        public Builder M0(String text) { config.privacyContentText = text; return this; }

        /** First agreement name and url. */
        public Builder N0(String name, String url) { config.protocolName = name; config.protocolUrl = url; return this; }

        /** Second agreement (privacy policy) name and url. */
        public Builder O0(String name, String url) { config.privacyName = name; config.privacyUrl = url; return this; }

        /** Page style, one of AuthConstants' styles. */
        public Builder P0(String style) { config.authStyle = style; return this; }

        /** Asked when login is pressed with the privacy box unchecked. */
        public Builder Q0(UnCheckedListener listener) { config.unCheckedListener = listener; return this; }

        public UIConfigBuild build() {
            return config;
        }
    }
}
