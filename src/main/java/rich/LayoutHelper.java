/*
 * Builds the authorization page's title bar from the current AuthConfig and passes results on to
 * the caller's result listener. Sizes are converted from dp with dpToPx. buildTitleBar either
 * wraps a caller-supplied view or builds a centered title plus a back button. notifyResult follows
 * the config's session holder back to AuthManager.uiConfig.
 */
package rich;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rich.oauth.core.UIConfigBuild;

public class LayoutHelper {

    /**
     * Rounds dp times the screen density to the nearest pixel. For example, 49 dp at density 2.0
     * gives (int)(98 + 0.5) = 98, and at density 1.5 gives (int)(73.5 + 0.5) = 74. Negative inputs
     * pass through unchanged, so markers such as -1 survive. Any failure reading the metrics falls
     * back to the raw dp value.
     */
    public static int dpToPx(Context context, float dp) {
        if (dp < 0) {
            return (int) dp;
        }
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return (int) (dp * displayMetrics.density + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    /**
     * 根据业务参数，构造自定义头布局
     */
    public static RelativeLayout buildTitleBar(Context context, View customView, int titleBarId, int returnBtnId,
                                               String titleViewText, View.OnClickListener clickListener) {
        // The config is dereferenced without a null check, so the SDK must already hold a built
        // AuthConfig when this runs.
        AuthConfig config = AuthSdk.getInstance(context).getConfig();
        RelativeLayout titleLayout = new RelativeLayout(context);
        // A custom view makes the bar wrap its content; otherwise the bar is a fixed 49 dp high.
        int barHeight = customView != null ? RelativeLayout.LayoutParams.WRAP_CONTENT : dpToPx(context, 49);
        RelativeLayout.LayoutParams titleParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleLayout.setLayoutParams(titleParams);
        titleLayout.setId(titleBarId);

        // 标题
        TextView titleTv = new TextView(context);
        RelativeLayout.LayoutParams paramsTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsTv.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleTv.setLayoutParams(paramsTv);

        titleTv.setTextColor(config.titleColor);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleTextSize);
        titleTv.setText(titleViewText);
        titleTv.setId(3355443);

        // With a custom view, the title goes inside it if it is a ViewGroup, and beside it
        // otherwise. This branch adds no back button and no background color, so clickListener and
        // returnBtnId go unused.
        if (customView != null) {
            titleLayout.addView(customView);
            if (customView instanceof ViewGroup) {
                ((ViewGroup)customView).addView(titleTv);
            } else {
                titleLayout.addView(titleTv);
            }

        } else {
            titleLayout.addView(titleTv);

            // 返回按钮
            ImageButton titleBackBtn = new ImageButton(context);

            // The back button takes its size in dp from returnWidth and returnHeight, and sits 12
            // dp from the left edge, vertically centered.
            RelativeLayout.LayoutParams returnBtnParams = new RelativeLayout.LayoutParams(dpToPx(context, config.returnWidth), dpToPx(context, config.returnHeight));
            returnBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            returnBtnParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

            // 设置返回按钮位置
            returnBtnParams.setMargins(dpToPx(context, 12), 0, 0, 0);
            titleBackBtn.setLayoutParams(returnBtnParams);
            titleBackBtn.setId(returnBtnId);
            titleBackBtn.setOnClickListener(clickListener);
            titleBackBtn.setBackgroundColor(Color.TRANSPARENT);
            titleLayout.addView(titleBackBtn);


            try {
                titleLayout.setBackgroundColor(AuthSdk.getInstance(context).getConfig().titleBarColor);

            } catch (Exception e) {
                // Any exception while reading the title bar color falls back to this fixed color
                // value.
                titleLayout.setBackgroundColor(-16742704);
            }

            titleBackBtn.setImageResource(Utils.getDrawableId(context, "umcsdk_return_bg"));
        }

        return titleLayout;
    }

    /**
     * 发送结果通知
     */
    public static void notifyResult(AuthConfig config, String result, String code) {
        // The cast fits only holders created by AuthManager. A missing holder, a null uiConfig or
        // a null result listener drops the notification. The listener receives code first, then
        // result.
        if(config.getSessionHolder() != null){
            AuthManager.AuthSessionHolder hooksHolder = (AuthManager.AuthSessionHolder) config.getSessionHolder();
            UIConfigBuild uiConfig = hooksHolder.getManager().uiConfig;
            if(uiConfig != null && uiConfig.getResultListener() != null) {
                hooksHolder.getManager().uiConfig.getResultListener().onResult(code, result);
            }
        }
    }


}
