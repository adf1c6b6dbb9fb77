/*
 * Runs DialogFactory's sleep timer and speed dialogs on a plain AppCompatActivity under
 * Robolectric. Each test finds the shown dialog with ShadowDialog.getLatestDialog, clicks its
 * minus, plus and positive buttons, and reads what the callback reported. The callback writes into
 * a one-element array, because an anonymous Java class can only capture effectively final locals.
 * Both tests also check that the positive button closes the dialog.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velbevel.zeustvmax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import callbacks.SleepTimeCallback;
import callbacks.SpeedDefaultsCallback;

/** The player's speed dialog and sleep timer dialog report what the user set. */
@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    @Test
    public void sleepTimerStepsByFifteenMinutesWithinLimits() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] chosen = {-1};
        // showSpeedDialog with a SleepTimeCallback opens the sleep timer, which starts at "15
        // Min".
        DialogFactory.showSpeedDialog(activity, new SleepTimeCallback() {
            @Override
            public void onSleepTimeSelected(int minutes) {
                chosen[0] = minutes;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.speedText);
        assertEquals("15 Min", text.getText().toString());
        // Minus at 15 leaves "15 Min", so 15 is the lower bound.
        dialog.findViewById(R.id.minusBtn).performClick();
        assertEquals("15 Min", text.getText().toString());
        // Ten plus clicks from 15 would give 165 at 15-minute steps, but the text shows "120 Min",
        // so 120 is the upper bound. One minus then gives the 105 reported on confirm.
        for (int i = 0; i < 10; i++) {
            dialog.findViewById(R.id.plusBtn).performClick();
        }
        assertEquals("120 Min", text.getText().toString());
        dialog.findViewById(R.id.minusBtn).performClick();
        dialog.findViewById(R.id.buttonPositive).performClick();
        assertEquals(105, chosen[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void speedDialogReportsSpeedAndSessionFlag() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] session = {false};
        float[] speed = {0f};
        DialogFactory.showSpeedDialogWithDefaults(activity, false, 1.0f, new SpeedDefaultsCallback() {
            @Override
            public void onSpeedSelected(boolean enabled, float value) {
                session[0] = enabled;
                speed[0] = value;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Starting from 1.0f, plus, plus, minus ends one step up at "1.1", so a step is 0.1.
        dialog.findViewById(R.id.plusBtn).performClick();
        dialog.findViewById(R.id.plusBtn).performClick();
        dialog.findViewById(R.id.minusBtn).performClick();
        assertTrue(((TextView) dialog.findViewById(R.id.speedText)).getText().toString().startsWith("1.1"));
        // The check box starts cleared, because false was passed in. One click makes the callback
        // report enabled as true together with the speed.
        dialog.findViewById(R.id.speedCheckBox).performClick();
        dialog.findViewById(R.id.buttonPositive).performClick();
        assertTrue(session[0]);
        assertEquals(1.1f, speed[0], 0.001f);
        assertFalse(dialog.isShowing());
    }
}
