/*
 * Supplies a two-page tabbed pager: page 0 is a GiveRideFragment and page 1 a GetRideFragment,
 * each with a tab title and an icon selector. The page count comes from the length of ICONS, so
 * ICONS, CONTENT and the branches of getItem must stay in step. Returning POSITION_NONE from
 * getItemPosition makes the pager treat every existing page as removed when the data set changes,
 * so the pages are rebuilt.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrera.utils.YTTDebug;
import com.lanrera.views.fragments.GetRideFragment;
import com.lanrera.views.fragments.GiveRideFragment;
import com.viewpagerindicator.IconPagerAdapter;
import com.cyrivex.R;

public class DashboardTabAdapter extends FragmentPagerAdapter implements
		IconPagerAdapter {

	/**
	 * Index order matches getItem: index 0 is the give-ride tab and index 1 the get-ride tab.
	 */
	private static final int[] ICONS = { R.drawable.offer_tab_selector,
			R.drawable.ride_tab_selector };

	protected static final String[] CONTENT = new String[] { "GIVE RIDE",
			"GET RIDE" };
	private Context context;
	private Long postedByUserId;

	public DashboardTabAdapter(FragmentManager fm, Context context) {
		super(fm);
		YTTDebug.isDebugAble("************DASH DashboardTabAdapter" + context);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		YTTDebug.isDebugAble("************DASH DashboardTabAdapter getItem" + position);
		Fragment fragment = null;
		// Any position other than 0 or 1 returns null; getCount keeps the pager within 0 and 1.
		if (position == 0) {
			fragment = GiveRideFragment.newInstance();
		} else if (position == 1) {

			fragment = GetRideFragment.newInstance();
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside CONTENT; for example, position 3 with two titles gives
		// index 1.
		return CONTENT[position % CONTENT.length];
	}

	@Override
	public int getIconResId(int index) {
		return ICONS[index];
	}

	@Override
	public int getCount() {
		return ICONS.length;
	}

	@Override
	public int getItemPosition(Object object) {
		// On notifyDataSetChanged, ViewPager discards every current page and asks getItem again
		// instead of keeping the old fragments.
		return POSITION_NONE;
	}
}
