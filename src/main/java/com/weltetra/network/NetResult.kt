/*
 * An API result holding code, message and data; success means code 0 or 200.
 */
package com.weltetra.network

data class NetResult<T>(val code: Int, val message: String, val data: T) {
    val isSuccess: Boolean
        get() = code == 0 || code == 200
}
