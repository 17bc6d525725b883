/*
 * Declares an empty abstract class with no members to inherit or call.
 */
package com.t3k.bcm.android.commons.network;

public abstract class NetworkHelper {
}
