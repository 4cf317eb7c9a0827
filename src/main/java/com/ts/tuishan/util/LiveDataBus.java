/*
 * Process-wide registry from string keys to MutableLiveData. The entry for a key is created on
 * first request, so the sender and every receiver of that key share one instance. The nested
 * holder class gives a lazily initialised singleton, and map access is synchronized on the map
 * itself.
 */
package com.ts.tuishan.util;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event bus: one MutableLiveData per key. It is sticky: an observer that registers after
 * a value was posted still receives the latest value (screens post data before the next screen
 * starts and observes). Receivers post null to reset a key once handled.
 */
public final class LiveDataBus {

    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    private static class Holder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    public static LiveDataBus getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The class argument only drives an unchecked cast with no runtime check. Two callers using
     * different types for one key share the same object, and a mismatch surfaces as a
     * ClassCastException where the value is read.
     */
    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        synchronized (bus) {
            MutableLiveData<Object> data = bus.get(key);
            if (data == null) {
                data = new MutableLiveData<>();
                bus.put(key, data);
            }
            return (MutableLiveData<T>) (MutableLiveData<?>) data;
        }
    }
}
