/*
 * Supplies the action bar spinner with the category names and ids of one news provider, kept as
 * two parallel arrays indexed by spinner position. The closed spinner shows the selected
 * provider's name before the category, read from preferences on each bind, while the open list
 * shows the bare category. Both row kinds come from createView, which puts a CategoryViewHolder in
 * the view's tag so that getView and getDropDownView can reuse recycled views.
 */
package com.obmera.khmernews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmera.khmernews.util.FontHelper;
import com.obmera.khmernews.util.Preferences;
import com.obmera.khmernews.util.SourceResources;

/**
 * Provide data for the action bar spinner to display category of selected provider
 *
 */
final class CategoryAdapter extends BaseAdapter {

    /**
     * Taken from the context given to the constructor and used only by createView.
     */
    private LayoutInflater inflater;
    /**
     * The parallel name and id arrays: the name at a given index goes with the id at the same
     * index.
     */
    private String[] categoryNames;
    private int[] categoryIds;

    @Override
    public final Object getItem(int position) {
        return getCategoryName(position);
    }

    /**
     * Passing a null array throws a NullPointerException when its length is read.
     */
    public CategoryAdapter(Context context, String[] categoryNames, int[] categoryIds) {
        this.categoryNames = categoryNames;
        this.categoryIds = categoryIds;
        // Arrays of different lengths would pair names with the wrong ids.
        if (this.categoryNames.length != this.categoryIds.length) {
            throw new RuntimeException("Cat items and ids length are not matched!");
        }

        inflater = LayoutInflater.from(context);
    }

    /**
     * The new arrays replace the old ones as given and are not length-checked like the
     * constructor's.
     */
    public final void updateCategories(String[] categories, int[] catIds) {
        this.categoryNames = categories;
        this.categoryIds = catIds;

        // Notify set changed so selected view could take affect
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null name array yields an empty spinner, not an exception.
        return categoryNames == null ? 0 : categoryNames.length;
    }

    private String getCategoryName(int position) {
        // An out-of-range position gives null. For example, with three categories, position 3
        // gives null and getItemId(3) gives 0.
        return categoryNames == null || position < 0 || position >= categoryNames.length ? null : categoryNames[position];
    }

    @Override
    public final long getItemId(int position) {
        // An out-of-range position or a null array gives id 0.
        return categoryIds == null || position < 0 || position >= categoryIds.length ? 0 : categoryIds[position];
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds its holder in its tag, so only a new view is inflated.
        if (convertView == null) {
            convertView = createView(R.layout.view_category, parent);
        }

        // Setup selected view
        final CategoryViewHolder holder = (CategoryViewHolder) convertView.getTag();
        // Also show the name of the news provider in front of the category
        String selectedProviderName = SourceResources.getSourceName(parent.getContext(), Preferences.getProviderId(parent.getContext()));
        // For example, provider "A" and category "B" show as "A - B". Without a provider name,
        // only the category is shown.
        if (selectedProviderName != null) {
            holder.titleView.setText(selectedProviderName + " - " + getCategoryName(position));
        } else {
            holder.titleView.setText(getCategoryName(position));
        }

        return convertView;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(R.layout.view_category_dropdown, parent);
        }

        final CategoryViewHolder holder = (CategoryViewHolder) convertView.getTag();
        holder.titleView.setText(getCategoryName(position));

        return convertView;
    }

    /**
     * Inflates with attachToRoot false because the adapter returns the view and the spinner
     * attaches it.
     */
    private View createView(int layoutId, ViewGroup parent) {
        final View view = inflater.inflate(layoutId, parent, false);

        // Setup holder using format view
        final CategoryViewHolder holder = new CategoryViewHolder();
        // Both row layouts must contain a text view with id view_text.
        holder.titleView = (TextView)view.findViewById(R.id.view_text);

        // The font is applied once per inflated view and survives recycling.
        FontHelper.applyFont(parent.getContext(), holder.titleView);

        // Lets getView and getDropDownView cast the tag to CategoryViewHolder.
        view.setTag(holder);

        return view;
    }
}
