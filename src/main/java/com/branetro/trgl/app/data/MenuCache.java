/*
 * Stores lists of menu items and categorical menus as Gson JSON strings in the private
 * SharedPreferences file "menu", one string per caller-supplied key. Save methods serialise the
 * whole list and overwrite the key. Load methods parse it back with a TypeToken so the generic
 * element type is kept, and return null when nothing usable is stored. Both list kinds share one
 * file and one key space, so each key must be read with the load method matching the save method
 * that wrote it.
 */
package com.branetro.trgl.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.model.entity.me.CategoricalMenu;

import java.util.List;

import javax.inject.Inject;

public class MenuCache {
    private SharedPreferences preferences;
    private Gson gson;

    @Inject
    public MenuCache(Context context) {
        gson = new Gson();
        // Opened once here and held, unlike AuthStore, which looks its file up on every call.
        preferences = context.getSharedPreferences("menu", Context.MODE_PRIVATE);
    }

    /**
     * Gson writes a null list as the text null, which loadMenuItems later parses back to null.
     */
    public void saveMenuItems(String key, List<MenuItemInfo> menuItemInfos) {
        String jsonText = gson.toJson(menuItemInfos);

        preferences.edit()
                .putString(key, jsonText)
                .apply();
    }

    /**
     * Returns null for a missing key and for any text StringUtils.isEmpty accepts; callers must handle null.
     * Otherwise the stored JSON is parsed back into the list type.
     */
    public List<MenuItemInfo> loadMenuItems(String key) {
        String jsonText = preferences.getString(key, null);

        if (StringUtils.isEmpty(jsonText)) {
            return null;
        }

        return gson.fromJson(jsonText, new TypeToken<List<MenuItemInfo>>() {
        }.getType());
    }

    public void saveCategoricalMenus(String key, List<CategoricalMenu> categoricalMenus) {
        String jsonText = gson.toJson(categoricalMenus);

        preferences.edit()
                .putString(key, jsonText)
                .apply();
    }

    /**
     * Same contract as loadMenuItems, returning null for a missing or empty entry, but parses into
     * CategoricalMenu elements.
     */
    public List<CategoricalMenu> loadCategoricalMenus(String key) {
        String jsonText = preferences.getString(key, null);

        if (StringUtils.isEmpty(jsonText)) {
            return null;
        }

        return gson.fromJson(jsonText, new TypeToken<List<CategoricalMenu>>() {
        }.getType());
    }
}
