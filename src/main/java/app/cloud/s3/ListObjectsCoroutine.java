/*
 * Lists the files under a folder of the configured S3 bucket as a coroutine body and hands them to
 * a Callback2. The path is normalized first. The bucket root is listed with a "/" delimiter, while
 * other folders are listed by prefix, and folder-marker keys are removed before delivery. A
 * successful call delivers a list, which may be empty; a thrown exception delivers null. create
 * copies the captured fields into a fresh instance, and invoke runs its body at once.
 */
package app.cloud.s3;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ListObjectsRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.ArrayList;
import java.util.List;

import callback.Callback2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

@DebugMetadata(c = "com.zallalin.now.library.cloud.s3.UniversalS3Client$listObjects$1", f = "UniversalS3Client.kt", l = {}, m = "invokeSuspend")
public final class ListObjectsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final UniversalS3Client client;
    public final Callback2<List<S3ObjectSummary>> callback;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            String replace = this.path;
            // Example: "/" becomes "" and then "/", and "/docs" becomes "docs" and then "docs/".
            // StringsKt.replace removes every "/", so "/a/b" becomes "ab" before the slash is
            // appended.
            if (StringsKt.startsWith(replace, "/", false)) {
                replace = StringsKt.replace(replace, "/", "", false);
            }
            if (!StringsKt.endsWith(replace, "/", false)) {
                replace = replace.concat("/");
            }
            ObjectListing listing;
            // Only the normalized root "/" takes this branch, reached from "", "/" or any
            // all-slash path. The delimiter limits the summaries to keys with no "/", which are
            // the top-level files.
            if (replace.equals("/")) {
                AmazonS3Client amazonS3Client = this.client.s3Client;
                ListObjectsRequest listObjectsRequest = new ListObjectsRequest();
                listObjectsRequest.setBucketName(this.client.config.getBucketName());
                listObjectsRequest.setDelimiter("/");
                listing = amazonS3Client.listObjects(listObjectsRequest);
            } else {
                AmazonS3Client amazonS3Client2 = this.client.s3Client;
                ListObjectsRequest listObjectsRequest2 = new ListObjectsRequest();
                listObjectsRequest2.setBucketName(this.client.config.getBucketName());
                // A prefix listing has no delimiter, so files in nested subfolders under the
                // prefix are included too.
                listObjectsRequest2.setPrefix(replace);
                listing = amazonS3Client2.listObjects(listObjectsRequest2);
            }
            // Only file entries are collected; the root listing's common prefixes are never read,
            // so top-level folders do not appear.
            ArrayList<S3ObjectSummary> arrayList = new ArrayList<>();
            for (S3ObjectSummary object : listing.getObjectSummaries()) {
                String key = object.getKey();
                Intrinsics.checkNotNullExpressionValue(key, "item.key");
                // Keys ending with "/" are folder markers, not files
                if (!StringsKt.endsWith(key, "/", false)) {
                    arrayList.add(object);
                }
            }
            // On an exception the stack trace is printed and the callback gets null, the sign of a
            // failed listing.
            this.callback.onResult(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onResult(null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListObjectsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ListObjectsCoroutine(String str, UniversalS3Client universalS3Client, Callback2<List<S3ObjectSummary>> callback2, Continuation<? super ListObjectsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.path = str;
        this.client = universalS3Client;
        this.callback = callback2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UniversalS3Client universalS3Client = this.client;
        Callback2<List<S3ObjectSummary>> callback2 = this.callback;
        return (Continuation<Unit>) (Continuation) new ListObjectsCoroutine(this.path, universalS3Client, callback2, (Continuation) continuation);
    }
}
