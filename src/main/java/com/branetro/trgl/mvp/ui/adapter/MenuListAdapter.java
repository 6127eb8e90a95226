/*
 * Shows a flat menu list in the list-menu layout, binding each item's title and a Glide-loaded
 * icon through bindItem. It starts with an empty list, so items are added later through the
 * adapter's data methods.
 */
package com.branetro.trgl.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branetro.trgl.R;
import com.branetro.trgl.app.ui.ImageOptions;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;

import java.util.ArrayList;

public class MenuListAdapter extends BaseQuickAdapter<MenuItemInfo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MenuItemInfo item) {
        bindItem(helper, item);
    }

    public MenuListAdapter() {
        // Starts from an empty mutable list rather than null, so data can be added to it later.
        super(R.layout.item_list_menu, new ArrayList<MenuItemInfo>());
    }

    protected void bindItem(BaseViewHolder helper, MenuItemInfo item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        Glide.with(mContext)
                .load(item.getIconDisplay())
                .apply(ImageOptions.iconOptions)
                .into((ImageView) helper.getView(R.id.ivIcon));
    }
}
