/*
 * Runs as one JUnit test under Robolectric so that Android classes and their shadows work, and
 * reads standard input until it ends. Each line either changes what the shadowed device reports or
 * calls a public plug-in method by reflection. One plug-in instance is created and cached per
 * class name. After every line the host answers any new permission request, runs pending
 * main-looper work, and prints the host activity's content tree, but only when the tree changed
 * since the previous line. Replies, events, started screens and Robolectric's log all go to
 * standard output, so one run's output can be compared with another's.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.PluginBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridge.ICallback;

/**
 * The example host: does the host app's part for the plug-ins under Robolectric, one line of
 * standard input at a time. "<plug-in class> <method> [JSON]" calls the plug-in as the host
 * does; "device ..." sets what the device reports (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * Denied as a pair when the user's answer is "denied", whatever a plug-in actually asked for.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Keyed by the class name as typed, so later lines reuse the same instance and any listener or
     * state it holds.
     */
    private final Map<String, Object> plugins = new HashMap<>();
    private ActivityBase activity;
    private ConnectivityManager connectivity;
    /**
     * Starts false, so every permission request is answered "denied" until a "device permission
     * granted" line comes first.
     */
    private boolean permissionGranted;
    /**
     * The shadow keeps returning the last request after it is answered, so this identity check
     * stops one request from being answered again on every later line.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Matches what describe gives for a group with no children and no placed gravity, so an empty
     * starting screen is not printed.
     */
    private String hostShows = "[]";

    /**
     * Lets the host start as a plain program: failure traces go to standard output, and the exit
     * status is 0 only when the run succeeded.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(ExampleHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Prints each reply, and each event of a ListenerPlugin, which comes through the kept callback. */
    private final ICallback replies = new ICallback() {
        @Override
        public void callback(int code, String json, boolean keep) {
            // Code and keep are not checked; a reply is only called an event when its JSON begins
            // with {"event", and then the code is dropped. For example, (0, "{}") prints "reply 0
            // {}", while (0, "{\"event\":\"battery\",...}") prints "event
            // {\"event\":\"battery\",...}".
            System.out.println((json.startsWith("{\"event\"") ? "event " : "reply " + code + " ") + json);
        }
    };

    /** The event channel of a PluginBase. */
    private final ICallback events = new ICallback() {
        @Override
        public void callback(int code, String json, boolean keep) {
            // Code and keep are ignored; every call is printed as an event.
            System.out.println("event " + json);
        }
    };

    @Test
    public void run() throws Exception {
        // setup runs create, start and resume, so the content view exists before the first
        // describe.
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
        ShadowLog.stream = System.out;
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Blank lines and lines starting with # are skipped and not echoed.
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // The limit of 3 keeps JSON that contains spaces as a single third word; for example,
            // "a.B status {\"x\": 1}" gives ["a.B", "status", "{\"x\": 1}"].
            String[] words = line.trim().split(" +", 3);
            if (words[0].equals("device")) {
                // Device settings are split again without a limit because each of their arguments
                // is a single word; words[0] is "device".
                device(line.trim().split(" +"));
            } else {
                call(words);
            }
            // The answer comes before the idle, so work that the result dispatch posts also runs
            // in this same step, before the screen is described.
            answerPermissionRequest();
            // Runs anything a plug-in posted to the main thread, such as adding a view, so that
            // the description below sees it.
            shadowOf(Looper.getMainLooper()).idle();
            String shown = describe(activity.findViewById(android.R.id.content));
            if (!shown.equals(hostShows)) System.out.println("screen ActivityBase shows " + shown);
            hostShows = shown;
        }
    }

    /**
     * Creates the plug-in with its no-argument constructor on first use. The event channel and
     * initApplication are each set once, before the plug-in's first call. A class that is not
     * found or cannot be built throws, and that ends the run.
     */
    private Object plugin(String className) throws Exception {
        Object plugin = plugins.get(className);
        if (plugin == null) {
            plugin = Class.forName(className).getConstructor().newInstance();
            if (plugin instanceof PluginBase) ((PluginBase) plugin).setEventChannel(events);
            if (plugin instanceof IPluginApplicationInit) ((IPluginApplicationInit) plugin).initApplication(activity.getApplication());
            plugins.put(className, plugin);
        }
        return plugin;
    }

    /**
     * Takes the first public method, inherited ones included, whose name matches; getMethods gives
     * no fixed order, so overloads are not told apart. A method with one parameter gets the
     * activity, as the app's start would pass it. Any other method is invoked with (JSON options,
     * activity, replies).
     */
    private void call(String[] words) throws Exception {
        Object plugin = plugin(words[0]);
        for (Method method : plugin.getClass().getMethods()) {
            if (!method.getName().equals(words[1])) continue;
            if (method.getParameterCount() == 1) {
                // As the app's start calls it; then Android would open the screen that it started.
                System.out.println("returned " + method.invoke(plugin, activity));
                // getNextStartedActivity takes the intent off the queue, so each started screen is
                // shown once only.
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null) show(started);
            } else {
                // A missing third word gives {}; text that is not valid JSON throws JSONException,
                // which ends the run.
                method.invoke(plugin, new JSONObject(words.length > 2 ? words[2] : "{}"), activity, replies);
            }
            return;
        }
        // Also printed when the class exists but has no method with that name.
        System.out.println("no method " + words[1]);
    }

    /**
     * Builds the started screen with its intent, so the screen sees the extras, then sets it up
     * and idles. It prints the screen's content and whether the screen finished itself during
     * setup.
     */
    private void show(Intent intent) throws Exception {
        // Only an explicit intent whose component names a class that can be loaded here can be
        // shown.
        Class<? extends Activity> screenClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen " + screenClass.getSimpleName() + " shows " + describe(screen.findViewById(android.R.id.content))
                + (screen.isFinishing() ? ", finished" : ", not finished"));
    }

    /** The texts of a view's tree, with where each placed group stands. */
    private static String describe(View view) {
        // Any TextView subclass, a Button included, is printed as its quoted text.
        if (view instanceof TextView) return "\"" + ((TextView) view).getText() + "\"";
        // Any other leaf view prints its simple class name, for example ImageView.
        if (!(view instanceof ViewGroup)) return view.getClass().getSimpleName();
        // Only FrameLayout parameters carry a gravity here; a group with any other kind of
        // parameters counts as unplaced.
        FrameLayout.LayoutParams params = view.getLayoutParams() instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) view.getLayoutParams() : null;
        // For example, a BannerHelper container made with top 40 has gravity TOP and margin 40,
        // giving "top 40px [...]"; one made with top -1 gives "bottom [...]". Any gravity other
        // than -1 or BOTTOM is printed as top, with its margin.
        StringBuilder children = new StringBuilder(params == null || params.gravity == -1 ? "["
                : params.gravity == Gravity.BOTTOM ? "bottom [" : "top " + params.topMargin + "px [");
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            // Children are joined by single spaces, each described recursively.
            children.append(i > 0 ? " " : "").append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return children.append("]").toString();
    }

    /**
     * Missing words throw ArrayIndexOutOfBoundsException, which ends the run. The active network
     * is read once, so every setting below applies to the network that was active when this line
     * started.
     */
    private void device(String[] words) throws Exception {
        android.net.Network active = connectivity.getActiveNetwork();
        switch (words[1]) {
            case "battery": // level scale status
                // The position plus 1 equals BatteryManager's BATTERY_STATUS_UNKNOWN (1) through
                // BATTERY_STATUS_FULL (5); for example, "full" is at index 4 and gives 5. A name
                // not in the list gives 0.
                int status = List.of("unknown", "charging", "discharging", "not-charging", "full").indexOf(words[4]) + 1;
                // Sticky, so a later registerReceiver for this action returns it at once;
                // receivers already registered get it when the looper idles.
                activity.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL,
                        Integer.parseInt(words[2])).putExtra(BatteryManager.EXTRA_SCALE, Integer.parseInt(words[3])).putExtra(BatteryManager.EXTRA_STATUS, status));
                break;
            case "network": // transport[+transport] validated|unvalidated addresses|- dns|- interface
                // A fresh object each time, so a new "network" line replaces the earlier
                // capabilities rather than adding to them.
                NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
                for (String transport : words[2].split("\\+")) {
                    // The positions match NetworkCapabilities' TRANSPORT_ constants, from CELLULAR
                    // 0 to LOWPAN 6; for example, "wifi+vpn" adds 1 and 4. An unknown name passes
                    // -1 as it is.
                    shadowOf(capabilities).addTransportType(List.of("cellular", "wifi", "bluetooth", "ethernet", "vpn", "wifi-aware", "lowpan").indexOf(transport));
                }
                // Any word other than "validated" leaves the network unvalidated.
                if (words[3].equals("validated")) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                shadowOf(connectivity).setNetworkCapabilities(active, capabilities);
                LinkProperties link = new LinkProperties();
                for (String address : list(words[4])) link.addLinkAddress(new LinkAddress(address));
                // A literal address is parsed without any lookup; a host name would be resolved
                // through DNS.
                for (String dns : list(words[5])) link.addDnsServer(InetAddress.getByName(dns));
                // Not passed through list, so "-" here becomes the literal interface name.
                link.setInterfaceName(words[6]);
                shadowOf(connectivity).setLinkProperties(active, link);
                break;
            case "wifi": // ssid bssid ip rssi link-speed
                // Also marks Wi-Fi as connected in the legacy network info of type TYPE_WIFI.
                shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
                WifiInfo wifi = ShadowWifiInfo.newInstance();
                shadowOf(wifi).setSSID(words[2]);
                shadowOf(wifi).setBSSID(words[3]);
                shadowOf(wifi).setInetAddress(InetAddress.getByName(words[4]));
                shadowOf(wifi).setRssi(Integer.parseInt(words[5]));
                shadowOf(wifi).setLinkSpeed(Integer.parseInt(words[6]));
                // The info is set on the WifiManager of the application context.
                shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
                break;
            case "available":
            case "lost":
                // Calls every registered callback directly on this thread with the current active
                // network; no request filter is checked.
                for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                    if (words[1].equals("available")) callback.onAvailable(active); else callback.onLost(active);
                }
                break;
            case "permission": // granted|denied: the answer to the next location permission request
                // Takes effect at the next answered request. "Denied" also withdraws both location
                // permissions at the application level at once.
                permissionGranted = words[2].equals("granted");
                // Granting happens only when a request is answered, in answerPermissionRequest, so
                // "granted" by itself gives no permission.
                if (!permissionGranted) shadowOf(activity.getApplication()).denyPermissions(LOCATION);
                break;
            case "build": // fingerprint model
                ShadowBuild.setFingerprint(words[2]);
                ShadowBuild.setModel(words[3]);
                break;
            default:
                // Only reported; the line is otherwise ignored and the run goes on.
                System.out.println("unknown device setting " + words[1]);
        }
    }

    private static List<String> list(String words) {
        return words.equals("-") ? List.of() : List.of(words.split(","));
    }

    /** Answers a permission request that a plug-in made, as the user would. */
    private void answerPermissionRequest() {
        // Only the most recent request is seen; if a plug-in made two requests within one line,
        // only the last is answered.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        // Granted at the application level before dispatch, so permission checks in the plug-in's
        // result handler already pass.
        if (permissionGranted) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, permissionGranted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        System.out.println("permission request " + Arrays.toString(request.requestedPermissions) + " answered " + (permissionGranted ? "granted" : "denied"));
        // Through Activity's own dispatch, which also ends the request.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult", ClassParameter.from(int.class, request.requestCode),
                ClassParameter.from(Intent.class, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)));
    }
}
