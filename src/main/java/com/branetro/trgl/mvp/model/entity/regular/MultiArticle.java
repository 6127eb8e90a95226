/*
 * Gives each ArticleOutputBean a row type for a multi-type list adapter, worked out from the
 * article's show type and text position.
 */
package com.branetro.trgl.mvp.model.entity.regular;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.branetro.trgl.mvp.model.entity.ArticleOutputBean;

public class MultiArticle implements MultiItemEntity {
    public static final int TYPE_IMAGE_TEXT = 2;
    public static final int TYPE_TITLE_DESC = 3;
    public static final int TYPE_TITLE = 4;

    public static final int TYPE_IMAGE_0 = 10;
    public static final int TYPE_IMAGE_1 = 11;
    public static final int TYPE_IMAGE_2 = 12;
    public static final int TYPE_IMAGE_3 = 13;

    public static final int TYPE_VIDEO_0 = 20;
    public static final int TYPE_VIDEO_1 = 21;
    public static final int TYPE_VIDEO_2 = 22;
    public static final int TYPE_VIDEO_3 = 23;

    private ArticleOutputBean article;

    public MultiArticle(ArticleOutputBean article){
        this.article = article;
    }
    @Override
    public int getItemType() {
        if (article != null) {
            int type = article.getShowType();
            // Show types 0 and 1 are combined with the text position. Show type 1 with text
            // position 2 gives (1+1)*10+2 = 22, which is TYPE_VIDEO_2. Show type 0 gives 10 plus
            // the position, so positions 0 to 3 land on the TYPE_IMAGE_ constants. Any other show
            // type is returned unchanged.
            if ((type == 0) || (type==1)) type = (type +1)*10 + article.getTextPos();
            return type;
        } else {
            // A model with no article gets the title-only row type.
            return TYPE_TITLE;
        }
    }

    public ArticleOutputBean getArticle() {
        return article;
    }
}
