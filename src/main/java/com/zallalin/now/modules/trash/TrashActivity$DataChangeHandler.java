/*
 * Runs on every change to the trash notes list and switches the adapter out of selection mode. The
 * new list value is ignored.
 */
package com.zallalin.now.modules.trash;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TrashActivity$DataChangeHandler extends Lambda implements Function1 {
   public final TrashActivity owner;

   public TrashActivity$DataChangeHandler(TrashActivity owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object ignoredBeans) {
      this.owner.getRvAdapter().setState(false);
      return Unit.INSTANCE;
   }
}
