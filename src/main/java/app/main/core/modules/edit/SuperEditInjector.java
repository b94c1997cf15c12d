/*
 * Declares a single method that receives a super edit activity to inject into.
 */
package app.main.core.modules.edit;

import com.zallalin.now.modules.edit.SuperEditActivity;

public interface SuperEditInjector {
    void injectSuperEditActivity(SuperEditActivity superEditActivity);
}
