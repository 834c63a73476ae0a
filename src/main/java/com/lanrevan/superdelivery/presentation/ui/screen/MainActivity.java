/*
 * Hosts the main screen, wiring up crash reporting, library configuration and navigation. onCreate
 * sets up Sentry with the rider's stored profile, configures the shared utilities config once,
 * runs the superclass and sets the logo in its overlay. The resume hook, an override, builds the
 * root container, installs a NavHostFragment on it and routes meta events to toasts. The view
 * model, settings and environment come lazily from Koin. A restart signal from the view model
 * recreates the activity, and onDestroy stops the location service unless the view model is in
 * active mode and a token is stored.
 */
package com.lanrevan.superdelivery.presentation.ui.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanrevan.LanrevanUtils.AppConfig2;
import com.lanrevan.LanrevanUtils.LoadingActivity;
import com.lanrevan.LanrevanUtils.LanrevanUtilsConfig;
import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.core.meta.MetaCenter;
import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager;
import com.lanrevan.superdelivery.data.network.model.dao.User;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.LocationService;
import com.lanrevan.superdelivery.presentation.meta.MetaToaster;
import com.lanrevan.superdelivery.presentation.ui.architecture.AutoDisposable;
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils;
import com.lanrevan.superdelivery.presentation.util.LocalizationUtils;
import com.lanrevan.superdelivery.presentation.util.ToastManagerUtils;

import io.sentry.Scope;
import io.sentry.Sentry;
import io.sentry.android.core.AndroidLogger;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import logging.TagUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class MainActivity extends LoadingActivity {
   private final Lazy settingRepository$delegate;
   private final Lazy environmentManagerImpl$delegate;
   /**
    * Set only by the resume hook; getRootViewId throws until then.
    */
   private FrameLayout rootView;
   private NavHostFragment navHostFragment;
   private AutoDisposable autoDisposable;
   private final Lazy viewModel$delegate;

   /**
    * The Koin scope is fetched here, but the view model and both injected objects are created only
    * on first access through their delegates.
    */
   public MainActivity() {
      org.koin.core.scope.Scope koinScope = AndroidKoinScopeExtKt.getKoinScope(this);
      MainActivity$special$$inlined$viewModel$default$1 factoryProducer = new MainActivity$special$$inlined$viewModel$default$1(this, null, null, koinScope);
      this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class), new MainActivity$special$$inlined$viewModel$default$2(this), factoryProducer);
      this.settingRepository$delegate = LazyKt.lazy(new MainActivity$special$$inlined$inject$default$1(this, null, null));
      this.environmentManagerImpl$delegate = LazyKt.lazy(new MainActivity$special$$inlined$inject$default$2(this, null, null));
   }

   private final EnvironmentManager getEnvironmentManagerImpl() {
      return (EnvironmentManager) this.environmentManagerImpl$delegate.getValue();
   }

   /**
    * Throws IllegalStateException if called before the resume hook has assigned rootView.
    */
   private final int getRootViewId() {
      View rootView = this.rootView;
      if (rootView == null) {
         throw new IllegalStateException("RootView in MainActivity is null");
      } else {
         return rootView.getId();
      }
   }

   private final SettingRepository getSettingRepository() {
      return (SettingRepository) this.settingRepository$delegate.getValue();
   }

   private final MainViewModel getViewModel() {
      return (MainViewModel) this.viewModel$delegate.getValue();
   }

   // Entry point for ObserverDispatcher: forwards a LiveData value to its callback.
   public static void invokeCallback(Function1 callback, Object value) {
      callback.invoke(value);
   }

   /**
    * Walks the children in order, returning an ImageView child or descending into a child group;
    * returns null when none is found. Used to locate the logo inside the overlay.
    */
   private final ImageView findImageView(ViewGroup group) {
      Iterator<View> children = ViewGroupKt.iterator(group);

      while (children.hasNext()) {
         View view = children.next();
         if (view instanceof ImageView) {
            return (ImageView) view;
         }

         if (view instanceof ViewGroup) {
            return this.findImageView((ViewGroup) view);
         }
      }

      return null;
   }

   /**
    * A null language means none is chosen, and the locale is left as it is.
    */
   private final void setLocalization() {
      LocalizationManager.Language currentLanguage = this.getViewModel().getCurrentLanguage();
      if (currentLanguage != null) {
         LocalizationUtils.INSTANCE.setAppLocale(this, currentLanguage.getIdentifier());
      }

   }

   /**
    * Sentry options callback that tags events with the environment name; it is the first access of
    * the EnvironmentManager lazy.
    */
   public static final void setSentryEnvironment(MainActivity activity, SentryAndroidOptions options) {
      options.setEnvironment(activity.getEnvironmentManagerImpl().getEnvironmentName());
   }

   @Override
   @SuppressLint("CommitTransaction")
   public void lanrevanResumeActivity(boolean lanrevanViewShown) {
      Log.d(TagUtils.tagOf(this), "lanrevanResumeActivity(): lanrevanViewShown=" + lanrevanViewShown);
      // Makes sure a language exists before setLocalization reads it below.
      this.getViewModel().setFirstLanguageAsDefaultIfNoLanguageSelected();
      FrameLayout layout = new FrameLayout(this);
      // A fixed id lets the fragment transaction target this container; rootView must be assigned
      // before getRootViewId is called.
      layout.setId(com.lanrevan.superdelivery.R.id.container);
      this.rootView = layout;
      this.setContentView(layout);
      this.setLocalization();
      Bundle arguments = new Bundle();
      // NavHostFragment reads its navigation graph from this argument key.
      arguments.putInt("android-support-nav:fragment:graphId", com.lanrevan.superdelivery.R.navigation.navigation_main);
      NavHostFragment hostFragment = new NavHostFragment();
      hostFragment.setArguments(arguments);
      this.navHostFragment = hostFragment;
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = supportFragmentManager.beginTransaction();
      int rootViewId = this.getRootViewId();
      transaction.add(rootViewId, this.navHostFragment);
      // As primary navigation fragment, the host gets back presses before the activity does.
      transaction.setPrimaryNavigationFragment(this.navHostFragment);
      // commit is asynchronous, so the host attaches on a later main-thread pass.
      transaction.commit();
      AutoDisposable disposable = new AutoDisposable();
      // Routes MetaCenter events to toasts, tied to a fresh AutoDisposable that the activity keeps
      // in autoDisposable.
      MetaCenter center = (MetaCenter) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(MetaCenter.class), null, null);
      new MetaToaster(center, disposable, new ToastManagerUtils(this));
      this.autoDisposable = disposable;
   }

   @Override
   @SuppressLint("MissingPermission")
   public void onCreate(Bundle savedInstanceState) {
      Context applicationContext = this.getApplicationContext();
      // Sentry is initialized first, so the rider context below and any later report go to a
      // set-up hub.
      SentryAndroid.init(applicationContext, new AndroidLogger(), options -> setSentryEnvironment(this, options));
      // First access of the settings lazy; with no stored profile, no rider context is added.
      User currentUser = getSettingRepository().getProfile();
      if (currentUser != null) {
         HashMap<String, String> map = new HashMap<>();
         // String.valueOf turns a null name into "null" instead of failing.
         map.put("Rider Id", String.valueOf(currentUser.getId()));
         map.put("Rider Name", String.valueOf(currentUser.getFirstName()));
         map.put("Rider LastName", String.valueOf(currentUser.getLastName()));
         Sentry.getCurrentHub().configureScope(scope -> putRiderScope(map, scope));
      }

      FirebaseAnalytics.getInstance(this);
      AndroidParameterUtils utils = (AndroidParameterUtils) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(AndroidParameterUtils.class), null, null);
      LanrevanUtilsConfig config = LanrevanUtilsConfig.getInstance();
      // Locking on the singleton and checking isConfigured inside the lock lets only the first
      // caller run configure when several instances start at once.
      synchronized (config) {
         if (!LanrevanUtilsConfig.getInstance().isConfigured()) {
            // Production mode is the inverse of debug mode.
            boolean productionMode = !utils.isAppInDebugMode();
            String appId = utils.appId();
            String appVersionName = utils.appVersionName();
            int appVersionCode = utils.appVersionCode();
            LanrevanUtilsConfig.getInstance().configure(new AppConfig2(appVersionCode, appId, appVersionName, productionMode));
         }
      }

      super.onCreate(savedInstanceState);
      // overlayView is an inherited field read after super.onCreate; if it is null or holds no
      // ImageView, the logo stays unchanged.
      RelativeLayout overlayView = this.overlayView;
      if (overlayView != null) {
         ImageView logoView = this.findImageView(overlayView);
         if (logoView != null) {
            logoView.setImageResource(com.lanrevan.superdelivery.R.drawable.lanrevan_logo);
         }
      }

      // Finishing before starting a new MainActivity clears this instance's ViewModelStore, so the
      // new activity gets a fresh MainViewModel.
      Function1<Unit, Unit> restartActivity = unit -> {
         this.finish();
         this.startActivity(new Intent(this, MainActivity.class));
         return Unit.INSTANCE;
      };
      // Id 0 makes ObserverDispatcher forward through invokeCallback; with this activity as
      // lifecycle owner, the observer is removed once it is destroyed.
      this.getViewModel().getActivityRestartRequiredLiveData().observe(this, new ObserverDispatcher(0, restartActivity));
   }

   @Override
   public void onDestroy() {
      // The service stops when the view model is not in active mode, or when it is but no token is
      // stored; only active mode with a token keeps it running.
      if (this.getViewModel().isNotActiveMode()) {
         this.stopLocationService();
      } else if (!this.getSettingRepository().hasToken()) {
         this.stopLocationService();
      }

      super.onDestroy();
   }

   private static final void putRiderScope(HashMap map, Scope scope) {
      // Stores the rider map as the "Rider" context on the scope, so later Sentry events carry it.
      scope.getContexts().put("Rider", map);
   }

   private final void stopLocationService() {
      this.stopService(new Intent(this, LocationService.class));
   }
}
