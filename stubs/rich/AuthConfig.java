// Stand-in for the carrier one-key-login SDK: the built auth page config the page and LayoutHelper read.
package rich;

import android.text.TextUtils;
import android.view.View;

public class AuthConfig {

    public final View customView;
    public final int customViewId;
    public final CustomViewCallback customViewCallback;
    public final String titleText;
    public final int titleColor;
    public final int titleTextSize;
    public final int titleBarColor;
    public final int returnWidth;
    public final int returnHeight;
    public final int orientation;
    public final boolean fullScreen;
    public final int statusBarColor;
    public final int numberOffsetY;
    public final int loginButtonHeight;
    public final int loginButtonOffsetY;
    public final int loginButtonMarginX;
    public final boolean loginButtonTextBold;
    public final boolean privacyChecked;
    public final boolean checkBoxEnabled;
    public final boolean displayLogo;
    private final SessionHolder sessionHolder;

    AuthConfig(ConfigBuilder b) {
        customView = b.customView;
        customViewId = b.customViewId;
        customViewCallback = b.customViewCallback;
        titleText = b.titleText;
        titleColor = b.titleColor;
        titleTextSize = b.titleTextSize;
        titleBarColor = b.titleBarColor;
        returnWidth = b.returnWidth;
        returnHeight = b.returnHeight;
        orientation = b.orientation;
        fullScreen = b.fullScreen;
        statusBarColor = b.statusBarColor;
        numberOffsetY = b.numberOffsetY;
        loginButtonHeight = b.loginButtonHeight;
        loginButtonOffsetY = b.loginButtonOffsetY;
        loginButtonMarginX = b.loginButtonMarginX;
        loginButtonTextBold = b.loginButtonTextBold;
        privacyChecked = b.privacyChecked;
        checkBoxEnabled = b.checkBoxEnabled;
        displayLogo = !TextUtils.isEmpty(b.logoImageName);
        sessionHolder = b.sessionHolder;
    }

    public SessionHolder getSessionHolder() {
        return sessionHolder;
    }

    /**
     * Every value AuthManager sets; the page reads the built AuthConfig.
     */
    public static class ConfigBuilder {
        public View customView;
        public int customViewId = -1;
        public CustomViewCallback customViewCallback;
        public CustomLayoutCallback layoutCallback;
        public SessionHolder sessionHolder;
        public PageListener pageListener;
        public DialogListener dialogListener;
        public PrivacyListener privacyListener;
        public int orientation = -1;
        public boolean fullScreen;
        public int statusBarColor;
        public int animType;
        public boolean animEnabled;
        public int enterAnim;
        public int exitAnim;
        public String dialogAnimName;
        public int returnMarginLeft;
        public int returnMarginRight;
        public int returnWidth = 24;
        public int returnHeight = 24;
        public String returnImageName;
        public int titleColor;
        public int titleBarColor;
        public int titleTextSize;
        public String titleText;
        public int titleBarTextColor;
        public String barText;
        public boolean defaultBarText = true;
        public int barTextSize;
        public int barGravity;
        public boolean barTextBold;
        public int dialogStyle;
        public String logoImageName;
        public int logoTheme;
        public int logoOffsetY;
        public int logoOffsetBottomY;
        public int backgroundImage;
        public boolean privacyChecked;
        public boolean checkBoxEnabled;
        public boolean checkBoxRequired;
        public String sloganText;
        public int sloganColor;
        public int numberOffsetX;
        public int numberOffsetY;
        public int numberFieldOffsetY;
        public int numberFieldOffsetBottomY;
        public boolean dialogEnabled;
        public boolean privacyDialogEnabled;
        public int loginButtonHeight = 48;
        public boolean loginButtonTextBold;
        public int loginButtonOffsetLeft;
        public int loginButtonOffsetRight;
        public int loginButtonOffsetX = -1;
        public int loginButtonOffsetY = 260;
        public int loginButtonMarginX;
        public int loginButtonMarginY;
        public int checkBoxOffsetX;
        public int checkBoxOffsetY;
        public int checkBoxTextSize;
        public String privacyName;
        public String privacyUrl;
        public int privacyTextColor;
        public int privacyColor;
        public int privacyOffset;
        public int privacyTextSize;
        public int privacyMargin;
        public int privacyMarginLeft;
        public int privacyMarginRight;
        public int privacyCheckBoxOffsetX;
        public int privacyCheckBoxOffsetY;
        public int privacyAlignment;
        public int privacyDialogStyle;
        public int privacyTextSizeFirst;
        public int privacyTextSizeSecond;
        public int privacyTextSizeThird;
        public int privacyTextSizeFourth;
        public int privacyTextColorFirst;
        public int privacyTextColorSecond;
        public int privacyTextColorSelected;
        public int privacyColorStart;
        public int privacyColorEnd;
        public int navReturnImage;
        public boolean navReturnVisible;
        public boolean navReturnCustomized;
        public int navReturnOffsetX;
        public int navReturnOffsetY;
        public int navReturnOffsetRightX;
        public int navReturnWidth;
        public int navReturnHeight;
        public int protocolOffsetLeft;
        public int protocolOffsetRight;
        public String protocolName;
        public String protocolUrl;
        public String webViewTitle;
        public String webViewUrl;

        public void setLogoTheme(int logoTheme) {
            this.logoTheme = logoTheme;
        }

        public ConfigBuilder setPrivacyTextStyle(int sizeFirst, int sizeSecond, int sizeThird, int sizeFourth,
                                                 int colorFirst, int colorSecond, int colorSelected,
                                                 int colorStart, int colorEnd) {
            privacyTextSizeFirst = sizeFirst;
            privacyTextSizeSecond = sizeSecond;
            privacyTextSizeThird = sizeThird;
            privacyTextSizeFourth = sizeFourth;
            privacyTextColorFirst = colorFirst;
            privacyTextColorSecond = colorSecond;
            privacyTextColorSelected = colorSelected;
            privacyColorStart = colorStart;
            privacyColorEnd = colorEnd;
            return this;
        }

        public AuthConfig build() {
            return new AuthConfig(this);
        }
    }
}
