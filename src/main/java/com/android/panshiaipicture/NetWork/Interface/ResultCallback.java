/*
 * Single-method listener that receives the QueryResult of a task query.
 */
package com.android.panshiaipicture.NetWork.Interface;

import com.android.panshiaipicture.NetWork.Bean.QueryResult;

/**
 * 任务查询回调
 */
public interface ResultCallback {
    void onResult(QueryResult result);
}
