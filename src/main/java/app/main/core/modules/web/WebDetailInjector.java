/*
 * Declares a single method that receives a web detail activity to inject into.
 */
package app.main.core.modules.web;

import com.zallalin.now.modules.others.WebDetailActivity;

public interface WebDetailInjector {
    void injectWebDetailActivity(WebDetailActivity webDetailActivity);
}
