/*
 * Wraps one java.util.regex Matcher result over a fixed input, so callers can walk successive
 * matches and read capture groups. next() builds a fresh Matcher from the same pattern instead of
 * advancing this one. Each RegexMatchImpl therefore keeps its own match state, and its groups()
 * stay valid after next() is called.
 */
package app.route.handlers;

import collections.AbstractList;

import java.util.List;
import java.util.regex.Matcher;

import runtime.Intrinsics;

public final class RegexMatchImpl implements RegexMatch {

    public final Matcher matcher;

    public final CharSequence input;

    public RegexMatchImpl next() {
        RegexMatchImpl regexMatch = null;
        // After an empty match, where end equals start, the search resumes one character later;
        // otherwise find would keep returning the same empty match. Example: an empty match at 3
        // resumes the search at 4.
        int next = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // A start past the input length means there is no further match, so null is returned.
        if (next <= input.length()) {
            Matcher matcher = this.matcher.pattern().matcher(input);
            Intrinsics.checkNotNullExpressionValue(matcher, "matcher.pattern().matcher(input)");
            if (matcher.find(next)) {
                regexMatch = new RegexMatchImpl(matcher, input);
            }
        }
        return regexMatch;
    }

    public AbstractList<String> groupNames;

    public List<String> groups() {
        if (groupNames == null) {
            // Built on the first call and cached; it reads the matcher on every access rather than
            // copying the groups.
            groupNames = new AbstractList<String>() {
                @Override
                public final int getSize() {
                    // Group 0, the whole match, is counted on top of the capture groups.
                    return matcher.groupCount() + 1;
                }

                public final boolean contains(Object obj) {
                    if (!(obj instanceof String)) {
                        return false;
                    }
                    return super.contains((String) obj);
                }

                public String get(int index) {
                    String group = matcher.group(index);
                    // A group that took no part in the match reads as an empty string.
                    if (group == null) {
                        return "";
                    }
                    return group;
                }

                public int indexOf(Object obj) {
                    if (!(obj instanceof String)) {
                        return -1;
                    }
                    return super.indexOf((String) obj);
                }

                public int lastIndexOf(Object obj) {
                    if (!(obj instanceof String)) {
                        return -1;
                    }
                    return super.lastIndexOf((String) obj);
                }
            };
        }
        AbstractList<String> abstractList = groupNames;
        Intrinsics.checkNotNull(abstractList);
        return abstractList;
    }

    public RegexMatchImpl(Matcher matcher, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "input");
        this.matcher = matcher;
        this.input = charSequence;
    }


}
