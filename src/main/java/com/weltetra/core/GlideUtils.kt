/*
 * Wraps Glide image loading as ImageView extension functions on a singleton object. Each loader
 * first checks that the view's Activity is alive, and for null input clears the view instead of
 * loading. The circle and rounded variants pass a RequestOptions factory to the general load.
 * loadListener and download report the loaded Drawable or File through callbacks, and the
 * plain-argument forms only forward to the extensions. The receiverless clear() empties Glide's
 * memory cache for the whole app.
 */
package com.weltetra.core

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File

object GlideUtils {

    //圆形裁剪
    private fun circleCropOptions(): RequestOptions {
        return RequestOptions.circleCropTransform()
    }

    //圆角裁剪
    private fun roundedCornerOptions(radius: Int): RequestOptions {
        return RequestOptions.bitmapTransform(RoundedCorners(radius))
    }

    /**
     * Loads are skipped for a finishing or destroyed Activity, because Glide refuses to start a
     * request on a destroyed Activity.
     */
    private fun View.isAlive(): Boolean {
        return ActivityUtils.isActivityAlive(context)
    }

    /**
     * 清空
     * @param retain 为false时同时清空ImageView的Drawable
     */
    fun ImageView.clear(retain: Boolean = false) {
        // Cancels any pending request for this view and releases its resource; retain = true keeps
        // the drawable currently on screen.
        Glide.with(context).clear(this)
        if (!retain) {
            setImageDrawable(null)
        }
    }


    @SuppressLint("CheckResult")
    fun ImageView.load(any: Any?, options: (() -> RequestOptions)? = null) {
        // The alive check comes first, so a view whose Activity is dead is left untouched, not
        // even cleared.
        if (!isAlive()) return
        if (any == null) {
            clear()
            return
        }
        // Glide.with(view) ties the request to the lifecycle of the view's fragment or Activity.
        val obj = Glide.with(this).load(any)
        options?.let {
            // The CheckResult suppression covers ignoring the return value of apply here.
            obj.apply(options.invoke())
        }
        obj.into(this)
    }

    fun ImageView.loadCircle(any: Any?) {
        if (!isAlive()) return
        if (any == null) {
            clear()
            return
        }
        load(any) {
            circleCropOptions()
        }
    }

    fun ImageView.loadListener(any: Any?, listener: (Drawable) -> Unit) {
        if (!isAlive()) return
        if (any == null) {
            clear()
            return
        }
        // Both callbacks return false, so Glide still sets the drawable into the view and handles
        // failures in its normal way.
        Glide.with(this).load(any).addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
               // The listener is never called on failure; only Glide's default failure handling
               // runs.
               return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                if (resource != null) listener(resource)
                // The Activity may have died while loading; then the view is cleared instead of
                // kept (after this callback: Glide refuses a clear inside it).
                isAlive().apply {
                    if (!this) this@loadListener.post { clear() }
                }
                return false
            }
        }).into(this)
    }


    /**
     * @param radius 圆角半径（px）
     */
    fun ImageView.loadRound(any: Any?, radius: Int = SizeUtils.dp2px(10f)) {
        if (!isAlive()) return
        if (any == null) {
            clear()
            return
        }
        load(any) {
            roundedCornerOptions(radius)
        }
    }


    /**
     * 预加载图片，加载成功后传入File
     */
    fun download(url: String, downloadListener: (File) -> Unit) {
        // Uses the application context, so the download does not depend on any screen.
        // downloadOnly stores the image in Glide's disk cache and returns it as a File, and
        // preload starts the download without a view target.
        Glide.with(Utils.getApp()).downloadOnly().load(url)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Runs only on success, and any failure is silently dropped.
                    if (resource != null) downloadListener(resource)
                    return false
                }
            })
            .preload()
    }

    /**
     * 按指定宽高加载图片
     * @param maxWidth 宽度
     * @param maxHeight 高度
     */
    fun ImageView.override(any: Any, maxWidth: Int, maxHeight: Int) {
        // Skips the null check because any is non-null here; the width and height are in pixels
        // and cap the decoded size.
        if (!isAlive()) return
        Glide.with(this).load(any).override(maxWidth, maxHeight).into(this)
    }

    // Plain forms of the loaders above, for callers that pass the view as an argument.
    @JvmName("loadInto")
    fun load(view: ImageView, any: Any?, options: (() -> RequestOptions)? = null) = view.load(any, options)

    /**
     * The JvmName is needed because each extension above compiles to the same JVM signature as its
     * plain form, with the receiver becoming the first parameter.
     */
    @JvmName("loadCircleInto")
    fun loadCircle(view: ImageView, any: Any?) = view.loadCircle(any)

    @JvmName("loadListenerInto")
    fun loadListener(view: ImageView, any: Any?, listener: (Drawable) -> Unit) = view.loadListener(any, listener)

    @JvmName("loadRoundInto")
    fun loadRound(view: ImageView, any: Any?, radius: Int = SizeUtils.dp2px(10f)) = view.loadRound(any, radius)

    @JvmName("overrideInto")
    fun override(view: ImageView, any: Any, maxWidth: Int, maxHeight: Int) = view.override(any, maxWidth, maxHeight)

    /**
     * 释放所有图片占用内存资源
     */
    fun clear() {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(Utils.getApp()).clearMemory()
    }
}
