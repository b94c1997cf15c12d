package app.legacy;

/**
 * Legacy abstract base class implementing the {@link LegacyStartListener} interface.
 * Subclasses implement the callback.
 *
 * @see LegacyStartListener
 */
public abstract class LegacyAbstractBase implements LegacyStartListener {}
