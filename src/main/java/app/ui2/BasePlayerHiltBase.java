package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.players.exo.BasePlayerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the player activities (BasePlayerActivity and its subclasses): holds the activity
 * component manager, injects once when a context becomes available and hands view models the
 * graph's factory. The constructor's listener casts this to BasePlayerActivity.
 */
public abstract class BasePlayerHiltBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BasePlayerHiltBase() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag is set before injecting, so injection runs at most once per instance.
                if (!injected) {
                    injected = true;
                    ((BasePlayerInjector) generatedComponent()).injectBasePlayer((BasePlayerActivity) BasePlayerHiltBase.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates exactly one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
