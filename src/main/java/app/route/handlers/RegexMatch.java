package app.route.handlers;

import java.util.List;

/**
 * A single regular expression match.
 */
public interface RegexMatch {
    /**
     * Find the next match for the same regular expression on the same string.
     */
    public RegexMatchImpl next();

    /**
     * A list of the capture groups for this match.
     */
    public List<String> groups();
}
