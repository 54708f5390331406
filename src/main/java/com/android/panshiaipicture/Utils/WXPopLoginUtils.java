package com.android.panshiaipicture.Utils;

public class WXPopLoginUtils {


    /**
     * Static, so once set to true it stays true for the process unless reassigned.
     */
    public static boolean isAgreed = false;

}
