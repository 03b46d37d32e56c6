// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge): handed to an asynchronous bridge method, it sends the method's result back to the page's callback.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
