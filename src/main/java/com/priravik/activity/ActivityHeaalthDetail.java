/*
 * Shows one post in a WebView with a banner ad, one-time hint panels for favourite and share, text
 * zoom, sharing and a favourite toggle. The post arrives either as a JSON detail extra parsed
 * straight into Health, or by posting the post_id extra to postlist.php and parsing the data field
 * of the reply. Both paths end in loadData, which sets the title, the page HTML after
 * setImageWidth has resized large images, the share text and the favourite icon. The favourite
 * hint comes first, and the share hint is checked only once the favourite hint is hidden or
 * skipped. A static mInstance refers to the most recently constructed instance.
 */
package com.priravik.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;
import com.priravik.helper.Utils;
import com.priravik.model.Health;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ActivityHeaalthDetail extends AppCompatActivity implements View.OnClickListener
{
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvDesc)
    WebView tvDesc;
    /**
     * Null until a post is loaded; loadData and the favourite click both check for that.
     */
    Health health;

    @BindView(R.id.btnGotIt)
    Button btnGotIt;
    @BindView(R.id.btnGotItShare)
    Button btnGotItShare;
    @BindView(R.id.rlInfoFav)
    RelativeLayout rlInfoFav;
    @BindView(R.id.rlInfoShare)
    RelativeLayout rlInfoShare;

    @BindView(R.id.ivShareDetail)
    ImageView ivShare;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;

    @BindView(R.id.ivFavUnFav)
    public ImageView ivFavUnFav;
    @BindView(R.id.llFavUnFav)
    RelativeLayout llFavUnFav;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;


    @BindView(R.id.llFontSize)
    public LinearLayout llFontSize;
    @BindView(R.id.ivZoomin)
    public ImageView ivZoomin;
    @BindView(R.id.ivZoomout)
    public ImageView ivZoomOut;


    /**
     * loadData appends to this, so calling it more than once adds another title and url line.
     */
    String shareText = "";
    /**
     * onCreate replaces width with the screen width before any load; setImageWidth overwrites
     * height for each image it resizes.
     */
    int width = 320, height = 480;

    @BindView(R.id.adView)
    AdView mAdView;


    /**
     * Returns the latest instance set by the constructor, constructing one only when none is set.
     */
    public static synchronized ActivityHeaalthDetail getInstance()
    {
        if (null == mInstance)
        {
            mInstance = new ActivityHeaalthDetail();
        }
        return mInstance;
    }
    public static ActivityHeaalthDetail mInstance;
    public ActivityHeaalthDetail()
    {
        // Every new instance replaces the static reference, so it points at the most recent one.
        mInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when it still refers to this instance, so a newer instance's reference
        // survives this one's destruction.
        if (mInstance == this) mInstance = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // setStatusBarColor exists only from API level 21, hence the version check.
            getWindow().setStatusBarColor (getResources().getColor(R.color.colorPrimaryDark));
        }
        // Must run before any bound field is touched; the ad view is used right after.
        ButterKnife.bind(this);
         /*load ad*/
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdLoaded()
            {
                // The banner is made visible only here, once an ad has actually loaded.
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        checkFavShow();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // setImageWidth sizes images from this value, so it has to be set before the detail extra
        // is loaded below.
        width = metrics.widthPixels;

        ivMenu.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.GONE);
        tvSubTitle.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        ivShare.setOnClickListener(this);


        ivFavUnFav.setVisibility(View.VISIBLE);
        ivFavUnFav.setOnClickListener(this);
        llFavUnFav.setOnClickListener(this);

        // The detail extra wins when both are present; with neither, nothing loads and health
        // stays null.
        if (getIntent().hasExtra("detail"))
        {
            health = new Gson().fromJson(getIntent().getExtras().getString("detail"), Health.class);
            loadData();
        }
        else if (getIntent().hasExtra("post_id")) {
            // The first request goes to AppConstant.URLS; the catch block in getHealthData decides
            // whether to retry.
            getHealthData(AppConstant.URLS + "/postlist.php");
        }

        /*Zoom In Zoom Out*/
        ivZoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text zoom is a percentage, so each tap changes it by one point, for example 100
                // to 101.
                tvDesc.getSettings().setTextZoom((tvDesc.getSettings().getTextZoom()+1));
            }
        });
        ivZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowers the zoom by one point per tap, mirroring the zoom-in button.
                tvDesc.getSettings().setTextZoom((tvDesc.getSettings().getTextZoom()-1));
            }
        });
    }
    /**
     * With no network nothing is requested and the page stays empty. On any exception in the
     * callback, the request is retried once against AppConstant.URL instead of URLS.
     */
    private void getHealthData(String url)
    {
        if (Utils.isNetworkConnected(this))
        {
            // Sends the stored user_id and the post_id extra as form fields and receives the reply
            // as a string.
            Ion.with(ActivityHeaalthDetail.this)
                    .load("POST", url)
                    .setBodyParameter("user_id", Pref.getString(ActivityHeaalthDetail.this, AppConstant.USER_ID))
                    .setBodyParameter("post_id", getIntent().getExtras().getString("post_id"))
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result)
                        {
                            try
                            {
                                // Only a reply that Utils.isValidData accepts is parsed; otherwise
                                // nothing happens and no fallback is tried.
                                if (Utils.isValidData(result, ActivityHeaalthDetail.this, true))
                                {
                                    JSONObject res = new JSONObject(result);

                                    // A missing data key throws here and lands in the catch, which
                                    // starts the fallback request.
                                    String data = res.getString("data");
                                    health = new Gson().fromJson(data, Health.class);
                                    loadData();
                                }
                            }
                            catch (Exception ee)
                            {
                                ee.printStackTrace();
                                if (url.startsWith(AppConstant.URLS))
                                    getHealthData(AppConstant.URL + "/postlist.php");
                            }
                        }

                    });
        }
    }
    private void loadData()
    {
        if (health != null)
        {
            tvMainTitle.setText(health.getTitle());

            // The title is shown bold at 20px above the description; the trailing breaks add blank
            // space at the end of the page.
            tvDesc.loadDataWithBaseURL(null, "<span style=\"font-size: 20px;\"><b>" +health.getTitle() + "</b></span><br><br>"+ setImageWidth(health.getDescription()) +"<br><br><br><br>", "text/html", "utf-8", null);
            shareText = shareText + "\n" + health.getTitle() + "\n" + health.getUrl();

            // Only the string "1" counts as favourite; null or any other value shows the
            // unfavourite icon.
            if (health.getIsFav() != null && health.getIsFav().equalsIgnoreCase("1")) {
                ivFavUnFav.setBackgroundResource(R.drawable.favourite);
            } else {
                ivFavUnFav.setBackgroundResource(R.drawable.unfavourite);
            }

        }
    }
    private void checkFavShow()
    {
        // When the favourite hint was confirmed before, it is skipped and the share hint is
        // checked straight away.
        if (Pref.getString(ActivityHeaalthDetail.this, AppConstant.GOT_IT).equalsIgnoreCase("true"))
        {
            rlInfoFav.setVisibility(View.GONE);
            checkShareShow();
        }
        else {
            rlInfoFav.setVisibility(View.VISIBLE);
        }
        // Tapping the panel hides it for now without saving, so it shows again next time; only the
        // button stores GOT_IT.
        rlInfoFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlInfoFav.setVisibility(View.GONE);
                checkShareShow();
            }
        });
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlInfoFav.setVisibility(View.GONE);
                Pref.putString(ActivityHeaalthDetail.this, AppConstant.GOT_IT, "true");
                checkShareShow();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // When opened with post_id, back starts MainActivity and finishes this screen instead of
        // the normal back step.
        if (getIntent().hasExtra("post_id"))
        {
            startActivity(new Intent(ActivityHeaalthDetail.this,MainActivity.class));
            finish();
        }
        else {
            super.onBackPressed();
        }

    }
    private void checkShareShow()
    {
        // Follows the same pattern as the favourite hint, keyed by SHARE_GOT_IT; no further hint
        // follows it.
        if (Pref.getString(ActivityHeaalthDetail.this, AppConstant.SHARE_GOT_IT).equalsIgnoreCase("true"))
        {
            rlInfoShare.setVisibility(View.GONE);
        }
        else {
            rlInfoShare.setVisibility(View.VISIBLE);
        }
        rlInfoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlInfoShare.setVisibility(View.GONE);
            }
        });
        btnGotItShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlInfoShare.setVisibility(View.GONE);
                Pref.putString(ActivityHeaalthDetail.this, AppConstant.SHARE_GOT_IT, "true");
            }
        });
    }
    /**
     * Scales an img down only when it has both width and height and its width is more than half
     * the screen minus 20px. Example: with width 1080 the limit is 520; a 600x400 image gives
     * height 400*1080/600 = 720 and is set to 520x340. An image whose width or height is not a
     * plain number, such as "100%", is left as it is.
     */
    private String setImageWidth(String text)
    {
        Document doc = Jsoup.parse(text);

        for (Element element : doc.select("body *"))
        {
            // images without an explicit size in pixels are left untouched
            if (element.tagName().equalsIgnoreCase("img") && element.attr("width").trim().matches("\\d+(\\.\\d+)?")
                    && element.attr("height").trim().matches("\\d+(\\.\\d+)?"))
            {
                // For an img, getAllElements holds the img itself, so attr reads and writes this
                // image's own attributes.
                double imgWidth = Double.parseDouble(element.getAllElements().attr("width"));

                if (imgWidth > (width/2 - 20))
                {
                    double imgHeight = Double.parseDouble(element.getAllElements().attr("height"));
                    // This is the height the image would have at full screen width; the value
                    // stored below is half of that minus 20.
                    height = (int) ((imgHeight*width)/imgWidth);

                    element.getAllElements().attr("width", String.valueOf(width/2 - 20));
                    element.getAllElements().attr("height", String.valueOf(height/2 - 20));
                }
            }
        }
        // outerHtml returns a full document with html, head and body wrappers, which the WebView
        // loads as is.
        return doc.outerHtml();
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivBack:
                onBackPressed();
                break;

                // The share icon and the share row send the same plain-text intent through a
                // chooser.
                case R.id.ivShareDetail:
            case R.id.rlShare:
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, shareText + "\n\n" + getResources().getString(R.string.share_text_social) + " \n" + getResources().getString(R.string.link));
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, getResources().getString(R.string.share)));
                break;

                case R.id.ivFavUnFav:
            case R.id.llFavUnFav:
                // nothing to mark until the post has been loaded
                if (health == null)
                    break;
                // The current state is passed so Utils.makeFavUnfav can act on it; this method
                // itself changes neither health nor the icon.
                boolean isFav = health.getIsFav() != null && health.getIsFav().equalsIgnoreCase("1");
                Utils.makeFavUnfav(ActivityHeaalthDetail.this, health.getId(), health.getTitle(), isFav, "2", null, null);
                break;
        }
    }


}
