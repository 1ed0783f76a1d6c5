/*
 * Supplies the image rows of the article details list, one row per image address. The thumbnail
 * comes first, followed by the article's other images. The list of addresses is fixed when the
 * adapter is built. getView reuses rows through an ImageViewHolder tag and loads each picture with
 * Picasso, scaled to the configured width.
 */
package com.obmera.khmernews.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.obmera.khmernews.R;
import com.obmera.khmernews.model.news.Article;
import com.obmera.khmernews.util.BitmapWidthTransformation;
import com.obmera.khmernews.util.BusyFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final
class NewsImagesAdapter
        extends BaseAdapter {
    final NewsDetailsFragment details;
    /**
     * Stays null when the article has neither a thumbnail nor other images; getCount then returns
     * 0, so no rows are requested.
     */
    private String[] imageUrls;

    public NewsImagesAdapter(NewsDetailsFragment newsdetailsfragment, Article article) {
        details = newsdetailsfragment;
        List urls = new ArrayList();
        // For example, a thumbnail plus two images gives three rows, with the thumbnail at
        // position 0 and the images at 1 and 2.
        if (article.getThumbnailImage() != null) {
            urls.add(article.getThumbnailImage());
        }
        List images = article.getImages();
        if (images != null) {
            Iterator iterator = images.iterator();
            while (iterator.hasNext()) {
                String url = (String) iterator.next();
                urls.add(url);
            }
        }
        int count = urls.size();
        if (count > 0) {
            imageUrls = (String[]) urls.toArray(new String[count]);
        }
    }

    @Override
    public final int getCount() {
        return imageUrls != null ? imageUrls.length : 0;
    }

    @Override
    public final Object getItem(int i) {
        return getImageUrl(i);
    }

    private String getImageUrl(int i) {
        return imageUrls != null ? imageUrls[i] : null;
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the row id, since the addresses carry no ids of their own.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        Context context = viewgroup.getContext();
        ImageViewHolder holder;
        // A null view means there is no row to recycle, so a new one is inflated and its holder
        // stored as the tag. Otherwise the recycled row's holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_image, viewgroup, false);
            holder = new ImageViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.view_image);
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }
        String url = getImageUrl(i);
        // Empty URLs and URLs with the busy marker get a cleared image instead of a load, and a
        // load still running for the row's earlier picture is cancelled, so a recycled row does
        // not show its previous picture.
        if (!TextUtils.isEmpty(url) && !BusyFilter.containsBusyMarker(url)) {
            int targetWidth = context.getResources().getInteger(R.integer.image_target_width);
            Picasso.with(context).load(url).transform(new BitmapWidthTransformation(targetWidth))
                    .into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageBitmap(null);
        }
        return view;
    }
}
