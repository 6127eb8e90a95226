/*
 * Binds a sectioned menu list: convert sends each menu entry to bindMenu, and convertHead sends
 * each header to bindHeader. A menu row shows a title and a local icon resource looked up from the
 * item's icon key through IconMap. Divider and margin handling follow the same offset-by-one
 * position rules as the article list: an item's divider is hidden when it is the first data entry
 * or follows a header, and the header at adapter position 1 loses its top margin.
 */
package com.branetro.trgl.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branetro.trgl.R;
import com.branetro.trgl.app.utils.IconMap;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.model.entity.me.SectionMenu;

public class MeMenuAdapter extends BaseSectionQuickAdapter<SectionMenu, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SectionMenu item) {
        bindMenu(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionMenu item) {
        bindHeader(helper, item);
    }

    public MeMenuAdapter() {
        // Uses the menu row layout and the section header layout, and starts without data.
        super(R.layout.item_me_menu, R.layout.item_me_menu_section, null);
    }

    protected void bindMenu(BaseViewHolder helper, SectionMenu item) {
        MenuItemInfo menu = item.t;
        if (menu != null) {
            helper.setText(R.id.tvTitle, menu.getTitle());

            // The icon key is mapped to a drawable resource id, so icons come from the app rather
            // than from a URL.
            helper.setImageResource(R.id.ivLogo, IconMap.getIconRes(menu.getIcon()));
        } else {
            helper.setText(R.id.tvTitle, "");
            // Resource id 0 clears the image, so a recycled row shows no previous icon.
            helper.setImageResource(R.id.ivLogo, 0);
        }

        helper.setVisible(R.id.vDivider, true);
        // Shifted to a data index, as in the article adapter. The first data entry, or an entry
        // right after a header, hides its divider.
        int position = helper.getAdapterPosition() - 1;
        if (position == 0) {
            SectionMenu pre = getItem(position);
            if (pre != null && !pre.isHeader) {
                helper.setVisible(R.id.vDivider, false);
            }
        } else {
            SectionMenu pre = getItem(position - 1);
            if (pre != null && pre.isHeader) {
                helper.setVisible(R.id.vDivider, false);
            }
        }
    }

    protected void bindHeader(BaseViewHolder helper, SectionMenu item) {
        // Only the header at adapter position 1 drops its top margin.
        if (helper.getAdapterPosition() == 1) {
            helper.setVisible(R.id.vMargin, false);
        } else {
            helper.setVisible(R.id.vMargin, true);
        }
    }
}
