package com.t3k.bcm.android.commons

/**
 * Each code must stay distinct from the other request codes the same caller handles.
 */
object RequestCodes {

    /**
     * Anyline OCR request code
     */
    const val ANYLINE_REQUEST_CODE = 1000
}
