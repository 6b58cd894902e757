/*
 * Loads health articles for one category from postlist.php, page by page, into a PagingListView.
 * Every fetched row is cached in DBHelper, and those cached rows are shown when there is no
 * network. getHealthData is the single loading path: the first view load, each pick from the
 * activity's filter popup and each load-more from the list all call it. These calls share from,
 * arrayHealth, adapter and the request counter. subtitle names the current category and is pushed
 * to MainActivity's sub-title on every load and start, and onStart also shows a filter hint until
 * the user confirms it.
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

public class FragmentHealth extends Fragment {

    @BindView(R.id.llHealth)
    PagingListView llHealth;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvNorecord)
    TextView tvNorecord;

    /**
     * Assigned by every constructor call, so getInstance returns the most recently created
     * fragment and builds a new unattached one only if none was ever created.
     */
    public static FragmentHealth mInstance = null;
    /**
     * from is sent as the page number: it starts at 1 and grows by one per loaded page. size is
     * both the page length asked for and the threshold that decides whether more pages exist.
     */
    int from = 1, size = 10;
    /**
     * Counts the list requests; a reply to any but the latest is dropped, so a category picked
     * while a page is loading shows its own rows only.
     */
    int request = 0;
    /**
     * Set before each category load, so the header shows the new category while it loads.
     */
    String subtitle = "";
    /**
     * True when the last page came back full. It feeds the list's load-more state and is forced
     * false on the offline path.
     */
    boolean hasMoreItems = false;
    /**
     * Null between a fresh category load and its first successful page, which tells the reply
     * handler to build a new adapter for the new category.
     */
    public HealthAdapter adapter;
    public ArrayList<Health> arrayHealth;
    /**
     * Created in onCreateView. Each fetched row is inserted into it, and the offline path reads
     * rows back from it by category.
     */
    DBHelper db;
    @BindView(R.id.llList)
    LinearLayout llList;

    public FragmentHealth() {
        mInstance = this;
    }

    public static synchronized FragmentHealth getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentHealth();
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
        View view = inflater.inflate(R.layout.fragment_health, null, false);
        ButterKnife.bind(FragmentHealth.this, view);
        Utils.hideKeyBoard(getActivity());
        db = new DBHelper(getActivity());
        arrayHealth = new ArrayList<>();
        subtitle = getResources().getString(R.string.health_fitness);
        // The first load uses cat 3, the value the health_fitness menu item also sends, matching
        // the subtitle just set. isShow is false here, while menu picks pass true to
        // Utils.isValidData.
        getHealthData(false, 3, false, AppConstant.URLS + "/postlist.php");

        // The listener is attached to the activity's shared filter icon each time this view is
        // created, replacing any handler set on it before; onStart makes the icon visible.
        MainActivity.getInstance().ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getActivity(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.filter_popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each item sets its subtitle and reloads from page 1 with its own fixed
                        // cat value. An id not listed here changes nothing but still consumes the
                        // click.
                        if (item.getItemId() == R.id.health_fitness) {
                            subtitle = getResources().getString(R.string.health_fitness);
                            getHealthData(false, 3, true, AppConstant.URLS + "/postlist.php");
                        } else if (item.getItemId() == R.id.health_update) {
                            subtitle = getResources().getString(R.string.health_update);
                            getHealthData(false, 32, true, AppConstant.URLS + "/postlist.php");
                        } else if (item.getItemId() == R.id.home_remedies) {
                            subtitle = getResources().getString(R.string.home_remedies);
                            getHealthData(false, 33, true, AppConstant.URLS + "/postlist.php");
                        } else if (item.getItemId() == R.id.yoga_and_fitness) {
                            subtitle = getResources().getString(R.string.yoga_and_fitness);
                            getHealthData(false, 35, true, AppConstant.URLS + "/postlist.php");
                        } else if (item.getItemId() == R.id.gynae_problems_q_a) {
                            subtitle = getResources().getString(R.string.gynae_problems_q_a);
                            getHealthData(false, 3265, true, AppConstant.URLS + "/postlist.php");
                        }

                        return true;
                    }
                });
                popup.show();
            }
        });
        return view;

    }

    /**
     * Copies the current category label into the activity header; it is called before each load
     * and on start.
     */
    public void setSubTitle() {
        MainActivity.getInstance().tvSubTitle.setText(subtitle);
    }

    /**
     * Fetches the logged-in user's type 2 favourites from user_favourite.php into this fragment's
     * list, replacing its rows and turning paging off. With no stored user id, it opens
     * FavUnfavDialog instead and makes the activity's favourite icon clickable again.
     */
    public void getFavouriteList() {
        if (!Pref.getString(getActivity(), AppConstant.USER_ID).equalsIgnoreCase("")) {
            setSubTitle();
            pbLoader.setVisibility(View.VISIBLE);
            llList.setVisibility(View.GONE);
            Ion.with(FragmentHealth.this)
                    .load("POST", AppConstant.URLS + "/user_favourite.php")
                    .setBodyParameter("user_id", Pref.getString(getActivity(), AppConstant.USER_ID))
                    .setBodyParameter("type", "2")
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // The loader is hidden on every reply, including failures, before the
                            // data is checked.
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
                                    // Gson returns a new list, so arrayHealth is replaced rather
                                    // than filled, and a new adapter with cat 0 is bound to it.
                                    arrayHealth = new Gson().fromJson(strData, listType);
                                    adapter = new HealthAdapter(getActivity(), arrayHealth, 0);
                                    llHealth.setAdapter(adapter);
                                    // Both calls switch load-more off, since this reply holds the
                                    // whole favourite list.
                                    llHealth.onFinishLoading(false, null);
                                    llHealth.setHasMoreItems(false);
                                } else {
                                    noRecord();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                noRecord();
                            }
                        }
                    });
        } else {
            new FavUnfavDialog(getActivity()).show();
            MainActivity.getInstance().ivFavUnFav.setClickable(true);
        }
    }

    /**
     * isPaging false starts a category over, while true appends the next page to the current rows.
     * cat goes to the server and tags cached rows, and isShow is passed on to Utils.isValidData.
     * url is kept so that later pages use the same endpoint.
     */
    private void getHealthData(boolean isPaging, final int cat, final boolean isShow, final String url) {
        setSubTitle();
        // Taken before the request is sent, so any newer call, from a menu pick or a load-more,
        // makes this call's reply stale.
        final int thisRequest = ++request;
        // A fresh load clears the rows, goes back to page 1 and drops the adapter, so the first
        // reply builds an adapter carrying the new cat.
        if (isPaging == false) {
            arrayHealth.clear();
            from = 1;
            adapter = null;
        }
        if (Utils.isNetworkConnected(getActivity())) {
            pbLoader.setVisibility(View.VISIBLE);
            llList.setVisibility(View.GONE);
            Ion.with(FragmentHealth.this)
                    .load("POST", url)
                    .setBodyParameter("cat", String.valueOf(cat))
                    .setBodyParameter("from", String.valueOf(from))
                    .setBodyParameter("size", String.valueOf(size))
                    .setBodyParameter("user_id", Pref.getString(getActivity(), AppConstant.USER_ID))
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // A stale reply returns before touching the loader, so the newer
                            // request's spinner stays up.
                            if (thisRequest != request) return;
                            pbLoader.setVisibility(View.GONE);
                            llList.setVisibility(View.VISIBLE);
                            Log.v("res", "res: " + result);
                            try {
                                if (Utils.isValidData(result, getActivity(), isShow)) {
                                    llHealth.setVisibility(View.VISIBLE);
                                    tvNorecord.setVisibility(View.GONE);
                                    JSONObject jsonObject = new JSONObject(result);
                                    String strData = jsonObject.getString("data");
                                    Type listType = new TypeToken<ArrayList<Health>>() {
                                    }.getType();
                                    ArrayList<Health> arrayHData = new Gson().fromJson(strData, listType);
                                    // from advances only after a page parses, so a retry asks for
                                    // the same page number again.
                                    from = from + 1;
                                    for (int x = 0; x < arrayHData.size(); x++) {
                                        // Each row is stored under its cat before it is shown;
                                        // these stored rows are what the offline branch later
                                        // reads back.
                                        db.insert(String.valueOf(cat), arrayHData.get(x).getTitle(), arrayHData.get(x).getDescription(), arrayHData.get(x).getMedium(), arrayHData.get(x).getId());
                                        arrayHealth.add(arrayHData.get(x));
                                        Log.v("id", "id: " + arrayHData.get(x).getId());
                                    }

                                    // With size 10, a first page of 10 rows leaves from at 2 and
                                    // paging on, while a later page of 7 rows turns paging off.
                                    if (arrayHData.size() < size) {
                                        hasMoreItems = false;
                                    } else {
                                        hasMoreItems = true;
                                    }
                                    // After a fresh load the adapter is null, so it is built here
                                    // with the current cat. On later pages the rows were appended
                                    // to arrayHealth, the list the existing adapter was built
                                    // with, so the adapter is only told to refresh.
                                    if (adapter == null) {
                                        adapter = new HealthAdapter(getActivity(), arrayHealth, cat);
                                        llHealth.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    llHealth.onFinishLoading(hasMoreItems, null);
                                    llHealth.setHasMoreItems(hasMoreItems);
                                    // The listener is set again after each page, so load-more
                                    // keeps the same cat and url, including the fallback url if
                                    // that is the one that answered. Paging calls pass isShow
                                    // false.
                                    llHealth.setPagingableListener(new PagingListView.Pagingable() {
                                        @Override
                                        public void onLoadMoreItems() {
                                            getHealthData(true, cat, false, url);
                                        }
                                    });
                                } else {
                                    noRecord();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // On a parse or UI error the same request is retried once on
                                // AppConstant.URL instead of URLS.
                                if (url.startsWith(AppConstant.URLS))
                                    getHealthData(isPaging, cat, isShow, AppConstant.URL + "/postlist.php");
                            }
                        }
                    });
        } else {
            // Offline, rows come only from the cache for cat, reversed from the order showHistory
            // returns, with paging off. This also runs for load-more calls, replacing rows rather
            // than appending them. The loader and list container visibility are left as they were.
            arrayHealth.clear();
            ArrayList<Health> arrayHealthDB = db.showHistory(String.valueOf(cat));
            for (int i = 0; i < arrayHealthDB.size(); i++) {
                arrayHealth.add(arrayHealthDB.get(i));
            }
            Collections.reverse(arrayHealth);
            hasMoreItems = false;
            adapter = new HealthAdapter(getActivity(), arrayHealth, cat);
            llHealth.setAdapter(adapter);
        }
    }

    /**
     * Hides the list and shows tvNorecord with whatever text it already holds.
     */
    public void noRecord() {
        llHealth.setVisibility(View.GONE);
        tvNorecord.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the filter hint overlay until FILTER_GOT_IT is stored as true. Tapping the overlay
     * hides it only until the next start, while the Got it button also stores the flag so later
     * starts keep it hidden.
     */
    private void checkFilterShow(){
        if(Pref.getString(getActivity(), AppConstant.FILTER_GOT_IT).equalsIgnoreCase("true")){
            MainActivity.getInstance().rlInfoFilter.setVisibility(View.GONE);
        }else{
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
                Pref.putString(FacebookSdk.getApplicationContext(), AppConstant.FILTER_GOT_IT, "true");

            }
        });
    }
    /**
     * Runs on each start, so returning to this screen restores the category subtitle, the header
     * icons with filter and back shown, and the filter hint check.
     */
    @Override
    public void onStart() {
        super.onStart();
        setSubTitle();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.health_article_hindi));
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
