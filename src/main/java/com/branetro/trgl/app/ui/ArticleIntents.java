/*
 * Builds the launch Intent for an article. showType 1 opens the video URL in PlayerActivity; any
 * other value opens the web URL through WebActivity.createIntent.
 */
package com.branetro.trgl.app.ui;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.branetro.trgl.app.utils.UrlUtils;
import com.branetro.trgl.mvp.model.entity.ArticleOutputBean;
import com.branetro.trgl.mvp.ui.activity.PlayerActivity;
import com.branetro.trgl.mvp.ui.activity.WebActivity;

public class ArticleIntents {


    public static Intent createIntent(Context context,ArticleOutputBean item,String token){
        // Returns null for a null item or an empty chosen URL, so callers must check before
        // starting it.
        if (item==null) return null;
        int showType=item.getShowType();
        String url;
        if (showType==1){
            url=item.getVideoUrlShow();
        }else {
            url=item.getWebUrlShow();
        }

        if (StringUtils.isEmpty(url )) return null;
        if (showType==1) {
            // Only the video path appends the token here; the web path passes the useToken flag on
            // to WebActivity instead.
            if (item.getUseToken()==1){
                url= UrlUtils.appendToken(url,token);
            }
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("extra_url",url );
            return intent;
        }else{
            return WebActivity.createIntent(context,url,item.getTitle(),item.getNote(),true,
                    item.getShowShare()==1,item.getUseToken()==1);
        }
    }
}
