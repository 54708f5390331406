/*
 * Saves a plain white JPEG through ImageStandard.imageSave and checks the result from outside: the
 * toast text, the new IMG file in the external pictures folder, its size, the mark near its lower
 * left corner and the label in its EXIF user comment. NATIVE graphics mode makes Robolectric
 * really draw into bitmaps, so the pixel checks can see the mark.
 */
package com.weltetra.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import com.blankj.utilcode.util.PathUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageStandardTest {
    @Test
    fun savesTheImageWithTheAiMarkAndLabelToTheAlbum() {
        // External storage reads as mounted, since the picture is saved to and looked for in the
        // external pictures folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val source = File(RuntimeEnvironment.getApplication().filesDir, "photo.jpg")
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            .compress(Bitmap.CompressFormat.JPEG, 100, source.outputStream())
        // With this flag on, the saved picture gets the mark although each call passes showAIMark
        // = false.
        AIGC.hasAiMark = true

        // A missing picture is reported as not saved.
        with(ImageStandard) { File(source.parent, "none.jpg").absolutePath.imageSave(R.drawable.ic_ai_create, showAIMark = false) }
        toast("保存失败~")
        with(ImageStandard) { source.absolutePath.imageSave(R.drawable.ic_ai_create, showAIMark = false) }
        toast("已保存到相册~")

        // single also shows that the failed save left no IMG file.
        val saved = File(PathUtils.getExternalPicturesPath()).listFiles()!!.single { it.name.startsWith("IMG") }
        val image = BitmapFactory.decodeFile(saved.path)
        assertEquals(400, image.width)
        // The mark sits 10dp from the left and bottom edges; the rest stays as it was.
        assertTrue(Color.red(image.getPixel(20, 385)) < 150)
        assertTrue(Color.red(image.getPixel(200, 100)) > 240)
        assertTrue(ExifInterface(saved.path).getAttribute(ExifInterface.TAG_USER_COMMENT)!!.contains("\"Label\":\"1\""))
    }

    /**
     * Waits up to 20 s for the latest toast to show text, idling the main looper between tries so
     * that posted work gets to run.
     */
    private fun toast(text: String) {
        val end = System.currentTimeMillis() + 20_000
        while ((ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message))?.text != text) {
            check(System.currentTimeMillis() < end) { "no $text" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
