/*
 * Builds a whole NIST file by serializing the type 2 and type 14 records and collecting their
 * types and IDCs into the type 1 CNT list, then putting the type 1 bytes first.
 */
package com.t3k.bcmconvertersdk.nist

class BcmNistFileFactory {

    fun makeNistFile(type1: BcmNistType1Record, type2Records: List<BcmNistType2Record>? = null, type14Records: List<BcmNistType14Record>? = null): ByteArray {
        var result = ByteArray(0)
        val listProperties: ArrayList<Pair<String, String>> = arrayListOf()

        type2Records?.forEachIndexed { index, type2Record ->
            val idc = "%02d".format(index)
            result = (result).plus(type2Record.parse(idc))
            listProperties.add(Pair(type2Record.keyPrefix, idc))
        }

        // The index restarts at 00 here, so a type 2 and a type 14 record can share an IDC.
        type14Records?.forEachIndexed { index, type14Record ->
            val idc = "%02d".format(index)
            result = (result).plus(type14Record.parse(idc))
            listProperties.add(Pair(type14Record.keyPrefix, idc))
        }

        // The first content entry holds the record type 1 and the number of following records
        listProperties.add(0, Pair("1", listProperties.size.toString()))

        // cnt must be set before type1.parse(), which reads it; for example, two type 2 records
        // and one type 14 give [(1,3),(2,00),(2,01),(14,00)].
        type1.cnt = listProperties
        return type1.parse().plus(result)
    }
}
