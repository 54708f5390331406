/*
 * Builds MagicIndicator tab strips with a line under the selected tab. One form follows a
 * ViewPager2; the other drives selection itself from taps. Both use lineAdapter, which makes one
 * title view per text and takes the line from a factory. Both read colors by index: 0 normal text,
 * 1 selected text, 2 strip background, 3 line, so the array needs at least four entries.
 */
package com.weltetra.core

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** A tab of an indicator. */
interface IndicatorTitle {
    fun title(): String
}

/**
 * Line-indicator tabs for viewPager's pages. colors: normal text, selected text, background,
 * line.
 */
fun MagicIndicator.line(
    viewPager: ViewPager2,
    titles: List<IndicatorTitle>,
    colors: IntArray,
    itemGap: Int,
    pv: Int,
    cornerRadius: Int,
    indicatorHeight: Int,
    lineWidth: Float,
    adjustMode: Boolean,
) {
    setBackgroundColor(colors[2])
    setPadding(pv, 0, pv, 0)
    // The navigator is replaced on every call, so calling line again rebuilds all tabs.
    navigator = CommonNavigator(context).apply {
        setAdjustMode(adjustMode)
        // A tap only moves the pager; the highlight then follows from the pager callbacks
        // registered below.
        setAdapter(lineAdapter(titles.map { it.title() }, colors, itemGap, null, { viewPager.currentItem = it }) {
            LinePagerIndicator(it).apply {
                // MODE_EXACTLY draws the line at lineWidth pixels whatever the title width.
                setMode(LinePagerIndicator.MODE_EXACTLY)
                setLineWidth(lineWidth)
                setLineHeight(indicatorHeight.toFloat())
                setRoundRadius(cornerRadius.toFloat())
                setColors(colors[3])
            }
        })
    }
    // Forwards every pager event to the indicator so the line slides with swipes as well as taps.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            this@line.onPageScrolled(position, positionOffset, positionOffsetPixels)

        override fun onPageSelected(position: Int) = this@line.onPageSelected(position)

        override fun onPageScrollStateChanged(state: Int) = this@line.onPageScrollStateChanged(state)
    })
}

/**
 * Line-indicator tabs without a pager: a tap selects the tab and calls action with its index.
 * mode is the line's LinePagerIndicator mode, indicatorMargin the tabs' inset from both edges.
 */
fun MagicIndicator.line(
    texts: List<String>,
    colors: IntArray,
    itemMargin: Float,
    mode: Int,
    typeface: Typeface?,
    indicatorWidth: Int,
    itemHeight: Int,
    indicatorMargin: Int,
    indicatorHeight: Int,
    adjustMode: Boolean,
    action: (Int) -> Unit,
) {
    setBackgroundColor(colors[2])
    setPadding(indicatorMargin, 0, indicatorMargin, 0)
    navigator = CommonNavigator(context).apply {
        setAdjustMode(adjustMode)
        // itemMargin is truncated, e.g. 15.8 becomes 15.
        setAdapter(lineAdapter(texts, colors, itemMargin.toInt(), typeface, {
            // With no pager to report positions, the tap itself selects the tab and moves the line
            // straight there with zero offset, before action runs.
            this@line.onPageSelected(it)
            this@line.onPageScrolled(it, 0f, 0)
            action(it)
        }) {
            LinePagerIndicator(it).apply {
                setMode(mode)
                setLineWidth(indicatorWidth.toFloat())
                setLineHeight(indicatorHeight.toFloat())
                // Half the height gives rounded ends, e.g. height 6 gives radius 3.
                setRoundRadius(indicatorHeight / 2f)
                setColors(colors[3])
            }
        })
    }
    // Only a view that already has layout params gets the new height; null stays null.
    layoutParams = layoutParams?.apply { height = itemHeight }
}

private fun lineAdapter(
    texts: List<String>,
    colors: IntArray,
    itemGap: Int,
    typeface: Typeface?,
    onSelect: (Int) -> Unit,
    indicator: (Context) -> IPagerIndicator,
) = object : CommonNavigatorAdapter() {
    override fun getCount() = texts.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        SimplePagerTitleView(context).apply {
            text = texts[index]
            setNormalColor(colors[0])
            setSelectedColor(colors[1])
            typeface?.let { setTypeface(it) }
            // Half the gap on each side puts neighbours itemGap apart, e.g. 20 gives 10 and 10; an
            // odd 15 gives 7 each, a 14 px gap.
            setPadding(itemGap / 2, 0, itemGap / 2, 0)
            setOnClickListener { _: View -> onSelect(index) }
        }

    // Each call builds a new line indicator from the factory.
    override fun getIndicator(context: Context): IPagerIndicator = indicator(context)
}
