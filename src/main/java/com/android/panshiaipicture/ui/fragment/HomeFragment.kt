/*
 * Drives the home screen: a manually swiped banner of images from DrawableData, a FAQ popup, a
 * dimming description popup and two buttons. Each button requests permissions and then opens
 * PhotoSelector's camera or gallery. Whichever source yields an image, its file path goes to
 * Nav.TASK under the key "path". A second route runs through a sticky PermissionSuccessEvent,
 * which opens the system picker or camera through activity result launchers. For the camera,
 * openCamera stores the target file and URI first; the result callback then polls that file every
 * 100 ms until it exists, compresses it and navigates.
 */
package com.android.panshiaipicture.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.android.panshiaipicture.NetWork.Date.DrawableData
import com.android.panshiaipicture.R
import com.android.panshiaipicture.Utils.BitmapUtil
import com.android.panshiaipicture.Utils.DialogUtils
import com.android.panshiaipicture.Utils.PermissionSuccessEvent
import com.android.panshiaipicture.Utils.PermissionUtil
import com.android.panshiaipicture.Utils.SystemUtils
import com.android.panshiaipicture.databinding.FragmentHomeBinding
import com.android.panshiaipicture.ui.Nav
import com.android.panshiaipicture.ui.View.CustomBannerAdapter
import com.android.panshiaipicture.ui.View.ScaleTransformer
import com.weltetra.core.Permissions
import com.weltetra.core.PhotoSelector
import com.weltetra.core.Router
import com.weltetra.core.getDp
import com.weltetra.core.ui.BaseFragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UriUtils
import com.hjq.permissions.permission.PermissionLists
import com.luck.picture.lib.config.SelectMimeType
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

//首页页面
@Router(event = "首页页面", path = "")
class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    private val TAG = "首页页面"
    /**
     * Loaded on first use and handed to the banner adapter in initView.
     */
    private val list by lazy {
        DrawableData.getInstance().getHomeImagData()
    }

    /**
     * Built lazily on the first button click, once the fragment is attached.
     */
    private val selector by lazy {
        PhotoSelector(this)
            .selectSave(false)
            .setListener {
                // Route TASK receives the first selected item's availablePath under the key "path".
                // Any further selections are ignored.
                Nav.navigation(
                    Nav.TASK, mapOf(
                        Pair(
                            "path",
                            it.first().availablePath
                        )
                    )
                )
            }
    }
    /**
     * 从相册获取图片
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The picked content URI is turned into a file path with UriUtils before
                // navigating.
                val imageUri = result.data?.data

                Nav.navigation(
                    Nav.TASK, mapOf(
                        Pair(
                            "path",
                            UriUtils.uri2File(imageUri).absolutePath
                        )
                    )
                )
            }
        }
    /**
     * Set by openCamera before launching; the callback only checks it for null and reads the image
     * through imageFile.
     */
    private var photoUri: Uri? = null

    /**
     * 拍照获取图片
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
            if (success) {
                if (photoUri != null) {
                    // The Timer runs its task on its own thread, first immediately and then every
                    // 100 ms. It cancels itself once the file exists, so polling continues until
                    // the camera output is on disk.
                    SystemUtils.runOnMainThread(object : SystemUtils.MainThreadHandler {
                        override fun onMainThread() {
                            //轮询等待图片文件生成
                            var timer = Timer()
                            timer.schedule(object : TimerTask() {
                                override fun run() {

                                    if (imageFile!!.exists()) {
                                        timer.cancel()
                                        // Compression happens on the timer thread before the path
                                        // is passed on, so the task route receives the compressed
                                        // file.
                                        BitmapUtil.compressBitmapFile(imageFile)

                                        // The authority must match a FileProvider declared for
                                        // this package. The resulting URI is converted straight
                                        // back into a file path for navigation.
                                        val uri = FileProvider.getUriForFile(
                                            requireActivity(),
                                            "${requireActivity().packageName}.fileprovider",
                                            imageFile!!
                                        )
                                        Nav.navigation(
                                            Nav.TASK, mapOf(
                                                Pair(
                                                    "path",
                                                    UriUtils.uri2File(uri).absolutePath
                                                )
                                            )
                                        )
                                    }
                                }
                            }, 0, 100)
                        }
                    })

                    Log.d("CapturedImage", "Image URI: $photoUri")
                }
            } else {
                Log.e("Camera", "Failed to capture image")
            }
        }

    /**
     * Written by openCamera before the camera starts and read by the takePicture callback, which
     * ties the two together.
     */
    var imageFile: File? = null
    private fun createImageFile(): File? {
        return try {
            // createTempFile appends a generated part to the "JPEG_<timestamp>_" prefix, so two
            // shots in the same second still get distinct names.
            val timeStamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "JPEG_${timeStamp}_"
            val storageDir =
                requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) {
            e.printStackTrace()
            // On failure openCamera launches nothing and imageFile becomes null.
            null
        }
    }

    // 使用 FileProvider 创建图片的 URI
    private fun openCamera() {
        val photoFile: File? = createImageFile()
        imageFile = photoFile

        // The URI grants the camera app write access to the file it must fill.
        photoFile?.let {
            val uri = FileProvider.getUriForFile(
                requireActivity(),
                "${requireActivity().packageName}.fileprovider",
                it
            )
            photoUri = uri
            takePictureLauncher.launch(uri)
        }
    }

    /**
     * 打开图库
     */
    private fun openGallery() {
        val rgallery =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {

                setType("image/*")
            }
        pickImageLauncher.launch(rgallery)
    }

    override fun initView() {
        super.initView()
        // Pushes the top bar below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(viewBind.topRL)
        val banner = viewBind.banner
        var wZoomA = getDp(10)
        var wZoomB = getDp(10)
        banner.setBannerGalleryEffect(wZoomA, wZoomB)
        banner.setPageTransformer(ScaleTransformer())
        banner.setAdapter(CustomBannerAdapter(list))
        // Auto-looping is off, so the banner moves only by swiping.
        banner.isAutoLoop(false)
        // The banner height is the app screen height minus 410dp. For example, if getDp(410)
        // yields 1230 px on a 2400 px screen, the banner is 1170 px tall.
        banner.layoutParams = banner.layoutParams.apply {
            height =  ScreenUtils.getAppScreenHeight() - getDp(410)
        }
        viewBind.muscleFaq.setOnClickListener {
            DialogUtils.showFaqPopup {
            }
        }

        viewBind.describeTV.setOnClickListener {
            showPopupWindow(requireActivity())

        }

        // This click asks only for the camera permission and then opens the selector's camera for
        // images. The selector listener handles the result.
        viewBind.album.setOnClickListener {
            val per = Permissions
                .get(this)
                .permission(PermissionLists.getCameraPermission())

            Permissions.req(per) {
                selector.camera(SelectMimeType.ofImage())

            }

        }

        // This click asks for image read access plus user-selected visual access before opening
        // the selector's gallery.
        viewBind.photograph.setOnClickListener {
            val per = Permissions
                .get(this)
                .permission(PermissionLists.getReadMediaImagesPermission())
                .permission(PermissionLists.getReadMediaVisualUserSelectedPermission())

            Permissions.req(per) {
                //打开图库
                selector.gallery()
            }


        }
    }

    /**
     * The popup is neither focusable nor outside-touchable, so the close icon is the dismiss path
     * the code sets up.
     */
    private fun showPopupWindow(activity: FragmentActivity) {
        val view = View.inflate(activity, R.layout.item_popupwindow_describe, null)
        //弹出框

        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.setFocusable(false)
        popupWindow.setOutsideTouchable(false)
        view.findViewById<View>(R.id.close_iv).setOnClickListener {
            popupWindow.dismiss()
        }

        // 设置 PopupWindow 打开时的背景透明度
        val attributes = activity.window.attributes
        attributes.alpha = 0.7f
        activity.window.attributes = attributes



        popupWindow.setOnDismissListener {
            attributes.alpha = 1f
            activity.window.attributes = attributes
        }

        // Anchored to the first child of the content view, at the bottom with no offset.
        popupWindow.showAtLocation((activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0), Gravity.BOTTOM, 0, 0)
    }

    /**
     * The subscription is sticky, so an event posted before this subscriber registers is still
     * delivered. A null event or any other requestCode is ignored.
     */
    @Subscribe(sticky = true)
    fun onPermissionSuccessEvent(event: PermissionSuccessEvent?) {
        when {
            event != null && event.requestCode == PermissionUtil.GALLERY -> {
                openGallery()
            }
            event != null && event.requestCode == PermissionUtil.CAMERA -> {
                openCamera()
            }
        }
    }

}
