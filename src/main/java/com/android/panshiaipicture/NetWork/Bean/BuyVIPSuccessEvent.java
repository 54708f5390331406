package com.android.panshiaipicture.NetWork.Bean;

/**
 * 购买会员成功事件 (sticky)
 */
public class BuyVIPSuccessEvent {
}
