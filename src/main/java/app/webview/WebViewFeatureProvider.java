/*
 * Exposes the converter between platform webkit objects and their compat forms, and the supported
 * feature names.
 */
package app.webview;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewFeatureProvider {
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    String[] getSupportedFeatures();
}
