package app.parcel;

/**
 * Marker for objects that can be written to and read back from a {@link ParcelCodec}.
 */
public interface ParcelMarker {
}
