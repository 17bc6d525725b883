/*
 * Mutable holder pairing an id string with a name string.
 */
package com.t3k.bcm.android.commons.recording.models

class Proband (
    var id: String,
    var name: String,
)
