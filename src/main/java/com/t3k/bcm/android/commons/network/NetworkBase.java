/*
 * Abstract class with no fields or methods, so subclasses inherit nothing from it.
 */
package com.t3k.bcm.android.commons.network;

public abstract class NetworkBase {
}
