/*
 * Passes a model through unchanged as its own data. The loader accepts every model and keys each
 * load by an ObjectKey of the model. Its fetcher hands the model straight to the callback and
 * reports a local source. The factory always returns one shared loader instance.
 */
package headers;

import com.bumptech.glide.Priority;

import fetch.DataFetcher;

import app.key.ObjectKey;

import load.DataSource;
import load.Options;

public final class StringModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final StringModelLoader<?> EMPTY_LOADER = new StringModelLoader<Object>();

    @Override
    public boolean handles(Model model) {
        return true;
    }

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        // Width, height and options are ignored; the cache key depends only on the model.
        return new LoadData<Model>(new ObjectKey(model), new StringFetcher<>(model));
    }

    public static final class StringFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public StringFetcher(Model model) {
            this.model = model;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<Model> getDataClass() {
            // The data class is the model's runtime class, so a null model throws
            // NullPointerException.
            return (Class<Model>) model.getClass();
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void loadData(
                Priority priority,
                DataFetcher.DataCallback<? super Model> callback) {
            // The model is delivered synchronously on the calling thread, and cleanup and cancel
            // are both empty.
            callback.onDataReady(model);
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    @Deprecated
    public StringModelLoader() {
    }

    @SuppressWarnings("unchecked")
    public static final class StringModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final StringModelLoaderFactory<?> EMPTY_FACTORY = new StringModelLoaderFactory<Object>();

        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // One stateless loader serves every Model type through an unchecked cast, relying on
            // erased generics.
            return (ModelLoader<Model, Model>) StringModelLoader.EMPTY_LOADER;
        }

        @Deprecated
        public StringModelLoaderFactory() {
        }
    }
}
