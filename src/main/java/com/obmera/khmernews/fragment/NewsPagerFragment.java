/*
 * Pages through posts in a ViewPager backed by NewsPagerAdapter. A post id arrives from the
 * activity's intent or from loadNews, and startLoader restarts the pager loader with
 * NewsCursorLoaderCallbacks. setCursor then puts the resulting cursor on the adapter.
 * findNewsPosition starts a second loader with NewsPositionLoaderCallbacks, passing it the cursor
 * and a position. newsId and position are shared with those callbacks and survive recreation
 * through onSaveInstanceState.
 */
package com.obmera.khmernews.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmera.khmernews.R;
import com.obmera.khmernews.intent.NewsPagerIntent;

public class NewsPagerFragment extends Fragment {

    View progressView;
    ViewPager pager;
    NewsPageListener listener;
    NewsPagerAdapter adapter;
    /**
     * True when the activity has a content_right pane; only then are listener and the page change
     * listener set.
     */
    boolean twoPane;
    /**
     * -1 means no post has been requested, and a position of -1 means there is no saved page to
     * restore.
     */
    int newsId = -1;
    int position = -1;

    // Creates the pager adapter on first use, otherwise hands it the new cursor
    void setCursor(Cursor cursor) {
        // The work is skipped entirely when isAdded() is false. Otherwise an adapter already on the
        // pager is reused and only its cursor replaced.
        if (isAdded()) {
            adapter = (NewsPagerAdapter) pager.getAdapter();
            if (adapter == null) {
                // Page fragments are managed by the activity's fragment manager rather than a
                // child manager of this fragment.
                adapter = new NewsPagerAdapter(this, getActivity().getSupportFragmentManager(), cursor);
                pager.setAdapter(adapter);
            } else {
                adapter.swapCursor(cursor);
            }
        }
    }

    void findNewsPosition(Cursor cursor, int pos) {
        FragmentActivity activity = getActivity();
        // No loader arguments are passed. The cursor and target position travel inside
        // NewsPositionLoaderCallbacks instead.
        activity.getSupportLoaderManager().restartLoader(R.id.loader_news_details_position,
                null,
                new NewsPositionLoaderCallbacks(this, activity, cursor, pos));
    }

    // The saved position is used once, so a later loadNews finds its post by id
    void onPositionRestored() {
        position = -1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // onActivityCreated reassigns newsId from the intent whenever the activity has one, after
            // these values are restored.
            newsId = savedInstanceState.getInt("newsId", -1);
            position = savedInstanceState.getInt("position", -1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_pager, container, false);
        progressView = view.findViewById(R.id.view_progress);
        pager = (ViewPager) view.findViewById(R.id.view_pager);
        pager.setVisibility(View.GONE);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            twoPane = activity.findViewById(R.id.content_right) != null;
            if (twoPane) {
                if (activity instanceof NewsPageListener) {
                    listener = (NewsPageListener) activity;
                }
                pager.setOnPageChangeListener(new PagerPageListener(this));
            }
            Intent intent = activity.getIntent();
            if (intent != null) {
                Bundle extras;
                NewsPagerIntent pagerIntent = new NewsPagerIntent(intent);
                extras = pagerIntent.getExtras();
                // Missing extras or a missing key give -1, and then no loader starts.
                newsId = extras != null ? extras.getInt("id", -1) : -1;
                if (newsId != -1) {
                    startLoader();
                }
            }
        }
    }

    /**
     * Clears the adapter's cursor so old pages are dropped while the new post loads, then stores
     * posId and restarts the pager loader.
     */
    public final void loadNews(int posId, int position) {
        if (isAdded()) {
            if (adapter != null) {
                adapter.swapCursor((Cursor) null);
            }
        }
        newsId = posId;
        startLoader();
    }

    /**
     * Requires an attached activity. restartLoader replaces any running pager load, so the latest
     * newsId wins.
     */
    private void startLoader() {
        FragmentActivity activity = getActivity();
        activity.getSupportLoaderManager().restartLoader((R.id.loader_news_pager),
                null,
                new NewsCursorLoaderCallbacks(this, activity));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (isAdded()) {
            if (adapter != null) {
                // Saves the post shown on the current page along with its page index so onCreate
                // can restore both. Nothing is saved until the adapter has a fragment for that
                // page.
                NewsDetailsFragment fragment = adapter.getFragment(pager.getCurrentItem());
                if (fragment != null) {
                    // The post id is cast to int to match newsId.
                    outState.putInt("newsId", (int) fragment.getPostId());
                    outState.putInt("position", pager.getCurrentItem());
                }
            }
        }
        super.onSaveInstanceState(outState);
    }

}
