/*
 * Shows gift payouts in a single layout. convert casts each item to GiftOutputBean, and bindGift
 * splits the amount into whole-yuan and cents text, then fills the issue time and business number.
 */
package com.branetro.trgl.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branetro.trgl.R;
import com.branetro.trgl.mvp.model.entity.GiftOutputBean;

import java.util.ArrayList;
import java.util.Locale;

public class GiftListAdapter extends BaseQuickAdapter {
    public GiftListAdapter() {
        // Starts from an empty list, so adding data needs no setNewData call first.
        super(R.layout.item_gift, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGift(helper, (GiftOutputBean) item);
    }

    protected void bindGift(BaseViewHolder holder, GiftOutputBean bean) {
        Double amount = bean.getGiveMoney();
        if (null != amount) {
            // The integer part and the fraction are shown separately. For 12.5, tvAmount gets
            // "￥12", the fraction 0.5 formats as "0.50", and substring(1) leaves ".50".
            holder.setText(R.id.tvAmount, String.format(Locale.CHINA, "￥%d", amount.intValue()));
            holder.setText(R.id.tvAmountCent, String.format(Locale.CHINA, "%.2f", amount - amount.intValue()).substring(1));
        } else {
            // A null amount shows as ￥0.00 and does not leave the old row's value.
            holder.setText(R.id.tvAmount, "￥0");
            holder.setText(R.id.tvAmountCent, ".00");
        }

        holder.setText(R.id.tvTime, String.format(Locale.CHINA, "发放时间：%s", bean.getCreateDate()));
        holder.setText(R.id.tvInsuranceNo, String.format(Locale.CHINA, "业务号：%s", bean.getPolicyNo()));
    }
}
