/*
 * Maps hand codes 0 to 2 to constants for protobuf lite, with UNRECOGNIZED standing for any number
 * outside that set; lookup by number returns null for unknown codes, and the value map and
 * verifier both wrap that same lookup.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

public enum Hand
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>HAND_UNKNOWN = 0;</code>
   */
  HAND_UNKNOWN(0),
  /**
   * <code>HAND_LEFT = 1;</code>
   */
  HAND_LEFT(1),
  /**
   * <code>HAND_RIGHT = 2;</code>
   */
  HAND_RIGHT(2),
  /**
   * Sentinel with no code of its own; FingerInfo.getHand returns it when the stored number has no
   * matching constant.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>HAND_UNKNOWN = 0;</code>
   */
  public static final int HAND_UNKNOWN_VALUE = 0;
  /**
   * <code>HAND_LEFT = 1;</code>
   */
  public static final int HAND_LEFT_VALUE = 1;
  /**
   * <code>HAND_RIGHT = 2;</code>
   */
  public static final int HAND_RIGHT_VALUE = 2;


  @java.lang.Override
  public final int getNumber() {
    // The -1 held by UNRECOGNIZED is not a real code, so asking for it throws instead of returning
    // -1.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static Hand valueOf(int value) {
    return forNumber(value);
  }

  public static Hand forNumber(int value) {
    switch (value) {
      case 0: return HAND_UNKNOWN;
      case 1: return HAND_LEFT;
      case 2: return HAND_RIGHT;
      // Unknown numbers such as 3 or -1 give null rather than UNRECOGNIZED, leaving the fallback
      // to the caller.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<Hand>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      Hand> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<Hand>() {
          @java.lang.Override
          public Hand findValueByNumber(int number) {
            return Hand.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return HandVerifier.INSTANCE;
  }

  private static final class HandVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new HandVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // Accepts exactly 0, 1 and 2, since only those numbers map to a constant.
            return Hand.forNumber(number) != null;
          }
        };


  private final int value;

  private Hand(int value) {
    this.value = value;
  }
}
