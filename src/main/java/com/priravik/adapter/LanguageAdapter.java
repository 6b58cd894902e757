/*
 * Shows languages as checkboxes, each checked when its id matches the "language_id" preference.
 * That preference is the only shared state: a click rewrites it and notifyDataSetChanged redraws
 * every row, so each box reads the new value. An empty stored value means no language is chosen.
 */
package com.priravik.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.priravik.R;
import com.priravik.helper.Pref;
import com.priravik.model.LanguageModel;

import java.util.List;

public class LanguageAdapter extends BaseAdapter {

	private List<LanguageModel> data;
	private Context context;

	public LanguageAdapter(List<LanguageModel> objects, Context context) {
		this.data = objects;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		if (convertView==null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.row_language,parent, false);
		}
		final CheckBox chkLanguage = convertView.findViewById(R.id.chkLanguage);
		final LanguageModel item = data.get(position);
		if (item!=null) {
			// Html.fromHtml turns markup and entities in the title into text, and toString drops
			// the styling.
			chkLanguage.setText(Html.fromHtml(item.getTitle()).toString());
			
			// The comparison ignores case, so ids that differ only in case match the same stored
			// value.
			if (item.getId().equalsIgnoreCase(Pref.getString(context, "language_id"))) {
				chkLanguage.setChecked(true);
			} else {
				chkLanguage.setChecked(false);
			}
		}
		
		// Tapping the selected language clears the choice, otherwise it becomes the selection
		chkLanguage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (item.getId().equalsIgnoreCase(Pref.getString(context, "language_id"))) {
					Pref.putString(context, "language_id", "");
				} else {
					Pref.putString(context, "language_id", item.getId());
				}
				// Redrawing unchecks the previously chosen row, because a checkbox click only
				// toggles its own box.
				notifyDataSetChanged();
			}
		});	
		return convertView;
	}
}
