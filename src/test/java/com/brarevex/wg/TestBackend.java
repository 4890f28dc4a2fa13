package com.brarevex.wg;

import com.brarevex.wg.config.BackendAddress;

import java.io.File;

import server.BackendStandIn;

/**
 * The backend stand-in (stubs/server) for tests, with the sample data of stubs/server/data. One
 * runs for each Robolectric sandbox, since the app keeps its Retrofit client, and so the address,
 * as long as its classes live; each get() points the setting at it and forgets the requests kept
 * so far.
 */
public final class TestBackend {

    private static BackendStandIn standIn;

    private TestBackend() {
    }

    public static synchronized BackendStandIn get() throws Exception {
        if (standIn == null) {
            standIn = new BackendStandIn(new File("target/backend-test"), new File(BackendStandIn.SAMPLE_DATA));
            standIn.start(0);
        }
        System.setProperty(BackendAddress.KEY, standIn.url());
        standIn.requests().clear();
        return standIn;
    }
}
