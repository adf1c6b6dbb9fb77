/*
 * Hilt base for the player selection activity. Its constructor registers
 * PlayerSelectionInjectListener to inject once a context is available. generatedComponent creates
 * the ActivityComponentManager on first use and returns that manager's component.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

public abstract class PlayerSelectionBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public PlayerSelectionBaseActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
      super(inflate);
      addOnContextAvailableListener(new PlayerSelectionInjectListener((PlayerSelectionActivity) this));
   }

   @Override
   public final Object generatedComponent() {
      // The outer check avoids taking the lock once the manager exists. The inner check under
      // componentLock keeps concurrent first callers from building two managers.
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
      // Hilt's activity factory wraps the default one, so view models registered with Hilt are
      // built through it.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
