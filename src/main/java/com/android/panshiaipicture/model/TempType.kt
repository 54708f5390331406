/*
 * Pairs a category id with its name, which it returns as its indicator title.
 */
package com.android.panshiaipicture.model

import com.weltetra.core.IndicatorTitle

data class TempType(val categoryId:String,val categoryName:String):IndicatorTitle {

    override fun title(): String {
        return categoryName
    }
}
