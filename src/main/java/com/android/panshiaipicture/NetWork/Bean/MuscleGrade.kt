package com.android.panshiaipicture.NetWork.Bean

/**
 * 肌肉等级选项数据类
 * @param default_check 默认是否选中
 * @param denoise 降噪强度值
 * @param presetEnable 是否启用预设
 * @param presetId 预设ID
 * @param steps 处理步骤数
 * @param textStr 等级描述文本
 * @param type_img_url 等级对应的示例图片URL
 * @param type_name 等级名称
 */
data class MuscleGrade(
    val default_check: Int,
    val denoise: Double,
    val presetEnable: Int,
    val presetId: Int,
    val steps: Int,
    val textStr: String,
    val type_img_url: String,
    val type_name: String
)
