/*
 * Declares the route annotations and fills a page's @RouterArg fields by reflection from its
 * launch Bundle.
 */
package com.weltetra.core

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Names a page: path is its route, event its page name.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Router(val path: String = "", val event: String = "")

/**
 * A field filled from the page's extras (activity) or arguments (fragment), under key or, when
 * key is empty, under the field's own name.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class RouterArg(val key: String = "")

object WRouter {

    /**
     * Sets each @RouterArg field of target that has a value in its extras or arguments; fields
     * without a value keep theirs.
     */
    @Suppress("DEPRECATION")
    fun inject(target: Any) {
        // Only activities and fragments supply a Bundle. Any other target, or a missing Bundle,
        // leaves target untouched.
        val args: Bundle = when (target) {
            is Activity -> target.intent?.extras
            is Fragment -> target.arguments
            else -> null
        } ?: return
        // Walks the class and every superclass, so annotated fields declared in base pages are
        // filled as well.
        generateSequence<Class<*>>(target.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .forEach { field ->
                val arg = field.getAnnotation(RouterArg::class.java) ?: return@forEach
                val key = arg.key.ifEmpty { field.name }
                // A key that is present with a null value still sets the field to null.
                if (!args.containsKey(key)) return@forEach
                field.isAccessible = true
                // The stored value is set as it is, so its type must fit the field or Field.set
                // throws.
                field.set(target, args.get(key))
            }
    }
}
