package app.network

import app.error.ErrorModel

sealed class ApiResult<out T> {
    data class Success<out T : Any>(val data: T) : ApiResult<T>() {
        val value: T get() = data
    }
    data class Failure(val error: ErrorModel) : ApiResult<Nothing>()

    /** A panel redirect: [baseUrl] is the base URL to call again. */
    data class Error(val baseUrl: String) : ApiResult<Nothing>() {
        val message: String get() = baseUrl
    }
}
