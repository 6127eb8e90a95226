/*
 * Shows a flat list of menu items, each row getting a Glide-loaded icon and a title in the main
 * menu layout. Items come from the list passed to the constructor, and every bind goes from
 * convert to bindItem.
 */
package com.branetro.trgl.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branetro.trgl.R;
import com.branetro.trgl.app.ui.ImageOptions;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<MenuItemInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MenuItemInfo item) {
        bindItem(helper, item);
    }

    public MenuAdapter(List<MenuItemInfo> data) {
        super(R.layout.item_main_menu, data);
    }

    protected void bindItem(BaseViewHolder helper, MenuItemInfo item) {
        // The icon is loaded from the item's display URL with the shared icon options, and Glide
        // replaces whatever image a recycled row was showing.
        Glide.with(mContext)
                .load(item.getIconDisplay())
                .apply(ImageOptions.iconOptions)
                .into((ImageView) helper.getView(R.id.ivIcon));

        helper.setText(R.id.tvTitle, item.getTitle());
    }
}
