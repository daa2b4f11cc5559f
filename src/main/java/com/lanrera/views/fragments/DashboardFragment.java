/*
 * Hosts a tabbed dashboard made of a custom ViewPager fed by DashboardTabAdapter, with a
 * TabPageIndicator showing its tabs. onAttach keeps the activity and posts a header-text event.
 * onCreateView then inflates the layout and binds the views, and onActivityCreated connects
 * adapter, pager and indicator. The host must be a DashboardActivity, because setup and onStart
 * cast to it.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrera.customviews.CustomViewPager;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.adapters.DashboardTabAdapter;
import com.lanrera.views.activities.DashboardActivity;
import com.viewpagerindicator.TabPageIndicator;
import com.cyrivex.R;

public class DashboardFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.pager)
    CustomViewPager pager;
    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    private FragmentActivity myContext;
    private DashboardTabAdapter adapter;

    public static DashboardFragment newInstance() {
        DashboardFragment dashboardFragment = new DashboardFragment();
        return dashboardFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires a FragmentActivity host; any other activity throws ClassCastException
        // here.
        myContext = (FragmentActivity) activity;
        BusProvider.getInstance().post(new AppStateEvents.SetHeaderText("Ride"));
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // Fills pager and indicator, which must happen before setInitIdsEvent uses them.
        ButterKnife.bind(this, v);
        // The instance survives configuration changes but its view is rebuilt, so setup runs again
        // in onActivityCreated.
        setRetainInstance(true);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setInitIdsEvent();
    }

    private void setInitIdsEvent() {
        ((DashboardActivity) getActivity()).setHeaderInfo(getResources().getString(R.string.h_rides));
        // The child fragment manager nests the tab fragments inside this fragment.
        adapter = new DashboardTabAdapter(getChildFragmentManager(), getActivity());
        pager.setAdapter(adapter);
        // The pager's adapter is set first because the indicator builds its tabs from it.
        indicator.setViewPager(pager);
    }

    @Override
    public void onStart() {
        ((DashboardActivity) getActivity()).showMenuImageButton();
        super.onStart();
    }

    @Override
    public void onClick(View view) {
    }

    public void tabPageIndicatorAction(boolean b)
    {
        // True shows the tabs and allows swiping; false hides them and locks the pager, so the
        // page cannot change either way.
        if(b) {
            indicator.setVisibility(View.VISIBLE);
            pager.setPagingEnabled(true);
        }
        else{
            indicator.setVisibility(View.GONE);
            pager.setPagingEnabled(false);
        }
    }
}
