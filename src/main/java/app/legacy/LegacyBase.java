package app.legacy;

/**
 * Legacy abstract base class that adds the {@link LegacyStopListener} interface
 * to {@link LegacyAbstractBase}. Subclasses implement the callbacks.
 *
 * @see LegacyStopListener
 */
public abstract class LegacyBase extends LegacyAbstractBase implements LegacyStopListener {}
