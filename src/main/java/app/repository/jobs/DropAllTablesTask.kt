/*
 * Each run call forwards once to the repository database's dropAllTables.
 */
package app.repository.jobs

class DropAllTablesTask(private val repository: AppRepositoryImp) {
    fun run() {
        repository.database.dropAllTables()
    }
}
