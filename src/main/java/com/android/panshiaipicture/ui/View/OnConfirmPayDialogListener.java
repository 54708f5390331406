/*
 * A confirm callback for a payment choice that receives a pay method code and a VIP goods id.
 */
package com.android.panshiaipicture.ui.View;

public interface OnConfirmPayDialogListener {
    void onConfirmClick(int payMethod, int vipGoodsId);
}
