/*
 * A plain text view used as the pull-to-refresh header; its text follows its own visibility.
 */
package com.branetro.trgl.mvp.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Pull-to-refresh header handed to EasyRefreshLayout.setRefreshHeadView. The layout shows it while
 * it refreshes, so it reads 刷新中 when visible and 下拉刷新 otherwise.
 */
public class RefreshHeaderView extends TextView {

    public RefreshHeaderView(Context context) {
        super(context);
        // 12dp on every side, which is 36 px at xxhdpi (density 3).
        int padding = ConvertUtils.dp2px(12f);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change rewrites the text, so GONE and INVISIBLE both show 下拉刷新.
        super.setVisibility(visibility);
        setText(visibility == VISIBLE ? "刷新中" : "下拉刷新");
    }
}
