// Stand-in for RxCache (io.rx_cache2): Reply, a cached answer.
package io.rx_cache2;

public class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
