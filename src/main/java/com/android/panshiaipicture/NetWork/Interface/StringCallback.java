/*
 * Upload listener: onResult gets the new task id, onFailure a message.
 */
package com.android.panshiaipicture.NetWork.Interface;

/**
 * 上传回调: 成功时给出任务id
 */
public interface StringCallback {
    void onFailure(String msg);

    void onResult(String result);
}
