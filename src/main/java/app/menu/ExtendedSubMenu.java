/*
 * Combines ExtendedMenu with Android's SubMenu without adding any methods of its own.
 */
package app.menu;

import android.view.SubMenu;

public interface ExtendedSubMenu extends ExtendedMenu, SubMenu {
}
