/*
 * Binds a multi-type article list in which each item is a MultiArticle. The constructor maps each
 * view type to a layout: types 10–13 and 20–23 share the four item_article_mm layouts, and types
 * 2, 3 and 4 each have their own. convert casts the item, and bindArticle picks binders by view
 * type. Types 2, 3 and 4 show an image with title and description, title and description, or title
 * only. Types 1x and 2x show a banner image, with the play icon hidden for 1x and shown for 2x,
 * and types 13 and 23 show no title. Any other type binds nothing.
 */
package com.branetro.trgl.mvp.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branetro.trgl.R;
import com.branetro.trgl.mvp.model.entity.ArticleOutputBean;
import com.branetro.trgl.mvp.model.entity.regular.MultiArticle;

public class ArticleAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Shared by every adapter instance. It shows the banner placeholder while loading and
     * center-crops the result.
     */
    public final static RequestOptions bannerOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_placeholder_banner)
            .centerCrop();

    /**
     * Used only for type-2 primary images in this adapter, with the article placeholder instead of
     * the banner one.
     */
    public final static RequestOptions articleOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_placeholder_article)
            .centerCrop();

    public ArticleAdapter() {
        // Starts without a data list. Items are supplied later through the adapter's data methods.
        super(null);

        addItemType(10, R.layout.item_article_mm_0);
        addItemType(11, R.layout.item_article_mm_1);
        addItemType(12, R.layout.item_article_mm_2);
        addItemType(13, R.layout.item_article_mm_3);

        // These four types reuse the layouts of 10–13. In bindArticle they differ only by passing
        // true, which shows the ivPlay view.
        addItemType(20, R.layout.item_article_mm_0);
        addItemType(21, R.layout.item_article_mm_1);
        addItemType(22, R.layout.item_article_mm_2);
        addItemType(23, R.layout.item_article_mm_3);

        addItemType(2, R.layout.item_article_3);

        addItemType(3, R.layout.item_article_4);

        addItemType(4, R.layout.item_article_5);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a MultiArticle throws ClassCastException here.
        final MultiArticle multiArticle = ((MultiArticle) item);
        bindArticle(helper, multiArticle);
    }

    protected void bindArticle(BaseViewHolder helper, MultiArticle article) {
        // The nested switches try 2–4 first, then 10–13, then 20–23. For example, type 21 misses
        // the outer and middle cases and reaches case 21, which binds the banner with the play
        // icon and the title. Type 5 falls through all three and binds nothing.
        switch (helper.getItemViewType()) {
            case 2:
                bindTitleAndDesc(helper, article);
                bindPrimaryImage(helper, article);
                break;
            case 3:
                bindTitleAndDesc(helper, article);
                break;
            case 4:
                bindTitle(helper, article);
                break;
            default:
                switch (helper.getItemViewType()) {
                    case 10: // 图片 + 标题
                        bindBannerImage(helper, article, false);
                        bindTitle(helper, article);
                        break;
                    case 11:
                        bindBannerImage(helper, article, false);
                        bindTitle(helper, article);
                        break;
                    case 12:
                        bindBannerImage(helper, article, false);
                        bindTitle(helper, article);
                        break;
                    // Image only. tvTitle in this layout is left as it was set before.
                    case 13:
                        bindBannerImage(helper, article, false);
                        break;
                    default:
                        switch (helper.getItemViewType()) {
                            case 20: // 图片 + 标题
                                bindBannerImage(helper, article, true);
                                bindTitle(helper, article);
                                break;
                            case 21:
                                bindBannerImage(helper, article, true);
                                bindTitle(helper, article);
                                break;
                            case 22:
                                bindBannerImage(helper, article, true);
                                bindTitle(helper, article);
                                break;
                            case 23:
                                bindBannerImage(helper, article, true);
                                break;
                            // Unmatched types leave the recycled row's views unchanged.
                            default:
                        }
                        break;
                }
                break;
        }
    }

    private void bindPrimaryImage(BaseViewHolder holder, MultiArticle multiArticle) {
        final ArticleOutputBean article = multiArticle.getArticle();
        // getView returns null when the layout has no ivPrimary, and the check below then skips
        // the image.
        final ImageView ivPrimary = (ImageView) holder.getView(R.id.ivPrimary);

        if (article != null && ivPrimary != null) {
            String listImage = article.getListImage();
            // When StringUtils.isEmpty(listImage) is true, the placeholder resource itself is loaded. Otherwise
            // the URL comes from getListImageShow, a different getter from the one tested.
            if (StringUtils.isEmpty(listImage)) {
                Glide.with(mContext)
                        .load(R.mipmap.ic_placeholder_article)
                        .into(ivPrimary);
            } else {
                String url = article.getListImageShow();
                Glide.with(mContext)
                        .load(url)
                        .apply(articleOptions)
                        .into(ivPrimary);
            }
        }
    }

    private void bindTitle(BaseViewHolder holder, MultiArticle multiArticle) {
        final ArticleOutputBean article = multiArticle.getArticle();
        if (article != null) {
            holder.setText(R.id.tvTitle, article.getTitle());
        }
    }

    private void bindTitleAndDesc(BaseViewHolder holder, MultiArticle multiArticle) {
        final ArticleOutputBean article = multiArticle.getArticle();
        if (article != null) {
            // setText returns the holder, so the description is set in the same chain.
            holder.setText(R.id.tvTitle, article.getTitle())
                    .setText(R.id.tvDesc, article.getNote());
        }
    }

    private void bindBannerImage(BaseViewHolder holder, MultiArticle multiArticle, boolean playVideo) {
        final ArticleOutputBean article = multiArticle.getArticle();
        // Same steps as bindPrimaryImage, but with the banner placeholder and bannerOptions.
        final ImageView ivPrimary = (ImageView) holder.getView(R.id.ivPrimary);

        if (article != null && ivPrimary != null) {
            String listImage = article.getListImage();
            if (StringUtils.isEmpty(listImage)) {
                Glide.with(mContext)
                        .load(R.mipmap.ic_placeholder_banner)
                        .into(ivPrimary);
            } else {
                String url = article.getListImageShow();
                Glide.with(mContext)
                        .load(url)
                        .apply(bannerOptions)
                        .into(ivPrimary);
            }

        }
        // Set outside the null check, so the play icon's visibility is updated even when the
        // article or image view is missing.
        holder.setVisible(R.id.ivPlay, playVideo);

    }
}
