/*
 * Serializes a type 2 record. LEN and IDC are written by reflection in key order, then each
 * user-defined pair is appended in list order as "2.<first>:<second>" plus GS. The final GS
 * becomes FS, and the length goes into field 001.
 */
package com.t3k.bcmconvertersdk.nist

import kotlin.reflect.full.memberProperties

/**
 * Each pair is a field number and its value, written as given with no sorting or checks.
 */
class BcmNistType2Record(private val userDefinedFields: ArrayList<Pair<String, String>>) : INistTypeRecord {
    override var keyPrefix = "2"
    var len: String = "";
    var idc: String = "";

    enum class NistKeys(val key: String) {
        LEN("001"),
        IDC("002"),
    }

    override fun parse(idc: String?): ByteArray {
        // A null idc throws NullPointerException; idc must be stored before reflection reads the
        // IDC property.
        this.idc = idc!!

        val propertyMap = hashMapOf<NistKeys, ByteArray>()

        BcmNistType2Record::class.memberProperties.forEach { property ->
            val propertyName = property.name.uppercase();
            if (NistKeys.values().map { it.name }.contains(propertyName)) {
                val propertyKey = NistKeys.valueOf(propertyName)
                val value = property.get(this)

                if (value != null) {
                    propertyMap[propertyKey] =
                        ("$keyPrefix.${propertyKey.key}:${value}").toByteArray(
                            Constants.globalEncoding
                        ).plus(SpecialDelimiters.GS.delimiter)
                }
            }
        }

        var result = ByteArray(0);
        propertyMap.toSortedMap().forEach {
            result = result.plus(it.value)
        }


        // These fields follow LEN and IDC in the order the list holds them.
        userDefinedFields.forEach {
            result = result.plus("$keyPrefix.${it.first}:${it.second}".toByteArray(Constants.globalEncoding)).plus(SpecialDelimiters.GS.delimiter)
        }

        result = result.dropLast(1).toByteArray().plus(SpecialDelimiters.FS.delimiter)

        // Record length including the length digits themselves
        var length = result.size;
        // For example, 45 bytes plus 2 digits gives 47.
        length += length.toString().length

        return String(result, Constants.globalEncoding).replaceFirst(
            "2.001:",
            "2.001:$length"
        ).toByteArray(
            Constants.globalEncoding
        );
    }
}
