package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * 某个订阅者类中的订阅方法集合。
 */
public interface SubscriberIndexSource {
    /**
     * 当前订阅者的类对象
     */
    Class<?> getSubscriberClass();

    /**
     * 所要订阅的方法集合
     */
    SubscriberMethod[] getSubscriberMethods();

    /**
     * 父类的订阅者集合
     */
    SubscriberIndexSource getSuperIndex();
}
