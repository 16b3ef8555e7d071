package eu.welvador.sdk4game.impl;

import eu.welvador.sdk4game.stubs.StandInApiServer;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tests' own server code: the stand-in, with answers a test scripts for some requests, that
 * refuses a token once it was renewed.
 */
class ScriptedServer extends StandInApiServer {
    private final Map<String, Object> scripted = new ConcurrentHashMap<String, Object>();
    private final Set<String> renewed = ConcurrentHashMap.newKeySet();

    ScriptedServer() throws IOException {
    }

    /**
     * Requests whose "METHOD path" (path without its leading '/') matches the regex get this body,
     * or this status when it is an Integer.
     */
    void script(String methodAndPathRegex, Object answer) {
        scripted.put(methodAndPathRegex, answer);
    }

    static Map<String, Object> json(String key, Object value) {
        return map(key, value);
    }

    @Override
    protected Object route(String method, String[] path, String bearer) {
        if (bearer != null && renewed.contains(bearer)) {
            return 401;
        }
        String request = method + " " + String.join("/", path);
        for (Map.Entry<String, Object> entry : scripted.entrySet()) {
            if (request.matches(entry.getKey())) {
                return entry.getValue();
            }
        }
        Object answer = super.route(method, path, bearer);
        if (method.equals("POST") && path[0].equals("access-tokens") && !(answer instanceof Integer)) {
            renewed.add(bearer);
        }
        return answer;
    }
}
