package com.android.panshiaipicture.model

import java.io.Serializable

/**
 * 数据模型 - 特效
 */
data class Effect(
    val audioUrl: String,
    val coverUrl: String,     // 封面图URL
    val exampleVideoUrl: String?,
    val imageUrl: String,      // 图片URL
    val prompt: String,
    val relateApiTplId: String,  // Effect 对应关联的模板id
    val tplId: String,       // 模板ID
    val tplName: String,      // 功能名称
    val videoUrl: String
) : Serializable
