/*
 * Contract for a channel publisher; PublishManager forwards its ad, view, offer wall and lifecycle
 * calls to these methods.
 */
package com.mg.publish;

import android.app.Activity;
import android.view.View;

/**
 * 渠道发布。具体的渠道一般需要子类覆盖相关的业务操作方法
 */
public interface Publisher
{
	View createView(Activity activity);

	void showAd(int pageIndex);

	String getChannelName();
	
	void initOfferWall(Activity activity);

	OfferWall getOfferWall();
	
	void onPause();
	
	void onResume();
	
	void onDestroy();
}
