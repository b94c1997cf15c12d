/*
 * Base activity for the theme picker. It supplies a lazily created Hilt activity component and
 * injects SelectThemeActivity from it in onCreate. For default view models it prefers a factory
 * from a helper, falling back to the superclass factory when that returns null.
 */
package app.settings.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.modules.settings.SelectThemeActivity;

import app.core.base.BaseBindingActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SelectThemeBase<T extends ViewBinding> extends BaseBindingActivity<T> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile field lets the unlocked read see a fully
        // built manager, and the second check under the lock stops two threads from each creating
        // one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = lIiu4e28I.lIu4e28lii.lu4e28Li1LL.IL1Iii.lu4e28Li1LL.ili丨11(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SelectThemeActivityInjector) generatedComponent()).injectSelectThemeActivity((SelectThemeActivity) this);
        super.onCreate(savedInstanceState);
    }
}
