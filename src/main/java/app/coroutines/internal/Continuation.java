/*
 * Declares a continuation whose single method returns the continuation that called it.
 */
package app.coroutines.internal;

public interface Continuation {

    public Continuation getCaller();

}
