// Stand-in for RxCache (io.rx_cache2): Reply, a cached answer.
package io.rx_cache2;

public class Reply<T> {
}
