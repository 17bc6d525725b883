/*
 * Holds the single-byte charset used for every text field and tag.
 */
package com.t3k.bcmconvertersdk.nist

import java.nio.charset.Charset

object Constants {
    val globalEncoding: Charset = Charset.forName("windows-1252")
}
