/*
 * Holds a decoded chat reply. Each Choice carries both a delta (content plus reasoning_content)
 * and a complete message, alongside the reply's created, id and model values.
 */
package com.weltetra.core

/**
 *
 * 豆包接口 返回体
 *
 */
data class DoubaoResult(
    val choices: List<Choice>?,
    val created: Int,
    val id: String,
    val model: String
) {
    data class Choice(
        val delta: Delta,
        val index: Int,
        val message: Message
    )
    data class Delta(
        val content: String,
        val reasoning_content: String,// 思考过程
        val role: String
    )
    data class Message(
        val content: String,
        val role: String
    )
}
