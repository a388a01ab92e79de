/*
 * Predicate deciding whether one item of type T passes a filter.
 */
package unnamed;

public interface ItemFilter<T> {
    boolean test(T itemData);
}
