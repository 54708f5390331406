/*
 * Image helpers that stamp an AI mark onto a picture file, crop and compress a picture into a
 * base64 data URI, decode a picture with its EXIF rotation applied, and copy files or bitmaps into
 * the public pictures folder. imageSave is the save entry point: it may show AiMarkAlert first,
 * then saveImage runs in a coroutine, adds the mark when AIGC.hasAiMark is set, copies the result
 * with save2Album and reports the outcome. save2Album falls back to save2AlbumCompliant when the
 * plain file copy fails. Several functions recycle the bitmaps they are given, so callers must not
 * reuse those bitmaps afterwards.
 */
package com.weltetra.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Base64
import android.util.Log
import com.weltetra.core.ui.popup.AiMarkAlert
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageStandard {

    /**
     * Launched on GlobalScope, so the save outlives the calling screen. When addAiMask returns
     * null, save2Album is skipped and the error branch runs.
     */
    private fun saveImage(imagePath: String, aiRes: Int) {
        GlobalScope.launch {
            val path = if (AIGC.hasAiMark) imagePath.addAiMask(aiRes) else imagePath
            val imageNew = path?.save2Album()
            if (FileUtils.isFileExists(imageNew)) {
                AIGC.image(File(imageNew))
                success("已保存到相册~")
            } else {
                error("保存失败~")
            }
        }
    }

    /**
     * add ai mask to bitmap
     * @receiver image path
     * @param aiRes the mask drawable resource
     * @param leftMargin the left margin
     * @param bottomMargin the bottom margin
     * @param width the max mask image width
     * @return the path of the new image, or null when the image is missing or cannot be decoded
     */
    suspend fun String.addAiMask(
        aiRes: Int,
        leftMargin: Int = getDp(10),
        bottomMargin: Int = getDp(10),
        width: Int = getDp(50)
    ): String? {
        // Decoding, drawing and encoding run on the Default dispatcher because they are CPU-heavy.
        return withContext(Dispatchers.Default) {
            // Load the original image
            val imageFile = File(this@addAiMask)
            if (!imageFile.exists()) {
                toast("图片文件不存在~")
                return@withContext null
            }

            val originalBitmap = BitmapFactory.decodeFile(this@addAiMask)
            if (originalBitmap == null) {
                toast("图片处理失败~")
                return@withContext null
            }

            // Create a mutable bitmap
            val mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
            // Only the mutable ARGB_8888 copy is drawn on and saved, so the decoded original is
            // released straight away.
            originalBitmap.recycle()

            // Create canvas to draw the watermark
            val canvas = Canvas(mutableBitmap)

            val markBitmap = BitmapFactory.decodeResource(Utils.getApp().resources, aiRes)
            // 计算水印尺寸（保持比例）
            val markWidth = minOf(width, originalBitmap.width / 5)
            // The height is scaled by the same ratio as the width, so the mark keeps its aspect.
            // For example, a 300x100 mark at width 150 gives ratio 0.5 and height 50.
            val ratio = markWidth.toFloat() / markBitmap.width.toFloat()
            val markHeight = (markBitmap.height * ratio).roundToInt()

            // 缩放水印图片
            val scaledMarkBitmap = Bitmap.createScaledBitmap(markBitmap, markWidth, markHeight, true)

            // 计算水印位置（左下角）
            val x = leftMargin.toFloat()
            // Places the mark's bottom edge bottomMargin above the picture's bottom. If the
            // picture is shorter than markHeight plus bottomMargin, y is negative and the top of
            // the mark falls outside the canvas.
            val y = (mutableBitmap.height - bottomMargin - markHeight).toFloat()

            // 绘制水印
            canvas.drawBitmap(scaledMarkBitmap, x, y, null)

            // 回收临时 bitmap
            markBitmap.recycle()
            scaledMarkBitmap.recycle()

            // 保存处理后的图片
            val outputFile = File(PathUtils.getFilesPathExternalFirst(), "ai${FileUtils.getFileName(this@addAiMask)}")
            // PNG is kept only when FileUtils.getFileExtension of the source path equals "png"; every other input
            // is written as JPEG.
            val success = ImageUtils.save(
                mutableBitmap,
                outputFile,
                if ("png" == FileUtils.getFileExtension(this@addAiMask)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                true
            )

            // When the save fails, the source path is returned, so the caller gets the picture
            // without the mark.
            if (success) {
                outputFile.absolutePath
            } else {
                this@addAiMask
            }
        }
    }

    /**
     * Compress image to base64
     * width and height must be > 14px
     * Images whose ratio is outside minRatio..maxRatio are cropped
     * Quality is lowered until the compressed size is at most max bytes
     */
    fun String.compressBase64(
        max: Int = 10_485_760, // 10MB
        minRatio: Float = 0.33334f, // 1:3
        maxRatio: Float = 3.0f,     // 3:1
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, // 默认使用JPEG格式
        size: ((Int, Int) -> Unit)? = null // 宽高（bitmap）回调
    ): String? {
        // Any exception thrown during decoding, cropping or encoding yields null.
        return try {
            // 读取图片
            val bitmap = BitmapFactory.decodeFile(this)
            if (bitmap == null) {
                Log.e("imageToBase64", "图片无法读取")
                return null
            }

            // 严格检查图片尺寸
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()

            // Both sides must exceed 14px, so a 14x500 picture is rejected.
            if (width <= 14f || height <= 14f) {
                Log.e("imageToBase64", "图片宽高必须 > 14px")
                return null
            }

            // 计算宽高比
            val aspectRatio = width / height

            // 处理宽高比超出范围的情况（裁剪图片）
            var processedBitmap = bitmap
            // The comparison uses <=, so an exact 1:3 picture is also cropped. For example,
            // 100x400 has ratio 0.25, newHeight is about 299.99, y = 50, and a 100x299 strip is
            // taken from the vertical centre.
            if (aspectRatio <= minRatio) {
                // 宽高比太小（高>宽），裁剪高度以适应最小比例
                val newHeight = width / minRatio
                val y = ((height - newHeight) / 2).toInt()
                processedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    y,
                    width.toInt(),
                    newHeight.toInt()
                )
            } else if (aspectRatio >= maxRatio) {
                // 宽高比太大（宽>高），裁剪宽度以适应最大比例
                val newWidth = height * maxRatio
                // For example, 900x200 has ratio 4.5, newWidth is 600 and x is 150, so a centred
                // 600x200 region is kept.
                val x = ((width - newWidth) / 2).toInt()
                processedBitmap = Bitmap.createBitmap(
                    bitmap,
                    x,
                    0,
                    newWidth.toInt(),
                    height.toInt()
                )
            }

            // Reports the size after cropping and before compression.
            size?.invoke(processedBitmap.width, processedBitmap.height)

            // 开始压缩
            val outputStream = ByteArrayOutputStream()
            // Compression starts at quality 100.
            var quality = 100
            processedBitmap.compress(format, quality, outputStream)

            // 压缩逻辑：如果图片大小超过最大限制，则循环降低质量
            while (outputStream.size() > max && quality > 10) {
                outputStream.reset()
                quality -= 10
                processedBitmap.compress(format, quality, outputStream)
            }

            processedBitmap.recycle()

            // 转换为Base64
            val base64String = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)

            // 根据格式返回正确的MIME类型
            val mimeType = if (Bitmap.CompressFormat.JPEG == format) "data:image/jpeg" else "data:image/png"
            "$mimeType;base64,$base64String"
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 旋转图片
     */
    fun String.degreeBitmap(): Bitmap? {
        return try {
            // 获取图片旋转角度
            val degree = ImageUtils.getRotateDegree(this)
            // A degree of -1 or 0 makes the picture decode without rotation.
            if (degree != -1 && degree != 0) {
                // 创建旋转矩阵
                val matrix = Matrix()
                matrix.postRotate(degree.toFloat())

                // Rotates with filtering enabled and frees the unrotated decode. If decoding
                // returns null, the exception is caught and the function returns null.
                BitmapFactory.decodeFile(this).let {
                    val tempBitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                    it.recycle()
                    tempBitmap
                }
            } else {
                BitmapFactory.decodeFile(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun String.imageSave(aiRes: Int = R.drawable.ic_ai_create, showAIMark: Boolean = true) {
        if (showAIMark) {
            // The save runs only inside the alert's callback. The !! throws if there is no top
            // activity.
            AiMarkAlert.show(ActivityUtils.getTopActivity()!!) {
                saveImage(this@imageSave, aiRes)
            }
        } else {
            saveImage(this, aiRes)
        }
    }

    /**
     * copy
     */
    fun String.save2Album(
        dest: String? = null, // 保存到目标地址
        recycle: Boolean = false
    ): String? {

        val originFile = File(this)
        if (!originFile.exists()) return null

        // The default target is the public pictures folder, named IMG plus the current
        // milliseconds plus the source file's extension.
        val saveFile = if (dest == null) File(
            PathUtils.getExternalPicturesPath(),
            "IMG" + TimeUtils.getNowMills() + "." + FileUtils.getFileExtension(this)
        ) else {
            File(dest)
        }
        FileUtils.createOrExistsFile(saveFile)

        // When FileUtils.copy fails, the compliant save is tried; its path is returned only if
        // FileUtils.isFileExists accepts it.
        if (!FileUtils.copy(originFile, saveFile)) {
            return save2AlbumCompliant(recycle)?.let {
                return if (FileUtils.isFileExists(it)) it else null
            }
        }

        // The media scan makes the copy appear in the gallery.
        FileUtils.notifySystemToScan(saveFile)

        // When recycle is true, the source file is deleted, and only after the copy has succeeded.
        if (recycle) FileUtils.delete(this)

        return saveFile.absolutePath
    }

    /**
     * copy
     */
    fun String.save2AlbumCompliant(
        recycle: Boolean = false
    ): String? {
        // The file is decoded and re-encoded through ImageUtils rather than copied. A
        // case-sensitive ".png" suffix selects PNG and anything else is saved as JPEG. The true
        // argument recycles the decoded bitmap.
        return ImageUtils.save2Album(
            ImageUtils.getBitmap(this),
            if (endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, true
        )?.also {
            // The source file is deleted only when recycle is true and the saved file exists.
            if (it.exists() && recycle) {
                FileUtils.delete(this@save2AlbumCompliant)
            }
        }?.takeIf { it.exists() }?.absolutePath
    }

    /**
     * @receiver the bitmap to save
     * @param dest the target path, e.g. /storage/emulated/0/DCIM/Camera/IMG20230101.jpg
     * @param recycle if true, recycle the bitmap
     * @return the absolute path of the saved bitmap
     */
    fun Bitmap.saveBitmap2Album(
        dest: String? = null,
        recycle: Boolean = true
    ): String? {

        // A recycled bitmap cannot be compressed, so it returns null at once.
        if (isRecycled) return null

        // The default name ends in .jpg because the bitmap is always encoded as JPEG here.
        val saveFile = if (dest == null) File(
            PathUtils.getExternalPicturesPath(),
            "IMG" + TimeUtils.getNowMills() + ".jpg"
        ) else {
            File(dest)
        }
        FileUtils.createOrExistsFile(saveFile)

        var bos: BufferedOutputStream? = null
        try {
            bos = BufferedOutputStream(FileOutputStream(saveFile))
            // On success, the bitmap is recycled only when recycle is true. The fallback save
            // passes recycle on to ImageUtils.
            if (compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                if (!isRecycled && recycle) this.recycle()
                FileUtils.notifySystemToScan(saveFile)
                return saveFile.absolutePath
            } else {
                return ImageUtils.save2Album(this, Bitmap.CompressFormat.JPEG, recycle)?.absolutePath
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return ImageUtils.save2Album(this, Bitmap.CompressFormat.JPEG, recycle)?.absolutePath
        } finally {
            // The finally block closes the stream on every path, including the early returns.
            try {
                bos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
