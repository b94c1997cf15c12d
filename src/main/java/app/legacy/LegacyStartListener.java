package app.legacy;

/**
 * Legacy start listener interface.
 *
 * @see Deprecated
 */
@Deprecated
public interface LegacyStartListener {

    /**
     * Called on start.
     */
    void onStart();
}
