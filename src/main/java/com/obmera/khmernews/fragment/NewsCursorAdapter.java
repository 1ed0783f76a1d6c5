/*
 * Turns rows of a news cursor into items of the news list. newView inflates a row, looks up its
 * views once and keeps them in a NewsViewHolder set as the row's tag. bindView reads that tag back
 * and fills the views from the title, thumbnail, author, date and intro columns. The adapter
 * starts with no cursor, so rows appear only after a cursor is swapped in by the list's loader
 * callbacks. The row layout may have no intro view, and both methods check for that.
 */
package com.obmera.khmernews.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.obmera.khmernews.R;
import com.obmera.khmernews.util.BitmapWidthTransformation;
import com.obmera.khmernews.util.FontHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class NewsCursorAdapter extends CursorAdapter {
    final NewsListFragment fragment;
    /**
     * Day, short month name and year in the default locale, followed by a trailing space.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy ");

    public NewsCursorAdapter(NewsListFragment newslistfragment, Context context) {
        // Starts without a cursor, and FLAG_REGISTER_CONTENT_OBSERVER makes the adapter watch
        // whatever cursor is swapped in for content changes.
        super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);
        fragment = newslistfragment;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewgroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_news, viewgroup, false);
        NewsViewHolder holder = new NewsViewHolder();
        holder.image = (ImageView)view.findViewById(R.id.view_image);
        holder.title = (TextView)view.findViewById(R.id.view_title);
        holder.author = (TextView)view.findViewById(R.id.view_author);
        holder.date = (TextView)view.findViewById(R.id.view_date);
        holder.intro = (TextView)view.findViewById(R.id.view_intro);
        // A layout without an intro view returns null here, so the font is applied only to the
        // views that exist.
        if (holder.intro != null) {
            FontHelper.applyFont(context, holder.title, holder.author, holder.date, holder.intro);
        } else {
            FontHelper.applyFont(context, holder.title, holder.author, holder.date);
        }
        // A skew of -0.25 slants author and date text to the right, giving an italic look without
        // an italic font.
        holder.author.getPaint().setTextSkewX(-0.25F);
        holder.date.getPaint().setTextSkewX(-0.25F);
        view.setTag(holder);
        return view;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // The tag is the holder set in newView, so this must only be given views created by this
        // adapter.
        NewsViewHolder holder = (NewsViewHolder)view.getTag();
        String title = cursor.getString(cursor.getColumnIndex("post_title"));
        String image = cursor.getString(cursor.getColumnIndex("post_thumbnail"));
        String author = cursor.getString(cursor.getColumnIndex("post_author"));
        long date = cursor.getLong(cursor.getColumnIndex("date_published"));
        // Rows are recycled, so the intro is hidden first (8 is View.GONE) and is shown again
        // below only for a row without a thumbnail.
        if (holder.intro != null) {
            holder.intro.setVisibility(8);
        }
        Resources resources = context.getResources();
        int textColor = resources.getColor(R.color.text_black_light);
        // Author and date are reset to the lighter grey on every bind, so a recycled row never
        // keeps the darker colour used with an intro.
        int textColorHint = resources.getColor(android.R.color.darker_gray);
        holder.author.setTextColor(textColorHint);
        holder.date.setTextColor(textColorHint);
        if (!TextUtils.isEmpty(image)) {
            // The picture is scaled to the configured target width, and the view is made visible
            // again (0 is View.VISIBLE) in case an earlier binding hid it.
            int targetWidth = resources.getInteger(R.integer.image_target_width);
            Picasso.with(context).load(image).transform(new BitmapWidthTransformation(targetWidth)).into(holder.image);

            holder.image.setVisibility(0);
        } else {
            // Without a thumbnail the image is cleared, and a load still running for an earlier
            // row is cancelled, so that row's picture does not linger or arrive later. The intro
            // shows instead, with darker author and date, when the layout has one and the post
            // has text. Otherwise the empty image view stays visible.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageBitmap(null);
            holder.image.setVisibility(8);
            String intro = cursor.getString(cursor.getColumnIndex("post_intro"));
            if (holder.intro != null && intro != null) {
                holder.intro.setText(intro);
                holder.intro.setVisibility(0);

                holder.author.setTextColor(textColor);
                holder.date.setTextColor(textColor);

            } else {
                holder.image.setVisibility(0);
            }
        }
        holder.title.setText(title);
        // Built from the localized word for "by", a space and the author name.
        holder.author.setText((new StringBuilder()).append(context.getString(R.string.by)).append(" ").append(author).toString());
        // A stored date of zero or less means there is none, so for example 0 clears the text and
        // hides the date view instead of showing the epoch.
        if (date > 0L) {
            holder.date.setText(dateFormat.format(new Date(date)));
            holder.date.setVisibility(0);
        } else {
            holder.date.setText("");
            holder.date.setVisibility(8);
        }
    }
}
