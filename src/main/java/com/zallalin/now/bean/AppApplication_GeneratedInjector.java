/*
 * Declares a single hook that injects into the application object.
 */
package com.zallalin.now.bean;

public interface AppApplication_GeneratedInjector {
    void injectAppApplication(AppApplication appApplication);
}
