/*
 * Robolectric tests of DeviceIdInitializer: after initMiitLibrary and then loadDeviceIds, the
 * stored device id and its type depend on whether Settings.Secure.ANDROID_ID holds a value. With a
 * value, it is stored with type "oaid". Without one, a generated id of thirteen digits and three
 * lowercase letters is stored with type "custom" and kept on the next load. Both cases leave
 * ClientId reporting a client id.
 */
package com.kc.openset.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.kc.openset.net.ClientId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdInitializerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesTheOaidAsDeviceId() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        DeviceIdInitializer.initMiitLibrary(context);
        DeviceIdInitializer.loadDeviceIds(context);
        assertEquals("a1b2c3d4e5f60718", PrefsHelper.getDeviceId(context));
        assertEquals("oaid", PrefsHelper.getDeviceType(context));
        assertTrue(ClientId.hasClientId(context));
    }

    @Test
    public void withoutOaidStoresAGeneratedClientId() throws Exception {
        // Clearing ANDROID_ID takes the path without an id value, where an id is generated
        // instead.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        DeviceIdInitializer.initMiitLibrary(context);
        DeviceIdInitializer.loadDeviceIds(context);
        String clientId = PrefsHelper.getDeviceId(context);
        assertTrue(clientId.matches("\\d{13}[a-z]{3}"));
        assertEquals("custom", PrefsHelper.getDeviceType(context));
        assertTrue(ClientId.hasClientId(context));
        // the next start keeps the generated id
        DeviceIdInitializer.loadDeviceIds(context);
        assertEquals(clientId, PrefsHelper.getDeviceId(context));
    }
}
