/*
 * A single-method callback for a confirm action that receives an int type code.
 */
package com.android.panshiaipicture.ui.View;

public interface OnConfirmDialogListener {
    void onConfirmClick(int type);
}
