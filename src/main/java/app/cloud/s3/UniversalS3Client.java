/*
 * Wraps an AWS SDK S3 client around one provider configuration and runs each storage operation as
 * a fire-and-forget coroutine on the IO dispatcher. The configuration is either passed in or
 * assembled from stored settings, chosen by an integer type. Both constructors build an HTTPS
 * client with 30-second timeouts pointed at the configured endpoint. Each operation wraps its
 * arguments in a coroutine object that reads this instance's config and s3Client, launches it in a
 * new scope and returns at once. Results reach the caller only through the passed callback, on a
 * dispatcher thread.
 */
package app.cloud.s3;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import hashing.AppSettings;
import callback.ResultCallback;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.zallalin.now.bean.S3ClientConfig;
import com.tencent.mmkv.MMKV;

import callback.Callback2;
import callback.ListCallback;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.io.File;
import java.util.List;

public final class UniversalS3Client {
    /**
     * Read by the coroutine bodies for the bucket name; also supplies credentials and endpoint at
     * construction.
     */
    public final S3ClientConfig config;
    /**
     * Built once per instance and shared by every launched operation, so concurrent calls use the
     * same client.
     */
    public final AmazonS3Client s3Client;

    public UniversalS3Client(S3ClientConfig S3ClientConfig) {
        this.config = S3ClientConfig;
        S3ClientConfig S3ClientConfig2 = this.config;
        BasicAWSCredentials basicAWSCredentials = new BasicAWSCredentials(S3ClientConfig2.getAccessKey(), S3ClientConfig2.getSecretKey());
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setProtocol(Protocol.HTTPS);
        // Both timeouts are in milliseconds: 30 seconds to connect and 30 seconds without data on
        // an open socket. This constructor leaves the retry count at the SDK default.
        clientConfiguration.setConnectionTimeout(30000);
        clientConfiguration.setSocketTimeout(30000);
        this.s3Client = new AmazonS3Client(basicAWSCredentials, clientConfiguration);
        // Replaces the SDK's default endpoint so requests go to the configured provider's host.
        this.s3Client.setEndpoint(this.config.getEndpoint());
    }

    public UniversalS3Client() {
        String str;
        S3ClientConfig S3ClientConfig2;
        AppSettings.ConfigInitializer.init();
        // Provider type from the default MMKV store; -1 when the key is absent, which falls
        // through to the generic branch below.
        int i = MMKV.defaultMMKV().getInt("s3_type", -1);
        if (i == 0) {
            //阿里
            AppSettings.ConfigInitializer.init();
            String string = AppSettings.getString("s3_endpoint");
            AppSettings.ConfigInitializer.init();
            String string2 = AppSettings.getString("qny_bucket");
            AppSettings.ConfigInitializer.init();
            String string3 = AppSettings.getString("s3_access");
            AppSettings.ConfigInitializer.init();
            S3ClientConfig2 = S3ClientConfig.forAliyunOSS(string, string2, string3, AppSettings.getString("s3_secret"));
            str = "{\n            //阿里\n     …)\n            )\n        }";
        } else if (i != 1) {
            AppSettings.ConfigInitializer.init();
            if (i == 2) {
                //七牛云
                String string5 = AppSettings.getString("s3_endpoint");
                AppSettings.ConfigInitializer.init();
                String string6 = AppSettings.getString("qny_bucket");
                AppSettings.ConfigInitializer.init();
                String string7 = AppSettings.getString("s3_access");
                AppSettings.ConfigInitializer.init();
                S3ClientConfig2 = S3ClientConfig.forQiniuKodo(string5, string6, string7, AppSettings.getString("s3_secret"), "");
                str = "{\n            //七牛云\n    …\"\n            )\n        }";
            } else {
                String string8 = AppSettings.getString("s3_endpoint");
                AppSettings.ConfigInitializer.init();
                String string9 = AppSettings.getString("qny_bucket");
                AppSettings.ConfigInitializer.init();
                String string10 = AppSettings.getString("s3_access");
                AppSettings.ConfigInitializer.init();
                S3ClientConfig2 = S3ClientConfig.forOhterS3(string8, string9, string10, AppSettings.getString("s3_secret"));
                str = "{\n            //其他\n     …)\n            )\n        }";
            }
        } else {
            //腾讯
            AppSettings.ConfigInitializer.init();
            String string4 = AppSettings.getString("s3_endpoint");
            AppSettings.ConfigInitializer.init();
            String string5 = AppSettings.getString("qny_bucket");
            AppSettings.ConfigInitializer.init();
            String string6 = AppSettings.getString("s3_access");
            AppSettings.ConfigInitializer.init();
            S3ClientConfig2 = S3ClientConfig.forTencentCOS(string4, string5, string6, AppSettings.getString("s3_secret"));
            str = "{\n            //腾讯\n     …)\n            )\n        }";
        }
        // Throws NullPointerException, with str as its message, if the chosen factory returned
        // null, so config is non-null after this line.
        Intrinsics.checkNotNullExpressionValue((Object) S3ClientConfig2, str);
        this.config = S3ClientConfig2;
        BasicAWSCredentials basicAWSCredentials = new BasicAWSCredentials(this.config.getAccessKey(), this.config.getSecretKey());
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setProtocol(Protocol.HTTPS);
        clientConfiguration.setConnectionTimeout(30000);
        clientConfiguration.setSocketTimeout(30000);
        // Unlike the other constructor, retries a failed request up to three times before the
        // error reaches a coroutine's catch block.
        clientConfiguration.setMaxErrorRetry(3);
        this.s3Client = new AmazonS3Client(basicAWSCredentials, clientConfiguration);
        this.s3Client.setEndpoint(this.config.getEndpoint());
    }

    public final void uploadFile(ResultCallback ResultCallback, File file, String objectKey) {
        Intrinsics.checkNotNullParameter(objectKey, "objectKey");
        Intrinsics.checkNotNullParameter(file, "file");
        // Uses its own new scope on the IO dispatcher; no Job is kept, so the upload cannot be
        // cancelled from here.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadFileContinuation(ResultCallback, this, file, objectKey, null));
    }

    public final void createFolder(ResultCallback ResultCallback, String objectKey) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateFolderCoroutine(ResultCallback, this, objectKey, null));
    }

    public final void doesDirectoryExist(ResultCallback ResultCallback, String directoryPath) {
        Intrinsics.checkNotNullParameter(directoryPath, "directoryPath");
        // The callback is checked under the name "listener", so a null callback fails here, on the
        // caller's thread, before anything is launched.
        Intrinsics.checkNotNullParameter(ResultCallback, "listener");
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DirectoryExistsCoroutine(ResultCallback, this, directoryPath, null));
    }

    public final void uploadBigFile(ResultCallback resultCallback, File file, String objectKey) {
        // Runs MultipartUploadContinuation rather than the single-request upload used by
        // uploadFile.
        launch(new MultipartUploadContinuation(resultCallback, this, file, objectKey, null));
    }

    public final void downloadFile(String objectKey, String localPath, ResultCallback resultCallback) {
        // Argument order differs from the other methods: key first, then local path, then
        // callback.
        launch(new DownloadFileContinuation(localPath, this, objectKey, resultCallback, null));
    }

    public final void deleteFile(ResultCallback resultCallback, String objectKey) {
        launch(new DeleteObjectContinuation(resultCallback, this, objectKey, null));
    }

    public final void listCloudFiles(String path, Callback2<List<S3ObjectSummary>> callback) {
        // This listing passes the callback straight to ListObjectsCoroutine.
        launch(new ListObjectsCoroutine(path, this, callback, null));
    }

    /** Lists the files under path for the sync: the listing arrives as a list or an error. */
    public final void fetchFileList(ListCallback<S3ObjectSummary> listener, String path) {
        // Starts the same coroutine as listCloudFiles, with the listener wrapped in
        // ListResultCallback.
        launch(new ListObjectsCoroutine(path, this, new ListResultCallback(listener), null));
    }

    /** After createFolder: reports the folder key. */
    public final void onFolderCreated(ResultCallback resultCallback, String folderKey) {
        // Runs on the caller's thread: no coroutine is launched and no request is sent.
        resultCallback.onResult(folderKey, true);
    }

    /**
     * Each call creates a new scope on the IO dispatcher with default start, so the block is
     * scheduled at once and this method returns without waiting for it.
     */
    private void launch(kotlin.jvm.functions.Function2 block) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
