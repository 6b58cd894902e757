/*
 * Shows a static disclaimer screen inside MainActivity. The view is only the inflated disclaimer
 * layout. Each start rewrites the activity's shared header: it sets the disclaimer title and the
 * app subtitle, and hides the favourite, refresh, logout, filter and font-size controls.
 */
package com.priravik.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priravik.MainActivity;
import com.priravik.R;

public class FragmentDisclaimer extends Fragment {

    // Required empty public constructor
    public FragmentDisclaimer() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent and is not attached here. The fragment manager
        // adds the returned view to the container, and root layout attributes that need a parent
        // are not applied.
        return inflater.inflate(R.layout.fragment_disclaimer, null, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.disclaimer_title));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.app_name2));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivLogout.setVisibility(View.GONE);
        MainActivity.getInstance().ivFilter.setVisibility(View.GONE);

        MainActivity.getInstance().llFontSize.setVisibility(View.GONE);
    }
}
