/*
 * Supplies a shared factory that wraps any value in a fetcher that just returns that value. Its
 * getDataClass throws instead of naming a class. The cache map is not read or written here.
 */
package app.fetch;

import java.util.HashMap;

public final class FetcherFactory {

    public final HashMap cache = new HashMap<>();

    public static final DataFetcher.Factory<Object> factory = new DataFetcher.Factory<Object>() {
        @Override
        public Class<Object> getDataClass() {
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public DataFetcher<Object> create(Object data) {
            // Any value is wrapped as given, null included.
            return new ConstantFetcher(data);
        }
    };

    /**
     * Holds one fixed value; getData returns it on every call, and cleanup does nothing, so the
     * value stays readable afterwards.
     */
    public static final class ConstantFetcher implements DataFetcher<Object> {
        public final Object data;

        public ConstantFetcher(Object data) {
            this.data = data;
        }

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public void cleanup() {

        }
    }
}
