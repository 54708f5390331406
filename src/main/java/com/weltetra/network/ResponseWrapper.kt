/*
 * Holds one parsed reply. code starts at -1, so a wrapper that was never filled reads as not
 * successful, and success holds only for the codes 0 and 200.
 */
package com.weltetra.network

/**
 * One server reply {code, message, data}. data is the JSON text of the payload, already decoded when the
 * server sends it encrypted; action is the caller's request tag.
 */
class ResponseWrapper {
    var code: Int = -1
    var message: String = ""
    var data: String = ""
    var action: Int = 0

    /** Same rule as NetResult.isSuccess: both 0 and 200 count as success. */
    val success: Boolean
        get() = code == 0 || code == 200
}
