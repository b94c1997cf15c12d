/*
 * Stateless no-argument function that always returns null. Its one shared INSTANCE is created when
 * the class is first loaded.
 */
package com.zallalin.now.modules.trash;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TrashActivity$NullProvider2 extends Lambda implements Function0 {
   public static final TrashActivity$NullProvider2 INSTANCE = new TrashActivity$NullProvider2();

   public TrashActivity$NullProvider2() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return null;
   }
}
