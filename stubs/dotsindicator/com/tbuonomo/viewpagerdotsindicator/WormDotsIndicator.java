// Stand-in for WormDotsIndicator (com.tbuonomo:dotsindicator, not served by any registry): a row
// of dots, one per page of a ViewPager2, with the current page's dot filled in a strong colour.
// The worm animation between dots is not drawn.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class WormDotsIndicator extends LinearLayout {

    /**
     * Colours and the 8 dp dot size are fixed in this stub, and the attrs passed to the
     * constructor are not read; the library takes these from layout attributes such as dotsColor,
     * dotsSize and dotsSpacing.
     */
    private static final int SELECTED_COLOR = Color.rgb(0, 74, 173);
    private static final int UNSELECTED_COLOR = Color.rgb(200, 200, 200);

    private ViewPager2 viewPager;

    public WormDotsIndicator(Context context) {
        this(context, null);
    }

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Shows one dot per page of the pager and follows its page changes and adapter updates. */
    public void attachTo(ViewPager2 pager) {
        viewPager = pager;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                refreshDots();
            }
        });
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    refreshDots();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    refreshDots();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    refreshDots();
                }
            });
        }
        refreshDots();
    }

    private void refreshDots() {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        while (getChildCount() < count) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            addView(dot);
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? SELECTED_COLOR : UNSELECTED_COLOR);
            View dot = getChildAt(i);
            dot.setBackground(shape);
            final int page = i;
            // Each dot always turns the page on a click here, whereas the library lets the
            // dotsClickable attribute turn this off.
            dot.setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
    }
}
