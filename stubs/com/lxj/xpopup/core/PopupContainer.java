// Stand-in helper for XPopup's containers: the frame that holds a popup's content, kept to the builder's max size; a bottom one can be dragged down to dismiss.
package com.lxj.xpopup.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public class PopupContainer extends FrameLayout {
    private final BasePopupView popup;
    private final boolean draggable;
    private final int defaultMaxWidth;
    private final int touchSlop;
    private float downY;

    /** defaultMaxWidth applies when the builder gives no maxWidth (0: none). */
    public PopupContainer(Context context, BasePopupView popup, boolean draggable, int defaultMaxWidth) {
        super(context);
        this.popup = popup;
        this.draggable = draggable;
        this.defaultMaxWidth = defaultMaxWidth;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Taps on the content stay inside the popup instead of reaching the shadow.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = popup.popupInfo.maxWidth > 0 ? popup.popupInfo.maxWidth : defaultMaxWidth;
        int width = limit(widthMeasureSpec, maxWidth);
        // Content that asks for the whole width gets the popup's whole (max) width.
        if (getChildCount() > 0 && getChildAt(0).getLayoutParams().width == LayoutParams.MATCH_PARENT
                && MeasureSpec.getMode(width) == MeasureSpec.AT_MOST) {
            width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(width), MeasureSpec.EXACTLY);
        }
        super.onMeasure(width, limit(heightMeasureSpec, popup.popupInfo.maxHeight));
    }

    private static int limit(int spec, int max) {
        if (max <= 0) return spec;
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.min(max, MeasureSpec.getSize(spec)), mode);
    }

    private boolean dragEnabled() {
        return draggable && popup.popupInfo.enableDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnabled()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getRawY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawY() - downY > touchSlop;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragEnabled()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(Math.max(0f, ev.getRawY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = getTranslationY() > getHeight() / 3f;
                setTranslationY(0f);
                if (far) popup.dismiss();
                break;
            default:
                break;
        }
        return true;
    }
}
