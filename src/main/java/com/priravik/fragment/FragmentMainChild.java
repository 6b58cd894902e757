/*
 * Lists the entries of one content section as an expandable list, chosen by the id and title
 * passed in the fragment arguments. onCreateView reads those arguments and picks one of five
 * data-list builders for the id, taking the English variant when the stored language preference is
 * "1". It then attaches a MainChildExpandableAdapter. Tapping a group that has no sub-items hands
 * it to MainActivity.selectCurrentData. A static field keeps the most recently constructed
 * instance for getInstance.
 */
package com.priravik.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.adapter.HealthAdapter;
import com.priravik.adapter.MainChildExpandableAdapter;
import com.priravik.helper.AppConstant;
import com.priravik.helper.DataArrayList;
import com.priravik.helper.DataArrayListEng;
import com.priravik.helper.Pref;
import com.priravik.helper.Utils;
import com.priravik.model.NavigationSubItem;

import java.util.ArrayList;

public class FragmentMainChild extends Fragment {
    /**
     * Every constructor call sets this, so it points at the newest instance. getInstance creates
     * one only when none has been built yet, and that instance has no arguments or views until the
     * framework attaches it.
     */
    public static FragmentMainChild mInstance;
    String title = "";
    int id = 0;
    public HealthAdapter adapter;
    public FragmentMainChild() {
        mInstance = this;
    }

    public static synchronized FragmentMainChild getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentMainChild();
        }
        return mInstance;
    }

    @BindView(R.id.lvMainChild)
    ExpandableListView lvMainChild;
    public ArrayList<NavigationSubItem> arrayItem;
    String[] pkg, pkgd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_child, null, false);
        ButterKnife.bind(this, view);
        Utils.hideKeyBoard(getActivity());

        // Starts empty so that an id matching none of the five section checks below still gives
        // the adapter an empty list rather than null.
        arrayItem = new ArrayList<>();
        Bundle b = getArguments();
        if (b != null) {
            id = b.getInt("id");
            title = b.getString("title");
        }

        // language "1" selects the English data lists
        if (id == AppConstant.MAIN_ID_1) {
            if (Pref.getString(getActivity(), "language_id").equalsIgnoreCase("1")) {
                arrayItem = DataArrayListEng.getDataList2(getActivity(), id);
            } else {
                arrayItem = DataArrayList.getDataList2(getActivity(), id);
            }
        }

        if (id == AppConstant.MAIN_ID_2) {
            if (Pref.getString(getActivity(), "language_id").equalsIgnoreCase("1")) {
                arrayItem = DataArrayListEng.getDataList4(getActivity(), id);
            } else {
                arrayItem = DataArrayList.getDataList4(getActivity(), id);
            }

        }

        if (id == AppConstant.MAIN_ID_3) {
            if (Pref.getString(getActivity(), "language_id").equalsIgnoreCase("1")) {
                arrayItem = DataArrayListEng.getDataList1(getActivity(), id);
            } else {
                arrayItem = DataArrayList.getDataList1(getActivity(), id);
            }
        }

        if (id == AppConstant.MAIN_ID_4) {
            if (Pref.getString(getActivity(), "language_id").equalsIgnoreCase("1")) {
                arrayItem = DataArrayListEng.getDataList6(getActivity(), id);
            } else {
                arrayItem = DataArrayList.getDataList6(getActivity(), id);
            }
        }

        if (id == AppConstant.MAIN_ID_5) {
            if (Pref.getString(getActivity(), "language_id").equalsIgnoreCase("1")) {
                arrayItem = DataArrayListEng.getDataList5(getActivity(), id);
            } else {
                arrayItem = DataArrayList.getDataList5(getActivity(), id);
            }
        }


        // The title goes to the adapter and is also kept for the toolbar text set in onStart.
        lvMainChild.setAdapter(new MainChildExpandableAdapter(getActivity(), arrayItem, title));

        lvMainChild.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Group position i indexes arrayItem directly, so this listener must read the same
                // list that was handed to the adapter.
                NavigationSubItem info = arrayItem.get(i);
                if (info.getSubItem() == null) {
                    MainActivity.getInstance().selectCurrentData(info, null, title);
                }
                // Returning false leaves the click unconsumed, so the list still expands or
                // collapses groups that do have sub-items.
                return false;
            }
        });


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies this section's title and hides the subtitle and action icons each time the
        // fragment becomes visible, because other screens change the same shared toolbar views.
        MainActivity.getInstance().tvMainTitle.setText("" + title);
        MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
        MainActivity.getInstance().llFontSize.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivLogout.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivFilter.setVisibility(View.GONE);

    }


}
