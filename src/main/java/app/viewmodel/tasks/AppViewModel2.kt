/*
 * An open ViewModel with no members of its own, meant to be extended.
 */
package app.viewmodel.tasks

import androidx.lifecycle.ViewModel

open class AppViewModel2 : ViewModel()
