/*
 * Single-item add evicts from the front until below maxSize, so with maxSize 3, adding d to [a, b,
 * c] gives [b, c, d].
 */
package com.t3k.bcm.android.commons

class SizedArrayList<T>(list: List<T>, private val maxSize: Int = 3) : ArrayList<T>(list) {
    override fun add(item: T): Boolean {
        while (this.size >= maxSize) {
            this.removeAt(0)
        }
        return super.add(item)
    }
}
