/*
 * Serializes a type 14 record. Reflection writes each matching property as "14.<key>:<value>" plus
 * GS, and the fields are joined in key order. The image bytes and FS are appended, and the total
 * length is written into field 001.
 */
package com.t3k.bcmconvertersdk.nist

import kotlin.reflect.full.memberProperties

class BcmNistType14Record(val imp: String, val src: String, val fcd: String, val hll: String, val vll: String, val scl: String, val hps: String, val vps: String, val cga: String, val bpx: String, val fgp: String, val fqm: String, val fct: String, val mak: String, val mod: String, val data: ByteArray) :
    INistTypeRecord {

    override var keyPrefix = "14"


    var len: String = "";
    var idc: String = "";

    enum class NistKeys(val key: String) {
        LEN("001"),
        IDC("002"),
        IMP("003"),
        SRC("004"),
        FCD("005"),
        HLL("006"),
        VLL("007"),
        SCL("008"),
        HPS("009"),
        VPS("010"),
        CGA("011"),
        BPX("012"),
        FGP("013"),
        FQM("024"),
        FCT("901"),
        MAK("904"),
        MOD("905"),
        DATA("999")
    }

    override fun parse(idc: String?): ByteArray {
        // idc is stored first so that the IDC property read by reflection carries it; a null idc
        // throws NullPointerException.
        this.idc = idc!!

        var data: ByteArray = ByteArray(0)

        val propertyMap = hashMapOf<NistKeys, ByteArray>()

        // Only properties whose uppercased name matches a NistKeys name are written, so keyPrefix
        // is skipped.
        BcmNistType14Record::class.memberProperties.forEach { property ->
            val propertyName = property.name.uppercase();
            if (NistKeys.values().map { it.name }.contains(propertyName)) {
                val propertyKey = NistKeys.valueOf(propertyName)
                val value = property.get(this)

                if (value != null) {
                    // DATA gets only its tag here, with no GS; the raw bytes are kept apart and
                    // appended after all text fields.
                    if (propertyKey == NistKeys.DATA) {
                        data = value as ByteArray
                        propertyMap[propertyKey] = ("$keyPrefix.${propertyKey.key}:").toByteArray(Constants.globalEncoding)
                    } else {
                        propertyMap[propertyKey] = ("$keyPrefix.${propertyKey.key}:$value").toByteArray(Constants.globalEncoding).plus(SpecialDelimiters.GS.delimiter)
                    }

                }
            }
        }

        var result = ByteArray(0);
        // The sorted map orders by enum declaration order, which puts LEN first and DATA last.
        propertyMap.toSortedMap().forEach {
            result = result.plus(it.value)
        }

        // Record length including the image data, the trailing separator and the length digits themselves
        var length = result.size + data.size + 1
        // For example, 180 text bytes and 1000 image bytes plus FS give 1181, and adding its 4
        // digits gives 1185.
        length += length.toString().length

        return String(result, Constants.globalEncoding).replaceFirst("14.001:", "14.001:$length").toByteArray(Constants.globalEncoding)
            .plus(data).plus(SpecialDelimiters.FS.delimiter);
    }
}
