/*
 * Shows a caller-supplied view centred in an XPopup center popup. The Builder is created,
 * optionally configured by builderListener and bound with asCustom. The popup's onCreate then adds
 * the view with centre gravity and passes popup and view to popupListener.
 */
package com.weltetra.core.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CenterPopup( context: Context,  private val view: View, private val _popupListener:  (CenterPopup,View)-> Unit ) :
    CenterPopupView(context) {
    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    companion object {
         fun build(
             context: Context, view: View,
             builderListener: ((XPopup.Builder) -> Unit)? = null,
             popupListener: (CenterPopup,View) -> Unit
         ): CenterPopupView {
             val builder = XPopup.Builder(context)
             builderListener?.invoke(builder)
             val popupView = CenterPopup(context, view, popupListener)
             builder.asCustom(popupView)
             return popupView
         }

         fun show(
             context: Context, view: View,
             builderListener: ((XPopup.Builder) -> Unit)? = null,
             popupListener: (CenterPopup,View) -> Unit
         ) {

             // This repeats build's steps inline instead of calling build, and returns nothing.
             val builder = XPopup.Builder(context)
             builderListener?.invoke(builder)
             builder.asCustom(CenterPopup(context, view, popupListener)).show()
         }
     }

     override fun addInnerContent() {
         contentView = view
         // If the view already has layout params of a non-FrameLayout type, this cast throws
         // ClassCastException.
         val layoutParams = contentView.layoutParams as FrameLayout.LayoutParams?
            ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
         // When the view had FrameLayout params, this changes the view's own params object in
         // place.
         layoutParams.gravity = Gravity.CENTER
         centerPopupContainer.addView(contentView, layoutParams)
     }

     override fun onCreate() {
         super.onCreate()
         _popupListener(this,view)
     }



 }
