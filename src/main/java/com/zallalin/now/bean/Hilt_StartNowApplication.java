/*
 * Base application whose component holder builds the Dagger singleton component through get(),
 * with this application passed as its context module. onCreate injects the StartNowApplication
 * subclass through that component before running the platform onCreate.
 */
package com.zallalin.now.bean;

import android.app.Application;

import g.a.a.c.c.c;
import g.a.a.c.c.d_2;
import g.a.a.c.d.a;
import g.a.b.b;

public abstract class Hilt_StartNowApplication extends Application
    implements b {
  private final c componentManager =
      new c(new d_2() {
        @Override
        public Object get() {
          return DaggerStartNowApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new a(Hilt_StartNowApplication.this)).build();
        }
      });

  public final c componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The cast to StartNowApplication means any other subclass fails with ClassCastException before
   * super.onCreate runs. Injection finishes before the subclass's own onCreate body continues.
   */
  @Override
  public void onCreate() {
    ((StartNowApplication_GeneratedInjector) generatedComponent()).injectStartNowApplication((StartNowApplication) this);
    super.onCreate();
  }
}
