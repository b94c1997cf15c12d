/*
 * Both methods take Object, so implementations cast to whatever type their list holds.
 */
package app.base.list;

/**
 * An action of a list row: accept runs it for the row's value, checkData is told of the list's data
 * before the rows are bound.
 */
public interface ItemActionListener {
    void accept(Object value);

    void checkData(Object data);
}
