/*
 * Stateless factory giving a new empty ArrayList on each invoke; its shared INSTANCE supplies the
 * menu list to ListDelegate.
 */
package com.zallalin.now.modules.others;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ListFactory extends Lambda implements Function0 {
   public static final ListFactory INSTANCE = new ListFactory();

   public ListFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new ArrayList<>();
   }
}
