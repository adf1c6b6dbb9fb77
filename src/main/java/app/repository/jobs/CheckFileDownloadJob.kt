/*
 * Returns the download store's checkFile result for the given path.
 */
package app.repository.jobs

class CheckFileDownloadJob(
    private val repository: AppRepositoryImp,
    private val filePath: String
) {
    suspend fun execute(): Boolean {
        return repository.fileDownloads.checkFile(filePath)
    }
}
