/*
 * Shows locally stored house listings in a sticky-header grid inside a SlidingMenu that holds the
 * left menu. onCreate builds the menu and views, loads the shared items list from
 * HouseListItemProvider on the DB thread pool, and requests subscriptions. The onEvent handlers
 * merge subscription results and further search pages into that same list, which the adapter, the
 * detail intent and the paging offsets all read. Reaching the end of the grid while idle requests
 * the next page of the saved search, and a vertical fling on the grid collapses or expands the
 * search title. Whether the activity is the task root decides whether the toggle opens the menu or
 * finishes, and whether back asks to confirm exit.
 */
package com.quatavik.phone.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import unnamed.HouseListAdapter;
import com.quatavik.phone.android.bean.HouseListItem;
import unnamed.ApiPaths;
import unnamed.GetSubscribesCallback;
import unnamed.HouseParams;
import unnamed.LoadNextPageCallback;
import unnamed.PrefsStore;
import unnamed.RequestParams;
import unnamed.ServiceApi;
import unnamed.SubscribeManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import unnamed.HouseListItemProvider;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.GetSubscribesData;
import com.quatavik.phone.android.net.response.LoadNextPageData;
import unnamed.ExecutorManager;
import unnamed.ThreadPoolType;
import unnamed.ListUtils;
import unnamed.AppUtils;
import unnamed.ViewUtils;
import unnamed.SchemeRouter;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.view.LeftMenu;
import com.quatavik.phone.android.view.SearchMode;
import com.quatavik.phone.android.view.SearchTitle;
import unnamed.TitleBarMode;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HouseListActivity   extends BaseActivity  implements View.OnTouchListener
{
    /**
     * Singleton handed to the subscription callback and to each next-page callback.
     */
    SubscribeManager dataManager;

    // 侧滑菜单
    SlidingMenu sideMenu;

    /**
     * The one backing list for the adapter, the detail intent and the paging offsets;
     * loadItemsFromDb replaces its contents on the UI thread and the onEvent handlers append to
     * it.
     */
    ArrayList<HouseListItem> items;

    HouseListAdapter adapter;

    /*****************************************导航栏开始**************************************************/
    /**
     * 搜索标题
     */
    private SearchTitle searchTitle;
    
    /**
     * 搜索条目
     */
    private TextView searchEntry;

    /*****************************************导航栏结束**************************************************/
    
    private StickyGridHeadersGridView gridView;

    private IconTextView viewToggle;

    /**
     * Obtained lazily on the first touch and recycled on each lift or cancel, so each gesture
     * feeds a fresh tracker.
     */
    private VelocityTracker velocityTracker;

    /*****************************************滑动开始**************************************************/
    
    private int downY, upY, deltaY, pointerId;
    /**
     * Fling thresholds in pixels per second, read from ViewConfiguration in onCreate and compared
     * with the tracker's velocity in onTouch.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    
    /*****************************************滑动结束**************************************************/
    

    private void loadItemsFromDb()
    {
        // The read runs on the DB pool, and the list is then swapped on the UI thread. The clear
        // drops anything merged from the network that the database does not hold.
        Runnable task = new Runnable()
        {
            public void run()
            {
                final List<HouseListItem> houseListItems = new HouseListItemProvider().getAll();
                
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        items.clear();
                        items.addAll(houseListItems);
                        // Natural order of HouseListItem, the same order
                        // onEvent(GetSubscribesData) restores after merging.
                        Collections.sort(items);
                        if (adapter != null)
                        {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    
                });
            }
        };
        ExecutorManager.getInstance().execute2(task, ThreadPoolType.DB);
    }
    
    /**
     * 初始化子元素
     */
    private void initViews()
    {
        // onNewIntent also runs this, so the listeners are set again and, with an adapter already
        // present, the list is reloaded from the database instead of a new adapter being made.
        gridView = (StickyGridHeadersGridView) findViewById(R.id.grid_view);
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                Intent intent = new Intent();
                // The whole list goes into the intent with the tapped position, so the detail
                // screen gets the same items in the same order.
                intent.putExtra("house_list", items);
                intent.setClass(HouseListActivity.this, DetailActivity.class);
                intent.putExtra("index", position);
                HouseListActivity.this.startActivity(intent);
            }
        });
        // onTouch watches grid gestures for the fling that collapses or expands the search title;
        // it never consumes them.
        gridView.setOnTouchListener(this);
        gridView.setAreHeadersSticky(false);
        
        searchTitle = (SearchTitle) findViewById(R.id.search_title);
        // Zero specs mean an unspecified size, so the title gets a measured size before the first
        // layout pass.
        searchTitle.measure(0, 0);
        
        searchEntry = (TextView) findViewById(R.id.search_entry);
        // Both clicks reach this activity's onClick, which dispatches on the view id.
        searchEntry.setOnClickListener(HouseListActivity.this);
        
        viewToggle = (IconTextView) findViewById(R.id.view_toggle);
        // The icon follows isTaskRoot(), the same test onClick uses to choose between toggling
        // the side menu and finishing.
        viewToggle.setIcon(isTaskRoot() ? "e611" : "e60c");
        viewToggle.setOnClickListener(this);
        
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            
              @Override
              public void onScrollStateChanged(AbsListView view, int scrollState) {
                  // Idle with the last item visible means the end was reached. For example, 8
                  // visible from position 12 of 20 gives 12 + 8 = 20, so a page is requested. The
                  // counts are the ones saved by the last onScroll call.
                  if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount == totalItemCount) {
                      // The next page continues the saved search after the items already shown.
                      RequestParams params = new RequestParams(PrefsStore.getString2("search_positions"), PrefsStore.getInt2("search_gender"), PrefsStore.getInt2("search_rentType"),
                              PrefsStore.getInt2("search_minPrice"), PrefsStore.getInt2("search_maxPrice"), items.size(), items.size() + 10, 0, 0, 0);
                      // The sixth and seventh arguments sit where SearchActivity passes pageIndex
                      // and pageSize; here they are the list size and ten more, e.g. 20 and 30
                      // after two pages.
                      ServiceApi.searchHouses(params, new LoadNextPageCallback(dataManager, params));
                }
              }
              
              // Listener fields that carry the latest scroll position from onScroll to
              // onScrollStateChanged.
              private int firstVisibleItem, visibleItemCount, totalItemCount;
              @Override
              public void onScroll(AbsListView view, int firstVisibleItem,
                      int visibleItemCount, int totalItemCount) {
                  this.firstVisibleItem = firstVisibleItem;
                  this.visibleItemCount = visibleItemCount;
                  this.totalItemCount = totalItemCount;
                
              }
          });
        // Only the call from onCreate finds no adapter; the list is still empty here until
        // loadItemsFromDb fills it.
        if (adapter == null)
        {
            adapter = new HouseListAdapter(items);
            gridView.setAdapter(adapter);
        }
        else
        {
            loadItemsFromDb();
        }
    }


    /*****************************************实现父类开始**************************************************/

    @Override
    public final TitleBarMode getTitleBarType()
    {
        // 使用自建导航条
        return TitleBarMode.NONE;
    }

    /*****************************************实现父类结束**************************************************/
    
    
    /*****************************************实现系统方法开始**************************************************/
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_houselist);
        // The page slides aside to show the left menu under it, as on the home screen; the toggle
        // icon of the root instance opens it.
        sideMenu = new SlidingMenu(this);
        ((ViewGroup) delegate.contentLayout.getParent()).removeView(delegate.contentLayout);
        // The removal above is needed because a view that already has a parent cannot be added
        // elsewhere; the sliding menu then becomes the whole content view.
        sideMenu.setContent(delegate.contentLayout);
        sideMenu.setMenu(new LeftMenu(this, sideMenu));
        setContentView(sideMenu);
        
        dataManager = SubscribeManager.getInstance();
        // Must exist before initViews, whose adapter wraps this list.
        items  = new ArrayList<HouseListItem>();
        
        initViews();
        loadItemsFromDb();
        // Sends the saved getsubscribes_timestamp with the subscription request.
        RequestManager.getInstance().request(ApiPaths.HOST + "/app/house/getSubscribes", new HouseParams(PrefsStore.getString("getsubscribes_timestamp")), new GetSubscribesCallback(dataManager), false);
        
        final ViewConfiguration configuration = ViewConfiguration.get(this);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        // The new intent is neither stored nor read; the screen only rebinds listeners and reloads
        // from the database.
        initViews();
    }

    @Override
    public void onEvent(BaseResponse event)
    {
         super.onEvent(event);
    }
       
    /**
     * Adds each received item that contains() does not find, so equal items are not added twice,
     * then re-sorts. A failed or empty response leaves the list as it was.
     */
    public void onEvent(GetSubscribesData event)
    {
        if (RequestManager.isSuccess(event))
        {
            List<HouseListItem> items = event.getItems();
            if (!ListUtils.isEmpty(items))
            {
                for (HouseListItem item : items)
                {
                    if (!this.items.contains(item))
                    {
                        this.items.add(item);
                    }
                }
                Collections.sort(this.items);
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Pages are appended as received, skipping items already present, without the re-sort used
     * for subscriptions.
     */
    public void onEvent(LoadNextPageData event)
    {
        // A failed or empty page changes nothing; another page is requested only on the next idle
        // scroll at the end.
        if (RequestManager.isSuccess(event))
        {
            List<HouseListItem> items = event.getItems();
            if (!ListUtils.isEmpty(items))
            {
                for (HouseListItem item : items)
                {
                    if (!this.items.contains(item))
                    {
                        this.items.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // On the task root, back asks to confirm exit instead of closing the last screen.
        if (isTaskRoot())
        {
            AppUtils.confirmExit(this);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        
        switch (v.getId())
        {
        // 搜索入口
        case R.id.search_entry:
            SchemeRouter.openScheme("room107://houseSearch");
            break;
            
        // 打开菜单或返回
        case R.id.view_toggle:
            // Same isTaskRoot test that chose the toggle icon in initViews.
            if (isTaskRoot())
            {
                sideMenu.toggle();
            }
            else
            {
                finish();
            }
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Runs each time the activity comes back to the front.
        searchTitle.refreshLabels();
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        
        // The tracker collects every event of the gesture until ACTION_UP or ACTION_CANCEL
        // releases it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        final VelocityTracker verTracker = velocityTracker;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN: {
                  // The first pointer's id is kept so the velocity on lift is read for that
                  // finger.
                  pointerId = ev.getPointerId(0);
                downY = (int) ev.getY();
            break;
        }
 
        case MotionEvent.ACTION_MOVE: {
                  
            break;
        }
 
        case MotionEvent.ACTION_UP: {
            upY = (int) ev.getY();
            deltaY = upY - downY;
            // Gives pixels per second, capped at maxFlingVelocity; a negative Y means the finger
            // moved up. With a minimum of 150, -800 collapses the title unless the first item is
            // showing, and +800 expands it only if it is collapsed.
            verTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            float velocityY = verTracker.getYVelocity(pointerId);
            
            // Released once the velocity is read, so the next touch obtains a new tracker.
            releaseVelocityTracker();
            
            if( velocityY < -minFlingVelocity && gridView.getFirstVisiblePosition() != 0)
            {
                // 上滑
                searchTitle.setMode(SearchMode.COLLAPSED);
            }
            else if( velocityY > minFlingVelocity && searchTitle.getMode() == SearchMode.COLLAPSED)
            {
                // 下滑
                searchTitle.setMode(SearchMode.EXPANDED);
            }
            break;
        }

        case MotionEvent.ACTION_CANCEL: {
            releaseVelocityTracker();
            break;
        }
        }
        // Returning false leaves the event to the grid, so scrolling and item clicks still work.
        return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the task root is consumed after the exit prompt; other keys, and back elsewhere,
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTaskRoot()) {
                AppUtils.confirmExit(this);
                return true;
            }
        }        
        return super.onKeyDown(keyCode, event);        
    }
    
    private void releaseVelocityTracker() {
        // Does nothing when no tracker is held, and nulls the field so the next touch obtains a
        // new one.
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /*****************************************实现系统方法结束**************************************************/

}
