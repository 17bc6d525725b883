/*
 * Groups four final, initially empty collections: two ArrayMaps, a SparseArray keyed by int and a
 * LongSparseArray keyed by long.
 */
package androidx.transition;

import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

class t_2 {

    final ArrayMap a = new ArrayMap<>();

    final SparseArray b = new SparseArray<>();

    final LongSparseArray c = new LongSparseArray<>();

    final ArrayMap d = new ArrayMap<>();
}
