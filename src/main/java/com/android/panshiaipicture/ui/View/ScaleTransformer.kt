/*
 * ViewPager2 transformer that scales pages by their distance from centre: position 0 gives 1, ±0.5
 * gives 0.925, and ±1 or beyond stays at 0.85.
 */
package com.android.panshiaipicture.ui.View

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 画廊效果: 当前页原大小, 两侧页面按偏移缩小到 MIN_SCALE
 */
class ScaleTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position).coerceAtMost(1f))
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        private const val MIN_SCALE = 0.85f
    }
}
