/*
 * Implemented by a component that can inject fields into a SeriesDetailActivity.
 */
package app.ui2;

import com.velbevel.devplayer.activities.SeriesDetailActivity;

public interface SeriesDetailInjector {
    void injectSeriesDetail(SeriesDetailActivity seriesDetailActivity);
}
