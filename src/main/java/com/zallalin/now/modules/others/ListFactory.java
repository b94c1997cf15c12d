package com.zallalin.now.modules.others;

import functions.FunctionZero;

import runtime.BaseCallable;

import java.util.ArrayList;

/**
 * Stateless factory for a fresh empty list, so one shared instance serves every delegate.
 */
public final class ListFactory extends BaseCallable implements FunctionZero {
   public static final ListFactory INSTANCE = new ListFactory();

   public ListFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new ArrayList<>();
   }
}
