/*
 * Declares an empty final class with no fields, methods or constructor of its own.
 */
package app.stub;

public final class PlaceholderStub {}
