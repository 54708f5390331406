/*
 * A network failure that carries a code, a message and an optional cause.
 */
package com.weltetra.network

class NetException(val code: Int = 0, val msg: String = "网络请求失败~", val e: Throwable? = null) :
    Exception(msg, e)
