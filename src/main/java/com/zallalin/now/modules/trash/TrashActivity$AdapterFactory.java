/*
 * Builds the trash list adapter for TrashActivity from the view model's current notes list.
 */
package com.zallalin.now.modules.trash;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.adapter.SuperNoteAdapter;

import java.util.ArrayList;

public final class TrashActivity$AdapterFactory extends Lambda implements Function0 {
   public final TrashActivity owner;

   public TrashActivity$AdapterFactory(TrashActivity owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      ArrayList notes = (ArrayList) this.owner.getViewModel().notes.getValue();
      // Throws a NullPointerException when notes holds no value yet, so the adapter must not be
      // read before the list is set.
      Intrinsics.checkNotNull(notes);
      return new SuperNoteAdapter(this.owner, notes, true, 8);
   }
}
