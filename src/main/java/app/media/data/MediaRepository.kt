package app.media.data

import app.media.db.MediaDatabase
import app.media.util.ContentResolverHelper
import app.repository.jobs.DispatcherProvider

/** Local media (ndplayer): the resume-point database, the dispatchers and MediaStore access. */
class MediaRepository(
    val mediaDatabase: MediaDatabase,
    val dispatchers: DispatcherProvider,
    val resolverHelper: ContentResolverHelper
)
