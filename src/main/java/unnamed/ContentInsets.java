/*
 * Adds getters for the top, bottom, left and right content offsets to ContentBounds.
 */
package unnamed;

public interface ContentInsets extends ContentBounds {

    int getContentTop();
    int getContentBottom();
    int getContentLeft();
    int getContentRight();

}
