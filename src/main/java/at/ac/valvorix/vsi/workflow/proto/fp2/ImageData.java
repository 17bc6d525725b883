package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageData extends
    com.google.protobuf.GeneratedMessageLite<
        ImageData, ImageData.Builder> implements
    ImageDataOrBuilder {
  private ImageData() {
    buffer_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int BUFFER_FIELD_NUMBER = 4;
  private com.google.protobuf.ByteString buffer_;
  @java.lang.Override
  public com.google.protobuf.ByteString getBuffer() {
    return buffer_;
  }
  private void setBuffer(com.google.protobuf.ByteString value) {
    // Rejects null with a NullPointerException
    value.getClass();
    buffer_ = value;
  }
  private void clearBuffer() {
    buffer_ = getDefaultInstance().getBuffer();
  }

  public static final int FORMAT_FIELD_NUMBER = 1;
  private int format_;
  @java.lang.Override
  public int getFormatValue() {
    return format_;
  }
  @java.lang.Override
  public at.ac.valvorix.vsi.workflow.proto.fp2.ImageFormat getFormat() {
    at.ac.valvorix.vsi.workflow.proto.fp2.ImageFormat result = at.ac.valvorix.vsi.workflow.proto.fp2.ImageFormat.forNumber(format_);
    return result == null ? at.ac.valvorix.vsi.workflow.proto.fp2.ImageFormat.UNRECOGNIZED : result;
  }
  private void setFormatValue(int value) {
      format_ = value;
  }
  private void setFormat(at.ac.valvorix.vsi.workflow.proto.fp2.ImageFormat value) {
    format_ = value.getNumber();

  }
  private void clearFormat() {
    format_ = 0;
  }

  public static final int HEIGHT_FIELD_NUMBER = 2;
  private int height_;
  @java.lang.Override
  public int getHeight() {
    return height_;
  }
  private void setHeight(int value) {
    
    height_ = value;
  }
  private void clearHeight() {
    
    height_ = 0;
  }

  public static final int WIDTH_FIELD_NUMBER = 3;
  private int width_;
  @java.lang.Override
  public int getWidth() {
    return width_;
  }
  private void setWidth(int value) {
    
    width_ = value;
  }
  private void clearWidth() {
    
    width_ = 0;
  }

  public static at.ac.valvorix.vsi.workflow.proto.fp2.ImageData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImageData parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImageData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImageData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImageData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImageData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImageData parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ImageData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ImageData parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ImageData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ImageData parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ImageData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ImageData prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        at.ac.valvorix.vsi.workflow.proto.fp2.ImageData, Builder> implements
      at.ac.valvorix.vsi.workflow.proto.fp2.ImageDataOrBuilder {
    // Construct using at.ac.valvorix.vsi.workflow.proto.fp2.ImageData.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public com.google.protobuf.ByteString getBuffer() {
      return instance.getBuffer();
    }
    public Builder setBuffer(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBuffer(value);
      return this;
    }
    public Builder clearBuffer() {
      copyOnWrite();
      instance.clearBuffer();
      return this;
    }

    @java.lang.Override
    public int getFormatValue() {
      return instance.getFormatValue();
    }
    public Builder setFormatValue(int value) {
      copyOnWrite();
      instance.setFormatValue(value);
      return this;
    }
    @java.lang.Override
    public at.ac.valvorix.vsi.workflow.proto.fp2.ImageFormat getFormat() {
      return instance.getFormat();
    }
    public Builder setFormat(at.ac.valvorix.vsi.workflow.proto.fp2.ImageFormat value) {
      copyOnWrite();
      instance.setFormat(value);
      return this;
    }
    public Builder clearFormat() {
      copyOnWrite();
      instance.clearFormat();
      return this;
    }

    @java.lang.Override
    public int getHeight() {
      return instance.getHeight();
    }
    public Builder setHeight(int value) {
      copyOnWrite();
      instance.setHeight(value);
      return this;
    }
    public Builder clearHeight() {
      copyOnWrite();
      instance.clearHeight();
      return this;
    }

    @java.lang.Override
    public int getWidth() {
      return instance.getWidth();
    }
    public Builder setWidth(int value) {
      copyOnWrite();
      instance.setWidth(value);
      return this;
    }
    public Builder clearWidth() {
      copyOnWrite();
      instance.clearWidth();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new at.ac.valvorix.vsi.workflow.proto.fp2.ImageData();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "format_",
            "height_",
            "width_",
            "buffer_",
          };
          java.lang.String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\u000b" +
              "\u0003\u000b\u0004\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<at.ac.valvorix.vsi.workflow.proto.fp2.ImageData> parser = PARSER;
        if (parser == null) {
          synchronized (at.ac.valvorix.vsi.workflow.proto.fp2.ImageData.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<at.ac.valvorix.vsi.workflow.proto.fp2.ImageData>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final at.ac.valvorix.vsi.workflow.proto.fp2.ImageData DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new ImageData();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ImageData.class, DEFAULT_INSTANCE);
  }

  public static at.ac.valvorix.vsi.workflow.proto.fp2.ImageData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ImageData> PARSER;

  public static com.google.protobuf.Parser<ImageData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
