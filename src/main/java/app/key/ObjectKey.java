package app.key;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/** A key that uses the .equals/hashcode/toString of an object to uniquely identify it. */
public final class ObjectKey implements Key {
  public final Object object;

  /**
   * Constructor for an {@link ObjectKey}.
   *
   * @param object The object to base the identifier on.
   */
  public ObjectKey(Object object) {
    // A null object is rejected here, so later equals, hashCode and toString calls can rely on it.
    Preconditions.checkNotNull(object);
    this.object = object;
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // The digest uses toString(), so two objects with equal text give the same digest even if
    // equals differs.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      // Equality and hashCode delegate to the wrapped object, so it should keep them stable while
      // used as a key.
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return object.hashCode();
  }

  @Override
  public final String toString() {
    return "ObjectKey{" +
            "object=" + object +
            '}';
  }
}
