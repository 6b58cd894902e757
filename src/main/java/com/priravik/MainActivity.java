/*
 * Runs the app's main screen: a full-width navigation drawer holding a grid of menu entries, a top
 * bar, banner and interstitial ads, and two frame containers that take turns showing fragments.
 * onCreate binds the views, builds the menu list, starts fetching the user's favourites and puts
 * the home list into frameContainer. selectDrawerItem and selectCurrentData then either show other
 * screens in frameContainer2 on the back stack or start dialogs and other apps. onBackPressed
 * walks back through that stack, returns to the home list once the second container is done, and
 * on home needs a second press within three seconds before leaving. A static instance lets other
 * classes call these navigation methods, and Google and Facebook login results are passed on to
 * the login fragment.
 */
package com.priravik;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.activity.ActivityHeaalthDetail;
import com.priravik.activity.ActivityRegistration;
import com.priravik.activity.LanguuageSelection;
import com.priravik.adapter.NavigationAdapter;
import com.priravik.fragment.FragmentBeauty;
import com.priravik.fragment.FragmentChangePassword;
import com.priravik.fragment.FragmentDisclaimer;
import com.priravik.fragment.FragmentFavourite;
import com.priravik.fragment.FragmentHealth;
import com.priravik.fragment.FragmentHealthFavourite;
import com.priravik.fragment.FragmentLogin;
import com.priravik.fragment.FragmentMain;
import com.priravik.fragment.FragmentMainChild;
import com.priravik.fragment.FragmentPrivacyPolicy;
import com.priravik.fragment.FragmentRogMain;
import com.priravik.fragment.FragmentSex;
import com.priravik.fragment.FragmentVideosFromPhp;
import com.priravik.helper.AppConstant;
import com.priravik.helper.DialogAlert;
import com.priravik.helper.ForceUpdateChecker;
import com.priravik.helper.Pref;
import com.priravik.helper.TrackEvent;
import com.priravik.helper.Utils;
import com.priravik.model.Favourite;
import com.priravik.model.NavigationItem;
import com.priravik.model.NavigationSubItem;
import com.priravik.model.NavigationSubItemSub;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens for clicks on the menu, back and drawer-back buttons, and receives the force-update
 * callback started in onCreate.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ForceUpdateChecker.OnUpdateNeededListener {

    /**
     * Set by every constructor and cleared in onDestroy only while it still points at the activity
     * being destroyed.
     */
    public static MainActivity mInstance;
    /**
     * Id handed to the home fragment, both at start-up and whenever back navigation returns to the
     * home list.
     */
    public int homeId = AppConstant.HOME;

    /**
     * Menu entries in grid order as addItemToArray adds them; the last entry is the login/logout
     * one, whose title onDrawerOpened rewrites.
     */
    public ArrayList<NavigationItem> arrayMenuItem;
    public ArrayList<NavigationSubItem> arrayMenuItemSub;
    /**
     * Favourites from the server, emptied at the start of each getFavouriteList call and filled
     * later by its callback, so it can be empty or partly filled while a request is pending.
     */
    public ArrayList<Favourite> arrayFavUnFav;
    @BindView(R.id.drawerLayout)
    public DrawerLayout mDrawer;
    /**
     * Holds the home fragment, which is never put on the back stack; after any navigation method
     * runs, exactly one of the two containers is visible.
     */
    @BindView(R.id.frameContainer)
    FrameLayout frameContainer;
    @BindView(R.id.lvSlidermenu)
    GridView lvSlidermenu;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.tvSubTitle)
    public TextView tvSubTitle;
    @BindView(R.id.ivFilter)
    public ImageView ivFilter;
    @BindView(R.id.ivFavUnFav)
    public ImageView ivFavUnFav;
    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;
    @BindView(R.id.ivMenu)
    public ImageView ivMenu;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.ivZoomin)
    public ImageView ivZoomin;
    @BindView(R.id.ivZoomout)
    public ImageView ivZoomOut;
    @BindView(R.id.tvCalcTitle)
    TextView tvCalcTitle;
    /**
     * Holds every screen other than home, each added with a back stack entry.
     */
    @BindView(R.id.frameContainer2)
    public FrameLayout frameContainer2;
    @BindView(R.id.ivBackSideMenu)
    ImageView ivBackSideMenu;
    @BindView(R.id.ivLogout)
    public ImageView ivLogout;
    @BindView(R.id.ivRefresh)
    public ImageView ivRefresh;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Loaded in onCreate and loaded again each time it is closed, so an ad may be ready for the
     * next exit.
     */
    InterstitialAd interstitial;
    @BindView(R.id.rlInfoRefersh)
    public RelativeLayout rlInfoRefersh;
    @BindView(R.id.rlInfoEng)
    public RelativeLayout rlInfoEng;
    @BindView(R.id.rlInfoFilter)
    public RelativeLayout rlInfoFilter;
    @BindView(R.id.rlInfoFav)
    public RelativeLayout rlInfoFav;
    @BindView(R.id.rlInfoShare)
    public RelativeLayout rlInfoShare;
    @BindView(R.id.btnGotIt)
    public Button btnGotIt;
    @BindView(R.id.btnGotItEng)
    public Button btnGotItEng;
    @BindView(R.id.btnGotItFilter)
    public Button btnGotItFilter;
    @BindView(R.id.btnGotItShare)
    public Button btnGotItShare;
    @BindView(R.id.btnGotItClear)
    public Button btnGotItClear;
    @BindView(R.id.llFontSize)
    public LinearLayout llFontSize;

    /**
     * Wraps arrayMenuItem directly, so changes to that list show only after notifyDataSetChanged.
     */
    NavigationAdapter adapterNavigation;
    /**
     * True for three seconds after the first back press on the home list; a second press inside
     * that window leaves the activity.
     */
    boolean isBack = false;

    /**
     * Each new activity stores itself as the shared instance, so getInstance returns the most
     * recently constructed MainActivity, until that one is destroyed.
     */
    public MainActivity() {
        mInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older instance's destroy from clearing a newer instance that
        // has already stored itself.
        if (mInstance == this) mInstance = null;
    }

    /**
     * Synchronized so two callers that both find the field null do not each construct an instance.
     */
    public static synchronized MainActivity getInstance() {
        if (mInstance == null) mInstance = new MainActivity();
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_main);
        // Must follow setContentView so every @BindView field finds its view; each later use of
        // those fields in onCreate depends on this step.
        ButterKnife.bind(this);
        // When the checker finds a newer version required, it calls onUpdateNeeded on this
        // activity.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

        tvMainTitle.setText(this.getResources().getText(R.string.app_name1));

        tvSubTitle.setText(this.getResources().getText(R.string.app_name2));


        interstitial = new InterstitialAd(MainActivity.this);
// set the ad unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_interstitial));
        // The same request object serves both the interstitial here and the banner below.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        // An "ex" extra in the start intent is shown as an alert message over the main screen.
        if (getIntent().hasExtra("ex"))
            DialogAlert.showAlertDialog(this, getIntent().getExtras().getString("ex"));

        mAdView.loadAd(adRequest);
        // The banner is made visible only once an ad has loaded; the other callbacks just defer to
        // the base class.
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
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh ad right after one is closed, because a shown interstitial
                // cannot be shown again.
                interstitial.loadAd(new AdRequest.Builder().build());
                super.onAdClosed();
            }
        });

        // Navigation drawer spans the full screen width
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = navigationView.getLayoutParams();
        params.width = displayMetrics.widthPixels;

        // StatusBar Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version check around it.
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // intialize array
        arrayMenuItem = new ArrayList<NavigationItem>();
        arrayMenuItemSub = new ArrayList<>();
        arrayFavUnFav = new ArrayList<>();
        // The menu must be filled before the adapter below wraps the list, or the grid starts
        // empty.
        addItemToArray();
        // Tries the URLS base first; the parse-failure path in getFavouriteList retries once
        // against the URL base.
        getFavouriteList(AppConstant.URLS + "/user_favourite.php");
        ivMenu.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivBackSideMenu.setOnClickListener(this);

        // GridView Nav Menu
        adapterNavigation = new NavigationAdapter(MainActivity.this, arrayMenuItem);
        // The grid reads entries straight from arrayMenuItem through this adapter.
        lvSlidermenu.setAdapter(adapterNavigation);


        // Main Disease is Default
        selectDrawerItemMain(homeId, getResources().getString(R.string.diseases));


        // A "post_id" extra opens the detail screen for that post on top, after the home list is
        // already in place beneath it.
        if (getIntent().hasExtra("post_id")) {
            startActivity(new Intent(this, ActivityHeaalthDetail.class)
                    .putExtra("post_id", getIntent().getExtras().getString("post_id")));
        }

        /*Update DrawerOpened*/
        mDrawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Runs on every opening, so the last entry reflects logins and logouts since the
                // drawer was last shown: an empty USER_ID gives the settings6 title, any other
                // value the logout title.
                if (Pref.getString(MainActivity.this, AppConstant.USER_ID).equalsIgnoreCase(""))
                    arrayMenuItem.get(arrayMenuItem.size() - 1).setTitle(getResources().getString(R.string.settings6));
                else
                    arrayMenuItem.get(arrayMenuItem.size() - 1).setTitle(getResources().getString(R.string.logout));
                // Needed for the grid to redraw the renamed last entry.
                adapterNavigation.notifyDataSetChanged();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    //  Item Add in Nav Drawer
    private void addItemToArray() {

        // Adds twelve entries, each decorated through the last index right after it is added; the
        // order here is the grid order, and SETTING_6 must stay last because onDrawerOpened
        // renames whatever entry is last.
        arrayMenuItem.add(new NavigationItem(AppConstant.HOME, getResources().getString(R.string.home_screen)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_1);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.home);
        arrayMenuItem.add(new NavigationItem(AppConstant.FAVOURITE, getResources().getString(R.string.favourite_main)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_2);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.unfavourite);
        arrayMenuItem.add(new NavigationItem(AppConstant.FAVOURITE2, getResources().getString(R.string.favourite_main2)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_3);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.unfavourite);
        arrayMenuItem.add(new NavigationItem(AppConstant.SETTING_0, getResources().getString(R.string.settings0)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_4);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.change_password);
        arrayMenuItem.add(new NavigationItem(AppConstant.LANGUAGE, getResources().getString(R.string.change_language)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_10);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.change_language);
        arrayMenuItem.add(new NavigationItem(AppConstant.SETTING_1, getResources().getString(R.string.settings1)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_5);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.feedback);
        arrayMenuItem.add(new NavigationItem(AppConstant.SETTING_2, getResources().getString(R.string.settings2)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_6);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.share_side_menu);
        arrayMenuItem.add(new NavigationItem(AppConstant.SETTING_3, getResources().getString(R.string.settings3)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_7);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.rating);
        arrayMenuItem.add(new NavigationItem(AppConstant.SETTING_4, getResources().getString(R.string.settings4)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_8);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.privacy);
        arrayMenuItem.add(new NavigationItem(AppConstant.SETTING_5, getResources().getString(R.string.settings5)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_9);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.disclaimer);
        arrayMenuItem.add(new NavigationItem(AppConstant.MORE, getResources().getString(R.string.more)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_10);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.nav_more_apps);
        arrayMenuItem.add(new NavigationItem(AppConstant.SETTING_6, getResources().getString(R.string.settings6)));
        arrayMenuItem.get(arrayMenuItem.size() - 1).setBg(R.drawable.menu_bg_1);
        arrayMenuItem.get(arrayMenuItem.size() - 1).setIcon(R.drawable.logout);

    }

    // Favourite
    public void getFavouriteList(String url) {
        // Cleared before the checks, so an offline or logged-out call still leaves the list empty
        // instead of stale.
        arrayFavUnFav.clear();
        if (!Utils.isNetworkConnected(this) || Pref.getString(this, AppConstant.USER_ID).
                equalsIgnoreCase("")) {
            return;
        }
        // Sends user_id and type "1" as a POST body; the callback runs later, so callers cannot
        // rely on the list being filled when this method returns.
        Ion.with(this).load("POST", url)
                .setBodyParameter("user_id", Pref.getString(this, AppConstant.USER_ID))
                .setBodyParameter("type", "1")
                .asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                try {
                    // Responses that Utils.isValidData rejects are skipped with no retry; only the
                    // catch below retries.
                    if (Utils.isValidData(result, MainActivity.this, false)) {
                        JSONObject jObj = new JSONObject(result);
                        // "data" is read as text and parsed as an array; for example
                        // {"data":[{"dise_id":3,"dise_title":"Cold"}]} adds one Favourite with id
                        // 3 and title Cold.
                        JSONArray jArr = new JSONArray(jObj.getString("data"));
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject jObjData = jArr.getJSONObject(i);
                            int id = jObjData.getInt("dise_id");
                            String title = jObjData.getString("dise_title");
                            Favourite favouriteObj = new Favourite();
                            favouriteObj.setId(id);
                            favouriteObj.setTitle(title);
                            arrayFavUnFav.add(favouriteObj);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // If the response cannot be parsed, including a missing "data" field or a
                    // missing "dise_id" or "dise_title" in any entry, the request is sent once
                    // more to the AppConstant.URL base rather than AppConstant.URLS. Entries added
                    // before the failure stay in the list, because only the next call clears it.
                    if (url.startsWith(AppConstant.URLS))
                        getFavouriteList(AppConstant.URL + "/user_favourite.php");
                }
            }
        });
    }

    // Select Main Data in Menu S
    public void selectDrawerItemMain(int id, String title) {
        // Always shows FragmentMain on its first page, passing the given id and title.
        Fragment fragment = new FragmentMain();
        Bundle args = new Bundle();
        args.putInt("currentItem", 0);
        args.putInt("id", id);
        args.putString("title", title);

        fragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // This pop goes to the platform fragment manager, separate from the support manager used
        // for the transaction below.
        getFragmentManager().popBackStack();
        // Home is never put on the back stack, so back from it reaches the exit branch of
        // onBackPressed.
        FragmentTransaction frgTransaction = fragmentManager.beginTransaction()
                .disallowAddToBackStack();
        // Swaps containers so the home list is the visible one.
        frameContainer.setVisibility(View.VISIBLE);
        frameContainer2.setVisibility(View.GONE);


        frgTransaction.replace(R.id.frameContainer, fragment);
        frgTransaction.commit();
        mDrawer.closeDrawers();
        // When the activity was started with an "isLogin" extra, the login screen is opened
        // straight over the home list, once: back from it then stays on the home list.
        if (getIntent().hasExtra("isLogin")) {
            selectDrawerItem(0, "", null);
            getIntent().removeExtra("isLogin");
        }
    }

    // Select Menu Item in Nav Drawer
    public void selectDrawerItem(int id, String title, NavigationSubItem item) {

        // Stays null for entries that open a dialog or another app; only a non-null fragment is
        // shown below.
        Fragment fragment = null;
        // Defaults to showing the back arrow; entries that leave the screen unchanged switch back
        // to the menu icon.
        ivBack.setVisibility(View.VISIBLE);
        ivMenu.setVisibility(View.GONE);
        Bundle args = new Bundle();
        // Only HOME sets this, sending its fragment to the first container without a back stack
        // entry.
        boolean isRemoveAll = false;
        switch (id) {
            case AppConstant.HOME:
                fragment = new FragmentMain();
                args.putInt("currentItem", 0);
                title = "";
                isRemoveAll = true;
                break;
            case AppConstant.FAVOURITE:
                fragment = new FragmentFavourite();
                break;
            case AppConstant.FAVOURITE2:
                fragment = new FragmentHealthFavourite();
                break;

            // Each entry that sets title to "" here passes an empty title unless a sub item is
            // given.
            case AppConstant.SETTING_0: // change password
                fragment = new FragmentChangePassword();
                title = "";
                break;
            case AppConstant.LANGUAGE:
                // The language dialog shows over the current screen, so the top bar goes back to
                // its menu icon.
                ivBack.setVisibility(View.GONE);
                ivMenu.setVisibility(View.VISIBLE);
                LanguuageSelection languuageSelection = new LanguuageSelection(MainActivity.this);
                languuageSelection.show();
                break;
            case AppConstant.SETTING_1: // feedback
                ivBack.setVisibility(View.GONE);
                ivMenu.setVisibility(View.VISIBLE);
                TrackEvent.eventTrack(this, "Feedback", "", "", "Left SideMenu Feeback");
                // Without a network connection the feedback entry only records the event and opens
                // nothing.
                if (Utils.isNetworkConnected(this)) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",
                            getResources().getString(R.string.feedback_email), null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                    startActivity(Intent.createChooser(emailIntent, "Send Mail..."));
                }
                break;
            case AppConstant.SETTING_2: // share
                ivBack.setVisibility(View.GONE);
                ivMenu.setVisibility(View.VISIBLE);
                TrackEvent.eventTrack(this, "Share", "", "", "Left SideMenu Share");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text_social) + " \n" + getResources().getString(R.string.link));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
                break;
            case AppConstant.SETTING_3: // rate us
                ivBack.setVisibility(View.GONE);
                ivMenu.setVisibility(View.VISIBLE);
                TrackEvent.eventTrack(this, "Rate Us", "", "", "Left SideMenu Rte Us");
                // Tries the store app first; when no app handles the market scheme,
                // ActivityNotFoundException leads to the same page opened in a browser.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store out of this app's history, and MULTIPLE_TASK with
                // NEW_DOCUMENT opens it as its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case AppConstant.SETTING_4: // privacy policy
                fragment = new FragmentPrivacyPolicy();
                title = "";
                break;

            case AppConstant.SETTING_5: // disclaimer
                fragment = new FragmentDisclaimer();
                title = "";
                break;
            case AppConstant.MORE: // more apps
                ivBack.setVisibility(View.GONE);
                ivMenu.setVisibility(View.VISIBLE);
                // Same fallback as rate us: the store search first, then a web page if no app
                // takes the market link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Example+Publisher")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://more-apps.example/")));
                }
                break;
            case AppConstant.SETTING_6: // login / logout
                ivBack.setVisibility(View.GONE);
                ivMenu.setVisibility(View.VISIBLE);
                // A logged-out user is sent to the login screen by re-entering this method with id
                // 0 through the shared instance.
                if (Pref.getString(this, AppConstant.USER_ID).
                        equalsIgnoreCase("")) {
                    MainActivity.getInstance().selectDrawerItem(0, "", null);
                } else {
                    TrackEvent.eventTrack(this, "Logout", "", "", "Left SideMenu Logout");
                    // A logged-in user gets a confirmation; Yes clears the stored user id and
                    // social login value, and No does nothing.
                    new AlertDialog.Builder(this)
                            .setMessage(getResources().getString(R.string.are_you_logout))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Pref.putString(MainActivity.this, AppConstant.USER_ID, "");
                                    Pref.putString(MainActivity.this, AppConstant.FACEBOOK_GMAIL, "");
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();

                }
                break;
            // MAIN_ID_1 to MAIN_ID_5 all use FragmentMainChild, which receives the id in its
            // arguments to tell the categories apart.
            case AppConstant.MAIN_ID_1:
                fragment = new FragmentMainChild();
                break;
            case AppConstant.MAIN_ID_2:
                fragment = new FragmentMainChild();
                break;
            case AppConstant.MAIN_ID_3:
                fragment = new FragmentMainChild();
                break;
            case AppConstant.MAIN_ID_4:
                fragment = new FragmentMainChild();
                break;
            case AppConstant.MAIN_ID_5:
                fragment = new FragmentMainChild();
                break;
            case AppConstant.MAIN_ID_6:
                fragment = new FragmentHealth();
                break;
            case AppConstant.MAIN_ID_7:
                fragment = new FragmentBeauty();
                break;
            case AppConstant.MAIN_ID_8:
                fragment = new FragmentSex();
                break;
            case AppConstant.MAIN_ID_9:
                fragment = new FragmentVideosFromPhp();
                break;
            case 0: // login
                // The login screen starts from fresh arguments, getting "isLogin" as "true" only
                // while the start intent still carries that extra.
                args = new Bundle();
                if (getIntent().hasExtra("isLogin"))
                    args.putString("isLogin", "true");
                fragment = new FragmentLogin();
                title = "";
                break;
        }
        // A sub item's title replaces any title chosen above, including the ones cleared to "".
        if (item != null) {
            title = item.getTitle();
        }
        if (fragment != null) {
            TrackEvent.eventTrack(this, title, title, "", "Left SideMenu Remedies");
            // Every shown fragment gets id and title, added to whatever the case already put in
            // args, such as HOME's currentItem.
            args.putInt("id", id);
            args.putString("title", title);

            fragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            getFragmentManager().popBackStack();
            FragmentTransaction frgTransaction;
            // HOME replaces the first container with no back stack entry; every other screen
            // replaces the second container and adds an entry named after its fragment class.
            if (isRemoveAll) {
                frgTransaction = fragmentManager.beginTransaction()
                        .disallowAddToBackStack();
                frameContainer.setVisibility(View.VISIBLE);
                frameContainer2.setVisibility(View.GONE);

                frgTransaction.replace(R.id.frameContainer, fragment);
            } else {
                frgTransaction = fragmentManager.beginTransaction()
                        .addToBackStack(fragment.getClass().getSimpleName());
                frameContainer2.setVisibility(View.VISIBLE);
                frameContainer.setVisibility(View.GONE);
                frgTransaction.replace(R.id.frameContainer2, fragment);
            }
            frgTransaction.commit();
        }
        // Runs for every entry, including those that only open a dialog or another app.
        mDrawer.closeDrawers();
    }

    // Set Data in Current Fragment
    public void selectCurrentData(NavigationSubItem menuItem, NavigationSubItemSub subItemSub, String mainTitle) {


        // Every call shows FragmentRogMain in the second container, giving it the selected item as
        // Gson JSON.
        Fragment fragment = new FragmentRogMain();
        Bundle args = new Bundle();
        args.putString("mainTitle", mainTitle);
        // A non-null subItemSub takes precedence; otherwise menuItem is used and must not be null.
        // "isSub" is passed as the string "true" or "false".
        if (subItemSub != null) {
            TrackEvent.eventTrack(this, subItemSub.getTitle(), subItemSub.getTitle(), "", "Select Remedies");
            args.putString("isSub", "true");
            args.putString("currentDataSub", new Gson().toJson(subItemSub));
        } else {
            TrackEvent.eventTrack(this, menuItem.getTitle(), menuItem.getTitle(), "", "Select Remedies");
            args.putString("isSub", "false");
            args.putString("currentData", new Gson().toJson(menuItem));
        }
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        getFragmentManager().popBackStack();
        // Adds a back stack entry so back returns to the list the item was chosen from.
        FragmentTransaction frgTransaction = fragmentManager.beginTransaction()
                .addToBackStack(fragment.getClass().getSimpleName());

        frameContainer2.setVisibility(View.VISIBLE);
        frameContainer.setVisibility(View.GONE);
        frgTransaction.replace(R.id.frameContainer2, fragment);
        frgTransaction.commit();
        mDrawer.closeDrawers();
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in onCreate reach this switch.
        switch (v.getId()) {
            case R.id.ivMenu:
                Utils.hideKeyBoard(MainActivity.this);
                // Hides the keyboard first so it does not stay over the opened drawer.
                if (mDrawer != null) {
                    mDrawer.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivBackSideMenu:
                mDrawer.closeDrawers();
                break;
        }
    }

    // BackPress
    @Override
    public void onBackPressed() {
        // Checked in order: open drawer, pending second press, deeper back stack, then the last
        // level.
        if (mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.closeDrawers();
        } else {
            // Second press within three seconds: shows the interstitial if one is loaded, then
            // leaves through the default back handling.
            if (isBack) {
                loadInterstitialAd();
                super.onBackPressed();
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                // With zero or one entry: after favourites opened from home there is one entry and
                // frameContainer2 is visible, so the pop is followed by reshowing home and hiding
                // the info overlays; on home itself frameContainer is visible, so only the exit
                // prompt starts.
                getSupportFragmentManager().popBackStack();
                if (frameContainer.getVisibility() == View.VISIBLE) {
                    isBack = true;
                    Toast.makeText(this, getResources().getString(R.string.press_again_for_exit), Toast.LENGTH_SHORT).show();
                    // Clears isBack after 3000 ms, so a later single press starts the prompt again
                    // instead of leaving.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isBack = false;
                        }
                    }, 3000);
                } else {
                    selectDrawerItemMain(homeId, getResources().getString(R.string.diseases));

                    // for alerts
                    rlInfoRefersh.setVisibility(View.GONE);
                    rlInfoFav.setVisibility(View.GONE);
                    rlInfoShare.setVisibility(View.GONE);
                    rlInfoEng.setVisibility(View.GONE);

                }
            }
        }
    }

    private void loadInterstitialAd() {
        // When no ad has finished loading, nothing is shown and the exit goes on without one.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    // Login result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == ActivityRegistration.RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // Relies on FragmentLogin.getInstance returning the login fragment that started the
            // sign-in.
            FragmentLogin.getInstance().handleSignInResult(result);
        } else {
            TrackEvent.eventTrack(this, "Login", "Facebook", "", "Facebook Login");
            FragmentLogin.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        // Update opens the store link given by the checker; "No, thanks" finishes this activity.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("Please, update app to new version to continue.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
        dialog.show();
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        // NEW_TASK opens the store link in its own task, apart from this activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
