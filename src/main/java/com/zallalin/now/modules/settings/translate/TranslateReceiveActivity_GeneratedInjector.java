/*
 * Declares the component method that injects a TranslateReceiveActivity's fields.
 */
package com.zallalin.now.modules.settings.translate;

public interface TranslateReceiveActivity_GeneratedInjector {
  void injectTranslateReceiveActivity(TranslateReceiveActivity activity);
}
