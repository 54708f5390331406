/*
 * Holds user identity strings plus a VIP flag, with plain accessors. validTime is kept as a string
 * and is never parsed here. The flag field IsVip is read through isVip() and written through
 * setVip(). Accessor-based tools therefore see a property named vip, while Gson with default
 * settings maps the field as IsVip.
 */
package com.android.panshiaipicture.NetWork.Bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    // userAppId
    private String userAppId;
    // userImage
    private String userImage;
    // userName
    private String userName;
    // validTime
    private String validTime;
    // IsVip
    private boolean IsVip;

    public String getUserAppId() {
        return userAppId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }

    public String getValidTime() {
        return validTime;
    }

    public boolean isVip() {
        return IsVip;
    }

    public void setUserAppId(String userAppId) {
        this.userAppId = userAppId;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setVip(boolean vip) {
        IsVip = vip;
    }
}
