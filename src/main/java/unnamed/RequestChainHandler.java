/*
 * A singly linked chain of handlers: handle asks each node's canHandle in turn and stops at the
 * first one that returns true. It returns false when no node does.
 */
package unnamed;

import android.content.Context;

public abstract class RequestChainHandler {
    /**
     * A null value ends the chain; setNext replaces any existing link.
     */
    protected RequestChainHandler next;

    public void setNext(RequestChainHandler next) {
        this.next = next;
    }

    /**
     * 处理请求
     *
     * @return true 表示已被处理，不再向下传递；false 表示未处理，继续传递
     */
    public boolean handle(Context context, String adId) {
        if (canHandle(context, adId)) {
            return true;  // 被当前节点处理，停止传递
        }

        if (next != null) {
            return next.handle(context, adId);  // 传递给下一个节点
        }

        return false;  // 所有节点都没有处理该请求
    }

    /**
     * 判断当前处理器是否能处理该请求
     */
    public abstract boolean canHandle(Context context, String adId);
}
