/*
 * Wraps Android runtime permission requests around two libraries. get attaches an interceptor and
 * description to an XXPermissions builder, permissionArrays and permissions add permissions to it,
 * and req runs the request and fans the outcome out to granted, denied and all-granted callbacks.
 * The deprecated permission function instead drives PermissionUtils: it rewrites media permissions
 * for older Android, can show a rationale or explain popup that cannot be dismissed, and forwards
 * the four-part result to the caller. deniedAlert builds the message text that the rationale popup
 * shows.
 */
package com.weltetra.core

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import com.weltetra.core.permission.PermissionDescription
import com.weltetra.core.permission.PermissionInterceptor
import com.weltetra.core.ui.popup.Alert
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.lxj.xpopup.XPopup

object Permissions {
    /**
     * Builds a media and storage request on the top activity and hands the result to ignoreLists,
     * whose body is empty, so the outcome is discarded.
     */
    private fun permissionTest() {
        XXPermissions.with(ActivityUtils.getTopActivity())
            .permission(PermissionLists.getReadMediaImagesPermission())
            .permission(PermissionLists.getReadMediaVideoPermission())
            .permission(PermissionLists.getReadMediaAudioPermission())
            .permission(PermissionLists.getReadMediaVisualUserSelectedPermission())
            .permission(PermissionLists.getWriteExternalStoragePermission())
            .interceptor(PermissionInterceptor())
            .description(PermissionDescription())
            .request(::ignoreLists)
    }

    private fun ignoreLists(granted: List<IPermission>, denied: List<IPermission>) {

    }

    /**
     * Empty default for the grantedList parameter of req, so callers that only need the
     * all-granted signal can leave it out.
     */
    private fun ignoreGranted(granted: List<IPermission>) {

    }

    private fun ignoreDenied(denied: List<IPermission>) {

    }

    /**
     * Starts the request on this builder and routes both result lists through dispatchResults, so
     * the list callbacks run first and allGranted runs last.
     */
    fun XXPermissions.req(
        grantedList: (List<IPermission>) -> Unit = ::ignoreGranted,
        deniedList: (List<IPermission>) -> Unit = ::ignoreDenied,
        allGranted: () -> Unit
    ) {
        this.request { granted, denied ->
            dispatchResults(grantedList, deniedList, allGranted, granted, denied)
        }
    }


    // Plain forms of req and permissionArrays, for callers that pass the builder as an argument.
    @JvmName("reqOf")
    fun req(permissions: XXPermissions, allGranted: () -> Unit) = permissions.req(allGranted = allGranted)

    /**
     * Copies the vararg strings into an Array<String?> so the extension form can be reused, and
     * returns the same builder it was given.
     */
    @JvmName("permissionArraysOf")
    fun permissionArrays(permissions: XXPermissions, vararg arrays: String): XXPermissions =
        permissions.permissionArrays(arrayOf(*arrays))

    /**
     * Each call creates a new interceptor and description, so builders never share these objects;
     * the Fragment overload does the same.
     */
    fun get(context: Context): XXPermissions = XXPermissions.with(context).interceptor(PermissionInterceptor()).description(PermissionDescription())

    fun get(frag:Fragment): XXPermissions = XXPermissions.with(frag).interceptor(PermissionInterceptor()).description(PermissionDescription())

    @Deprecated("")
    fun permission(
        alert: Boolean = false,
        explain: String? = null,
        callback: (Boolean, List<String>, List<String>, List<String>) -> Unit,
        vararg permissions: String
    ) {
        // 存储权限
        var utils: PermissionUtils
        // The READ_MEDIA_* permissions only exist from API 33, so on older devices they are
        // replaced by the PermissionUtils "STORAGE" group; for example [CAMERA, READ_MEDIA_IMAGES,
        // READ_MEDIA_VIDEO] on API 30 becomes [CAMERA, STORAGE].
        if (Build.VERSION.SDK_INT < 33 && (permissions.contains(Manifest.permission.READ_MEDIA_IMAGES)
                    || permissions.contains(Manifest.permission.READ_MEDIA_VIDEO)
                    || permissions.contains(Manifest.permission.READ_MEDIA_AUDIO))
        ) {
            val list = mutableListOf<String>()
            permissions.forEach {
                if (it == Manifest.permission.READ_MEDIA_IMAGES
                            || it == Manifest.permission.READ_MEDIA_VIDEO
                            || it == Manifest.permission.READ_MEDIA_AUDIO
                ) {
                    // Adds only one STORAGE entry however many media permissions appear, and keeps
                    // the position of the first one.
                    if (!list.contains("STORAGE")) list.add("STORAGE")
                } else {
                    list.add(it)
                }
            }
            utils = PermissionUtils.permission(*list.toTypedArray())
        } else {
            utils = PermissionUtils.permission(*permissions)
        }
        // The rationale popup receives the caller's original permissions rather than the rewritten
        // list, so deniedAlert sees READ_MEDIA_* names and not the "STORAGE" group.
        if (alert) {
            utils.rationale { activity, shouldRequest ->
                showRationaleDialog(permissions, activity, shouldRequest)
            }
        }
        // StringUtils.isEmpty treats null as empty, so the explain popup is registered only for
        // real text.
        if (!StringUtils.isEmpty(explain)) {
            utils.explain { activity, values, shouldRequest ->
                showExplainDialog(explain, callback, activity, values, shouldRequest)
            }
        }
        // The callback is registered after the optional listeners, and request is started last,
        // once every listener is attached.
        utils.callback { isAllGranted, granted, deniedForever, denied ->
            notifyCallback(callback, isAllGranted, granted, deniedForever, denied)
        }
            .request()
    }

    private fun notifyCallback(
        callback: (Boolean, List<String>, List<String>, List<String>) -> Unit,
        isAllGranted: Boolean,
        granted: List<String>,
        deniedForever: List<String>,
        denied: List<String>
    ) {
        callback(
            isAllGranted,
            granted,
            deniedForever,
            denied
        )
    }

    private fun showRationaleDialog(
        permissions: Array<out String>,
        activity: UtilsTransActivity,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
    ) {
        // Back press, outside touch and drag are all disabled, so the request stays pending until
        // the user taps a button.
        Alert.show(ActivityUtils.getTopActivity(),
            "权限提示",
            deniedAlert(*permissions)+",为了功能正常使用是否重新获取？",
            { builder: XPopup.Builder ->
                builder.dismissOnBackPressed(false)
                builder.dismissOnTouchOutside(false)
                builder.enableDrag(false)
            }) { position ->
                when(position) {
                    // Position 0 ends the request, which reports the failure through the
                    // callback. Any other position re-requests.
                    0-> {
                        shouldRequest.again(false)
                    }
                    else-> {
                        shouldRequest.again(true)
                    }
                }
            }
    }

    /**
     * Maps manifest strings to library permission objects and skips null entries. Strings that no
     * branch matches add nothing. Either legacy storage permission expands once into images, video
     * and user-selected media; for example [READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA]
     * adds images, video, user-selected and camera.
     */
    fun XXPermissions.permissionArrays(arrays: Array<String?>): XXPermissions {
        // 存储相关权限只添加一次
        var storageAdded = false
        arrays.forEach {
            if (it == null) return@forEach
            when (it) {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    if (!storageAdded) {
                        this.permission(PermissionLists.getReadMediaImagesPermission())
                        this.permission(PermissionLists.getReadMediaVideoPermission())
                        this.permission(PermissionLists.getReadMediaVisualUserSelectedPermission())
                        storageAdded = true
                    }
                }

                Manifest.permission.READ_MEDIA_IMAGES -> {
                    this.permission(PermissionLists.getReadMediaImagesPermission())
                }

                Manifest.permission.READ_MEDIA_VIDEO -> {
                    this.permission(PermissionLists.getReadMediaVideoPermission())
                }

                Manifest.permission.CAMERA -> {
                    this.permission(PermissionLists.getCameraPermission())
                }

                Manifest.permission.READ_MEDIA_AUDIO -> {
                    this.permission(PermissionLists.getReadMediaAudioPermission())
                }

                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> {
                    this.permission(PermissionLists.getReadMediaVisualUserSelectedPermission())
                }
            }
        }
        return this
    }

    /**
     * Adds the given permissions to the builder in order and returns the same builder so calls can
     * be chained.
     */
    fun XXPermissions.permissions(vararg permissions: IPermission): XXPermissions {
        permissions.forEach {
            this.permission(it)
        }
        return this
    }

    /**
     * Starts from a fixed prefix, appends one label per recognised permission with a separator
     * after every entry except the last, and ends with a suffix. For example, [CAMERA,
     * RECORD_AUDIO] gives prefix + 相机、麦克风 + 权限.
     */
    private fun deniedAlert(vararg permissions: String): String {
        var pmsg ="您已拒绝"
        permissions.forEachIndexed { index, permission ->
            when (permission) {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                "LOCATION"->{ pmsg += "位置信息" }
                Manifest.permission.BODY_SENSORS ,"SENSORS" ->{ pmsg += "传感器" }
                "STORAGE"->{ pmsg += "存储" }
                "SMS"->{ pmsg += "短信" }
                "PHONE"->{ pmsg += "本机电话信息" }

                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO ->{
                    // Skipping here also skips the separator below. For [READ_MEDIA_IMAGES,
                    // READ_MEDIA_VIDEO], the first entry appends 媒体存储 and a separator, the second
                    // appends nothing, and trimEnd then removes the trailing separator.
                    if(pmsg.contains("媒体存储")){
                        // 已包含时不再追加，也不加分隔符
                        return@forEachIndexed
                    } else {
                        pmsg += "媒体存储"
                    }
                }

                "CONTACTS" -> {
                    pmsg += "通讯录"
                }

                Manifest.permission.CAMERA, "CAMERA" -> {
                    pmsg += "相机"
                }

                "CALENDAR"->{
                    pmsg += "日历"
                }
                "MICROPHONE",Manifest.permission.RECORD_AUDIO->{
                    pmsg += "麦克风"
                }
                else -> {

                }
            }
            // Uses the position in the input list, so an entry that adds no label still gets a
            // separator.
            if(index < permissions.size-1) pmsg += "、"
        }
        // Removes the separators left at the end when the last entries added no label, then
        // appends the suffix.
        pmsg = pmsg.trimEnd('、') + "权限"
        return pmsg
    }

    private fun showExplainDialog(
        explain: String?,
        callback: (Boolean, List<String>, List<String>, List<String>) -> Unit,
        activity: UtilsTransActivity,
        values: List<String>,
        shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest
    ) {
        // This popup is only registered when explain is non-empty, so the fallback to an empty
        // string does not appear in practice.
        Alert.show(ActivityUtils.getTopActivity(),
            "权限提示",
            explain ?: "",
            { builder: XPopup.Builder ->
                builder.dismissOnBackPressed(false)
                builder.dismissOnTouchOutside(false)
                builder.enableDrag(false)
            }) { position ->
                when(position) {
                    // Declining cancels the start and also calls the caller's callback directly
                    // with false and three empty lists, because no system result will follow.
                    0-> {
                        shouldRequest.start(false)
                        callback.invoke(false, emptyList(), emptyList(), emptyList())
                    }
                    else-> {
                        shouldRequest.start(true)
                    }
                }
            }
    }

    /**
     * Reports the granted list first and the denied list second, and calls allGranted only when
     * nothing was denied; an empty request therefore counts as all granted.
     */
    private fun dispatchResults(
        grantedList: (List<IPermission>) -> Unit,
        deniedList: (List<IPermission>) -> Unit,
        allGranted: () -> Unit,
        granted: List<IPermission>,
        denied: List<IPermission>
    ) {
        grantedList.invoke(granted)
        deniedList.invoke(denied)
        if (denied.isEmpty()) allGranted.invoke()
    }
}
