/*
 * Fetches one category's articles from the backend page by page and shows them in a paging list,
 * falling back to the rows cached in DBHelper when the device is offline. onCreateView binds the
 * views, opens the database and starts the first request. Each successful page is appended to
 * arrayHealth, saved under the category key, and followed by a more-items listener that requests
 * the next page. A reply that is not JSON makes the request repeat once on the plain-http address,
 * and later pages go on using whichever address succeeded. onStart sets MainActivity's header for
 * this screen.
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

import com.priravik.DatabaseHelper.DBHelper;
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

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Lists the posts of the sex-articles category page by page, as FragmentBeauty does for its
 * categories, with the rows cached in DBHelper shown when there is no network.
 */
public class FragmentSex extends Fragment {

    /**
     * Category key: it is sent to the backend as "cat", used as the DBHelper key for cached rows,
     * and passed to HealthAdapter.
     */
    static final int CAT = 5;
    /**
     * from is the 1-based page number, advanced after each successful page; size is the page
     * length asked for and also the threshold for hasMoreItems.
     */
    int from = 1, size = 10;
    /**
     * True when the last page came back full, meaning another page may exist.
     */
    boolean hasMoreItems = false;
    /**
     * Created when the first page arrives and reused for later pages; set to null whenever the
     * list restarts from page 1.
     */
    public HealthAdapter adapter;
    /**
     * Shared list that holds every page loaded so far, or the cached rows when offline; the
     * adapter reads this same list.
     */
    public ArrayList<Health> arrayHealth;
    PagingListView llHealth;
    ProgressBar pbLoader;
    TextView tvNorecord;
    LinearLayout llList;
    DBHelper db;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout params are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_health, null, false);
        llHealth = view.findViewById(R.id.llHealth);
        pbLoader = view.findViewById(R.id.pbLoader);
        tvNorecord = view.findViewById(R.id.tvNorecord);
        llList = view.findViewById(R.id.llList);
        Utils.hideKeyBoard(getActivity());
        db = new DBHelper(getActivity());
        arrayHealth = new ArrayList<>();
        // The first load is not paged, so the list is cleared and from is reset to 1 before the
        // request.
        getHealthData(false, AppConstant.URLS + "/postlist.php");
        return view;
    }

    /**
     * isPaging false starts again from the first page; true appends the next page.
     */
    private void getHealthData(final boolean isPaging, final String url) {
        // A fresh load drops earlier rows and the adapter, so the first page builds a new adapter
        // and does not append to a stale list.
        if (!isPaging) {
            arrayHealth.clear();
            from = 1;
            adapter = null;
        }
        // Online, the backend is asked for page from; offline, the cache is shown and paging
        // stops.
        if (Utils.isNetworkConnected(getActivity())) {
            pbLoader.setVisibility(View.VISIBLE);
            llList.setVisibility(View.GONE);
            // Ion delivers the reply to onCompleted; on a network error, result can be null, and
            // isValidData then returns false, which shows the no-record text.
            Ion.with(this)
                    .load("POST", url)
                    .setBodyParameter("cat", String.valueOf(CAT))
                    .setBodyParameter("from", String.valueOf(from))
                    .setBodyParameter("size", String.valueOf(size))
                    .setBodyParameter("user_id", Pref.getString(getActivity(), AppConstant.USER_ID))
                    .asString().setCallback(new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String result) {
                    // The loader is hidden before parsing, so it disappears on success, failure
                    // and exception alike.
                    pbLoader.setVisibility(View.GONE);
                    llList.setVisibility(View.VISIBLE);
                    try {
                        // isValidData throws on a reply that is not JSON, and that lands in the
                        // catch below; a JSON reply whose status is not "1" shows the no-record
                        // text instead.
                        if (Utils.isValidData(result, getActivity(), false)) {
                            llHealth.setVisibility(View.VISIBLE);
                            tvNorecord.setVisibility(View.GONE);
                            String data = new JSONObject(result).getString("data");
                            ArrayList<Health> arrayHealthNext = new Gson().fromJson(data, new TypeToken<ArrayList<Health>>() {
                            }.getType());
                            // The page number advances only after a parsed reply. For example,
                            // pages 1 and 2 loaded leave from at 3 for the next request.
                            from = from + 1;
                            for (Health health : arrayHealthNext) {
                                // Each fetched row is written to the cache under CAT, so the
                                // offline branch can show it later.
                                db.insert(String.valueOf(CAT), health.getTitle(), health.getDescription(), health.getMedium(), health.getId());
                                arrayHealth.add(health);
                            }
                            // With size 10, a page of 10 rows keeps paging on, and a page of 7
                            // ends it.
                            hasMoreItems = arrayHealthNext.size() >= size;
                            // A non-null adapter means a later page, so notifying it is enough
                            // because it already holds arrayHealth.
                            if (adapter == null) {
                                adapter = new HealthAdapter(getActivity(), arrayHealth, CAT);
                                llHealth.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            llHealth.onFinishLoading(hasMoreItems, null);
                            // The listener is replaced after every page and captures the current
                            // url, so the next page goes to the address that just worked.
                            llHealth.setPagingableListener(new PagingListView.Pagingable() {
                                @Override
                                public void onLoadMoreItems() {
                                    getHealthData(true, url);
                                }
                            });
                        } else {
                            // A non-"1" status hides the whole list, including pages already
                            // shown.
                            llHealth.setVisibility(View.GONE);
                            tvNorecord.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e1) {
                        // URL is the http form of URLS and does not start with it, so this
                        // fallback happens at most once per load.
                        e1.printStackTrace();
                        // retry once against the fallback server
                        if (url.startsWith(AppConstant.URLS))
                            getHealthData(isPaging, AppConstant.URL + "/postlist.php");
                    }
                }
            });
        } else {
            // Cached rows are appended after arrayHealth was cleared by a non-paged load, so only
            // the cache is shown.
            arrayHealth.addAll(db.showHistory(String.valueOf(CAT)));
            // The whole list is reversed, so rows show in the opposite order from the one
            // showHistory returns.
            Collections.reverse(arrayHealth);
            hasMoreItems = false;
            adapter = new HealthAdapter(getActivity(), arrayHealth, CAT);
            llHealth.setAdapter(adapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each visit sets MainActivity's shared header: the category title, only the back button
        // shown, and the other header controls hidden.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sex_article_hindi));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
        MainActivity.getInstance().ivLogout.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().llFontSize.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivFilter.setVisibility(View.GONE);
        MainActivity.getInstance().ivBack.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivMenu.setVisibility(View.GONE);
    }
}
