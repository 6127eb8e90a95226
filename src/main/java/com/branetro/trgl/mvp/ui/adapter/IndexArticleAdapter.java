/*
 * Binds a sectioned list of articles to a RecyclerView through BaseSectionQuickAdapter. Header
 * entries go through convertHead to bindHeader, and article entries go through convert to
 * bindArticle. An article row shows its title and note, a price split into a whole part and a
 * two-digit fraction, and a rounded thumbnail loaded with Glide. Both binders subtract one from
 * the adapter position before reading the data or comparing positions, so they assume exactly one
 * row sits ahead of the data.
 */
package com.branetro.trgl.mvp.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branetro.trgl.R;
import com.branetro.trgl.mvp.model.entity.ArticleOutputBean;
import com.branetro.trgl.mvp.model.entity.index.SectionArticle;

import java.math.BigDecimal;
import java.util.Locale;

public class IndexArticleAdapter extends BaseSectionQuickAdapter<SectionArticle, BaseViewHolder> {

    /**
     * Shared Glide options: a placeholder shows while loading, then the image is center-cropped
     * and its corners are rounded by 3dp converted to pixels. Cropping runs first, so the corners
     * are cut on the final cropped shape.
     */
    public static final RequestOptions articleOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_placeholder_article)
            .transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3.0F)));

    @Override
    protected void convert(BaseViewHolder helper, SectionArticle item) {
        bindArticle(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionArticle item) {
        bindHeader(helper, item);
    }

    public IndexArticleAdapter() {
        // Passes the article layout, the section header layout and no data, so entries must be
        // supplied later through the adapter's data methods.
        super(R.layout.item_index_article, R.layout.item_index_article_section, null);
    }

    protected void bindArticle(BaseViewHolder helper, SectionArticle item) {
        ArticleOutputBean article = item.t;
        if (article != null) {
            helper.setText(R.id.tvTitle, article.getTitle())
                    .setText(R.id.tvDesc, article.getNote());

            // A null or empty low price hides the whole price block instead of showing a zero.
            if (StringUtils.isEmpty(article.getLowPrice())) {
                helper.setVisible(R.id.rlPrice, false);
            } else {
                try {
                    // The fraction is formatted to two places and its leading "0." becomes ".".
                    // For example, "12.5" gives priceInt 12 and fraction 0.5, which formats to
                    // "0.50" and then ".50". Locale.CHINA keeps the separator a dot so the replace
                    // matches. A non-numeric string makes BigDecimal throw, and the catch hides
                    // the price block.
                    BigDecimal priceNum = new BigDecimal(article.getLowPrice());
                    int priceInt = priceNum.intValue();
                    float priceFloat = priceNum.subtract(new BigDecimal(priceInt)).floatValue();
                    String priceDecimal = String.format(Locale.CHINA, "%.2f", priceFloat).replace("0.", ".");

                    helper.setText(R.id.tvPricePrimary, String.valueOf(priceInt))
                            .setText(R.id.tvPriceDecimal, priceDecimal);
                    helper.setVisible(R.id.rlPrice, true);
                } catch (Exception e) {
                    helper.setVisible(R.id.rlPrice, false);
                }
            }

            ImageView ivLogo = helper.getView(R.id.ivLogo);
            // With no list image, the placeholder resource is loaded straight into the view, so a
            // recycled row never keeps the previous article's picture.
            if (StringUtils.isEmpty(article.getListImage())) {
                Glide.with(mContext)
                        .load(R.mipmap.ic_placeholder_article)
                        .into(ivLogo);
            } else {
                String url = article.getListImageShow();
                Glide.with(mContext)
                        .load(url)
                        .apply(articleOptions)
                        .into(ivLogo);
            }

        } else {
            // A null article blanks the text and shows a zero price, so a recycled row does not
            // show stale data.
            helper.setText(R.id.tvTitle, "")
                    .setText(R.id.tvDesc, "")
                    .setText(R.id.tvPricePrimary, "0")
                    .setText(R.id.tvPriceDecimal, ".00");
        }

        // The divider is shown by default and then hidden in two cases. For the first data entry
        // (position 0), getItem(0) is this row itself, and being an article, its divider is
        // hidden. Otherwise the divider is hidden when the entry just before this one is a header.
        // For example, data [header, A, B] puts A at adapter position 2, so index 1, whose
        // previous entry is the header, and A's divider is hidden; B at index 2 follows A and
        // keeps its divider.
        helper.setVisible(R.id.vDivider, true);
        int position = helper.getAdapterPosition() - 1;
        if (position == 0) {
            SectionArticle pre = getItem(position);
            if (pre != null && !pre.isHeader) {
                helper.setVisible(R.id.vDivider, false);
            }
        } else {
            SectionArticle pre = getItem(position - 1);
            if (pre != null && pre.isHeader) {
                helper.setVisible(R.id.vDivider, false);
            }
        }
    }

    protected void bindHeader(BaseViewHolder helper, SectionArticle item) {
        // A header at adapter position 1, the first data entry, drops its top margin. Every later
        // header keeps the margin so it stands apart from the section above.
        if (helper.getAdapterPosition() == 1) {
            helper.setVisible(R.id.vMargin, false);
        } else {
            helper.setVisible(R.id.vMargin, true);
        }

        // The tip shows only when showTips is exactly "1". With the literal on the left, a null
        // flag just hides the tip.
        helper.setText(R.id.tvTitle, item.header)
                .setVisible(R.id.tvTip, "1".equals(item.getShowTips()))
                .setText(R.id.tvTip, item.getTips());
    }
}
