/*
 * Abstract PresenterFactory that adds nothing, so createPresenter is left to subclasses.
 */
package ui.callback;

public abstract class BasePresenterFactory implements PresenterFactory {
    
}
