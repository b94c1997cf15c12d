/*
 * Adds no methods to Android's Menu; implementations are plain Menus under this type.
 */
package app.menu;

import android.view.Menu;

public interface ExtendedMenu extends Menu {
}
