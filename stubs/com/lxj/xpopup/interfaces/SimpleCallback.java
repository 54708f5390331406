// Stand-in for XPopup's SimpleCallback: an XPopupCallback to extend, overriding only what is needed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    /** Nothing to do by default; subclasses override it. */
    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
