// Replacement backend for the app (stubs/server): the analytics tracker's two endpoints, spoken as the app's
// com.solnevik.yftracker code writes them. Requests are protobuf with a "Signature" header
// (md5 of the hex AES-128-CBC of path + md5(body), with the tracker's key and iv); every answer is a protobuf
// Response {Struct data = 1; int32 code = 2; string msg = 3; string request_id = 4}.
//   POST /api/app/sls/sts                SlsSdkNewAuthRequestDto -> data.aes_data: Base64 AES of the StsAuthResponseDto JSON
//   POST /api/app/data/report/protobuf   ReportRequest {string req = 1} (ActiveAppRequestDto JSON) -> data.rsp: attribution JSON
package stubs.server;

import com.google.gson.JsonObject;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.google.protobuf.WireFormat;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Tracker {
    private Tracker() {}

    /** The tracker's AES key and iv, as its EncryptUtils has them. */
    private static final byte[] KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "AES_IV_16_BYTES_".getBytes(StandardCharsets.UTF_8);

    static void serve(BackendServer s, HttpExchange ex, String path, byte[] body) throws IOException {
        String sig = ex.getRequestHeaders().getFirst("Signature");
        String expected = BackendServer.md5(hex(aes(Cipher.ENCRYPT_MODE, ("/" + path + BackendServer.md5(body)).getBytes(StandardCharsets.UTF_8)))
                .getBytes(StandardCharsets.UTF_8));
        byte[] out;
        if (!ex.getRequestMethod().equals("POST")) out = response(405, "method not allowed", Map.of());
        else if (!expected.equals(sig)) out = response(403, "signature mismatch", Map.of());
        else if (path.equals("api/app/sls/sts")) out = sts(fields(body));
        else if (path.equals("api/app/data/report/protobuf")) out = activate(s, fields(body));
        else out = response(404, "not found", Map.of());
        ex.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] sts(Map<Integer, Object> req) {
        String appid = (String) req.getOrDefault(2, "");
        if (appid.isEmpty()) return response(400, "appid required", Map.of());
        // Events would go to a log service with these keys; there is none here, so event upload is switched off.
        JsonObject dto = J.o("sts_access_key_id", "", "sts_access_key_secret", "", "sts_token", "", "endpoint", "", "log_store", "", "project", appid,
                "is_report_event", false, "is_report_active", true, "is_report_asa", false, "init_ocean_sdk", false, "init_tencent_sdk", false,
                "is_report_sdk_init_error", false);
        byte[] enc = aes(Cipher.ENCRYPT_MODE, J.GSON.toJson(dto).getBytes(StandardCharsets.UTF_8));
        return response(200, "success", Map.of("aes_data", Base64.getEncoder().encodeToString(enc)));
    }

    private static byte[] activate(BackendServer s, Map<Integer, Object> req) {
        JsonObject dto = J.parse((String) req.getOrDefault(1, ""));
        JsonObject common = J.obj(dto, "common");
        if (common == null || J.s(common, "appid") == null) return response(400, "common.appid required", Map.of());
        List<JsonObject> devices = J.list(dto, "devices");
        JsonObject device = devices.isEmpty() ? new JsonObject() : devices.get(0);
        String key = J.sd(device, "android_id_md5", "") + "|" + J.s(common, "appid");
        String rsp;
        synchronized (s) {
            rsp = s.activations.computeIfAbsent(key, k -> J.GSON.toJson(List.of(J.o("report_status", true, "reason", "",
                    "active", J.o("ad_device_id", "", "channel", "natural", "active_expire", J.l(common, "report_time", System.currentTimeMillis()) + 7 * 86_400_000L)))));
        }
        return response(200, "success", Map.of("rsp", rsp));
    }

    /** Top-level fields of a protobuf message: varints as Long, length-delimited as String. */
    private static Map<Integer, Object> fields(byte[] body) throws IOException {
        Map<Integer, Object> m = new HashMap<>();
        CodedInputStream in = CodedInputStream.newInstance(body);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int n = WireFormat.getTagFieldNumber(tag);
            switch (WireFormat.getTagWireType(tag)) {
                case WireFormat.WIRETYPE_VARINT -> m.put(n, in.readInt64());
                case WireFormat.WIRETYPE_LENGTH_DELIMITED -> m.put(n, in.readStringRequireUtf8());
                default -> in.skipField(tag);
            }
        }
        return m;
    }

    private static byte[] response(int code, String msg, Map<String, String> data) {
        Struct.Builder st = Struct.newBuilder();
        data.forEach((k, v) -> st.putFields(k, Value.newBuilder().setStringValue(v).build()));
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bos);
            out.writeMessage(1, st.build());
            out.writeInt32(2, code);
            out.writeString(3, msg);
            out.writeString(4, UUID.randomUUID().toString());
            out.flush();
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, byte[] in) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return c.doFinal(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) { return HexFormat.of().formatHex(b); }
}
