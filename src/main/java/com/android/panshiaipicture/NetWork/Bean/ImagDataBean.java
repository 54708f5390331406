/*
 * Holds the values for one image item: a description, a title, a template id, banner and main URL
 * strings, and an image given either as a Drawable or as an int resource id. The accessors only
 * copy references, and nothing checks that the two image forms agree.
 */
package com.android.panshiaipicture.NetWork.Bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ImagDataBean implements Serializable {
    // desc描述
    private String desc;
    // drawable
    private Drawable drawable;
    // drawableResId
    private int drawableResId;
    // imgBannerUrl banner图地址
    private String imgBannerUrl;
    // imgMainUrl 主图地址
    private String imgMainUrl;
    // TemplateId 模板id
    private String TemplateId;
    // Title 标题
    private String Title;

    public String getDesc() {
        return desc;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public String getImgBannerUrl() {
        return imgBannerUrl;
    }

    public String getImgMainUrl() {
        return imgMainUrl;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    public String getTitle() {
        return Title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public void setImgBannerUrl(String imgBannerUrl) {
        this.imgBannerUrl = imgBannerUrl;
    }

    public void setImgMainUrl(String imgMainUrl) {
        this.imgMainUrl = imgMainUrl;
    }

    public void setTemplateId(String templateId) {
        TemplateId = templateId;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
