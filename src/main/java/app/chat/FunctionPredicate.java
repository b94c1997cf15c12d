/*
 * Adapts a Kotlin Function1 that returns a Boolean into a java.util.function.Predicate.
 */
package app.chat;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
   public final Function1 function;
   
   public FunctionPredicate(Function1 function) {
      this.function = function;
   }
   
   @Override
   public final boolean test(Object p0) {
      Function1 tmp0 = this.function;
      // If the function returns null or a non-Boolean, the cast or unboxing throws.
      return ((Boolean)tmp0.invoke(p0)).booleanValue();
   }
}
