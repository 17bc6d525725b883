package com.t3k.bcmconvertersdk.nist

/**
 * The ANSI/NIST-ITL separators: file (ends a record), group (ends a field), record (between
 * subfields) and unit (between information items).
 */
enum class SpecialDelimiters(val delimiter: Byte) {
    FS(0x1C),
    GS(0x1D),
    RS(0x1E),
    US(0x1F)
}
