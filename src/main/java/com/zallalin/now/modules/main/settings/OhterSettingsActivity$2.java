/*
 * Switch callback that unboxes its result to a boolean, then calls SyncFinisher.finish() whatever
 * the value is.
 */
package com.zallalin.now.modules.main.settings;

import callback.Callback2;

import sync.SyncFinisher;

public final class OhterSettingsActivity$2 implements Callback2
{
	public final void onResult (Object value)
	{
		boolean checked = (boolean) value;
		SyncFinisher.finish();    
	}      
}
