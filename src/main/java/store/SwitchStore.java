package store;

/** The image-width switch state (ImageWidthSwitchListener writes it; the class was missing). */
public final class SwitchStore {
    public static Boolean enabled = Boolean.FALSE;

    private SwitchStore() {
    }
}
