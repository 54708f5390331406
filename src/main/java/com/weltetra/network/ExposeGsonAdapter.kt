/*
 * A Gson exclusion strategy that looks only at each field's @Expose annotation and never excludes
 * a whole class.
 */
package com.weltetra.network

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.annotations.Expose

/** For exposeGson(): leaves out fields marked @Expose(serialize = false); fields without @Expose are written. */
class ExposeGsonAdapter : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        val expose = f.getAnnotation(Expose::class.java) ?: return false
        // Only the serialize flag is read; deserialize is ignored here.
        return !expose.serialize
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }
}
