/*
 * Bundles an ItemHandler, a byte array and an active flag behind final fields.
 */
package dalnobex;

public final class ProfileSection {
    public final ItemHandler observer;
    public final byte[] bytes;
    public final boolean active;

    public ProfileSection(ItemHandler observer, byte[] bytes, boolean active) {
        this.observer = observer;
        this.bytes = bytes;
        this.active = active;
    }
}
