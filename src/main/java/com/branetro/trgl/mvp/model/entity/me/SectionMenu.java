/*
 * Wraps MenuItemInfo entries for a sectioned list: the first constructor makes a header row with a
 * title, the second makes an item row.
 */
package com.branetro.trgl.mvp.model.entity.me;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;

public class SectionMenu extends SectionEntity<MenuItemInfo> {
    public SectionMenu(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionMenu(MenuItemInfo menuItemInfo) {
        super(menuItemInfo);
    }
}
