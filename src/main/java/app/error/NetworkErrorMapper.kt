/*
 * Translates a throwable from a network call into an ErrorType. HTTP failures map by status code,
 * an unresolvable host maps to NoInternet, memory exhaustion maps to OutOfMemory, and anything
 * else maps to Unknown.
 */
package app.error

import java.net.UnknownHostException
import retrofit2.HttpException

class NetworkErrorMapper : ErrorMapper {
    override fun mapError(throwable: Throwable): ErrorType {
        return when (throwable) {
            is HttpException -> when (throwable.code()) {
                // Status codes not listed here, such as 400 or 502, fall through to Unknown.
                401 -> ErrorType.Unauthorized
                403 -> ErrorType.Forbidden
                404 -> ErrorType.NotFound
                422 -> ErrorType.UnprocessableEntity
                408 -> ErrorType.Timeout
                503 -> ErrorType.ServiceUnavailable
                500 -> ErrorType.InternalServerError
                501 -> ErrorType.Unknown()
                else -> ErrorType.Unknown()
            }

            is UnknownHostException -> ErrorType.NoInternet
            is OutOfMemoryError -> ErrorType.OutOfMemory
            else -> ErrorType.Unknown()
        }

    }
}
