/*
 * Supplies one walkthrough page fragment per entry in the flags array, with heading and subheading
 * texts read once from the cached walkthrough screen data at construction.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velvovex.ytt.common.dto.WalkthroughScreenDTO;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.views.fragments.WalkThroughFragment;

public class WalkThroughAdapter extends FragmentPagerAdapter {
    int[] flag;
    private WalkthroughScreenDTO mWalkthroughScreenDTO;

    public WalkThroughAdapter(FragmentManager fm, int[] flags, Context context) {
        super(fm);
        this.flag = flags;
        mWalkthroughScreenDTO = UserCacheManager.getInstance().getWalkthroughScreenDTO(context);
    }

    @Override
    public int getCount() {
        return flag.length;
    }

    @Override
    public Fragment getItem(int position) {

        // The same position indexes flags, headings and subheadings, so both text lists need at
        // least as many entries as flags.
        return WalkThroughFragment.newInstance(flag[position], mWalkthroughScreenDTO.getHeading().get(position), mWalkthroughScreenDTO.getSubHeading().get(position));

    }

}
