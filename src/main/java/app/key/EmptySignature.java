/*
 * Glide cache key that writes nothing into the disk-cache digest; one shared EMPTY instance is
 * exposed for reuse.
 */
package app.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {

    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // 不更新 digest —— 空签名在缓存键中不贡献内容
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
