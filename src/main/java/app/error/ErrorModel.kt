package app.error

/** An error a repository call ends with; [ErrorType] holds the kinds the network layer maps. */
interface ErrorModel
