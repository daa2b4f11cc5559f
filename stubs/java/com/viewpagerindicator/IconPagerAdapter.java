// Stand-in for ViewPagerIndicator's IconPagerAdapter (com.viewpagerindicator; served only as an apklib of sources).
package com.viewpagerindicator;

/** A pager adapter whose tabs may carry an icon; 0 means no icon. */
public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
