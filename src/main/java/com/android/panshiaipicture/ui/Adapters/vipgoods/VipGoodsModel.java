/*
 * Holds one VIP product offer as plain data: a name, a product id, a description, the original and
 * payable prices, a tip or discount text, a default-selected flag and a VIP level. It implements
 * Serializable, so whole instances can go through Java serialization. It can be built with the
 * full constructor, or built empty and then filled through the setters.
 */
package com.android.panshiaipicture.ui.Adapters.vipgoods;

import java.io.Serializable;

public class VipGoodsModel implements Serializable {

    private String goodsName; //名称
    private String goodsProductId; //产品ID
    private String goodsDescription; //产品描述
    /**
     * Both prices are stored as strings exactly as given. Nothing here parses or compares them, so
     * any currency symbol or formatting is kept.
     */
    private String oringinPrice; //原价
    private String payPrice; //支付价格
    private String goodsTips; //产品提示 或折扣
    /**
     * This is a boxed Integer, so it stays null until it is set, and unboxing it to int while null
     * throws NullPointerException.
     */
    private Integer defaultCheck;  //默认选中
    private Integer vipLevel;     //vip等级

    /**
     * Arguments follow the field order, and several neighbouring ones are Strings, so a swapped
     * pair such as the two prices still compiles.
     */
    public VipGoodsModel(String goodsName, String goodsProductId, String goodsDescription, String oringinPrice, String payPrice, String goodsTips, Integer defaultCheck, Integer vipLevel) {
        this.goodsName = goodsName;
        this.goodsProductId = goodsProductId;
        this.goodsDescription = goodsDescription;
        this.oringinPrice = oringinPrice;
        this.payPrice = payPrice;
        this.goodsTips = goodsTips;
         this.defaultCheck = defaultCheck;
        this.vipLevel = vipLevel;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public VipGoodsModel() {
    }

    public Integer getDefaultCheck() {
        return defaultCheck;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsProductId() {
        return goodsProductId;
    }

    public String getGoodsTips() {
        return goodsTips;
    }

    public String getOringinPrice() {
        return oringinPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setDefaultCheck(Integer defaultCheck) {
        this.defaultCheck = defaultCheck;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsProductId(String goodsProductId) {
        this.goodsProductId = goodsProductId;
    }

    public void setGoodsTips(String goodsTips) {
        this.goodsTips = goodsTips;
    }

    public void setOringinPrice(String oringinPrice) {
        this.oringinPrice = oringinPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }
}
