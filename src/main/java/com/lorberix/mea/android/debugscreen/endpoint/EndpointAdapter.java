/*
 * Feeds a list of endpoint entries to a ListView, one row per entry from item_endpoint_list. Each
 * row shows the entry's name and a highlight background when it is selected. Entries with a
 * non-empty URL also get a connectivity icon picked from the entry's status. Colours and icons are
 * loaded once in the constructor and shared by every row.
 */
package com.lorberix.mea.android.debugscreen.endpoint;

import resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.util.List;

import androidx.core.content.ContextCompat;

public final class EndpointAdapter
		extends BaseAdapter {

	public final LayoutInflater inflater;

    //<editor-fold defaultstate="collapsed" desc="Colors">

	public final int selectedColor;
	public final int defaultColor;

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Drawables">

	public final Drawable offlineIcon;
	public final Drawable onlineIcon;
	public final Drawable neutralIcon;
	public final Drawable timeoutIcon;

    //</editor-fold>

	public List<EndpointItem> items;

	public EndpointAdapter(Context context, List<EndpointItem> items) {
		super();

		this.items = items;
		this.inflater = LayoutInflater.from(context);

		Resources resources = context.getResources();

		selectedColor = context.getResources().getColor(ColorIds.selected_end_point_color);
		defaultColor = resources.getColor(android.R.color.white);

		offlineIcon = ContextCompat.getDrawable(context, DrawableIds.circle_offline_debugscreen);
		onlineIcon = ContextCompat.getDrawable(context, DrawableIds.circle_online_debugscreen);
		timeoutIcon = ContextCompat.getDrawable(context, DrawableIds.circle_timeout_debugscreen);
		neutralIcon = ContextCompat.getDrawable(context, DrawableIds.circle_neutral_debugscreen);
	}

	@Override
	public EndpointItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to an entry only while the list is
		// not reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the ListView offers one and inflates a new row only
		// otherwise; initUserInterface then rebinds all of the row's content.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.item_endpoint_list, parent, false);
		}

		EndpointItem item = getItem(position);

		initUserInterface(convertView, item);

		return convertView;
	}


	private void initUserInterface(View convertView, EndpointItem item) {
		TextView textView = (TextView) AppConnectInternal.findViewById(convertView, ViewIds.endpoint_item);
		textView.setText(item.getName());

		// The background is set on every bind, selected or not, so a recycled row never keeps the
		// colour of the entry it showed before.
		convertView.setBackgroundColor(item.isSelected() ? selectedColor : defaultColor);

		ImageView imageView = (ImageView) AppConnectInternal.findViewById(convertView, ViewIds.endpoint_connectivity);

		// An empty or null URL hides the icon; visibility is set in both branches because recycled
		// rows may arrive either hidden or shown.
		if (TextUtils.isEmpty(item.getUrl())) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);

			switch (item.status) {
				case ONLINE:
					imageView.setImageDrawable(onlineIcon);
					break;
				case OFFLINE:
					imageView.setImageDrawable(offlineIcon);
					break;
				case TIMEOUT:
					imageView.setImageDrawable(timeoutIcon);
					break;
				// NEUTRAL, the status every new item starts with, falls through to the neutral
				// icon.
				default:
					imageView.setImageDrawable(neutralIcon);
					break;
			}
		}
	}
}
