/*
 * Hosts a tabbed pager for the My Miles screen. onCreate reads the is_from_my_miles_meter
 * argument, and onCreateView binds the pager and indicator, links them through the adapter and
 * opens the second tab when that flag is set. While attached, the fragment is registered on the
 * event bus and asks for a back button and the "My Miles" header. tabPageIndicatorAction lets
 * callers hide the tabs and lock swiping.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrera.customviews.CustomViewPager;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.adapters.MyMilesTabIndicatorAdapter;
import com.viewpagerindicator.TabPageIndicator;
import com.cyrivex.R;

public class MyMilesFragment extends Fragment {

    @Bind(R.id.pager)
    CustomViewPager pager;
    @Bind(R.id.indicator)
    TabPageIndicator indicator;

    private MyMilesTabIndicatorAdapter adapter;
    /**
     * Set in onCreate, which runs before onCreateView, so initUI sees the argument's value;
     * without arguments it stays false.
     */
    private boolean isfromMyMilesMeter = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mymiles, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isfromMyMilesMeter = bundle.getBoolean("is_from_my_miles_meter");
        }
    }

    private void initUI() {
        // The child fragment manager is used so the tab pages belong to this fragment.
        adapter = new MyMilesTabIndicatorAdapter(getChildFragmentManager(), getActivity());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        if (isfromMyMilesMeter)
            pager.setCurrentItem(1);
    }

    /**
     * Uses the bound views, so it only works between onCreateView and unbinding. true shows the
     * tabs and allows swiping; false hides them and locks the current page.
     */
    public void tabPageIndicatorAction(boolean flag) {

        if (flag) {
            indicator.setVisibility(View.VISIBLE);
            pager.setPagingEnabled(true);
        } else {
            indicator.setVisibility(View.GONE);
            pager.setPagingEnabled(false);

        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Registration here is paired with the unregister in onDetach; the two header events are
        // posted before super.onAttach.
        BusProvider.getInstance().register(this);
        BusProvider.getInstance().post(new AppStateEvents.ShowHideBackButton(true));
        BusProvider.getInstance().post(new AppStateEvents.SetHeaderText("My Miles"));
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        BusProvider.getInstance().unregister(this);
        super.onDetach();
    }
}
