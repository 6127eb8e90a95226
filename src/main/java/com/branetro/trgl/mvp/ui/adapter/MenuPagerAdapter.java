/*
 * Splits a list of menu items into ViewPager pages of eight, each page shown by an IndexMenuView.
 * Pages are built in instantiateItem, cached by position in pageViews and given the matching slice
 * of items. Clicks on any page reach this adapter as its MenuItemClickListener and are passed on
 * to the listener set from outside. Changing the items clears the cache and returns POSITION_NONE,
 * so the pager rebuilds every page.
 */
package com.branetro.trgl.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.branetro.trgl.mvp.ui.view.IndexMenuView;

import java.util.List;

public class MenuPagerAdapter extends PagerAdapter implements IndexMenuView.MenuItemClickListener {

    /**
     * Caches page views by position so the same view is reused until the data changes.
     */
    private SparseArray<View> pageViews = new SparseArray<>();

    private Context context;

    private IndexMenuView.MenuItemClickListener listener;

    /**
     * May be null, in which case the pager has no pages.
     */
    private List<? extends IndexMenuView.MenuItemData> items;

    public MenuPagerAdapter(Context context) {
        this(context, null);
    }

    public MenuPagerAdapter(Context context, List<? extends IndexMenuView.MenuItemData> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        int size = items == null ? 0 : items.size();
        // Rounds up to whole pages of eight. For example, 17 items give 17/8 = 2 plus 1 for the
        // remainder, which is 3 pages; 16 items give exactly 2.
        return size / 8 + (size % 8 == 0 ? 0 : 1);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public List<? extends IndexMenuView.MenuItemData> getItems() {
        return items;
    }

    public void setItems(List<? extends IndexMenuView.MenuItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int size = items == null ? 0 : items.size();
        // Page n covers items n*8 up to (n+1)*8, capped at the list size. For example, page 2 of
        // 17 items is subList(16, 17), one item. This slice is a view of the list, so it follows
        // later changes to that list.
        List<? extends IndexMenuView.MenuItemData> pageData = size > 0 ? items.subList(position * 8,
                Math.min((position + 1) * 8, size)) : null;

        // The cached view is reused when present, but its data is always reset from the current
        // slice.
        View pageView = pageViews.get(position);
        if (pageView == null) {
            IndexMenuView menuView = new IndexMenuView(context);
            pageView = menuView;
            menuView.setBackgroundColor(0xffffffff);
            // Routes the page's clicks back through this adapter, so a listener set later still
            // gets them.
            menuView.setOnMenuItemClickListener(this);
            pageViews.put(position, pageView);
        }
        ((IndexMenuView) pageView).setData(pageData);
        container.addView(pageView);
        return pageView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so after notifyDataSetChanged the ViewPager destroys and
        // rebuilds all pages instead of keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clears the cache before the pager asks for pages again, so rebuilt pages are new views
        // rather than ones still attached to the pager.
        pageViews.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the cache keeps it so the same position can reuse it later.
        View pageView = (View) object;
        if (pageView != null) {
            container.removeView(pageView);
        }
    }

    public void setMenuItemClickListener(IndexMenuView.MenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMenuItemClick(IndexMenuView.MenuItemData item) {
        // A click with no listener set is dropped.
        if (listener != null) {
            listener.onMenuItemClick(item);
        }
    }
}
