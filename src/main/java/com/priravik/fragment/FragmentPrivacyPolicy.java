/*
 * Shows the privacy policy as HTML text, fetched from a web endpoint when online and read from
 * preferences when offline. onCreateView binds the text view and calls loadPrivacy straight away.
 * When connected, loadPrivacy shows a progress dialog and posts the request. Its callback
 * validates the reply, takes the "data" field, stores it and displays it. Offline, it shows the
 * last stored copy, and onStart sets MainActivity's shared toolbar for this screen.
 */
package com.priravik.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;
import com.priravik.helper.Utils;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONObject;

public class FragmentPrivacyPolicy extends Fragment {

    @BindView(R.id.tcContent)
    TextView tcContent;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_privacy_policy, null, false);
        ButterKnife.bind(this, view);
        loadPrivacy();
        return view;
    }

    public void loadPrivacy() {
        if (Utils.isNetworkConnected(getActivity())) {
            try {
                // The callback dismisses this dialog first, whatever the outcome, so it does not
                // stay open after a failed request.
                final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", getActivity().getResources().getString(R.string.please_wait));

                Ion.with(getActivity())
                        .load("POST", "http://www.herbal-tips.example/privacy_policy.php")
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {
                                dialog.dismiss();
                                try {
                                    // Only a reply accepted by Utils.isValidData is parsed. A
                                    // reply without a "data" key makes getString throw, and the
                                    // catch below absorbs it, leaving the text view unchanged.
                                    if (Utils.isValidData(result, getActivity(), true)) {
                                        JSONObject object = new JSONObject(result);
                                        final String privacyText = object.getString("data");
                                        // Kept for reading offline.
                                        Pref.putString(getActivity(), AppConstant.PRIVACY_POLICY, privacyText);
                                        // The text is set through runOnUiThread, so the view is
                                        // touched only on the main thread, whichever thread
                                        // delivers the callback.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tcContent.setText(Html.fromHtml(privacyText));
                                            }
                                        });
                                    }

                                } catch (Exception ex) {
                                    // Parse and display failures are printed and otherwise
                                    // ignored.
                                    ex.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the last saved copy is shown; before any successful fetch, this is whatever
            // Pref returns for a key never written.
            tcContent.setText(Html.fromHtml(Pref.getString(getActivity(), AppConstant.PRIVACY_POLICY)));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reconfigures the shared toolbar whenever this screen becomes visible, because other
        // fragments change the same views.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.privacy_policy));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.app_name2));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivLogout.setVisibility(View.GONE);
        MainActivity.getInstance().ivFilter.setVisibility(View.GONE);
        MainActivity.getInstance().llFontSize.setVisibility(View.GONE);
    }
}
