package imaging

/**
 * Glare on a finger image: the share of its pixels that are near saturation (any channel at
 * GLARE_LEVEL or above), from 0 to 1.
 */
object GlareCalculator {

    private const val GLARE_LEVEL = 250

    fun calculate(data: ByteArray, width: Int, height: Int, channels: Int): Double {
        val pixels = width * height
        if (pixels <= 0 || channels <= 0 || data.size < pixels * channels) return 0.0
        val colorChannels = if (channels == 4) 3 else channels
        var glare = 0
        for (i in 0 until pixels) {
            if ((0 until colorChannels).any { (data[i * channels + it].toInt() and 0xff) >= GLARE_LEVEL }) glare++
        }
        return glare.toDouble() / pixels
    }
}
