/*
 * Hilt base class for TranslateReceiveActivity. It lazily creates one ActivityComponentManager,
 * exposes that manager's component, and injects the activity's fields in onCreate before the base
 * class runs. The ViewModel factory comes from ToastUtils when that returns one, otherwise from
 * the superclass.
 */
package com.zallalin.now.modules.settings.translate;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.common.core.base.BaseActivity;
import app.helper.util.ToastUtils;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TranslateReceiveActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Double-checked locking on the volatile field means concurrent first callers still create only
   * one manager.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = ToastUtils.getActivityViewModelFactory(this);
    // A null from the helper falls back to the factory BaseActivity would normally give.
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  public void inject() {
    ((TranslateReceiveActivity_GeneratedInjector) this.generatedComponent()).injectTranslateReceiveActivity((TranslateReceiveActivity) this);
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Injection happens before super.onCreate, so injected fields are already set when
    // BaseActivity.onCreate runs.
    inject();
    super.onCreate(bundle);
  }
}
