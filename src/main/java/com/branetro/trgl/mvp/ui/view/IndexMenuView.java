/*
 * A vertical layout that shows menu buttons in two rows, one button per slot in its inflated
 * layout. Construction collects every child of both rows, in order, as item slots. setData binds
 * the list onto those slots, and onClick maps a tapped slot back to its item and hands it to the
 * listener. Slots beyond the list's length are blanked and ignore taps.
 */
package com.branetro.trgl.mvp.ui.view;

import timber.log.Timber;

import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetro.trgl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页菜单按钮显示
 */
public class IndexMenuView extends LinearLayout implements View.OnClickListener {
    public interface MenuItemData {
        @IdRes
        int getIconId();

        String getTitle();
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(MenuItemData item);
    }

    /**
     * Shared by bindItems and onClick; a slot's index in itemViews is the index of its item in
     * this list.
     */
    private List<? extends MenuItemData> items;
    /**
     * Slots from the first row are added before those of the second, so items fill row one first.
     */
    private List<ViewGroup> itemViews = new ArrayList<>();
    private MenuItemClickListener itemClickListener;

    public IndexMenuView(Context context) {
        super(context);
        init(context);
    }

    public IndexMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndexMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IndexMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_main_index_menu, this, true);

        LinearLayout llLine1 = findViewById(R.id.llLine1);
        int count1 = llLine1.getChildCount();
        for (int i = 0; i < count1; i++) {
            ViewGroup item = (ViewGroup) llLine1.getChildAt(i);
            itemViews.add(item);
            item.setFocusable(true);
            item.setOnClickListener(this);
        }

        LinearLayout llLine2 = findViewById(R.id.llLine2);
        int count2 = llLine2.getChildCount();
        for (int i = 0; i < count2; i++) {
            ViewGroup item = (ViewGroup) llLine2.getChildAt(i);
            itemViews.add(item);
            item.setFocusable(true);
            item.setOnClickListener(this);
        }
    }

    /**
     * items must be non-null because its size is logged; the list is kept by reference, so later
     * changes to it show on the next bind or click.
     */
    public void setData(List<? extends MenuItemData> items) {
        this.items = items;
        Timber.i("设置数据：%d", items.size());
        bindItems();
        // 直接触发重新绘制
        invalidate();
        requestLayout();
    }

    public void setOnMenuItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void bindItems() {
        // Example: with eight slots and five items, slots 0 to 4 are bound and slots 5 to 7 are
        // cleared.
        int length = this.items == null ? 0 : this.items.size();
        Timber.i("绑定数据：%d", length);
        int count = itemViews.size();
        for (int i = 0; i < count; i++) {
            View item = itemViews.get(i);
            if (i < length) {
                bindItem(this.items.get(i), item);
            } else {
                clearItem(item);
            }
        }
    }

    private void clearItem(View v) {
        if (v == null) {
            return;
        }
        ViewGroup vg = (ViewGroup) v;
        // Each slot must contain children tagged "ivIcon" and "tvTitle"; resource 0 removes the
        // image.
        ImageView ivIcon = vg.findViewWithTag("ivIcon");
        ivIcon.setImageResource(0);
        TextView tvTitle = vg.findViewWithTag("tvTitle");
        tvTitle.setText("");
    }

    private void bindItem(MenuItemData item, View v) {
        if (v == null) {
            return;
        }
        ViewGroup vg = (ViewGroup) v;
        ImageView ivIcon = vg.findViewWithTag("ivIcon");
        // The item's icon id is passed straight to setImageResource.
        ivIcon.setImageResource(item.getIconId());
        TextView tvTitle = vg.findViewWithTag("tvTitle");
        String title = item.getTitle();
        // Titles longer than five characters are cut, so "ABCDEFG" shows as "ABCDE"; a null title
        // is passed through unchanged.
        if (title != null && title.length() > 5) {
            title = title.substring(0, 5);
        }

        tvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Finds the slot by identity; a tap on a slot with no bound item, or with no listener set,
        // does nothing.
        int pos = -1;
        int count = itemViews.size();
        for (int i = 0; i < count; i++) {
            if (itemViews.get(i) == v) {
                pos = i;
                break;
            }
        }

        if (pos > -1 && itemClickListener != null) {
            int length = this.items == null ? 0 : this.items.size();
            if (pos < length) {
                itemClickListener.onMenuItemClick(this.items.get(pos));
            }
        }
    }
}
