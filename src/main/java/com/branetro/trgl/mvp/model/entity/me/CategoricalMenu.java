/*
 * Groups menu items under one section name for the me page. Each item is a full MenuItemInfo with
 * its own type and action.
 */
package com.branetro.trgl.mvp.model.entity.me;

import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;

import java.util.List;

/**
 * A named group of menu items on the me page.
 */
public class CategoricalMenu {

    private String name;
    private List<MenuItemInfo> list;

    public String getName() {
        return name;
    }

    public List<MenuItemInfo> getList() {
        return list;
    }
}
