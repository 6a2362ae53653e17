/*
 * Single entry point the game uses for channel features. It fetches the publisher from
 * GameActivity once, forwards ad, view and lifecycle calls to it, and answers channel and locale
 * questions. The offer wall is built lazily by ensureInitialized, either from showAd or, when the
 * default language is not Chinese, from onActivityStart.
 */
package com.mg.publish;

import android.app.Activity;
import android.view.View;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.shop.ShopHandler;

import java.util.Locale;

/**
 * 出版控制类。
 */
public final class PublishManager
{

	private static PublishManager instance;

	/**
	 * Captured once when the class loads, so later locale changes do not affect isNotChinese.
	 */
	private static final String language;
	
	Publisher publisher;
	
	private PublishManager()
	{
		try
		{
			publisher = GameActivity.getInstance().getPublisher();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	static
	{
		// 当前语言
		language = Locale.getDefault().getLanguage();
	}

	/**
	 * 获取单例对象实例
	 * 
	 * @return 对象实例
	 */
	public static PublishManager getInstance()
	{
		if (instance == null)
		{
			instance = new PublishManager();
		}
		return instance;
	}

	public static void reportEvent(int eventId, int uid)
	{
		ShopHandler.onEvent(eventId, uid);
	}


	/**
	 * Ensures initOfferWall runs at most once for each manager instance.
	 */
	private boolean initialized;

	private void ensureInitialized(Activity activity)
	{
		if (!initialized)
		{
			publisher.initOfferWall(activity);
			initialized = true;
		}
	}

	public static void destroyInstance()
	{
		if (instance != null)
		{
			// The publisher's onDestroy runs before the instance is dropped; the next getInstance
			// builds a new manager that fetches the publisher again.
			instance.publisher.onDestroy();
			instance = null;
		}
	}

	public static boolean isNotChinese()
	{
		return !language.equals("zh");
	}

	public static boolean isChineseLocale()
	{
		// Matches the full locale string, so zh_CN is true but zh_TW or a bare zh is false. Unlike
		// isNotChinese, it reads the locale on every call.
		return "zh_CN".equals(Locale.getDefault().toString());
	}

	public boolean isSupported()
	{
		return false;
	}

		
	private String currentChannel()
	{
		return publisher.getChannelName();
	}
	
	public final void prepareAd()
	{
	}

	public boolean hasOfferWall()
	{
		return publisher.getOfferWall() != null;
	}

	public boolean hasView()
	{
		return publisher.getOfferWall() != null &&  publisher.getOfferWall().getView() != null; 
	}
	
	public View getView()
	{
		return publisher.getOfferWall() != null ? publisher.getOfferWall().getView() : null;
	}
	
	public void showView()
	{
		View view = getView(); 
		if(view != null)
			view.setVisibility(View.VISIBLE);
	}
	
	public void hideView()
	{
		View view = getView(); 
		if(view != null)
			view.setVisibility(View.GONE);
	}
	
	public void showOfferWall()
	{
		if(publisher.getOfferWall() != null)
			publisher.getOfferWall();
	}

	public void showBanner()
	{
		if(publisher.getOfferWall() != null)
			publisher.getOfferWall();
	}
	
	public void showInterstitial()
	{
		if(publisher.getOfferWall() != null)
			publisher.getOfferWall();
	}

	/**
	 * 显示广告
	 * 
	 * @param pageIndex
	 *            界面索引
	 */

	public final void showAd(int pageIndex)
	{
		// Builds the wall on first use, then the publisher decides what the index means;
		// DJPublisher opens its offers for 3 and the goods wall otherwise.
		if(!initialized)
        {
            ensureInitialized(GameActivity.getInstance());
        }
	   this.publisher.showAd(pageIndex);
	}

	public final void onActivityStart(Activity activity)
	{
		com.umeng.a.a.d(activity);
		// With a Chinese default language, the wall is instead built on the first showAd.
		if (isNotChinese()) ensureInitialized(GameActivity.getInstance());
	}

	/**
	 * 创建广告视图
	 * 
	 * @param activity
	 *            Activity
	 * @return View
	 */
	public final View createView(Activity activity)
	{
		return this.publisher.createView(activity);
	}
	
	public final Publisher getPublisher()
	{
		return this.publisher;
	}
	
	public final void onPause()
	{
		this.publisher.onPause();
	}
	
	public final void onResume()
	{
		this.publisher.onResume();
	}

	/**
	 * 中国移动出版商
	 * 
	 * @return false|true
	 */
	public boolean isChinaMobile()
	{
		// Channel checks compare getChannelName exactly; DJPublisher answers "yunke", so for it
		// only isYunke is true.
		return "china-mobile".equals(currentChannel());
	}

	public boolean isYunke()
	{
		return "yunke".equals(currentChannel());
	}

	public boolean isChinaMobileJd()
	{
		return "china-mobile-jd".equals(currentChannel());
	}
}
