/*
 * setTabItemTitles builds one equal-width TextView per title, and setViewPager links the pager
 * both ways: a tap moves the pager and a page change recolours the titles. Titles should be set
 * before setViewPager so the first highlight finds its views, and the child index of each title
 * must match its page index.
 */
package com.zenleto.dobogi.selfdefinationclass;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tab titles over a ViewPager: a tap on a title shows its page, and the title of the
 * page shown is highlighted.
 */
public class ViewPagerIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#FF4081");
    private static final int COLOR_NORMAL = Color.parseColor("#757575");
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so each listener keeps its own page; the changing loop
            // variable cannot be captured.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(COLOR_NORMAL);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before setViewPager does nothing.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(page);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally, so 4 titles each take a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setViewPager(ViewPager viewPager, int pos) {
        this.viewPager = viewPager;
        // Adds a listener on each call, so calling setViewPager twice on one pager leaves two
        // listeners.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        viewPager.setCurrentItem(pos);
        // Highlights directly because setCurrentItem to the page already shown fires no
        // onPageSelected.
        highlight(pos);
    }

    /**
     * Casts every child to TextView, which holds while only setTabItemTitles adds children; a
     * position past the last title highlights none.
     */
    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
