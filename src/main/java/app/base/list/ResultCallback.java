/*
 * One untyped method, so a lambda fits it and the receiver casts the value.
 */
package app.base.list;

/**
 * Takes the value a picker or dialog hands back (a collect target, a chosen size ...).
 */
public interface ResultCallback {
    void accept(Object o);
}
