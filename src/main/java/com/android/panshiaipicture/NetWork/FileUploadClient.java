/*
 * Sends two kinds of POST request to the server whose base URL and app id come from NetConfig: a
 * multipart image upload that yields a task id, and a JSON status query for a task. Both go
 * through execute, which adds a RetryInterceptor and enqueues the call. Callbacks therefore run on
 * OkHttp's background threads, not the caller's thread. parse closes each response and turns a
 * successful body into a PictureResultBean. The shared OkHttpClient and the singleton instance are
 * both created on first use.
 */
package com.android.panshiaipicture.NetWork;

import com.android.panshiaipicture.NetWork.Bean.LevelsBean;
import com.android.panshiaipicture.NetWork.Bean.PictureResultBean;
import com.android.panshiaipicture.NetWork.Bean.QueryFileBean;
import com.android.panshiaipicture.NetWork.Bean.QueryResult;
import com.android.panshiaipicture.NetWork.Interface.ResultCallback;
import com.android.panshiaipicture.NetWork.Interface.StringCallback;

import com.google.gson.Gson;
import com.weltetra.network.NetConfig;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadClient {
    /**
     * Built once; execute derives a new client from it for each request, and the derived clients
     * share this one's connection pool and dispatcher.
     */
    private static OkHttpClient client;
    // 设置最大重试次数
    private static final int MAX_RETRY_COUNT = 3;

    private static FileUploadClient fileUploadClient;

    private Request createRequest(String url, RequestBody requestBody) {
        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
    }

    /**
     * Returns the single shared instance, creating it on the first call.
     */
    public static FileUploadClient GetFileUploadClient() {
        if(fileUploadClient == null){
            fileUploadClient = new FileUploadClient();
        }
        return fileUploadClient;
    }

    private OkHttpClient getClient() {
        if (client == null) {
            // Each phase of a request may wait up to 90 seconds, and RetryInterceptor can repeat a
            // request up to 3 times, so one failing call can take several minutes before onFailure
            // runs.
            client = new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 上传图片并创建任务 (task/uploadFile), 成功时回调任务id
     */
    public void uploadFile(final File file, final String templateId, LevelsBean levelsBean, final JSONArray imgModes, final StringCallback callback) {
        // levelsBean must be non-null. The file goes in the part "file" under its own name with a
        // generic image type. imgModes is sent as its JSON text through String.valueOf, and a null
        // array becomes "null".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/*")))
                .addFormDataPart("appUniqueId", NetConfig.Companion.getInstance().appId())
                .addFormDataPart("presetId", String.valueOf(levelsBean.getPresetId()))
                .addFormDataPart("fields", String.valueOf(imgModes));
        // The templateId part is left out only when the value is null; an empty string is still
        // sent.
        if (templateId != null) {
            builder.addFormDataPart("templateId", templateId);
        }
        execute("task/uploadFile", builder.build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This is reached only after the interceptor has used up its attempts on
                // IOExceptions, and the message itself can be null.
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                PictureResultBean result = parse(response);
                // Success needs a 2xx response with a body and result true. resultData is passed
                // on as the task id even when it is null.
                if (result != null && result.getResult()) {
                    callback.onResult(result.getResultData());
                } else {
                    // A null result means a non-2xx response or no body, so a server error of 500
                    // reports the text with 500 appended. Otherwise the server's errorMessage is
                    // passed on, and it may be null.
                    callback.onFailure(result == null ? "请求失败，响应码：" + response.code() : result.getErrorMessage());
                }
            }
        });
    }

    /**
     * 查询任务状态 (task/queryFile); 请求失败时不回调, 由轮询下次再查
     */
    public void QueryFile(String taskId, ResultCallback callback) {
        QueryFileBean bean = new QueryFileBean();
        bean.setAppUniqueId(NetConfig.Companion.getInstance().appId());
        bean.setTaskId(taskId);
        RequestBody body = RequestBody.create(new Gson().toJson(bean), MediaType.parse("application/json; charset=utf-8"));
        execute("task/queryFile", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                PictureResultBean result = parse(response);
                // An unsuccessful, unparsable or empty answer ends without any callback, the same
                // as a network failure.
                if (result == null || !result.getResult() || result.getResultData() == null) {
                    return;
                }
                try {
                    // If resultData is not a JSON object, this throws JSONException. That
                    // exception is only logged, so again no callback is made.
                    JSONObject data = new JSONObject(result.getResultData());
                    QueryResult queryResult = new QueryResult();
                    queryResult.setTaskId(taskId);
                    queryResult.setStatus(data.optString("status"));
                    queryResult.setImageUrl(data.optString("imageUrl"));
                    queryResult.setProcess(data.optString("process"));
                    callback.onResult(queryResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void execute(String path, RequestBody body, Callback callback) {
        // Adding the interceptor to a per-call copy leaves the shared client unchanged. The path
        // is appended directly to the base URL, so the base must end with a separator: a base
        // ending in api/ gives api/task/queryFile.
        getClient().newBuilder().addInterceptor(new RetryInterceptor(MAX_RETRY_COUNT)).build()
                .newCall(createRequest(NetConfig.Companion.getInstance().url() + path, body))
                .enqueue(callback);
    }

    private PictureResultBean parse(Response response) throws IOException {
        // try-with-resources closes the response on every path, including a Gson parse error. The
        // body is read once with string() before the close.
        try (Response r = response) {
            // Returns null for a non-2xx response or a missing body. An empty body string also
            // makes Gson return null.
            return r.isSuccessful() && r.body() != null
                    ? new Gson().fromJson(r.body().string(), PictureResultBean.class) : null;
        }
    }
}
