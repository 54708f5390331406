/*
 * Observer for streaming downloads. Each ResponseBody it receives is copied into the given file on
 * an IO thread inside an inner Observable, which emits FileTemp records. Those records are
 * delivered on the main thread: action 0 becomes onRequestProgress, and the final action 1 record
 * becomes onResponse(file), or onException if the file is missing. Network errors from the outer
 * stream map to an ExceptionReason in the same way as in DefaultObserver.
 */
package com.weltetra.network

import com.google.gson.JsonParseException

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException

import okhttp3.ResponseBody

import org.json.JSONException

import retrofit2.HttpException

abstract class DownloadObserver(val file: File) : Observer<ResponseBody> {

    /**
     * action is 0 for a progress update and 1 for the final result; file is non-null only on the
     * final record.
     */
    data class FileTemp(
        val action: Int,
        val file: File?,
        val bytesWritten: Long,
        val contentLength: Long,
        val done: Boolean
    )

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(body: ResponseBody) {
        Observable.create<FileTemp> { emitter ->
            val contentLength = body.contentLength()
            val input: InputStream = body.byteStream()
            // Opening the stream truncates any existing content in the file.
            val fos = FileOutputStream(file)
            val data = ByteArray(4096)
            var total: Long = 0
            var count: Int
            // An initial record with 0 bytes is emitted so the progress callback fires before the
            // first read.
            emitter.onNext(FileTemp(0, null, total, contentLength, false))

            // read returns the number of bytes it filled, up to 4096, or -1 at end of stream;
            // adding each count to total means a 10000-byte body finishes with total 10000.
            while (input.read(data).also { count = it } != -1) {
                fos.write(data, 0, count)
                total += count.toLong()
                emitter.onNext(FileTemp(0, null, total, contentLength, false))
            }

            // This record, with action 1 and done set to true, is the one that triggers the result
            // callback.
            emitter.onNext(FileTemp(1, file, input.available().toLong(), contentLength, true))
            emitter.onComplete()
            fos.close()
            input.close()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FileTemp> {
                // Set once the result record arrives, so that a later error does not report a
                // second outcome.
                var isSuccess = false
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(temp: FileTemp) {

                    // Any action other than 0 is treated as the final result.
                    if (temp.action == 0) {
                        // 进度
                        onRequestProgress(temp.bytesWritten, temp.contentLength, temp.done)
                    } else {
                        this.isSuccess = true
                        // 结果
                        if (temp.action == 1 && file.exists()) {
                            onResponse(file)
                        } else {
                            // Reached for any non-progress record that is not action 1 with an
                            // existing file.
                            onException(ExceptionReason.PARSE_ERROR)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Exceptions thrown while copying inside Observable.create arrive here and are
                    // reported as PARSE_ERROR.
                    if (!this.isSuccess) this@DownloadObserver.onException(ExceptionReason.PARSE_ERROR)
                }

                override fun onComplete() {

                }
            })
    }

    override fun onError(e: Throwable) {
        // Uses the same mapping as DefaultObserver, but unlike it does not call onComplete
        // afterwards.
        if (e is HttpException) {
            //HTTP错误
            onException(ExceptionReason.BAD_NETWORK)
        } else if (e is ConnectException
            || e is UnknownHostException
        ) {
            //连接错误
            onException(ExceptionReason.CONNECT_ERROR)
        } else if (e is InterruptedIOException) {
            //连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT)
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
        ) {
            //解析错误
            onException(ExceptionReason.PARSE_ERROR)
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR)
        }
    }

    override fun onComplete() {

    }

    /**
     * Runs on the main thread; done is false for every progress record.
     */
    open fun onRequestProgress(bytesWritten: Long, contentLength: Long,done:Boolean) {

    }

    open fun onException(reason: ExceptionReason) {

    }

    // 成功回调
    abstract fun onResponse(file: File)

}
