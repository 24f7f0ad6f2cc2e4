/*
 * Checks that each device Parcelable type reads back from a Parcel exactly the field values it
 * wrote. roundTrip writes the object, rewinds the parcel and rebuilds the object with the type's
 * CREATOR. It asserts that reading stopped exactly at the end of the written data and that
 * newArray gives an array of the requested length. The values cover null strings, a negative int,
 * longs beyond the int range, and a nested list of VideoInfo inside VideoCapability.
 */
package com.hikvision.dmb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceParcelTest {

    /** Writes, rewinds and reads back through the CREATOR, which must consume exactly what was written. */
    private static <T extends Parcelable> T roundTrip(Parcelable in, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        try {
            in.writeToParcel(p, 0);
            p.setDataPosition(0);
            T out = creator.createFromParcel(p);
            // Equal size and position means the reader consumed exactly the bytes the writer
            // produced, so an extra or missing field fails here even when the checked values
            // match.
            assertEquals(p.dataSize(), p.dataPosition());
            assertEquals(3, creator.newArray(3).length);
            return out;
        } finally {
            // The parcel is recycled in finally, so it is returned to the pool even when an
            // assertion fails.
            p.recycle();
        }
    }

    @Test
    public void eachTypeReadsBackWhatItWrote() {
        AutoBackLightConfig backLight = roundTrip(new AutoBackLightConfig(true, 7), AutoBackLightConfig.CREATOR);
        assertTrue(backLight.enabled);
        assertEquals(7, backLight.level);

        BreathingLampConfig lamp = roundTrip(new BreathingLampConfig(1, 2, 3), BreathingLampConfig.CREATOR);
        assertArrayEquals(new int[]{1, 2, 3}, new int[]{lamp.mode, lamp.speed, lamp.brightness});

        EthernetConfig eth = roundTrip(new EthernetConfig("aa:bb:cc:dd:ee:ff", 1, "10.0.0.2",
                "255.255.255.0", "10.0.0.1", "8.8.8.8", null), EthernetConfig.CREATOR);
        assertArrayEquals(new Object[]{"aa:bb:cc:dd:ee:ff", 1, "10.0.0.2", "255.255.255.0", "10.0.0.1", "8.8.8.8", null},
                new Object[]{eth.macAddress, eth.mode, eth.ipAddress, eth.subnetMask, eth.gateway,
                        eth.primaryDns, eth.secondaryDns});

        // A negative low threshold checks that a signed value comes back with its sign.
        HighAndLowConfig temp = roundTrip(new HighAndLowConfig(true, 70, -10), HighAndLowConfig.CREATOR);
        assertArrayEquals(new Object[]{true, 70, -10}, new Object[]{temp.enabled, temp.highThreshold, temp.lowThreshold});

        MemoryInfo memory = new MemoryInfo();
        memory.total = 4096;
        memory.available = 1024;
        memory.path = "/sdcard";
        memory = roundTrip(memory, MemoryInfo.CREATOR);
        assertArrayEquals(new Object[]{4096, 1024, "/sdcard"}, new Object[]{memory.total, memory.available, memory.path});

        PackageInfo pkg = roundTrip(new PackageInfo("com.a", "1.0", true, "/system/app", "sum"), PackageInfo.CREATOR);
        assertArrayEquals(new Object[]{"com.a", "1.0", true, "/system/app", "sum"},
                new Object[]{pkg.packageName, pkg.versionName, pkg.system, pkg.installPath, pkg.checksum});

        TaskInfo task = roundTrip(new TaskInfo(true, "sync"), TaskInfo.CREATOR);
        assertArrayEquals(new Object[]{true, "sync"}, new Object[]{task.running, task.name});

        // 1L << 40 is beyond the int range, so a field written or read as an int would lose its
        // high bits and fail the comparison.
        TimeSwitchConfig time = roundTrip(new TimeSwitchConfig(1L << 40, 2L << 40, true), TimeSwitchConfig.CREATOR);
        assertArrayEquals(new Object[]{1L << 40, 2L << 40, true}, new Object[]{time.startTime, time.endTime, time.enabled});

        UsbConfig usb = roundTrip(new UsbConfig(2, 3), UsbConfig.CREATOR);
        assertArrayEquals(new int[]{2, 3}, new int[]{usb.mode, usb.speed});

        VideoInfo video = roundTrip(new VideoInfo("1080p", "60", null), VideoInfo.CREATOR);
        assertArrayEquals(new Object[]{"1080p", "60", null}, new Object[]{video.resolution, video.frameRate, video.codec});

        // The nested list must rebuild its VideoInfo elements, which is checked through the codec
        // of the first one.
        VideoCapability capability = roundTrip(new VideoCapability(
                Arrays.asList(new VideoInfo("4k", "30", "h265")), "decoder"), VideoCapability.CREATOR);
        assertEquals("decoder", capability.name);
        assertEquals("h265", capability.videos.get(0).codec);
    }
}
