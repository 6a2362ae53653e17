/*
 * Serializable record of one purchase: the sku is fixed at construction and the other fields are
 * set afterwards. PublisherListener reads the sku, price and description when it sends the order
 * to BillingService.
 */
package com.mg.billing;

import java.io.Serializable;

/**
 * 订单信息
 */
public final class OrderInfo implements Serializable
{
    /**
     * 构造方法
     * @param sku
     *            商品标识
     */
    public OrderInfo(String sku)
    {
        // The sku has no setter, so it stays fixed for the life of the order.
        this.sku = sku;
    }


    private String payload;

    private float price;

    private float amount;

    private int kind;

    /**
     * Starts at 1, and resetQuantity restores it to 1.
     */
    private int quantity = 1;

    private String title;

    private String description;

    private String currency;

    private String extra;

    /**
     * discount and rate both start at 0, and no shown method sets them.
     */
    private float discount = 0;

    private String sku;

    private float rate = 0;


    public void resetQuantity()
    {
        this.quantity = 1;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    public void setKind(int kind)
    {
        this.kind = kind;
    }

    public void setPayload(String payload)
    {
        this.payload = payload;
    }

    public void setAmount(float amount)
    {
        this.amount = amount;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public String getSku()
    {
        return sku;
    }

    public float getPrice()
    {
        return price;
    }

    public String getDescription()
    {
        return description;
    }

    public String getExtra()
    {
        return extra;
    }

}
