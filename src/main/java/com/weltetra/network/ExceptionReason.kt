/*
 * Fixed codes 1001 to 1005, each paired with the message shown to the user.
 */
package com.weltetra.network

/** Transport failures, reported to observers as a ResponseWrapper with this code and message. */
enum class ExceptionReason(val code: Int, val msg: String) {
    BAD_NETWORK(1001, "网络错误~"),
    CONNECT_ERROR(1002, "连接错误~"),
    CONNECT_TIMEOUT(1003, "连接超时~"),
    PARSE_ERROR(1004, "解析错误~"),
    UNKNOWN_ERROR(1005, "未知错误~")
}
