package app.main.handlers;

import kotlinx.coroutines.BuildersKt;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zallalin.now.modules.main.MainActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Drawer callbacks; only one of them does any work.
 */
public final class MainDrawerListener implements DrawerLayout.Iu4e28L_2 {
    
    public final MainActivity activity;
    
    public MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void I1I(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }
    
    @Override
    public final void ILil(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        
        MainActivity activity = this.activity;
        // Loads drawer data in the activity's lifecycle scope, so the job is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new DrawerDataJob(activity, null), 3);
    }
    
    @Override
    public final void IL1Iii() {
    }
    
    @Override
    public final void I丨L(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }
}
