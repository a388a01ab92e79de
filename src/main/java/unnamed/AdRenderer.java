/*
 * Declares one callback, render, that takes a single int argument.
 */
package unnamed;

public interface AdRenderer {

    void render(int i);
}
