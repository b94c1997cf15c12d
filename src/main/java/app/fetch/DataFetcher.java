/*
 * Contract for objects that hand out data and later release it, plus a factory that builds one
 * from a data value.
 */
package app.fetch;

public interface DataFetcher<T> {

    T getData();

    void cleanup();

    interface Factory<T> {
        Class<T> getDataClass();
        DataFetcher<T> create(T data);
    }
}
