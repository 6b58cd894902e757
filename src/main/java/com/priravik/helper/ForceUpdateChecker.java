/*
 * Checks once whether the installed versionName differs from the version the backend reports and,
 * if so, passes the backend's url to a listener. Callers chain with(context), then
 * onUpdateNeeded(listener), then check(); the request is asynchronous and only the callback reads
 * the listener.
 */
package com.priravik.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONObject;

/**
 * Asks the backend for the current version and calls the listener with the update url when the
 * installed version differs from it.
 */
public class ForceUpdateChecker {

    /**
     * Receives the url from the backend reply's "data" object.
     */
    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    /**
     * Used both for the request and to read the installed package's versionName.
     */
    private final Context context;
    private OnUpdateNeededListener onUpdateNeededListener;

    private ForceUpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so this is the only way to create a checker.
     */
    public static ForceUpdateChecker with(Context context) {
        return new ForceUpdateChecker(context);
    }

    /**
     * Returns this for chaining; the listener may still be replaced before the reply arrives,
     * because the callback reads it then.
     */
    public ForceUpdateChecker onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
        this.onUpdateNeededListener = onUpdateNeededListener;
        return this;
    }

    public void check() {
        // Offline, nothing is sent and the listener is never called.
        if (!Utils.isNetworkConnected(context)) {
            return;
        }
        Ion.with(context).load("POST", AppConstant.URLS + "/version.php").asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                try {
                    // An empty reply or a status other than "1" is ignored; a non-JSON reply
                    // throws into the catch.
                    if (Utils.isValidData(result, context, false)) {
                        JSONObject data = new JSONObject(result).getJSONObject("data");
                        String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        // Any difference counts, not only a newer version: "1.2" against "1.10"
                        // also triggers. A null listener skips the call.
                        if (!data.getString("version").equals(appVersion) && onUpdateNeededListener != null) {
                            onUpdateNeededListener.onUpdateNeeded(data.getString("url"));
                        }
                    }
                } catch (Exception ex) {
                    // Errors are only logged, for example a missing "version" key or a package
                    // lookup failure, so the app goes on without an update prompt.
                    ex.printStackTrace();
                }
            }
        });
    }
}
