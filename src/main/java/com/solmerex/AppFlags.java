/*
 * Reads two feature flags from strings that com.umeng.a.a.b returns for the game activity.
 */
package com.solmerex;

import com.mg.publish.PublishManager;
import com.caldaza.hunter.GameActivity;

/**
 * 配置参数，在友盟在线参数中配置。
 */
public final class AppFlags
{
    /**
     * 是否支持加倍充值
     * 
     * @return false|true
     */
    public static boolean isChargeDoubleEnabled()
    {
        // 中国移动渠道不支持加倍充值
        if (PublishManager.getInstance().isChinaMobile()
            || PublishManager.getInstance().isChinaMobileJd()) return false;
        // The zh_CN locale reads a separate key. Only the exact string "1" enables doubling, so
        // null or any other value leaves it off.
        String doubleChargeId = com.umeng.a.a.b(GameActivity.getInstance(), PublishManager.isChineseLocale() ? "charge_double_flag_zh_cn" : "charge_double_flag");
        return "1".equals(doubleChargeId);
    }

    /**
     * 好评参数
     * 
     * @return 参数值，无法解析时为0
     */
    public static int getRateFlag()
    {
        String umengRateFlag = com.umeng.a.a.b(GameActivity.getInstance(), "rateApp_flag");
        int rateFlag = 0;
        try
        {
            // Integer.parseInt rejects null too, so a missing key also gives 0; "3" gives 3.
            rateFlag = Integer.parseInt(umengRateFlag);
        }
        catch (Exception e)
        {
        }
        return rateFlag;
    }
    
}
