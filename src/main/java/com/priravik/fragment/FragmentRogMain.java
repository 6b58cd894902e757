/*
 * Shows the detail screen for one navigation entry: it decodes the entry from the fragment
 * arguments as JSON, fills in the title, HTML description and image, and connects the host
 * activity's toolbar controls to this entry. onCreateView decodes either a NavigationSubItem or a
 * NavigationSubItemSub. setData or setDataSub then copy its title, id and share text into fields
 * that the favourite toggle, shareData and onStart read later. The toolbar views belong to the
 * MainActivity instance, so each listener set here replaces the one set by the previous screen.
 * The favourite hint comes first; the share hint is only evaluated once the favourite hint is
 * dismissed or was already acknowledged.
 */
package com.priravik.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.helper.AppConstant;
import com.priravik.helper.HtmlTagHandler;
import com.priravik.helper.Pref;
import com.priravik.helper.TrackEvent;
import com.priravik.helper.Utils;
import com.priravik.model.NavigationSubItem;
import com.priravik.model.NavigationSubItemSub;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class FragmentRogMain extends Fragment {


    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.ivShareDetail)
    ImageView ivShareDetail;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.flImage)
    FrameLayout flImage;
    /**
     * Favourite key for the shown entry; it stays 0 until setData or setDataSub runs.
     */
    int id = 0;
    String mainTitle = "";
    String title = "";
    String shareText = "";
    /**
     * Drawable resource id of the picture to share; 0 means shareData sends text only.
     */
    int shareImage = 0;
    /**
     * Only one of itemSub and item is decoded from the arguments, chosen by the isSub flag; the
     * other stays null.
     */
    NavigationSubItemSub itemSub;
    NavigationSubItem item;

    public FragmentRogMain() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rog_main, null, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Runs before the arguments are read because the hints do not depend on the entry.
        checkFavShow();
        if (bundle != null) {
            mainTitle = bundle.getString("mainTitle");
            MainActivity.getInstance().tvMainTitle.setText("" + mainTitle);
            // The bundle must carry "isSub"; if it is absent, getString returns null and this call
            // throws.
            if (bundle.getString("isSub").equalsIgnoreCase("true")) {
                itemSub = new Gson().fromJson(bundle.getString("currentDataSub"), NavigationSubItemSub.class);
            } else {
                item = new Gson().fromJson(bundle.getString("currentData"), NavigationSubItem.class);
            }
        }


        // This must run before the checkFavUnfav call below, because that call uses the id filled
        // in here.
        if (itemSub != null) {
            setDataSub();
        }
        if (item != null) {
            setData();
        }
        // Resets the stored size to 18 each time the view is created, so zoom steps always start
        // from 18 when the screen opens.
        Pref.putInt(getActivity(), AppConstant.FONT_SIZE, 18);
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The favourite state is read fresh on each tap and passed to makeFavUnfav along
                // with whichever of item or itemSub is non-null.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                if (itemSub != null) {
                    Utils.makeFavUnfav(getActivity(), id, title, isFav, "1", null, itemSub);
                }
                if (item != null) {
                    Utils.makeFavUnfav(getActivity(), id, title, isFav, "1", item, null);
                }

            }
        });

        MainActivity.getInstance().ivZoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new size is the stored size plus one, and that value is then saved: from 18,
                // a tap sets the text to 19 and stores 19, and a later zoom-out gives 18.
                tvDesc.setTextSize(Pref.getInt(getActivity(), AppConstant.FONT_SIZE) + 1);
                Pref.putInt(getActivity(), AppConstant.FONT_SIZE, Pref.getInt(getActivity(), AppConstant.FONT_SIZE) + 1);
            }
        });

        MainActivity.getInstance().ivZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDesc.setTextSize(Pref.getInt(getActivity(), AppConstant.FONT_SIZE) - 1);
                Pref.putInt(getActivity(), AppConstant.FONT_SIZE, Pref.getInt(getActivity(), AppConstant.FONT_SIZE) - 1);
            }
        });


        ivShareDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareData();
            }
        });

        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareData();
            }
        });


        return view;
    }

    /**
     * The shared text is the social message, the link string and shareText, separated by blank
     * lines. The image is attached only when shareImage is set, its bitmap decodes, and the media
     * store accepts it; otherwise the text is sent alone as text/plain.
     */
    private void shareData() {
        TrackEvent.eventTrack(getActivity(), "Share", "", "", "Share Diseases");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text_social) + " \n\n" + getResources().getString(R.string.link) + "\n\n" + shareText);
        if (shareImage == 0) {
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
        } else {
            Bitmap bitmapImage = BitmapFactory.decodeResource(getResources(), shareImage);
            String imageUri = "android.resource://" + getActivity().getPackageName() + "/" + shareImage;
            // The title keeps the leading slash because the substring starts at the slash itself:
            // for id 42 the URI ends in "/42" and the title is "/42".
            String imageTitle = imageUri.substring(imageUri.lastIndexOf('/'), imageUri.length());
            if (bitmapImage != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // On API 23 and later the write permission is checked at run time. When it is
                // missing, this tap only requests it and shares nothing, so the user has to tap
                // again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmapImage, imageTitle, null);
                        // When the media store can't take the image, the text goes alone.
                        shareIntent.setType(path == null ? "text/plain" : "image/*");
                        if (path != null)
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
                    } else {
                        requestPermission();
                    }
                } else {
                    String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmapImage, imageTitle, null);
                    shareIntent.setType(path == null ? "text/plain" : "image/*");
                    if (path != null)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
                }
            } else {
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
            }
        }
    }

    /**
     * When GOT_IT is "true", the favourite hint is hidden and the share hint is checked at once.
     * Tapping the hint hides it without saving, so it shows again next time. Only the Got it
     * button stores the flag.
     */
    private void checkFavShow() {
        if (Pref.getString(getActivity(), AppConstant.GOT_IT).equalsIgnoreCase("true")) {
            MainActivity.getInstance().rlInfoFav.setVisibility(View.GONE);
            checkShareShow();
        } else {
            MainActivity.getInstance().rlInfoFav.setVisibility(View.VISIBLE);
        }
        MainActivity.getInstance().rlInfoFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().rlInfoFav.setVisibility(View.GONE);
                checkShareShow();
            }
        });

        MainActivity.getInstance().btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().rlInfoFav.setVisibility(View.GONE);
                Pref.putString(getActivity(), AppConstant.GOT_IT, "true");
                checkShareShow();
            }
        });
    }

    private void checkShareShow() {
        // While the fragment has no activity, the flag cannot be read and the share hint is shown.
        if (getActivity() != null && Pref.getString(getActivity(), AppConstant.SHARE_GOT_IT).equalsIgnoreCase("true")) {
            MainActivity.getInstance().rlInfoShare.setVisibility(View.GONE);
        } else {
            MainActivity.getInstance().rlInfoShare.setVisibility(View.VISIBLE);
        }
        MainActivity.getInstance().rlInfoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().rlInfoShare.setVisibility(View.GONE);
            }
        });

        MainActivity.getInstance().btnGotItShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().rlInfoShare.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Pref.putString(getActivity(), AppConstant.SHARE_GOT_IT, "true");
                }
            }
        });
    }

    /**
     * shareText starts as the title and gets the description's plain text appended. An empty
     * description hides tvDesc. Otherwise the description is rendered as HTML with clickable links
     * and HtmlTagHandler.
     */
    private void setData() {
        title = item.getTitle();
        id = item.getId();
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().tvSubTitle.setText("" + title);
        shareText = title;
        if (item.getDesc().equalsIgnoreCase("")) {
            tvDesc.setVisibility(View.GONE);
        } else {
            shareText = shareText + "\n" + Html.fromHtml(item.getDesc()).toString();
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            tvDesc.setText(Html.fromHtml(item.getDesc(), null, new HtmlTagHandler()));
        }
        shareImage = item.getImage();
        loadImage(item.getImage());
    }

    private void setDataSub() {
        title = itemSub.getTitle();
        // The sub model keeps its id as a string; parseInt throws NumberFormatException if it is
        // not numeric.
        id = Integer.parseInt(itemSub.getId());
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().tvSubTitle.setText("" + title);
        shareText = title;

        if (itemSub.getDesc().equalsIgnoreCase("")) {
            tvDesc.setVisibility(View.GONE);
        } else {
            shareText = shareText + "\n" + Html.fromHtml(itemSub.getDesc()).toString();
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            tvDesc.setText(Html.fromHtml(itemSub.getDesc(), null, new HtmlTagHandler()));
        }
        loadImage(itemSub.getImage());
    }

    /**
     * Loads the drawable through an android.resource URI. On success the image frame is shown and
     * the loader hidden. On error only the frame is hidden.
     */
    private void loadImage(int image) {
        Picasso.with(getActivity())
                .load("android.resource://" + getActivity().getPackageName() + "/" + image)
                .into(ivThumb, new Callback() {
                    @Override
                    public void onSuccess() {
                        flImage.setVisibility(View.VISIBLE);
                        pbLoader.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        flImage.setVisibility(View.GONE);
                    }
                });
    }


    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Requests the permission with request code 1 only when no rationale should be shown.
        // Otherwise nothing happens.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Reapplies the titles and toolbar visibility each time the fragment starts, for example when
     * returning from another screen, because another screen may have changed the shared toolbar.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText("" + mainTitle);
        MainActivity.getInstance().tvSubTitle.setText("" + title);
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().llFontSize.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivLogout.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivFilter.setVisibility(View.GONE);
        MainActivity.getInstance().ivBack.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivMenu.setVisibility(View.GONE);
    }

}
