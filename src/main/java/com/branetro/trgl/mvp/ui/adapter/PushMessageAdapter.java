/*
 * Lists push messages from an initially empty list, showing each one's creation time and text. A
 * right-arrow icon is shown only for messages that carry a web URL.
 */
package com.branetro.trgl.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branetro.trgl.R;
import com.branetro.trgl.mvp.model.entity.push.PushMessageOutputBean;

import java.util.ArrayList;

public class PushMessageAdapter extends BaseQuickAdapter<PushMessageOutputBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, PushMessageOutputBean item) {
        bindMessage(helper, item);
    }

    public PushMessageAdapter() {
        // Starts from an empty mutable list so messages can be added later.
        super(R.layout.item_push_message, new ArrayList<PushMessageOutputBean>());
    }

    protected void bindMessage(BaseViewHolder helper, PushMessageOutputBean item) {
        helper.setText(R.id.tvTime, item.getCreateDate());
        helper.setText(R.id.tvMessage, item.getMessage());
        // Both branches set visibility, so a recycled row never keeps the previous message's icon
        // state; a null or empty URL hides the icon.
        if (item.getWebUrl() != null && item.getWebUrl().length() > 0) {
            helper.setVisible(R.id.ivRightIcon, true);
        } else {
            helper.setVisible(R.id.ivRightIcon, false);
        }
    }
}
