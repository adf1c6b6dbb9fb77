/*
 * The closed set of failure kinds a call can end with, one singleton each except Unknown.
 */
package app.error

sealed class ErrorType : ErrorModel {
    object Unauthorized : ErrorType()
    object Forbidden : ErrorType()
    object NotFound : ErrorType()
    object UnprocessableEntity : ErrorType()
    object Timeout : ErrorType()
    object ServiceUnavailable : ErrorType()
    object InternalServerError : ErrorType()
    object NoInternet : ErrorType()
    object OutOfMemory : ErrorType()
    object AccessDenied : ErrorType()
    /**
     * A class rather than an object, so every Unknown is a new instance and two of them are not
     * equal.
     */
    class Unknown : ErrorType()
}
