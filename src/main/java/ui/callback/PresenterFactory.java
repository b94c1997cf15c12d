/*
 * Declares a single factory method that builds a Presenter for an Anchor and a ConfirmPanel host.
 */
package ui.callback;

import panel.ConfirmPanel;
import panel.Presenter;

public interface PresenterFactory {
    
    Presenter createPresenter(Anchor anchor, ConfirmPanel.Host view);
    
}
