package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One finger: which it is, its image and the image's resolution.
 * <pre>message FingerImage { FingerInfo finger_info = 1; ImageData image_data = 2; ImageMetadata image_metadata = 3; }</pre>
 */
public final class FingerImage extends GeneratedMessageLite<FingerImage, FingerImage.Builder> implements FingerImageOrBuilder {

	private FingerImage() {
	}

	private int bitField0_;

	public static final int FINGER_INFO_FIELD_NUMBER = 1;

	private FingerInfo fingerInfo_;

	public boolean hasFingerInfo() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	public FingerInfo getFingerInfo() {
		return fingerInfo_ == null ? FingerInfo.getDefaultInstance() : fingerInfo_;
	}

	public static final int IMAGE_DATA_FIELD_NUMBER = 2;

	private ImageData imageData_;

	public boolean hasImageData() {
		return ((bitField0_ & 0x00000002) != 0);
	}

	public ImageData getImageData() {
		return imageData_ == null ? ImageData.getDefaultInstance() : imageData_;
	}

	public static final int IMAGE_METADATA_FIELD_NUMBER = 3;

	private ImageMetadata imageMetadata_;

	public boolean hasImageMetadata() {
		return ((bitField0_ & 0x00000004) != 0);
	}

	public ImageMetadata getImageMetadata() {
		return imageMetadata_ == null ? ImageMetadata.getDefaultInstance() : imageMetadata_;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(FingerImage prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<FingerImage, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setFingerInfo(FingerInfo value) {
			value.getClass();
			copyOnWrite();
			instance.fingerInfo_ = value;
			instance.bitField0_ |= 0x00000001;
			return this;
		}

		public Builder setFingerInfo(FingerInfo.Builder builderForValue) {
			return setFingerInfo(builderForValue.build());
		}

		public Builder setImageData(ImageData value) {
			value.getClass();
			copyOnWrite();
			instance.imageData_ = value;
			instance.bitField0_ |= 0x00000002;
			return this;
		}

		public Builder setImageData(ImageData.Builder builderForValue) {
			return setImageData(builderForValue.build());
		}

		public Builder setImageMetadata(ImageMetadata value) {
			value.getClass();
			copyOnWrite();
			instance.imageMetadata_ = value;
			instance.bitField0_ |= 0x00000004;
			return this;
		}

		public Builder setImageMetadata(ImageMetadata.Builder builderForValue) {
			return setImageMetadata(builderForValue.build());
		}
	}

	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new FingerImage();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"bitField0_", "fingerInfo_", "imageData_", "imageMetadata_"};
				String info = "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<FingerImage> parser = PARSER;
				if (parser == null) {
					synchronized (FingerImage.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<FingerImage>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			case GET_MEMOIZED_IS_INITIALIZED:
				return (byte) 1;
			case SET_MEMOIZED_IS_INITIALIZED:
				return null;
		}
		throw new UnsupportedOperationException();
	}

	private static final FingerImage DEFAULT_INSTANCE;

	static {
		FingerImage defaultInstance = new FingerImage();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(FingerImage.class, defaultInstance);
	}

	public static FingerImage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<FingerImage> PARSER;

	public static Parser<FingerImage> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
