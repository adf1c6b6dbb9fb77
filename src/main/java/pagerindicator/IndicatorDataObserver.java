/*
 * Forwards every adapter data-set change to the indicator, and treats an invalidation exactly like
 * a change by delegating to onChanged.
 */
package pagerindicator;

import android.database.DataSetObserver;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class IndicatorDataObserver extends DataSetObserver {
    public final ScrollingPagerIndicator indicator;

    public IndicatorDataObserver(ScrollingPagerIndicator indicator2) {
        this.indicator = indicator2;
    }

    @Override
    public final void onChanged() {
        this.indicator.e();
    }

    @Override
    public final void onInvalidated() {
        onChanged();
    }
}
