/*
 * Holds one preset entry: an int default_check plus preset id, image URL and name strings.
 * FileUploadClient.uploadFile reads only getPresetId() and sends it as the presetId form field.
 * Through String.valueOf, a null id is sent as the text "null".
 */
package com.android.panshiaipicture.NetWork.Bean;

import java.io.Serializable;

public class LevelsBean implements Serializable {
    private int default_check;
    private String presetId;
    private String type_img_url;
    private String type_name;

    public int getDefault_check() {
        return default_check;
    }

    public String getPresetId() {
        return presetId;
    }

    public String getType_img_url() {
        return type_img_url;
    }

    public String getType_name() {
        return type_name;
    }

    public void setDefault_check(int default_check) {
        this.default_check = default_check;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public void setType_img_url(String type_img_url) {
        this.type_img_url = type_img_url;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
