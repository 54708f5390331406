/*
 * Downloads one URL into a file under the app's external files directory, starting a new
 * background thread for each call and retrying up to three times. Each attempt makes a blocking
 * OkHttp call. A non-2xx response, a missing body or any exception counts as one attempt.
 * Progress, success and failure reach DownloadCallback on that background thread, and the callback
 * may be null.
 */
package com.android.panshiaipicture.NetWork;

import com.android.panshiaipicture.App;
import com.android.panshiaipicture.NetWork.Interface.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImageDownloader {
    private static ImageDownloader imageDownloader;
    /**
     * Uses OkHttp defaults with no RetryInterceptor, so retries come only from the loop in
     * downloadImage.
     */
    private OkHttpClient client;
    // 设置最大重试次数
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Creates the shared instance on first use; the constructor is public, so separate instances,
     * each with its own client, are also possible.
     */
    public static ImageDownloader getInstance(){
        if(imageDownloader == null){
            imageDownloader = new ImageDownloader();
        }
        return imageDownloader;
    }

    public ImageDownloader() {
        client = new OkHttpClient();
    }

    public void downloadImage(String imageUrl, String dirType, DownloadCallback callback) {
        new Thread(() ->{
            int retryCount = 0;
            boolean isSuccessful = false;

            // Stops after a completed write or after three counted attempts, and starts each retry
            // at once with no delay.
            while (retryCount < MAX_RETRY_COUNT && !isSuccessful) {
                Request request = new Request.Builder()
                        .url(imageUrl)
                        .build();

                try (Response response = client.newCall(request).execute()) {
                    // As in the catch below, only the last failed attempt reports onFailure, so a
                    // download that succeeds on a later attempt reports no failure.
                    if (!response.isSuccessful()) {
                        retryCount++;
                        if (callback != null && retryCount >= MAX_RETRY_COUNT) {
                            callback.onFailure("请求失败，响应码：" + response.code());
                        }
                        continue;
                    }

                    ResponseBody body = response.body();
                    if (body == null) {
                        retryCount++;
                        if (callback != null && retryCount >= MAX_RETRY_COUNT) {
                            callback.onFailure("无法获取图片数据");
                        }
                        continue;
                    }

                    // 根据URL截取文件名
                    int lastQueryIndex = imageUrl.lastIndexOf("?");
                    if (lastQueryIndex == -1) {
                        lastQueryIndex = imageUrl.length();
                    }
                    // For a URL ending in a/pic.png?x=1, lastIndexOf("?") marks the end and the
                    // name becomes pic.png. Without a query string, the name runs to the end of
                    // the URL.
                    String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, lastQueryIndex);

                    // dirType names a subfolder. The result of mkdirs is ignored, so a failure
                    // shows up only when the output stream is opened and is then counted as a
                    // failed attempt.
                    File dir = new File(App.instance.getExternalFilesDir(null), dirType);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // An existing file with the same name is overwritten from the start.
                    File imageFile = new File(dir, fileName);

                    try (InputStream inputStream = body.byteStream();
                         FileOutputStream outputStream = new FileOutputStream(imageFile)) {

                        byte[] buffer = new byte[4096];
                        long total = 0;
                        long contentLength = body.contentLength();
                        int read;

                        while ((read = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                            total += read;

                            // An unknown length (-1) reports no progress.
                            if (callback != null && contentLength > 0) {
                                // Multiplying before dividing keeps whole percentages: 2048 of
                                // 8192 bytes gives 25. The long arithmetic keeps total * 100 from
                                // overflowing on large files.
                                int progress = (int) ((total * 100) / contentLength);
                                callback.onProgress(progress);
                            }
                        }

                        if (callback != null) {
                            // If onSuccess throws, the catch below counts that as a failed attempt
                            // and the download runs again.
                            callback.onSuccess(imageFile.getAbsolutePath());
                        }

                        isSuccessful = true;  // 标记下载成功
                    }

                } catch (Exception e) {
                    // Catches network errors, file errors and exceptions thrown by the callback
                    // alike. A partly written file stays on disk.
                    if (++retryCount >= MAX_RETRY_COUNT && callback != null) {
                        callback.onFailure("下载失败，重试次数已用完。错误信息：" + e.getMessage());
                    }
                }
            }
        }).start();
    }
}
