/*
 * Acts as an OkHttp interceptor that sends the same request again until it gets a 2xx response or
 * has made maxRetryCount attempts. Non-2xx responses and IOExceptions each count as one attempt.
 * When the attempts run out, it throws the last IOException if any occurred; otherwise it returns
 * the last unsuccessful response still open. A count of 0 or less makes no attempt and returns
 * null.
 */
package com.android.panshiaipicture.NetWork;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    private int maxRetryCount;  // 设置最大重试次数

    public RetryInterceptor(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        IOException exception = null;
        Response response = null;
        int retryCount = 0;

        // 重试逻辑
        while (retryCount < maxRetryCount) {
            try {
                response = chain.proceed(request);  // 请求
                if (response.isSuccessful()) {
                    return response;  // 请求成功，直接返回响应
                }
                // 请求失败但没有抛出异常时，同样计入重试次数
                retryCount++;
                // The final unsuccessful response stays open because it may be returned to the
                // caller.
                if (retryCount < maxRetryCount) {
                    response.close();
                }
            } catch (IOException e) {
                // 捕获异常，进行重试
                exception = e;
                retryCount++;
                System.out.println("Retrying... (" + retryCount + "/" + maxRetryCount + ")");
            }
        }

        // 如果重试多次后还是失败，抛出最后一次异常
        if (exception != null) {
            // An earlier IOException is thrown even if a later attempt returned an unsuccessful
            // response, which is closed first.
            if (response != null) {
                response.close();
            }
            throw exception;
        }

        return response;
    }
}
