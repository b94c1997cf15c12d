/*
 * Empty marker interface, passed as the target to PresenterFactory and
 * ViewCallback.createAnimator.
 */
package ui.callback;

public interface Anchor {

}
