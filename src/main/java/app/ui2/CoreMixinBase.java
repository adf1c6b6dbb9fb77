/*
 * Abstract type that merges injector and callback interfaces from several app packages with Hilt's
 * fragment component and fragment ViewModel entry point. It declares nothing itself, so one
 * implementing component must satisfy every listed contract.
 */
package app.ui2;

import app.category.ActivityInjector;
import app.category.BaseFragmentInjector;
import app.category.FragmentCallbackF;
import app.category.FragmentCallbackG;
import app.category.FragmentCallbackI;
import app.category.FragmentInjector;
import app.category.FragmentInjectorL;
import app.category.ListFragmentInjector;
import app.category.PanelListener;
import app.folders.FolderInjector;
import app.jalmebex.LiveCategoryInjector;
import app.jalmebex.LiveChannelInjector;
import vpn.ui.VpnInjector;

public abstract class CoreMixinBase implements ActivityInjector, PanelListener, FragmentCallbackF, BaseFragmentInjector, FragmentCallbackG, FragmentCallbackI, FragmentInjectorL, FragmentInjector, ListFragmentInjector, LiveCategoryInjector, LiveChannelInjector, VpnInjector, FolderInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {}
