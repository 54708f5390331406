/*
 * Describes one payment option in a selectable list: an Integer method code, its display name and
 * a checked flag. It has only the default constructor, so the code and name stay null and the flag
 * stays false until the setters run.
 */
package com.android.panshiaipicture.ui.Adapters.vipgoods;

public class VipPayMethodModel {
    private Integer payMethod;  //支付方式
    private boolean isChecked; //是否选中
    private String payMethodName; //支付方式名称

    public Integer getPayMethod() {
        return payMethod;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setPayMethod(Integer payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }
}
