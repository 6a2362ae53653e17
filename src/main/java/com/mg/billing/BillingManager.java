/*
 * Holds one shared set of billing state: the activity, the event that receives paid orders and the
 * listener that pays them. AbstractPublisher's constructor fills all three, and setOrder forwards
 * each order only once a listener is set. checkLostOrders separately reads every file in the app's
 * private billing directory, decodes it with ByteCodec and passes its type and data to
 * ShopHandler.restoreOrder.
 */
package com.mg.billing;

import android.app.Activity;
import android.content.Context;

import com.mg.publish.PublishListener;
import com.caldaza.codec.ByteCodec;
import com.caldaza.codec.Logger;
import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.shop.ShopHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BillingManager
{
    private OrderInfo order;
    private BillingEvent event;
    private PublishListener listener;
    private Activity activity;
    private static BillingManager instance = null;

    private BillingManager()
    {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static BillingManager getInstance()
    {
        if (instance == null)
        {
            instance = new BillingManager();
        }

        return instance;
    }

    public static void checkLostOrders()
    {
        Logger.info("checkLostOrderInLocal...");
        try
        {
            File dataDir = GameActivity.getInstance().getDir("billing", Context.MODE_PRIVATE);
            File[] files = dataDir.listFiles();
            for (File file: files)
            {
                FileInputStream fis = new FileInputStream(file);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buf = new byte[256];

                int len;
                // Reads the whole file in 256-byte chunks; the loop stops when read returns -1 at
                // end of file.
                do
                {
                	len = fis.read(buf);
                    if (len > 0) baos.write(buf, 0, len);
                }
                while (len > 0);

                // ByteCodec returns null on a checksum mismatch, and the String constructor then
                // throws a NullPointerException. The RuntimeException handler below catches it,
                // which ends the scan, so files after this one are not read.
                String orderDetail = new String(ByteCodec.transform(baos.toByteArray()));
                // The decoded text is type#_#data; an unparseable type falls back to
                // GameState.defaultOrderType.
                String[] details = orderDetail.split("#_#");
                int type = GameState.defaultOrderType;
                try
                {
                    type = Integer.parseInt(details[0]);
                }
                catch (Exception e)
                {
                }

                // details[1] is the text after the first #_#, and each file is restored in the
                // order listFiles returns.
                ShopHandler.restoreOrder(type, details[1]);

                baos.close();
                fis.close();
            }
        }
        catch (FileNotFoundException e)
        {
            Logger.error("FileNotFoundException:" + e.getMessage());
        }
        catch (IOException e)
        {
            Logger.error("IOException:" + e.getMessage());
        }
        catch (RuntimeException e)
        {
            // A file that does not decode (wrong checksum) or split as type#_#amount is no order.
            Logger.error("Bad order file:" + e);
        }
    }

    /**
     * Stores the order and pays it at once when a listener is set; with no listener the order is
     * only kept.
     */
    public void setOrder(OrderInfo order)
    {
        this.order = order;
        if (listener != null)
        {
            listener.pay(order);
        }
    }

    public void setEvent(BillingEvent event)
    {
        this.event = event;
    }

    public Activity getActivity()
    {
        return activity;
    }

    public BillingEvent getEvent()
    {
        return event;
    }

    public void setListener(PublishListener listener)
    {
        this.listener = listener;
    }

    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

}
