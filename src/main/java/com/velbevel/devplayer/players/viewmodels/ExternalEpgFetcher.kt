/*
 * Loads one programme guide for a stream, publishes it to the player view model's listings, and
 * then saves it through the repository with the view model's EPG listener.
 */
package com.velbevel.devplayer.players.viewmodels

import com.velbevel.devplayer.models.StreamDataModel
import app.repository.jobs.loadSingleEpg
import app.repository.jobs.saveEpg

class ExternalEpgFetcher(
    private val viewModel: PlayerViewModel,
    private val stream: StreamDataModel,
    private val epgId: Int
) {
    suspend fun fetch() {
        val repository = viewModel.repository

        val tempEpg = repository.loadSingleEpg(epgId, stream)

        viewModel.epgListings.postValue(tempEpg)

        repository.saveEpg(
            true,
            tempEpg,
            viewModel.epgListener
        )
    }
}
