package unnamed;

/**
 * The name some callers use for {@link AdErrorFormatter}'s helpers ({@code measure}).
 */
public class StringMeasure extends AdErrorFormatter {
}
