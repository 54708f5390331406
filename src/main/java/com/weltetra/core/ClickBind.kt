/*
 * Click wiring by reflection. A page lists its ids and views through ClickListener and marks one
 * method taking a View with @OnClick. bind then routes every listed click to that method, which
 * runtime retention lets it find.
 */
package com.weltetra.core

import android.view.View

/**
 * A page that hands its clickable ids and views to [ClickBind].
 */
interface ClickListener {
    fun clickIds(): IntArray

    fun clickView(): Array<out View?>
}

/**
 * Marks the page method, taking one View, that receives the clicks of clickIds() and clickView().
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnClick

object ClickBind {

    /**
     * Sets one listener on every id (looked up under root) and view the target lists; a click calls
     * the target's @OnClick method with the clicked view. Targets without such a method bind nothing.
     */
    fun bind(target: Any, root: View) {
        val listener = target as? ClickListener ?: return
        // Searches the class first, then each superclass, so a subclass method wins; within one
        // class the pick follows getDeclaredMethods, whose order is unspecified.
        val method = generateSequence<Class<*>>(target.javaClass) { it.superclass }
            .flatMap { it.declaredMethods.asSequence() }
            .firstOrNull { it.isAnnotationPresent(OnClick::class.java) && it.parameterTypes.contentEquals(arrayOf(View::class.java)) }
            ?: return
        // Allows a private or protected method to be invoked.
        method.isAccessible = true
        val click = View.OnClickListener { v -> method.invoke(target, v) }
        // Ids not found under root are skipped silently, as are null views.
        listener.clickIds().forEach { id -> root.findViewById<View>(id)?.setOnClickListener(click) }
        listener.clickView().forEach { it?.setOnClickListener(click) }
    }
}
