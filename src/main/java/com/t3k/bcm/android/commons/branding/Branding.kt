package com.t3k.bcm.android.commons.branding

import android.graphics.Bitmap

/// Class used to store theme related settings
data class Branding(
    var appName: String? = null, // Accompying App Name
    var logo: Bitmap? = null, // App logo
    var primaryColor: String? = null
)
