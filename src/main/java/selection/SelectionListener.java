/*
 * Receives the position of the row the user picked in a list sheet.
 */
package selection;

public interface SelectionListener {
    void onSelected(int position);
}
