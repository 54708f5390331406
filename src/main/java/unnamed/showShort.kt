package unnamed

import com.blankj.utilcode.util.ToastUtils

/** A short toast; ToastUtils posts it to the main thread, so IO coroutines may call it. */
fun showShort(msg: String) {
    ToastUtils.showShort(msg)
}
