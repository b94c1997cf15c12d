package com.zallalin.now.modules.main.settings;

import callback.ValueCallback;

import sync.SyncFinisher;

public final class OhterSettingsActivity$2 implements ValueCallback
{
	public final void onValueChanged (Object value)
	{
		// The switch value is not used; every change ends sync the same way.
		boolean checked = (boolean) value;
		SyncFinisher.finish();    
	}      
}
