/*
 * Marker interface with a type parameter and no methods; AbsentImpl implements it.
 */
package util.absent;

public interface Token<R> {
}
