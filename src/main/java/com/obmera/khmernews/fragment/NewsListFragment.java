/*
 * Shows the post list as a ListView or GridView, depending on the inflated layout, and keeps it in
 * step with background syncs. setCategory restarts the news loader with the current provider and
 * category, and first forces a sync when setProvider recorded a change. Sync progress is watched
 * two ways. A local broadcast receiver is registered from onActivityCreated to onDestroy, and a
 * ContentResolver status listener from onResume to onPause. The package-private fields are state
 * shared with the helper classes this fragment hands itself to, such as the scroll listener's use
 * of loadingMore and endReached.
 */
package com.obmera.khmernews.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncStatusObserver;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.obmera.khmernews.R;
import com.obmera.khmernews.sync.SyncHelper;
import com.obmera.khmernews.util.FontHelper;
import com.obmera.khmernews.util.Preferences;

public class NewsListFragment extends Fragment {

    /**
     * Non-null only between onResume() and onPause().
     */
    private Object syncHandle;
    private SyncStatusReceiver syncReceiver;
    /**
     * Created with the fragment so onResume can call it directly before registering it.
     */
    private SyncStatusObserver syncObserver = new SyncStatusListener(this);

    View progressView;
    View loadingIndicator;
    OnPostSelectedListener callbacks;
    NewsCursorAdapter adapter;
    AbsListView listView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Read from Preferences in onActivityCreated and replaced by setCategory; providerId is
     * replaced by setProvider in the same way.
     */
    int categoryId;
    private int providerId;

    /**
     * Scroll state saved in onSaveInstanceState and restored in onActivityCreated;
     * INVALID_POSITION means there is nothing to restore.
     */
    int firstVisiblePosition;
    int firstVisibleTop;
    int checkedPosition;
    int selectedPosition;

    /**
     * Set by the scroll listener when it starts loading more; while it is true no further load
     * starts.
     */
    boolean loadingMore = false;
    /**
     * Starts false, so scrolling to the list's end loads more.
     */
    boolean endReached = false;
    boolean categoryChanged = false;
    /**
     * Set by onSyncRequested and cleared by setCategory.
     */
    boolean loadPending = false;
    /**
     * Set by setProvider when the id differs, and consumed by the next setCategory, which then
     * forces a sync.
     */
    private boolean providerChanged = false;
    /**
     * True when the activity layout has a content_right pane; a ListView then gets single-choice
     * mode.
     */
    boolean twoPane = false;

    // Adds or removes the loading indicator below the list
    void showLoadingMore(boolean show) {
        // GridView has no footers, so the indicator appears only for a ListView.
        if (listView instanceof ListView) {
            ListView list = (ListView) listView;
            if (show) {
                // Added as not selectable, so a tap on the indicator is not treated as a post.
                list.addFooterView(loadingIndicator, null, false);
            } else {
                list.removeFooterView(loadingIndicator);
            }
        }
    }

    void updateSyncState(boolean refreshing) {
        // refreshLayout is null before onActivityCreated, or in layouts without the swipe
        // container.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    // The saved checked position is used once
    void onCheckedPositionRestored() {
        checkedPosition = 0;
    }

    void clearCategoryChanged() {
        categoryChanged = false;
    }

    // The saved scroll state is used once
    void clearListViewState() {
        firstVisiblePosition = AdapterView.INVALID_POSITION;
        firstVisibleTop = 0;
    }

    // Marks the load as pending until the requested sync brings rows or the category changes
    void onSyncRequested() {
        loadPending = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_news_list, container, false);
        // The layout resource decides whether this is a ListView or a GridView, and the rest of
        // the class checks the type before using ListView-only calls.
        listView = (AbsListView) root.findViewById(R.id.view_list);
        View emptyView = root.findViewById(R.id.view_empty);
        FontHelper.applyFont(root.getContext(), emptyView);
        listView.setEmptyView(emptyView);
        progressView = root.findViewById(R.id.view_progress);
        listView.setOnItemClickListener(new ListItemClickListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        if (listView instanceof ListView) {
            // The header and the empty footer are added only to a ListView, and both are not
            // selectable. On older platforms headers must be added before setAdapter, which runs
            // later in onActivityCreated.
            View dummy = inflater.inflate(R.layout.view_dummy_header, listView, false);
            ((ListView) listView).addHeaderView(dummy, null, false);
            // Inflated here but attached only by showLoadingMore, while more posts load.
            loadingIndicator = inflater.inflate(R.layout.view_loading_indicator, listView, false);
            View dummy2 = new View(root.getContext());
            ((ListView) listView).addFooterView(dummy2, null, false);
        }
        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Keys match those written by onSaveInstanceState. Defaults apply when a key is
            // absent, for example checkedPosition below API 11.
            firstVisiblePosition = savedInstanceState.getInt("position", AdapterView.INVALID_POSITION);
            firstVisibleTop = savedInstanceState.getInt("top", 0);
            checkedPosition = savedInstanceState.getInt("checkedPosition", 0);
        } else {
            firstVisiblePosition = AdapterView.INVALID_POSITION;
            firstVisibleTop = 0;
            checkedPosition = 0;
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            twoPane = activity.findViewById(R.id.content_right) != null;
            categoryId = Preferences.getCategoryId(activity);
            providerId = Preferences.getProviderId(activity);
            syncReceiver = new SyncStatusReceiver(this);
            IntentFilter filter = new IntentFilter("com.obmera.khmernews.BROADCAST");
            // Registered here, and unregistered and nulled in onDestroy().
            LocalBroadcastManager.getInstance(activity).registerReceiver(syncReceiver, filter);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (twoPane) {
                if (listView instanceof ListView) {
                    ((ListView) listView).setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                }
            }
            // getView() returns the root from onCreateView, which always inflates one.
            View root = getView();
            refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.view_swipe_container);
            if (refreshLayout != null) {
                refreshLayout.setColorScheme(
                        R.color.yellow,
                        R.color.red,
                        R.color.green,
                        R.color.blue);
                refreshLayout.setOnRefreshListener(new RefreshListener(this));
            }

            adapter = new NewsCursorAdapter(this, activity);
            if (listView instanceof ListView) {
                ((ListView) listView).setAdapter(adapter);
            } else {
                ((GridView) listView).setAdapter(adapter);
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement the interface leaves callbacks null, so clicks only
        // record the position.
        if (activity instanceof OnPostSelectedListener) {
            callbacks = (OnPostSelectedListener) activity;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reports the current sync status once at resume, because the listener fires only on later
        // changes.
        syncObserver.onStatusChanged(0);
        // Watches both pending and active syncs. The listener is removed in onPause().
        syncHandle = ContentResolver.addStatusChangeListener(
                ContentResolver.SYNC_OBSERVER_TYPE_PENDING | ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, syncObserver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (syncHandle != null) {
            ContentResolver.removeStatusChangeListener(syncHandle);
            syncHandle = null;
        }
    }

    @Override
    public final void onDestroy() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
                // Null if onActivityCreated never ran with an activity, or if the receiver was
                // already removed.
                if (syncReceiver != null) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(syncReceiver);
                    syncReceiver = null;
                }
        }
        super.onDestroy();
    }

    /**
     * Clears loadPending and marks the category changed, then restarts the news loader with
     * provider and category arguments. restartLoader discards any earlier result for this id.
     */
    public final void setCategory(int categoryId) {
        this.categoryId = categoryId;
        categoryChanged = true;
        loadPending = false;
        // A provider change recorded by setProvider is acted on here: the flag is cleared and a
        // forced sync is requested before reloading.
        if (providerChanged) {
            providerChanged = false;
                SyncHelper.requestForceSync();
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LoaderManager lm = activity.getSupportLoaderManager();
            Bundle initArgs = new Bundle();
            initArgs.putInt("post_provider", providerId);
            initArgs.putInt("post_category", categoryId);
            lm.restartLoader(R.id.loader_news, initArgs, new NewsListLoaderCallbacks(this, activity));
        }
    }

    public final void setProvider(int providerId) {
        // Setting the same id again clears a change recorded earlier. Example: going from 1 to 2
        // sets the flag, then 2 again clears it before setCategory runs.
        if (this.providerId != providerId)
            providerChanged = true;
        else
            providerChanged = false;
        this.providerId = providerId;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Skipped when the fragment is not added, so the restore path falls back to its defaults.
        if (isAdded()) {
            // save listview position (scroll position)
            int top = 0;
            View firstChild = listView.getChildAt(0);
            if (firstChild != null) {
                // Pixel offset of the first visible child, negative when it is partly scrolled off
                // the top.
                top = firstChild.getTop();
            }
            outState.putInt("position", listView.getFirstVisiblePosition());
            outState.putInt("top", top);
            // getCheckedItemPosition is available on AbsListView only from API 11.
            if (Build.VERSION.SDK_INT >= 11) {
                outState.putInt("checkedPosition", listView.getCheckedItemPosition());
            }
        }
        super.onSaveInstanceState(outState);
    }
}
