// Stand-in for Android's hidden com.android.internal.util.Predicate: Fresco 0.12 (memory caches,
// ImagePipeline's evict calls) is compiled against it and android-all 15 no longer ships it.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
