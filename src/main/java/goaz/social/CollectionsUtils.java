package goaz.social;

import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import goaz.social.interfaces.GoazCleaning;

public final class CollectionsUtils {

    private CollectionsUtils() {
    }

    /**
     * Values of the array in key order.
     */
    public static <T> List<T> asList(LongSparseArray<T> array) {
        List<T> list = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            list.add(array.valueAt(i));
        }
        return list;
    }

    /**
     * Calls destroy on every element that implements GoazCleaning. A null collection is ignored.
     * The collection itself keeps its elements: the same model objects can still be on another
     * screen (fragment arguments hand over the very instance).
     */
    public static void clean(@Nullable Collection<?> collection) {
        if (collection == null) {
            return;
        }
        for (Object item : collection) {
            if (item instanceof GoazCleaning) {
                ((GoazCleaning) item).destroy();
            }
        }
    }

    /**
     * First key mapped to the value (compared with equals), or null when there is none.
     */
    @Nullable
    public static <K, V> K getKeyByValue(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }
}
