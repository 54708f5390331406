/*
 * Shows the user's profile header and a grid of their generated works, with an edit mode that
 * picks works for bulk deletion. Each emission of userData redraws the header for the current
 * login state and then reloads the works list through loadData. The selected set is shared by the
 * adapter's row binder, the per-row check, the select-all button and the delete button. isEdit is
 * flipped only by the edit button and read by the binder to show or hide each row's check icon.
 */
package com.android.panshiaipicture.ui.fragment

import android.annotation.SuppressLint
import androidx.collection.ArraySet
import androidx.lifecycle.lifecycleScope
import com.android.panshiaipicture.Config
import com.android.panshiaipicture.NetWork.Api
import com.android.panshiaipicture.NetWork.Date.UserInfoManager
import com.android.panshiaipicture.R
import com.android.panshiaipicture.Utils.ToastUtils
import com.android.panshiaipicture.databinding.FragmentMineBinding
import com.android.panshiaipicture.databinding.ItemTaskResultBinding
import com.android.panshiaipicture.model.History
import com.android.panshiaipicture.ui.Activity.AboutMeActivity
import com.android.panshiaipicture.ui.Activity.ApplyVipActivity
import com.android.panshiaipicture.ui.Activity.LogOffActivity
import com.android.panshiaipicture.ui.Nav
import com.weltetra.core.GlideUtils.load
import com.weltetra.core.Router
import com.weltetra.core.WSClient
import com.weltetra.core.attach
import com.weltetra.core.dp
import com.weltetra.core.empty
import com.weltetra.core.gone
import com.weltetra.core.phoneName
import com.weltetra.core.task.SpecialTaskUtils
import com.weltetra.core.tip
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.userData
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.network.JUtils
import com.weltetra.network.MMKVUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.coorchice.library.SuperTextView
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

@Router(event = "我的页面", path = "")
class MineFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Filled from the user's mobile in setUserInfo and read only there to choose what the header
     * name shows.
     */
    private var phone: String? = null
    /**
     * Drawn only when rows are rebound, so every change is followed by a full range refresh of the
     * adapter.
     */
    private var isEdit: Boolean = false
    private val TAG = "我的页面"
    /**
     * Holds the works picked for deletion. It is cleared only when select-all refills it and after
     * a successful delete.
     */
    private val selected by lazy {
        ArraySet<History>()
    }
    override fun initData() {
        addShowListener(object : BaseFragment.ShowListener {
            override fun show(isShow: Boolean) {
                if (isShow) {
                    // Re-posting the current value re-runs the userData observer, so the header
                    // and list refresh each time the page is shown, even when the user data itself
                    // is unchanged.
                    userData.postValue(userData.value)
                }
            }
        })
        userData.observe(this) {
            if (Config.isLogin()) {
                setUserInfo()
            } else {
                loginOutOrNoLogin()
            }
            loadData()
            viewBind.mineTop.loginout.visible(Config.isLogin())
            viewBind.mineTop.logOffRl.visible(Config.isLogin())
            // The settings entry needs a login and a scoreConfig whose auditMode is not true; a
            // null config or a null auditMode still shows it.
            if (Config.isLogin()) {
                val scoreConfig = WSClient.scoreConfig()
                viewBind.mineTop.setting.visible(scoreConfig?.auditMode != true)
            } else {
                viewBind.mineTop.setting.visible(false)
            }
        }
        // A special task event reloads the list so that new works appear.
        SpecialTaskUtils.addListener {
            loadData()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The title bar starts fully transparent and fades in as the page scrolls.
        viewBind.action.bgView.alpha = 0f
        viewBind.action.titleTv?.alpha = 0f

        val scrollHeight = 100.dp
        viewBind.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val alphaValue = scrollY.toFloat() / scrollHeight
            viewBind.action.bgView.alpha = alphaValue
            viewBind.action.titleTv?.alpha = alphaValue
        }

        viewBind.mineTop.headRl.setOnClickListener {
            // When logged in the header ignores taps; it only opens login for a logged-out user.
            if (!Config.isLogin()) {
                WSClient.navigation("common/login")
            }
        }

        //开通会员
        viewBind.mineTop.vipRl.setOnClickListener {
            ActivityUtils.startActivity(ApplyVipActivity::class.java)
        }

        //登出
        viewBind.mineTop.loginout.setOnClickListener {
            Config.logout()
            // Also deletes the stored user info and resets the header to its logged-out look.
            loginOutOrNoLogin()
        }

        //投诉与消息
        viewBind.mineTop.juBaoRl.setOnClickListener {
            WSClient.navigation("common/report_title")
        }

        //关于我们
        viewBind.mineTop.AboutMeRl.setOnClickListener {
            ActivityUtils.startActivity(AboutMeActivity::class.java)
        }

        //用户协议
        viewBind.mineTop.agreementsLL.setOnClickListener {
            WSClient.navigation("common/protocol")
        }
        //隐私协议
        viewBind.mineTop.privacyLL.setOnClickListener {
            WSClient.navigation("common/privacy")
        }
        //意见反馈
        viewBind.mineTop.ContactUsRl.setOnClickListener {
            WSClient.navigation("common/opinion")
        }
        //注销账号
        viewBind.mineTop.logOffRl.setOnClickListener {
            ActivityUtils.startActivity(LogOffActivity::class.java)
        }

        //编辑
        viewBind.mineTop.editTv.setOnClickListener {
            // Edit mode can be entered only when there are works; all rows are rebound so their
            // check icons appear or disappear.
            if (adapter.items.isNotEmpty()) {
                isEdit = !isEdit
                viewBind.mineTop.editTv.text = if (isEdit) "取消" else "编辑"
                viewBind.mineTop.allSelect.visible(isEdit)
                viewBind.deleteRl.visible(isEdit)
                adapter.notifyItemRangeChanged(0, adapter.items.size)
            } else {
                ToastUtils.showShortToast("您还没有制作任何作品")
            }
        }

        viewBind.mineTop.allSelect.setOnClickListener {
            val select = (it as SuperTextView).apply {
                isSelected = !isSelected
                setDrawable(if (isSelected) R.drawable.works_select else R.drawable.works_select_no)
            }
            // Only the change to selected touches the set: it is cleared, refilled with every
            // current item, and all rows are redrawn with checks.
            if (select.isSelected) {
                selected.clear()
                selected.addAll(adapter.items)
                adapter.notifyItemRangeChanged(0, adapter.items.size)
            }
        }

        viewBind.deleteRl.setOnClickListener {
            // With nothing selected a tip is shown and the confirm dialog never opens.
            if (selected.isEmpty()) {
                tip("没有选择删除的作品~")
                return@setOnClickListener
            }
            Alert.show(mContext, content = "作品删除后不可恢复，确定删除吗？") {
                lifecycleScope.launch {
                    try {
                        // The selected works go to the server as a JSON array of their taskId
                        // values. On success the selection is emptied and the list reloaded;
                        // otherwise the server message or the exception message is shown.
                        val response = Api.get().taskDelete(JUtils.GSON().toJson(selected.map { it.taskId }))
                        if (response.success) {
                            selected.clear()
                            loadData()
                        } else {
                            warn(response.message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        warn(e.message ?: "删除失败")
                    }
                }
            }
        }

        viewBind.smart.setOnRefreshListener {
            // Both the error callback and the success callback stop the refresh spinner.
            WSClient.updateUserInfo({
                viewBind.smart.finishRefresh()
                warn(it)
            }, {
                viewBind.smart.finishRefresh()
            })
            // A logged-out user gets the spinner stopped right away.
            if (!Config.isLogin()) {
                viewBind.smart.finishRefresh()
            }
        }

        //设置
        viewBind.mineTop.setting.setOnClickListener {
            Nav.navigation(Nav.AISET)
        }
    }

    /**
     * Created on first use, which also attaches it to the recycler view with an empty-state
     * layout. Each item is 230dp tall with 5dp margins on every side.
     */
    private val adapter: BVQuickAdapter<History, ItemTaskResultBinding> by lazy {
        BVQuickAdapter<History, ItemTaskResultBinding>(
            ItemTaskResultBinding::inflate,
            { it.run {
                height = 230.dp
                leftMargin = 5.dp
                topMargin = 5.dp
                rightMargin = 5.dp
                bottomMargin = 5.dp
            } }
        ) { binding, _, item ->
            binding.select.visible(isEdit)
            when {
                item.isRunnable -> {
                    binding.image.load(item.coverUrl)
                    binding.load.visible()
                    binding.error.gone()
                }

                item.isError -> {
                    binding.image.load(item.coverUrl)
                    binding.load.gone()
                    binding.error.visible()
                }

                else -> {
                    binding.image.load(item.resultData)
                    binding.load.gone()
                    binding.error.gone()
                }
            }
            // The check icon is drawn from set membership, so the icon follows selected on every
            // rebind.
            binding.select.setImageResource(if (selected.contains(item)) R.drawable.works_select else R.drawable.works_select_no)
        }.apply {
            attach(viewBind.recyclerView, emptyView = R.layout.item_empty)
            addOnItemChildClickListener(R.id.select) { adapter, _, position ->
                val item = adapter.getItem(position) as History
                // Unchecking one work also turns off the select-all button, because the whole list
                // is no longer selected; checking one leaves that button as it is.
                if (selected.contains(item)) {
                    selected.remove(item)
                    viewBind.mineTop.allSelect.apply {
                        isSelected = false
                        setDrawable(if (isSelected) R.drawable.works_select else R.drawable.works_select_no)
                    }
                } else {
                    selected.add(item)
                }
                adapter.notifyItemChanged(position)
            }
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as History
                // Only finished works can be opened; running and failed works just show a message.
                if (item.isRunnable) {
                    tip("任务进行中...")
                } else if (item.isError) {
                    warn("任务失败,请重新生成")
                } else {
                    // Video works open page VIDEO_RESULT with the whole item; other works open page
                    // RESULT with only the taskId.
                    if (item.isVideo) {
                        Nav.navigation(Nav.VIDEO_RESULT, mapOf("data" to item))
                    } else {
                        Nav.navigation(Nav.RESULT, mapOf("taskId" to item.taskId))
                    }
                }
            }
        }
    }
    override fun loadData() {
        super.loadData()
        // When logged in, taskList is requested with the arguments 1 and 100, and response.data is
        // parsed into a List of History through a TypeToken. A response that is not a success
        // leaves the current list as it is, and an exception is only printed.
        if (Config.isLogin()) {
            lifecycleScope.launch {
                try {
                    val response = Api.get().taskList(1, 100)
                    if (response.success) {
                        adapter.submitList(JUtils.parse(response.data, object : TypeToken<List<History>>() {}.type))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after both the success and the failure path, so a pull-to-refresh started
                // while logged in always ends here.
                viewBind.smart.finishRefresh()
            }
        } else {
            // An empty list makes the adapter show its empty-state layout.
            adapter.submitList(listOf())
        }
    }

    private fun setUserInfo() {
        val userInfo = userData.value
        // A null user value leaves the header unchanged.
        userInfo?.let {
            // An empty headimgurl falls back to the default head picture.
            if (StringUtils.isEmpty(it.headimgurl)) {
                viewBind.mineTop.headIV.setImageResource(R.drawable.head_picture)
            } else {
                viewBind.mineTop.headIV.load(it.headimgurl)
            }
            phone = it.mobile
            // With no mobile number the nickname is shown; otherwise the number is formatted by
            // phoneName(true).
            if (phone.empty()) {
                viewBind.mineTop.login.text = it.nickname
            } else {
                viewBind.mineTop.login.text = phone?.phoneName(true)
            }
            viewBind.mineTop.vipState.text = it.customerVipShow
            // vipState is first set from customerVipShow and then replaced with fixed text when
            // the user is not a VIP.
            if (!it.customerVipStatus) {
                viewBind.mineTop.vipIV.visible()
                viewBind.mineTop.vipIV.setImageResource(R.drawable.icon_vip_no)
                viewBind.mineTop.vipState.text = "会员未开启"
                // In review status the count shown is the stored scoreReviewStatus, which defaults
                // to 20. If reading it throws, 20 is written back and read again. Outside review
                // status the server score is shown.
                if (WSClient.appReviewStatus == true) {
                    //提审状态
                    try {
                        viewBind.mineTop.point.text = "免费剩余次数:${MMKVUtils.int("scoreReviewStatus", 20)}"
                    } catch (e: Exception) {
                        MMKVUtils.put("scoreReviewStatus", 20)
                        viewBind.mineTop.point.text = "免费剩余次数:${MMKVUtils.int("scoreReviewStatus", 20)}"
                        e.printStackTrace()
                    }
                    viewBind.mineTop.point.visible()
                } else {
                    viewBind.mineTop.point.text = "剩余次数:${it.score}"
                    viewBind.mineTop.point.visible()
                }

            } else {
                viewBind.mineTop.vipIV.visible()
                viewBind.mineTop.vipIV.setImageResource(R.drawable.icon_vip_ok)
                viewBind.mineTop.point.text = "剩余次数：${it.score}"
                viewBind.mineTop.point.visible()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loginOutOrNoLogin() {
        // Only the name, VIP icon, VIP state, pay text and head image are reset here; the count
        // text and the works list are not changed.
        UserInfoManager.getInstance().deleteUserInfo()
        viewBind.mineTop.login.text = "点击登录/注册"
        viewBind.mineTop.vipIV.setImageDrawable(mContext.getDrawable(R.drawable.icon_vip_no))
        viewBind.mineTop.vipState.text = "会员未开启"
        viewBind.mineTop.payTv.text = "立即解锁"
        viewBind.mineTop.headIV.setImageResource(R.drawable.head_picture)
    }
}
