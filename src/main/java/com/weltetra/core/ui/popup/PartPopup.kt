/*
 * Shows a caller-supplied view as an XPopup partial-shadow popup anchored to atView. build
 * configures the Builder and binds the popup, and show also displays it and returns it so the
 * caller can dismiss it later. On creation the view is added to the attach container and passed,
 * with the popup, to popupListener.
 */
package com.weltetra.core.ui.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.PartShadowPopupView

class PartPopup( context: Context,  private val view: View, private val _popupListener:  (PartPopup,View) -> Unit ) :
    PartShadowPopupView(context) {

    companion object {
        fun build(
            context: Context, view: View, atView: View,
            builderListener: ((XPopup.Builder) -> Unit)? = null,
            popupListener: (PartPopup,View) -> Unit
        ): PartPopup {
            // atView is applied before builderListener runs, so the listener can override the
            // anchor.
            val builder = XPopup.Builder(context).atView(atView)
            builderListener?.invoke(builder)
            val popupView = PartPopup(context, view, popupListener)
            builder.asCustom(popupView)
            return popupView

        }

        fun show(
            context: Context, view: View, atView: View,
            builderListener: ((XPopup.Builder) -> Unit)? = null,
            popupListener: (PartPopup,View) -> Unit
        ): PartPopup {
            val popup = build(context, view, atView, builderListener, popupListener)
            popup.show()
            return popup
        }
    }

    override fun addInnerContent() {
        val layoutParams = view.layoutParams
        // If the view has no layout params, it gets full width and wrap-content height.
        attachPopupContainer.addView(view,layoutParams?:ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onCreate() {
        super.onCreate()
        _popupListener(this,view)
    }



}
