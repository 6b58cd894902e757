/*
 * Shows health articles as rows with a title and a Picasso-loaded thumbnail, and opens the detail
 * screen on tap. The whole Health object is written to JSON with Gson and sent in the "detail"
 * extra, so the detail activity has to read back the same model. The category number given to the
 * constructor is used only as the category of the tracking event.
 */
package com.priravik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.activity.ActivityHeaalthDetail;
import com.priravik.helper.TrackEvent;
import com.priravik.model.Health;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HealthAdapter extends ArrayAdapter<Health> {

	ArrayList<Health> mArray;
	Context context;
	/**
	 * Category number, sent as text with each click event.
	 */
	int cat = 0;

	public HealthAdapter(Context context, ArrayList<Health> array, int cat) {
		super(context, 0, array);
		this.context = context;
		this.mArray = array;
		this.cat = cat;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_health, parent, false);
		}
		final ViewHolder holder = new ViewHolder();
		holder.tvTitle = convertView.findViewById(R.id.tvTitle);
		holder.ivThumb = convertView.findViewById(R.id.ivThumb);

		final Health item = mArray.get(position);
		if (item != null) {
			// Joining with an empty string turns a null title into the text "null" instead of
			// throwing.
			holder.tvTitle.setText(""+item.getTitle());

			// A null or empty image URL skips loading, and the row shows the placeholder.
			if (item.getMedium() !=null && !item.getMedium().equalsIgnoreCase("")) {
				Picasso.with(context).load(item.getMedium()).placeholder(R.drawable.dadima).into(holder.ivThumb);
			} else {
				// Cancelling first stops an earlier load for this recycled view from finishing
				// later and replacing the placeholder.
				Picasso.with(context).cancelRequest(holder.ivThumb);
				holder.ivThumb.setImageResource(R.drawable.dadima);
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id is turned into text with String.valueOf because the tracking call takes
				// strings.
				TrackEvent.eventTrack(context, String.valueOf(cat), item.getTitle(), String.valueOf(item.getId()), "Health Article Click");

				context.startActivity(new Intent(context, ActivityHeaalthDetail.class)
						.putExtra("detail", new Gson().toJson(item)));
			}
		});

		return convertView;
	}

	public class ViewHolder {
		TextView tvTitle;
		ImageView ivThumb;
	}
}
