/*
 * Publisher for the yunke channel: it builds an AppConnect wall from the activity, opens either
 * its offer list or its goods wall, and turns a product string into GoodsItem entries. The
 * inherited constructor calls initListener, so the PublisherListener exists before
 * AbstractPublisher hands it to BillingManager.
 */
package com.mg;

import android.app.Activity;
import android.view.View;

import com.mg.offer.AppConnectOfferWall;
import com.mg.offer.GoodsItem;
import com.mg.publish.AbstractPublisher;
import com.caldaza.game.rate.Analytics;
import com.caldaza.hunter.GameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Publisher for the "yunke" channel. It keeps its offer wall in its own appConnectOfferWall field,
 * not the inherited offerWall.
 */
public class DJPublisher extends AbstractPublisher
{
    @Override
    public void initOfferWall(Activity activity)
    {
        appConnectOfferWall = new AppConnectOfferWall(activity);
    }

    /**
     * 读取推荐商品列表
     */
    public static List getSellProducts()
    {
        List sellProducts = new ArrayList();
        // 推荐商品:游戏币：名称1:点数&名称2:点数&名称3:点数#_#积分：名称4:点数&名称5:点数&名称6:点数
        String productInfos = com.umeng.a.a.b(GameActivity.getInstance(), "sell_product_infos_jcjz_fan");
        // A null or blank value falls back to the built-in default list.
        if(productInfos == null || "".equals(productInfos.trim()))
        {
            productInfos = "407:1000&408:5000&409:12000#_#410:10&411:50&412:120";
        }

        // The value must contain #_# and each entry must be name:integer. Entries before the
        // separator become id 0 items and entries after it become id 1 items, so "407:1000" gives
        // name "407" with count 1000.
        String[] productGroup = productInfos.split("#_#");

        String[] gameCoins = productGroup[0].split("&");
        String[] jfs = productGroup[1].split("&");

        // 游戏币
        for (String gameCoinItem: gameCoins)
        {
            String[] nameAndCount = gameCoinItem.split(":");
            GoodsItem goodsItem = new GoodsItem();
            goodsItem.setId(0);
            goodsItem.setName(nameAndCount[0]);
            goodsItem.setCount(Integer.parseInt(nameAndCount[1]));

            sellProducts.add(goodsItem);
        }
        // 积分
        for(String jfItem : jfs)
        {
            String[] nameAndCount = jfItem.split(":");
            GoodsItem  goodsItem = new GoodsItem();
            goodsItem.setId(1);
            goodsItem.setName(nameAndCount[0]);
            goodsItem.setCount(Integer.parseInt(nameAndCount[1]));

            sellProducts.add(goodsItem);
        }
        return sellProducts;
    }

    @Override
    public void initListener()
    {
        listener = new PublisherListener(this);
    }

    @Override
    public void showAd(int pageIndex)
    {
        // The event is logged even when the wall is null and nothing opens.
        Analytics.onEvent("open_goods_wall_jcjz", "-", 1);
        if (appConnectOfferWall != null)
        {
            // Page index 3 opens the offer list; every other index opens the goods wall.
            if (pageIndex == 3)
            {
                appConnectOfferWall.showOffers();
            }
            else
            {
                appConnectOfferWall.showGoodsWall();
            }
        }
    }

    @Override
    public String getChannelName()
    {
        return "yunke";
    }

    @Override
    public View createView(Activity activity)
    {
        // Returns an empty placeholder View.
        return new View(activity);
    }

    private AppConnectOfferWall appConnectOfferWall;
}
