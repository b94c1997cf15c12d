/*
 * Supplies a single UniversalS3Client for the process: Instance.getClient reads a Kotlin lazy
 * whose factory is ClientFactory, so the client is built on first use.
 */
package app.cloud.s3;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;

public final class ClientHolder {
    // 延迟创建的共享客户端
    public static final Lazy clientLazy = LazyKt.lazy(ClientFactory.instance);

    public static final class Instance {

        public static UniversalS3Client getClient() {
            return (UniversalS3Client) clientLazy.getValue();
        }
    }

    public static final class ClientFactory extends Lambda implements Function0 {

        public static final ClientFactory instance = new ClientFactory();

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            return new UniversalS3Client();
        }

        public ClientFactory() {
            super(0);
        }
    }
}
