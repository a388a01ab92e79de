package unnamed;

/**
 * 内容区域
 */
public interface ContentBounds {
}
