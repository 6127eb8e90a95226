/*
 * Shows product rows with a title, a description, a rounded image and a price read from the item's
 * ext1 text. The price is formatted to two decimals and split at the dot: the whole part goes in
 * tvPrice, and the fraction goes in tvPriceLabel followed by "元起". When the price cannot be
 * parsed, the price view is left blank and the label shows only "元起".
 */
package com.branetro.trgl.mvp.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branetro.trgl.R;
import com.branetro.trgl.mvp.model.entity.main.NewsItemOutputBean;

import java.util.Locale;

public class ProductAdapter extends BaseQuickAdapter<NewsItemOutputBean, BaseViewHolder> {

    /**
     * Same pattern as the article thumbnails: a placeholder, then a center crop with 4dp rounded
     * corners.
     */
    public static final RequestOptions imageOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_placeholder_icon)
            .transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4.0F)));

    @Override
    protected void convert(BaseViewHolder helper, NewsItemOutputBean item) {
        bindProduct(helper, item);
    }

    public ProductAdapter() {
        super(R.layout.item_product);
    }

    protected void bindProduct(BaseViewHolder helper, NewsItemOutputBean item) {
        Double price = null;
        try {
            // A null ext1 throws NullPointerException and a non-numeric one throws
            // NumberFormatException. Both are caught, and price stays null.
            price = Double.parseDouble(item.getExt1());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (price == null) {
            helper.setText(R.id.tvPrice, "")
                    .setText(R.id.tvPriceLabel, "元起")
                    .setText(R.id.tvTitle, item.getTitle())
                    .setText(R.id.tvDesc, item.getDesc());

        } else {
            // For example, 1299.5 formats to "1299.50"; the dot is at index 4, giving "1299" and
            // the label ".50元起". A parsed "NaN" formats with no dot, so the whole text becomes the
            // primary part and the fraction is empty.
            String priceText = String.format(Locale.CHINA, "%.2f", price);
            String primaryPrice;
            String decimalPrice;
            int dotIndex = priceText.indexOf(".");

            if (dotIndex < 0) {
                decimalPrice = "";
                primaryPrice = priceText;
            } else if (dotIndex == 0) {
                decimalPrice = priceText;
                primaryPrice = "0";
            } else {
                decimalPrice = priceText.substring(dotIndex);
                primaryPrice = priceText.substring(0, dotIndex);
            }

            helper.setText(R.id.tvPrice, primaryPrice)
                    .setText(R.id.tvPriceLabel, String.format("%s元起", decimalPrice))
                    .setText(R.id.tvTitle, item.getTitle())
                    .setText(R.id.tvDesc, item.getDesc());
        }

        // The image is loaded the same way whether or not the price parsed.
        Glide.with(mContext)
                .load(item.getImageUrlShow())
                .apply(imageOptions)
                .into((ImageView) helper.getView(R.id.ivPrimary));
    }
}
