/*
 * Shows a fixed-width, non-cancelable dialog with a title, a horizontal progress bar and a button.
 * It reports the current progress to getListener when the user taps the button or when a four-step
 * countdown ends. show decides whether the countdown runs. Below 100 it resets and starts
 * ZszmProgressTimeController; at 100 it stops the controller and shows the claim text instead.
 * onCreate reapplies defProgress, and it runs inside super.show or create, after show has already
 * read progressV.
 */
package com.android.panshiaipicture.ui.View

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.panshiaipicture.R
import com.android.panshiaipicture.Utils.ZszmProgressTimeController
import com.android.panshiaipicture.databinding.DialogWelfareBinding
import com.blankj.utilcode.util.SizeUtils

class WelfareDialog(
    context: Context,
    val title: String? = null,
    val defProgress: Int = 0,
    val getListener :  (WelfareDialog,Int)->Unit
): AppCompatDialog(context) {

    /**
     * Clamped to 0..100 by setProgress and passed to getListener as the result.
     */
    var progressV = defProgress

    val viewBind by lazy {
        DialogWelfareBinding.inflate(LayoutInflater.from(context))
    }

    val zszmProgressTimeController = ZszmProgressTimeController() 
    
    
    /**
     * The button and onStop both close through here, so each of them also stops the countdown.
     */
    override fun dismiss() {
        super.dismiss()
        zszmProgressTimeController.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(viewBind.root)
        window?.attributes = window?.attributes?.apply {
            width = SizeUtils.dp2px(300f)
        }
        window?.setBackgroundDrawable(null)


        // A null or empty title falls back to the built-in text.
        if(!TextUtils.isEmpty(title)){
            viewBind.title.text = title
        }else{
            viewBind.title.text = "观看广告解锁会员功能"
        }
        viewBind.get.setOnClickListener {
            dismiss()
            getListener.invoke(this,progressV)
        }
        setProgress(defProgress)
        this.setCancelable(false)

        // The controller takes one step per 1000 ms up to 4, so the button counts four seconds. At
        // progress 1 it shows 3, and any progress at or above 4 shows 0.
        zszmProgressTimeController.setDelay(1000)
        zszmProgressTimeController.setStep(1)
        zszmProgressTimeController.setMax(4)
        zszmProgressTimeController.setListener(object :
            ZszmProgressTimeController.OnProgressChangedListener {
            override fun onProgressChanged(progress: Int) {
                val getTime = if(progress >= 4){
                    0
                }else{
                    4-progress
                }
                viewBind.get.text = "继续观看解锁($getTime)秒"
            }

            override fun onStop() {
                dismiss()
                getListener.invoke(this@WelfareDialog,progressV)
            }

        })

    }

    
    /**
     * The bar width is 245dp scaled by progressV percent, multiplied before the integer division.
     * For example, 150 clamps to 100 and gives the full width, and 50 on a 3x screen gives
     * 735*50/100 = 367 px.
     */
    fun setProgress(progress: Int) {
        progressV = progress
        if (progress < 0) {
            progressV = 0
        } else if (progress > 100) {
            progressV = 100
        }
        val progressView = viewBind.progress


        val layoutParams = viewBind.progress.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = SizeUtils.dp2px(245f)*progressV/100

        progressView.layoutParams = layoutParams
    }


    fun setTitle(title:String?,sigleWord:String?){
      // onCreate writes the plain title, so it runs here first and leaves the styled one in place.
      create()
      title?.let {
          val spannableString = SpannableString(it)
          sigleWord?.let {
              // Only the first occurrence of sigleWord is styled. If it is absent, indexOf returns
              // -1 and the title stays plain.
              val start = title.indexOf(it)
              val end = start+it.length
              if (start >= 0) {
                  spannableString.setSpan(
                      TextAppearanceSpan(context,R.style.CustomTextPopAppearance),
                      start,
                      end,
                      Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                  )
              }
          }
          viewBind.title.text = spannableString
      }
    }

    override fun show() {
        //观看到100%以下才会自动开始倒计时
        if(progressV<100){
            zszmProgressTimeController.reset()
            zszmProgressTimeController.start()
        }else{
            zszmProgressTimeController.stop()
            viewBind.get.text = "获取福利"
        }
        super.show()
    }

}
