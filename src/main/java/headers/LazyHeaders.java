/*
 * Builds HTTP header values from per-name lists of value factories and caches the result. The
 * first getHeaders call joins each name's non-empty factory values with commas and drops any name
 * whose joined value is empty. It stores the outcome as an unmodifiable map, which later calls
 * return as is. Equality and hashing depend only on the factory map, not on the cache.
 * DefaultHeaders supplies a User-Agent entry taken from the http.agent system property.
 */
package headers;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import helpers.HttpMethods;

public final class LazyHeaders implements Headers2 {
    /**
     * An unmodifiable view of the caller's map; because the cache is built only once, factory
     * changes made after the first getHeaders call are not seen.
     */
    public final Map<String, List<HeaderFactory>> headerFactories;
    /**
     * Volatile, so a thread that passes the unlocked null check sees a fully built map.
     */
    public volatile Map<String, String> headersCache;

    @Override
    public Map<String, String> getHeaders() {
        if (headersCache == null) {
            synchronized (this) {
                // Checked again under the lock, so two threads that race past the first check
                // build the map only once.
                if (headersCache == null) {
                    headersCache = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return headersCache;
    }

    public HashMap<String, String> buildHeaders() {
        HashMap<String, String> combinedHeaders = new HashMap<>();
        for (Map.Entry<String, List<HeaderFactory>> entry : headerFactories.entrySet()) {
            List<HeaderFactory> factories = entry.getValue();
            StringBuilder sb = new StringBuilder();
            // Values are joined with commas by list position: for a, empty, b the loop appends a
            // and a comma, skips the empty value, then appends b, giving a,b.
            for (int i = 0, size = factories.size(); i < size; i++) {
                HeaderFactory factory = factories.get(i);
                String value = factory.getValue();
                if (!TextUtils.isEmpty(value)) {
                    sb.append(value);
                    if (i != factories.size() - 1) {
                        sb.append(',');
                    }
                }
            }
            String value = sb.toString();
            // A name whose values are all empty gets no entry at all.
            if (!TextUtils.isEmpty(value)) {
                combinedHeaders.put(entry.getKey(), value);
            }
        }
        return combinedHeaders;
    }

    public LazyHeaders(Map<String, List<HeaderFactory>> headerFactories) {
        this.headerFactories = Collections.unmodifiableMap(headerFactories);
    }

    @Override
    public String toString() {
        return "LazyHeaders{headers=" + headerFactories + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            // The cached map is ignored, so two instances with equal factory maps are equal
            // whether or not either one has been read.
            return headerFactories.equals(other.headerFactories);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headerFactories.hashCode();
    }

    public static final class StringHeaderFactory implements HeaderFactory {
        public final String value;

        public StringHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof StringHeaderFactory) {
                StringHeaderFactory that = (StringHeaderFactory) o;
                return value.equals(that.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return HttpMethods.appendToString(new StringBuilder("StringHeaderFactory{value='"), value, "'}");
        }
    }

    public static final class DefaultHeaders {
        public static final Map<String, List<HeaderFactory>> DEFAULT_HEADERS;

        static {
            // The property is read and sanitized once, in this static block, when DefaultHeaders
            // is first initialized.
            String defaultUserAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(defaultUserAgent)) {
                int length = defaultUserAgent.length();
                StringBuilder sb = new StringBuilder(defaultUserAgent.length());
                for (int i = 0; i < length; i++) {
                    char c = defaultUserAgent.charAt(i);
                    // Control characters (except tab) and non-ASCII are replaced with '?'
                    if ((c > '\u001f' || c == '\t') && c < '\u007f') {
                        sb.append(c);
                    } else {
                        sb.append('?');
                    }
                }
                defaultUserAgent = sb.toString();
            }
            Map<String, List<HeaderFactory>> headers = new HashMap<>(2);
            // A missing or empty property leaves the map empty, so no User-Agent header is set.
            if (!TextUtils.isEmpty(defaultUserAgent)) {
                headers.put("User-Agent", Collections.<HeaderFactory>singletonList(new StringHeaderFactory(defaultUserAgent)));
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(headers);
        }

        public final Map<String, List<HeaderFactory>> headers = DEFAULT_HEADERS;

    }
}
