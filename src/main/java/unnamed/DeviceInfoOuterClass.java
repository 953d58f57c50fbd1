package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceInfoOuterClass {

    public static final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> implements DeviceInfoOrBuilder {
        public static final int ANDROID_MD5_FIELD_NUMBER = 6;
        public static final int APPID_FIELD_NUMBER = 2;
        public static final int CLIENT_FIELD_NUMBER = 4;
        public static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
        public static final int GET_WHOLE_FIELD_NUMBER = 1;
        public static final int IDFA_MD5_FIELD_NUMBER = 8;
        public static final int IMEI_MD5_FIELD_NUMBER = 5;
        public static final int IP_FIELD_NUMBER = 9;
        public static final int MODEL_FIELD_NUMBER = 11;
        public static final int OAID_MD5_FIELD_NUMBER = 7;
        public static volatile Parser<DeviceInfo> PARSER = null;
        public static final int USER_AGENT_FIELD_NUMBER = 10;
        public static final int X_REQUEST_ID_FIELD_NUMBER = 3;
        public boolean getWhole_;
        public String appid_ = "";
        public String xRequestID_ = "";
        public String client_ = "";
        public String imeiMd5_ = "";
        public String androidMd5_ = "";
        public String oaidMd5_ = "";
        public String idfaMd5_ = "";
        public String iP_ = "";
        public String userAgent_ = "";
        public String model_ = "";

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public boolean getGetWhole() {
            return this.getWhole_;
        }

        public final void setGetWhole(boolean z) {
            this.getWhole_ = z;
        }

        public final void clearGetWhole() {
            this.getWhole_ = false;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public String getAppid() {
            return this.appid_;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public ByteString getAppidBytes() {
            return ByteString.copyFromUtf8(this.appid_);
        }

        public final void setAppid(String str) {
            str.getClass();
            this.appid_ = str;
        }

        public final void clearAppid() {
            this.appid_ = getDefaultInstance().getAppid();
        }

        public final void setAppidBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.appid_ = byteString.toStringUtf8();
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public String getXRequestID() {
            return this.xRequestID_;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public ByteString getXRequestIDBytes() {
            return ByteString.copyFromUtf8(this.xRequestID_);
        }

        public final void setXRequestID(String str) {
            str.getClass();
            this.xRequestID_ = str;
        }

        public final void clearXRequestID() {
            this.xRequestID_ = getDefaultInstance().getXRequestID();
        }

        public final void setXRequestIDBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.xRequestID_ = byteString.toStringUtf8();
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public String getClient() {
            return this.client_;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public ByteString getClientBytes() {
            return ByteString.copyFromUtf8(this.client_);
        }

        public final void setClient(String str) {
            str.getClass();
            this.client_ = str;
        }

        public final void clearClient() {
            this.client_ = getDefaultInstance().getClient();
        }

        public final void setClientBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.client_ = byteString.toStringUtf8();
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public String getImeiMd5() {
            return this.imeiMd5_;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public ByteString getImeiMd5Bytes() {
            return ByteString.copyFromUtf8(this.imeiMd5_);
        }

        public final void setImeiMd5(String str) {
            str.getClass();
            this.imeiMd5_ = str;
        }

        public final void clearImeiMd5() {
            this.imeiMd5_ = getDefaultInstance().getImeiMd5();
        }

        public final void setImeiMd5Bytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.imeiMd5_ = byteString.toStringUtf8();
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public String getAndroidMd5() {
            return this.androidMd5_;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public ByteString getAndroidMd5Bytes() {
            return ByteString.copyFromUtf8(this.androidMd5_);
        }

        public final void setAndroidMd5(String str) {
            str.getClass();
            this.androidMd5_ = str;
        }

        public final void clearAndroidMd5() {
            this.androidMd5_ = getDefaultInstance().getAndroidMd5();
        }

        public final void setAndroidMd5Bytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.androidMd5_ = byteString.toStringUtf8();
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public String getOaidMd5() {
            return this.oaidMd5_;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public ByteString getOaidMd5Bytes() {
            return ByteString.copyFromUtf8(this.oaidMd5_);
        }

        public final void setOaidMd5(String str) {
            str.getClass();
            this.oaidMd5_ = str;
        }

        public final void clearOaidMd5() {
            this.oaidMd5_ = getDefaultInstance().getOaidMd5();
        }

        public final void setOaidMd5Bytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.oaidMd5_ = byteString.toStringUtf8();
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public String getIdfaMd5() {
            return this.idfaMd5_;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public ByteString getIdfaMd5Bytes() {
            return ByteString.copyFromUtf8(this.idfaMd5_);
        }

        public final void setIdfaMd5(String str) {
            str.getClass();
            this.idfaMd5_ = str;
        }

        public final void clearIdfaMd5() {
            this.idfaMd5_ = getDefaultInstance().getIdfaMd5();
        }

        public final void setIdfaMd5Bytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.idfaMd5_ = byteString.toStringUtf8();
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public String getIP() {
            return this.iP_;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public ByteString getIPBytes() {
            return ByteString.copyFromUtf8(this.iP_);
        }

        public final void setIP(String str) {
            str.getClass();
            this.iP_ = str;
        }

        public final void clearIP() {
            this.iP_ = getDefaultInstance().getIP();
        }

        public final void setIPBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.iP_ = byteString.toStringUtf8();
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public String getUserAgent() {
            return this.userAgent_;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public ByteString getUserAgentBytes() {
            return ByteString.copyFromUtf8(this.userAgent_);
        }

        public final void setUserAgent(String str) {
            str.getClass();
            this.userAgent_ = str;
        }

        public final void clearUserAgent() {
            this.userAgent_ = getDefaultInstance().getUserAgent();
        }

        public final void setUserAgentBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.userAgent_ = byteString.toStringUtf8();
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public String getModel() {
            return this.model_;
        }

        @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
        public ByteString getModelBytes() {
            return ByteString.copyFromUtf8(this.model_);
        }

        public final void setModel(String str) {
            str.getClass();
            this.model_ = str;
        }

        public final void clearModel() {
            this.model_ = getDefaultInstance().getModel();
        }

        public final void setModelBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.model_ = byteString.toStringUtf8();
        }

        // Static accessors through which the Builder mutates its instance.
        public static void clearModel(DeviceInfo deviceInfo) {
            deviceInfo.clearModel();
        }

        public static void setModelBytes(DeviceInfo deviceInfo, ByteString byteString) {
            deviceInfo.setModelBytes(byteString);
        }

        public static void clearAppid(DeviceInfo deviceInfo) {
            deviceInfo.clearAppid();
        }

        public static void setAppidBytes(DeviceInfo deviceInfo, ByteString byteString) {
            deviceInfo.setAppidBytes(byteString);
        }

        public static void setXRequestID(DeviceInfo deviceInfo, String str) {
            deviceInfo.setXRequestID(str);
        }

        public static void clearXRequestID(DeviceInfo deviceInfo) {
            deviceInfo.clearXRequestID();
        }

        public static void setXRequestIDBytes(DeviceInfo deviceInfo, ByteString byteString) {
            deviceInfo.setXRequestIDBytes(byteString);
        }

        public static void setClient(DeviceInfo deviceInfo, String str) {
            deviceInfo.setClient(str);
        }

        public static void setGetWhole(DeviceInfo deviceInfo, boolean z) {
            deviceInfo.setGetWhole(z);
        }

        public static void clearClient(DeviceInfo deviceInfo) {
            deviceInfo.clearClient();
        }

        public static void setClientBytes(DeviceInfo deviceInfo, ByteString byteString) {
            deviceInfo.setClientBytes(byteString);
        }

        public static void setImeiMd5(DeviceInfo deviceInfo, String str) {
            deviceInfo.setImeiMd5(str);
        }

        public static void clearImeiMd5(DeviceInfo deviceInfo) {
            deviceInfo.clearImeiMd5();
        }

        public static void setImeiMd5Bytes(DeviceInfo deviceInfo, ByteString byteString) {
            deviceInfo.setImeiMd5Bytes(byteString);
        }

        public static void setAndroidMd5(DeviceInfo deviceInfo, String str) {
            deviceInfo.setAndroidMd5(str);
        }

        public static void clearAndroidMd5(DeviceInfo deviceInfo) {
            deviceInfo.clearAndroidMd5();
        }

        public static void setAndroidMd5Bytes(DeviceInfo deviceInfo, ByteString byteString) {
            deviceInfo.setAndroidMd5Bytes(byteString);
        }

        public static void setOaidMd5(DeviceInfo deviceInfo, String str) {
            deviceInfo.setOaidMd5(str);
        }

        public static void clearOaidMd5(DeviceInfo deviceInfo) {
            deviceInfo.clearOaidMd5();
        }

        public static void clearGetWhole(DeviceInfo deviceInfo) {
            deviceInfo.clearGetWhole();
        }

        public static void setOaidMd5Bytes(DeviceInfo deviceInfo, ByteString byteString) {
            deviceInfo.setOaidMd5Bytes(byteString);
        }

        public static void setIdfaMd5(DeviceInfo deviceInfo, String str) {
            deviceInfo.setIdfaMd5(str);
        }

        public static void clearIdfaMd5(DeviceInfo deviceInfo) {
            deviceInfo.clearIdfaMd5();
        }

        public static void setIdfaMd5Bytes(DeviceInfo deviceInfo, ByteString byteString) {
            deviceInfo.setIdfaMd5Bytes(byteString);
        }

        public static void setIP(DeviceInfo deviceInfo, String str) {
            deviceInfo.setIP(str);
        }

        public static void clearIP(DeviceInfo deviceInfo) {
            deviceInfo.clearIP();
        }

        public static void setIPBytes(DeviceInfo deviceInfo, ByteString byteString) {
            deviceInfo.setIPBytes(byteString);
        }

        public static void setUserAgent(DeviceInfo deviceInfo, String str) {
            deviceInfo.setUserAgent(str);
        }

        public static void clearUserAgent(DeviceInfo deviceInfo) {
            deviceInfo.clearUserAgent();
        }

        public static void setUserAgentBytes(DeviceInfo deviceInfo, ByteString byteString) {
            deviceInfo.setUserAgentBytes(byteString);
        }

        public static void setAppid(DeviceInfo deviceInfo, String str) {
            deviceInfo.setAppid(str);
        }

        public static void setModel(DeviceInfo deviceInfo, String str) {
            deviceInfo.setModel(str);
        }

        public static DeviceInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static DeviceInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static DeviceInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DeviceInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DeviceInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static DeviceInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static DeviceInfo parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DeviceInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DeviceInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DeviceInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DeviceInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DeviceInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeviceInfo deviceInfo) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(deviceInfo);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfo, Builder> implements DeviceInfoOrBuilder {
            public Builder() {
                super(DeviceInfo.defaultInstance());
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public String getAppid() {
                return this.instance.getAppid();
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public ByteString getAppidBytes() {
                return this.instance.getAppidBytes();
            }

            public Builder setAppid(String str) {
                copyOnWrite();
                DeviceInfo.setAppid(this.instance, str);
                return this;
            }

            public Builder setAppidBytes(ByteString byteString) {
                copyOnWrite();
                DeviceInfo.setAppidBytes(this.instance, byteString);
                return this;
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public String getXRequestID() {
                return this.instance.getXRequestID();
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public ByteString getXRequestIDBytes() {
                return this.instance.getXRequestIDBytes();
            }

            public Builder setXRequestID(String str) {
                copyOnWrite();
                DeviceInfo.setXRequestID(this.instance, str);
                return this;
            }

            public Builder setXRequestIDBytes(ByteString byteString) {
                copyOnWrite();
                DeviceInfo.setXRequestIDBytes(this.instance, byteString);
                return this;
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public String getClient() {
                return this.instance.getClient();
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public ByteString getClientBytes() {
                return this.instance.getClientBytes();
            }

            public Builder setClient(String str) {
                copyOnWrite();
                DeviceInfo.setClient(this.instance, str);
                return this;
            }

            public Builder setClientBytes(ByteString byteString) {
                copyOnWrite();
                DeviceInfo.setClientBytes(this.instance, byteString);
                return this;
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public String getImeiMd5() {
                return this.instance.getImeiMd5();
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public ByteString getImeiMd5Bytes() {
                return this.instance.getImeiMd5Bytes();
            }

            public Builder setImeiMd5(String str) {
                copyOnWrite();
                DeviceInfo.setImeiMd5(this.instance, str);
                return this;
            }

            public Builder setImeiMd5Bytes(ByteString byteString) {
                copyOnWrite();
                DeviceInfo.setImeiMd5Bytes(this.instance, byteString);
                return this;
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public String getAndroidMd5() {
                return this.instance.getAndroidMd5();
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public ByteString getAndroidMd5Bytes() {
                return this.instance.getAndroidMd5Bytes();
            }

            public Builder setAndroidMd5(String str) {
                copyOnWrite();
                DeviceInfo.setAndroidMd5(this.instance, str);
                return this;
            }

            public Builder setAndroidMd5Bytes(ByteString byteString) {
                copyOnWrite();
                DeviceInfo.setAndroidMd5Bytes(this.instance, byteString);
                return this;
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public String getOaidMd5() {
                return this.instance.getOaidMd5();
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public ByteString getOaidMd5Bytes() {
                return this.instance.getOaidMd5Bytes();
            }

            public Builder setOaidMd5(String str) {
                copyOnWrite();
                DeviceInfo.setOaidMd5(this.instance, str);
                return this;
            }

            public Builder setOaidMd5Bytes(ByteString byteString) {
                copyOnWrite();
                DeviceInfo.setOaidMd5Bytes(this.instance, byteString);
                return this;
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public String getIdfaMd5() {
                return this.instance.getIdfaMd5();
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public ByteString getIdfaMd5Bytes() {
                return this.instance.getIdfaMd5Bytes();
            }

            public Builder setIdfaMd5(String str) {
                copyOnWrite();
                DeviceInfo.setIdfaMd5(this.instance, str);
                return this;
            }

            public Builder setIdfaMd5Bytes(ByteString byteString) {
                copyOnWrite();
                DeviceInfo.setIdfaMd5Bytes(this.instance, byteString);
                return this;
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public String getIP() {
                return this.instance.getIP();
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public ByteString getIPBytes() {
                return this.instance.getIPBytes();
            }

            public Builder setIP(String str) {
                copyOnWrite();
                DeviceInfo.setIP(this.instance, str);
                return this;
            }

            public Builder setIPBytes(ByteString byteString) {
                copyOnWrite();
                DeviceInfo.setIPBytes(this.instance, byteString);
                return this;
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public String getUserAgent() {
                return this.instance.getUserAgent();
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public ByteString getUserAgentBytes() {
                return this.instance.getUserAgentBytes();
            }

            public Builder setUserAgent(String str) {
                copyOnWrite();
                DeviceInfo.setUserAgent(this.instance, str);
                return this;
            }

            public Builder setUserAgentBytes(ByteString byteString) {
                copyOnWrite();
                DeviceInfo.setUserAgentBytes(this.instance, byteString);
                return this;
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public String getModel() {
                return this.instance.getModel();
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public ByteString getModelBytes() {
                return this.instance.getModelBytes();
            }

            public Builder setModel(String str) {
                copyOnWrite();
                DeviceInfo.setModel(this.instance, str);
                return this;
            }

            public Builder setModelBytes(ByteString byteString) {
                copyOnWrite();
                DeviceInfo.setModelBytes(this.instance, byteString);
                return this;
            }

            @Override // unnamed.DeviceInfoOuterClass.DeviceInfoOrBuilder
            public boolean getGetWhole() {
                return this.instance.getGetWhole();
            }

            public Builder setGetWhole(boolean z) {
                copyOnWrite();
                DeviceInfo.setGetWhole(this.instance, z);
                return this;
            }

            public Builder clearGetWhole() {
                copyOnWrite();
                DeviceInfo.clearGetWhole(this.instance);
                return this;
            }

            public Builder clearAppid() {
                copyOnWrite();
                DeviceInfo.clearAppid(this.instance);
                return this;
            }

            public Builder clearXRequestID() {
                copyOnWrite();
                DeviceInfo.clearXRequestID(this.instance);
                return this;
            }

            public Builder clearClient() {
                copyOnWrite();
                DeviceInfo.clearClient(this.instance);
                return this;
            }

            public Builder clearImeiMd5() {
                copyOnWrite();
                DeviceInfo.clearImeiMd5(this.instance);
                return this;
            }

            public Builder clearAndroidMd5() {
                copyOnWrite();
                DeviceInfo.clearAndroidMd5(this.instance);
                return this;
            }

            public Builder clearOaidMd5() {
                copyOnWrite();
                DeviceInfo.clearOaidMd5(this.instance);
                return this;
            }

            public Builder clearIdfaMd5() {
                copyOnWrite();
                DeviceInfo.clearIdfaMd5(this.instance);
                return this;
            }

            public Builder clearIP() {
                copyOnWrite();
                DeviceInfo.clearIP(this.instance);
                return this;
            }

            public Builder clearUserAgent() {
                copyOnWrite();
                DeviceInfo.clearUserAgent(this.instance);
                return this;
            }

            public Builder clearModel() {
                copyOnWrite();
                DeviceInfo.clearModel(this.instance);
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = {"getWhole_", "appid_", "xRequestID_", "client_", "imeiMd5_", "androidMd5_", "oaidMd5_", "idfaMd5_", "iP_", "userAgent_", "model_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000b\0\0\u0001\u000b\u000b\0\0\0\u0001\u0007\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DeviceInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE);
        }

        public static DeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static DeviceInfo defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DeviceInfoOrBuilder extends MessageLiteOrBuilder {
        String getAndroidMd5();

        ByteString getAndroidMd5Bytes();

        String getAppid();

        ByteString getAppidBytes();

        String getClient();

        ByteString getClientBytes();

        boolean getGetWhole();

        String getIP();

        ByteString getIPBytes();

        String getIdfaMd5();

        ByteString getIdfaMd5Bytes();

        String getImeiMd5();

        ByteString getImeiMd5Bytes();

        String getModel();

        ByteString getModelBytes();

        String getOaidMd5();

        ByteString getOaidMd5Bytes();

        String getUserAgent();

        ByteString getUserAgentBytes();

        String getXRequestID();

        ByteString getXRequestIDBytes();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
