/*
 * Shows a paged list of beauty articles, fetched by category from a POST endpoint. Each fetched
 * row is cached in a local database, and the cached rows are shown instead when there is no
 * network. onCreateView loads one category, and the activity's filter button opens a popup whose
 * items reload the list for another category id; PagingListView calls back for further pages of
 * that category. The request counter, the page index and the shared arrayHealth list tie these
 * calls together, and a new category resets them before any reply arrives. onStart sets up the
 * host activity's toolbar and the filter tip.
 */
package com.priravik.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.DatabaseHelper.DBHelper;
import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.activity.FavUnfavDialog;
import com.priravik.adapter.HealthAdapter;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;
import com.priravik.helper.Utils;
import com.priravik.model.Health;
import com.priravik.pagingListView.PagingListView;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class FragmentBeauty extends Fragment {

    /**
     * Rows the list adapter shows, filled page by page by getHealthData and cleared on each
     * category change or offline load; getFavouriteList replaces it with a freshly parsed list.
     */
    public ArrayList<Health> arrayHealth;
    /**
     * Adapter over the shown rows; set to null on a category change so the next reply builds a
     * fresh one instead of notifying the old one.
     */
    public HealthAdapter adapter;

    /**
     * Set by the constructor, so it points at the most recently constructed fragment, not
     * necessarily one that is attached.
     */
    public static FragmentBeauty mInstance;

    /**
     * Page index sent as "from"; starts at 1, is reset to 1 on a category change and goes up by
     * one for each parsed page.
     */
    int from = 1;
    /**
     * Page size sent with each request; a reply with fewer rows than this ends paging.
     */
    int size = 10;
    /**
     * Counts the list requests; a reply to any but the latest is dropped, so a category picked
     * while a page is loading shows its own rows only.
     */
    int request = 0;
    /**
     * Whether the list should ask for another page; set from the size of the latest page and
     * forced false offline.
     */
    boolean hasMoreItems = false;

    @BindView(R.id.llHealth)
    PagingListView llHealth;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.llList)
    LinearLayout llList;
    @BindView(R.id.tvNorecord)
    TextView tvNorecord;
    /**
     * Subtitle shown in the activity toolbar; each filter choice sets it before reloading, so
     * setSubTitle shows the new category.
     */
    String subtitle="";


    public FragmentBeauty() {
        mInstance = this;
    }

    /**
     * Returns the existing instance if there is one, else constructs one, whose constructor stores
     * itself in mInstance.
     */
    public static synchronized FragmentBeauty getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentBeauty();

        }
        return mInstance;
    }

    DBHelper db;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health, null, false);
        ButterKnife.bind(this, view);
        Utils.hideKeyBoard(getActivity());
        // The helper and the list are created before the first getHealthData call, which clears
        // arrayHealth and writes rows to db.
        db = new DBHelper(getActivity());
        arrayHealth = new ArrayList<Health>();
        subtitle=getResources().getString(R.string.beauty);
        // First load uses category 4 with isShow false; the filter picks below pass true to
        // Utils.isValidData.
        getHealthData(false, 4, false, AppConstant.URLS+"/postlist.php");

        // Installed on the activity's shared filter button each time the view is built, replacing
        // any listener set there before.
        MainActivity.getInstance().ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getActivity(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.filter_popup_beauty, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each item sets the subtitle, then reloads from page 1 with its own
                        // category id sent as "cat".
                        if (item.getItemId() == R.id.beauty) {
                            subtitle=getResources().getString(R.string.beauty);
                            getHealthData(false, 4, true, AppConstant.URLS+"/postlist.php");

                        } else if (item.getItemId() == R.id.skin_care) {
                            subtitle=getResources().getString(R.string.skin_care);
                            getHealthData(false, 8, true, AppConstant.URLS+"/postlist.php");

                        } else if (item.getItemId() == R.id.makeup) {
                            subtitle=getResources().getString(R.string.makeup);
                            getHealthData(false, 9, true, AppConstant.URLS+"/postlist.php");

                        } else if (item.getItemId() == R.id.hair_care) {
                            subtitle=getResources().getString(R.string.hair_care);
                            getHealthData(false, 10, true, AppConstant.URLS+"/postlist.php");

                        } else if (item.getItemId() == R.id.beauty_q_a) {
                            subtitle=getResources().getString(R.string.beauty_q_a);
                            getHealthData(false, 3264, true, AppConstant.URLS+"/postlist.php");

                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        return view;
    }

    public void setSubTitle(){
        MainActivity.getInstance().tvSubTitle.setText(subtitle);

    }
    /**
     * Loads the user's favourites in one request with no paging; without a stored user id it shows
     * FavUnfavDialog instead and makes the favourite button clickable again.
     */
    public void getFavouriteList() {
        if(!Pref.getString(getActivity(), AppConstant.USER_ID).equalsIgnoreCase("")) {
            setSubTitle();
            pbLoader.setVisibility(View.VISIBLE);
            llList.setVisibility(View.GONE);
            Ion.with(this)
                    .load("POST", AppConstant.URLS + "/user_favourite.php")
                    .setBodyParameter("user_id", Pref.getString(getActivity(), AppConstant.USER_ID))
                    .setBodyParameter("type", "2")
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            pbLoader.setVisibility(View.GONE);
                            llList.setVisibility(View.VISIBLE);
                            try {
                                // Cleared before parsing, so a failed parse or an invalid reply
                                // leaves an empty list behind the no-record text.
                                arrayHealth.clear();
                                if (Utils.isValidData(result, getActivity(), false)) {
                                    llHealth.setVisibility(View.VISIBLE);
                                    tvNorecord.setVisibility(View.GONE);
                                    JSONObject jsonObjectMain = new JSONObject(result);
                                    String strData = jsonObjectMain.getString("data");
                                    Type listType = new TypeToken<ArrayList<Health>>() {
                                    }.getType();
                                    arrayHealth = new Gson().fromJson(strData, listType);
                                    // A new adapter is built with category 0 each time, since
                                    // arrayHealth now refers to the freshly parsed list.
                                    adapter = new HealthAdapter(getActivity(), arrayHealth, 0);
                                    llHealth.setAdapter(adapter);
                                    // Paging is switched off, so the list never asks for a second
                                    // page of favourites.
                                    llHealth.onFinishLoading(false, null);
                                    llHealth.setHasMoreItems(false);
                                } else {
                                    noRecord();
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                noRecord();
                            }
                        }
                    });
        }else {
            new FavUnfavDialog(getActivity()).show();
            MainActivity.getInstance().ivFavUnFav.setClickable(true);
        }
    }

    /**
     * Requests one page of a category and appends it to arrayHealth; isPaging false starts over at
     * page 1 with a new adapter. Example: a fresh call sends from=1 and size=10; a reply of 10
     * rows sets from to 2 and keeps paging on, and the next onLoadMoreItems sends from=2. Offline,
     * it shows the cached rows of that category from db instead.
     */
    private void getHealthData(final boolean isPaging, final int cat,final  boolean isShow, final String url) {
        setSubTitle();
        // Taken before any other work, so the callback can tell whether a newer call has been made
        // since.
        final int thisRequest = ++request;
        // The reset happens before the request goes out, so any reply appended afterwards starts
        // from an empty list.
        if(!isPaging) {
            arrayHealth.clear();
            from = 1;
            adapter = null;
        }
        if(Utils.isNetworkConnected(getActivity())) {
            pbLoader.setVisibility(View.VISIBLE);
            llList.setVisibility(View.GONE);
            Ion.with(this)
                    .load("POST", url)
                    .setBodyParameter("cat", String.valueOf(cat))
                    .setBodyParameter("from", String.valueOf(from))
                    .setBodyParameter("size", String.valueOf(size))
                    .setBodyParameter("user_id", Pref.getString(getActivity(), AppConstant.USER_ID))
                    .asString().setCallback(new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String result) {
                    // Returning here also leaves the loader in whatever state the newer request
                    // set.
                    if (thisRequest != request) return;
                    pbLoader.setVisibility(View.GONE);
                    llList.setVisibility(View.VISIBLE);
                    Log.v("res", "res: " + result);
                    try {
                        if (Utils.isValidData(result, getActivity(),isShow)) {
                            llHealth.setVisibility(View.VISIBLE);
                            tvNorecord.setVisibility(View.GONE);
                            JSONObject jsonObjectMain = new JSONObject(result);
                            String strData = jsonObjectMain.getString("data");
                            Type listType = new TypeToken<ArrayList<Health>>() {
                            }.getType();
                            ArrayList<Health> arrayHealthNext = new Gson().fromJson(strData, listType);
                            // Advanced after parsing, so if parsing throws, the retry in the catch
                            // block asks for the same page.
                            from = from + 1;



                            // Each row is written to db under its category, which is what the
                            // offline branch reads back, and is appended to the shown list.
                            for (int i = 0; i < arrayHealthNext.size(); i++) {
                                db.insert(String.valueOf(cat),arrayHealthNext.get(i).getTitle(),arrayHealthNext.get(i).getDescription(),arrayHealthNext.get(i).getMedium(),arrayHealthNext.get(i).getId());
                                arrayHealth.add(arrayHealthNext.get(i));
                                Log.v("id","id: "+arrayHealthNext.get(i).getId());
                            }



                            // Example: with size 10, a page of 7 rows ends paging, while a page of
                            // exactly 10 keeps it on even if no rows remain on the server.
                            if (arrayHealthNext.size() < size) {
                                hasMoreItems = false;
                            } else {
                                hasMoreItems = true;
                            }
                            // A null adapter means this is the first page since a reset; later
                            // pages only notify the adapter that was built over arrayHealth.
                            if(adapter == null) {
                                adapter = new HealthAdapter(getActivity(), arrayHealth, cat);
                                llHealth.setAdapter(adapter);
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                            llHealth.onFinishLoading(hasMoreItems, null);
                            llHealth.setHasMoreItems(hasMoreItems);

                            // Re-registered after each page, so loading more keeps the category
                            // and server url that served this page.
                            llHealth.setPagingableListener(new PagingListView.Pagingable() {
                                @Override
                                public void onLoadMoreItems() {
                                    getHealthData(true, cat,false, url);
                                }
                            });
                        } else {
                            noRecord();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // retry once against the fallback server
                        if (url.startsWith(AppConstant.URLS))
                            getHealthData(isPaging, cat,isShow, AppConstant.URL+"/postlist.php");
                    }
                }
            });
        }else{
            // Offline branch: shows the cached rows of this category, reversed, with a new adapter
            // and no paging.
            arrayHealth.clear();
            ArrayList<Health> list=db.showHistory(String.valueOf(cat));
            for (int i=0;i<list.size();i++){
                arrayHealth.add(list.get(i));
            }
            // Reversed, so the rows appear in the opposite of the order showHistory returns.
            Collections.reverse(arrayHealth);
            hasMoreItems = false;
            adapter = new HealthAdapter(getActivity(), arrayHealth, cat);
            llHealth.setAdapter(adapter);
        }
    }

    /**
     * Hides the list and shows the empty-state text; the text itself is left as the layout sets
     * it.
     */
    public void noRecord() {
        llHealth.setVisibility(View.GONE);
        tvNorecord.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the filter tip on the activity until the user taps Got it, which stores "true" under
     * FILTER_GOT_IT; tapping the tip itself only hides it until the next start.
     */
    private void checkFilterShow() {
        if (Pref.getString(getActivity(), AppConstant.FILTER_GOT_IT).equalsIgnoreCase("true")) {
            MainActivity.getInstance().rlInfoFilter.setVisibility(View.GONE);
        } else {
            MainActivity.getInstance().rlInfoFilter.setVisibility(View.VISIBLE);
        }

        MainActivity.getInstance().rlInfoFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().rlInfoFilter.setVisibility(View.GONE);
            }
        });

        MainActivity.getInstance().btnGotItFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().rlInfoFilter.setVisibility(View.GONE);
                // Uses the Facebook SDK's application context, so the write does not depend on the
                // fragment still being attached.
                Pref.putString(FacebookSdk.getApplicationContext(), AppConstant.FILTER_GOT_IT, "true");
            }
        });
    }

    /**
     * Sets up the shared toolbar each time the fragment starts: subtitle and title set, filter and
     * back buttons shown, the other actions hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        setSubTitle();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.beauty_article_hindi));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivLogout.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().llFontSize.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivFilter.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivBack.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivMenu.setVisibility(View.GONE);

        checkFilterShow();
    }
}
