/*
 * Declares one injection call that takes a MovieDetailActivity.
 */
package app.ui2;

import com.velbevel.devplayer.activities.MovieDetailActivity;

public interface MovieDetailInjector2 {
    void injectMovieDetail(MovieDetailActivity movieDetailActivity);
}
