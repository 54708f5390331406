// Stand-in for XPopup's PopupInfo: the settings an XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean enableDrag = true;
    /** 0 means no limit. */
    public int maxWidth;
    public int maxHeight;
    public XPopupCallback xPopupCallback;
}
