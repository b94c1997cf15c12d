package selection;

import java.util.ArrayList;

/** The image picker's current selection (file paths), shared by the picker screen and its list. */
public final class SelectedHolder {
    public static ArrayList<String> paths = new ArrayList<>();

    private SelectedHolder() {
    }
}
