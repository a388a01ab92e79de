/*
 * Runnable that, each time it runs, passes a fresh ResponseWrapper.create() result to the stored
 * PermissionCallback.
 */
package unnamed;

public final class ConsumerRunnable implements Runnable {

    @Override
    public final void run() {

        consumer.accept(ResponseWrapper.create());

    }

    public ConsumerRunnable(PermissionCallback consumer) {

        super();

        this.consumer = consumer;

    }

    public final PermissionCallback consumer;

}
