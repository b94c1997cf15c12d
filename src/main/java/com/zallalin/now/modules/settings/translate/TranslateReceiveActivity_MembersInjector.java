package com.zallalin.now.modules.settings.translate;

import hashing.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the utils field of TranslateReceiveActivity directly, so that field cannot be private.
 */
public final class TranslateReceiveActivity_MembersInjector implements MembersInjector<TranslateReceiveActivity> {
  private final Provider<AppSettings> utilsProvider;

  public TranslateReceiveActivity_MembersInjector(Provider<AppSettings> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<TranslateReceiveActivity> create(Provider<AppSettings> utilsProvider
      ) {
    return new TranslateReceiveActivity_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(TranslateReceiveActivity instance) {
    // The provider is asked again on every injection. Whether the AppSettings is new or shared
    // depends on its binding.
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(TranslateReceiveActivity instance, AppSettings utils) {
    instance.utils = utils;
  }
}
