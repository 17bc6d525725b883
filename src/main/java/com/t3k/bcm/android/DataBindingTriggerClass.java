package com.t3k.bcm.android;

/**
 * Unused class that enables viewBinding to generate a DataBinderMapperImpl class.
 */
public class DataBindingTriggerClass {
}
