package unnamed;

public enum FingerIndex
		implements com.google.protobuf.Internal.EnumLite {
			/**
			 * <code>FINGER_UNKNOWN = 0;</code>
			 */
			FINGER_UNKNOWN(0),
			/**
			 * <code>RIGHT_FINGER_THUMB = 1;</code>
			 */
			RIGHT_FINGER_THUMB(1),
			/**
			 * <code>RIGHT_FINGER_INDEX = 2;</code>
			 */
			RIGHT_FINGER_INDEX(2),
			/**
			 * <code>RIGHT_FINGER_MIDDLE = 3;</code>
			 */
			RIGHT_FINGER_MIDDLE(3),
			/**
			 * <code>RIGHT_FINGER_RING = 4;</code>
			 */
			RIGHT_FINGER_RING(4),
			/**
			 * <code>RIGHT_FINGER_PINKY = 5;</code>
			 */
			RIGHT_FINGER_PINKY(5),
			/**
			 * <code>LEFT_FINGER_THUMB = 6;</code>
			 */
			LEFT_FINGER_THUMB(6),
			/**
			 * <code>LEFT_FINGER_INDEX = 7;</code>
			 */
			LEFT_FINGER_INDEX(7),
			/**
			 * <code>LEFT_FINGER_MIDDLE = 8;</code>
			 */
			LEFT_FINGER_MIDDLE(8),
			/**
			 * <code>LEFT_FINGER_RING = 9;</code>
			 */
			LEFT_FINGER_RING(9),
			/**
			 * <code>LEFT_FINGER_PINKY = 10;</code>
			 */
			LEFT_FINGER_PINKY(10),
			/**
			 * The -1 is never a wire value: forNumber(-1) returns null, not this entry.
			 */
			UNRECOGNIZED(-1),
			;

	@java.lang.Override
	public final int getNumber() {
		// UNRECOGNIZED stands for a wire number with no entry here, so it has no number to give,
		// and passing it to FingerImage2.setIndex throws.
		if (this == UNRECOGNIZED) {
			throw new java.lang.IllegalArgumentException(
					"Can't get the number of an unknown enum value.");
		}
		return value;
	}

	/**
	 * @param value The numeric wire value of the corresponding enum entry.
	 * @return The enum associated with the given numeric wire value.
	 */
	public static FingerIndex forNumber(int value) {
		switch (value) {
		case 0:
			return FINGER_UNKNOWN;
		case 1:
			return RIGHT_FINGER_THUMB;
		case 2:
			return RIGHT_FINGER_INDEX;
		case 3:
			return RIGHT_FINGER_MIDDLE;
		case 4:
			return RIGHT_FINGER_RING;
		case 5:
			return RIGHT_FINGER_PINKY;
		case 6:
			return LEFT_FINGER_THUMB;
		case 7:
			return LEFT_FINGER_INDEX;
		case 8:
			return LEFT_FINGER_MIDDLE;
		case 9:
			return LEFT_FINGER_RING;
		case 10:
			return LEFT_FINGER_PINKY;
		// Numbers outside 0 to 10 return null rather than UNRECOGNIZED; FingerImage2.getIndex maps
		// that null to UNRECOGNIZED, while getIndexValue still keeps the raw number.
		default:
			return null;
		}
	}

	private static final com.google.protobuf.Internal.EnumLiteMap<
			FingerIndex> internalValueMap =
					new com.google.protobuf.Internal.EnumLiteMap<FingerIndex>() {
						@java.lang.Override
						public FingerIndex findValueByNumber(int number) {
							return FingerIndex.forNumber(number);
						}
					};

	private final int value;

	private FingerIndex(int value) {
		this.value = value;
	}
}
