/*
 * Writes the app's error and warning messages to the Android log under one fixed tag, and also
 * offers simple interval timing. The timing methods keep a start mark, a running mean and a count
 * in the companion, and both the millisecond and nanosecond variants share them. After the first
 * call, each timing call measures the time since the previous call and hands a summary to d. The
 * error and warning overloads drop the message when msg is null, or when an overload that takes a
 * throwable gets a null one.
 */
package com.t3k.bcm.android.utils.log

import android.util.TimingLogger

class Log {
    companion object {
        private val LOG_TAG = "BCM-APP"
        private val ERROR_ENABLED = true
        private val WARNING_ENABLED = true
        /**
         * Splits from timeMeasureList build up in this single logger, which is created with the
         * companion, and are written out only when timingLoggerDump is called.
         */
        private val timingLogger = TimingLogger(LOG_TAG, "TimingLogger")
        var timeMeasureStart: Long? = null
        private var timeMeasureMean = 0L
        private var measurementCount = 0


        fun timeMeasureList (msg: String? ) {
            timingLogger.addSplit ( msg )
        }


        /**
         * The first call, or any call after timeMeasureStart is set back to null, only records a
         * start mark. That does not reset the mean or the count.
         */
        fun timeMeasureMs (instance: Class<*>) {
            if (timeMeasureStart == null) {
                timeMeasureStart  = System.currentTimeMillis()

            } else {
                val elapsed: Long = System.currentTimeMillis() - timeMeasureStart!!
                // This is an incremental mean. With a mean of 100, a count of 2 and an elapsed
                // time of 130, the new mean is (200 + 130) / 3 = 110, and Long division drops any
                // remainder.
                timeMeasureMean  = (timeMeasureMean * measurementCount + elapsed) / (measurementCount+1)
                measurementCount++
                d ("$instance : Score meaure avg: $timeMeasureMean ms; current: $elapsed ms" )
                // The start is taken again after logging, so the time spent in d is not counted in
                // the next interval.
                timeMeasureStart =  System.currentTimeMillis()
            }
        }


        /**
         * This works like timeMeasureMs but uses System.nanoTime, so elapsed and the mean hold
         * nanoseconds while using the same fields.
         */
        fun timeMeasureNs (instance: Class<*>) {
            if (timeMeasureStart == null) {
                timeMeasureStart  = System.nanoTime()

            } else {
                val elapsed: Long = System.nanoTime() - timeMeasureStart!!
                timeMeasureMean  = (timeMeasureMean * measurementCount + elapsed) / (measurementCount+1)
                measurementCount++
                d ("$instance : Score meaure avg: $timeMeasureMean ms; current: $elapsed ms" )
                timeMeasureStart =  System.nanoTime()
            }
        }


        fun timingLoggerDump () {
            timingLogger.dumpToLog();
        }


        // Debug output is disabled
        fun d (instance: Class<*>, msg: String?) {
        }

        fun d ( msg: String?) {
        }


        fun e (instance: Class<*>, msg: String?, tr: Throwable?) {
            // Both msg and tr must be non-null. With a null throwable nothing is logged, not even
            // the message.
            if (ERROR_ENABLED && null != msg && null != tr) {
                android.util.Log.e (LOG_TAG, "$instance : $msg", tr)
            }
        }


        fun e (msg: String?, tr: Throwable?) {
            if (ERROR_ENABLED && null != msg && null != tr) {
                android.util.Log.e (LOG_TAG, "$msg", tr)
            }
        }


        /**
         * The message-only overloads log whenever msg is non-null.
         */
        fun e (msg: String?) {
            if (ERROR_ENABLED && null != msg) {
                android.util.Log.e (LOG_TAG, "$msg")
            }
        }


        fun w (instance: Class<*>, msg: String?, tr: Throwable?) {
            if (WARNING_ENABLED && null != msg && null != tr) {
                android.util.Log.w (LOG_TAG, "$instance : $msg", tr)
            }
        }


        fun w (instance: Class<*>, msg: String?) {
            if (WARNING_ENABLED && null != msg) {
                android.util.Log.w (LOG_TAG, "$instance : $msg")
            }
        }


        fun w (msg: String?, tr: Throwable?) {
            if (WARNING_ENABLED && null != msg && null != tr) {
                android.util.Log.w (LOG_TAG, "$msg", tr)
            }
        }


        fun w (msg: String?) {
            if (WARNING_ENABLED && null != msg) {
                android.util.Log.w (LOG_TAG, "$msg")
            }
        }
    }
}
