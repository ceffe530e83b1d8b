/*
 * Three constants: the cursor and the start and end of a selection.
 */
package unnamed;

public enum SelectionAnchor {
	Cursor, 
	SelectionStart, 
	SelectionEnd, 
}
