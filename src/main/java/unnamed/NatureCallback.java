package unnamed;

/**
 * 自然量判断结果
 */
public interface NatureCallback {
    void onResult(boolean isNatural);
}
