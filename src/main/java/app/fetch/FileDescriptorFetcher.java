/*
 * Opens a content Uri read-only as a ParcelFileDescriptor for the Uri-based loader in
 * LocalUriFetcher. It also closes that descriptor when the loader cleans up, and reports its data
 * class.
 */
package app.fetch;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {

    public FileDescriptorFetcher(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    @Override
    public final void closeData(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public final ParcelFileDescriptor openResource(
            ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        // The resolver may return null; turning that into FileNotFoundException sends it down the
        // loader's failure callback instead of passing a null result on.
        AssetFileDescriptor assetFd = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFd == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFd.getParcelFileDescriptor();
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
