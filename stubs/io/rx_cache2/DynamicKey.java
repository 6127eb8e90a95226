// Stand-in for RxCache (io.rx_cache2): DynamicKey, the key a cached answer is kept under.
package io.rx_cache2;

public class DynamicKey {
}
