// Stand-in for DSBridge's completion handler (wendu.dsbridge; not served): how a native method
// answers a JavaScript call, at once or later, with progress values in between.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
