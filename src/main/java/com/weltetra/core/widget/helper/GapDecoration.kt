/*
 * Spreads a fixed gap across a grid so every column keeps the same width. Left and right insets
 * come from the column index and the span count; the first row gets a top gap and every row a
 * bottom gap.
 */
package com.weltetra.core.widget.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even grid gaps: [gap] px between cells and along the outer edges, on every column alike. */
class GapDecoration(private val gap: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = params?.spanIndex ?: 0
        // E.g. gap 30 in 3 columns gives left/right insets of 30/10, 20/20 and 10/30, so every
        // cell loses 40 px and each inner gap is 30.
        outRect.left = gap - column * gap / spanCount
        outRect.right = (column + (params?.spanSize ?: 1)) * gap / spanCount
        // The first spanCount positions are taken as the first row, which holds only when every
        // item spans one column.
        outRect.top = if (parent.getChildAdapterPosition(view) < spanCount) gap else 0
        outRect.bottom = gap
    }
}
