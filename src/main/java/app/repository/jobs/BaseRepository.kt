package app.repository.jobs

import app.error.NetworkErrorMapper
import app.network.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs panel calls on the IO dispatcher and turns their outcome into an [ApiResult]: a body is a Success, a
 * 301/302 is an Error carrying the base URL of the Location (the text before "/player_api.php"), which the
 * callers call again, and anything else is a Failure with the mapped error.
 */
open class BaseRepository(
    private val errorMapper: NetworkErrorMapper,
    val dispatchers: DispatcherProvider
) {
    suspend fun <T : Any> safeApiCall(block: suspend () -> Response<T>): ApiResult<T> =
        withContext(dispatchers.io) {
            try {
                val response = block()
                val body = response.body()
                val location = response.headers()["Location"]
                when {
                    response.isSuccessful && body != null -> ApiResult.Success(body)
                    (response.code() == 301 || response.code() == 302) && location != null ->
                        ApiResult.Error(location.split("/player_api.php")[0] + "/")
                    else -> ApiResult.Failure(errorMapper.mapError(HttpException(response)))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                ApiResult.Failure(errorMapper.mapError(t))
            }
        }

    suspend fun <T : Any> safeCall(block: suspend () -> Response<T>): ApiResult<T> = safeApiCall(block)
}
