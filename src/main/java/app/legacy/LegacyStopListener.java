package app.legacy;

/**
 * Legacy stop listener interface.
 *
 * @see Deprecated
 */
@Deprecated
public interface LegacyStopListener {

    /**
     * Called on stop.
     */
    void onStop();
}
