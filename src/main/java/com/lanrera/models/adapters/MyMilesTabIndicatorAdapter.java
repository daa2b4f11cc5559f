/*
 * Backs a two-page tab pager. Page 0 is a GetRideFragment and page 1 is a new RedeemMilesFragment,
 * and each page's title comes from CONTENT. The page count comes from the ICONS array, which has
 * two entries and so matches both CONTENT and the two cases in getItem. getIconResId returns 0 for
 * every index, so the drawables in ICONS are never handed out as icons.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrera.utils.YTTDebug;
import com.lanrera.views.fragments.GetRideFragment;
import com.lanrera.views.fragments.RedeemMilesFragment;
import com.viewpagerindicator.IconPagerAdapter;
import com.cyrivex.R;

public class MyMilesTabIndicatorAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

	protected static final String[] CONTENT = new String[] { "EARN MILES", "REDEEM MILES" };
	private Context context;
	private  Long postedByUserId;
	
    public MyMilesTabIndicatorAdapter(FragmentManager fm,Context ctx) {
        super(fm);
        // Debug log of the context passed in; it has no effect on paging.
        YTTDebug.isDebugAble("************DASH DashboardTabAdapter"+ctx);
        this.context=ctx;
    }

    @Override
    public Fragment getItem(int position) {
    	YTTDebug.isDebugAble("************DASH DashboardTabAdapter getItem"+position);
    	if (position==0)
    	{
    		
    		return  GetRideFragment.newInstance();
    	}
    	else if (position==1)
    	{
    		return new RedeemMilesFragment();
    	}
    	else
    	{
    		// Reached only for positions beyond the two pages, which getCount does not report.
    		return null;
    	}
    }

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps any index in range: position 2 gives 2 % 2 = 0, which is "EARN MILES".
		return CONTENT[position % CONTENT.length];
	}
	

	private static final int[] ICONS = 
	{
		R.drawable.offer_tab_selector,
		R.drawable.ride_tab_selector
	};

	@Override
    public int getIconResId(int index) {
      return 0;
    }

    @Override
    public int getCount() {
      // ICONS holds two entries, so the pager shows exactly two pages.
      return ICONS.length;
    }	

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
    
}
