package app.legacy;

/**
 * Legacy lifecycle interface combining start and stop listener behaviors.
 * It is marked as deprecated.
 *
 * @see Deprecated
 * @see LegacyStartListener
 * @see LegacyStopListener
 */
@Deprecated
public interface LegacyLifecycle extends LegacyStartListener, LegacyStopListener {}
