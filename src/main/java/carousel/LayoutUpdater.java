/*
 * A single no-argument callback, and each implementer decides what update does.
 */
package carousel;

public interface LayoutUpdater {

   void update();
}
