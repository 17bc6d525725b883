package bcm.core.runner.dtos;

/**
 * Raw pixel bytes with dimensions and channel count, passed to and from native code.
 */
public class ImageBuffer {

    public byte[] data;
    public long width, height, channels;

    /**
     * Stores the array reference and dimensions as given, without comparing data length to width
     * times height times channels.
     */
    public ImageBuffer(byte[] data, long width, long height, long channels) {

        this.data = data;
        this.width = width;
        this.height = height;
        this.channels = channels;
    }
}
