/*
 * Shared Glide request options: icons get a placeholder plus center-crop, and banners get only a
 * placeholder.
 */
package com.branetro.trgl.app.ui;

import com.bumptech.glide.request.RequestOptions;
import com.branetro.trgl.R;

public class ImageOptions {
    public static final RequestOptions iconOptions= new RequestOptions()
    .placeholder(R.mipmap.ic_placeholder_icon)
            .centerCrop();
    public static final RequestOptions bannerOptions=new RequestOptions()
            .placeholder(R.mipmap.ic_placeholder_banner);
}
