package callbacks

import com.velbevel.devplayer.models.MultiUserDBModel

/** The actions of a profile row on the profiles screen. */
interface ProfileActionListener {
    fun openEditProfile(model: MultiUserDBModel)
    fun confirmDelete(userId: String?)
    fun openPasswordDialog(model: MultiUserDBModel)
    fun deleteLockPassword(model: MultiUserDBModel, password: String?)
    fun onProfileSelected(model: MultiUserDBModel)
}
