/*
 * Shows a single post and offers menu actions to open or share its source link. onCreateView binds
 * the view fields. NewsDetailLoaderCallbacks fills them and sets sourceUrl. onActivityCreated
 * reads the post id from the activity's intent and starts the detail loader, so the views exist
 * before any data arrives.
 */
package com.obmera.khmernews.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmera.khmernews.R;
import com.obmera.khmernews.intent.NewsIntent;

public class NewsFragment extends Fragment {

    TextView titleView;
    TextView contentView;
    ImageView imageView;
    Button sourceButton;
    /**
     * Set by the loader callbacks; null until the post has loaded, or when it has no source, and
     * then both menu actions do nothing.
     */
    String sourceUrl;

    public NewsFragment() {
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_news, container, false);
        titleView = (TextView) root.findViewById(R.id.view_title);
        contentView = (TextView) root.findViewById(R.id.view_content);
        imageView = (ImageView) root.findViewById(R.id.view_image);
        sourceButton = (Button) root.findViewById(R.id.view_source);
        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            NewsIntent newsIntent = new NewsIntent(intent);
            // The intent extra is "id" but the loader reads "_id", so the value is copied into a
            // fresh bundle under the loader's key.
            int postId = newsIntent.getExtras().getInt("id");
            Bundle initArgs = new Bundle();
            initArgs.putInt("_id", postId);
            LoaderManager lm = activity.getSupportLoaderManager();
            // initLoader reuses an existing loader with this id, so after a configuration change
            // the earlier result is delivered again instead of a new query running.
            lm.initLoader(R.id.loader_news_detail, initArgs, new NewsDetailLoaderCallbacks(this, activity));
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.news, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_browse:
                if (sourceUrl != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sourceUrl)));
                }
                break;
            case R.id.action_share:
                if (sourceUrl != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // Removes the chosen share app's screen from this app's task when the task is
                    // next reset.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(Intent.EXTRA_TEXT, sourceUrl);
                    startActivity(Intent.createChooser(intent, getText(R.string.share)));
                }
                break;
            default:
                // Items not handled here go to the base class so other handlers still see them.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
