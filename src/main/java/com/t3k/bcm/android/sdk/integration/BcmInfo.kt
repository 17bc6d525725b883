package com.t3k.bcm.android.sdk.integration

import bcm.core.runner.Runner

/**
 * Fixed constants, except the license timestamp, which is read from Runner on every call.
 */
object BcmInfo {

    /**
     * SDK Build Num
     */
    fun buildNum(): String = "1792402378"

    /**
     * SDK Version
     */
    fun version(): String = "2.26.0"

    /**
     * SDK Version Detailed
     */
    fun versionDetailed(): String = "71b61a84d4be07348b7db5759dc22bf3be4e03ea"

    /**
     * SDK license expiring unix timestamp integer representation
     */
    fun licenseExpiringUnixTimestamp(): Int = Runner.licenseExpiringUnixTimestamp()
}
