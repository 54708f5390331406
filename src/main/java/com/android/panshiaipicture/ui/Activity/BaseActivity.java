/*
 * Base for the app's screens. It pins text to font scale 1 whatever the system setting is. Its
 * setContentView overrides run the white status bar hook, wire any back_rl view to onBackPressed
 * and keep the screen on. It also starts screens by class with a slide animation and sizes a top
 * spacer to a transparent status bar through SetStatusBarHeight.
 */
package com.android.panshiaipicture.ui.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.panshiaipicture.App;
import com.android.panshiaipicture.R;
import com.android.panshiaipicture.Utils.DimenUtils;
import com.blankj.utilcode.util.BarUtils;

/* *
 * 基础Activity
 *
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * 设置白色状态栏
     * 由子类Activity调用或重写
     */
    public void setWhiteStatusBar() {
    }
    /**
     * Resolves the colour through App.instance rather than an activity, so it is static but
     * requires App.instance to be set.
     */
    public static int GetColor(int res) {
        return ContextCompat.getColor(App.instance, res);
    }

    //使系统字体大小不变
    @Override
    public Resources getResources() {
        //使系统字体大小不变
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // Any fontScale other than 1 is overwritten with a default Configuration, so later lookups
        // see scale 1; for example, a system scale of 1.3 becomes 1.0.
        if (res.getConfiguration().fontScale != 1) {
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
        {
            // Calling getResources here applies the font reset before the superclass handles the
            // change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * 设置进场渐变动画
     */
    public void setGoPendingTransition() {
        //进场渐变动画
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 设置后退场渐变动画
     */
    public void setBackPendingTransition() {
        //后退场渐变动画
        overridePendingTransition(0, R.anim.out_to_right);
    }

    public void startActivity(Class clazz, boolean isFinish) {
        startActivity(new Intent(this, clazz));
        // The transition must be overridden right after startActivity to apply to that launch.
        // With isFinish true, the current screen also closes.
        setGoPendingTransition();
        if (isFinish)
            finish();
    }

    /**
     * 若布局中有id为back_rl的控件，则为其绑定返回事件
     */
    private void autoBindBackBtn() {
        //自动绑定点击事件返回
        View backControl = findViewById(R.id.back_rl);
        // Layouts without back_rl are skipped. A screen can replace this listener by setting its
        // own after setContentView.
        if (backControl != null) {
            backControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity.this.onBackPressed();
                }
            });
        }
    }

    public void startActivity(Class clazz) {
        startActivity(clazz, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // These steps must follow super.setContentView, because the back_rl lookup needs the
        // layout in place. The int overload below repeats them.
        setWhiteStatusBar();
        autoBindBackBtn();//自动绑定getBack_rl事件，若需要单独事件，子类在自己的Activity中setOnclickLisnter即可
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setWhiteStatusBar();
        autoBindBackBtn();//自动绑定getBack_rl事件，若需要单独事件，子类在自己的Activity中setOnclickLisnter即可
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }
    /**
     * 测量状态栏高度及设置沉浸式状态栏
     */
    public void SetStatusBarHeight(View topView) {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        int statusHeight = BarUtils.getStatusBarHeight();
        Log.i("状态栏","状态栏高度："+statusHeight);
        // A non-positive reported height falls back to 30 dp converted to pixels.
        if (statusHeight <= 0){
            statusHeight = DimenUtils.dipToPxInt(30);
        }
        // 设置自定义状态栏高度
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        layoutParams.height = statusHeight;
        topView.setLayoutParams(layoutParams);
    }
}
