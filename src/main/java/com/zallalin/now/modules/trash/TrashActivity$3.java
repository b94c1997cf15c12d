/*
 * Adapts a one-argument function into a LiveData Observer: each onChanged value is passed to the
 * wrapped function. Equality and hash code come from that function, so two wrappers around the
 * same function count as the same observer.
 */
package com.zallalin.now.modules.trash;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class TrashActivity$3 implements Observer, FunctionAdapter {
   /**
    * Receives every observed value and is the sole basis of equals and hashCode.
    */
   public final Function1 function;

   public TrashActivity$3(TrashActivity$DataChangeHandler function) {
      super();
      this.function = function;
   }

   @Override
   public final Function1 getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      boolean isEqual;
      // Only an object that is both an Observer and a FunctionAdapter can be equal, and then only
      // when the two delegate functions are equal.
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         Function1 otherFunction = (Function1) ((FunctionAdapter)other).getFunctionDelegate();
         isEqual = Intrinsics.areEqual(this.function, otherFunction);
      } else {
         isEqual = false;
      }

      return isEqual;
   }

   @Override
   public final int hashCode() {
      return this.function.hashCode();
   }
}
