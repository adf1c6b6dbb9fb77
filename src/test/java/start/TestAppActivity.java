package start;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.velbevel.devplayer.activities.AppActivity;
import java.lang.reflect.Field;

/**
 * The app's own Application under Robolectric (robolectric.properties). On a device the manifest's providers
 * (androidx.startup's for WorkManager, Picasso's) run before Application.onCreate, and WorkManager runs its
 * work in the app's default process; Robolectric runs no content provider first, so this starts WorkManager
 * with the package's process as its default one and runs Picasso's provider (dropping the instances an earlier
 * test left in their statics), then runs the app's onCreate.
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
            Field picasso = Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManager.initialize(this, new Configuration.Builder().setDefaultProcessName(getPackageName()).build());
        new PicassoProvider().attachInfo(this, null);
        super.onCreate();
    }
}
