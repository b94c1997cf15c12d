package storage;

/** Storage names set by MApplication at start: the app's folder name, the key of the granted tree uri, the FileProvider authority. */
public final class StorageConfig {
    public static String appName = "";
    public static String uriTreeKey = "";
    public static String fileProviderAuthority = "";

    private StorageConfig() {
    }
}
