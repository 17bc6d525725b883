package com.t3k.bcm.android;

/**
 * Holds the integer constants used to reference data binding variables.
 */
public class BR {
  /**
   * All identifier
   */
  public static final int _all = 0;
}
