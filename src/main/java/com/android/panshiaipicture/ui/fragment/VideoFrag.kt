/*
 * Collects one or two photos, a text prompt, a duration and a music toggle, then submits them as a
 * photo-to-video task. initView styles the duration spinner and sets up a two-tab indicator whose
 * selected index shows or hides the second upload slot. It also fills the spinner, wires a
 * character counter and prefills the prompt from the router argument. onClick handles the ids
 * listed in clickIds: the upload and delete buttons keep path1 and path2 in step with the
 * previews, and submit validates the inputs before calling TaskUtils.photo2Video.
 */
package com.android.panshiaipicture.ui.fragment

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.android.panshiaipicture.R
import com.android.panshiaipicture.databinding.FragVideoBinding
import com.android.panshiaipicture.model.TaskUtils
import com.android.panshiaipicture.ui.Nav
import com.weltetra.core.Bus
import com.weltetra.core.GlideUtils
import com.weltetra.core.OnClick
import com.weltetra.core.PhotoSelector
import com.weltetra.core.RouterArg
import com.weltetra.core.gone
import com.weltetra.core.getDp
import com.weltetra.core.line
import com.weltetra.core.load
import com.weltetra.core.requestScroll
import com.weltetra.core.tip
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.core.shape.ShapeDrawable
import com.weltetra.core.ui.BaseFragment
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils

class VideoFrag : BaseFragment<FragVideoBinding>() {

    /**
     * Numeric string sent as the duration. It starts at "5" to match the spinner's first item, and
     * the spinner listener replaces it with the selected label minus "秒", so "10秒" becomes "10".
     */
    private var duration = "5"

    @RouterArg
    private var prompt: String? = null
    /**
     * Set by the first upload slot and cleared by its delete button; submit refuses to run while
     * it is null or empty.
     */
    private var path1: String? = null
    /**
     * Only sent when the second upload slot is visible, so a photo picked on the "多图" tab is kept
     * but ignored after switching back to "单图".
     */
    private var path2: String? = null
    /**
     * One selector serves both upload slots, and each click installs a new listener, so the chosen
     * photo goes to the slot that was clicked last.
     */
    private val selector by lazy {
        PhotoSelector(this)
            .showPermissionDialog(
                true,
                "本次操作可能要获取您的'面部特征'用于生成视频服务，请确保照片已获得本人授权同意~"
            )
    }
    private val loading by lazy { load(mContext, "生成中...", false) }


    @OnClick
    private fun onClick(view: View) {
        when (view.id) {

            R.id.upload_root1 -> {
                selector.setListener {
                    // Only the first selected item is used, even if the picker returns more.
                    path1 = it.first().availablePath
                    GlideUtils.load(viewBind.image, path1)
                    viewBind.tip1.gone()
                    viewBind.delete.visible()
                }.gallery()
            }

            R.id.upload_root2 -> {
                selector.setListener {
                    path2 = it.first().availablePath
                    GlideUtils.load(viewBind.image2, path2)
                    viewBind.tip2.gone()
                    viewBind.delete2.visible()
                }.gallery()
            }

            // Resetting the preview, tip and delete button together keeps the UI matching path1; a
            // later submit then warns for a missing image.
            R.id.delete -> {
                GlideUtils.load(viewBind.image, null)
                viewBind.tip1.visible()
                viewBind.delete.gone()
                path1 = null
            }

            R.id.delete2 -> {
                GlideUtils.load(viewBind.image2, null)
                viewBind.tip2.visible()
                viewBind.delete2.gone()
                path2 = null
            }

            // An empty clipboard leaves the current prompt untouched and only shows a warning.
            R.id.paste -> {
                val paste = ClipboardUtils.getText()
                if (StringUtils.isEmpty(paste)) {
                    warn("未从剪贴板获取内容~")
                    return
                }
                viewBind.prompt.setText(paste)
            }

            R.id.clear -> {
                viewBind.prompt.setText("")
            }

            R.id.submit -> {
                val p1 = path1
                // The path is copied to a local val so the null check smart-casts it for the call
                // below.
                if (p1.isNullOrEmpty()) return warn("请上传图片~")
                if (viewBind.prompt.text.toString().isEmpty()) return warn("请输入视频描述~")
                loading.show()

                // The second path is chosen by the slot's visibility, not by whether path2 is set,
                // so a visible slot with no photo passes null.
                TaskUtils.photo2Video(
                    p1,
                    if (viewBind.uploadRoot2.visibility == View.VISIBLE) path2 else null,
                    viewBind.prompt.text.toString(),
                    duration,
                    viewBind.musicSwitch.isChecked
                ) { success, code, msg ->
                    if (success) {
                        tip("任务提交生成，请到记录页面等待作品生成~")
                        Bus.post(1, 3)
                        activity?.finish()
                    } else {
                        // The loading dialog is dismissed only on failure, which lets the user
                        // retry. On success it stays up while the activity finishes.
                        loading.dismiss()
                        Nav.codeToast(code, msg)
                    }
                }

            }

            else -> {}
        }
    }

    override fun clickIds(): IntArray {
        return intArrayOf(
            R.id.upload_root1,
            R.id.upload_root2,
            R.id.delete,
            R.id.delete2,
            R.id.paste,
            R.id.clear,
            R.id.submit,
        )
    }

    override fun initView() {
        super.initView()

        ShapeDrawable()
            .setStrokeColor(Color.parseColor("#E5E5E5"))
            .setStrokeSize(1.getDp())
            .setRadius(5.getDp())
            .intoBackground(viewBind.spinner)

        // Tab 1 ("多图") shows the second upload slot
        viewBind.indicator.line(
            texts = listOf("单图", "多图"),
            colors = intArrayOf(
                Color.parseColor("#999999"),
                -1,
                Color.parseColor("#212121"),
                Color.parseColor("#FF8600")
            ),
            itemMargin = 20.getDp().toFloat(),
            mode = 0,
            typeface = null,
            indicatorWidth = 30.getDp(),
            itemHeight = 30.getDp(),
            indicatorMargin = 25.getDp(),
            indicatorHeight = 6.getDp(),
            adjustMode = true,
            action = {
                viewBind.uploadRoot2.visible(it == 1)
            })

        // The labels here determine duration values, because the selection listener strips "秒"
        // from them.
        ArrayAdapter(
            mContext,
            R.layout.simple_spinner_item,
            arrayOf("5秒", "10秒")
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            viewBind.spinner.adapter = this
        }


        viewBind.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                duration = parent?.getItemAtPosition(position).toString().replace("秒", "")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // The listener is added before the prompt prefill below, so the counter already reflects
        // text from the router argument.
        viewBind.prompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Shows the current length against 1000, for example "12/1000" for twelve
                // characters.
                viewBind.words.text =
                    "${viewBind.prompt.text?.length ?: 0}/1000"
            }
        })

        viewBind.prompt.requestScroll()


        // Prefills the prompt passed in as a router argument and moves the cursor to its end.
        if (!prompt.isNullOrEmpty()) {
            viewBind.prompt.setText(prompt)
            viewBind.prompt.setSelection(prompt?.length ?: 0)
        }

    }


}
