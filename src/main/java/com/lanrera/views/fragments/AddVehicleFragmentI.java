package com.lanrera.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrera.customviews.CustomViewPager;
import com.viewpagerindicator.TabPageIndicator;
import com.cyrivex.R;

/**
 * Step one of adding a vehicle: a tab per vehicle type, each a SelectVehicleTypeFragment for
 * make, model and registration number. Its AddNewVehicle event takes DashboardActivity to
 * AddVehicleFragmentII.
 */
public class AddVehicleFragmentI extends Fragment {

    private CustomViewPager pager;
    private TabPageIndicator indicator;

    public AddVehicleFragmentI() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same pager-with-tabs layout as DashboardFragment and FavouritePoint.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        pager = (CustomViewPager) view.findViewById(R.id.pager);
        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Child fragment manager: the type pages belong to this step and go with it.
        pager.setAdapter(new VehicleTypeTabAdapter(getChildFragmentManager()));
        indicator.setViewPager(pager);
    }

    /**
     * Position 0 is a two-wheeler and 1 a four-wheeler, as SelectVehicleTypeFragment.newInstance
     * maps them.
     */
    public static class VehicleTypeTabAdapter extends FragmentPagerAdapter {

        protected static final String[] CONTENT = new String[]{"BIKE", "CAR"};

        public VehicleTypeTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SelectVehicleTypeFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT[position % CONTENT.length];
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }
}
