/*
 * Names three coroutine states: suspended, undecided and resumed.
 */
package app.coroutine;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
