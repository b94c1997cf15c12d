/*
 * Lazy holder for the menu list. The first getValue runs the factory and caches the result, and
 * later reads return that cache. ListDelegateCleaner nulls it on destruction, after which the next
 * read builds a new list.
 */
package com.zallalin.now.modules.others;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

public final class ListDelegate {
   public final Function0 factory;
   public Object cachedValue;

   public ListDelegate(LifecycleOwner owner, ListFactory factory) {
      this.factory = factory;
      owner.getLifecycle().addObserver(new ListDelegateCleaner(owner, this));
   }

   public final Object getValue(Object thisRef, KProperty property) {
      // The cast makes any thisRef that isn't a LifecycleOwner fail with ClassCastException before
      // the null check.
      Intrinsics.checkNotNullParameter((LifecycleOwner)thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(property, "property");
      Object value = this.cachedValue;
      if (this.cachedValue == null) {
         Object created = this.factory.invoke();
         this.cachedValue = created;
         value = created;
      }

      return value;
   }

   @Override
   public final void finalize() {
   }
}
