/*
 * Shows a paged two-column grid of effect templates from Api.get().effectTemplate with category
 * cz_simple, and opens Nav.TASK with the tapped template. The page field tracks which page to
 * fetch: refresh resets it to 1 and load-more increments it, and both then call loadData. loadData
 * replaces the list for page 1 and appends for later pages, marks no more data when a page has
 * fewer than 10 items, and ends the refresh and load-more states after both success and failure.
 */
package com.android.panshiaipicture.ui.fragment

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.panshiaipicture.NetWork.Api
import com.android.panshiaipicture.databinding.FragmentSpecialeffectBinding
import com.android.panshiaipicture.databinding.ItemPecialeffectBinding
import com.android.panshiaipicture.model.Effect
import com.android.panshiaipicture.ui.Nav
import com.weltetra.core.GlideUtils
import com.weltetra.core.R
import com.weltetra.core.Router
import com.weltetra.core.attach
import com.weltetra.core.emptyState
import com.weltetra.core.getDp
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.network.JUtils
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

@Router(event = "特效页面", path = "")
class SpecialEffectFragment : BaseFragment<FragmentSpecialeffectBinding>() {

    /**
     * First read in initView, which also runs attach and so wires the recyclerView at that point.
     */
    private val adapter by lazy { createAdapter() }
    /**
     * One-based; 1 means the first page, which replaces the list.
     */
    private var page = 1
    private fun createAdapter(): BVQuickAdapter<Effect, ItemPecialeffectBinding> {
        // Each item is inflated with its height forced to 220 dp, shows coverUrl through
        // GlideUtils and tplName as its text.
        return BVQuickAdapter<Effect, ItemPecialeffectBinding>(
            { inflater ->
                ItemPecialeffectBinding.inflate(inflater)
            },
            layoutParams = {
                    it.height = getDp(220)
                },
            bindListener =
                { binding, position, item ->
                    with(GlideUtils) { binding.effectIv.load(item.coverUrl) }
                    binding.descTv.text = item.tplName
                }
        ).apply {

            // Two columns with a 5 dp gap decoration between items.
            attach(viewBind.recyclerView, QuickGridLayoutManager(mContext, 2), -1,
                GapDecoration(getDp(5))
            )
            // stateView may be null, and then the color change is skipped by the safe calls.
            stateView?.findViewById<TextView>(R.id.empty_txt)?.setTextColor(Color.WHITE)
            // Passes the clicked Effect under the key "temp"; the !! throws if getItem returns
            // null for that position.
            setOnItemClickListener { adapter, view, position ->
                Nav.navigation(Nav.TASK, mapOf("temp" to adapter.getItem(position)!!))
            }
        }
    }

    override fun initView() {
        super.initView()
        adapter.emptyState(2)
        viewBind.smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after page 1 has loaded, the next load-more requests page 2.
                page++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadData()
            }
        })

    }

    override fun loadData() {
        super.loadData()

        // The coroutine is tied to the fragment's lifecycleScope and is cancelled when that
        // lifecycle is destroyed.
        lifecycleScope.launch {
            try {
                // The TypeToken keeps the List<Effect> element type for parsing, and a null parse
                // result becomes an empty list.
                val wrapper = Api.get().effectTemplate(page, category = "cz_simple")

                val list =
                    JUtils.parse<List<Effect>>(
                        wrapper.data,
                        object : TypeToken<List<Effect>>() {}.type,
                    ) ?: emptyList()


                if (page == 1) {
                    // Resetting no-more-data on page 1 lets load-more work again after an earlier
                    // short page.
                    viewBind.smart.setNoMoreData(false)
                    adapter.submitList(list)
                } else {
                    adapter.addAll(list)
                }
                // A page shorter than 10 items, such as 7, triggers finishLoadMoreWithNoMoreData().
                // A full page of 10 does not.
                if (list.size < 10) {
                    viewBind.smart.finishLoadMoreWithNoMoreData()
                }
                // Both finish calls run whichever gesture started the load.
                viewBind.smart.finishRefresh()
                viewBind.smart.finishLoadMore()
                // The adapter is set to state 1 after every load, success or failure, while
                // initView set state 2 before the first load.
                adapter.emptyState(1)
            } catch (e: Exception) {
                // Any exception, from the request or the parse, keeps the current items, ends the
                // refresh and turns off further load-more.
                e.printStackTrace()
                adapter.emptyState(1)
                viewBind.smart.finishRefresh()
                viewBind.smart.finishLoadMoreWithNoMoreData()
            }
        }
    }
}
