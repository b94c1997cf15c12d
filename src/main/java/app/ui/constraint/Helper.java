/*
 * Widget base holding referenced widgets; only the first widgetCount array slots are in use.
 */
package app.ui.constraint;

public class Helper extends AiModelListener implements EditorBinding {
    public AiModelListener[] widgets = new AiModelListener[4];
    public int widgetCount = 0;

    @Override
    public void update() {
    }
}
