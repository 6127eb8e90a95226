/*
 * Describes one menu entry parsed from the server and feeds IndexMenuView through the MenuItemData
 * interface. Flags and type stay as text, so callers compare them against strings such as "1".
 * getUrlShow and getIconDisplay turn the raw url and icon into something a screen can load: a
 * normalized link, and either a remote image URL or a local resource id.
 */
package com.branetro.trgl.mvp.model.entity.main;

import com.blankj.utilcode.util.StringUtils;
import com.branetro.trgl.app.utils.IconMap;
import com.branetro.trgl.app.utils.UrlUtils;
import com.branetro.trgl.mvp.ui.view.IndexMenuView;

/**
 * A menu entry. type "1"/"4" opens url as a web page, "2" a news list (category, template), "3"
 * runs the built-in action named by code. The flag fields are "1" for yes. icon names an IconMap
 * icon, or is an image URL.
 */
public class MenuItemInfo implements IndexMenuView.MenuItemData {

    private String title;
    private String icon;
    private String type;
    private String url;
    private String code;
    private String category;
    private String template;
    /**
     * 是否需要令牌
     */
    private String isAuthen;
    private String isShowTitle;
    private String canShare;
    /**
     * 是否需要实名认证
     */
    private String needRealname;
    /**
     * A plain int, so an entry that never sets it keeps 0.
     */
    private int sort;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategory() {
        return category;
    }

    public String getTemplate() {
        return template;
    }

    public String getIsAuthen() {
        return isAuthen;
    }

    public void setIsAuthen(String isAuthen) {
        this.isAuthen = isAuthen;
    }

    public String getIsShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(String isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public String getCanShare() {
        return canShare;
    }

    public void setCanShare(String canShare) {
        this.canShare = canShare;
    }

    public String getNeedRealname() {
        return needRealname;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Never null: empty gives "", a value without "http" is put under the mobile page root.
     */
    public String getUrlShow() {
        // StringUtils.isEmpty is true for both null and "", so neither one reaches normalizeUrl.
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        return UrlUtils.normalizeUrl(url);
    }

    /**
     * Implements IndexMenuView.MenuItemData. The icon name, which may be null, is resolved by
     * IconMap alone.
     */
    @Override
    public int getIconId() {
        return IconMap.getIconRes(icon);
    }

    /**
     * What to load for the icon: an image URL as it is, otherwise the IconMap resource.
     */
    public Object getIconDisplay() {
        if (icon != null && icon.startsWith("http")) {
            return icon;
        }
        return getIconId();
    }
}
