package com.brarevex.wg;

import com.brarevex.wg.config.BackendAddress;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

import server.BackendStandIn;

/**
 * The backend stand-in (stubs/server) for tests: replies from the test's own data folder
 * (RUN_DATA, filled with reply()) first, then from the sample in stubs/server/data. One runs for
 * each Robolectric sandbox, since the app keeps its Retrofit client, and so the address, as long
 * as its classes live; each get() points the setting at it and forgets the test before's requests
 * and replies.
 */
public final class TestBackend {

    /** Each test JVM has its own folder: test classes run in several JVMs side by side. */
    public static final File RUN_DATA = new File("target/backend-test/" + ProcessHandle.current().pid() + "/data");

    private static BackendStandIn standIn;

    private TestBackend() {
    }

    public static synchronized BackendStandIn get() throws Exception {
        if (standIn == null) {
            standIn = new BackendStandIn(RUN_DATA.getParentFile(), RUN_DATA, new File(BackendStandIn.SAMPLE_DATA));
            standIn.start(0);
        }
        System.setProperty(BackendAddress.KEY, standIn.url());
        if (RUN_DATA.exists()) {
            try (Stream<java.nio.file.Path> files = Files.walk(RUN_DATA.toPath())) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        standIn.requests().clear();
        return standIn;
    }

    /**
     * Sets the reply named as in the data folder: the path, and for a reply picked by parameters
     * those parameters, e.g. "sysMenu/findSysMenuNameList/enterpriseId=101".
     */
    public static void reply(String name, String json) throws IOException {
        File file = new File(RUN_DATA, name + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
