// Stand-in for ViewPagerIndicator's TabPageIndicator (com.viewpagerindicator; served only as an apklib of sources).
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs, one per page of the pager's adapter, showing the page titles (and the icon when
 * the adapter is an IconPagerAdapter). Tapping a tab switches the pager to that page; the selected
 * tab follows the pager.
 */
public class TabPageIndicator extends HorizontalScrollView {
    /**
     * Fixed colours, padding and text size stand in for styling here, whereas the library's tabs
     * take their look from the vpiTabPageIndicatorStyle theme attribute.
     */
    private static final int SELECTED_BACKGROUND = 0xFF22233B;
    private static final int SELECTED_TEXT = 0xFFFFFFFF;
    private static final int NORMAL_BACKGROUND = 0xFFE0E0E0;
    private static final int NORMAL_TEXT = 0xFF424242;

    private final LinearLayout tabLayout;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position);
        }
    };

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem((Integer) view.getTag());
        }
    };

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageChangeListener);
        tabLayout.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter just gets no tabs in this stub, whereas the library's
        // setViewPager throws IllegalStateException in that case.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            int iconResId = adapter instanceof IconPagerAdapter ? ((IconPagerAdapter) adapter).getIconResId(i) : 0;
            tabLayout.addView(newTab(i, title == null ? "" : title, iconResId),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(pager.getCurrentItem());
    }

    private TextView newTab(int index, CharSequence title, int iconResId) {
        TextView tab = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(padding, padding, padding, padding);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setText(title);
        tab.setTypeface(Typeface.DEFAULT_BOLD);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{SELECTED_TEXT, NORMAL_TEXT}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(SELECTED_BACKGROUND));
        background.addState(new int[0], new ColorDrawable(NORMAL_BACKGROUND));
        tab.setBackgroundDrawable(background);
        if (iconResId != 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            tab.setCompoundDrawablePadding(padding / 2);
        }
        tab.setTag(index);
        tab.setOnClickListener(tabClickListener);
        return tab;
    }

    private void setCurrentItem(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            if (i == position) {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    }
}
