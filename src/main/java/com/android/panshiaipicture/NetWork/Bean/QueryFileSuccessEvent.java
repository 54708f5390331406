/*
 * Bundles a task id, an image URL and a success flag, passed to the constructor in the order
 * taskId, imageUrl, isSuccess. The setters can change each value afterwards. Unlike the other
 * beans, it does not implement Serializable.
 */
package com.android.panshiaipicture.NetWork.Bean;

public class QueryFileSuccessEvent {
    private boolean isSuccess;
    private String imageUrl;
    private String taskId;

    public QueryFileSuccessEvent(String taskId, String imageUrl,  boolean isSuccess) {
        this.taskId = taskId;
        this.imageUrl = imageUrl;
        this.isSuccess = isSuccess;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
