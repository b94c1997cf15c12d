package app.image.transform;

import resource.Resource;

import transform.Transformation;

import com.bumptech.glide.Iu4e28L_2;

import java.security.MessageDigest;

/**
 * A transformation that leaves the resource unchanged.
 */
public final class IdentityTransform<T> implements Transformation<T> {

    /**
     * The transformation has no state, so one shared raw-typed instance serves every resource
     * type.
     */
    public static final IdentityTransform INSTANCE = new IdentityTransform<>();

    /**
     * It adds nothing to the digest because the result depends on no parameters.
     */
    @Override
    public void updateDigest(MessageDigest md) {
    }

    /**
     * Simply returns the original {@code resource}.
     *
     * @param  resource The resource.
     * @param  width  The desired width in pixels.
     */
    @Override
    public Resource transform(
            final Iu4e28L_2 context,
            final Resource resource,
            final int width,
            final int height) {
        return resource;
    }

}
