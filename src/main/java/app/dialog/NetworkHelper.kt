package app.dialog

import app.storage.MultiUserDatabase

/** Holds the saved-profiles database for the repositories and their profile tasks. */
class NetworkHelper(val multiUserDb: MultiUserDatabase)
