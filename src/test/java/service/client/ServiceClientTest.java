package service.client;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.info.InfoServiceBinder;

@RunWith(RobolectricTestRunner.class)
public class ServiceClientTest {

    @After
    public void clear() {
        System.clearProperty("stubs.info.version");
    }

    @Test
    public void versionComesFromTheInfoServiceEachCall() {
        InfoServiceBinder.register();
        System.setProperty("stubs.info.version", "V1.2.3_build1");
        assertEquals("V1.2.3_build1", ServiceClient.getInstance().queryRemoteString());
        System.setProperty("stubs.info.version", "V2.0.0_build7");
        assertEquals("V2.0.0_build7", ServiceClient.getInstance().queryRemoteString());
    }
}
