/*
 * Shows a caller-supplied view as an XPopup bottom popup. build creates a Builder, lets
 * builderListener configure it and registers the popup with asCustom; show also displays it. When
 * the popup is created, the view is placed in the bottom container and popupListener receives the
 * popup and view for wiring.
 */
package com.weltetra.core.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * The view is added to this popup's container, so it must not already have a parent.
 */
@SuppressLint("ViewConstructor")
class BottomPopup( context: Context,  private val view: View, private val _popupListener:  (BottomPopup,View)-> Unit ) :
     BottomPopupView(context) {

     companion object {
         fun build(
             context: Context, view: View,
             builderListener:  ((XPopup.Builder) -> Unit)? = null,
             popupListener:  (BottomPopup,View) -> Unit
         ): BottomPopup {
             val builder = XPopup.Builder(context)
             builderListener?.invoke(builder)
             val popupView = BottomPopup(context, view, popupListener)
             builder.asCustom(popupView)
             return  popupView
         }

         fun show(
             context: Context, view: View,
             builderListener:  ((XPopup.Builder) -> Unit)? = null,
             popupListener: (BottomPopup,View) -> Unit) {

             val popupView = build(context, view, builderListener, popupListener)
             popupView.show()

         }
     }

     override fun addInnerContent() {
         // If the view has no layout params, it gets full width and wrap-content height.
         val layoutParams = view.layoutParams
         bottomPopupContainer.addView(view,layoutParams?:ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
     }

     override fun onCreate() {
         super.onCreate()
         _popupListener(this,view)
     }



 }
