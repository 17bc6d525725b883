package androidx.transition;

import android.util.SparseArray;

class t_2 {

    final s.a_2 a = new s.a_2();

    /**
     * Raw SparseArray, so stored values come back as Object and need casts.
     */
    final SparseArray b = new SparseArray<>();

    final s.d_2 c = new s.d_2();

    final s.a_2 d = new s.a_2();
}
