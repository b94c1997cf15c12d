/*
 * Declares the injection entry point that SingletonC implements for StartNowApplication.
 */
package com.zallalin.now.bean;

public interface StartNowApplication_GeneratedInjector {
  void injectStartNowApplication(StartNowApplication startNowApplication);
}
