package app.network

import app.model.ErrorModel

sealed class ApiResult<out T> {
    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    data class Redirection(val url: String) : ApiResult<Nothing>()
    data class Error(val error: ErrorModel) : ApiResult<Nothing>()
}
