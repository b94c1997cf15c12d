/*
 * Opens jLatexMath resources from Android assets through a static Context, which must be assigned
 * before openAsset is called.
 */
package app.latex;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public abstract class LatexAssets{
  @SuppressLint("StaticFieldLeak") public static Context appContext;
  /**
   * A missing asset surfaces as a RuntimeException wrapping the IOException.
   */
  public static InputStream openAsset(String name) {
    try {
      if (appContext != null) {
        return appContext.getAssets().open("org/scilab/forge/jlatexmath/" + name);
      }
      throw new NullPointerException("Please call `#init(Context)` method to initialize jLatexMath");
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
