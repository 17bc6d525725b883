/*
 * Builds NIST records for sample output. A type 1 header carries the current date and a random
 * transaction value, and a type 2 record is built from ordered field pairs around a participant
 * id. Each type 14 record carries one finger image, either as PNG bytes or WSQ-encoded. Every date
 * uses the pattern yyyyMMdd through a new formatter per call. Width and height are written as
 * float strings, so 500 becomes "500.0".
 */
package com.t3k.bcm.android.main.scan.result

import android.graphics.Bitmap
import android.os.Build
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import com.t3k.bcm.android.utils.image.getToByteArrayPNG
import com.t3k.bcmconvertersdk.BcmImageConverter
import com.t3k.bcmconvertersdk.nist.BcmNistCompressionAlgorithm
import com.t3k.bcmconvertersdk.nist.BcmNistType14Record
import com.t3k.bcmconvertersdk.nist.BcmNistType1Record
import com.t3k.bcmconvertersdk.nist.BcmNistType2Record
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/** Builds sample NIST records from captured finger images. */
internal object NistSampleDataGenerator {
    fun createType1(): BcmNistType1Record {
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        // tcn gets a fresh random UUID on each call, so its value differs from one header to the
        // next.
        return BcmNistType1Record(
            tot = "EXAMPLE",
            dat = dateFormat.format(Date()),
            dai = "BIOCAPTURE",
            ori = "BIOC2021",
            tcn = UUID.randomUUID().toString(),
            nsr = "00.00",
            ntr = "00.00"
        )
    }

    fun createType14PNG(
        bitmap: Bitmap,
        score: Double,
        hand: Hand,
        finger: Finger
    ): BcmNistType14Record {
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // The PNG record writes the score unchanged, so 0.5 stays "0.5".
        return BcmNistType14Record(
            "0",
            "BIOCAPTURE",
            dateFormat.format(Date()),
            bitmap.width.toFloat().toString(),
            bitmap.height.toFloat().toString(),
            "2",
            "1",
            "1",
            BcmNistCompressionAlgorithm.PNG.type,
            "8",
            when (hand) {
                // The position comes from the Finger ordinal and so follows the declaration order
                // of Finger. Ordinal 1 gives "2" on the right hand and "7" on the left.
                Hand.RIGHT -> (finger.ordinal + 1).toString()
                Hand.LEFT -> (finger.ordinal + 6).toString()
                Hand.UNKNOWN -> "0"
            },
            score.toString(),
            "1",
            "Android",
            Build.MODEL + "(" + Build.MANUFACTURER + ")",
            bitmap.getToByteArrayPNG()
        )
    }

    /** Bitmap: image , score: quality, hand: left, right or unknown  */
    fun createType14WSQ(
        bitmap: Bitmap, score: Double, dpi: Int,
        hand: Hand, finger: Finger
    ): BcmNistType14Record {
        // Encodes to WSQ first, at the 5 to 1 bitrate and the caller's dpi. The returned bytes
        // become the record's image data.
        val wsq = BcmImageConverter().encodeImageToWSQ(
            bitmap, BcmImageConverter.BITRATE_5_TO_1,
            dpi
        )
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Unlike the PNG record, this record scales the score by 100, so 0.5 becomes "50.0".
        return BcmNistType14Record(
            "0",
            "BIOCAPTURE",
            dateFormat.format(Date()),
            bitmap.width.toFloat().toString(),
            bitmap.height.toFloat().toString(),
            "2",
            "1",
            "1",
            BcmNistCompressionAlgorithm.WSQ.type,
            "8",
            when (hand) {
                Hand.RIGHT -> (finger.ordinal + 1).toString()
                Hand.LEFT -> (finger.ordinal + 6).toString()
                Hand.UNKNOWN -> "0"
            },
            (score * 100).toString(),
            "1",
            "Android",
            Build.MODEL + "(" + Build.MANUFACTURER + ")",
            wsq
        )
    }

    fun createType2(participantId: String): BcmNistType2Record {
        // The ArrayList keeps insertion order, so the record receives the pairs in the order they
        // are added below.
        val arrayList = arrayListOf<Pair<String, String>>()
        arrayList.add(
            Pair(
                "004",
                SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
            )
        )
        arrayList.add(Pair("011", participantId))
        arrayList.add(Pair("012", "67"))
        arrayList.add(Pair("902", "finger:success"))
        arrayList.add(Pair("908", "MOB"))

        return BcmNistType2Record(arrayList)
    }
}
