package com.mg.offer;

/**
 * 商品
 */
public final class GoodsItem
{
    /**
     * 0 for game-coin items and 1 for points items, as set by DJPublisher.getSellProducts.
     */
    private int id;
    private String name;
    /**
     * Parsed from the count part of a name:count entry.
     */
    private int count;

    /**
     * @return the id
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the count
     */
    public int getCount()
    {
        return count;
    }

    /**
     * @param count
     *            the count to set
     */
    public void setCount(int count)
    {
        this.count = count;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }
}
