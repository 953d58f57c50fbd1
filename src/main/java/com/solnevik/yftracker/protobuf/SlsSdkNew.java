package com.solnevik.yftracker.protobuf;

public final class SlsSdkNew {
  private SlsSdkNew() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code SlsSdkNewAuthRequestDto}
   */
  public  static final class SlsSdkNewAuthRequestDto extends
      com.google.protobuf.GeneratedMessageLite<
          SlsSdkNewAuthRequestDto, SlsSdkNewAuthRequestDto.Builder> implements
      // @@protoc_insertion_point(message_implements:SlsSdkNewAuthRequestDto)
      SlsSdkNewAuthRequestDtoOrBuilder {
    private SlsSdkNewAuthRequestDto() {
      appid_ = "";
      xRequestID_ = "";
      client_ = "";
      imeiMd5_ = "";
      androidMd5_ = "";
      oaidMd5_ = "";
      idfaMd5_ = "";
      iP_ = "";
      userAgent_ = "";
      model_ = "";
    }
    public static final int GET_WHOLE_FIELD_NUMBER = 1;
    private boolean getWhole_;
    /**
     * <code>bool get_whole = 1;</code>
     */
    public boolean getGetWhole() {
      return getWhole_;
    }
    /**
     * <code>bool get_whole = 1;</code>
     */
    private void setGetWhole(boolean value) {
      
      getWhole_ = value;
    }
    /**
     * <code>bool get_whole = 1;</code>
     */
    private void clearGetWhole() {
      
      getWhole_ = false;
    }

    public static final int APPID_FIELD_NUMBER = 2;
    private java.lang.String appid_;
    /**
     * <code>string appid = 2;</code>
     */
    public java.lang.String getAppid() {
      return appid_;
    }
    /**
     * <code>string appid = 2;</code>
     */
    public com.google.protobuf.ByteString
        getAppidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appid_);
    }
    /**
     * <code>string appid = 2;</code>
     */
    private void setAppid(
        java.lang.String value) {
      value.getClass();
  
      appid_ = value;
    }
    /**
     * <code>string appid = 2;</code>
     */
    private void clearAppid() {
      
      appid_ = getDefaultInstance().getAppid();
    }
    /**
     * <code>string appid = 2;</code>
     */
    private void setAppidBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      appid_ = value.toStringUtf8();
      
    }

    public static final int XREQUESTID_FIELD_NUMBER = 3;
    private java.lang.String xRequestID_;
    /**
     * <code>string xRequestID = 3;</code>
     */
    public java.lang.String getXRequestID() {
      return xRequestID_;
    }
    /**
     * <code>string xRequestID = 3;</code>
     */
    public com.google.protobuf.ByteString
        getXRequestIDBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(xRequestID_);
    }
    /**
     * <code>string xRequestID = 3;</code>
     */
    private void setXRequestID(
        java.lang.String value) {
      value.getClass();
  
      xRequestID_ = value;
    }
    /**
     * <code>string xRequestID = 3;</code>
     */
    private void clearXRequestID() {
      
      xRequestID_ = getDefaultInstance().getXRequestID();
    }
    /**
     * <code>string xRequestID = 3;</code>
     */
    private void setXRequestIDBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      xRequestID_ = value.toStringUtf8();
      
    }

    public static final int CLIENT_FIELD_NUMBER = 4;
    private java.lang.String client_;
    /**
     * <code>string client = 4;</code>
     */
    public java.lang.String getClient() {
      return client_;
    }
    /**
     * <code>string client = 4;</code>
     */
    public com.google.protobuf.ByteString
        getClientBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(client_);
    }
    /**
     * <code>string client = 4;</code>
     */
    private void setClient(
        java.lang.String value) {
      value.getClass();
  
      client_ = value;
    }
    /**
     * <code>string client = 4;</code>
     */
    private void clearClient() {
      
      client_ = getDefaultInstance().getClient();
    }
    /**
     * <code>string client = 4;</code>
     */
    private void setClientBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      client_ = value.toStringUtf8();
      
    }

    public static final int IMEIMD5_FIELD_NUMBER = 5;
    private java.lang.String imeiMd5_;
    /**
     * <code>string imeiMd5 = 5;</code>
     */
    public java.lang.String getImeiMd5() {
      return imeiMd5_;
    }
    /**
     * <code>string imeiMd5 = 5;</code>
     */
    public com.google.protobuf.ByteString
        getImeiMd5Bytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(imeiMd5_);
    }
    /**
     * <code>string imeiMd5 = 5;</code>
     */
    private void setImeiMd5(
        java.lang.String value) {
      value.getClass();
  
      imeiMd5_ = value;
    }
    /**
     * <code>string imeiMd5 = 5;</code>
     */
    private void clearImeiMd5() {
      
      imeiMd5_ = getDefaultInstance().getImeiMd5();
    }
    /**
     * <code>string imeiMd5 = 5;</code>
     */
    private void setImeiMd5Bytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      imeiMd5_ = value.toStringUtf8();
      
    }

    public static final int ANDROIDMD5_FIELD_NUMBER = 6;
    private java.lang.String androidMd5_;
    /**
     * <code>string androidMd5 = 6;</code>
     */
    public java.lang.String getAndroidMd5() {
      return androidMd5_;
    }
    /**
     * <code>string androidMd5 = 6;</code>
     */
    public com.google.protobuf.ByteString
        getAndroidMd5Bytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(androidMd5_);
    }
    /**
     * <code>string androidMd5 = 6;</code>
     */
    private void setAndroidMd5(
        java.lang.String value) {
      value.getClass();
  
      androidMd5_ = value;
    }
    /**
     * <code>string androidMd5 = 6;</code>
     */
    private void clearAndroidMd5() {
      
      androidMd5_ = getDefaultInstance().getAndroidMd5();
    }
    /**
     * <code>string androidMd5 = 6;</code>
     */
    private void setAndroidMd5Bytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      androidMd5_ = value.toStringUtf8();
      
    }

    public static final int OAIDMD5_FIELD_NUMBER = 7;
    private java.lang.String oaidMd5_;
    /**
     * <code>string oaidMd5 = 7;</code>
     */
    public java.lang.String getOaidMd5() {
      return oaidMd5_;
    }
    /**
     * <code>string oaidMd5 = 7;</code>
     */
    public com.google.protobuf.ByteString
        getOaidMd5Bytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(oaidMd5_);
    }
    /**
     * <code>string oaidMd5 = 7;</code>
     */
    private void setOaidMd5(
        java.lang.String value) {
      value.getClass();
  
      oaidMd5_ = value;
    }
    /**
     * <code>string oaidMd5 = 7;</code>
     */
    private void clearOaidMd5() {
      
      oaidMd5_ = getDefaultInstance().getOaidMd5();
    }
    /**
     * <code>string oaidMd5 = 7;</code>
     */
    private void setOaidMd5Bytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      oaidMd5_ = value.toStringUtf8();
      
    }

    public static final int IDFAMD5_FIELD_NUMBER = 8;
    private java.lang.String idfaMd5_;
    /**
     * <code>string idfaMd5 = 8;</code>
     */
    public java.lang.String getIdfaMd5() {
      return idfaMd5_;
    }
    /**
     * <code>string idfaMd5 = 8;</code>
     */
    public com.google.protobuf.ByteString
        getIdfaMd5Bytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(idfaMd5_);
    }
    /**
     * <code>string idfaMd5 = 8;</code>
     */
    private void setIdfaMd5(
        java.lang.String value) {
      value.getClass();
  
      idfaMd5_ = value;
    }
    /**
     * <code>string idfaMd5 = 8;</code>
     */
    private void clearIdfaMd5() {
      
      idfaMd5_ = getDefaultInstance().getIdfaMd5();
    }
    /**
     * <code>string idfaMd5 = 8;</code>
     */
    private void setIdfaMd5Bytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      idfaMd5_ = value.toStringUtf8();
      
    }

    public static final int IP_FIELD_NUMBER = 9;
    private java.lang.String iP_;
    /**
     * <code>string IP = 9;</code>
     */
    public java.lang.String getIP() {
      return iP_;
    }
    /**
     * <code>string IP = 9;</code>
     */
    public com.google.protobuf.ByteString
        getIPBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(iP_);
    }
    /**
     * <code>string IP = 9;</code>
     */
    private void setIP(
        java.lang.String value) {
      value.getClass();
  
      iP_ = value;
    }
    /**
     * <code>string IP = 9;</code>
     */
    private void clearIP() {
      
      iP_ = getDefaultInstance().getIP();
    }
    /**
     * <code>string IP = 9;</code>
     */
    private void setIPBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      iP_ = value.toStringUtf8();
      
    }

    public static final int USERAGENT_FIELD_NUMBER = 10;
    private java.lang.String userAgent_;
    /**
     * <code>string userAgent = 10;</code>
     */
    public java.lang.String getUserAgent() {
      return userAgent_;
    }
    /**
     * <code>string userAgent = 10;</code>
     */
    public com.google.protobuf.ByteString
        getUserAgentBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userAgent_);
    }
    /**
     * <code>string userAgent = 10;</code>
     */
    private void setUserAgent(
        java.lang.String value) {
      value.getClass();
  
      userAgent_ = value;
    }
    /**
     * <code>string userAgent = 10;</code>
     */
    private void clearUserAgent() {
      
      userAgent_ = getDefaultInstance().getUserAgent();
    }
    /**
     * <code>string userAgent = 10;</code>
     */
    private void setUserAgentBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userAgent_ = value.toStringUtf8();
      
    }

    public static final int MODEL_FIELD_NUMBER = 11;
    private java.lang.String model_;
    /**
     * <code>string model = 11;</code>
     */
    public java.lang.String getModel() {
      return model_;
    }
    /**
     * <code>string model = 11;</code>
     */
    public com.google.protobuf.ByteString
        getModelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(model_);
    }
    /**
     * <code>string model = 11;</code>
     */
    private void setModel(
        java.lang.String value) {
      value.getClass();
  
      model_ = value;
    }
    /**
     * <code>string model = 11;</code>
     */
    private void clearModel() {
      
      model_ = getDefaultInstance().getModel();
    }
    /**
     * <code>string model = 11;</code>
     */
    private void setModelBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      model_ = value.toStringUtf8();
      
    }

    public static SlsSdkNewAuthRequestDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SlsSdkNewAuthRequestDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SlsSdkNewAuthRequestDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SlsSdkNewAuthRequestDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SlsSdkNewAuthRequestDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SlsSdkNewAuthRequestDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SlsSdkNewAuthRequestDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SlsSdkNewAuthRequestDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SlsSdkNewAuthRequestDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SlsSdkNewAuthRequestDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SlsSdkNewAuthRequestDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SlsSdkNewAuthRequestDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SlsSdkNewAuthRequestDto prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code SlsSdkNewAuthRequestDto}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SlsSdkNewAuthRequestDto, Builder> implements
        // @@protoc_insertion_point(builder_implements:SlsSdkNewAuthRequestDto)
        SlsSdkNewAuthRequestDtoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>bool get_whole = 1;</code>
       */
      public boolean getGetWhole() {
        return instance.getGetWhole();
      }
      /**
       * <code>bool get_whole = 1;</code>
       */
      public Builder setGetWhole(boolean value) {
        copyOnWrite();
        instance.setGetWhole(value);
        return this;
      }
      /**
       * <code>bool get_whole = 1;</code>
       */
      public Builder clearGetWhole() {
        copyOnWrite();
        instance.clearGetWhole();
        return this;
      }

      /**
       * <code>string appid = 2;</code>
       */
      public java.lang.String getAppid() {
        return instance.getAppid();
      }
      /**
       * <code>string appid = 2;</code>
       */
      public com.google.protobuf.ByteString
          getAppidBytes() {
        return instance.getAppidBytes();
      }
      /**
       * <code>string appid = 2;</code>
       */
      public Builder setAppid(
          java.lang.String value) {
        copyOnWrite();
        instance.setAppid(value);
        return this;
      }
      /**
       * <code>string appid = 2;</code>
       */
      public Builder clearAppid() {
        copyOnWrite();
        instance.clearAppid();
        return this;
      }
      /**
       * <code>string appid = 2;</code>
       */
      public Builder setAppidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppidBytes(value);
        return this;
      }

      /**
       * <code>string xRequestID = 3;</code>
       */
      public java.lang.String getXRequestID() {
        return instance.getXRequestID();
      }
      /**
       * <code>string xRequestID = 3;</code>
       */
      public com.google.protobuf.ByteString
          getXRequestIDBytes() {
        return instance.getXRequestIDBytes();
      }
      /**
       * <code>string xRequestID = 3;</code>
       */
      public Builder setXRequestID(
          java.lang.String value) {
        copyOnWrite();
        instance.setXRequestID(value);
        return this;
      }
      /**
       * <code>string xRequestID = 3;</code>
       */
      public Builder clearXRequestID() {
        copyOnWrite();
        instance.clearXRequestID();
        return this;
      }
      /**
       * <code>string xRequestID = 3;</code>
       */
      public Builder setXRequestIDBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setXRequestIDBytes(value);
        return this;
      }

      /**
       * <code>string client = 4;</code>
       */
      public java.lang.String getClient() {
        return instance.getClient();
      }
      /**
       * <code>string client = 4;</code>
       */
      public com.google.protobuf.ByteString
          getClientBytes() {
        return instance.getClientBytes();
      }
      /**
       * <code>string client = 4;</code>
       */
      public Builder setClient(
          java.lang.String value) {
        copyOnWrite();
        instance.setClient(value);
        return this;
      }
      /**
       * <code>string client = 4;</code>
       */
      public Builder clearClient() {
        copyOnWrite();
        instance.clearClient();
        return this;
      }
      /**
       * <code>string client = 4;</code>
       */
      public Builder setClientBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientBytes(value);
        return this;
      }

      /**
       * <code>string imeiMd5 = 5;</code>
       */
      public java.lang.String getImeiMd5() {
        return instance.getImeiMd5();
      }
      /**
       * <code>string imeiMd5 = 5;</code>
       */
      public com.google.protobuf.ByteString
          getImeiMd5Bytes() {
        return instance.getImeiMd5Bytes();
      }
      /**
       * <code>string imeiMd5 = 5;</code>
       */
      public Builder setImeiMd5(
          java.lang.String value) {
        copyOnWrite();
        instance.setImeiMd5(value);
        return this;
      }
      /**
       * <code>string imeiMd5 = 5;</code>
       */
      public Builder clearImeiMd5() {
        copyOnWrite();
        instance.clearImeiMd5();
        return this;
      }
      /**
       * <code>string imeiMd5 = 5;</code>
       */
      public Builder setImeiMd5Bytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setImeiMd5Bytes(value);
        return this;
      }

      /**
       * <code>string androidMd5 = 6;</code>
       */
      public java.lang.String getAndroidMd5() {
        return instance.getAndroidMd5();
      }
      /**
       * <code>string androidMd5 = 6;</code>
       */
      public com.google.protobuf.ByteString
          getAndroidMd5Bytes() {
        return instance.getAndroidMd5Bytes();
      }
      /**
       * <code>string androidMd5 = 6;</code>
       */
      public Builder setAndroidMd5(
          java.lang.String value) {
        copyOnWrite();
        instance.setAndroidMd5(value);
        return this;
      }
      /**
       * <code>string androidMd5 = 6;</code>
       */
      public Builder clearAndroidMd5() {
        copyOnWrite();
        instance.clearAndroidMd5();
        return this;
      }
      /**
       * <code>string androidMd5 = 6;</code>
       */
      public Builder setAndroidMd5Bytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAndroidMd5Bytes(value);
        return this;
      }

      /**
       * <code>string oaidMd5 = 7;</code>
       */
      public java.lang.String getOaidMd5() {
        return instance.getOaidMd5();
      }
      /**
       * <code>string oaidMd5 = 7;</code>
       */
      public com.google.protobuf.ByteString
          getOaidMd5Bytes() {
        return instance.getOaidMd5Bytes();
      }
      /**
       * <code>string oaidMd5 = 7;</code>
       */
      public Builder setOaidMd5(
          java.lang.String value) {
        copyOnWrite();
        instance.setOaidMd5(value);
        return this;
      }
      /**
       * <code>string oaidMd5 = 7;</code>
       */
      public Builder clearOaidMd5() {
        copyOnWrite();
        instance.clearOaidMd5();
        return this;
      }
      /**
       * <code>string oaidMd5 = 7;</code>
       */
      public Builder setOaidMd5Bytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOaidMd5Bytes(value);
        return this;
      }

      /**
       * <code>string idfaMd5 = 8;</code>
       */
      public java.lang.String getIdfaMd5() {
        return instance.getIdfaMd5();
      }
      /**
       * <code>string idfaMd5 = 8;</code>
       */
      public com.google.protobuf.ByteString
          getIdfaMd5Bytes() {
        return instance.getIdfaMd5Bytes();
      }
      /**
       * <code>string idfaMd5 = 8;</code>
       */
      public Builder setIdfaMd5(
          java.lang.String value) {
        copyOnWrite();
        instance.setIdfaMd5(value);
        return this;
      }
      /**
       * <code>string idfaMd5 = 8;</code>
       */
      public Builder clearIdfaMd5() {
        copyOnWrite();
        instance.clearIdfaMd5();
        return this;
      }
      /**
       * <code>string idfaMd5 = 8;</code>
       */
      public Builder setIdfaMd5Bytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdfaMd5Bytes(value);
        return this;
      }

      /**
       * <code>string IP = 9;</code>
       */
      public java.lang.String getIP() {
        return instance.getIP();
      }
      /**
       * <code>string IP = 9;</code>
       */
      public com.google.protobuf.ByteString
          getIPBytes() {
        return instance.getIPBytes();
      }
      /**
       * <code>string IP = 9;</code>
       */
      public Builder setIP(
          java.lang.String value) {
        copyOnWrite();
        instance.setIP(value);
        return this;
      }
      /**
       * <code>string IP = 9;</code>
       */
      public Builder clearIP() {
        copyOnWrite();
        instance.clearIP();
        return this;
      }
      /**
       * <code>string IP = 9;</code>
       */
      public Builder setIPBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIPBytes(value);
        return this;
      }

      /**
       * <code>string userAgent = 10;</code>
       */
      public java.lang.String getUserAgent() {
        return instance.getUserAgent();
      }
      /**
       * <code>string userAgent = 10;</code>
       */
      public com.google.protobuf.ByteString
          getUserAgentBytes() {
        return instance.getUserAgentBytes();
      }
      /**
       * <code>string userAgent = 10;</code>
       */
      public Builder setUserAgent(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserAgent(value);
        return this;
      }
      /**
       * <code>string userAgent = 10;</code>
       */
      public Builder clearUserAgent() {
        copyOnWrite();
        instance.clearUserAgent();
        return this;
      }
      /**
       * <code>string userAgent = 10;</code>
       */
      public Builder setUserAgentBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserAgentBytes(value);
        return this;
      }

      /**
       * <code>string model = 11;</code>
       */
      public java.lang.String getModel() {
        return instance.getModel();
      }
      /**
       * <code>string model = 11;</code>
       */
      public com.google.protobuf.ByteString
          getModelBytes() {
        return instance.getModelBytes();
      }
      /**
       * <code>string model = 11;</code>
       */
      public Builder setModel(
          java.lang.String value) {
        copyOnWrite();
        instance.setModel(value);
        return this;
      }
      /**
       * <code>string model = 11;</code>
       */
      public Builder clearModel() {
        copyOnWrite();
        instance.clearModel();
        return this;
      }
      /**
       * <code>string model = 11;</code>
       */
      public Builder setModelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setModelBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:SlsSdkNewAuthRequestDto)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SlsSdkNewAuthRequestDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "getWhole_",
              "appid_",
              "xRequestID_",
              "client_",
              "imeiMd5_",
              "androidMd5_",
              "oaidMd5_",
              "idfaMd5_",
              "iP_",
              "userAgent_",
              "model_",
            };
            java.lang.String info =
                "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0007\u0002\u0208" +
                "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208" +
                "\u000b\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SlsSdkNewAuthRequestDto> parser = PARSER;
          if (parser == null) {
            synchronized (SlsSdkNewAuthRequestDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SlsSdkNewAuthRequestDto>(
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


    // @@protoc_insertion_point(class_scope:SlsSdkNewAuthRequestDto)
    private static final SlsSdkNewAuthRequestDto DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SlsSdkNewAuthRequestDto();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SlsSdkNewAuthRequestDto.class, DEFAULT_INSTANCE);
    }

    public static SlsSdkNewAuthRequestDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SlsSdkNewAuthRequestDto> PARSER;

    public static com.google.protobuf.Parser<SlsSdkNewAuthRequestDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SlsSdkNewAuthRequestDtoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:SlsSdkNewAuthRequestDto)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>bool get_whole = 1;</code>
     */
    boolean getGetWhole();

    /**
     * <code>string appid = 2;</code>
     */
    java.lang.String getAppid();
    /**
     * <code>string appid = 2;</code>
     */
    com.google.protobuf.ByteString
        getAppidBytes();

    /**
     * <code>string xRequestID = 3;</code>
     */
    java.lang.String getXRequestID();
    /**
     * <code>string xRequestID = 3;</code>
     */
    com.google.protobuf.ByteString
        getXRequestIDBytes();

    /**
     * <code>string client = 4;</code>
     */
    java.lang.String getClient();
    /**
     * <code>string client = 4;</code>
     */
    com.google.protobuf.ByteString
        getClientBytes();

    /**
     * <code>string imeiMd5 = 5;</code>
     */
    java.lang.String getImeiMd5();
    /**
     * <code>string imeiMd5 = 5;</code>
     */
    com.google.protobuf.ByteString
        getImeiMd5Bytes();

    /**
     * <code>string androidMd5 = 6;</code>
     */
    java.lang.String getAndroidMd5();
    /**
     * <code>string androidMd5 = 6;</code>
     */
    com.google.protobuf.ByteString
        getAndroidMd5Bytes();

    /**
     * <code>string oaidMd5 = 7;</code>
     */
    java.lang.String getOaidMd5();
    /**
     * <code>string oaidMd5 = 7;</code>
     */
    com.google.protobuf.ByteString
        getOaidMd5Bytes();

    /**
     * <code>string idfaMd5 = 8;</code>
     */
    java.lang.String getIdfaMd5();
    /**
     * <code>string idfaMd5 = 8;</code>
     */
    com.google.protobuf.ByteString
        getIdfaMd5Bytes();

    /**
     * <code>string IP = 9;</code>
     */
    java.lang.String getIP();
    /**
     * <code>string IP = 9;</code>
     */
    com.google.protobuf.ByteString
        getIPBytes();

    /**
     * <code>string userAgent = 10;</code>
     */
    java.lang.String getUserAgent();
    /**
     * <code>string userAgent = 10;</code>
     */
    com.google.protobuf.ByteString
        getUserAgentBytes();

    /**
     * <code>string model = 11;</code>
     */
    java.lang.String getModel();
    /**
     * <code>string model = 11;</code>
     */
    com.google.protobuf.ByteString
        getModelBytes();
  }
}
