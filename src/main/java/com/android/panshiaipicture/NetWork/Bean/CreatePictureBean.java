/*
 * Holds four string request values with plain getters and setters. Each value stays null until it
 * is set. The field names keep their underscores, such as confidence_threshold, and this matters
 * whenever a tool such as Gson maps the object to JSON by field name.
 */
package com.android.panshiaipicture.NetWork.Bean;

import java.io.Serializable;

public class CreatePictureBean implements Serializable {
    // appUniqueId
    private String appUniqueId;
    // confidence_threshold
    private String confidence_threshold;
    // denoise
    private String denoise;
    // templateId
    private String templateId;

    public String getAppUniqueId() {
        return appUniqueId;
    }

    public String getConfidence_threshold() {
        return confidence_threshold;
    }

    public String getDenoise() {
        return denoise;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setAppUniqueId(String appUniqueId) {
        this.appUniqueId = appUniqueId;
    }

    public void setConfidence_threshold(String confidence_threshold) {
        this.confidence_threshold = confidence_threshold;
    }

    public void setDenoise(String denoise) {
        this.denoise = denoise;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
