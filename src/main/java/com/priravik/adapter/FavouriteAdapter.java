/*
 * Lists favourites as title rows and, on tap, turns the stored id into full navigation data for
 * the main activity. getView binds the title, and the click listener fills the favourite's item
 * and sub-item through DataArrayList lookups that both use the same id. A found record is stored
 * on the Favourite, so later taps reuse it; a miss leaves the field null, and the lookup runs
 * again on the next tap. Both fields, one possibly null, go to selectCurrentData with the
 * favourite heading string.
 */
package com.priravik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.helper.DataArrayList;
import com.priravik.helper.TrackEvent;
import com.priravik.model.Favourite;
import com.priravik.model.NavigationSubItem;
import com.priravik.model.NavigationSubItemSub;

import java.util.ArrayList;

public class FavouriteAdapter extends ArrayAdapter<Favourite> {

	ArrayList<Favourite> mArray;
	Context context;

	public FavouriteAdapter(Context context, ArrayList<Favourite> array) {
		super(context, 0, array);
		this.context = context;
		this.mArray = array;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row, parent, false);
		}
		// A new holder is made on every call, so it carries nothing between rows and only groups
		// the view lookups.
		final ViewHolder holder = new ViewHolder();
		holder.tvTitle = convertView.findViewById(R.id.tvTitle);

		final Favourite item = mArray.get(position);
		if (item != null) {
			holder.tvTitle.setText(item.getTitle());
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TrackEvent.eventTrack(context, "Favourite", item.getTitle(), "", "Favourite");

				// The code treats an id of 0 as the sign that the lookup found no item.
				if (item.getItem() == null) {
					NavigationSubItem tempItem = DataArrayList.getItemFullData(context, ""+item.getId());

					if (tempItem.getId() != 0) {
						item.setItem(tempItem);
					} else {
						item.setItem(null);
					}
				}

				// For sub-items the no-match sign is a null id instead of 0.
				if (item.getSubItemSub() == null) {
					NavigationSubItemSub tempItem = DataArrayList.getItemSubFullData(context, ""+item.getId());

					if (tempItem.getId() != null) {
						item.setSubItemSub(tempItem);
					} else {
						item.setSubItemSub(null);
					}
				}
				// Either argument can be null here, depending on which lookup matched.
				MainActivity.getInstance().selectCurrentData(item.getItem(), item.getSubItemSub(), context.getResources().getString(R.string.favourite_main));
			}
		});

		return convertView;
	}

	public class ViewHolder {
		TextView tvTitle;
	}
}
