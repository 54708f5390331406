// Stand-in for XPopup's BasePopupView: a full-screen overlay added to the activity's content view, with back and outside-tap handling.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder.asCustom; a popup shown without a builder keeps the defaults. */
    public PopupInfo popupInfo = new PopupInfo();
    private boolean isShow;
    private boolean created;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        // A tap that no content view takes lands on the shadow, outside the popup.
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        // Back as a key (activities without a back dispatcher).
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) onBackPressed();
            return true;
        });
    }

    /** Adds the popup over the activity's content; the first show builds its content and calls onCreate. */
    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (isShow) return this;
        Activity activity = findActivity(getContext());
        if (activity == null) throw new IllegalStateException("A popup needs an Activity context");
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (!created) addInnerContent();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.topMargin = overlayTop(root);
        // The popup appears at once here; XPopup animates it in.
        root.addView(this, params);
        isShow = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressed();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        requestFocus();
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    /** Removes the popup; it may be shown again. */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        // Removal is immediate and onDismiss fires right after; XPopup first runs a dismiss
        // animation and calls onDismiss when it ends.
        if (!isShow) return;
        isShow = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }

    public boolean isShow() {
        return isShow;
    }

    /** Back pressed while shown: the popup takes it, and goes if the builder allows. */
    protected boolean onBackPressed() {
        if (popupInfo.dismissOnBackPressed) dismiss();
        return true;
    }

    /** Hook: put the popup's views into its container (called once, before onCreate). */
    protected void addInnerContent() {
    }

    /** Hook: the content is in place (called once, on the first show). */
    protected void onCreate() {
    }

    /** Where the overlay starts, in pixels from the top of the content view. */
    protected int overlayTop(ViewGroup root) {
        return 0;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
