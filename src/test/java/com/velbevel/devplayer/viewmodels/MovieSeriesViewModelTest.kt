/*
 * MovieSeriesViewModel over three saved movies in category 10: one test adds and removes a
 * favourite, the other lists related movies. Before each test, saveMovies opens the preferences,
 * sets userId 1, writes the movies and then builds the view model over the same database.
 */
package com.velbevel.devplayer.viewmodels

import app.dialog.ToastMaker
import app.storage.AppPrefs
import com.velbevel.devplayer.models.StreamDataModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MovieSeriesViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: MovieSeriesViewModel
    /**
     * Stream ids 1 to 3, all in category 10 and all of type movie.
     */
    private val movies = (1..3).map { n ->
        StreamDataModel().apply { streamId = "$n"; name = "Movie $n"; categoryId = "10"; streamType = "movie" }
    }

    @Before
    fun saveMovies() {
        openPrefs(context)
        AppPrefs.putString("userId", "1")
        val database = appRepository(context)
        database.saveStreams("movie", ArrayList(movies), true)
        viewModel = MovieSeriesViewModel(apiRepository(context), database, ToastMaker(context))
    }

    @Test
    fun favouriteIsAddedThenRemoved() {
        viewModel.updateFavourite(false, movies[0])
        // errorState is true after the add and false after the removal; each await waits for its
        // own expected value, so an earlier value still in the LiveData is not taken by mistake.
        assertEquals(true, viewModel.errorState.await { it })
        viewModel.updateFavourite(true, movies[0])
        assertEquals(false, viewModel.errorState.await { !it })
    }

    @Test
    fun relatedMoviesLeaveOutTheCurrentOne() {
        // The last argument is the id of the current movie, so only 1 and 3 remain; the ids are
        // sorted so the comparison does not depend on order.
        viewModel.getRelatedMovies("10", "Action", "movie", "movie", "2")
        assertEquals(listOf("1", "3"), viewModel.streamList.await().map { it.streamId.orEmpty() }.sorted())
    }
}
