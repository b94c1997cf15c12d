package com.zallalin.now.modules.trash;

import functions.FunctionZero;

import internal.BaseCallable;

/**
 * Returns null every time it is invoked.
 */
public final class TrashActivity$NullProvider1 extends BaseCallable implements FunctionZero {
   public static final TrashActivity$NullProvider1 INSTANCE = new TrashActivity$NullProvider1();

   public TrashActivity$NullProvider1() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return null;
   }
}
