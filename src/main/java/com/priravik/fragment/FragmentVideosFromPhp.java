/*
 * Loads one list of videos from the backend and shows it with YoutubeVideoAdapter. The request is
 * sent only when a network is present; if there is none, or the reply is empty, has a status other
 * than "1", or holds an empty list, the list is hidden and the no-record text is shown. A reply
 * that is not JSON makes the request repeat once on the plain-http address. onStart sets
 * MainActivity's header for this screen.
 */
package com.priravik.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.adapter.YoutubeVideoAdapter;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Utils;
import com.priravik.model.youtubevideos;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Lists the videos that the backend names; offline, or with none, the no-record text shows.
 */
public class FragmentVideosFromPhp extends Fragment {

    /**
     * A plain ListView in the same layout that the article screens use, so the same view ids are
     * found here.
     */
    ListView llHealth;
    ProgressBar pbLoader;
    TextView tvNorecord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health, null, false);
        llHealth = view.findViewById(R.id.llHealth);
        pbLoader = view.findViewById(R.id.pbLoader);
        tvNorecord = view.findViewById(R.id.tvNorecord);
        Utils.hideKeyBoard(getActivity());
        // Starts on the https address; the catch in getVideos may switch to URL.
        getVideos(AppConstant.URLS + "/videos.php");
        return view;
    }

    private void getVideos(final String url) {
        // Offline, the request is skipped and the no-record text is shown at once, without a
        // loader.
        if (!Utils.isNetworkConnected(getActivity())) {
            noRecord();
            return;
        }
        // The list itself is not hidden while loading; only the loader is shown.
        pbLoader.setVisibility(View.VISIBLE);
        Ion.with(this).load("POST", url).asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // The loader is hidden first, so it also goes away on failure.
                pbLoader.setVisibility(View.GONE);
                try {
                    // Stays null unless the status is "1", which lets the check below treat a
                    // failed status, a null result and an empty list the same way.
                    ArrayList<youtubevideos> videos = null;
                    if (Utils.isValidData(result, getActivity(), false)) {
                        videos = new Gson().fromJson(new JSONObject(result).getString("data"), new TypeToken<ArrayList<youtubevideos>>() {
                        }.getType());
                    }
                    // An empty list would show a blank screen, so it shows the no-record text too.
                    if (videos == null || videos.isEmpty()) {
                        noRecord();
                    } else {
                        llHealth.setAdapter(new YoutubeVideoAdapter(getActivity(), videos));
                    }
                } catch (Exception e1) {
                    // A non-JSON reply, or a JSON reply without "data", ends up here; the http
                    // address does not start with URLS, so the request is retried at most once.
                    e1.printStackTrace();
                    // retry once against the fallback server
                    if (url.startsWith(AppConstant.URLS))
                        getVideos(AppConstant.URL + "/videos.php");
                }
            }
        });
    }

    /**
     * Shared by the offline path and the empty-reply path.
     */
    private void noRecord() {
        llHealth.setVisibility(View.GONE);
        tvNorecord.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets MainActivity's shared header: the videos title, only back shown, the other controls
        // hidden.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.videos));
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
