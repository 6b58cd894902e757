/*
 * Lists the favourites held in MainActivity's arrayFavUnFav, in reverse of that list's order,
 * through a FavouriteAdapter. When no user id is stored, it shows a login prompt instead. The
 * reversed copy is taken once per view creation, so it does not follow later changes to the
 * activity's list. onStart restores this screen's header, showing the back button and hiding the
 * menu and action icons.
 */
package com.priravik.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.adapter.FavouriteAdapter;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;
import com.priravik.helper.Utils;
import com.priravik.model.Favourite;

import java.util.ArrayList;
import java.util.Collections;

public class FragmentFavourite extends Fragment {
    @BindView(R.id.llFavourite)
    ListView llFavourite;
    @BindView(R.id.tvNorecord)
    TextView tvNorecord;

    public FragmentFavourite() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, null, false);
        // Fills llFavourite and tvNorecord through the generated FragmentFavourite_ViewBinding, so
        // it must run before either field is used below.
        ButterKnife.bind(FragmentFavourite.this, view);
        Utils.hideKeyBoard(getActivity());
        // A reversed copy, so the list shared with MainActivity keeps its order.
        ArrayList<Favourite> arrayFavUnFav = new ArrayList<>(MainActivity.getInstance().arrayFavUnFav);
        Collections.reverse(arrayFavUnFav);
        // An empty stored USER_ID means no one is logged in, so the list is hidden and tvNorecord
        // carries the no-login message instead of favourites.
        if (Pref.getString(getActivity(), AppConstant.USER_ID).equalsIgnoreCase("")) {
            noRecord(getResources().getString(R.string.no_llogin));
            tvNorecord.setVisibility(View.VISIBLE);
        } else {
            tvNorecord.setVisibility(View.GONE);
            // The adapter is set even when the copy is empty; the list then shows no rows and
            // tvNorecord stays hidden.
            llFavourite.setAdapter(new FavouriteAdapter(getActivity(), arrayFavUnFav));
        }
        return view;
    }

    public void noRecord(String text) {
        llFavourite.setVisibility(View.GONE);
        tvNorecord.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns a null text into the word null rather than
        // throwing.
        tvNorecord.setText("" + text);
    }

    /**
     * Runs on every start, including a return from the back stack, so the shared header matches
     * this screen again.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.favourite_main));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.app_name2));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivLogout.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().llFontSize.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivFilter.setVisibility(View.GONE);
        MainActivity.getInstance().ivBack.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivMenu.setVisibility(View.GONE);
    }
}
