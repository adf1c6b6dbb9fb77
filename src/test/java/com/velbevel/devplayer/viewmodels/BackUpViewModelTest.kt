/*
 * Round trip of the backup feature on Robolectric: a profile goes into the multi-user database,
 * BackUpJob writes a backup file, ClearAppDataJob empties the stored data and RestoreBackupJob
 * reads the file back. The repository, the view model and the assertions share the same database
 * objects, so each check sees what the jobs wrote. The jobs are invoked directly inside
 * runBlocking, and the test depends on the order backup, clear, restore.
 */
package com.velbevel.devplayer.viewmodels

import android.os.Environment
import app.dialog.PlayerSettings
import app.dialog.ToastMaker
import app.repository.jobs.BackUpRepository
import app.repository.jobs.DispatcherProvider
import app.storage.AppDatabaseHelper
import app.storage.ExternalPlayerDatabase
import app.storage.MultiUserDatabase
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import app.ui.StorageUtils
import app.viewmodel.tasks.BackUpJob
import app.viewmodel.tasks.ClearAppDataJob
import app.viewmodel.tasks.RestoreBackupJob
import com.velbevel.devplayer.models.MultiUserDBModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackUpViewModelTest {

    /** Backup to the backup folder, clear the app's data, restore from the file: the profile is back. */
    @Test
    fun profilesSurviveBackupClearAndRestore() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Creates the public documents folder on the Robolectric storage before any job tries to
        // write a file.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs()
        val parental = ParentalControlDatabase(context)
        val users = MultiUserDatabase(context)
        val repository = BackUpRepository(
            AppDatabaseHelper(context, parental), RecentSeriesTable(context, parental), parental, users,
            ExternalPlayerDatabase(context), DispatcherProvider(), PlayerSettings()
        )
        val viewModel = BackUpViewModel(repository, ToastMaker(context), context.contentResolver)
        users.insertUser(MultiUserDBModel().apply {
            name = "Home"; p1 = "alice"; p2 = "secret"; p3 = "http://panel.local/"; type = "xtream code api"
        })

        // All six flags are passed as true, with null as the last argument; progressState true is
        // what the test takes as success.
        BackUpJob(viewModel, true, true, true, true, true, true, null)()
        assertEquals(true, viewModel.progressState.value)
        // single() also requires exactly one file in the backup folder, so a leftover file from
        // another run fails here.
        val backup = File(StorageUtils.getBackupDirectory()).listFiles()!!.single()

        ClearAppDataJob(viewModel)()
        // Confirms the clear really removed the profile; otherwise the restore check would prove
        // nothing.
        assertTrue(users.getAllUsers().isEmpty())

        // Restores from the path of the file found after the backup.
        RestoreBackupJob(null, viewModel, true, true, true, true, true, true, backup.path)()
        assertEquals(true, viewModel.progressState.value)
        assertEquals(listOf("Home"), users.getAllUsers().map { it.name })
    }
}
