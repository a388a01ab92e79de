package unnamed;

/** The start-up's config values that the delayed tasks read. */
public class ConfigHolder {
    public static int configValue;
    public static int mode;
}
