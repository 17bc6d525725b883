/*
 * Maps the wire numbers 0 to 5 of the finger enum to constants; UNRECOGNIZED stands for any other
 * number and has none of its own.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

/**
 * <pre>enum Finger { FINGER_UNKNOWN = 0; FINGER_THUMB = 1; FINGER_INDEX = 2; FINGER_MIDDLE = 3; FINGER_RING = 4; FINGER_PINKY = 5; }</pre>
 */
public enum Finger
    implements com.google.protobuf.Internal.EnumLite {
  FINGER_UNKNOWN(0),
  FINGER_THUMB(1),
  FINGER_INDEX(2),
  FINGER_MIDDLE(3),
  FINGER_RING(4),
  FINGER_PINKY(5),
  UNRECOGNIZED(-1),
  ;

  @java.lang.Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * Gives null, not UNRECOGNIZED, for numbers outside 0 to 5; forNumber(6) returns null.
   */
  public static Finger forNumber(int value) {
    switch (value) {
      case 0: return FINGER_UNKNOWN;
      case 1: return FINGER_THUMB;
      case 2: return FINGER_INDEX;
      case 3: return FINGER_MIDDLE;
      case 4: return FINGER_RING;
      case 5: return FINGER_PINKY;
      default: return null;
    }
  }

  private final int value;

  private Finger(int value) {
    this.value = value;
  }
}
