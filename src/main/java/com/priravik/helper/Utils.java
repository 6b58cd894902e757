/*
 * Static helpers used by many screens. The network check gates requests, and isValidData is the
 * common test of a backend reply. The favourite pair keeps MainActivity's favourites list and
 * header icon in step with the backend: makeFavUnfav posts the change, then on success updates the
 * list and calls checkFavUnfav to redraw the icon. Both reach other screens through their
 * getInstance() singletons, so those screens must exist when these run.
 */
package com.priravik.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.activity.ActivityHeaalthDetail;
import com.priravik.activity.FavUnfavDialog;
import com.priravik.model.Favourite;
import com.priravik.model.NavigationSubItem;
import com.priravik.model.NavigationSubItemSub;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the screens: network state, checks of input and of the backend's replies,
 * and the favourite toggle.
 */
public class Utils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void hideKeyBoard(Activity activity) {
        // A null activity or no focused view leaves the keyboard alone.
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * False for an empty reply; a reply that is not JSON throws, so that the caller can retry on
     * the other address. True when its status is "1"; with isShow its message is shown.
     */
    public static boolean isValidData(String result, Context context, boolean isShow) throws JSONException {
        // Null and "" both count as invalid without parsing, so a failed Ion request returns
        // false.
        if (result == null || result.equalsIgnoreCase("")) {
            return false;
        }
        // Throws JSONException for text that is not a JSON object; callers use that to tell a bad
        // reply apart from a refused one.
        JSONObject jObj = new JSONObject(result);
        // The message is shown only when isShow is set, a context is given, and the message is
        // non-empty.
        if (isShow && context != null && !jObj.optString("message").equalsIgnoreCase("")) {
            Toast.makeText(context, jObj.optString("message"), Toast.LENGTH_SHORT).show();
        }
        // A missing status reads as "" and fails the check; only "1" succeeds.
        return jObj.optString("status").equalsIgnoreCase("1");
    }

    /**
     * Whether the remedy is among MainActivity's favourites; the header icon shows the answer.
     */
    public static boolean checkFavUnfav(Context context, int id) {
        boolean isFav = false;
        // Linear search through the shared list; the loop stops at the first match.
        for (Favourite favourite : MainActivity.getInstance().arrayFavUnFav) {
            if (favourite.getId() == id) {
                isFav = true;
                break;
            }
        }
        // The header icon is redrawn here, so every caller also updates the screen.
        MainActivity.getInstance().ivFavUnFav.setBackgroundResource(isFav ? R.drawable.favourite : R.drawable.unfavourite);
        return isFav;
    }

    /**
     * Adds (isFav false) or removes (isFav true) a favourite in the backend. Type "1" is a remedy,
     * kept in MainActivity's list too; type "2" is an article, shown on ActivityHeaalthDetail.
     */
    public static void makeFavUnfav(final Context context, final int id, final String title, final boolean isFav, final String type,
                                    final NavigationSubItem item, final NavigationSubItemSub subItemSub) {
        // Type "1" uses MainActivity's icon; any other type uses ActivityHeaalthDetail's, so that
        // screen must exist when this is called.
        final ImageView ivFavUnFav = type.equals("1") ? MainActivity.getInstance().ivFavUnFav : ActivityHeaalthDetail.getInstance().ivFavUnFav;
        // Without a stored user id the dialog is shown, no request is made, and the icon becomes
        // clickable again.
        if (Pref.getString(context, AppConstant.USER_ID).equalsIgnoreCase("")) {
            new FavUnfavDialog(context).show();
            ivFavUnFav.setClickable(true);
            return;
        }
        // is_fav is sent inverted: a current favourite (isFav true) sends "0" to remove it, and
        // otherwise "1" adds it.
        Ion.with(context).load("POST", AppConstant.URLS + "/fav_unfav.php")
                .setBodyParameter("user_id", Pref.getString(context, AppConstant.USER_ID))
                .setBodyParameter("type", type)
                .setBodyParameter("dise_id", String.valueOf(id))
                .setBodyParameter("dise_title", title)
                .setBodyParameter("is_fav", isFav ? "0" : "1")
                .asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // Made clickable again before any check, so the icon does not stay disabled after
                // a failure.
                ivFavUnFav.setClickable(true);
                try {
                    // A failed status or a non-JSON reply leaves the lists and the icon unchanged.
                    if (!isValidData(result, context, false)) {
                        return;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    return;
                }
                if (type.equals("1")) {
                    if (isFav) {
                        // Walking backwards lets remove(i) run without skipping the entry that
                        // slides into place; every entry with this id is removed.
                        for (int i = MainActivity.getInstance().arrayFavUnFav.size() - 1; i >= 0; i--) {
                            if (MainActivity.getInstance().arrayFavUnFav.get(i).getId() == id)
                                MainActivity.getInstance().arrayFavUnFav.remove(i);
                        }
                    } else {
                        Favourite favourite = new Favourite();
                        favourite.setId(id);
                        favourite.setTitle(title);
                        favourite.setItem(item);
                        favourite.setSubItemSub(subItemSub);
                        MainActivity.getInstance().arrayFavUnFav.add(favourite);
                    }
                    // Redraws MainActivity's icon from the updated list.
                    checkFavUnfav(context, id);
                } else {
                    // For articles there is no local list; the icon shows the new state, which is
                    // the opposite of isFav.
                    ivFavUnFav.setBackgroundResource(isFav ? R.drawable.unfavourite : R.drawable.favourite);
                }
            }
        });
    }
}
