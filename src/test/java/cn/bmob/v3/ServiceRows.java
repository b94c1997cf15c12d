/*
 * Writes a row into the per-class table as a JSON tree under its objectId, and deletes a row from
 * that table by class and id.
 */
package cn.bmob.v3;

/**
 * The test side of the sign-in stand-in: a row put under a given objectId, as the service's console
 * keeps the app's Setting row, and taken away again (the stand-in's rows live as long as the process).
 */
public final class ServiceRows {

    private ServiceRows() {
    }

    public static void put(BmobObject row, String objectId) {
        // Set before serializing, so the stored JSON carries the same objectId as its key.
        row.setObjectId(objectId);
        BmobStore.table(row.getClass()).put(objectId, BmobStore.GSON.toJsonTree(row).getAsJsonObject());
    }

    public static void remove(Class<?> cls, String objectId) {
        BmobStore.table(cls).remove(objectId);
    }
}
