/*
 * Builds the JSON request body for the chat endpoint. createJson wraps one text string as a single
 * Message (role "user") holding one text Content, then serializes it with JUtils.GSON(). Only
 * model and stream can be changed through createJson; reasoning_effort and user always keep the
 * constructor defaults, and user is read from NetConfig when that instance exists.
 */
package com.weltetra.core

import com.weltetra.network.JUtils
import com.weltetra.network.NetConfig

/**
 *
 * 豆包 请求体
 *
 */
data class DoubaoRequestBody(
    val messages: List<Message>?,
    val stream: Boolean = true, // 流式返回
    val reasoning_effort: String = "minimal", // 思考深度
    val model: String = "doubao-seed-1-6-251015",
    val user: String = NetConfig.instance?.userId()?:"", // 标识
) {
    data class Message(
        val role: String? = "user",
        val content: List<Content>?,
    )
    /**
     * Each subclass passes its type tag to this base, so Gson writes "type" ("text" or
     * "image_url") next to the subclass's own field.
     */
    open class Content(val type: String)
    data class MessageContent(val text: String) : Content("text")
    data class ImgMessageContent(val image_url: String? = null) : Content("image_url")
    data class Thinking(val type: String = "disabled")

    companion object {
        fun createJson(
            content:String,
            model: String = "doubao-seed-1-6-251015",
            stream: Boolean = true, // 流式返回
        ):String {
            // For example, createJson("hi") gives one message whose content list has the single
            // entry {type "text", text "hi"}, with stream true and the default model.
            return JUtils.GSON().toJson(
                DoubaoRequestBody(
                    messages = listOf(
                        Message(
                            content = listOf(
                                MessageContent(content)
                            )
                        )
                    ),
                    stream = stream,
                    model = model,
                )
            )
        }
    }

}
