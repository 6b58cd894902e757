/*
 * Shows the logged-in user's favourite health articles as one unpaged list, in the same
 * fragment_health layout that FragmentHealth uses. onCreateView shows a login prompt when no user
 * id is stored, and otherwise starts getFavouriteList. That request's reply replaces arrayHealth
 * and binds a fresh HealthAdapter. onStart sets the activity header for this screen, with the back
 * button as the only icon shown.
 */
package com.priravik.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.adapter.HealthAdapter;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;
import com.priravik.helper.Utils;
import com.priravik.model.Health;
import com.priravik.pagingListView.PagingListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class FragmentHealthFavourite extends Fragment {

    @BindView(R.id.llHealth)
    PagingListView llHealth;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvNorecord)
    TextView tvNorecord;

    /**
     * Set by each constructor call; getInstance returns that instance, or creates an unattached
     * one when none exists.
     */
    public static FragmentHealthFavourite mInstance = null;

    public HealthAdapter adapter;
    public ArrayList<Health> arrayHealth;
    @BindView(R.id.llList)
    LinearLayout llList;

    public FragmentHealthFavourite() {
        mInstance = this;
    }

    public static synchronized FragmentHealthFavourite getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentHealthFavourite();
        }
        return mInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing fragment_health means the bound ids are the same as in FragmentHealth, though
        // this screen never pages.
        View view = inflater.inflate(R.layout.fragment_health, null, false);
        ButterKnife.bind(FragmentHealthFavourite.this, view);
        Utils.hideKeyBoard(getActivity());
        arrayHealth = new ArrayList<>();
        if (Pref.getString(getActivity(), AppConstant.USER_ID).equalsIgnoreCase("")) {
            noRecord(getResources().getString(R.string.no_llogin));
            // With no request to wait for, the loader and list container are set as a finished
            // request would leave them, next to the login message.
            pbLoader.setVisibility(View.GONE);
            llList.setVisibility(View.VISIBLE);
        } else {
            getFavouriteList(AppConstant.URLS + "/user_favourite.php");
        }
        return view;
    }


    /**
     * Posts the stored user id with type 2 to url. Until the reply arrives, the loader is shown
     * and the list container and empty message are hidden.
     */
    public void getFavouriteList(final String url) {
        pbLoader.setVisibility(View.VISIBLE);
        llList.setVisibility(View.GONE);
        tvNorecord.setVisibility(View.GONE);
        Ion.with(FragmentHealthFavourite.this)
                .load("POST", url)
                .setBodyParameter("user_id", Pref.getString(getActivity(), AppConstant.USER_ID))
                .setBodyParameter("type", "2")
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        // The loader is turned off and the container back on for every reply,
                        // success or not, before the data is checked.
                        pbLoader.setVisibility(View.GONE);
                        llList.setVisibility(View.VISIBLE);
                        try {
                            arrayHealth.clear();
                            if (Utils.isValidData(result, getActivity(), false)) {
                                llHealth.setVisibility(View.VISIBLE);
                                tvNorecord.setVisibility(View.GONE);
                                JSONObject jsonObject = new JSONObject(result);
                                String strData = jsonObject.getString("data");
                                Type listType = new TypeToken<ArrayList<Health>>() {
                                }.getType();
                                // Gson builds a new list, so the clear above only empties the old
                                // list object, and arrayHealth now points at the parsed rows.
                                arrayHealth = new Gson().fromJson(strData, listType);
                                // The adapter is created with cat 0, as
                                // FragmentHealth.getFavouriteList also does.
                                adapter = new HealthAdapter(getActivity(), arrayHealth, 0);
                                llHealth.setAdapter(adapter);
                                // Both calls turn off load-more, because the whole favourite list
                                // arrives in one reply.
                                llHealth.onFinishLoading(false, null);
                                llHealth.setHasMoreItems(false);
                            } else {
                                // Invalid or empty data shows the no_record text; the login text
                                // is used only when no user id is stored.
                                noRecord(getResources().getString(R.string.no_record));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // On an exception the request is repeated once against
                            // AppConstant.URL.
                            if (url.startsWith(AppConstant.URLS))
                                getFavouriteList(AppConstant.URL + "/user_favourite.php");
                        }
                    }
                });
    }

    /**
     * Hides the list and shows tvNorecord with the given text; the overload below leaves the
     * current text unchanged.
     */
    public void noRecord(String text) {
        llHealth.setVisibility(View.GONE);
        tvNorecord.setVisibility(View.VISIBLE);
        tvNorecord.setText("" + text);
    }

    public void noRecord() {
        llHealth.setVisibility(View.GONE);
        tvNorecord.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on each start, so the header titles and icon visibility match this screen after a
     * return from the back stack.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.favourite_main2));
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
