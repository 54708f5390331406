/*
 * Keeps AI-content labelling state: a switch for the visible mark, persisted in MMKV, and a writer
 * that stamps a JSON label into an image's EXIF user comment, replacing any earlier comment.
 */
package com.weltetra.core

import androidx.exifinterface.media.ExifInterface
import com.weltetra.network.Logs
import com.weltetra.network.MMKVUtils
import com.blankj.utilcode.util.AppUtils
import java.io.File

/**
 * Labelling of AI-made content: the visible mark setting and the implicit label in saved files.
 */
object AIGC {
    private const val KEY_AI_MARK = "aigc_has_ai_mark"

    /** Whether saved images carry the visible AI mark; kept across starts, on by default. */
    var hasAiMark: Boolean
        get() = MMKVUtils.bool(KEY_AI_MARK, true)
        set(value) {
            MMKVUtils.put(KEY_AI_MARK, value)
        }

    /**
     * Writes the implicit AIGC label into the image's metadata. Formats without writable metadata
     * are left as they are.
     */
    fun image(file: File) {
        try {
            val exif = ExifInterface(file.absolutePath)
            exif.setAttribute(ExifInterface.TAG_USER_COMMENT, label(file))
            exif.saveAttributes()
        } catch (e: Exception) {
            // Any failure, such as an unsupported format or an unwritable file, is only logged;
            // the caller is not told.
            Logs.w("AIGC", "label ${file.name}: ${e.message}")
        }
    }

    private fun label(file: File): String =
        "{\"AIGC\":{\"Label\":\"1\",\"ContentProducer\":\"${AppUtils.getAppPackageName()}\",\"ProduceID\":\"${file.name}\"}}"
}
