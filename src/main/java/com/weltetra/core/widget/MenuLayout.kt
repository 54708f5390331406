/*
 * Ties a row of Menu views to a list of fragments. bind stores the fragments, the FragmentManager
 * and the container id, sets a click on each Menu and selects the default tab. selChange then runs
 * one transaction that adds the chosen fragment the first time, shows it and hides the others
 * already added, and marks the matching Menu selected. bind must run before selChange, since fm is
 * lateinit.
 */
package com.weltetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Bottom tab bar. Its [Menu] children are the tabs, in layout order; tab i shows fragment i of
 * [bind] in the container and hides the others.
 */
class MenuLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /** One tab of the bar; a tap on it selects it. */
    abstract class Menu(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

    private var fragments: List<Fragment> = emptyList()
    private lateinit var fm: FragmentManager
    private var containerId = 0
    private val added = HashSet<Fragment>()

    /**
     * Recomputed on each access, so Menu views added after bind get no click listener until bind
     * runs again.
     */
    private val menus get() = children.filterIsInstance<Menu>().toList()

    fun bind(fragments: List<Fragment>, fm: FragmentManager, defaultIndex: Int, @IdRes containerId: Int) {
        this.fragments = fragments
        this.fm = fm
        this.containerId = containerId
        // Tab i is matched to fragment i by its position among Menu children only; other child
        // views do not shift the count.
        menus.forEachIndexed { i, menu -> menu.setOnClickListener { selChange(i) } }
        selChange(defaultIndex)
    }

    /** Runs [l] on every tab, with its position, so the caller can style the tab views. */
    fun setInitViewListener(l: (MenuLayout, Menu, Int) -> Unit) {
        menus.forEachIndexed { i, menu -> l(this, menu, i) }
    }

    /** Selects tab [index]: its fragment is added the first time, then shown; the others are hidden. */
    fun selChange(index: Int) {
        val transaction = fm.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                // HashSet.add returns false for a fragment already present, so each fragment is
                // added to the container once and later selections only show it.
                if (added.add(fragment)) transaction.add(containerId, fragment)
                transaction.show(fragment)
            } else if (fragment in added) {
                transaction.hide(fragment)
            }
        }
        // commitAllowingStateLoss lets the switch happen after the state was saved, at the price
        // of losing it if the activity is then restored.
        transaction.commitAllowingStateLoss()
        // An index with no tab leaves every tab unselected; an index with no fragment adds
        // nothing.
        menus.forEachIndexed { i, menu -> menu.isSelected = i == index }
    }
}
