/*
 * Fields are public and boxed where numeric (Integer payChannelId, Long amount), so null tells an
 * unset value from zero. They can be read and written directly as well as through the accessors.
 * roleName, channel and payExt have only getters and userExt has neither, so those four are set
 * through the fields.
 */
package com.yy.yyplaysdk.model.pay;

/**
 * An order as the pay server takes it: the same fields as the wire LocalOrderInfo. Unset fields
 * stay null and are left out of the order form.
 */
public class OrderInfo {

    public String serverId;
    public String roleId;
    public String roleName;
    public String sdkOrderId;
    public Integer payChannelId;
    /**
     * Boxed: unboxing a null amount, for example in arithmetic, throws NullPointerException.
     */
    public Long amount;
    public String prodName;
    public String prodDesc;
    public String extData;
    public String channel;
    public String userExt;
    public String payExt;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(Integer payChannelId) {
        this.payChannelId = payChannelId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getChannel() {
        return channel;
    }

    public String getPayExt() {
        return payExt;
    }
}
