package start;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import com.velbevel.devplayer.activities.AppActivity;
import java.lang.reflect.Field;

/**
 * The app's own Application under Robolectric (robolectric.properties). On a device the androidx.startup
 * provider of the manifest starts WorkManager before Application.onCreate; Robolectric runs no content
 * provider first, so this does that step (dropping the instance an earlier test left in WorkManager's
 * statics), then runs the app's onCreate.
 */
public class TestAppActivity extends AppActivity {
    @Override
    public void onCreate() {
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManager.initialize(this, new Configuration.Builder().build());
        super.onCreate();
    }
}
