package com.android.panshiaipicture.NetWork;

import com.android.panshiaipicture.NetWork.Bean.LevelsBean;
import com.android.panshiaipicture.NetWork.Interface.ResultCallback;
import com.android.panshiaipicture.NetWork.Interface.StringCallback;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * The OkHttpClient field is static, so every FileUploadClient shares one client once it is built.
 */
public class FileUploadClient {
    private static OkHttpClient client;
    // 设置最大重试次数
    private static final int MAX_RETRY_COUNT = 3;

    private static FileUploadClient fileUploadClient;

    private Request createRequest(String url, RequestBody requestBody) {
        return new Request.Builder()
                .url(url)
                .o(requestBody)
                .build();
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static FileUploadClient GetFileUploadClient() {
        if(fileUploadClient == null){
            fileUploadClient = new FileUploadClient();
        }
        return fileUploadClient;
    }

    /**
     * Built once on first use with three 90-second settings, then reused by every caller.
     */
    private OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .d(90, TimeUnit.SECONDS)
                    .P(90, TimeUnit.SECONDS)
                    .T(90, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public void uploadFile(final File file, final String appuserId, LevelsBean levelsBean, final JSONArray imgModes, final StringCallback callback) {

    }

    public void QueryFile(String taskId, ResultCallback callback) {

    }
}
