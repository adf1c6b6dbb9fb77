/*
 * Handles clicks for several unrelated views with one listener class. The constructor stores a
 * kind code and two untyped objects, and onClick casts them to whatever that kind expects before
 * acting. Kinds 0 to 5 have their own branches and any other value takes the default branch. A
 * caller must pair each kind with matching target and extra types, or the cast throws
 * ClassCastException on the first click. The dialog kinds run their callback before dismissing,
 * except kind 3, which dismisses and then ends the whole process.
 */
package app.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Process;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.zeustvmax.R;

import java.text.DecimalFormat;

import app.binding.LogBinding;
import app.binding.PlayerControlsBinding;
import app.callback.ActionCallback;
import app.action.ConfirmAction;
import alerts.SelectionCallback;

public final class DialogClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Its meaning depends on kind: a callback, a dialog, a speed holder, a player helper or a
    * fragment.
    */
   public final Object target;
   public final Object extra;

    public DialogClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch(this.kind) {
        case 5: {
            // Unlike kind 4 and the default branch, this branch requires a non-null callback, and
            // it runs the callback before the dialog is dismissed.
            ConfirmAction alertBoxCallBack = (ConfirmAction)this.target;
            Dialog dialog = (Dialog)this.extra;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertBoxCallBack, "$alertBoxCallBack");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
            alertBoxCallBack.onConfirm();
            dialog.dismiss();
            break;
        }
        default: {
            SelectionCallback selectionCallback = (SelectionCallback)this.target;
            Dialog dialog = (Dialog)this.extra;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
            // A null callback is allowed here; the dialog is still dismissed, and a non-null
            // callback always receives choice 1.
            if (selectionCallback != null) {
               selectionCallback.onSelected(1);
            }

            dialog.dismiss();
            break;
        }
        case 3: {
            Dialog dialog = (Dialog)this.target;
            Activity context = (Activity)this.extra;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
            dialog.dismiss();
            // Finishes every activity sharing this task's affinity and removes the task from
            // recents before killing the process; System.exit is not expected to return, which is
            // why the throw follows it.
            context.finishAffinity();
            context.finishAndRemoveTask();
            Process.killProcess(Process.myPid());
            System.exit(1);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        case 1: {
            kotlin.jvm.internal.Ref.FloatRef speed = (kotlin.jvm.internal.Ref.FloatRef)this.target;
            TextView speedView = (TextView)this.extra;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speed, "$speed");
            float f = speed.element;
            // Adds 0.1 only while the value is at most 2.9, so the speed tops out near 3.0. For
            // example, 1.0 becomes 1.1 and shows "1.1 X", and 2.9 becomes about 3.0 and shows "3
            // X", because the "#.##" pattern drops trailing zeros.
            if (f <= 2.9f) {
               speed.element = f + 0.1f;
            }

            String speedString = new DecimalFormat("#.##").format(Float.valueOf(speed.element)) + " X";
            if (speedView != null) {
               speedView.setText(speedString);
            }
            break;
        }
        case 4: {
            ActionCallback actionCallback = (ActionCallback)this.target;
            Dialog dialog = (Dialog)this.extra;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
            if (actionCallback != null) {
               actionCallback.onConfirm();
            }

            dialog.dismiss();
            break;
        }
        case 2: {
            IJKPlayerHelper helper = (IJKPlayerHelper)this.target;
            PlayerControlsBinding binding = (PlayerControlsBinding)this.extra;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
            // The next item is prepared before it is played, and focus then returns to the next
            // button.
            helper.prepareNext();
            helper.playNext();
            binding.nextButton.requestFocus();
            break;
        }
        case 0: {
            LoginFragment fragment = (LoginFragment)this.target;
            LogBinding binding = (LogBinding)this.extra;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
            // The loading flag acts as the password-visibility state. When true, etP2 shows plain
            // text with the ic_eye icon; when false, it is masked with ic_eye_hide. With no
            // context, the icon is left unchanged but the masking still switches.
            fragment.loading = !fragment.loading;
            if (fragment.loading) {
               binding.etP2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
               Context context = fragment.getContext();
               if (context != null) {
                  binding.ivEyes.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_eye));
               }
            } else {
               Context context = fragment.getContext();
               if (context != null) {
                  binding.ivEyes.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_eye_hide));
               }

               binding.etP2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
         }

      }

}
