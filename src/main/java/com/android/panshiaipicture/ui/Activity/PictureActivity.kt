/*
 * Runs one photo-generation job: the user picks a preset parsed from the intent's workflow JSON,
 * uploads their photo, waits for the result over EventBus, then compares it with the original and
 * saves it. onCreate inflates the binding and registers for events before InitData reads the
 * intent and builds the preset list, and before OnClick wires the buttons. ConnectType moves from
 * ConnectEnum.默认 to 开始制作 when GetAiPriture starts the upload. It moves to 返回结果 when a
 * QueryFileSuccessEvent with the matching _taskId arrives. The save and compare listeners act only
 * in the stage they check for.
 */
package com.android.panshiaipicture.ui.Activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.panshiaipicture.App
import com.android.panshiaipicture.Constant.EnumManager.ConnectEnum
import com.android.panshiaipicture.NetWork.Bean.BuyVIPSuccessEvent
import com.android.panshiaipicture.NetWork.Bean.LevelsBean
import com.android.panshiaipicture.NetWork.Bean.QueryFileSuccessEvent
import com.android.panshiaipicture.NetWork.Date.AIPirtureDataManager
import com.android.panshiaipicture.NetWork.Date.UserInfoManager
import com.android.panshiaipicture.NetWork.FileUploadClient
import com.android.panshiaipicture.NetWork.Interface.StringCallback
import com.android.panshiaipicture.R
import com.android.panshiaipicture.Utils.BitmapUtil
import com.android.panshiaipicture.Utils.DialogUtils
import com.android.panshiaipicture.Utils.FileUtils
import com.android.panshiaipicture.Utils.PopupWindowUtils
import com.android.panshiaipicture.Utils.SystemUtils
import com.android.panshiaipicture.Utils.ToastUtils
import com.android.panshiaipicture.databinding.ActivityPictureDetailBinding
import com.android.panshiaipicture.ui.Adapters.PictureRankAdapter
import com.android.panshiaipicture.ui.View.OnConfirmDialogListener
import com.weltetra.core.ui.BaseActivity
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter4.BaseQuickAdapter

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class PictureActivity : BaseActivity<ActivityPictureDetailBinding>() {

    private val PictureUserNumberKey: String = "PictureUserNumberKey"

    /**
     * Stage of the job; the save button starts the upload only in 默认 and saves only in 返回结果, and
     * the compare listeners act only in 返回结果.
     */
    private var ConnectType: Int = ConnectEnum.默认.code


    /**
     * Until a result arrives this is the user's own photo; onQueryFileSuccessEvent repoints it at
     * the generated file, which is what the save button writes to the gallery.
     */
    private var saveFilePath: File? = null

    /**
     * Bitmap that ACTION_UP on the compare button restores; BuyVIPSuccessEvent may replace it with
     * NoMarkBitmap.
     */
    private var ResultBimap: Bitmap? = null

    private var userDrawable: Drawable? = null
    private var userFile: File? = null

    private var TemplateId: String? = null

    /**
     * Preset sent with the upload; set by LevelsFile to the default preset and by onLevelItemClick
     * on selection, and while it is null GetAiPriture uploads nothing.
     */
    private var userSelectLevel: LevelsBean? = null

    private var levelsBean: MutableList<LevelsBean> = mutableListOf()

    private var pictureRankAdapter: PictureRankAdapter? = null

    /**
     * Read for "fields", "presetInfo" and "defaultPresetId"; if the intent extra fails to parse it
     * stays an empty object, so getJSONArray throws in LevelsFile and no presets are shown.
     */
    private var workflowParams: JSONObject = JSONObject()

    /**
     * Task id returned by the upload; onQueryFileSuccessEvent ignores any event whose taskId
     * differs from it.
     */
    private var _taskId: String? = null

    /**
     * Set to the same decoded bitmap as ResultBimap when the result arrives.
     */
    private var NoMarkBitmap: Bitmap? = null

    /**
     * Switches the screen to loading and greys the save button before uploading, so the UI shows
     * the 开始制作 stage even while the request is in flight.
     */
    private fun GetAiPriture() {
        try {
            binding.loadStateRl.load.visibility = View.VISIBLE
            ConnectType = ConnectEnum.开始制作.code
            binding.RecyclerView.visibility = View.GONE
            binding.saveTv.text = "保存"
            binding.saveTv.setTextColor(getColor(R.color.color8F8F8F))
            binding.saveRl.background = getDrawable(R.drawable.shap_bg_color3333_26)

            if (userSelectLevel != null) {
                FileUploadClient.GetFileUploadClient().uploadFile(
                    userFile, TemplateId,
                    userSelectLevel,workflowParams.getJSONArray("fields"),
                    object : StringCallback {
                    override fun onFailure(result: String?) {
                        ShowFailure(result)
                    }

                    // The upload's result string is the task id; the work moves to the main thread
                    // because it touches views and _taskId.
                    override fun onResult(result: String?) {
                        SystemUtils.runOnMainThread(object : SystemUtils.MainThreadHandler {
                            override fun onMainThread() {
                                // _taskId is stored before the poller is enqueued, so the
                                // QueryFileSuccessEvent for this id passes the id check in
                                // onQueryFileSuccessEvent.
                                _taskId = result
                                // 任务交给轮询, 结果以 QueryFileSuccessEvent 送回
                                AIPirtureDataManager.getInstance().run { enqueue(result); stopTimer(); startTimer() }
                                binding.loadStateRl.load.visibility = View.GONE
                                binding.connectRl.visibility = View.VISIBLE
                                binding.contrastIv.visibility = View.VISIBLE

                                // Only when App.instance.isAppReviewOrVip() is false and the
                                // "adUnlockStatus" preference is false does the wait dialog
                                // appear; confirming it finishes the activity, leaving the result
                                // to be found elsewhere.
                                if (!App.instance.isAppReviewOrVip() && !SPUtils.getInstance().getBoolean("adUnlockStatus", false)) {
                                    val title = "照片生成中预计1分钟左右"

                                    val continueText = "请稍后在[我的][我的作品]中查看结果"

                                    DialogUtils.showAdTipsDialog(title, continueText,
                                        object : OnConfirmDialogListener {
                                            override fun onConfirmClick(index: Int) {
                                                finish()
                                            }
                                        })
                                }
                            }
                        })
                    }

                })
            }
        } catch (e: Exception) {
        }


    }


    /**
     * A gallery URI ("imageurikey") wins over a camera URI ("CAMERAIMAGKEY"): the first is
     * converted to a file, the second copied into the cache; with neither, userFile and
     * userDrawable stay null.
     */
    private fun InitData() {
        val intent: Intent = this.intent
        TemplateId = intent.getStringExtra("TEMPLATEIDKEY")
        var imageUri = intent.getStringExtra("imageurikey")
        var cameraUri = intent.getStringExtra("CAMERAIMAGKEY")

        try {

            val workflowParamsString = intent.getStringExtra("WORKFLOWMODELPARAMSKEY")

            workflowParams = JSONObject(workflowParamsString)

        } catch (e: Exception) {
            // 异常处理
        }

        if (SystemUtils.isNotEmpty(imageUri)) {
            userFile = FileUtils.uriToFile(this, Uri.parse(imageUri))
            userDrawable = FileUtils.fileToDrawable(userFile)
        } else if (SystemUtils.isNotEmpty(cameraUri)) {
            userFile = FileUtils.copyUriToCache(Uri.parse(cameraUri))
            userDrawable = FileUtils.fileToDrawable(userFile)
        }



        saveFilePath = userFile



        binding.userImage.setImageDrawable(userDrawable)

        // The adapter must exist before LevelsFile runs, because LevelsFile submits through
        // pictureRankAdapter?. and would show nothing otherwise.
        pictureRankAdapter = PictureRankAdapter()
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.RecyclerView.layoutManager = linearLayoutManager
        binding.RecyclerView.adapter = pictureRankAdapter
        pictureRankAdapter?.setOnItemClickListener(
            this::onLevelItemClick
        )

        LevelsFile()
    }


    /**
     * Builds one LevelsBean per presetInfo entry, labelled by position from 1, and marks the entry
     * whose presetId equals defaultPresetId. For example, with three presets whose second is the
     * default, the labels end in 1, 2 and 3 and only the second gets default_check = 1 and becomes
     * userSelectLevel. Entries are collected in a local list, so a missing key anywhere throws
     * before levelsBean or the adapter changes. If several entries share the default id, each is
     * marked and the last one becomes userSelectLevel.
     */
    private fun LevelsFile() {
        try {
            val presets = ArrayList<LevelsBean>()
            val presetsArray = workflowParams.getJSONArray("presetInfo")
            val defaultPresetId = workflowParams.getString("defaultPresetId")
            val presetLen = presetsArray.length()
            for (i in 0..<presetLen) {
                val presetJsonObject = presetsArray.getJSONObject(i)
                val preset = LevelsBean()
                preset.presetId = presetJsonObject.getString("presetId")
                preset.type_img_url = presetJsonObject.getString("presetUrl")
                preset.type_name = "肌肉" + (i + 1)
                if (presetJsonObject.getString("presetId") == defaultPresetId) {
                    preset.default_check = 1
                    userSelectLevel = preset
                } else {
                    preset.default_check = 0
                }

                presets.add(preset)
            }

            levelsBean = presets

            // The adapter receives the same list object as levelsBean, which is why
            // onLevelItemClick can index levelsBean with the adapter position.
            pictureRankAdapter?.submitList(levelsBean)

        } catch (e: Exception) {

        }
    }


    private fun OnClick() {
        // 长按对比按钮时显示原图，松开后恢复生成结果
        binding.contrastIv.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                if (ConnectType == ConnectEnum.返回结果.code) {
                    binding.userImage.setImageDrawable(userDrawable)
                    println("长按查看原图")
                }
                return true
            }
        })


        // Returning false leaves the event to the view's own handling, which is what lets the
        // long-press listener above still fire.
        binding.contrastIv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP && ConnectType == ConnectEnum.返回结果.code) {
                    println("取消长按查看原图")
                    binding.userImage.setImageBitmap(ResultBimap)
                }
                return false
            }
        })


        binding.saveRl.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {

                val userinfo = UserInfoManager.getInstance().GetUserInfo()

                // 去制作: 上传照片开始制作
                if (ConnectType == ConnectEnum.默认.code) return GetAiPriture()

                // In effect this requires ConnectType to equal 返回结果, so taps during 开始制作 do
                // nothing.
                if (ConnectType != ConnectEnum.开始制作.code && ConnectType == ConnectEnum.返回结果.code) {
                    // Both branches copy the file at saveFilePath into the gallery under the
                    // current time in milliseconds as its name, and they toast only when the save
                    // returns non-null.
                    if (userinfo?.isVip != true && !SPUtils.getInstance().getBoolean("APPReviewStatus", false) && !SPUtils.getInstance().getBoolean("adUnlockStatus", false)) {

                        if (BitmapUtil.saveImageToGallery(
                                saveFilePath, System.currentTimeMillis().toString() + ""
                            ) != null
                        ) {
                            ToastUtils.showLongToast("已保存到系统相册")
                        }


                    } else {


                        FileUtils.drawableToBitmap(binding.userImage.drawable)

                        if (BitmapUtil.saveImageToGallery(
                                saveFilePath, System.currentTimeMillis().toString() + ""
                            ) != null
                        ) {
                            ToastUtils.showLongToast("已保存到系统相册")
                        }

                    }
                }
            }
        })
    }


    private fun onLevelItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // position indexes levelsBean, the same list submitted to the adapter; the mark moves to it.
        userSelectLevel?.default_check = 0
        userSelectLevel = this.levelsBean[position]
        userSelectLevel?.default_check = 1
        // The whole list is refreshed because two items changed: the one that lost the mark and
        // the one that gained it.
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows a popup with the error text appended; confirming finishes the activity and cancelling
     * leaves the screen as it is.
     */
    private fun ShowFailure(errorMessage: String?) {

        SystemUtils.runOnMainThread(object : SystemUtils.MainThreadHandler {
            override fun onMainThread() {

                SystemUtils.runOnMainThread(object : SystemUtils.MainThreadHandler {
                    override fun onMainThread() {

                        PopupWindowUtils.showOkPopup(
                            this@PictureActivity,
                            "图片制作失败,请更换图片，重新制作(" + errorMessage + ")",
                            "去更换",
                            object : PopupWindowUtils.OnClickListener {
                                override fun cancel() {

                                }

                                override fun confirm() {

                                    this@PictureActivity.finish()
                                }
                            })
                    }
                })
            }

        })
    }


    private lateinit var binding: ActivityPictureDetailBinding

    /**
     * The binding is inflated before EventBus registration because sticky events can be delivered
     * during register(). At that point _taskId and NoMarkBitmap are still null, so a stale result
     * or VIP event changes nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPictureDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EventBus.getDefault().register(this)

        InitData()
        OnClick()

    }

    /** 查询图片文件成功回调后处理 */
    @Subscribe(sticky = true)
    fun onQueryFileSuccessEvent(queryFile: QueryFileSuccessEvent) {

        Log.i(
            "AI图片",
            "onQueryFileSuccessEvent,PictureDetailActivity，处理接收到的事件_taskId:" + this._taskId + ", " +
                    "imageUrl:" + queryFile.imageUrl
        )

        // An event is accepted only when both ids are non-empty and equal, so results for other
        // tasks, including sticky leftovers, are ignored.
        if (
            SystemUtils.isNotEmpty(queryFile.taskId) && SystemUtils.isNotEmpty(this._taskId) &&
            this._taskId == queryFile.taskId
        ) {
            // A failed task hides the loader and shows the failure popup; ConnectType stays at
            // 开始制作.
            if (!queryFile.isSuccess) {
                binding.loadStateRl.load.visibility = View.GONE
                this.ShowFailure("任务失败taskId:" + queryFile.taskId)
                return
            }

            // imageUrl is used as a local file path: it is decoded to a bitmap and also becomes
            // the file that saving copies.
            if (SystemUtils.isNullOrEmpty(queryFile.imageUrl) == false) {
                Log.i("AI图片", "PictureDetailActivity，处理接收到的事件taskId:" + queryFile.taskId)
                SystemUtils.runOnMainThread(object : SystemUtils.MainThreadHandler {
                    override fun onMainThread() {

                        binding.loadStateRl.load.visibility = View.GONE

                        UserInfoManager.getInstance().GetUserInfo()


                        val localBitmap = FileUtils.decodeBitmapFile(queryFile.imageUrl)

                        saveFilePath = File(queryFile.imageUrl)

                        NoMarkBitmap = localBitmap

                        Log.i("AI图片", "PictureDetailActivity，处理接收到的事件bitmap:" + (localBitmap == null))
                        // 然后在UI线程中更新ImageView
                        ResultBimap = localBitmap


                        // userDrawable serves as placeholder and error image, so the original
                        // photo stays visible if the bitmap is null or fails to load.
                        Glide.with(this@PictureActivity).load(localBitmap)
                            .placeholder(userDrawable)
                            .error(userDrawable)
                            .thumbnail(0.1f).into(binding.userImage)


                        // Entering 返回结果 enables saving and the compare gestures; the button
                        // colours and visibility change to match.
                        ConnectType = ConnectEnum.返回结果.code
                        binding.saveRl.background =
                            getDrawable(R.drawable.shap_bg_color1e87f4_26)
                        binding.connectRl.visibility = View.GONE
                        binding.saveTv.setTextColor(getColor(R.color.white))

                        binding.contrastIv.setImageDrawable(getDrawable(R.drawable.contrast_select))
                        binding.aiShowTips.visibility = View.VISIBLE
                    }
                })
            }
        }
    }


    var isRewardsStatus: Boolean = false

    var isGuideStatus: Boolean = false
    var trgh: Thread? = null
    /**
     * Unregistering stops event delivery to a destroyed activity, and pending callbacks on
     * handlerAd are dropped.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

        handlerAd?.removeCallbacksAndMessages(null)
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    var handlerAd: Handler? = Handler();

    @Subscribe(sticky = true)
    fun BuyVIPSuccessEvent(BuyVIPSuccess: BuyVIPSuccessEvent?) {

        SystemUtils.runOnMainThread(object : SystemUtils.MainThreadHandler {
            override fun onMainThread() {

                if (UserInfoManager.getInstance().GetUserInfo()?.isVip == true) {
                    if (NoMarkBitmap != null) {

                        ResultBimap = NoMarkBitmap

                        Glide.with(this@PictureActivity).load(NoMarkBitmap).diskCacheStrategy(
                            DiskCacheStrategy.ALL
                        ).thumbnail(0.1f).into(binding.userImage)

                    }

                }

            }
        })
    }



}
