/*
 * A horizontal row of small dots that marks which page of a pager is shown. setTotal grows or
 * trims the dot children to match the count, and setCurrent clamps the index into range. Both end
 * in updateDots, which paints the current dot solid and the rest as rings.
 */
package com.branetro.trgl.mvp.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.branetro.trgl.R;

public class PageIndicator extends LinearLayout {
    private int total = 0;
    private int current = 0;

    public PageIndicator(Context context) {
        super(context);
        init(context);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Small padding around the dots, converted from dp to pixels.
        int padding = ConvertUtils.dp2px(2f);
        int extra = ConvertUtils.dp2px(4f);
        setPadding(extra, padding, extra, padding);
        setGravity(Gravity.CENTER);
    }

    /**
     * A negative total counts as zero. An unchanged total skips the rebuild, so restyling after a
     * same-size call comes only from setCurrent.
     */
    public void setTotal(int total) {
        if (total < 0) {
            total = 0;
        }
        if (total != this.total) {
            this.total = total;
            updateDots();
            requestLayout();
        }
    }

    public void setCurrent(int current) {
        // Clamped to 0..total-1, so a total of 3 with index 5 gives 2; with a total of 0 the index
        // becomes -1 and no dot is highlighted.
        if (current < 0) {
            current = 0;
        }
        if (current >= this.total) {
            current = this.total - 1;
        }
        this.current = current;
        updateDots();
    }

    private void updateDots() {
        int count = getChildCount();
        boolean changed = false;
        // Removes from the end so the earlier dots keep their positions; new dots are 5dp squares
        // with 2dp side margins.
        if (count > this.total) {
            // 多剪掉，少添加
            for (int i = count; i > this.total; i--) {
                removeViewAt(i - 1);
            }
            changed = true;
        } else if (count < this.total) {
            int size = ConvertUtils.dp2px(5f);
            int margin = ConvertUtils.dp2px(2f);
            for (int i = count; i < this.total; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = margin;
                lp.rightMargin = margin;
                dot.setLayoutParams(lp);
                addView(dot);
            }
            changed = true;
        }

        count = getChildCount();

        for (int i = 0; i < count; i++) {
            View dot = getChildAt(i);
            if (i == this.current) {
                dot.setBackgroundResource(R.drawable.bg_common_dot_solid);
            } else {
                dot.setBackgroundResource(R.drawable.bg_common_dot_ring);
            }
        }

        if (changed) {
            requestLayout();
        }
    }
}
