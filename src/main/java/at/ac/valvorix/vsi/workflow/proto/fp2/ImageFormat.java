/*
 * Maps integer numbers to named image formats and back. forNumber is the single lookup that both
 * the value map and the verifier delegate to, so an unknown number yields null from the map and
 * false from isInRange.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

public enum ImageFormat
    implements com.google.protobuf.Internal.EnumLite {
  IMAGEFORMAT_UNKNOWN(0),
  IMAGEFORMAT_RAW8GREY(1),
  IMAGEFORMAT_RAW24RGB(2),
  IMAGEFORMAT_RAW24BGR(3),
  IMAGEFORMAT_BMP(4),
  IMAGEFORMAT_PNG(5),
  /**
   * Stands for any number outside 0 to 5, as ImageData.getFormat returns it when forNumber gives
   * null; getNumber never exposes its -1.
   */
  UNRECOGNIZED(-1),
  ;

  public static final int IMAGEFORMAT_UNKNOWN_VALUE = 0;
  public static final int IMAGEFORMAT_RAW8GREY_VALUE = 1;
  public static final int IMAGEFORMAT_RAW24RGB_VALUE = 2;
  public static final int IMAGEFORMAT_RAW24BGR_VALUE = 3;
  public static final int IMAGEFORMAT_BMP_VALUE = 4;
  public static final int IMAGEFORMAT_PNG_VALUE = 5;


  @java.lang.Override
  public final int getNumber() {
    // UNRECOGNIZED carries no real number, so asking for one throws; callers that need the raw int
    // use getFormatValue instead.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static ImageFormat valueOf(int value) {
    return forNumber(value);
  }

  public static ImageFormat forNumber(int value) {
    switch (value) {
      case 0: return IMAGEFORMAT_UNKNOWN;
      case 1: return IMAGEFORMAT_RAW8GREY;
      case 2: return IMAGEFORMAT_RAW24RGB;
      case 3: return IMAGEFORMAT_RAW24BGR;
      case 4: return IMAGEFORMAT_BMP;
      case 5: return IMAGEFORMAT_PNG;
      // Any number outside 0 to 5, such as 7 or -1, gives null here rather than UNRECOGNIZED.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<ImageFormat>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      ImageFormat> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImageFormat>() {
          @java.lang.Override
          public ImageFormat findValueByNumber(int number) {
            return ImageFormat.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return ImageFormatVerifier.INSTANCE;
  }

  private static final class ImageFormatVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ImageFormatVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // A number passes only if forNumber knows it: 3 passes, 6 fails.
            return ImageFormat.forNumber(number) != null;
          }
        };

  private final int value;

  private ImageFormat(int value) {
    this.value = value;
  }

}
