/*
 * Base publisher that registers itself with BillingManager when constructed and supplies empty
 * lifecycle hooks.
 */
package com.mg.publish;

import com.mg.billing.BillingManager;
import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.BillingEventHandler;

public abstract class AbstractPublisher implements Publisher
{
    public PublishListener listener;

	public OfferWall offerWall;
    
    public AbstractPublisher()
    {
        // initListener runs before subclass field initializers, so an override must not depend on
        // them; it must still set listener before the handoff below.
        initListener();
        BillingManager.getInstance().setActivity(GameActivity.getInstance());
        // Each new publisher replaces BillingManager's current event and listener.
        BillingManager.getInstance().setEvent(new BillingEventHandler());
        BillingManager.getInstance().setListener(listener);
    }
    
    public abstract void initListener();
    
    public final OfferWall getOfferWall()
    {
    	return offerWall;
    }
    
    public final void onPause()
    {
    }
    
    public final void onResume()
    {
    }
    
    public final void onDestroy()
    {
    }
}
