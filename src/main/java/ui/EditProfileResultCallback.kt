package ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velbevel.devplayer.activities.MultiUserActivity

/** Result of the edit-profile screen: a successful edit reloads the profile list. */
class EditProfileResultCallback(val activity: MultiUserActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == -1) {
            activity.loadProfiles()
        }
    }
}
