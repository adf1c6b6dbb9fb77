/*
 * Fetches one page of stored streams of a type. It forwards the credentials, page size and offset
 * unchanged to the database helper. The offset arrives as a String, not a number.
 */
package app.repository.jobs

import com.velbevel.devplayer.models.StreamDataModel

internal class GetStreamDataWithLimitJob(
    private val repository: AppRepositoryImp,
    private val username: String,
    private val password: String,
    private val streamType: String,
    private val numberPerPage: Int,
    private val offset: String,
) {
    suspend operator fun invoke(): ArrayList<StreamDataModel>? {
        return repository.databaseHelper.getStreamDataWithLimit(
            username,
            password,
            streamType,
            numberPerPage,
            offset
        )
    }
}
