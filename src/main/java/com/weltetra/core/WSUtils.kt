/*
 * Collects app-wide helpers in one singleton object: keyboard and system-bar inset handling,
 * byte-size formatting, sharing text or files, and launching market, folder and file screens.
 * Agreement links flow from toWeb through getAppUrlType to getAppUrl. getAppUrl asks NetworkClient
 * for a reply, reads its url field, retries once without cache, and finally builds a URL from
 * NetConfig. The matching opener lambda then shows the result in AgentwebAct. The inset helpers
 * install a listener on the view they are given, replacing any listener of the same kind set there
 * before. The only public mutable state is crashIntent.
 */
package com.weltetra.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.weltetra.core.ui.AgentwebAct
import com.weltetra.network.JUtils
import com.weltetra.network.NetConfig
import com.weltetra.network.NetworkClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.hjq.toast.Toaster
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.math.BigDecimal
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * As a Kotlin object it needs no setup, so any caller holding a Context or View can use these
 * members directly.
 */
object WSUtils {

    /**
     * The four forward helpers hand the URL to the caller's block unchanged. getAppUrlType picks
     * one per agreement type, so delivery for each type can be changed on its own.
     */
    private fun forwardSdkUrl(block: (String) -> Unit, url: String) {
        block(url)
    }

    private fun forwardUserUrl(block: (String) -> Unit, url: String) {
        block(url)
    }

    private fun forwardMemberUrl(block: (String) -> Unit, url: String) {
        block(url)
    }

    private fun forwardPrivacyUrl(block: (String) -> Unit, url: String) {
        block(url)
    }

    /**
     * The global layout listener is not removed here, so padding is recomputed on every layout
     * pass of the view tree. Calling this twice on one view registers two listeners.
     */
    fun View.softInputChangedPadding(
        balance: Int,
        block: (imeHeight: Int) -> Unit = {},
    ) {
        viewTreeObserver.addOnGlobalLayoutListener {
            adjustPaddingForKeyboard(this, balance, block)
        }
    }

    /**
     * Keyboard height is the view's height minus the height of the window's visible frame. For a
     * 2000 px view with a visible frame from 0 to 1200, the height is 800, above the 300 px
     * threshold, so the bottom padding becomes 800 minus balance. The block always receives the
     * raw height, even when the padding is reset to 0.
     */
    private fun adjustPaddingForKeyboard(
        panelView: View,
        balance: Int,
        block: (imeHeight: Int) -> Unit,
    ) {
        val visibleRect = Rect()
        panelView.getWindowVisibleDisplayFrame(visibleRect)
        val screenHeight = panelView.height
        val keyboardHeight = screenHeight - (visibleRect.bottom - visibleRect.top)

        // 当键盘高度超过屏幕的15%时认为键盘已弹出
        val threshold = screenHeight * 0.15

        if (keyboardHeight > threshold) {
            // balance is subtracted so that space the caller already accounts for below the panel
            // is not padded twice.
            panelView.setPadding(0, 0, 0, keyboardHeight - balance)
        } else {
            panelView.setPadding(0, 0, 0, 0)
        }
        block(keyboardHeight)
    }

    /**
     * Divides by 1024 step by step and returns at the first unit whose value is below 1. Values
     * are rounded half-up to two decimals: 1536.0 gives "1.50KB". Bytes skip rounding, so 500.0
     * gives "500.0Byte". Sizes of 1024 TB or more are still shown in TB.
     */
    fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return size.toString() + "Byte"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // Building the BigDecimal from toString() uses the double's shortest decimal form, so
            // the rounding matches the number as it prints.
            val result1 = BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            return result1.toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            return result2.toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            return result3.toPlainString() + "GB"
        }
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

    /**
     * The authority is the package name plus ".fileprovider" and must match a FileProvider in the
     * manifest. getUriForFile throws IllegalArgumentException when the authority is unknown or the
     * file lies outside the provider's configured paths.
     */
    fun getFileUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context, context.packageName + ".fileprovider", file
        )
    }

    /**
     * A null URL raises IllegalStateException through error(), with the page title in the message.
     * openThirdPartySdkList shows a toast instead.
     */
    private fun openAgreement(str: String, url: String?) {
        if (url != null) {
            AgentwebAct.start(str, url)
        } else {
            error("${str}未获取到~")
        }
    }


    /**
     * Nullable Intent factory that nothing in this object reads, so any reader must handle the
     * null default.
     */
    var crashIntent: (() -> Intent)? = null


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the chooser target. When
     * packageName is given, only that app is targeted. resolveActivity then returns null if that
     * app is missing or can't take text, so the failure toast shows instead of an
     * ActivityNotFoundException.
     */
    fun share(context: Context, title: String, desc: String, packageName: String? = null) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, desc)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(Intent.CATEGORY_DEFAULT)
            if (packageName != null) {
                `package` = packageName
            }
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            ToastUtils.showShort("分享失败")
        }
    }

    /**
     * The file goes out as a FileProvider URI with a MIME type guessed from its name. getFileUri
     * throws before any intent is built if the file is outside the provider's paths.
     */
    fun share(context: Context, file: File, packageName: String? = null) {
        val uri = getFileUri(context, file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            type = getMimeType(FileUtils.getFileName(file))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(Intent.CATEGORY_DEFAULT)
            if (packageName != null) {
                `package` = packageName
            }
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            ToastUtils.showShort("分享失败")
        }
    }


    /**
     * Types 1, 2 and 3 map to the user, privacy and member agreement cache keys. Every other
     * value, including 0 and negatives, is treated as the third-party SDK list under "sdk_url".
     * The raw type is also sent with the request and used in the fallback URL.
     */
    fun getAppUrlType(type: Int, block: (String) -> Unit) {
        when (type) {
            1 -> getAppUrl(cacheKey = "user_agreement", type = type) { url -> forwardUserUrl(block, url) }
            2 -> getAppUrl(cacheKey = "privacy_agreement", type = type) { url -> forwardPrivacyUrl(block, url) }
            3 -> getAppUrl(cacheKey = "member_agreement", type = type) { url -> forwardMemberUrl(block, url) }
            else -> {
                //第三方sdk信息
                getAppUrl(cacheKey = "sdk_url", type = type) { url -> forwardSdkUrl(block, url) }
            }
        }
    }


    // 获取失败时先不使用缓存重新请求一次，仍失败则使用默认地址
    fun getAppUrl(
        useCache: Boolean = true,
        cacheKey: String,
        type: Int,
        block: (String) -> Unit,
    ) {
        // serviceTips(type) is the request, and parseUrlFromJson is passed as the converter for
        // the raw reply string. The trailing lambda receives the converted url.
        NetworkClient.cacheReq<String>(
            NetworkClient.api().serviceTips(type),
            cacheKey,
            String::class.java,
            useCache,
            {
                parseUrlFromJson(it)
            }
        ) { url, _ ->
            if (url != null && !StringUtils.isEmpty(url) && url != "null") {
                block(url)
            } else {
                if (useCache) {
                    // The retry passes useCache = false, and that call goes to the fallback branch
                    // on failure, so recursion stops after one retry.
                    getAppUrl(false, cacheKey, type, block)
                } else {
                    // The fallback is NetConfig's url(), then "tempweb/view/", the appId() and the
                    // type. For example, base "B/", app id 7 and type 2 give "B/tempweb/view/7/2".
                    // If NetConfig.instance is null, the template inserts the text "null" for both
                    // parts.
                    block("${NetConfig.instance?.url()}tempweb/view/${NetConfig.instance?.appId()}/${type}")
                }
            }
        }
    }


    /**
     * Each branch hands getAppUrlType the opener lambda for the same type, so any type other than
     * 1, 2 or 3 opens the SDK list page. The opener properties declared below are initialized with
     * the object, before any call can reach here.
     */
    @Suppress("UNUSED_EXPRESSION")
    fun toWeb(type: Int) {
        when (type) {
            //隐私
            2 -> {
                getAppUrlType(type, openPrivacyAgreement)
            }
            //用户
            1 -> {
                getAppUrlType(type, openUserAgreement)
            }
            //会员
            3 -> {
                getAppUrlType(type, openMemberAgreement)
            }
            //第三方sdk信息
            else -> {
                getAppUrlType(type, openThirdPartySdkList)
            }
        }
    }


    /**
     * Bottom padding is set to the system window bottom inset, and the other three sides are reset
     * to 0. Consuming the system window insets keeps child views from receiving them again.
     */
    private fun applyBottomInsets(view: View, insets: WindowInsets): WindowInsets {
        val systemNavigationBarsInset = insets.systemWindowInsetBottom
        view.setPadding(0, 0, 0, systemNavigationBarsInset)
        return insets.consumeSystemWindowInsets()
    }


    /**
     * 获取Application的签名信息，部分字符以*隐藏
     */
    fun appSignature(context: Context): String? {
        // signingInfo exists only from API 28, so older versions read the deprecated signatures
        // array instead.
        val appSignature = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getAppSignature(context)
        } else {
            getAppSignatureLegacy(context)
        }
        return appSignature?.let {
            // A 40-character SHA-1 hex keeps characters 0–9, stars 10–14, keeps 15–24, stars 25–29
            // and keeps 30–39. The length stays 40. Strings of 25 characters or fewer are returned
            // unmasked.
            if (it.length > 25) {
                it.substring(0, 10) + "*".repeat(5) + it.substring(15, 25) + "*".repeat(5) + it.substring(30)
            } else {
                it
            }
        }
    }


    /**
     * 获取Application的签名信息（Android 9.0+）
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun getAppSignature(context: Context): String? {
        // Any exception, such as NameNotFoundException or indexing an empty signer array, is
        // printed and turned into null.
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )

            // Android 9.0+ 新API
            val signatures = packageInfo.signingInfo?.apkContentsSigners ?: return null
            // Only the first of the APK content signers is hashed.
            if (signatures[0] == null) return null

            // 转换为SHA-1格式
            val md = MessageDigest.getInstance("SHA1")
            // The SHA-1 digest is 20 bytes, so bytesToHex yields 40 uppercase characters.
            val digest = md.digest(signatures[0].toByteArray() ?: return null)
            bytesToHex(digest)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 兼容Android 8.1及以下的旧API
     */
    @Suppress("DEPRECATION")
    private fun getAppSignatureLegacy(context: Context): String? {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )

            // A null or empty signatures array gives null before any hashing.
            val signatures = packageInfo.signatures ?: return null
            if (signatures.isEmpty()) return null

            val md = MessageDigest.getInstance("SHA1")
            val digest = md.digest(signatures[0].toByteArray())
            bytesToHex(digest)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 字节数组转16进制字符串
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val hexArray = charArrayOf(
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F'
        )
        val hexChars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking with 0xFF maps a signed byte into 0–255, so -1 becomes 255 ("FF") instead of
            // producing a negative index.
            val v = bytes[i].toInt() and 0xFF
            // ushr 4 selects the high nibble for the first character and "and 0x0F" the low nibble
            // for the second: 0x3A gives "3" then "A".
            hexChars[i * 2] = hexArray[v ushr 4]
            hexChars[i * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }


    // 系统级导航栏适配（适用于独立布局）
    fun applyNavigationBarInsets(view: View) {
        // The padding is captured once at registration, so each insets dispatch adds the bar
        // height to the original value rather than stacking. An initial 16 with a 48 px bar gives
        // 64 every time.
        val initialPaddingBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view)
        { v, insets ->
            padForNavigationBar(
                initialPaddingBottom,
                v,
                insets
            )
        }
    }

    /**
     * The insets are returned unchanged, so they still propagate to child views.
     */
    private fun padForNavigationBar(
        initialPaddingBottom: Int,
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // systemBars covers the status and navigation bars, but only the bottom edge is used.
        // Left, top and right padding keep their current values.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // 添加系统导航栏高度到底部padding
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            initialPaddingBottom + systemBars.bottom
        )
        // 返回insets表示已处理完毕
        return insets
    }

    // 上层获取底部高度
    fun navigationBarInsetsHeight(
        view: View,
        block: (bottomInset: Int) -> Unit,
    ) {
        // Replaces any compat insets listener on the view and applies no padding itself. The block
        // runs on every dispatch, so it may receive the same value repeatedly.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            reportNavigationBarHeight(block, v, insets)
        }
    }

    private fun reportNavigationBarHeight(
        block: (bottomInset: Int) -> Unit,
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // 添加系统导航栏高度到底部回调
        block(systemBars.bottom)
        // 返回insets表示已处理完毕
        return insets
    }

    /**
     * 底部系统导航栏适配
     * @param activity 目标Activity
     *
     */
    fun applyNavigationBarPadding(activity: Activity) {
        // On API 35 and newer, the content view keeps its own bottom padding plus the system bar
        // height, and the insets pass through. Older versions use the framework listener in
        // applyBottomInsets, which overwrites all padding and consumes the insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 获取根视图
            val root = activity.window.decorView.findViewById<View>(android.R.id.content)
            root?.apply { applyNavigationBarInsets(this) }
        } else {
            // If no content view is found, the safe call skips registering the listener.
            val root = activity.window.decorView.findViewById<View>(android.R.id.content)
            root?.apply {
                setOnApplyWindowInsetsListener { v, insets -> applyBottomInsets(v, insets) }
            }
        }
    }

    /**
     * The default view is the top Activity's content view, evaluated at each call. With no view,
     * the function returns without calling block. The work is posted to the view's message queue,
     * so the visible rect is read after the current message finishes.
     */
    fun keyboardHeight(
        view: View? = ActivityUtils.getTopActivity()?.findViewById(android.R.id.content),
        block: (Boolean, Int) -> Unit,
    ) {
        view ?: return
        val visibleRect = Rect()
        // Holds the last measured bottom edge for the callbacks; 0 means not yet measured.
        val ref = Ref.IntRef().apply { element = 0 }
        view.post {
            detectKeyboardHeight(view, visibleRect, ref, block)
        }
    }

    /**
     * Stores the view's current global bottom in bottomRef, then picks a detector. On API 30+ with
     * a windowInsetsController, a KeyboardHeightCallback is set as the insets animation callback
     * with the ref, view, rect and block. Otherwise the compat insets listener is used.
     */
    private fun detectKeyboardHeight(
        view: View,
        visibleRect: Rect,
        bottomRef: Ref.IntRef,
        block: (Boolean, Int) -> Unit,
    ) {
        var lastBottom: Int = bottomRef.element
        view.getGlobalVisibleRect(visibleRect)
        lastBottom = visibleRect.bottom
        bottomRef.element = lastBottom

        // 获取当前Android版本支持的键盘检测API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = view.windowInsetsController
            if (insetsController != null) {
                view.setWindowInsetsAnimationCallback(KeyboardHeightCallback(
                    bottomRef, view, visibleRect, block
                ))
            } else {
                setupLegacyKeyboardListener(view, bottomRef.element, visibleRect, block)
            }
        } else {
            setupLegacyKeyboardListener(view, lastBottom, visibleRect, block)
        }
    }

    /**
     * bottom is the baseline measured when the listener is set. It is captured by value, so every
     * later dispatch compares against this same baseline.
     */
    private fun setupLegacyKeyboardListener(
        view: View,
        bottom: Int,
        visibleRect: Rect,
        block: (Boolean, Int) -> Unit,
    ) {
        var lastBottom = bottom
        val bottomRef = Ref.IntRef().apply { element = lastBottom }
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            onKeyboardInsetsApplied(
                bottomRef,
                visibleRect,
                lastBottom,
                block,
                v,
                insets
            )
        }
    }

    /**
     * The keyboard counts as visible when the view's current global bottom differs from the
     * baseline. Its height is the IME bottom inset minus the system bar bottom inset: 900 and 48
     * give 852. An IME inset smaller than the bar inset, as with a hidden keyboard, gives 0.
     */
    private fun onKeyboardInsetsApplied(
        bottomRef: Ref.IntRef,
        visibleRect: Rect,
        bottom: Int,
        block: (Boolean, Int) -> Unit,
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The ref is filled only while it still holds 0; a nonzero value is left as it is.
        if (bottomRef.element == 0) {
            // 从实际设备获取屏幕高度，排除系统栏
            bottomRef.element = ScreenUtils.getAppScreenHeight() - systemWindowInsets.bottom
        }

        val keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        view.getGlobalVisibleRect(visibleRect)

        val keyboardVisible = visibleRect.bottom != bottom
        val imeHeight = if (keyboardInsets.bottom >= systemWindowInsets.bottom) {
            keyboardInsets.bottom - systemWindowInsets.bottom
        } else 0
        block(keyboardVisible, imeHeight)

        // Forwarding to the view's own inset handling keeps its default behaviour, such as
        // fitsSystemWindows padding, after the callback has run.
        return ViewCompat.onApplyWindowInsets(view, insets)
    }


    /**
     * Emits 0, 1, 2 … once a second, starting immediately. take(count + 1) therefore gives count +
     * 1 ticks over count seconds: count 60 yields ticks 0 to 60. IntervalObserver receives the
     * ticks on the main thread. Disposing the returned Disposable stops them early.
     */
    fun interval(count: Long , codeListener: (isFinish: Boolean, count: Long)->Unit): Disposable{
        return Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(count + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IntervalObserver(codeListener, count))
    }


    /**
     * Tries a market details URI for this package first. If nothing handles it, the same intent is
     * pointed at a web page for the package, and if that has no handler either, nothing happens.
     */
    fun openMarket() {
        val packageName = Utils.getApp().packageName
        val uri = "market://details?id=$packageName".toUri()
        // 打开应用商店
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(Utils.getApp().packageManager) != null) {
            ActivityUtils.startActivity(intent)
        } else {
            intent.data = ("https://android.myapp.com/myapp/detail.htm?apkName=$packageName").toUri()
            if (intent.resolveActivity(Utils.getApp().packageManager) != null) {
                ActivityUtils.startActivity(intent)
            }
        }
    }

    /**
     * The app id comes from NetConfig and is used for both creation and registration. The install
     * check only shows a toast, and the api is returned either way.
     */
    fun createWXApi(context: Context): IWXAPI {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, NetConfig.instance?.weChatId(), true)
        api.registerApp(NetConfig.instance?.weChatId())
        if (!api.isWXAppInstalled) {
            // 未安装微信
            ToastUtils.showShort("未检测到微信应用，请安装微信后再试~")
        }
        return api
    }

    /**
     * Empty data returns null before encrypting. Otherwise the UTF-8 bytes of data and key go
     * through AES/ECB/PKCS5Padding with no IV. A non-null result is Base64-encoded; a null one
     * stays null.
     */
    fun encryptAES(key: String, data: String): String? {
        if (StringUtils.isEmpty(data)) {
            return null
        }
        return EncryptUtils.encryptAES(data.toByteArray(), key.toByteArray(), "AES/ECB/PKCS5Padding", null)
            ?.let { bytes -> EncodeUtils.base64Encode2String(bytes) }
    }

    private fun getMimeType(fileName: String): String {
        return when {
            fileName.endsWith(".pdf") -> "application/pdf"
            fileName.endsWith(".doc") || fileName.endsWith(".docx") -> "application/msword"
            fileName.endsWith(".xls") || fileName.endsWith(".xlsx") -> "application/vnd.ms-excel"
            fileName.endsWith(".ppt") || fileName.endsWith(".pptx") -> "application/vnd.ms-powerpoint"
            fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") -> "image/jpeg"
            fileName.endsWith(".png") -> "image/png"
            else -> "*/*"
        }
    }


    /**
     * Turns a path into a primary-volume external-storage documents URI, escaping slashes as
     * "%2f". "/storage/emulated/0/Download/x" becomes "primary:Download%2fx". Other paths keep
     * their leading slash as "%2f". The URI is passed as the initial location of a GET_CONTENT
     * picker for any type.
     */
    fun openFolder(absolutePath: String) {
        val uri = "content://com.android.externalstorage.documents/document/primary:${
            if (absolutePath.startsWith("/storage/emulated/0")) {
                absolutePath.substring(19).trimStart('/').replace("/", "%2f")
            } else {
                absolutePath.replace("/", "%2f")
            }
        }".toUri()

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            putExtra("android.provider.extra.INITIAL_URI", uri)
        }
        ActivityUtils.startActivity(intent)
    }

    /**
     * Opens the file through its FileProvider URI with read permission granted. If no activity
     * resolves, or any step throws (for example an unknown authority or a path outside the
     * provider's paths), it opens the public Downloads folder instead. A missing file only shows a
     * toast.
     */
    fun openFile(path: String) {
        try {
            val file = File(path)
            if (file.exists()) {
                val uri = FileProvider.getUriForFile(
                    Utils.getApp(),
                    "${com.blankj.utilcode.util.AppUtils.getAppInfo()?.packageName}.fileprovider",
                    file
                )
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    // The MIME type comes from the content resolver for this URI, not from
                    // getMimeType.
                    setDataAndType(uri, Utils.getApp().contentResolver.getType(uri))
                }
                if (intent.resolveActivityInfo(Utils.getApp().packageManager, 0) != null) {
                    ActivityUtils.startActivity(intent)
                } else {
                    val downloadPath: String =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .absolutePath
                    openFolder(downloadPath)
                }
            } else {
                Toaster.show("文件不存在~")
            }
        } catch (e: Exception) {
            val downloadPath: String =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .absolutePath
            openFolder(downloadPath)
        }
    }

    /**
     * JSONObject throws JSONException when the body isn't a JSON object. The url field is then
     * read through JUtils.getJStr.
     */
    private fun parseUrlFromJson(json: String): String {
        val response = JSONObject(json)
        return JUtils.getJStr(response, "url")
    }

    /**
     * Unlike the agreement openers, this one answers a null URL with a toast instead of throwing.
     * Calls that come through getAppUrl always pass a non-null String.
     */
    private val openThirdPartySdkList: (String?) -> Unit = { url ->
        if (url != null) {
            AgentwebAct.start("第三方SDK收集个人信息列表", url)
        } else {
            Toaster.show("链接未获取到~")
        }
    }

    /**
     * The three agreement openers differ only in the page title they pass to openAgreement.
     */
    private val openMemberAgreement: (String?) -> Unit = {
        openAgreement("会员服务协议", it)
    }

    private val openUserAgreement: (String?) -> Unit = {
        openAgreement("用户协议", it)
    }

    private val openPrivacyAgreement: (String?) -> Unit = {
        openAgreement("隐私协议", it)
    }

}
