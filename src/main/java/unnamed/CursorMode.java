/*
 * Enumerates three cursor modes, with ordinals 0 for None through 2 for Cursor.
 */
package unnamed;

public enum CursorMode {
    None,
    Selection,
    Cursor
}
