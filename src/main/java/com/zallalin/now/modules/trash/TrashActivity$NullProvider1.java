/*
 * Stateless no-argument function that always returns null. Its single shared INSTANCE is created
 * once when the class loads.
 */
package com.zallalin.now.modules.trash;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TrashActivity$NullProvider1 extends Lambda implements Function0 {
   public static final TrashActivity$NullProvider1 INSTANCE = new TrashActivity$NullProvider1();

   public TrashActivity$NullProvider1() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return null;
   }
}
