package unnamed;

public final class ConsumerRunnable2 implements Runnable {

    public final PermissionCallback consumer;

    public void run() {
        consumer.accept(ResponseWrapper.get());
    }

    public ConsumerRunnable2(PermissionCallback consumer) {
        this.consumer = consumer;
    }
}
