/*
 * Maps the wire numbers 0 and 1 to result constants and back; UNRECOGNIZED exists for values
 * outside that set and has no usable number.
 */
package unnamed;

/**
 * The outcome a status message reports.
 * <pre>enum ResultCode { RESULT_OK = 0; RESULT_ERROR = 1; }</pre>
 */
public enum ResultCode
		implements com.google.protobuf.Internal.EnumLite {
			RESULT_OK(0),
			RESULT_ERROR(1),
			UNRECOGNIZED(-1),
			;

	@java.lang.Override
	public final int getNumber() {
		// Asking UNRECOGNIZED for its number throws, so -1 is never handed out.
		if (this == UNRECOGNIZED) {
			throw new java.lang.IllegalArgumentException(
					"Can't get the number of an unknown enum value.");
		}
		return value;
	}

	public static ResultCode forNumber(int value) {
		switch (value) {
		case 0:
			return RESULT_OK;
		case 1:
			return RESULT_ERROR;
		// Any other number, such as 2, gives null rather than UNRECOGNIZED, and the caller picks
		// the fallback.
		default:
			return null;
		}
	}

	private final int value;

	private ResultCode(int value) {
		this.value = value;
	}
}
