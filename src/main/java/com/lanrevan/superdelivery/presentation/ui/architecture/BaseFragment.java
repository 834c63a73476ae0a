/*
 * Base fragment that builds or reuses a root view, paints the status bar, navigation bar and view
 * background with the default app color, and gives subclasses navigation and restart helpers.
 * onCreateView creates a fresh AutoDisposable and a root view unless one is already held.
 * onDestroyView runs the subclass hook, drops the view unless shouldCacheView() is true, and
 * clears the AutoDisposable. Settings and localization services are resolved lazily through Koin.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;

import androidx.core.view.WindowInsetsControllerCompat;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.koin.core.qualifier.Qualifier;

public abstract class BaseFragment<V extends View> extends Fragment implements BaseBottomSheetDialogFragment.OnDismissListener {

    private AutoDisposable autoDisposable;

    private V rootView;

    /**
     * Both lazies resolve from Koin on first access and then keep the instance.
     */
    private final Lazy settingRepositoryLazy$delegate = LazyKt.lazy(new
    SettingRepositoryProvider(this,(Qualifier)null,(Function0)null));

    private final Lazy localizationManagerLazy$delegate = LazyKt
            .lazy(new FragmentLocalizationManagerProvider
                    (this, (Qualifier)null, (Function0) null));

    private boolean isRootViewCreated;

    public abstract V onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called from onDestroyView while rootView is still set, so subclasses can still reach
     * getRootView() here.
     */
    public void onDestroyRootView() {
		}

	/**
	 * Returning true keeps the root view through onDestroyView, so the next onCreateView returns
	 * the same instance without calling onCreateRootView; onDestroy drops it either way.
	 */
	public boolean shouldCacheView() {
      return false;
   }

	private final SettingRepository getSettingRepository() {
      return (SettingRepository)this.settingRepositoryLazy$delegate.getValue();
   }

   public final LocalizationManager getLocalizationManager() {
      return (LocalizationManager)this.localizationManagerLazy$delegate.getValue();
   }

   /**
    * Any Throwable from finding the controller or navigating is swallowed, so a call with no
    * NavController, or with an action the current destination lacks, leaves the screen unchanged.
    */
   public final void navigate(NavDirections direction) {
      try {
      	NavHostFragment.findNavController(this).navigate(direction);
      } catch (Throwable e) {
      }
   }

	public final void navigate(NavDirections direction, Navigator.Extras extras) {
      try {
         // Same swallowing; the directions are split into id and arguments because this overload
         // takes the extras separately, with no NavOptions.
         NavHostFragment.findNavController(this).navigate(direction.getActionId(), direction.getArguments(), null, extras);
      } catch (Throwable e) {
      }
   }

	public final void navigateUpTo(int actionId) {
      NavController navController = NavHostFragment.findNavController(this);
      // Pops the back stack down to the destination with the given id, keeping it and not saving
      // popped state; if none is on the stack nothing changes, and unlike navigate, exceptions are
      // not caught.
      navController.popBackStack(actionId, false, false);

   }

	public final void navigateUp() {
      NavHostFragment.findNavController(this).navigateUp();
   }

	@Override
	public void onDialogFragmentDismissed() {
   }

	@Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	      this.logLifeCycle("onCreateView()");
	      // A new AutoDisposable per view, so subscriptions added during this view's life are
	      // cleared in onDestroyView even when the root view is cached.
	      this.autoDisposable = new AutoDisposable();
	      Window window = this.requireActivity().getWindow();
	      ColorProvider colorProvider = ColorProvider.INSTANCE;
	      app.theme.ThemeColor background = colorProvider.getDefaultBackground();
		Context statusBarContext = this.requireContext();
	      window.setStatusBarColor(background.value(statusBarContext));
	      window = this.requireActivity().getWindow();
	      background = colorProvider.getDefaultBackground();
	      Context context = this.requireContext();
	      window.setNavigationBarColor(background.value(context));
	      // A held root view, kept by shouldCacheView or set through setRootView, is returned
	      // as-is, skipping onCreateRootView.
	      View view = this.rootView != null ? this.rootView : this.onCreateRootView(inflater, container, savedInstanceState);
	      this.rootView = (V) view;
	      Window insetsWindow = this.requireActivity().getWindow();
	      int sdkInt = Build.VERSION.SDK_INT;
	      // WindowInsetsControllerCompat picks the implementation for the running API level itself
	      WindowInsetsControllerCompat insetsController;
	      if (sdkInt >= 30) {
	          insetsController = new WindowInsetsControllerCompat(insetsWindow, view);
	      } else if (sdkInt >= 26) {
	          insetsController = new WindowInsetsControllerCompat(insetsWindow, view);
	      } else if (sdkInt >= 23) {
	          insetsController = new WindowInsetsControllerCompat(insetsWindow, view);
	      } else {
	          insetsController = new WindowInsetsControllerCompat(insetsWindow, view);
	      }
	      // Light bar appearance asks the system for dark status and navigation bar icons.
	      insetsController.setAppearanceLightStatusBars(true);
	      insetsController.setAppearanceLightNavigationBars(true);
	      return view;
   }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.logLifeCycle("onViewCreated()");
      Activity activity = this.requireActivity();
      Window window = activity.getWindow();
      window.clearFlags(512);
      background.ViewBackground.setColor(view, ColorProvider.INSTANCE.getDefaultBackground());
      this.isRootViewCreated = true;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Dropped even when shouldCacheView() kept it through onDestroyView, so a cached view never
      // outlives the fragment.
      this.rootView = null;
      this.logLifeCycle("onDestroy");
   }

   @Override
   public final void onDestroyView() {
      this.logLifeCycle("onDestroyView()");
      this.onDestroyRootView();
      if (!this.shouldCacheView()) {
         this.rootView = null;
      }

      // Cleared after the subclass hook; getAutoDisposable() then returns null until the next
      // onCreateView.
      AutoDisposable autoDisposable = this.autoDisposable;
      if (autoDisposable != null) {
         autoDisposable.clear();
      }

      this.autoDisposable = null;
      super.onDestroyView();
   }

   @Override
   public void onPause() {
      super.onPause();
      this.logLifeCycle("onPause()");
   }

   @Override
   public void onResume() {
      super.onResume();
      this.logLifeCycle("onResume()");
   }

   @Override
   public void onDetach() {
      super.onDetach();
      this.logLifeCycle("onDetach");
   }

   private final void logLifeCycle(String message) {
      Log.d(logging.TagUtils.tagOf(this), "lifeCycle: " + message);
   }

	public final void restartActivity() {
      Intent intent = this.requireActivity().getIntent();
      ComponentName component;
      if (intent != null) {
         component = intent.getComponent();
      } else {
         component = null;
      }

      // Builds an intent that relaunches the activity's component as the root of a new task,
      // clearing the current one; the extra bit is OR-ed in so the flags makeRestartActivityTask
      // set are kept.
      Intent restartIntent = Intent.makeRestartActivityTask(component);
      restartIntent.setFlags(restartIntent.getFlags() | 65536);
      this.startActivity(restartIntent);
   }

	public final V getRootView() {
      return this.rootView;
   }

	public final void setRootView(V rootView) {
      this.rootView = rootView;
   }

	public final AutoDisposable getAutoDisposable() {
      return this.autoDisposable;
   }

	public final void setAutoDisposable(AutoDisposable autoDisposable) {
      this.autoDisposable = autoDisposable;
   }

}
