package app.repository.jobs

import app.storage.ExternalPlayerDatabase

/** The saved external players, for the external-player screen and its jobs. */
class ExternalPlayerRepository(
    val playerDatabase: ExternalPlayerDatabase,
    val dispatchers: DispatcherProvider
)
