/*
 * Plain record of one payment order. It holds the order, item, server and role ids, the item name,
 * the total price as a long and a free remark. Its toString prints every field.
 */
package com.duowan.supersdk.entity;

/**
 * 订单详情
 */
public class SdkPayOrder {
    public String orderId;//订单ID
    public String itemId;//商品ID
    public String itemName;//商品(物品)名称
    public long amount;//商品总价
    public String serverId;//区服ID
    public String roleId;//游戏内角色
    public String remark;//扩展信息

    @Override
    public String toString() {
        return "SdkPayOrder{" +
                "orderId='" + orderId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", amount=" + amount +
                ", serverId='" + serverId + '\'' +
                ", roleId='" + roleId + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
