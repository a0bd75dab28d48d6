/*
 * Tests the network plug-in against shadowed connectivity: the active network's transports,
 * validation and link properties, one kept network callback, and Wi-Fi info that needs location
 * permission. Every helper sets its state on the network that was active when the test instance
 * was made, and results are read back from the recorded replies.
 */
package com.lt.plugin.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.Replies;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final ActivityBase activity = Replies.activity();
    private final Replies replies = new Replies();
    private final Network network = new Network();
    private final ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Taken once, so the capabilities and link properties land on this same network.
     */
    private final android.net.Network active = connectivity.getActiveNetwork();

    /**
     * The last argument is always taken as a capability and all earlier ones as transports; for
     * example, (VPN, WIFI, VALIDATED) adds two transports and validation. Called with no
     * arguments, it throws.
     */
    private void capabilities(int... transportsThenCapability) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        for (int i = 0; i < transportsThenCapability.length - 1; i++) {
            shadowOf(capabilities).addTransportType(transportsThenCapability[i]);
        }
        shadowOf(capabilities).addCapability(transportsThenCapability[transportsThenCapability.length - 1]);
        shadowOf(connectivity).setNetworkCapabilities(active, capabilities);
    }

    /** The reply of active as "transport available ip dns name". */
    private String active() throws Exception {
        network.active(new JSONObject(), activity, replies);
        // substring(2) drops the code and its space, which works only for a one-digit code; "0
        // {...}" becomes "{...}".
        JSONObject info = new JSONObject(replies.last().substring(2));
        return info.get("transport") + " " + info.get("available") + " " + info.get("ip") + " " + info.get("dns") + " " + info.get("name");
    }

    @Test
    public void activeDescribesTheActiveNetwork() throws Exception {
        // VPN and WiFi together are reported as WiFi.
        capabilities(NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        LinkProperties link = new LinkProperties();
        link.setInterfaceName("wlan0");
        link.addLinkAddress(new LinkAddress("192.0.2.5/24"));
        link.addDnsServer(InetAddress.getByName("192.0.2.53"));
        shadowOf(connectivity).setLinkProperties(active, link);
        assertEquals("WiFi true [\"192.0.2.5\"] [\"192.0.2.53\"] wlan0", active());
    }

    @Test
    public void activeWithoutValidationOrLinkProperties() throws Exception {
        // INTERNET without VALIDATED gives available false. With no link properties, the address
        // and DNS lists are empty and the name is empty, which is the trailing space in the
        // expected text.
        capabilities(NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.NET_CAPABILITY_INTERNET);
        assertEquals("Cellular false [] [] ", active());
    }

    @Test
    public void sclKeepsOneCallbackAndReportsAvailableAndLost() throws Exception {
        network.scl(new JSONObject(), activity, replies);
        // The second call still registers only one callback, as the next assertion checks.
        network.scl(new JSONObject(), activity, replies);
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        capabilities(NetworkCapabilities.TRANSPORT_ETHERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The one kept callback, called directly as the system would call it.
        ConnectivityManager.NetworkCallback callback = shadowOf(connectivity).getNetworkCallbacks().iterator().next();
        callback.onAvailable(active);
        JSONObject available = new JSONObject(replies.last().substring(2));
        callback.onLost(active);
        JSONObject lost = new JSONObject(replies.last().substring(2));
        // onAvailable reports connected true, with info on the active network; onLost reports
        // connected false.
        assertEquals("true Ethernet false", available.get("connected") + " " + available.getJSONObject("info").get("transport") + " " + lost.get("connected"));
    }

    @Test
    public void wifiInfoNeedsLocationPermission() throws Exception {
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Without permission, wifiInfo asks for the location permissions rather than replying at
        // once.
        network.wifiInfo(new JSONObject(), activity, replies);
        // The result is delivered by hand; one denial, even alongside a grant, is enough for error
        // code 10.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, location,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("10 {\"message\":\"no location permission\"}", replies.last());

        // Granted at the application level, so the second call goes ahead without a request.
        shadowOf(activity.getApplication()).grantPermissions(location);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.0.2.7"));
        // Set on the WifiManager of the application context.
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        network.wifiInfo(new JSONObject(), activity, replies);
        JSONObject info = new JSONObject(replies.last().substring(2));
        assertEquals("home 192.0.2.7", info.get("ssid") + " " + info.get("ip"));
    }
}
