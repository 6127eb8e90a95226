/*
 * Resolves icon names given as strings to mipmap resource ids, and returns a placeholder for names
 * it does not know. A static table is filled once when the class loads, and afterwards only
 * getIconRes reads it. Each key is exactly the resource's own name, so a caller's string must
 * match an entry here character for character, including case.
 */
package com.branetro.trgl.app.utils;

import android.support.annotation.IdRes;

import com.branetro.trgl.R;

import java.util.HashMap;
import java.util.Map;

public class IconMap {
    /**
     * Entries are added only in the static block below, which runs before any call to getIconRes
     * can.
     */
    private static Map<String, Integer> ICON_MAP = new HashMap<>();

    static {
        // Every ic_main_ name here has an ic_setting_ twin with the same suffix further down.
        ICON_MAP.put("ic_main_anquan", R.mipmap.ic_main_anquan);
        ICON_MAP.put("ic_main_jiankong", R.mipmap.ic_main_jiankong);
        ICON_MAP.put("ic_main_ranqibao", R.mipmap.ic_main_ranqibao);
        ICON_MAP.put("ic_main_shangcheng", R.mipmap.ic_main_shangcheng);
        ICON_MAP.put("ic_main_tongjifenxi", R.mipmap.ic_main_tongjifenxi);
        ICON_MAP.put("ic_main_tongyongchanpin", R.mipmap.ic_main_tongyongchanpin);
        ICON_MAP.put("ic_main_video1", R.mipmap.ic_main_video1);
        ICON_MAP.put("ic_main_xinping", R.mipmap.ic_main_xinping);
        ICON_MAP.put("ic_main_zhanghao", R.mipmap.ic_main_zhanghao);
        // This key has no ic_ prefix, and like every other entry it is found only by this exact
        // string.
        ICON_MAP.put("main_header_gonggao", R.mipmap.main_header_gonggao);
        ICON_MAP.put("ic_main_chengxu", R.mipmap.ic_main_chengxu);
        ICON_MAP.put("ic_main_tuiguang", R.mipmap.ic_main_tuiguang);
        ICON_MAP.put("ic_main_car", R.mipmap.ic_main_car);
        ICON_MAP.put("ic_main_jifen", R.mipmap.ic_main_jifen);
        ICON_MAP.put("ic_main_youhui", R.mipmap.ic_main_youhui);
        // ic_main_video and ic_main_video1 are separate keys for separate resources.
        ICON_MAP.put("ic_main_video", R.mipmap.ic_main_video);
        ICON_MAP.put("ic_main_licai", R.mipmap.ic_main_licai);
        ICON_MAP.put("ic_main_credit", R.mipmap.ic_main_credit);
        ICON_MAP.put("ic_main_bankcard", R.mipmap.ic_main_bankcard);
        ICON_MAP.put("ic_main_buy", R.mipmap.ic_main_buy);
        ICON_MAP.put("ic_main_exit", R.mipmap.ic_main_exit);
        ICON_MAP.put("ic_main_help", R.mipmap.ic_main_help);
        ICON_MAP.put("ic_main_hezuo", R.mipmap.ic_main_hezuo);
        ICON_MAP.put("ic_main_lipin", R.mipmap.ic_main_lipin);
        ICON_MAP.put("ic_main_map", R.mipmap.ic_main_map);
        ICON_MAP.put("ic_main_moneyremain", R.mipmap.ic_main_moneyremain);
        ICON_MAP.put("ic_main_order", R.mipmap.ic_main_order);
        ICON_MAP.put("ic_main_password", R.mipmap.ic_main_password);
        ICON_MAP.put("ic_main_phone", R.mipmap.ic_main_phone);
        ICON_MAP.put("ic_main_qrcode", R.mipmap.ic_main_qrcode);
        ICON_MAP.put("ic_main_realname", R.mipmap.ic_main_realname);
        ICON_MAP.put("ic_main_setting", R.mipmap.ic_main_setting);
        ICON_MAP.put("ic_main_share", R.mipmap.ic_main_share);
        ICON_MAP.put("ic_main_xiaoxi", R.mipmap.ic_main_xiaoxi);
        ICON_MAP.put("ic_main_aboutus", R.mipmap.ic_main_aboutus);
        ICON_MAP.put("ic_main_xinwen", R.mipmap.ic_main_xinwen);
        ICON_MAP.put("ic_main_yeji", R.mipmap.ic_main_yeji);
        ICON_MAP.put("ic_main_yewu", R.mipmap.ic_main_yewu);

        // These three also have ic_setting_ twins for gift, zhaopin and chanpin.
        ICON_MAP.put("ic_main_gift", R.mipmap.ic_main_gift);
        ICON_MAP.put("ic_main_zhaopin", R.mipmap.ic_main_zhaopin);
        ICON_MAP.put("ic_main_chanpin", R.mipmap.ic_main_chanpin);

        // The table holds no link between an ic_main_ entry and its ic_setting_ twin; each one is
        // looked up by its own full name.
        ICON_MAP.put("ic_setting_bankcard", R.mipmap.ic_setting_bankcard);
        ICON_MAP.put("ic_setting_buy", R.mipmap.ic_setting_buy);
        ICON_MAP.put("ic_setting_exit", R.mipmap.ic_setting_exit);
        ICON_MAP.put("ic_setting_help", R.mipmap.ic_setting_help);
        ICON_MAP.put("ic_setting_hezuo", R.mipmap.ic_setting_hezuo);
        ICON_MAP.put("ic_setting_lipin", R.mipmap.ic_setting_lipin);
        ICON_MAP.put("ic_setting_map", R.mipmap.ic_setting_map);
        ICON_MAP.put("ic_setting_moneyremain", R.mipmap.ic_setting_moneyremain);
        ICON_MAP.put("ic_setting_order", R.mipmap.ic_setting_order);
        ICON_MAP.put("ic_setting_password", R.mipmap.ic_setting_password);
        ICON_MAP.put("ic_setting_phone", R.mipmap.ic_setting_phone);
        ICON_MAP.put("ic_setting_qrcode", R.mipmap.ic_setting_qrcode);
        ICON_MAP.put("ic_setting_realname", R.mipmap.ic_setting_realname);
        ICON_MAP.put("ic_setting_setting", R.mipmap.ic_setting_setting);
        ICON_MAP.put("ic_setting_share", R.mipmap.ic_setting_share);
        ICON_MAP.put("ic_setting_xiaoxi", R.mipmap.ic_setting_xiaoxi);
        ICON_MAP.put("ic_setting_aboutus", R.mipmap.ic_setting_aboutus);
        ICON_MAP.put("ic_setting_xinwen", R.mipmap.ic_setting_xinwen);
        ICON_MAP.put("ic_setting_yeji", R.mipmap.ic_setting_yeji);
        ICON_MAP.put("ic_setting_yewu", R.mipmap.ic_setting_yewu);
        ICON_MAP.put("ic_setting_gift", R.mipmap.ic_setting_gift);
        ICON_MAP.put("ic_setting_zhaopin", R.mipmap.ic_setting_zhaopin);
        ICON_MAP.put("ic_setting_chanpin", R.mipmap.ic_setting_chanpin);
        ICON_MAP.put("ic_setting_licai", R.mipmap.ic_setting_licai);
        ICON_MAP.put("ic_setting_credit", R.mipmap.ic_setting_credit);
        ICON_MAP.put("ic_setting_video", R.mipmap.ic_setting_video);
        ICON_MAP.put("ic_setting_car", R.mipmap.ic_setting_car);
        ICON_MAP.put("ic_setting_jifen", R.mipmap.ic_setting_jifen);
        ICON_MAP.put("ic_setting_youhui", R.mipmap.ic_setting_youhui);
        ICON_MAP.put("ic_setting_chengxu", R.mipmap.ic_setting_chengxu);
        ICON_MAP.put("ic_setting_tuiguang", R.mipmap.ic_setting_tuiguang);
        ICON_MAP.put("ic_setting_anquan", R.mipmap.ic_setting_anquan);
        ICON_MAP.put("ic_setting_jiankong", R.mipmap.ic_setting_jiankong);
        ICON_MAP.put("ic_setting_ranqibao", R.mipmap.ic_setting_ranqibao);
        ICON_MAP.put("ic_setting_shangcheng", R.mipmap.ic_setting_shangcheng);
        ICON_MAP.put("ic_setting_tongjifenxi", R.mipmap.ic_setting_tongjifenxi);
        ICON_MAP.put("ic_setting_tongyongchanpin", R.mipmap.ic_setting_tongyongchanpin);
        ICON_MAP.put("ic_setting_video1", R.mipmap.ic_setting_video1);
        ICON_MAP.put("ic_setting_xinping", R.mipmap.ic_setting_xinping);
        // Putting an existing key again would silently replace its id; each key in this block
        // appears only once.
        ICON_MAP.put("ic_setting_zhanghao", R.mipmap.ic_setting_zhanghao);
    }

    @IdRes
    public static int getIconRes(String iconName) {
        // HashMap.get returns null both for an unknown name and for a null argument, so both cases
        // fall through to the placeholder.
        Integer val = ICON_MAP.get(iconName);
        if (val != null) {
            return val;
        } else {
            // Unknown names still get a drawable, the placeholder icon.
            return R.mipmap.ic_placeholder_icon;
        }
    }
}
