/*
 * Checks ServiceClient.queryRemoteString against the INFO_SERVICE binder registered in
 * Robolectric's service manager, whose info system answers getVersion from system property
 * stubs.info.version on each transaction. Changing the property between calls shows that the
 * client does not keep its first answer, and an unavailable service gives null.
 */
package service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import stubs.info.InfoServiceBinder;

@RunWith(RobolectricTestRunner.class)
public class ServiceClientTest {

    @After
    public void clear() {
        // Clearing the property stops a version set in one test from reaching the other.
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

    @Test
    public void withoutAnInfoServiceThereIsNoVersion() {
        ShadowServiceManager.setServiceAvailability(InfoServiceBinder.NAME, false);
        assertNull(ServiceClient.getInstance().queryRemoteString());
    }
}
