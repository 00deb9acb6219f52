/*
 * Feeds a ViewPager with one HouseDetailView per house in the list. Each created page is kept in a
 * map keyed by position, so the activity can reach it through getViewAt. Each page forwards its
 * scroll events to the owning DetailActivity and routes touches to onTouch, which closes the
 * activity's two menus on a tap. notifyDataSetChanged arms a counter so that the following
 * getItemPosition calls report POSITION_NONE and the pager rebuilds its pages from the current
 * list.
 */
package com.quatavik.phone.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;

import com.quatavik.phone.android.activity.DetailActivity;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.view.ButtonState;
import com.quatavik.phone.android.view.DetailScrollListener;
import com.quatavik.phone.android.view.HouseDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间详细信息pager适配器.
 * 
 */
public class DetailAdapter extends PagerAdapter implements OnTouchListener {

    /**
     * 待刷新view数量.
     */
    private int                                  pendingRefreshCount;
    /**
     * 房屋展示List.
     */
    private List<HouseListItem>                  houseList;

    /**
     * context引用.
     */
    private Context                              context;

    /**
     * 每个位置对应的view.
     */
    private Map<Integer, HouseDetailView>        pageViews;

    /**
     * activity.
     */
    DetailActivity                               activity;

    /**
     * default constructor.
     * 
     * @param houseList houseList
     * @param context context
     */
    public DetailAdapter(final List<HouseListItem> houseList, final Context context) {
        pendingRefreshCount = 0;
        this.houseList = houseList;
        this.context = context;
        pageViews = new HashMap<Integer, HouseDetailView>();
        // The context must be a DetailActivity; any other context fails this cast with a
        // ClassCastException.
        activity = (DetailActivity) this.context;
    }

    /**
     * 获取指定位置的View.
     * 
     * @param index index
     * @return 房屋Detail View
     */
    public final HouseDetailView getViewAt(final int index) {
        // Returns null for a position whose page was never instantiated.
        return pageViews.get(index);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The map entry is left in place; a later instantiateItem at the same position overwrites
        // it.
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return houseList.size();
    }

    @Override
    public int getItemPosition(final Object object) {
        // With 5 houses, notifyDataSetChanged sets the counter to 5, so the next 5 calls return
        // POSITION_NONE and the pager destroys and recreates those pages; after that the default
        // result applies.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        HouseDetailView pageView = new HouseDetailView(context);

        pageView.setHouseItem(houseList.get(position));
        pageView.setScrollListener(new DetailScrollListener() {

            @Override
            public final void onScroll(final Float pos, final int offset) {
                activity.onDetailScroll(pos, offset);
            }
        });

        // 事件处理
        pageView.setOnTouchListener(this);
        // Both the page and its content view get this listener, so a tap on either one closes the
        // menus.
        pageView.getContentView().setOnTouchListener(this);

        pageViews.put(position, pageView);
        container.addView(pageView);
        return pageView;
    }


    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // 点击关闭菜单
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Becomes true, consuming the down event, only when at least one menu was open, so the
            // tap that closes a menu is not also handled by the page.
            boolean ret = false;
            if (activity.primaryMenu.state != ButtonState.CLOSED) {
                activity.primaryMenu.setState(ButtonState.CLOSED);
                ret = true;
            }

            if (activity.secondaryMenu.state != ButtonState.CLOSED) {
                activity.secondaryMenu.setState(ButtonState.CLOSED);
                ret = true;
            }

            return ret;
        }
        return false;
    }

}
