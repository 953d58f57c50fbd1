// Test of the replacement backend (stubs/server): SMS login, an authenticated call, and the 401 answer.
package stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;

public class BackendServerTest {
    private final OkHttpClient http = new OkHttpClient();

    /**
     * Sends the method to the server's base URL plus path. A null json sends no body, and a null
     * token sends no Authorization header. Every answer must be HTTP 200, so a refused login or a
     * 401 is read from the JSON body's msg or code, not from the status.
     */
    private JsonObject call(BackendServer s, String method, String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(s.baseUrl() + path)
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (okhttp3.Response r = http.newCall(b.build()).execute()) {
            assertEquals(200, r.code());
            return J.parse(r.body().string());
        }
    }

    @Test
    public void loginThenAuthenticatedCallAndLoginTimeout() throws Exception {
        BackendServer s = BackendServer.start(0);
        try {
            call(s, "POST", "api/v1/smsCode", null, "{\"phoneNumbers\":\"13800000000\",\"authCheck\":\"x\"}");
            // A made-up code is refused with msg 验证码错误, while the HTTP status stays 200.
            JsonObject wrong = call(s, "POST", "api/v1/account/login", null, "{\"phoneNum\":\"13800000000\",\"smsCode\":\"x\",\"type\":4}");
            assertEquals("验证码错误", J.s(wrong, "msg"));
            // smsCode reads back the code the server issued to this number in the request above,
            // so this login succeeds and its data holds a token.
            JsonObject login = call(s, "POST", "api/v1/account/login", null,
                    "{\"phoneNum\":\"13800000000\",\"smsCode\":\"" + s.smsCode("13800000000") + "\",\"type\":4}");
            String token = J.s(J.obj(login, "data"), "token");

            // The PUT and the GET after it use the same token, so the GET shows the nickname
            // stored for that account.
            assertEquals(200, J.i(call(s, "PUT", "api/v1/user/accountInfo", token, "{\"nickname\":\"小明\"}"), "code", 0));
            assertEquals("小明", J.s(J.obj(call(s, "GET", "api/v1/user/info", token, null), "data"), "nickname"));

            // A request with no token and one with an unknown token both get 401 in the body's
            // code.
            assertEquals(401, J.i(call(s, "GET", "api/v1/user/info", null, null), "code", 0));
            assertEquals(401, J.i(call(s, "GET", "api/v1/user/info", "not-a-token", null), "code", 0));
        } finally {
            // Runs even when an assertion fails, so the server is always stopped.
            s.stop();
        }
    }
}
