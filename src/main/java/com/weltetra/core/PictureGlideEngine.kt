package com.weltetra.core

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine

/**
 * @describe 使用Glide加载图片
 */
class PictureGlideEngine : ImageEngine {

    /**
     * Returns a new engine on every call, and none of them hold state.
     */
    companion object {
        fun createGlideEngine(): ImageEngine = PictureGlideEngine()
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        // With no target view nothing is loaded. The context is never used, since GlideUtils works
        // from the view.
        if (imageView == null) return
        GlideUtils.load(imageView, url)
    }

    /**
     * 加载相册目录封面
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView?) {
        if (imageView == null) return
        GlideUtils.load(imageView, url)
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    override fun loadGridImage(context: Context?, url: String?, imageView: ImageView?) {
        if (imageView == null) return
        GlideUtils.load(imageView, url)
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    override fun loadImage(
        context: Context,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (imageView == null) return
        // Unlike the other loaders, this one bounds the load by maxWidth and maxHeight and maps a
        // null url to an empty string.
        GlideUtils.override(imageView, url ?: "", maxWidth, maxHeight)
    }

    /**
     * 当加载图片时调用，这让用户有机会暂停图像加载任务。
     *
     * @param context 上下文
     */
    override fun pauseRequests(context: Context?) {
    }

    /**
     * 当加载图片结束调用，这让用户有机会恢复图像加载任务。
     *
     * @param context 上下文
     */
    override fun resumeRequests(context: Context?) {
    }

}
