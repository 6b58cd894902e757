/*
 * Asks the user to pick an app language in a dialog that back-press and outside touches cannot
 * close. onCreate builds a fixed list of two entries, English with id 1 and Hindi with id 2, and
 * hands it to LanguageAdapter for the list view. Submit goes on only when the "language_id"
 * preference is non-empty. It then starts MainActivity and finishes the hosting activity; cancel
 * just closes the dialog.
 */
package com.priravik.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.adapter.LanguageAdapter;
import com.priravik.helper.DialogAlert;
import com.priravik.helper.Pref;
import com.priravik.model.LanguageModel;

import java.util.ArrayList;

public class LanguuageSelection extends Dialog implements View.OnClickListener {

    public Context context;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btnCancleSelect)
    Button btnCancleSelect;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.llLanguage)
    ListView llLanguage;
    ArrayList<LanguageModel> languageModel;

    LanguageAdapter adapter;

    public LanguuageSelection(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_language);
        // With cancelling off, only the two buttons can close the dialog.
        setCancelable(false);
        ButterKnife.bind(this);
        // The list must exist before getData adds entries to it.
        languageModel = new ArrayList<>();
        getData();
        btnSubmit.setOnClickListener(this);
        btnCancleSelect.setOnClickListener(this);

    }

    /**
     * Each entry carries a string id and a display title, and the same list object is shared with
     * the adapter.
     */
    private void getData() {
        LanguageModel language = new LanguageModel();
        language.setId("1");
        language.setTitle("English");
        languageModel.add(language);

        LanguageModel hindi = new LanguageModel();
        hindi.setId("2");
        hindi.setTitle("हिंदी");
        languageModel.add(hindi);

        adapter = new LanguageAdapter(languageModel,context);
        llLanguage.setAdapter(adapter);
    }


    public boolean checkValidation() {
        // The check reads the stored preference, not any selection held in this dialog, so
        // whatever writes "language_id" decides whether submit goes on.
        if (Pref.getString(context, "language_id").equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(context, context.getResources().getString(R.string.select_language));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancleSelect:
                dismiss();
                break;
            case R.id.btnSubmit:
                if (checkValidation()) {
                    // The cast requires the dialog's context to be an Activity; any other Context
                    // throws ClassCastException here after MainActivity has already been started.
                    context.startActivity(new Intent(context, MainActivity.class));
                    ((Activity) context).finish();
                    dismiss();
                }
                break;
        }
    }
}
