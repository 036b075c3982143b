/*
 * Stand-in for Baidu's speech synthesis service (its open platform's token call and text2audio, the
 * addresses NetworkManager's lanzhi.baidu.tokenUrl / lanzhi.baidu.ttsUrl name), which can't be had:
 * an app key and secret get an access token, and a text sent with a token it gave gets a plain tone
 * as audio (a WAV of a 440 Hz sine, a fifth of a second a character), no speech.
 */
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class BaiduTtsHandler {

    private static final int RATE = 16000;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** Answers oauth/2.0/token and text2audio under the stand-in's baidu/ address. */
    void serve(HttpExchange exchange, Request request) throws IOException {
        if (request.path().endsWith("/oauth/2.0/token")) {
            if (!"client_credentials".equals(request.param("grant_type")) || request.param("client_id").isEmpty()
                    || request.param("client_secret").isEmpty()) {
                json(exchange, 401, Map.of("error", "invalid_client", "error_description", "unknown client id"));
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            json(exchange, 200, Map.of("access_token", token, "expires_in", 2592000));
        } else if (!tokens.contains(request.param("tok"))) {
            json(exchange, 200, Map.of("err_no", 502, "err_msg", "access token invalid or no longer valid"));
        } else if (request.param("tex").isEmpty()) {
            json(exchange, 200, Map.of("err_no", 500, "err_msg", "no text"));
        } else {
            StubServer.send(exchange, 200, "audio/wav", tone(request.param("tex").length()));
        }
    }

    /** A mono 16-bit WAV of a 440 Hz sine, 0.2 s for each character of the text. */
    private static byte[] tone(int characters) {
        int samples = RATE / 5 * characters;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        }
        return wav.array();
    }

    private static void json(HttpExchange exchange, int status, Object answer) throws IOException {
        StubServer.send(exchange, status, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
