/*
 * Fluent builder: url is required through the companion url function, and title and type default
 * to null and 0 until set. build makes a new WebConfig on every call.
 */
package com.weltetra.core.ui

/**
 * Builds the AgentwebAct.WebConfig of a page: WebBuilder.url(url).title(t).type(0).build().
 */
class WebBuilder private constructor(private val url: String) {
    private var title: String? = null
    private var type = 0

    companion object {
        fun url(url: String) = WebBuilder(url)
    }

    fun title(title: String?) = apply { this.title = title }

    fun type(type: Int) = apply { this.type = type }

    fun build() = AgentwebAct.WebConfig(url, title, type)
}
