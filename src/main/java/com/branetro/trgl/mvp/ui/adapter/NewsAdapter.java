/*
 * Shows news items in one of three row layouts picked once in the constructor. Every row sets a
 * title; templates 2 and 3 also set a description, and template 3 also loads an image with Glide.
 * The template is fixed for the adapter's lifetime because it chooses the layout passed to the
 * superclass.
 */
package com.branetro.trgl.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branetro.trgl.R;
import com.branetro.trgl.app.ui.ImageOptions;
import com.branetro.trgl.mvp.model.entity.main.NewsItemOutputBean;

public class NewsAdapter extends BaseQuickAdapter<NewsItemOutputBean, BaseViewHolder> {

    public static final int TYPE_TEMPLATE1 = 1;
    public static final int TYPE_TEMPLATE2 = 2;
    public static final int TYPE_TEMPLATE3 = 3;

    /**
     * Decides which views bindItem fills, and must match the layout chosen in the constructor.
     */
    private int template;

    @Override
    protected void convert(BaseViewHolder helper, NewsItemOutputBean item) {
        bindItem(helper, item);
    }


    public NewsAdapter(int template) {
        // The layout is worked out in a static helper because it has to be passed to super before
        // any field can be set.
        super(layoutForTemplate(template));
        this.template = template;
    }

    protected void bindItem(BaseViewHolder helper, NewsItemOutputBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());

        // Only templates 2 and 3 have a description view, so template 1 skips it.
        if (template == TYPE_TEMPLATE2 || template == TYPE_TEMPLATE3) {
            helper.setText(R.id.tvDesc, item.getDesc());
        }

        if (template == TYPE_TEMPLATE3) {
            Glide.with(mContext)
                    .load(item.getImageUrlShow())
                    .apply(ImageOptions.iconOptions)
                    .into((ImageView) helper.getView(R.id.ivPrimary));
        }
    }

    private static int layoutForTemplate(int template) {
        // A template of -1 falls back to template 1.
        if (template == -1) {
            template = TYPE_TEMPLATE1;
        }
        // Any other unknown value throws, so the adapter is never built with a layout that
        // bindItem does not expect.
        if (template != TYPE_TEMPLATE1 && template != TYPE_TEMPLATE2 && template != TYPE_TEMPLATE3) {
            throw new IllegalArgumentException("不能识别的模板类型");
        }

        int layout;
        switch (template) {
            case TYPE_TEMPLATE3:
                layout = R.layout.item_news_template3;
                break;
            case TYPE_TEMPLATE2:
                layout = R.layout.item_news_template2;
                break;
            case TYPE_TEMPLATE1:
                layout = R.layout.item_news_template1;
                break;
            default:
                layout = 1;
                break;
        }
        return layout;
    }
}
