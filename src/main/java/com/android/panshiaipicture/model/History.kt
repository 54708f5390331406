/*
 * Holds one generation task record. The getters derive flags from two fields: isVideo compares
 * abilityCode with "photoToVideo", and isError and isRunnable test generateStatus against 2 and 0.
 * Other status values, such as 1, make both status flags false.
 */
package com.android.panshiaipicture.model

import java.io.Serializable

/**
 * 历史记录数据类
 */
data class History(
    val abilityCode: String,      // 功能编码：photoToVideo 为视频任务
    val coverUrl: String,         // 封面图URL
    val createdAt: String,        // 创建时间
    val generateStatus: Int,      // 生成状态：0-运行中,2-失败
    val resultData: String?,      // 结果数据
    val spentScore: Int,          // 消耗积分
    val taskId: String,           // 任务ID
    val taskName: String,         // 任务名称
    val updatedAt: String         // 更新时间
) : Serializable {
    
    /**
     * 判断是否为视频任务
     */
    val isVideo: Boolean get() {
        return abilityCode == "photoToVideo"
    }
    
    /**
     * 判断是否失败
     */
    val isError: Boolean get() {
        // Only status 2 counts as failed; the check is exact, so any other value gives false.
        return generateStatus == 2
    }
    
    /**
     * 判断是否可运行
     */
    val isRunnable: Boolean get() {
        return generateStatus == 0
    }
}
