/*
 * Shows the home grid of nine tappable tiles and routes each tap to the host activity's drawer
 * navigation. onCreateView inflates the layout, binds the tiles through ButterKnife and registers
 * this fragment as the one click listener for all of them. onClick maps the tapped view's id to a
 * section constant and a title string, and hands both to MainActivity.selectDrawerItem. onStart
 * sets up the shared toolbar views held by the MainActivity singleton for the home screen, so that
 * activity must already exist whenever this fragment starts.
 */
package com.priravik.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Utils;

public class FragmentMain extends Fragment implements View.OnClickListener {

    /**
     * Nine tile containers filled by ButterKnife.bind in onCreateView; they are null before that
     * call and again after the binding is undone.
     */
    @BindView(R.id.ivMain1)
    LinearLayout ivMain1;
    @BindView(R.id.ivMain2)
    LinearLayout ivMain2;
    @BindView(R.id.ivMain3)
    LinearLayout ivMain3;
    @BindView(R.id.ivMain4)
    LinearLayout ivMain4;
    @BindView(R.id.ivMain5)
    LinearLayout ivMain5;
    @BindView(R.id.ivMain6)
    LinearLayout ivMain6;
    @BindView(R.id.ivMain7)
    LinearLayout ivMain7;
    @BindView(R.id.ivMain8)
    LinearLayout ivMain8;
    @BindView(R.id.ivMain9)
    LinearLayout ivMain9;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, null, false);
        // Binding must follow inflation because it looks up each tile by id inside this view;
        // without it, the listener calls below would hit null fields.
        ButterKnife.bind(this, view);

        Utils.hideKeyBoard(getActivity());
        // One listener serves every tile, and onClick tells them apart by view id.
        ivMain1.setOnClickListener(this);
        ivMain2.setOnClickListener(this);
        ivMain3.setOnClickListener(this);
        ivMain4.setOnClickListener(this);
        ivMain5.setOnClickListener(this);
        ivMain6.setOnClickListener(this);
        ivMain7.setOnClickListener(this);
        ivMain8.setOnClickListener(this);
        ivMain9.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Each case passes a section id and its matching title string, with the same trailing null
        // argument for every tile. For example, tapping ivMain3 sends MAIN_ID_3 with the
        // rog_nuskhe string. A view id outside the nine cases does nothing.
        switch (view.getId()) {
            case R.id.ivMain1:
                MainActivity.getInstance().selectDrawerItem(AppConstant.MAIN_ID_1, getResources().getString(R.string.dadima_nuskhe), null);
                break;

            case R.id.ivMain2:
                MainActivity.getInstance().selectDrawerItem(AppConstant.MAIN_ID_2, getResources().getString(R.string.beauty_prob), null);
                break;

            case R.id.ivMain3:
                MainActivity.getInstance().selectDrawerItem(AppConstant.MAIN_ID_3, getResources().getString(R.string.rog_nuskhe), null);
                break;

            case R.id.ivMain4:
                MainActivity.getInstance().selectDrawerItem(AppConstant.MAIN_ID_4, getResources().getString(R.string.child_prob), null);
                break;

            case R.id.ivMain5:
                MainActivity.getInstance().selectDrawerItem(AppConstant.MAIN_ID_5, getResources().getString(R.string.sex_prob), null);
                break;
            case R.id.ivMain6:
                MainActivity.getInstance().selectDrawerItem(AppConstant.MAIN_ID_6, getResources().getString(R.string.health_article_hindi), null);
                break;
            case R.id.ivMain7:
                MainActivity.getInstance().selectDrawerItem(AppConstant.MAIN_ID_7, getResources().getString(R.string.beauty_article_hindi), null);
                break;

            case R.id.ivMain8:
                MainActivity.getInstance().selectDrawerItem(AppConstant.MAIN_ID_8, getResources().getString(R.string.sex_article_hindi), null);
                break;
            case R.id.ivMain9:
                MainActivity.getInstance().selectDrawerItem(AppConstant.MAIN_ID_9, getResources().getString(R.string.videos), null);
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment becomes visible, including on return from a section. It
        // restores the home title, subtitle and menu button, and hides the back, refresh, filter,
        // favourite, logout and font-size controls again.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.app_name1));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.app_name2));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivLogout.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().llFontSize.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivFilter.setVisibility(View.GONE);
        MainActivity.getInstance().ivBack.setVisibility(View.GONE);
        MainActivity.getInstance().ivMenu.setVisibility(View.VISIBLE);

    }
}
