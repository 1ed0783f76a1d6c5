/*
 * Shows one news article: title, author and date in a list header, the text and the action buttons
 * in a list footer, and the article's images as the rows in between. The article is read from the
 * fragment arguments, which the pager adapter sets before the fragment is attached. onCreateView
 * must run first so that the header and footer views exist when onActivityCreated fills them. The
 * source address saved there is also what the browse and share menu actions use.
 */
package com.obmera.khmernews.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obmera.khmernews.R;
import com.obmera.khmernews.model.news.Article;
import com.obmera.khmernews.database.PostTable;
import com.obmera.khmernews.util.FontHelper;
import com.obmera.khmernews.util.SourceResources;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsDetailsFragment extends Fragment {
    private TextView titleView;
    private TextView contentView;
    private TextView authorView;
    private TextView dateView;
    private ListView listView;
    private Button listenButton;
    private Button sourceButton;

    /**
     * Id of the shown article, taken from the arguments; it stays 0 if there were none.
     */
    private long postId;
    /**
     * Source address of the article, or null when it has none; while it is null the browse and
     * share actions do nothing.
     */
    private String sourceUrl;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy ");

    public NewsDetailsFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the browse and share items appear.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_details, container, false);
        listView = (ListView) view.findViewById(R.id.view_list);
        // Header and footer are inflated with the list as parent for their layout parameters but
        // not attached, because addHeaderView and addFooterView attach them.
        View header = inflater.inflate(R.layout.view_news_header, listView, false);
        View footer = inflater.inflate(R.layout.view_news_footer, listView, false);
        // The false flags make the header and footer not selectable, so only the image rows react
        // as list items.
        listView.addHeaderView(header, null, false);
        listView.addFooterView(footer, null, false);

        //bind header components
        titleView = (TextView) header.findViewById(R.id.view_title);
        authorView = (TextView) header.findViewById(R.id.view_author);
        dateView = (TextView) header.findViewById(R.id.view_date);

        //bind footer components
        contentView = (TextView) footer.findViewById(R.id.view_content);
        listenButton = (Button) footer.findViewById(R.id.view_listen);
        sourceButton = (Button) footer.findViewById(R.id.view_source);

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            //init UI components
            FragmentActivity activity = getActivity();
            Bundle args = getArguments();
            // Without arguments nothing is filled in, and the header and footer keep their layout
            // defaults.
            if (activity != null && args != null) {
                Article item = PostTable.fromBundle(args);
                if (activity != null) {
                    postId = item.getId().getId();
                    FontHelper.applyFont(activity, titleView, authorView, dateView, contentView);
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setText(item.getTitle());
                    authorView.getPaint().setTextSkewX(-0.25F);
                    // The second author field wins over the first; with neither set, the author
                    // view keeps its layout text.
                    if (item.getAuthor2() != null) {
                        authorView.setText((new StringBuilder()).append(getString(R.string.by)).append(" ")
                                .append(item.getAuthor2()).toString());
                    } else if (item.getAuthor() != null) {
                        authorView.setText((new StringBuilder()).append(getString(R.string.by)).append(" ")
                                .append(item.getAuthor()).toString());
                    }
                    dateView.getPaint().setTextSkewX(-0.25F);
                    if (item.getDate() != null) {
                        // The date value is used as milliseconds since the epoch.
                        dateView.setText(dateFormat.format(new Date(item.getDate().getValue())));
                    }
                    contentView.setText(item.getContent().getValue());
                    // The listen button is shown only when there is an audio address, so
                    // AudioClickListener is attached only to articles that have one.
                    if (item.getAudio() != null) {
                        FontHelper.applyFont(activity, listenButton);
                        listenButton.setOnClickListener(new AudioClickListener(this, item));
                        listenButton.setVisibility(0);
                    } else {
                        listenButton.setVisibility(8);
                    }
                    if (item.getSource() != null) {
                        FontHelper.applyFont(activity, sourceButton);
                        // The label reads as the localized word for "source", a colon and the
                        // provider name looked up from the article's provider number.
                        sourceButton.setText((new StringBuilder()).append(getString(R.string.source))
                                .append(": ").append(SourceResources.getSourceName(activity,
                                        item.getProvider().intValue())).toString());
                        sourceButton.setOnClickListener(new DetailsSourceClickListener(this, item));
                        sourceButton.setVisibility(0);
                        // Saving the address here is what enables the browse and share menu
                        // actions for this article.
                        sourceUrl = item.getSource();
                    } else {
                        sourceButton.setVisibility(8);
                    }
                    // The image rows are the thumbnail followed by the other images, placed
                    // between the header and the footer.
                    NewsImagesAdapter adapter = new NewsImagesAdapter(this, item);
                    listView.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater) {
        super.onCreateOptionsMenu(menu, menuinflater);
        menuinflater.inflate(R.menu.news, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        // Both handled actions report the item as consumed even when there is no source; other
        // items go to the superclass.
        boolean flag = true;
        switch (menuitem.getItemId()) {
            case R.id.action_browse:
                if (sourceUrl != null) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sourceUrl));
                    startActivity(intent);
                }
                break;
            case R.id.action_share:
                if (sourceUrl != null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // Clears the share app from this task when the task is reset from the
                    // launcher.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra("android.intent.extra.TEXT", sourceUrl);
                    // The chooser asks which app should receive the plain-text address.
                    startActivity(Intent.createChooser(intent, getText(R.string.share)));
                }
                break;
            default:
                flag = super.onOptionsItemSelected(menuitem);
                break;
        }
        return flag;
    }

    /**
     * Id of the shown article, or 0 before any arguments were applied.
     */
    public final long getPostId() {
        return postId;
    }
}
