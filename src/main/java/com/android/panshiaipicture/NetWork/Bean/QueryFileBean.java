/*
 * Forms the JSON body for task/queryFile. FileUploadClient.QueryFile fills both fields, and Gson
 * writes them under these exact field names.
 */
package com.android.panshiaipicture.NetWork.Bean;

import java.io.Serializable;

public class QueryFileBean implements Serializable {
    // appUniqueId
    private String appUniqueId;
    // taskId
    private String taskId;

    public String getAppUniqueId() {
        return appUniqueId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setAppUniqueId(String appUniqueId) {
        this.appUniqueId = appUniqueId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
