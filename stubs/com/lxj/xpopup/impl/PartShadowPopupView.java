// Stand-in for XPopup's PartShadowPopupView: a popup that opens just below the builder's atView, shading only the screen under it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupContainer;

public abstract class PartShadowPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public PartShadowPopupView(Context context) {
        super(context);
        attachPopupContainer = new PopupContainer(context, this, false, 0);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    protected int overlayTop(ViewGroup root) {
        View atView = popupInfo.atView;
        if (atView == null) return 0;
        int[] at = new int[2];
        int[] base = new int[2];
        atView.getLocationInWindow(at);
        root.getLocationInWindow(base);
        // The popup always opens below atView, never above it, whereas the library opens it upward
        // when atView sits in the lower half of the screen.
        return Math.max(0, at[1] + atView.getHeight() - base[1]);
    }
}
