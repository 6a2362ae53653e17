/*
 * Exposes the view of one channel's offer wall to whatever holds the wall.
 */
package com.mg.publish;

import android.view.View;

/**
 * A channel's offer wall, as a publisher holds it; its view may be null.
 */
public interface OfferWall
{
	View getView();
}
