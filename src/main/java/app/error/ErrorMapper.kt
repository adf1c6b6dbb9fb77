/*
 * Turns any throwable from a call into one of the ErrorType kinds.
 */
package app.error

interface ErrorMapper {
    fun mapError(throwable: Throwable): ErrorType
}
