/*
 * A custom XPopup centre dialog that puts an inflated DialogAlertBinding in place of the default
 * content. onCreate fills in the texts and wires both buttons to dismiss before running their
 * callbacks, then lets onViewBind change the binding. The companion show functions build the
 * XPopup.Builder, apply caller options and display the alert. showPrivacy reuses CenterPopup with
 * a caller-supplied view for first-run consent.
 */
package com.weltetra.core.ui.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.weltetra.core.R
import com.weltetra.core.WSClient
import com.weltetra.core.databinding.DialogAlertBinding
import com.weltetra.core.task.TaskManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * A centred dialog with a title, a message and cancel / confirm buttons; either button closes it
 * and then runs its block.
 */
@SuppressLint("ViewConstructor")
class Alert(
    context: Context,
    private val title: String,
    private val content: String,
    private val onViewBind: ((Alert, DialogAlertBinding) -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: () -> Unit,
) : CenterPopupView(context) {
    /**
     * Inflated at construction with no parent, so the binding already exists when addInnerContent
     * and onCreate run.
     */
    private val binding = DialogAlertBinding.inflate(LayoutInflater.from(context))

    override fun addInnerContent() {
        // Assigns contentView before adding it, so the popup's own content is replaced by the
        // binding's root.
        contentView = binding.root
        centerPopupContainer.addView(
            contentView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    override fun onCreate() {
        super.onCreate()
        binding.title.text = title
        binding.message.text = content
        binding.cancel.setOnClickListener {
            // Dismiss runs first, so a callback that opens another popup does not stack it over
            // this one.
            dismiss()
            onCancel?.invoke()
        }
        binding.confirm.setOnClickListener {
            dismiss()
            onConfirm()
        }
        // Runs after the default listeners are set, so onViewBind can change texts or replace the
        // button handlers.
        onViewBind?.invoke(this, binding)
    }

    /**
     * The two-lambda show adapts a single position callback to the named form: 0 is sent from
     * cancel and 1 from confirm.
     */
    companion object {
        /** callback gets 0 for cancel and 1 for confirm. */
        fun show(
            context: Context,
            title: String,
            content: String,
            onPopup: (XPopup.Builder) -> Unit,
            callback: (position: Int) -> Unit,
        ): Alert = show(context, title, content, onPopup = { onPopup(this) }, onCancel = { callback(0) }) { callback(1) }

        /** message and cancel are the other names of content and onCancel. */
        fun show(
            context: Context,
            title: String = "提示",
            content: String? = null,
            message: String? = null,
            onPopup: (XPopup.Builder.() -> Unit)? = null,
            onViewBind: ((Alert, DialogAlertBinding) -> Unit)? = null,
            cancel: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null,
            onConfirm: () -> Unit,
        ): Alert {
            // Builder options from onPopup are applied before asCustom, so they take effect for
            // this alert.
            val builder = XPopup.Builder(context)
            onPopup?.invoke(builder)
            // content wins over message and onCancel wins over cancel. When both texts are null
            // the message is empty.
            val alert = Alert(context, title, content ?: message ?: "", onViewBind, onCancel ?: cancel, onConfirm)
            builder.asCustom(alert).show()
            return alert
        }

        /**
         * Asks for consent to the agreements on first start; consent enables the tasks that wait
         * for it. callback gets whether the user agreed (at once true when already agreed).
         */
        fun showPrivacy(activity: Activity, view: View, callback: (agreed: Boolean) -> Unit) {
            // Already consented means no dialog; callback(true) is called synchronously.
            if (TaskManager.isAccredit()) {
                callback(true)
                return
            }
            // findViewById can return null, so a view without a title or message id just keeps its
            // own text.
            view.findViewById<TextView>(R.id.title)?.text = "服务协议及隐私保护"
            view.findViewById<TextView>(R.id.message)?.let {
                // policy is an extension from WSClient, applied to the message view with the given
                // lead-in text.
                with(WSClient) { it.policy("欢迎使用！我们依据相关法律法规制定了用户协议和隐私政策，请您在使用前仔细阅读并充分理解") }
            }
            // The dialog cannot be dismissed by back or outside touch, so one of the two buttons
            // must be tapped.
            CenterPopup.show(activity, view, {
                it.dismissOnBackPressed(false)
                it.dismissOnTouchOutside(false)
            }) { popup, root ->
                root.findViewById<View>(R.id.confirm)?.setOnClickListener {
                    popup.dismiss()
                    // Only the confirm button enables the tasks that wait for consent, before the
                    // callback runs.
                    TaskManager.newInstance().preTaskEnable(true)
                    callback(true)
                }
                root.findViewById<View>(R.id.cancel)?.setOnClickListener {
                    popup.dismiss()
                    // Declining only reports false; no consent state is changed here.
                    callback(false)
                }
            }
        }
    }
}
