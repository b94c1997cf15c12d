/*
 * Cache key that combines an int with another CacheKey. Its digest gets the wrapped key's bytes
 * followed by the int, and two keys are equal only when both parts are equal.
 */
package app.key;

import app.cache.CacheKey;

import app.hash.KotlinIntrinsics;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntSignature implements CacheKey {

    public final int value;
    public final CacheKey wrapped;

    /**
     * Constructor for the signature.
     *
     * @param value   an int value
     * @param wrapped the Key to wrap
     */
    public IntSignature(int value, CacheKey wrapped) {
        this.value = value;
        this.wrapped = wrapped;
    }

    @Override
    public final void updateDigest(MessageDigest md) {
        wrapped.updateDigest(md);
        // ByteBuffer is big-endian by default, so a value of 1 is written as bytes 00 00 00 01.
        md.update(ByteBuffer.allocate(4).putInt(value).array());
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntSignature) {
            IntSignature other = (IntSignature) o;
            // wrapped must not be null, or this call and updateDigest throw NullPointerException.
            return value == other.value && wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return KotlinIntrinsics.combine(value, wrapped);
    }
}
