/*
 * Keeps a ScrollingPagerIndicator in step with a ViewPager. One callback records an idle flag, and
 * a second copies the adapter's count and the pager's current item into the indicator, but only
 * while that flag is set. A third forwards its position along with an offset clamped to the range
 * 0 to 1.
 */
package pagerindicator;

import androidx.viewpager.widget.ViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PagerChangeListener implements ViewPager.i_2 {
    public final IndicatorAttacher attacher;
    /**
     * Starts true and is true exactly when a() last received 0, so b() resyncs only in that state.
     */
    public boolean idle;
    public final ScrollingPagerIndicator indicator;

    public PagerChangeListener(IndicatorAttacher indicatorAttacher, ScrollingPagerIndicator scrollingPagerIndicator) {
        this.attacher = indicatorAttacher;
        this.indicator = scrollingPagerIndicator;
        this.idle = true;
    }

    @Override // androidx.viewpager.widget.ViewPager.i_2
    public final void a(int i2) {
        this.idle = i2 == 0;
    }

    @Override // androidx.viewpager.widget.ViewPager.i_2
    public final void b(int i2) {
        if (this.idle) {
            IndicatorAttacher indicatorAttacher = this.attacher;
            // Count is applied before position so the position is set against the current number
            // of dots.
            this.indicator.setDotCount(indicatorAttacher.adapter.c());
            this.indicator.setCurrentPosition(indicatorAttacher.viewPager.getCurrentItem());
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.i_2
    public final void c(int i2, float f2) {
        float f3;
        IndicatorAttacher indicatorAttacher = this.attacher;
        indicatorAttacher.getClass();
        // Clamps the offset: -0.2 becomes 0, 1.3 becomes 1, and 0.4 passes through unchanged.
        if (f2 < 0.0f) {
            f3 = 0.0f;
        } else if (f2 > 1.0f) {
            f3 = 1.0f;
        } else {
            f3 = f2;
        }
        this.indicator.d(f3, i2);
    }
}
