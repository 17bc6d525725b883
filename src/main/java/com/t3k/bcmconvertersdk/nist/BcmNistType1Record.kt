/*
 * Serializes the type 1 header record. Each property whose name matches NistKeys becomes
 * "1.<key>:<value>" plus GS, except CNT, which is built from the cnt list. The fields are joined
 * in key order, the last GS becomes FS, and the total length is written into field 001.
 */
package com.t3k.bcmconvertersdk.nist

import kotlin.reflect.full.memberProperties

class BcmNistType1Record(
    val tot: String,
    val dat: String,
    val pry: String? = null,
    val dai: String,
    val ori: String,
    val tcn: String,
    val tcr: String? = null,
    val nsr: String,
    val ntr: String,
    val dom: String? = null,
    val gmt: String? = null
) : INistTypeRecord {
    override var keyPrefix = "1"
    /**
     * Holds pairs of record type and IDC, filled by BcmNistFileFactory; the first pair is "1" with
     * the count of the other records.
     */
    var cnt: ArrayList<Pair<String, String>> = arrayListOf()
    var len: String = "";
    /**
     * Non-null and constant, so field 002 is written in every record.
     */
    val ver: String = "0500";

    enum class NistKeys(val key: String) {
        LEN("001"),
        VER("002"),
        CNT("003"),
        TOT("004"),
        DAT("005"),
        PRY("006"),
        DAI("007"),
        ORI("008"),
        TCN("009"),
        TCR("010"),
        NSR("011"),
        NTR("012"),
        DOM("013"),
        GMT("014")
    }

    /**
     * idc is ignored, because this record has no IDC field.
     */
    override fun parse(idc: String?): ByteArray {

        val propertyMap = hashMapOf<NistKeys, ByteArray>()

        BcmNistType1Record::class.memberProperties.forEach { property ->
            val propertyName = property.name.uppercase();
            if (NistKeys.values().map { it.name }.contains(propertyName)) {
                val propertyKey = NistKeys.valueOf(propertyName);
                if (propertyKey == NistKeys.CNT && cnt.count() > 0) {
                    var bytes = ByteArray(0);

                    // The US appended after the IDC is dropped again right away, so each entry
                    // holds one US.
                    bytes = bytes.plus(("$keyPrefix.${propertyKey.key}:").toByteArray(Constants.globalEncoding))
                    // Each entry is written as "<type><US><idc><RS>"
                    cnt.forEach { data ->
                        bytes = bytes.plus(data.first.toByteArray(Constants.globalEncoding))
                            .plus(SpecialDelimiters.US.delimiter)
                            .plus(data.second.toByteArray(Constants.globalEncoding))
                            .plus(SpecialDelimiters.US.delimiter).dropLast(1).toByteArray()
                            .plus(SpecialDelimiters.RS.delimiter)
                    }
                    // The last RS is replaced by the field separator
                    propertyMap[propertyKey] = bytes.dropLast(1).toByteArray().plus(SpecialDelimiters.GS.delimiter)

                } else {
                    val value = property.get(this)

                    // Null optional fields (pry, tcr, dom, gmt) are left out entirely.
                    if (value != null) {
                        propertyMap[propertyKey] =
                            ("$keyPrefix.${propertyKey.key}:$value").toByteArray(Constants.globalEncoding)
                                .plus(SpecialDelimiters.GS.delimiter)
                    }
                }
            }
        }

        var result = ByteArray(0);
        propertyMap.toSortedMap().forEach {
            result = result.plus(it.value)
        }

        // Drops the GS after the last field and closes the record with FS.
        result = result.dropLast(1).toByteArray().plus(SpecialDelimiters.FS.delimiter)

        // Record length including the length digits themselves
        var length = result.size;
        // For example, 120 bytes plus 3 digits gives 123, which is written after "1.001:".
        length += length.toString().length

        // windows-1252 maps each byte to one char, so the replacement adds exactly the counted
        // digits.
        return String(result, Constants.globalEncoding).replaceFirst("1.001:", "1.001:$length")
            .toByteArray(Constants.globalEncoding);
    }
}
