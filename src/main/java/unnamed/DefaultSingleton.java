/*
 * Single shared ConfigProvider instance; the private constructor keeps INSTANCE the only one.
 */
package unnamed;

public final class DefaultSingleton implements ConfigProvider {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();

    private DefaultSingleton() {
    }
}
