/*
 * Adapts Glide to the banner library's ImageLoader, loading each path with the shared banner
 * placeholder.
 */
package com.branetro.trgl.app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        //Glide 加载图片简单用法
        loadImage(context,path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .apply(ImageOptions.bannerOptions)
                .into(imageView);
    }
}
