/*
 * Binds glass order rows to one layout. convert casts each item to GlassOrderItemOutputBean.
 * bindGlassOrder fills the car number or order time, status, product name, an optional period and
 * business number, quantity, a premium split into yuan and cents, and the product image. Optional
 * rows are hidden or shown again on every bind, so recycled rows stay correct.
 */
package com.branetro.trgl.mvp.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branetro.trgl.R;
import com.branetro.trgl.app.ui.ImageOptions;
import com.branetro.trgl.mvp.model.entity.GlassOrderItemOutputBean;

import java.util.ArrayList;
import java.util.Locale;

public class GlassOrderAdapter extends BaseQuickAdapter {

    public GlassOrderAdapter() {
        super(R.layout.item_glass_order, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        final GlassOrderItemOutputBean itemBean = (GlassOrderItemOutputBean) item;
        bindGlassOrder(helper, itemBean);
    }

    protected void bindGlassOrder(BaseViewHolder holder, GlassOrderItemOutputBean orderItem) {
        String carNo = orderItem.getCarNumber();
        // The car number is shown when StringUtils.isEmpty(carNo) is false. Otherwise the order time is shown, or
        // empty text, so a recycled row keeps no old value.
        if (StringUtils.isEmpty(carNo)) {
            String createDate = orderItem.getCreateDate();

            if(StringUtils.isEmpty(createDate)) {
                holder.setText(R.id.tvCarNo, "");
            } else {
                holder.setText(R.id.tvCarNo, "下单时间：" + createDate);
            }

        } else {
            holder.setText(R.id.tvCarNo, carNo);
        }

        holder.setText(R.id.tvStatus, orderItem.getStatusDictLabel());
        holder.setText(R.id.tvTitle, orderItem.getProductName());

        // The period row is hidden only when StringUtils.isEmpty holds for both times. The else branch makes it
        // visible again, because rows are recycled.
        if (StringUtils.isEmpty(orderItem.getStartTime()) &&
                StringUtils.isEmpty(orderItem.getEndTime())) {
            // setGone with false hides the view and frees its space.
            holder.setGone(R.id.tvDuration, false);
        } else {
            holder.setVisible(R.id.tvDuration, true);
            holder.setText(R.id.tvDuration, String.format(Locale.CHINA, "保障期间：%s至%s", orderItem.getStartTime(), orderItem.getEndTime()));
        }

        if (StringUtils.isEmpty(orderItem.getInsuranceNo())) {
            // The business number row is hidden when the number is empty and shown again
            // otherwise, for the same recycling reason.
            holder.setGone(R.id.tvInsuranceNo, false);
        } else {
            holder.setVisible(R.id.tvInsuranceNo, true);
            holder.setText(R.id.tvInsuranceNo, String.format(Locale.CHINA, "业务号：%s", orderItem.getInsuranceNo()));
        }

        holder.setText(R.id.tvTotal, String.format(Locale.CHINA, "购买%d份,金额：", orderItem.getQuantity()));
        // ￥ 400.00
        Double amount = orderItem.getPremium();
        if (null != amount) {
            // For a premium of 400.0, tvAmount gets "￥400", and the zero fraction gives "0.00",
            // cut to ".00".
            holder.setText(R.id.tvAmount, String.format(Locale.CHINA, "￥%d", amount.intValue()));
            holder.setText(R.id.tvAmountCent, String.format(Locale.CHINA, "%.2f", amount - amount.intValue()).substring(1));
        } else {
            holder.setText(R.id.tvAmount, "￥0");
            holder.setText(R.id.tvAmountCent, ".00");
        }

        ImageView ivPrimary = (ImageView) holder.getView(R.id.ivPrimary);
        // The product image URL is loaded with no empty check, using the shared icon options.
        Glide.with(mContext)
                .load(orderItem.getProductTupianUrl())
                .apply(ImageOptions.iconOptions)
                .into(ivPrimary);
    }

    /**
     * Returns "" for empty input, and otherwise at most the first 10 characters. For example, a
     * 12-character string becomes its first 10 characters.
     */
    private static String truncateText(String text) {
        if (StringUtils.isEmpty(text)) {
            return "";
        }

        if (text.length() > 10) {
            return text.substring(0, 10);
        }

        return text;
    }
}
