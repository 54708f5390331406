/*
 * Saves, reads and deletes a single UserInfoBean under one SharedPreferencesUtil key, through a
 * lazily created shared instance.
 */
package com.android.panshiaipicture.NetWork.Date;

import com.android.panshiaipicture.NetWork.Bean.UserInfoBean;
import com.android.panshiaipicture.Utils.SharedPreferencesUtil;

public class UserInfoManager {

    private static UserInfoManager _userInfoManager = null;
    private  final String UserInfoKey="UserInfoKey";


    public static UserInfoManager getInstance() {
        if (_userInfoManager == null) {
            _userInfoManager = new UserInfoManager();
        }
        return _userInfoManager;
    }

    public UserInfoBean GetUserInfo(){
        // Reads storage twice, once to test for null and once to cast; returns null when no user
        // info is saved.
        if(SharedPreferencesUtil.getObject(UserInfoKey)!=null)
            return (UserInfoBean) SharedPreferencesUtil.getObject(UserInfoKey);
        else
            return null;
    }
    /*往数据中保存数据*/
    public  void  SaveUserInfo(UserInfoBean userInfoBean){
        // Overwrites any user info stored earlier.
        SharedPreferencesUtil.putObject(UserInfoKey,userInfoBean);

    }
    public void deleteUserInfo(){
        SharedPreferencesUtil.remove(UserInfoKey);
    }
}
