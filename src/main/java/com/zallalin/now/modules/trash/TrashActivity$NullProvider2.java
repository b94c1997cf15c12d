package com.zallalin.now.modules.trash;

import functions.FunctionZero;

import internal.BaseCallable;

/**
 * Returns null every time it is invoked.
 */
public final class TrashActivity$NullProvider2 extends BaseCallable implements FunctionZero {
   public static final TrashActivity$NullProvider2 INSTANCE = new TrashActivity$NullProvider2();

   public TrashActivity$NullProvider2() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return null;
   }
}
