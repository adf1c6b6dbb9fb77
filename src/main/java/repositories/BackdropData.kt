package repositories

import app.cache.BackdropCache
import app.repository.jobs.AppRepositoryImp

/** Before an import saves new backdrops: the slider's cached ones are dropped, to be read again from the database. */
fun loadBackdropData(repository: AppRepositoryImp) {
    BackdropCache.instance?.items = null
}
