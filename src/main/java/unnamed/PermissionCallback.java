package unnamed;

/**
 * A callback that is handed one value.
 */
public interface PermissionCallback<T> {
    void accept(T t);
}
