/*
 * Fills the navigation drawer with rows that show a title, an optional background and an optional
 * icon, and sends taps to the main activity. The login entry is the only row whose text depends on
 * state. It reads the stored user id from Pref on every bind, so it shows logout after sign-in
 * once the list redraws. Taps pass the item's own id and title, not the shown text, so the login
 * row reports its login title even while it shows logout.
 */
package com.priravik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;
import com.priravik.model.NavigationItem;

import java.util.ArrayList;

public class NavigationAdapter extends ArrayAdapter<NavigationItem> {

	ArrayList<NavigationItem> mArray;
	Context context;

	public NavigationAdapter(Context context, ArrayList<NavigationItem> array) {
		super(context, 0, array);
		this.context = context;
		this.mArray = array;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.navigation_sub_item_row, parent, false);
		}
		final ViewHolder holder = new ViewHolder();
		holder.tvTitle = convertView.findViewById(R.id.tvMenuTitle);
		holder.rlBG = convertView.findViewById(R.id.rlBG);
		holder.ivIcons = convertView.findViewById(R.id.ivIcons);

		final NavigationItem item = mArray.get(position);
		if (item != null) {
			
			// The login entry shows "logout" once a user is signed in
			if (item.getTitle().equalsIgnoreCase(context.getResources().getString(R.string.login))) {
				// An empty stored user id means no one is signed in.
				if (Pref.getString(context, AppConstant.USER_ID).equalsIgnoreCase("")) {
					holder.tvTitle.setText(context.getResources().getString(R.string.login));
				} else {
					holder.tvTitle.setText(context.getResources().getString(R.string.logout));
				}
			} else {
				holder.tvTitle.setText("" + item.getTitle());
			}
			// Zero means no resource, and the call is skipped, which leaves whatever background
			// the view already had.
			if (item.getBg() != 0)
				holder.rlBG.setBackgroundResource(item.getBg());
			
			// Under the same zero rule, the icon is set as the view's background rather than its
			// image.
			if (item.getIcon() != 0)
				holder.ivIcons.setBackgroundResource(item.getIcon());
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the id and title go with a drawer tap; the third argument is always null
				// here.
				MainActivity.getInstance().selectDrawerItem(item.getId(), item.getTitle(), null);
			}
		});

		return convertView;
	}

	public class ViewHolder {
		TextView tvTitle;
		RelativeLayout rlBG;
		ImageView ivIcons;
	}
}
