/*
 * Download listener: optional onProgress with 0–100 percent, then success with the path or
 * failure.
 */
package com.android.panshiaipicture.NetWork.Interface;

/**
 * 下载回调: 进度以百分比上报, 成功时给出本地文件路径
 */
public interface DownloadCallback {
    void onSuccess(String filePath);

    void onFailure(String msg);

    /** 进度默认不处理 */
    default void onProgress(int percent) {
    }
}
