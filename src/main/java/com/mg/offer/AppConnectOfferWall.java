/*
 * Opens AppConnect's goods wall or offer list for the context it was built with. showGoodsWall
 * casts that context to Activity, so it has to be one.
 */
package com.mg.offer;

import android.app.Activity;
import android.content.Context;

import com.juzi.main.AppConnect;

public final class AppConnectOfferWall extends OfferWallBase
{
    private Context context;
    
    public AppConnectOfferWall(Context context)
    {
        this.context = context;
    }
    
    public void showGoodsWall()
    {
        AppConnect.getInstance(context).showGoodsWall((Activity)context);
    }
    
    public void showOffers()
    {
        AppConnect.getInstance(context).showOffers(context);
    }
}
