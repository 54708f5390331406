/*
 * Extends BottomSheetDialog so that an optional listener is told before every dismiss, after which
 * the dismiss proceeds with any exception swallowed.
 */
package com.weltetra.core.ui.popup

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class SheetDialog : BottomSheetDialog {

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Holds at most one listener; setting a new one replaces the old, and null disables the
     * callback.
     */
    private var sheetDialogPreDismissListener: SheetDialogPreDismissListener? = null

    fun getSheetDialogPreDismissListener(): SheetDialogPreDismissListener? {
        return sheetDialogPreDismissListener
    }

    fun setSheetDialogPreDismissListener(sheetDialogPreDismissListener: SheetDialogPreDismissListener?) {
        this.sheetDialogPreDismissListener = sheetDialogPreDismissListener
    }

    override fun dismiss() {
        // The listener runs before super.dismiss(), so it still runs even if the dismissal then
        // throws.
        sheetDialogPreDismissListener?.sheetDialogPreDismiss()
        try {
            super.dismiss()
        } catch (e: Exception) {

        }
    }

    interface SheetDialogPreDismissListener {
        fun sheetDialogPreDismiss()

    }
}
