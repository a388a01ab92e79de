package unnamed;

/**
 * Told about a provider's events.
 */
public interface ProviderListener {
}
