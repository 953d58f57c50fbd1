package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Struct;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ResponseOuterClass {

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  public interface ResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>.google.protobuf.Struct data = 1;</code>
     *
     * @return {@link Struct} Struct
     */
    Struct getData();

    /**
     * <code>int32 code = 2;</code>
     * @return {@link int} int
     */
    int getCode();

    /**
     * <code>string msg = 3;</code>
     * @return {@link String} String
     */
    String getMsg();

    /**
     * <code>string msg = 3;</code>
     * @return {@link ByteString} ByteString
     */
    ByteString getMsgBytes();

    /**
     * <code>string request_id = 4;</code>
     * @return {@link String} String
     */
    String getRequestId();

    /**
     * <code>string request_id = 4;</code>
     * @return {@link ByteString} ByteString
     */
    ByteString getRequestIdBytes();

    /**
     * <code>string metadata = 5;</code>
     * @return {@link String} String
     */
    String getMetadata();

    /**
     * <code>string metadata = 5;</code>
     * @return {@link ByteString} ByteString
     */
    ByteString getMetadataBytes();

    /**
     * <code>string reason = 6;</code>
     * @return {@link String} String
     */
    String getReason();

    /**
     * <code>string reason = 6;</code>
     * @return {@link ByteString} ByteString
     */
    ByteString getReasonBytes();

    /**
     * <code>.google.protobuf.Struct data = 1;</code>
     *
     * @return {@link boolean} boolean
     */
    boolean hasData();
  }
  public static final class Response extends
      GeneratedMessageLite<
          Response,
          Response.ResponseBuilder> implements
      ResponseOrBuilder {
    private Response() {
      msg_ = "";
      requestId_ = "";
      metadata_ = "";
      reason_ = "";
    }
    // Presence bits for message fields; bit 0 tracks data
    private int bitField0_;
    public static final int DATA_FIELD_NUMBER = 1;
    private Struct data_;
    /**
     * <code>.google.protobuf.Struct data = 1;</code>
     */
    @Override
    public boolean hasData() {
      return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * <code>.google.protobuf.Struct data = 1;</code>
     */
    @Override
    public Struct getData() {
      return data_ == null ? Struct.getDefaultInstance() : data_;
    }
    /**
     * <code>.google.protobuf.Struct data = 1;</code>
     */
    private void setData(Struct value) {
      value.getClass();
    data_ = value;
      bitField0_ |= 0x00000001;
      }
    /**
     * <code>.google.protobuf.Struct data = 1;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeData(Struct value) {
      value.getClass();
    if (data_ == null || data_ == Struct.getDefaultInstance()) {
        data_ = value;
      } else {
        data_ =
          Struct.newBuilder(data_).mergeFrom(value).buildPartial();
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>.google.protobuf.Struct data = 1;</code>
     */
    private void clearData() {  data_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int CODE_FIELD_NUMBER = 2;
    private int code_;
    /**
     * <code>int32 code = 2;</code>
     * @return {@link int} int
     */
    @Override
    public int getCode() {
      return code_;
    }
    /**
     * <code>int32 code = 2;</code>
     * @param value {@link int} int
     */
    private void setCode(int value) {

      code_ = value;
    }
    /**
     * <code>int32 code = 2;</code>
     */
    private void clearCode() {

      code_ = 0;
    }

    public static final int MSG_FIELD_NUMBER = 3;
    private String msg_;
    /**
     * <code>string msg = 3;</code>
     * @return {@link String} String
     */
    @Override
    public String getMsg() {
      return msg_;
    }
    /**
     * <code>string msg = 3;</code>
     * @return {@link ByteString} ByteString
     */
    @Override
    public ByteString getMsgBytes() {
      return ByteString.copyFromUtf8(msg_);
    }
    /**
     * <code>string msg = 3;</code>
     * @param value {@link String} String
     */
    private void setMsg(String value) {
      value.getClass();

      msg_ = value;
    }
    /**
     * <code>string msg = 3;</code>
     */
    private void resetMsg() {

      msg_ = getDefaultInstance().getMsg();
    }
    /**
     * <code>string msg = 3;</code>
     * @param value {@link ByteString} ByteString
     */
    private void setMsgBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      msg_ = value.toStringUtf8();
      
    }

    public static final int REQUEST_ID_FIELD_NUMBER = 4;
    private String requestId_;
    /**
     * <code>string request_id = 4;</code>
     * @return {@link String} String
     */
    @Override
    public String getRequestId() {
      return requestId_;
    }
    /**
     * <code>string request_id = 4;</code>
     * @return {@link ByteString} ByteString
     */
    @Override
    public ByteString getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    /**
     * <code>string request_id = 4;</code>
     * @param value {@link String} String
     */
    private void setRequestId(String value) {
      value.getClass();

      requestId_ = value;
    }
    /**
     * <code>string request_id = 4;</code>
     */
    private void resetRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    /**
     * <code>string request_id = 4;</code>
     * @param value {@link ByteString} ByteString
     */
    private void setRequestIdBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      requestId_ = value.toStringUtf8();
      
    }

    public static final int METADATA_FIELD_NUMBER = 5;
    private String metadata_;
    /**
     * <code>string metadata = 5;</code>
     * @return {@link String} String
     */
    @Override
    public String getMetadata() {
      return metadata_;
    }
    /**
     * <code>string metadata = 5;</code>
     * @return {@link ByteString} ByteString
     */
    @Override
    public ByteString getMetadataBytes() {
      return ByteString.copyFromUtf8(metadata_);
    }
    /**
     * <code>string metadata = 5;</code>
     * @param value {@link String} String
     */
    private void setMetadata(String value) {
      value.getClass();

      metadata_ = value;
    }
    /**
     * <code>string metadata = 5;</code>
     */
    private void resetMetadata() {

      metadata_ = getDefaultInstance().getMetadata();
    }
    /**
     * <code>string metadata = 5;</code>
     * @param value {@link ByteString} ByteString
     */
    private void setMetadataBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      metadata_ = value.toStringUtf8();
      
    }

    public static final int REASON_FIELD_NUMBER = 6;
    private String reason_;
    /**
     * <code>string reason = 6;</code>
     * @return {@link String} String
     */
    @Override
    public String getReason() {
      return reason_;
    }
    /**
     * <code>string reason = 6;</code>
     * @return {@link ByteString} ByteString
     */
    @Override
    public ByteString getReasonBytes() {
      return ByteString.copyFromUtf8(reason_);
    }
    /**
     * <code>string reason = 6;</code>
     * @param value {@link String} String
     */
    private void setReason(String value) {
      value.getClass();

      reason_ = value;
    }
    /**
     * <code>string reason = 6;</code>
     */
    private void resetReason() {

      reason_ = getDefaultInstance().getReason();
    }
    /**
     * <code>string reason = 6;</code>
     * @param value {@link ByteString} ByteString
     */
    private void setReasonBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      reason_ = value.toStringUtf8();
      
    }

    public static Response parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Response parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Response parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Response parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
  public static Response parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Response parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Response parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Response parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Response parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Response parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Response parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Response parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseBuilder newBuilder() {
      return (ResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static ResponseBuilder newBuilder(Response prototype) {
      return (ResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class ResponseBuilder extends
        GeneratedMessageLite.Builder<
          Response, ResponseBuilder> implements
        ResponseOrBuilder {
      // Construct using ResponseOuterClass.Response.newBuilder()
      private ResponseBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>.google.protobuf.Struct data = 1;</code>
       */
      @Override
      public Struct getData() {
        return instance.getData();
      }
      /**
       * <code>.google.protobuf.Struct data = 1;</code>
       */
      public ResponseBuilder setData(Struct value) {
        copyOnWrite();
        instance.setData(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Struct data = 1;</code>
       */
      public ResponseBuilder setData(Struct.Builder builderForValue) {
        copyOnWrite();
        instance.setData(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Struct data = 1;</code>
       */
      public ResponseBuilder mergeData(Struct value) {
        copyOnWrite();
        instance.mergeData(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Struct data = 1;</code>
       */
      public ResponseBuilder clearData() {  copyOnWrite();
        instance.clearData();
        return this;
      }

      /**
       * <code>int32 code = 2;</code>
       * @return {@link int} int
       */
      @Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>int32 code = 2;</code>
       * @param value {@link int} int
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>int32 code = 2;</code>
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>string msg = 3;</code>
       * @return {@link String} String
       */
      @Override
      public String getMsg() {
        return instance.getMsg();
      }
      /**
       * <code>string msg = 3;</code>
       * @return {@link ByteString} ByteString
       */
      @Override
      public ByteString getMsgBytes() {
        return instance.getMsgBytes();
      }
      /**
       * <code>string msg = 3;</code>
       * @param value {@link String} String
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder setMsg(
          String value) {
        copyOnWrite();
        instance.setMsg(value);
        return this;
      }
      /**
       * <code>string msg = 3;</code>
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder resetMsg() {
        copyOnWrite();
        instance.resetMsg();
        return this;
      }
      /**
       * <code>string msg = 3;</code>
       * @param value {@link ByteString} ByteString
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder setMsgBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMsgBytes(value);
        return this;
      }

      /**
       * <code>string request_id = 4;</code>
       * @return {@link String} String
       */
      @Override
      public String getRequestId() {
        return instance.getRequestId();
      }
      /**
       * <code>string request_id = 4;</code>
       * @return {@link ByteString} ByteString
       */
      @Override
      public ByteString getRequestIdBytes() {
        return instance.getRequestIdBytes();
      }
      /**
       * <code>string request_id = 4;</code>
       * @param value {@link String} String
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder setRequestId(
          String value) {
        copyOnWrite();
        instance.setRequestId(value);
        return this;
      }
      /**
       * <code>string request_id = 4;</code>
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder resetRequestId() {
        copyOnWrite();
        instance.resetRequestId();
        return this;
      }
      /**
       * <code>string request_id = 4;</code>
       * @param value {@link ByteString} ByteString
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder setRequestIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRequestIdBytes(value);
        return this;
      }

      /**
       * <code>string metadata = 5;</code>
       * @return {@link String} String
       */
      @Override
      public String getMetadata() {
        return instance.getMetadata();
      }
      /**
       * <code>string metadata = 5;</code>
       * @return {@link ByteString} ByteString
       */
      @Override
      public ByteString getMetadataBytes() {
        return instance.getMetadataBytes();
      }
      /**
       * <code>string metadata = 5;</code>
       * @param value {@link String} String
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder setMetadata(
          String value) {
        copyOnWrite();
        instance.setMetadata(value);
        return this;
      }
      /**
       * <code>string metadata = 5;</code>
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder resetMetadata() {
        copyOnWrite();
        instance.resetMetadata();
        return this;
      }
      /**
       * <code>string metadata = 5;</code>
       * @param value {@link ByteString} ByteString
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder setMetadataBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMetadataBytes(value);
        return this;
      }

      /**
       * <code>string reason = 6;</code>
       * @return {@link String} String
       */
      @Override
      public String getReason() {
        return instance.getReason();
      }
      /**
       * <code>string reason = 6;</code>
       * @return {@link ByteString} ByteString
       */
      @Override
      public ByteString getReasonBytes() {
        return instance.getReasonBytes();
      }
      /**
       * <code>string reason = 6;</code>
       * @param value {@link String} String
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder setReason(
          String value) {
        copyOnWrite();
        instance.setReason(value);
        return this;
      }
      /**
       * <code>string reason = 6;</code>
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder resetReason() {
        copyOnWrite();
        instance.resetReason();
        return this;
      }
      /**
       * <code>string reason = 6;</code>
       * @param value {@link ByteString} ByteString
       * @return {@link ResponseBuilder} ResponseBuilder
       */
      public ResponseBuilder setReasonBytes(
          ByteString value) {
        copyOnWrite();
        instance.setReasonBytes(value);
        return this;
      }

      /**
       * <code>.google.protobuf.Struct data = 1;</code>
       *
       * @return {@link boolean} boolean
       */
      @Override
      public boolean hasData() {
        return instance.hasData();
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Response();
        }
        case NEW_BUILDER: {
          return new ResponseBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "data_",
              "code_",
              "msg_",
              "requestId_",
              "metadata_",
              "reason_",
            };
            String info =
                "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000" +
                "\u0001\u1009\u0000\u0002\u0004\u0003\u0208\u0004\u0208\u0005\u0208\u0006" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Response> parser = PARSER;
          if (parser == null) {
            synchronized (Response.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Response>(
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


    private static final Response DEFAULT_INSTANCE;
    static {
      Response defaultInstance = new Response();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Response.class, defaultInstance);
    }

    public static Response getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Response> PARSER;
  }

}
