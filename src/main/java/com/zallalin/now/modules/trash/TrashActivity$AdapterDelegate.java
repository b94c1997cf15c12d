/*
 * Caches a lazily built value: the first getValue runs the factory and keeps the result, and later
 * reads return it. A lifecycle observer registered in the constructor clears the cache on destroy.
 */
package com.zallalin.now.modules.trash;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

public final class TrashActivity$AdapterDelegate {
   public Object cachedValue;
   public final Function0 factory;

   public final Object getValue(Object thisRef, KProperty property) {
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(property, "property");
      Object value = this.cachedValue;
      if (value == null) {
         value = this.factory.invoke();
         this.cachedValue = value;
         // A factory result of null throws here, but null was already stored, so the next read
         // runs the factory again.
         Intrinsics.checkNotNull(value);
      }

      return value;
   }

   public TrashActivity$AdapterDelegate(LifecycleOwner owner, TrashActivity$AdapterFactory factory) {
      super();
      this.factory = factory;
      owner.getLifecycle().addObserver(new TrashActivity$AutoCleanObserver(owner, this));
   }

   @Override
   public final void finalize() {
   }
}
