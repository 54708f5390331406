/*
 * Holds the result of one task query. FileUploadClient.QueryFile fills only taskId, status,
 * imageUrl and process, copying them from the resultData JSON with optString. A missing key
 * therefore becomes an empty string rather than null. The bitmap, both address fields and
 * isSuccess stay null or false unless a caller sets them.
 */
package com.android.panshiaipicture.NetWork.Bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class QueryResult implements Serializable {
    private String imageUrl;
    private String newImagAdress;
    // newBitmap
    private Bitmap newBitmap;
    private String oldImagAdress;
    // process
    private String process;
    /**
     * Stored as text; optString turns non-string JSON values, such as a numeric status or process,
     * into their string form.
     */
    private String status;
    private boolean isSuccess;
    private String taskId;

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getNewBitmap() {
        return newBitmap;
    }

    public String getNewImagAdress() {
        return newImagAdress;
    }

    public String getOldImagAdress() {
        return oldImagAdress;
    }

    public String getProcess() {
        return process;
    }

    public String getStatus() {
        return status;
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

    public void setNewBitmap(Bitmap newBitmap) {
        this.newBitmap = newBitmap;
    }

    public void setNewImagAdress(String newImagAdress) {
        this.newImagAdress = newImagAdress;
    }

    public void setOldImagAdress(String oldImagAdress) {
        this.oldImagAdress = oldImagAdress;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
