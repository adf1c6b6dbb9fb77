package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

import kotlin.jvm.functions.Function1;

/**
 * Meant only for PlayerSelectionActivity: the constructor casts this to PlayerSelectionActivity,
 * so any other subclass fails when it is constructed.
 */
public abstract class PlayerSelectionBaseActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB> implements hc.b_2 {
   public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public PlayerSelectionBaseActivity(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> inflate) {
      super(inflate);
      e0(new PlayerSelectionInjectListener((PlayerSelectionActivity) this));
   }

   @Override
   public final Object g() {
      // Double-checked creation. The field is volatile, so other threads see a fully built
      // manager, and the lock lets only one be created.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new dagger.hilt.android.internal.managers.a_2(this);
            }
         }
      }
      return componentManager.g();
   }

   @Override
   public final androidx.lifecycle.l0_2.b_2 o() {
      return ec.a_2.a(this, super.o());
   }
}
