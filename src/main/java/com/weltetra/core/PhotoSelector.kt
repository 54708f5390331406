/*
 * Wraps the PictureSelector media picker around one host, an Activity or a Fragment given at
 * construction, with chainable setters that store state for the launch methods vod, gallery, crop
 * and camera. Each launch builds a selection model and plugs in Glide image loading and CameraX
 * capture settings, then opens the picker. The gallery and crop flows also compress with Luban.
 * The gallery, crop and vod flows copy files into the sandbox and send permission requests through
 * XXPermissions. Picked media go to the listener set by setListener. With selectSave(true) they
 * are also kept in _result, which gallery passes back as the preselected items next time. The
 * result callbacks read the listener and flags when they fire, so those settings apply to any pick
 * that has not finished yet.
 */
package com.weltetra.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.weltetra.core.permission.PermissionDescription
import com.weltetra.core.permission.PermissionInterceptor
import com.weltetra.core.ui.RecordAudioAct
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class PhotoSelector {
    /**
     * Exactly one of act and frag is set, by whichever constructor was used, and act wins wherever
     * both are checked.
     */
    private var act: Activity? = null
    private var frag: Fragment? = null
    /**
     * Media kept from an earlier pick when selectSave(true) is on. forResult hands this list to
     * setSelectedData so gallery reopens with those items checked, and remove drops single items
     * from it.
     */
    private var _result: ArrayList<LocalMedia>? = null
    /**
     * This flag is read inside each result callback, not at launch, so changing it before the pick
     * completes still takes effect.
     */
    private var _isSaveResult = false
    /**
     * This flag and _permissionMsg feed every PermissionDescription built in the permission
     * interceptors below.
     */
    private var _showPermissionDialog: Boolean = false
    private var _permissionMsg: String? = null
    /**
     * The listener runs only when the result is non-null (gallery, crop) or non-empty (vod,
     * camera). Cancelling never calls it.
     */
    internal var _mediasListener: ((ArrayList<LocalMedia>) -> Unit)? = null

    private fun createSelector(): PictureSelector {
        // Falls back to frag only when act is null, which happens only with the Fragment
        // constructor.
        return act?.let { PictureSelector.create(it) } ?: PictureSelector.create(frag)
    }

    /**
     * Crop settings for the aspect-ratio crop overload: compression quality 50, bitmap size capped
     * at 8000, drag cropping on, white toolbar, and GIF/WebP cropping forbidden.
     */
    private fun buildOptions(aspectW: Float, aspectH: Float, sizeW: Int, sizeH: Int): UCrop.Options = UCrop.Options().apply {
        isUseCustomLoaderBitmap(true)
        isDragCropImages(true)
        setCompressionQuality(50)
        setMaxBitmapSize(8000)
        withAspectRatio(aspectW, aspectH)
        withMaxResultSize(sizeW, sizeH)
        setToolbarColor(Color.WHITE)
        isForbidCropGifWebp(true)
    }

    constructor(act: Activity) {
        this.act = act
    }

    constructor(frag: Fragment) {
        this.frag = frag
    }

    val sandboxPath: String
        get() {
            // Creates the Sandbox folder under the internal files path whenever it is missing, on
            // every read. The returned path ends with File.separator so file names can be appended
            // directly.
            val customFile = File(PathUtils.getInternalAppFilesPath(), "Sandbox")
            if (!customFile.exists()) {
                customFile.mkdirs()
            }
            return customFile.absolutePath + File.separator
        }

    fun setListener(mediasListener: ((ArrayList<LocalMedia>) -> Unit)?): PhotoSelector {
        this._mediasListener = mediasListener
        return this
    }

    /**
     * Stores the caller's list itself, so remove changes that same list. A later saved pick
     * replaces the reference instead of filling the list.
     */
    fun result(medias: ArrayList<LocalMedia>): PhotoSelector {
        _result = medias
        return this
    }

    /**
     * Has no effect when no list is kept.
     */
    fun remove(media: LocalMedia) {
        _result?.remove(media)
    }

    fun selectSave(isSave: Boolean): PhotoSelector {
        this._isSaveResult = isSave
        return this
    }

    fun showPermissionDialog(show: Boolean, msg: String? = null): PhotoSelector {
        this._showPermissionDialog = show
        this._permissionMsg = msg
        return this
    }

    /**
     * Shared tail of gallery. It adds preview, Glide loading, preselection, compression, sandbox
     * copy, permission handling and the result callback, then launches. Because it runs after the
     * gallery build lambda, these settings replace any values that lambda gave for the same
     * options.
     */
    private fun forResult(model: PictureSelectionModel) {
        model
            .isPreviewImage(true)
            .setImageEngine(PictureGlideEngine.createGlideEngine())
            .setSelectedData(_result)
            .setCompressEngine(CompressFileEngine { context, source, listener ->
                Luban.with(context).load(source)
                    .ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {
                        }

                        // A null compressed file or an error hands the source on uncompressed.
                        override fun onSuccess(source: String?, compressFile: File?) {
                            listener?.onCallback(source, compressFile?.absolutePath)
                        }

                        override fun onError(source: String?, e: Throwable?) {
                            listener?.onCallback(source, null)
                        }
                    }).launch()
            }).setSandboxFileEngine { context, source, availablePath, call ->
                val transformed = SandboxTransformUtils.copyPathToSandbox(context, source, availablePath)
                // The copy made by copyPathToSandbox is reported back to the library as the
                // sandbox path for source.
                call?.onCallback(source, transformed)
            }
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                override fun hasPermissions(fragment: Fragment?, permissionArray: Array<out String>?): Boolean {
                    // A null permission array counts as already granted.
                    if (permissionArray == null) return true
                    // With no fragment, the top Activity serves as the context for the check.
                    val context = fragment?.context ?: ActivityUtils.getTopActivity()
                    return PermissionUtil.hasPermissions(context, *permissionArray)
                }

                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?,
                    call: OnRequestPermissionListener?
                ) {
                    // A null array becomes empty so the spread below still compiles and runs.
                    val permissions = permissionArray ?: arrayOf()
                    val updatedPermissions = when (fragment) {
                        // Without a fragment the request is bound to act, otherwise to the
                        // fragment. Both branches use a fresh PermissionInterceptor and a
                        // description built from the dialog flag and message.
                        null -> Permissions.permissionArrays(XXPermissions.with(act!!).interceptor(PermissionInterceptor()).description(PermissionDescription(_showPermissionDialog, _permissionMsg)), *permissions)
                        else -> Permissions.permissionArrays(XXPermissions.with(fragment).interceptor(PermissionInterceptor()).description(PermissionDescription(_showPermissionDialog, _permissionMsg)), *permissions)
                    }
                    updatedPermissions.request { granted, denied ->
                        if (null != call) {
                            // Reports success only when nothing was denied. For example, asking
                            // for two permissions with one denied gives false. The array passed on
                            // is the one the library supplied, which may be null.
                            call.onCall(permissionArray, denied.isEmpty())
                        }
                    }
                }

            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Saving stores the library's list as given, even null, replacing any kept
                    // list.
                    if (_isSaveResult) {
                        _result = result
                    }
                    if (null != result) {
                        _mediasListener?.invoke(result)
                    }
                }

                // Cancelling leaves both _result and the listener untouched.
                override fun onCancel() {

                }
            })
    }

    /**
     * Opens a video-only picker limited to one item. A null minSecond becomes 1 and a null
     * isDisplayCamera becomes true. Unlike gallery, this flow sets no compression and no
     * preselection, and it builds its own permission handling, identical to the one in forResult.
     */
    fun vod(minSecond: Int? = null, isDisplayCamera: Boolean? = true): PhotoSelector {
        (act?.let {
            PictureSelector.create(it)
        } ?: PictureSelector.create(frag))
            .openGallery(SelectMimeType.ofVideo())
            .setMaxSelectNum(1)
            .setFilterVideoMaxSecond(10)
            .isDisplayCamera(isDisplayCamera ?: true)
            .setRecordVideoMinSecond(minSecond ?: 1)
            .isPreviewImage(true)
            .setImageEngine(PictureGlideEngine.createGlideEngine())
            .setSandboxFileEngine { context, source, availablePath, call ->
                val transformed = SandboxTransformUtils.copyPathToSandbox(context, source, availablePath)
                call?.onCallback(source, transformed)
            }
            .setCameraInterceptListener { fragment, selectMode, requestCode ->
                SimpleCameraX.of().apply {
                    isAutoRotation(true)
                    setCameraMode(selectMode)
                    setVideoFrameRate(25)
                    // 1024 * 1024 * 3 evaluates to 3,145,728.
                    setVideoBitRate(1024 * 1024 * 3)
                    isDisplayRecordChangeTime(true)
                    isManualFocusCameraPreview(true)
                    isZoomCameraPreview(true)
                    // Captures are written into the folder that sandboxPath creates on demand.
                    setOutputPathDir(sandboxPath)
                    setCameraMode(selectMode)
                    setImageEngine { context, url, imageView -> GlideUtils.load(imageView, url) }
                    // If the fragment is no longer attached to an activity, no camera is started.
                    fragment.activity?.let { start(it, fragment, requestCode) }
                }
            }
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                override fun hasPermissions(fragment: Fragment?, permissionArray: Array<out String>?): Boolean {
                    if (permissionArray == null) return true
                    val context = fragment?.context ?: ActivityUtils.getTopActivity()
                    return PermissionUtil.hasPermissions(context, *permissionArray)
                }

                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?,
                    call: OnRequestPermissionListener?
                ) {
                    val permissions = permissionArray ?: arrayOf()
                    val updatedPermissions = when (fragment) {
                        null -> Permissions.permissionArrays(XXPermissions.with(act!!).interceptor(PermissionInterceptor()).description(PermissionDescription(_showPermissionDialog, _permissionMsg)), *permissions)
                        else -> Permissions.permissionArrays(XXPermissions.with(fragment).interceptor(PermissionInterceptor()).description(PermissionDescription(_showPermissionDialog, _permissionMsg)), *permissions)
                    }
                    updatedPermissions.request { granted, denied ->
                        if (null != call) {
                            call.onCall(permissionArray, denied.isEmpty())
                        }
                    }
                }

            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {

                }

                // An empty list skips the listener, but saving still replaces _result with it.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (_isSaveResult) {
                        _result = result
                    }
                    if (result.isNotEmpty()) {
                        _mediasListener?.invoke(result)
                    }
                }
            })
        // Returns at once. The picked media arrive later through the callback.
        return this
    }

    /**
     * maxSelectNum caps the selection, and a null chooseMode means images only. build runs after
     * these defaults and can change them, but forResult later replaces the options it sets itself.
     */
    fun gallery(maxSelectNum: Int, chooseMode: Int? = null, isDisplayCamera: Boolean? = true, build: ((PictureSelectionModel) -> Unit)? = null): PhotoSelector {
        createSelector()
            .openGallery(chooseMode ?: SelectMimeType.ofImage())
            .isDisplayCamera(isDisplayCamera ?: true)
            .setMaxSelectNum(maxSelectNum)
            .apply { build?.invoke(this) }
            .setRecordAudioInterceptListener { fragment, requestCode ->
                val intent = Intent(fragment.activity, RecordAudioAct::class.java)
                // Audio recording is handed to RecordAudioAct, started from the picker's fragment
                // under the library's requestCode.
                fragment.startActivityForResult(intent, requestCode)
            }
            .setCameraInterceptListener { fragment, selectMode, requestCode ->
                SimpleCameraX.of().apply {
                    isAutoRotation(true)
                    setCameraMode(selectMode)
                    setVideoFrameRate(25)
                    setVideoBitRate(1024 * 1024 * 3)
                    isDisplayRecordChangeTime(true)
                    isManualFocusCameraPreview(true)
                    isZoomCameraPreview(true)
                    setOutputPathDir(sandboxPath)
                    setCameraMode(selectMode)
                    setImageEngine { context, url, imageView -> GlideUtils.load(imageView, url) }
                    // No camera is started when the fragment has no activity.
                    fragment.activity?.let {
                        start(
                            it,
                            fragment,
                            requestCode
                        )
                    }
                }
            }
            .apply { forResult(this) }
        return this
    }

    fun gallery(): PhotoSelector {
        // Allows one image, shows the camera tile, and adds no extra configuration.
        return gallery(1)
    }

    /**
     * Single-image picker that sends each pick through UCrop with the given options, then
     * compresses the result and copies it into the sandbox. It does not preselect _result, but it
     * does save into it when selectSave is on.
     */
    fun crop(option: UCrop.Options): PhotoSelector {
        (act?.let {
            PictureSelector.create(it)
        } ?: PictureSelector.create(frag))
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setMaxSelectNum(1)
            .isPreviewImage(true)
            .setImageEngine(PictureGlideEngine.createGlideEngine())
            .setCropEngine { fragment, srcUri, outputCameraUri, dataSource, requestCode ->
                val uCrop = UCrop.of(srcUri, outputCameraUri, dataSource)
                // The bitmap overload has Glide decode the image scaled to maxWidth by maxHeight
                // and hands it to UCrop.
                uCrop.setImageEngine(object : UCropImageEngine {
                    override fun loadImage(
                        context: Context,
                        url: Uri,
                        maxWidth: Int,
                        maxHeight: Int,
                        call: UCropImageEngine.OnCallbackListener<Bitmap>?
                    ) {
                        Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
                            .into(object : CustomTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    call?.onCall(resource)
                                }

                                // When Glide clears the target, UCrop is called with null instead
                                // of a bitmap.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    call?.onCall(null)
                                }
                            })
                    }

                    // This overload only displays an image in a view, through GlideUtils.
                    override fun loadImage(context: Context?, url: String, imageView: ImageView) {
                        GlideUtils.load(imageView, url)
                    }
                })
                uCrop.withOptions(option)
                // act is used as the context when set. Otherwise the fragment's context is used,
                // and requireContext needs the fragment to be attached.
                uCrop.start(act ?: fragment.requireContext(), fragment, requestCode)
            }
            .setCompressEngine(CompressFileEngine { context, source, listener ->
                Luban.with(context).load(source)
                    .ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(source: String?, compressFile: File?) {
                            listener?.onCallback(source, compressFile?.absolutePath)
                        }

                        override fun onError(source: String?, e: Throwable?) {
                            listener?.onCallback(source, null)
                        }

                    }).launch()
            })
            .setSandboxFileEngine { context, source, availablePath, call ->
                val transformed = SandboxTransformUtils.copyPathToSandbox(context, source, availablePath)
                call?.onCallback(source, transformed)
            }
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                override fun hasPermissions(fragment: Fragment?, permissionArray: Array<out String>?): Boolean {
                    if (permissionArray == null) return true
                    val context = fragment?.context ?: ActivityUtils.getTopActivity()
                    return PermissionUtil.hasPermissions(context, *permissionArray)
                }

                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?,
                    call: OnRequestPermissionListener?
                ) {
                    val permissions = permissionArray ?: arrayOf()
                    val updatedPermissions = when (fragment) {
                        null -> Permissions.permissionArrays(XXPermissions.with(act!!).interceptor(PermissionInterceptor()).description(PermissionDescription(_showPermissionDialog, _permissionMsg)), *permissions)
                        else -> Permissions.permissionArrays(XXPermissions.with(fragment).interceptor(PermissionInterceptor()).description(PermissionDescription(_showPermissionDialog, _permissionMsg)), *permissions)
                    }
                    updatedPermissions.request { granted, denied ->
                        if (null != call) {
                            call.onCall(permissionArray, denied.isEmpty())
                        }
                    }
                }

            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {

                }

                // Same handling as forResult: a null result skips the listener, and saving may
                // store that null.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (_isSaveResult) {
                        _result = result
                    }
                    if (null != result) {
                        _mediasListener?.invoke(result)
                    }
                }
            })

        return this
    }

    fun crop(
        aspectW: Float,
        aspectH: Float,
        sizeW: Int,
        sizeH: Int
    ): PhotoSelector {
        // For example, crop(1f, 1f, 500, 500) passes 1f, 1f to withAspectRatio and 500, 500 to
        // withMaxResultSize in buildOptions.
        return crop(buildOptions(aspectW, aspectH, sizeW, sizeH))
    }

    /**
     * Asks for the PermissionLists.getCameraPermission() permission first, then opens the picker inside the
     * callback. The picker opens whatever the two callback values are.
     */
    fun camera(chooseMode: Int? = 0): PhotoSelector {
        (act?.let {
            // With the Fragment constructor act is null and frag is set, so frag!! holds.
            Permissions.get(it)
        } ?: Permissions.get(frag!!)).permission(PermissionLists.getCameraPermission())
            .request { _, _ ->
                createSelector().openCamera(chooseMode ?: SelectMimeType.ofAll())
                    .setCameraInterceptListener { fragment, selectMode, requestCode ->
                        SimpleCameraX.of().apply {
                            isAutoRotation(true)
                            setCameraMode(selectMode)
                            setVideoFrameRate(25)
                            setVideoBitRate(1024 * 1024 * 3)
                            isDisplayRecordChangeTime(true)
                            isManualFocusCameraPreview(true)
                            isZoomCameraPreview(true)
                            setOutputPathDir(sandboxPath)
                            setCameraMode(selectMode)
                            setImageEngine { context, url, imageView -> GlideUtils.load(imageView, url) }
                            fragment.activity?.let { start(it, fragment, requestCode) }
                        }
                    }
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onCancel() {

                        }

                        override fun onResult(result: ArrayList<LocalMedia>) {
                            if (_isSaveResult) {
                                _result = result
                            }
                            // An empty capture skips the listener, though saving still replaces
                            // _result.
                            if (result.isNotEmpty()) {
                                _mediasListener?.invoke(result)
                            }
                        }
                    })
            }
        // Returns before the permission answer. The camera opens later, from inside the request
        // callback.
        return this
    }
}
