package app.main.handlers;

import kotlinx.coroutines.BuildersKt;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zallalin.now.modules.main.MainActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

public final class MainDrawerListener implements DrawerLayout.DrawerListener {
    
    public final MainActivity activity;
    
    public MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDrawerClosed(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }
    
    @Override
    public final void onDrawerOpened(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        
        MainActivity activity = this.activity;
        // Each opening starts a separate coroutine, and earlier ones are not cancelled here, so
        // loads from quick repeated openings are independent.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DrawerDataLoaderKt.loadDrawerData(activity, continuation));
    }
    
    @Override
    public final void onDrawerStateChanged(int newState) {
    }
    
    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }
}
