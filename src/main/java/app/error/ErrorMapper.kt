package app.error

/** Turns an exception of a call into the ErrorType shown to the user. */
interface ErrorMapper {
    fun mapError(throwable: Throwable): ErrorType
}
