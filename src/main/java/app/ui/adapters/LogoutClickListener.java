package app.ui.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velbevel.devplayer.activities.MultiUserActivity;

import app.storage.AppPrefs;

/**
 * Yes button of the logout dialog (kind 5): clears the login flag SplashActivity reads, closes the
 * dialog and returns to the profile list with the back stack cleared.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentActivity activity;
    public final Dialog dialog;

    public LogoutClickListener(int kind, FragmentActivity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AppPrefs.INSTANCE.putBoolean("userLogin", false);
        dialog.dismiss();
        Intent intent = new Intent(activity, MultiUserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
