package unnamed;

/**
 * The name some callers use for {@link DeviceIdUtils}: {@code DeviceIdProvider.getDeviceId(context)}.
 */
public class DeviceIdProvider extends DeviceIdUtils {
}
