/*
 * Shared global state with no locking; @JvmField gives Java callers each property as a plain
 * static field.
 */
package app

/** Lock state of the floating copy window that ShareRecActivity's "float" launch reads (written for it). */
object FloatState {
    @JvmField var isLock = false
    @JvmField var lastClip = ""
    @JvmField var lockIndex = -1
    @JvmField var lockContent = ""
    @JvmField var lockType = 0
}
