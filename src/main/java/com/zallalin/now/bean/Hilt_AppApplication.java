/*
 * Base application class that builds the singleton component on demand and injects the application
 * with it. The component manager holds a supplier; generatedComponent delegates to the manager,
 * which calls the supplier to build the singleton with an application-context module.
 */
package com.zallalin.now.bean;

import ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.Iu4e28iL.IL1Iii;
import ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.iIu4e28LLL1.Iu4e28iL_2;
import ILu4e28u4e28l.IL1Iii.IL1Iii.iIu4e28LLL1.iIu4e28LLL1.iIu4e28LLL1;
import ILu4e28u4e28l.IL1Iii.lu4e28Li1LL.lu4e28Li1LL;

import android.app.Application;

public abstract class Hilt_AppApplication extends Application implements lu4e28Li1LL {
  private final iIu4e28LLL1 componentManager =
      new iIu4e28LLL1(new Iu4e28iL_2() {
        @Override
        public Object get() {
          return DaggerAppApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new IL1Iii(Hilt_AppApplication.this)).build();
        }
      });

  public final iIu4e28LLL1 componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Members are injected before the application's own onCreate logic runs.
    AppApplication_GeneratedInjector injector = 
        (AppApplication_GeneratedInjector) generatedComponent();
    // The cast to AppApplication assumes the concrete application subclasses this one.
    injector.injectAppApplication((AppApplication) this);
    super.onCreate();
  }
}
