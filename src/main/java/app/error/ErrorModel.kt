package app.error

/** A failure the repositories report to the screens. */
interface ErrorModel
