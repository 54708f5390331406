// Stand-in for the SuperTextView library: a TextView with a solid rounded background (chosen corners) and a drawable that can be shown or hidden.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private int solid;
    private boolean solidSet;
    private float corner;
    private boolean leftBottomCornerEnable;
    private boolean rightTopCornerEnable;
    private Drawable drawable;
    private boolean showState = true;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A shape background from the layout gives the corner radius.
        if (getBackground() instanceof GradientDrawable) {
            corner = ((GradientDrawable) getBackground()).getCornerRadius();
        }
    }

    /** Shows the drawable at the start of the text (while the show state is on). */
    public SuperTextView setDrawable(int drawableRes) {
        drawable = drawableRes == 0 ? null : getContext().getDrawable(drawableRes);
        applyDrawable();
        return this;
    }

    public SuperTextView setShowState(boolean showState) {
        this.showState = showState;
        applyDrawable();
        return this;
    }

    /** The background colour, painted with the view's corners. */
    public SuperTextView setSolid(int color) {
        solid = color;
        solidSet = true;
        applyBackground();
        return this;
    }

    /** Once any corner is enabled, only the enabled corners are rounded. */
    public SuperTextView setLeftBottomCornerEnable(boolean enable) {
        leftBottomCornerEnable = enable;
        applyBackground();
        return this;
    }

    public SuperTextView setRightTopCornerEnable(boolean enable) {
        rightTopCornerEnable = enable;
        applyBackground();
        return this;
    }

    private void applyDrawable() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(showState ? drawable : null, null, null, null);
    }

    private void applyBackground() {
        if (!solidSet) return;
        boolean all = !leftBottomCornerEnable && !rightTopCornerEnable;
        float leftTop = all ? corner : 0f;
        float rightTop = all || rightTopCornerEnable ? corner : 0f;
        float rightBottom = all ? corner : 0f;
        float leftBottom = all || leftBottomCornerEnable ? corner : 0f;
        GradientDrawable background = new GradientDrawable();
        background.setColor(solid);
        background.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom});
        setBackground(background);
    }
}
