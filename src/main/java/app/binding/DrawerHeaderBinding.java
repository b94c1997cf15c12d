/*
 * Wraps a header view the caller already has and finds the app-name text inside it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/** Header of MainActivity's drawer (inside layout act_main). */
public final class DrawerHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView appName;

    private DrawerHeaderBinding(LinearLayout root) {
        this.root = root;
        this.appName = root.findViewById(R.id.drawer_app_name);
    }

    public static DrawerHeaderBinding bind(View header) {
        // The header passed in must be a LinearLayout, or the cast throws; a missing
        // drawer_app_name leaves appName null.
        return new DrawerHeaderBinding((LinearLayout) header);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
