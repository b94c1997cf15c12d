/*
 * The success flag comes first, then the message; DbTransferTask swaps the restorer's order to
 * match.
 */
package com.zallalin.now.backup.database;

/** The end of a DbTransferTask import: whether it worked and the message to show. */
public interface OnCompleteListener {
    void onComplete(boolean success, String message);
}
