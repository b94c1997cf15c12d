/*
 * Non-generic callback: every background result arrives as a message plus a success flag.
 */
package callback;

/**
 * Outcome of a background job (backup, sync, upload): a message and whether it succeeded.
 */
public interface ResultCallback {
    void onResult(String msg, boolean success);
}
