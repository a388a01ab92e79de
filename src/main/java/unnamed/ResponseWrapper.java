package unnamed;

/**
 * Holds a result that may be missing: a value, or none when a request or a look-up failed.
 */
public final class ResponseWrapper<T> {

    private static final ResponseWrapper<?> EMPTY = new ResponseWrapper<>(null);

    private final T value;

    private ResponseWrapper(T value) {
        this.value = value;
    }

    public static <T> ResponseWrapper<T> of(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new ResponseWrapper<>(value);
    }

    public static <T> ResponseWrapper<T> ofNullable(T value) {
        return value == null ? create() : new ResponseWrapper<>(value);
    }

    public static <T> ResponseWrapper<T> wrap(T value) {
        return ofNullable(value);
    }

    public static <T> ResponseWrapper<T> success(T value) {
        return ofNullable(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> ResponseWrapper<T> create() {
        return (ResponseWrapper<T>) EMPTY;
    }

    public static <T> ResponseWrapper<T> error() {
        return create();
    }

    public static <T> ResponseWrapper<T> get() {
        return create();
    }

    public static <T> ResponseWrapper<T> getResult() {
        return create();
    }

    public boolean isPresent() {
        return value != null;
    }

    public T getValue() {
        return value;
    }

    /** The value, or the given default when there is none. */
    public T getResult(T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public void ifPresent(PermissionCallback<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public void accept(PermissionCallback<? super T> consumer) {
        ifPresent(consumer);
    }
}
