/*
 * Shows the provider names in the navigation drawer, with the app font applied to each row.
 */
package com.obmera.khmernews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obmera.khmernews.util.FontHelper;

final class DrawerListAdapter extends ArrayAdapter<String> {

	public DrawerListAdapter(Context context, String[] objects) {
		// Resource 0 is not used because getView inflates its own layout.
		super(context, 0, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their holder and font, so only new rows are set up.
		if (convertView == null) {
			// Inflate view, setup holder and custom font
			final LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
			// Create and store holder in tag
			final DrawerItemViewHolder holder = new DrawerItemViewHolder();
			// The drawer_list_item layout must contain a text view with id android.R.id.text1.
			holder.titleView = (TextView)convertView.findViewById(android.R.id.text1);
			FontHelper.applyFont(getContext(), holder.titleView);
			convertView.setTag(holder);
		}

		// Update text view
		final DrawerItemViewHolder holder = (DrawerItemViewHolder)convertView.getTag();
		holder.titleView.setText(getItem(position));

		return convertView;
	}
}
