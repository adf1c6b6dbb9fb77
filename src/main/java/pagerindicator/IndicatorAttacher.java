/*
 * Holds the pager, its adapter and the listener objects that PagerChangeListener reads to resync
 * the indicator.
 */
package pagerindicator;

import androidx.viewpager.widget.ViewPager;

public final class IndicatorAttacher extends ru.tinkoff.scrollingpagerindicator.a_2<ViewPager> {
    public IndicatorDataObserver dataObserver;
    public e2.a_2 adapter;
    public PagerChangeListener pageListener;
    public ViewPager viewPager;
}
