/*
 * Lists YouTube video entries in the health row layout, each with a title and a standard-size
 * thumbnail, and opens the video player on tap. Every value comes from the entry's snippet: the
 * title, the thumbnail URL and the resource's video id. The player gets the video id and title as
 * intent extras. The tracking event reuses the health-article event name with an empty category.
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
import com.priravik.activity.ActivityVideoPlayyDetail;
import com.priravik.helper.TrackEvent;
import com.priravik.model.youtubevideos;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class YoutubeVideoAdapter extends ArrayAdapter<youtubevideos> {

	ArrayList<youtubevideos> mArray;
	Context context;

	public YoutubeVideoAdapter(Context context, ArrayList<youtubevideos> array) {
		super(context, 0, array);
		this.context = context;
		this.mArray = array;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// This is the same row layout HealthAdapter uses, so the title and thumbnail view ids
			// are shared.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_health, parent, false);
		}
		final ViewHolder holder = new ViewHolder();
		holder.tvTitle = convertView.findViewById(R.id.tvTitle);
		holder.ivThumb = convertView.findViewById(R.id.ivThumb);

		final youtubevideos item = mArray.get(position);
		if (item != null) {
			holder.tvTitle.setText(""+item.getSnippet().getTitle());

			// The thumbnail loads only if a standard-size URL exists and is not empty; a null URL
			// string inside it would throw here. Otherwise a recycled row shows the placeholder.
			if (item.getSnippet().getThumbnails() !=null && item.getSnippet().getThumbnails().getStandard() != null && !item.getSnippet().getThumbnails().getStandard().getUrl().equalsIgnoreCase("")) {
				Picasso.with(context).load(item.getSnippet().getThumbnails().getStandard().getUrl()).placeholder(R.drawable.dadima).into(holder.ivThumb);
			} else {
				// Cancelling first stops a pending load for the recycled view's previous entry
				// from later replacing the placeholder.
				Picasso.with(context).cancelRequest(holder.ivThumb);
				holder.ivThumb.setImageResource(R.drawable.dadima);
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tracked id is the entry's own id, not the video id sent to the player.
				TrackEvent.eventTrack(context, "", item.getSnippet().getTitle(), String.valueOf(item.getId()), "Health Article Click");

				// The player opens by the snippet's resource video id, with the title passed along
				// for display.
				context.startActivity(new Intent(context, ActivityVideoPlayyDetail.class)
						.putExtra("video_id", item.getSnippet().getResourceId().getVideoId())
						.putExtra("title", item.getSnippet().getTitle()));
			}
		});

		return convertView;
	}

	public class ViewHolder {
		TextView tvTitle;
		ImageView ivThumb;
	}
}
