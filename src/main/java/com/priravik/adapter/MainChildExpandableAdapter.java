/*
 * Backs a two-level expandable list in which each NavigationSubItem is a group and its sub-item
 * list supplies the children. Group rows show a title and an up or down arrow, and the title turns
 * red when a group with children is expanded. A child row sends its sub-item and its group's title
 * to the main activity when tapped. Data is read from the list on each call and observers are
 * never kept, so the view gets no notice when the list changes.
 */
package com.priravik.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.model.NavigationSubItem;
import com.priravik.model.NavigationSubItemSub;

import java.util.ArrayList;

public class MainChildExpandableAdapter implements ExpandableListAdapter {

	private ArrayList<NavigationSubItem> allItem;
	private Context context;
	String mainTitle;

	public MainChildExpandableAdapter(Context context, ArrayList<NavigationSubItem> allItem, String mainTitle) {
		this.context = context;
		this.allItem = allItem;
		this.mainTitle = mainTitle;
	}

	@Override
	public int getGroupCount() {
		return allItem.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null sub-item list counts as zero children.
		if (allItem.get(groupPosition).getSubItem() == null) {
			return 0;
		} else {
			return allItem.get(groupPosition).getSubItem().size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return allItem.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return allItem.get(groupPosition).getSubItem().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are plain positions, so the same id repeats in every group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

		final NavigationSubItem model = (NavigationSubItem) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null parent, the root layout parameters from the row layout are not applied.
			convertView = inflater.inflate(R.layout.row_child, null);
		}

		final TextView tvTitle = convertView.findViewById(R.id.tvTitle);
		final ImageView ivArrow = convertView.findViewById(R.id.ivArrow);

		tvTitle.setText(model.getTitle().trim());

		// The arrow shows only when the group has at least one child.
		if (model.getSubItem() == null || model.getSubItem().size() == 0) {
			ivArrow.setVisibility(View.GONE);
		} else {
			ivArrow.setVisibility(View.VISIBLE);
		}

		// An expanded group with no children keeps the arrow image from the recycled view; the
		// arrow is hidden there anyway.
		if (isExpanded) {
			if (model.getSubItem() == null || model.getSubItem().size() == 0) {
				tvTitle.setTextColor(Color.BLACK);
			} else {
				ivArrow.setImageResource(R.drawable.up);
				tvTitle.setTextColor(Color.RED);

			}
		} else {
			// Collapsed rows reset both the arrow and the colour, since a recycled view may still
			// show an expanded group's red title and up arrow.
			ivArrow.setImageResource(R.drawable.down);
			tvTitle.setTextColor(Color.BLACK);
		}

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		final NavigationSubItemSub subItem = (NavigationSubItemSub) getChild(groupPosition, childPosition);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_child_sub, null);
		}

		TextView tvTitle = convertView.findViewById(R.id.tvTitle);
		tvTitle.setText(subItem.getTitle().trim());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No group item is passed, because a child tap selects only the sub-item, labelled
				// with its group's title.
				MainActivity.getInstance().selectCurrentData(null, subItem, allItem.get(groupPosition).getTitle());
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Observers are dropped, so the list view is never told that the data changed.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		// Every combined id is 0, unlike the per-position ids above.
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isChildSelectable for each child, which always
		// answers true.
		return false;
	}

	@Override
	public boolean isEmpty() {
		// Reports non-empty even when there are no groups.
		return false;
	}
}
