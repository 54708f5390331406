/*
 * Shows template effects as category tabs, each with its own paged two-column grid. loadData
 * fetches the tag list and passes it, or a single fallback tag, to setTypeData, which links the
 * indicator to the view pager and gives every page a TempHelper. Each helper keeps its own page
 * counter, loads effects for its tag's categoryId, and feeds them to a grid adapter that it builds
 * lazily. Tapping an effect opens a preview dialog, and its confirm callback navigates to the
 * video screen with that effect's prompt.
 */
package com.android.panshiaipicture.ui.fragment

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.android.panshiaipicture.NetWork.Api
import com.android.panshiaipicture.databinding.FragTempBinding
import com.android.panshiaipicture.databinding.ItemPecialeffectBinding
import com.android.panshiaipicture.model.Effect
import com.android.panshiaipicture.model.TempType
import com.android.panshiaipicture.ui.Nav
import com.android.panshiaipicture.ui.TempPreviewDialog
import com.weltetra.core.GlideUtils
import com.weltetra.core.R
import com.weltetra.core.attach
import com.weltetra.core.dp
import com.weltetra.core.empty
import com.weltetra.core.emptyState
import com.weltetra.core.line
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.LazyHelper
import com.weltetra.core.ui.RecyclerAdapter
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.network.JUtils
import com.weltetra.network.JsonBody
import com.weltetra.network.NetworkClient
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

class TempFrag:BaseFragment<FragTempBinding>() {

    override fun initView() {
        super.initView()
    }

    override fun loadData() {
        super.loadData()
        // Tags are cached under "temp_tags"; fall back to a single default tab when none are available
        NetworkClient.cacheReq<List<TempType>>(Api.get().tempTags(),"temp_tags",object :TypeToken<List<TempType>>(){}.type){items, key ->
            setTypeData(items ?: listOf(TempType("","默认")))
        }
    }

    /**
     * Holds the paging state for one tab, and only that tab's refresh layout and list use it.
     */
    inner class TempHelper(val smart:SmartRefreshLayout,val recyclerView: RecyclerView,val type: TempType):LazyHelper(){
        private var page = 1
        /**
         * Because the adapter is lazy, attaching it to recyclerView and adding the grid layout,
         * gap decoration and click listener all happen on first access, which is the emptyState
         * call in initData.
         */
        private val adapter: BVQuickAdapter<Effect,ItemPecialeffectBinding> by lazy {
            val quickAdapter = BVQuickAdapter<Effect,ItemPecialeffectBinding>(ItemPecialeffectBinding::inflate, { it.height = 220.dp }) { binding, _, effect ->
                with(GlideUtils) {
                    binding.effectIv.load(effect.coverUrl)
                }
                binding.descTv.text = effect.tplName
            }
            // Lays the items out in two columns with a 5dp gap; every cell's height is fixed at
            // 220dp by the inflate callback above.
            quickAdapter.attach(recyclerView,QuickGridLayoutManager(this@TempFrag.mContext,2), -1, GapDecoration(5.dp))
            // Runs only when the adapter has a state view; it recolours that view's empty text to
            // white.
            quickAdapter.stateView?.findViewById<TextView>(R.id.empty_txt)?.setTextColor(Color.WHITE)
            // The dialog's confirm callback reads the item again by the same position and passes
            // its prompt to the video screen.
            quickAdapter.setOnItemClickListener { adp, view, position ->
                TempPreviewDialog.show(this@TempFrag.mContext, adp.getItem(position) as Effect){
                    Nav.navigation(Nav.VIDEO,mutableMapOf("prompt" to (adp.getItem(position) as Effect).prompt))
                }
            }
            quickAdapter
        }

        override fun initData() {
            super.initData()
            adapter.emptyState(2)
            smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more advances the counter before requesting, so the third load-more
                    // sends page=4; refresh resets it to 1.
                    page += 1
                    loadData()
                }
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    loadData()
                }
            })
            // The banner belongs to the fragment binding, so each helper's initData assigns the
            // same listener to it again.
            viewBind.banner.setOnClickListener {
                Nav.navigation(Nav.VIDEO)
            }
        }

        override fun loadData() {
            // Runs in the fragment's lifecycleScope, so a pending request is cancelled together
            // with the fragment's lifecycle.
            lifecycleScope.launch {
                try {
                    val data = mutableMapOf<String,Any>().apply {
                        put("page", page)
                        put("size", 10)
                        put("funcCode","photoToVideo")
                        // A tag with an empty categoryId, such as the fallback tab, sends no
                        // filters at all.
                        if (!empty(type.categoryId)){
                            put("filters", mapOf("categoryId" to type.categoryId))
                        }
                    }
                    val response = Api.get().effectsTemp(JsonBody.Builder(data).build())
                    // If parsing gives null it becomes an empty list, which then falls through to
                    // the size check below and stops load-more.
                    val cat = JUtils.parse(response.data,object : TypeToken<List<Effect>>(){}.type) as List<Effect>? ?: emptyList()
                    // The first page replaces the list and turns load-more back on after an
                    // earlier no-more-data state; later pages append.
                    if(page == 1){
                        smart.setNoMoreData(false)
                        adapter.submitList(cat)
                    }else{
                        adapter.addAll(cat)
                    }
                    // A page shorter than the requested size means there is nothing more to load
                    if(cat.size < 10){
                        smart.finishLoadMoreWithNoMoreData()
                    }
                    smart.finishRefresh()
                    smart.finishLoadMore()
                    adapter.emptyState(1)
                }catch (e:Exception){
                    // On any failure refreshing ends and load-more is disabled until a later
                    // refresh reaches page 1 and calls setNoMoreData(false).
                    e.printStackTrace()
                    adapter.emptyState(1)
                    smart.finishRefresh()
                    smart.finishLoadMoreWithNoMoreData()
                }
            }
        }

    }

    private fun setTypeData(list: List<TempType>) {
        val indicator = viewBind.indicator
        val viewPage = viewBind.viewPage
        // Binds the tab indicator to the pager with four colours and fixed dp sizes for gaps,
        // padding, corners and the line.
        indicator.line(viewPage,list,intArrayOf(Color.parseColor("#999999"),Color.WHITE,Color.parseColor("#212121"),Color.parseColor("#FF8600")), itemGap = 20.dp, pv = 20.dp, cornerRadius = 15.dp, indicatorHeight = 6.dp, lineWidth = 20.dp.toFloat(), adjustMode = true)
        val adapter = object: RecyclerAdapter(list.size){
            override fun bindItemHolder(holder: SmartHolder, position: Int) {
                // Every bind creates a new helper, so a holder that is rebound starts again from
                // page 1 with the tag at that position.
                holder.lazyHelper = TempHelper(holder.smart,holder.recyclerView,list[position])
            }
        }
        adapter.bindViewPager(viewPage)
    }
}
