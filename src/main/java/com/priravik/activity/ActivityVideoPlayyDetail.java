/*
 * Shows one YouTube video under a trimmed header bar. onCreate inflates the layout and binds the
 * header views, then hides every header control except the back arrow. It sets the title from the
 * "title" intent extra and starts player initialization with this activity as listener. When the
 * player reports success, onInitializationSuccess cues the video named by the "video_id" extra. A
 * static field tracks the latest instance: the constructor sets it, and onDestroy clears it only
 * if it still points at the destroyed one.
 */
package com.priravik.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.R;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class ActivityVideoPlayyDetail extends YouTubeFailureRecoveryActivity implements View.OnClickListener {
    @BindView(R.id.youtube_view)
    YouTubePlayerView youTubeView;

    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.llFontSize)
    LinearLayout llFontSize;
    @BindView(R.id.llFavUnFav)
    RelativeLayout llFavUnFav;
    /**
     * The constructor sets this, so it holds the most recently created instance until that one is
     * destroyed.
     */
    public static ActivityVideoPlayyDetail mInstance;

    public ActivityVideoPlayyDetail() {
        mInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops a newer instance, created before this one is destroyed, from
        // being cleared.
        if (mInstance == this) mInstance = null;
    }

    /**
     * Returns the tracked instance and calls the constructor only when none is held; synchronized
     * so that two callers of this method cannot both see null and each construct one.
     */
    public static synchronized ActivityVideoPlayyDetail getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityVideoPlayyDetail();
        }
        return mInstance;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor
                    (getResources().getColor(R.color.colorPrimaryDark));
        }
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; the visibility calls below need the fields filled.
        ButterKnife.bind(this);
        ivMenu.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.GONE);
        tvSubTitle.setVisibility(View.GONE);
        tvMainTitle.setText(getIntent().getStringExtra("title"));
        llFontSize.setVisibility(View.GONE);
        llFavUnFav.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        // Initialization is asynchronous, and its outcome arrives later through the listener
        // callbacks on this activity.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state, it already holds the video, so cueing again is
        // skipped; cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(getIntent().getExtras().getString("video_id"));

        }
    }
    /**
     * Gives the superclass the player view, found by the same id that is bound to youTubeView.
     */
    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any other id falls through untouched.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
}
