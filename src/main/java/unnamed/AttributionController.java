package unnamed;

/**
 * 宿主自定义的激活归因：SDK 把激活结果交给它，由它决定归因
 */
public interface AttributionController {

    void attribute(Object activateResult, Callback callback);

    /**
     * 归因完成的回调
     */
    interface Callback {
    }
}
