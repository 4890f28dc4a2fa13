package com.brarevex.wg.config;

import java.net.URI;

/**
 * The one setting for the addresses the code names: the system property "wg.backend", e.g.
 * "http://127.0.0.1:8090" (the backend stand-in of stubs/server). When it is set, it takes the
 * place of the scheme and host of each address, which keeps its path, query and fragment; a
 * WebSocket address goes to the next port, where the stand-in takes WebSockets. When it is unset,
 * every address stays as written.
 */
public class BackendAddress {

    public static final String KEY = "wg.backend";

    /**
     * For example "https://api.example/a?b=1" gives "http://127.0.0.1:8090/a?b=1", and
     * "wss://push.example/pushMsg" gives "ws://127.0.0.1:8091/pushMsg".
     */
    public static String of(String address) {
        String host = host();
        if (host == null) {
            return address;
        }
        int start = address.indexOf("://") + 3;
        int end = start;
        while (end < address.length() && "/?#".indexOf(address.charAt(end)) < 0) {
            end++;
        }
        if (address.startsWith("ws")) {
            URI backend = URI.create(System.getProperty(KEY));
            return "ws://" + backend.getHost() + ":" + (backend.getPort() + 1) + address.substring(end);
        }
        return URI.create(System.getProperty(KEY)).getScheme() + "://" + host + address.substring(end);
    }

    /**
     * The setting's host and port, e.g. "127.0.0.1:8090", for an SDK that takes a bare host; null
     * when unset.
     */
    public static String host() {
        String backend = System.getProperty(KEY);
        return backend == null || backend.isEmpty() ? null : URI.create(backend).getRawAuthority();
    }
}
