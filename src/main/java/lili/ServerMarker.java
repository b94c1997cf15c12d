/*
 * Declares no members, so implementing it only tags a type.
 */
package lili;

public interface ServerMarker {
}
