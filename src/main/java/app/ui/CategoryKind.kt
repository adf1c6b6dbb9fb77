package app.ui

/** The sort-preference key of a category list type (as AppUtils.getCategoryKind gives it). */
val String.playlistFileType: String get() = AppUtils.getCategoryKind(this)
