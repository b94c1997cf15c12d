package app.main.handlers;

import app.common.Navigator;

import functions.FunctionZero;

import com.zallalin.now.modules.main.MainActivity;

import core.KUnit;

import runtime.BaseCallable;

/**
 * Wraps the Alipay opener as a no-argument action for dialog buttons.
 */
public final class MainActivityTask extends BaseCallable implements FunctionZero {
    
    public final MainActivity activity;
    
    public MainActivityTask(MainActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        
        // The activity is passed as context for the launch.
        Navigator.openAlipay(activity);
        return KUnit.INSTANCE;
    }
}
