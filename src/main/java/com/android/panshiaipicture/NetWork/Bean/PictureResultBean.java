/*
 * Models the response envelope that FileUploadClient.parse reads with Gson. result marks success,
 * resultData carries the payload string and errorMessage carries the failure text. If the result
 * field is missing, the boolean stays false, and both callers treat that as failure.
 */
package com.android.panshiaipicture.NetWork.Bean;

import java.io.Serializable;

public class PictureResultBean implements Serializable {
    // errorMessage
    private String errorMessage;
    // result
    private boolean result;
    // resultCode
    private String resultCode;
    // resultData
    private String resultData;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultData() {
        return resultData;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
