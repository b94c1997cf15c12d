package app.main.handlers;

import app.common.Navigator;

import kotlin.jvm.functions.Function0;

import com.zallalin.now.modules.main.MainActivity;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

/**
 * Wraps the Alipay opener as a no-argument action for dialog buttons.
 */
public final class MainActivityTask extends Lambda implements Function0 {
    
    public final MainActivity activity;
    
    public MainActivityTask(MainActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        
        // The activity is passed as context for the launch.
        Navigator.openAlipay(activity);
        return Unit.INSTANCE;
    }
}
