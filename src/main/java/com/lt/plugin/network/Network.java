/*
 * Answers network queries for the plugin host: the active network's transport, validation state,
 * interface name, IPs and DNS servers (active), details of the connected Wi-Fi network (wifiInfo),
 * and a running stream of default-network changes (scl). On API 23 and later, active and the scl
 * callbacks share fillNetworkInfo, which reads everything from a Network handle; active on older
 * devices rebuilds the same keys from NetworkInfo and interface scans. The networkCallback field
 * is state shared across scl calls, each of which replaces the previous registration. Results go
 * back as JSON through CallbackUtils, with error code 1 for missing services or connections and 10
 * for missing permissions.
 */
package com.lt.plugin.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.CallbackUtils;
import com.lt.plugin.PluginUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import interfaces.BiCallback;
import interfaces.IPlugin;
import interfaces.ResultCallback;

public class Network implements IPlugin {

    /**
     * Holds the callback registered by the most recent scl call; null until scl first gets past
     * its checks.
     */
    private ConnectivityManager.NetworkCallback networkCallback=null;

    /**
     * Lists every interface that reports a hardware address as a map of display name and
     * lower-case, colon-separated MAC; bytes 0x02,0x00,0xAB become "02:00:AB:", then "02:00:ab".
     * An exception ends the scan and returns whatever was collected so far.
     */
    public static Collection<Object> networkInterfaces(){
        List<Object> interfaces=new ArrayList<>();
        try {
            for ( NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] macByte = nif.getHardwareAddress();
                if(macByte==null)continue;
                StringBuilder sb = new StringBuilder();
                for(byte b:macByte){
                    sb.append(String.format("%02X:",b));
                }
                // An empty address array leaves the builder empty, and deleting from an empty
                // builder would throw.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                Map<String,Object> map=new HashMap<>(2);
                map.put("name",nif.getDisplayName());
                map.put("mac",sb.toString().toLowerCase());
                interfaces.add(map);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return interfaces;
    }

    private String intToIp(int i) {
        return (i & 0xFF ) + "." +
                ((i >> 8 ) & 0xFF) + "." +
                ((i >> 16 ) & 0xFF) + "." +
                ( i >> 24 & 0xFF) ;
    }

    /**
     * Writes transport, available, ip, dns and name into infoMap; if either argument is null
     * nothing is written, so the caller sends an empty map.
     */
    private void fillNetworkInfo(ConnectivityManager connectivity, android.net.Network network, Map<String,Object> infoMap){
        if(connectivity==null || network==null)return;
        int sdkVersion=Build.VERSION.SDK_INT;
        String transport="Unknown";
        // Stays true unless the API is 23 or later and capabilities exist, in which case it is the
        // VALIDATED capability.
        boolean available=true;
        NetworkCapabilities networkCapabilities=connectivity.getNetworkCapabilities(network);
        if(networkCapabilities!=null) {
            if(sdkVersion>=Build.VERSION_CODES.M)available=networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            // The first matching transport wins, so a network carrying both TRANSPORT_WIFI and
            // TRANSPORT_VPN is labelled "WiFi".
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {//A High Bandwidth/Low Latency, short range transport
                transport="WiFi-Aware";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {//Indicates this network uses a Wi-Fi transport, or WiFi has network connectivity
                transport="WiFi";
            }else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {//Indicates this network uses a Cellular transport or Cellular has connectivity
                transport="Cellular";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {//Indicates this network uses a Ethernet transport
                transport="Ethernet";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {//Indicates this network uses a Bluetooth transport
                transport="Bluetooth";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {//Indicates this network uses a VPN transport
                transport="VPN";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {//Indicates this network uses a LoWPAN transport
                transport="LoWPAN";
            } else {
                transport="Other";
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }
        infoMap.put("transport",transport);
        infoMap.put("available",available);

        LinkProperties linkProperties=connectivity.getLinkProperties(network);
        List<String> ips=new ArrayList<>(2);
        List<String> dnsList=new ArrayList<>(2);
        // The lists go into the map before they are filled, so "ip" and "dns" are present as empty
        // lists even when no link properties exist.
        infoMap.put("ip",ips);
        infoMap.put("dns",dnsList);
        String name="";
        if(linkProperties!=null){
            String linkName=linkProperties.getInterfaceName();
            if(linkName!=null)name=linkName;
            List<LinkAddress> linkAddressList=linkProperties.getLinkAddresses();
            for(LinkAddress l:linkAddressList){
                // Every link address is kept, so IPv4 and IPv6 entries can both appear.
                String ip=l.getAddress().getHostAddress();
                if(!TextUtils.isEmpty(ip))ips.add(ip);
            }
            List<InetAddress> dnsServerList=linkProperties.getDnsServers();
            for(InetAddress i:dnsServerList){
                String ip=i.getHostAddress();
                if(!TextUtils.isEmpty(ip))dnsList.add(ip);
            }
        }
        infoMap.put("name",name);
    }

    /**
     * Runs its checks in order and stops at the first failure with error code 1. On success it
     * sends ssid, bssid, ip, rssi, link_speed and the interface list.
     */
    private void sendWifiInfo(ActivityBase context, ResultCallback result) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            CallbackUtils.error(1, "connectivity service not available", result);
            return;
        }
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(info==null){
            CallbackUtils.error(1,"no wifi network",result);
            return;
        }
        // A Wi-Fi network that exists but is not connected is reported as an error, not as empty
        // data.
        if(!info.isConnected()){
            CallbackUtils.error(1,"no wifi connection",result);
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager==null){
            CallbackUtils.error(1,"wifi service not available",result);
            return;
        }
        WifiInfo wifiInfo=wifiManager.getConnectionInfo();
        if(wifiInfo==null){
            CallbackUtils.error(1,"no wifi info",result);
            return;
        }
        Map<String,Object> wifiMap=new HashMap<>(3);
        String ssid=wifiInfo.getSSID();
        // A null SSID becomes empty so the quote removal below cannot throw.
        if(ssid==null)ssid="";
        ssid=ssid.replaceAll("\"","");//去掉 SSID 前后的双引号
        wifiMap.put("ssid",ssid);
        wifiMap.put("bssid",wifiInfo.getBSSID());
        wifiMap.put("ip",intToIp(wifiInfo.getIpAddress()));
        wifiMap.put("rssi",wifiInfo.getRssi());
        wifiMap.put("link_speed",wifiInfo.getLinkSpeed());
        wifiMap.put("interfaces",networkInterfaces());
        CallbackUtils.successJson(PluginUtils.toJson(wifiMap), result);
    }

    /**
     * On API 23 and later this delegates to fillNetworkInfo with the active network; older
     * versions fill the same keys by hand. Once the service exists it always reports success, with
     * an empty map when nothing is connected.
     */
    public void active(JSONObject param,ActivityBase context,ResultCallback result){
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            CallbackUtils.error(1,"connectivity service not available",result);
            return;
        }
        Map<String,Object> networkInfo=new HashMap<>(8);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            fillNetworkInfo(connectivity,connectivity.getActiveNetwork(),networkInfo);
        } else {
            NetworkInfo info=connectivity.getActiveNetworkInfo();
            // Only a connected network is described; otherwise the empty map is sent.
            if(info!=null && info.isConnected()){
                networkInfo.put("available",true);
                String name=info.getExtraInfo();
                if(name==null)name="";
                networkInfo.put("name",name);
                // NetworkInfo exposes no DNS servers, so this path always reports an empty list.
                networkInfo.put("dns",new ArrayList<String>());
                List<String> ips=new ArrayList<>(2);
                networkInfo.put("ip",ips);
                // Mobile IPs come from scanning every interface for non-loopback IPv4 addresses,
                // so the list is not limited to the cellular interface. Types other than mobile
                // and Wi-Fi get no "transport" key.
                if(info.getType()== ConnectivityManager.TYPE_MOBILE){
                    networkInfo.put("transport","Cellular");
                    try {
                        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                        while (interfaces.hasMoreElements()) {
                            NetworkInterface networkInterface = interfaces.nextElement();
                            Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                            while (addresses.hasMoreElements()) {
                                InetAddress address = addresses.nextElement();
                                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                    String ip=address.getHostAddress();
                                    if(!TextUtils.isEmpty(ip))ips.add(ip);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(info.getType()==ConnectivityManager.TYPE_WIFI){
                    // The single Wi-Fi address comes from WifiManager's int form, converted by
                    // intToIp.
                    networkInfo.put("transport","WiFi");
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if(wifiManager!=null){
                        WifiInfo wifiInfo=wifiManager.getConnectionInfo();
                        String ip=intToIp(wifiInfo.getIpAddress());
                        if(!TextUtils.isEmpty(ip))ips.add(ip);
                    }
                }
            }
        }
        CallbackUtils.successJson(PluginUtils.toJson(networkInfo), result);
    }

    /**
     * Registers a network callback that sends {connected, info} through the same callback on every
     * onAvailable and onLost. If the connectivity service is missing, it returns without
     * answering.
     */
    public void scl(JSONObject param, final ActivityBase context, final ResultCallback callback){
        final ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) return;
        // Only on API 23 exactly does this require the WRITE_SETTINGS grant, and it fails with
        // code 10 without it.
        if (Build.VERSION.SDK_INT==android.os.Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            CallbackUtils.error(10,"no WRITE_SETTINGS permission (Android 6.0 required)",callback);
            return;
        }
        // The previous registration is removed first so only one callback stays active; an
        // exception while unregistering is printed and ignored.
        if(networkCallback!=null) {
            try{
                connectivity.unregisterNetworkCallback(networkCallback);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        networkCallback=new ConnectivityManager.NetworkCallback(){
            // For a lost network the capability and link lookups may return null, in which case
            // info holds transport "Unknown", available true, empty lists and an empty name.
            private void dispatch(android.net.Network network,boolean connected){
                Map<String,Object> networkInfo=new HashMap<>(8);
                fillNetworkInfo(connectivity,network,networkInfo);

                Map<String,Object> response=new HashMap<>(2);
                response.put("connected",connected);
                response.put("info",networkInfo);
                // The trailing true is passed on every event, since this one callback serves the
                // whole stream.
                CallbackUtils.send(0,PluginUtils.toJson(response),callback,true);
            }

            @Override
            public void onAvailable(android.net.Network network) {
                dispatch(network,true);
            }

            @Override
            public void onLost(android.net.Network network) {
                dispatch(network,false);
            }
        };

        // API 24 and later follow the system default network; older versions use requestNetwork
        // with a request built from the builder defaults.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            connectivity.registerDefaultNetworkCallback(networkCallback);
        }else{
            NetworkRequest request=new NetworkRequest.Builder().build();
            connectivity.requestNetwork(request,networkCallback);
        }
    }

    /**
     * Below API 26 the Wi-Fi details are sent at once; from API 26 on, both location permissions
     * are requested first.
     */
    public void wifiInfo(JSONObject param, final ActivityBase context,final ResultCallback callback){
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
            sendWifiInfo(context,callback);
        }else{
            context.checkPermissions(new BiCallback<Boolean,Boolean>(){
                @Override
                public void onResult(Boolean all,Boolean untitled){
                    // Only the first flag decides; the second is ignored, and a false first flag
                    // ends with error code 10.
                    if(!all){
                        CallbackUtils.error(10,"no location permission",callback);
                        return;
                    }
                    sendWifiInfo(context,callback);
                }
            },new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }
}
