/*
 * Runs the main screen of the VPN client. onCreate binds the layout's required views into a
 * ViewHolder, asks for the notification permission on newer Android versions and wires up the
 * click handlers. It then checks for app updates, requests a banner ad and five rewarded ads, and
 * starts a fetch of the server config in the background. refreshUi shows the selected payload and
 * server from the config, grants a one-time bonus and restarts the session countdown, whose
 * deadline is kept in the "timer_launch" preference. addTime moves that deadline later, up to
 * three days ahead of now. VPN state changes are received between onResume and onPause and posted
 * to the main thread.
 */
package com.belnovia.esanvpn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.internal.ads.ui1;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.belnovia.esanvpn.sevice.SocksHttpService;

import runnables.StateChangeRunnable;

import adrequest.RequestBuilder;

import app.ui.MainClickHandler;
import app.ui.MainResultCallbacks;
import app.ui.AdLoadCallback;
import app.ui.SessionCountdownTimer;
import ui.PermissionListener;
import ui.PromotionClickListener;

import app.network.NetworkAdapter;
import app.network.ServerAdapter;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Locale;

import common.FeedbackHelper;
import common.ViewHolder;

import status.LogLevel;
import status.VpnLog;
import status.VpnStateListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import callbacks.ConfigCallback;

import vpn.VpnHelper;

import adkit.AdRequestParams;
import adkit.AdViewBase;

import org.json.JSONObject;

import api.ApiConfig;

import preferences.PrefsStore;
import preferences.PrefsEditor;

import persistence.AppPrefs;

import adformats.RewardedAd;

public class MainActivity extends AppCompatActivity implements VpnStateListener, NavigationBarView.OnItemSelectedListener {

    public AppPrefs storage;
    public ViewHolder viewHolder;
    /**
     * Built over the same store as prefs, so a value written here with apply() is read back
     * through prefs; the timer deadline and the first-launch flag both go through this pair.
     */
    public SharedPreferences.Editor prefsEditor;
    public PrefsStore prefs;
    public Handler mainHandler;
    public ApiConfig config;
    public double rewardValue;
    public AppUpdateManager updateManager;
    public nq adInstance;

    /**
     * Rewarded-ad slots; onResume sets interstitialAdPrimary back to null on every resume.
     */
    public RewardedAd interstitialAdPrimary;
    public RewardedAd interstitialAdSecondary;
    public RewardedAd interstitialAdTertiary;
    public RewardedAd interstitialAdQuaternary;
    public RewardedAd interstitialAdQuinary;

    /**
     * Registered as a field so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires; results are handled by MainResultCallbacks with index 1.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultCallbacks(this, 1));

    /**
     * Shared with ServerAdapter.loadOnlineInfo across every refreshUi call for the life of the
     * activity.
     */
    public final HashMap flagCache = new HashMap<>();

    /**
     * startTimer cancels and replaces this before creating a new one, so at most one countdown
     * from this field runs at a time.
     */
    public CountDownTimer sessionTimer = null;

    /**
     * Durations in milliseconds: 43200000 is 12 hours, 259200000 is 72 hours (the farthest ahead
     * of now that addTime lets the deadline go), 1800000 is 30 minutes (the first-launch bonus),
     * 600000 is 10 minutes (the default when the deadline has passed) and 3600000 is 1 hour.
     */
    public final long HALF_DAY_MS = 43200000L;
    public final long MAX_TIME_LIMIT_MS = 259200000L;
    public final long FIRST_LAUNCH_BONUS_MS = 1800000L;
    public final long LAUNCH_TIMER_MS = 600000L;
    public final long ONE_HOUR_MS = 3600000L;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated with no parent, and root is later cast to CoordinatorLayout, so the
        // layout's root element must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Holds the ID being looked up, so the exception below can name the first required view
        // that is absent.
        int missingId = R.id.activity_starterButtonMain;
        ViewHolder holder = null;
        // Each lookup leaves the block as soon as it finds null, so holder stays null; only when
        // all eleven views are found is the ViewHolder built.
        bind:
        {
            MaterialButton startButton =
                    (MaterialButton) ViewBindings.findChildViewById(root, R.id.activity_starterButtonMain);
            if (startButton == null) break bind;
            missingId = R.id.adView;
            AdView adView = (AdView) ViewBindings.findChildViewById(root, R.id.adView);
            if (adView == null) break bind;
            missingId = R.id.bnv;
            BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(root, R.id.bnv);
            if (bottomNav == null) break bind;
            missingId = R.id.btnAddTime;
            MaterialButton addTimeButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnAddTime);
            if (addTimeButton == null) break bind;
            missingId = R.id.config_version;
            TextView configVersion = (TextView) ViewBindings.findChildViewById(root, R.id.config_version);
            if (configVersion == null) break bind;
            missingId = R.id.connect_status;
            TextView connectStatus = (TextView) ViewBindings.findChildViewById(root, R.id.connect_status);
            if (connectStatus == null) break bind;
            missingId = R.id.profile_empty;
            LinearLayout profileEmpty = (LinearLayout) ViewBindings.findChildViewById(root, R.id.profile_empty);
            if (profileEmpty == null) break bind;
            missingId = R.id.profile_notEmpty;
            LinearLayout profileNotEmpty = (LinearLayout) ViewBindings.findChildViewById(root, R.id.profile_notEmpty);
            if (profileNotEmpty == null) break bind;
            missingId = R.id.recycler_network;
            LinearLayout networkRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.recycler_network);
            if (networkRow == null) break bind;
            missingId = R.id.recycler_server;
            LinearLayout serverRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.recycler_server);
            if (serverRow == null) break bind;
            missingId = R.id.timerTextView;
            TextView timerText = (TextView) ViewBindings.findChildViewById(root, R.id.timerTextView);
            if (timerText == null) break bind;

            holder = new ViewHolder(0);
            holder.root = (CoordinatorLayout) root;
            holder.startButton = startButton;
            holder.adView = adView;
            holder.bottomNav = bottomNav;
            holder.addTimeButton = addTimeButton;
            holder.configVersion = configVersion;
            holder.connectStatus = connectStatus;
            holder.profileEmpty = profileEmpty;
            holder.profileNotEmpty = profileNotEmpty;
            holder.networkRow = networkRow;
            holder.serverRow = serverRow;
            holder.timerText = timerText;
        }
        // Example: if R.id.adView is absent, the block breaks while missingId is R.id.adView, and
        // the message gives that view's resource name.
        if (holder == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        viewHolder = holder;

        // The content view is set only after binding succeeds, so a missing view fails before the
        // layout is shown.
        setContentView(root);

        // Used by onStateChanged to move VPN state callbacks onto the main thread.
        mainHandler = new Handler(Looper.getMainLooper());

        storage = new AppPrefs(this);
        prefs = storage.store;
        prefsEditor = new PrefsEditor(prefs);

        // Network calls are allowed on the main thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        // The request is made only on Android 13 and later, where POST_NOTIFICATIONS is a runtime
        // permission.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            String close = getString(R.string.tedpermission_close);
            String confirm = getString(R.string.tedpermission_confirm);
            PermissionListener listener = new PermissionListener();
            String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
            if (ui1.f(permissions)) {
                throw new IllegalArgumentException("You must setPermissions() on TedPermission");
            }
            if (sdkInt >= Build.VERSION_CODES.M) {
                // Ask for the notification permission through TedPermission's screen
                Intent intent = new Intent(this, TedPermissionActivity.class);
                intent.putExtra("permissions", permissions);
                intent.putExtra("rationale_title", (CharSequence) null);
                intent.putExtra("rationale_message", (CharSequence) null);
                intent.putExtra("deny_title", (CharSequence) null);
                intent.putExtra("deny_message", (CharSequence) null);
                intent.putExtra("package_name", getPackageName());
                intent.putExtra("setting_button", true);
                intent.putExtra("denied_dialog_close_text", (CharSequence) close);
                intent.putExtra("rationale_confirm_text", (CharSequence) confirm);
                intent.putExtra("setting_button_text", (CharSequence) null);
                intent.putExtra("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The listener is pushed onto the static deque P, created here if it does not
                // exist, before the permission screen is started.
                if (TedPermissionActivity.P == null) {
                    TedPermissionActivity.P = new ArrayDeque<>();
                }
                TedPermissionActivity.P.push(listener);
                startActivity(intent);
                // Records under "PREFS_NAME_PERMISSION" that this permission has been asked for,
                // using the key "IS_FIRST_REQUEST_" followed by the permission name.
                String permission = permissions[0];
                getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE).edit()
                        .putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
            }
        }

        // refreshUi later reads payloads and servers from this config object.
        ApiConfig apiConfig = new ApiConfig();
        apiConfig.context = this;
        config = apiConfig;

        // One handler class serves four controls; the index picks the action: 0 for the start
        // button, 1 for the server row, 2 for the network row and 3 for the add-time button.
        viewHolder.startButton.setOnClickListener(new MainClickHandler(this, 0));
        viewHolder.serverRow.setOnClickListener(new MainClickHandler(this, 1));
        viewHolder.networkRow.setOnClickListener(new MainClickHandler(this, 2));
        viewHolder.addTimeButton.setOnClickListener(new MainClickHandler(this, 3));
        viewHolder.bottomNav.setOnItemSelectedListener(this);

        // Sets the button text from the last known VPN state before any state callback arrives.
        updateConnectButton();

        updateManager = AppUpdateManagerFactory.create(this);
        // The update check on create uses callback index 2; onResume repeats the check with index
        // 0.
        Task task = updateManager.getAppUpdateInfo();
        MainResultCallbacks updateCallback = new MainResultCallbacks(this, 2);
        task.addOnSuccessListener(updateCallback);

        new FeedbackHelper(this);

        AdViewBase bannerView = viewHolder.adView;
        bannerView.loadAd(new AdRequestParams(new RequestBuilder(10)));

        // All five rewarded ads are requested up front. The config is then fetched with
        // showLoading false, so if building the request fails no toast is shown.
        loadInterstitialPrimary();
        loadInterstitialSecondary();
        loadInterstitialTertiary();
        loadInterstitialQuaternary();
        loadInterstitialQuinary();
        fetchServerConfig(false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Task task = updateManager.getAppUpdateInfo();
        MainResultCallbacks updateCallback = new MainResultCallbacks(this, 0);
        task.addOnSuccessListener(updateCallback);
        refreshUi();

        interstitialAdPrimary = null;

        VpnLog.addStateListener(this);
    }

    /**
     * Counts down to the stored deadline. Example: if timer_launch is now + 5 minutes, timeLeft is
     * 300000 and the countdown runs for 5 minutes. If the deadline has passed or was never set
     * (default 0), a fresh 10-minute deadline is saved and counted instead.
     */
    public final void startTimer() {
        if (sessionTimer != null) {
            sessionTimer.cancel();
            sessionTimer = null;
        }

        long timeLeft = prefs.getLong("timer_launch", 0) - System.currentTimeMillis();

        if (timeLeft <= 0) {
            timeLeft = LAUNCH_TIMER_MS;
            prefsEditor
                    .putLong("timer_launch", System.currentTimeMillis() + timeLeft)
                    .apply();
        }

        sessionTimer = new SessionCountdownTimer(this, timeLeft);
        sessionTimer.start();
    }

    /**
     * Only writes the new deadline; a countdown already running keeps its old length until
     * startTimer runs again. Example: with a deadline that passed 2 minutes ago and 30 minutes
     * added, the result is now + 30 minutes. With a deadline at now + 71 hours and 2 hours added,
     * 73 hours is cut back to the 72-hour limit.
     */
    public final void addTime(long timeToAdd) {
        long deadline = prefs.getLong("timer_launch", 0);
        long now = System.currentTimeMillis();

        long newDeadline = Math.max(deadline, now) + timeToAdd;
        newDeadline = Math.min(newDeadline, now + MAX_TIME_LIMIT_MS);

        prefsEditor
                .putLong("timer_launch", newDeadline)
                .apply();
    }

    /**
     * Each loader builds a fresh request and passes its own ad unit ID and callback index; the
     * first four use indexes 1 to 4 and loadInterstitialQuinary uses 0.
     */
    public final void loadInterstitialPrimary() {
        RequestBuilder builder = new RequestBuilder(10);

        RewardedAd.load(
                this,
                "YOUR_AD_UNIT_ID_1",
                new AdRequestParams(builder),
                new AdLoadCallback(this, 1));
    }

    public final void loadInterstitialSecondary() {
        RequestBuilder builder = new RequestBuilder(10);

        RewardedAd.load(
                this,
                "YOUR_AD_UNIT_ID_2",
                new AdRequestParams(builder),
                new AdLoadCallback(this, 2));
    }

    public final void loadInterstitialTertiary() {
        RequestBuilder builder = new RequestBuilder(10);

        RewardedAd.load(
                this,
                "YOUR_AD_UNIT_ID_3",
                new AdRequestParams(builder),
                new AdLoadCallback(this, 3));
    }

    public final void loadInterstitialQuaternary() {
        RequestBuilder builder = new RequestBuilder(10);

        RewardedAd.load(
                this,
                "YOUR_AD_UNIT_ID_4",
                new AdRequestParams(builder),
                new AdLoadCallback(this, 4));
    }

    public final void loadInterstitialQuinary() {
        RequestBuilder builder = new RequestBuilder(10);

        RewardedAd.load(
                this,
                "YOUR_AD_UNIT_ID_5",
                new AdRequestParams(builder),
                new AdLoadCallback(this, 0));
    }

    /**
     * Builds a new OkHttpClient on each call and gets the request URL from the native
     * MainDetail.a(). enqueue runs the call in the background and passes showLoading and index 4
     * to ConfigCallback. The catch here only covers errors raised while building and enqueuing;
     * results that come later go to the callback. showLoading is true when the bottom bar asks for
     * a refresh and false at start-up.
     */
    public final void fetchServerConfig(boolean showLoading) {
        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            OkHttpClient client = new OkHttpClient(clientBuilder);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(MainDetail.a());
            Request request = requestBuilder.build();

            // Creating the call directly with forWebSocket false gives a plain HTTP call, the same
            // kind client.newCall(request) returns.
            RealCall call = new RealCall(client, request, false);
            call.enqueue(
                    new ConfigCallback(
                            this,
                            showLoading,
                            4));

        } catch (Exception e) {
            if (showLoading) {
                Toast.makeText(this, R.string.toast_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void refreshUi() {
        // Draws the selection only after a server list has loaded; until then the empty-profile
        // layout is shown.
        if (config.getServers() != null) {
            TextView networkName = findViewById(R.id.networkName);
            TextView networkInfo = findViewById(R.id.networkInfo);
            ImageView networkImage = findViewById(R.id.networkImage);
            ImageView networkIndicator = findViewById(R.id.layout_indicator_network);

            try {
                // Uses the saved payload index, or 0 by default. An index outside the list or a
                // missing key throws, and the empty catch leaves the network views as they were.
                JSONObject item = config.getPayloads().getJSONObject(prefs.getInt("LastSelectedPayload", 0));
                String name = item.getString("Name");
                String pInfo = item.getString("pInfo");
                networkName.setText(name);
                networkIndicator.setImageResource(R.drawable.ic_dropdown);

                // An empty pInfo hides the extra line instead of showing it blank.
                if (!TextUtils.isEmpty(pInfo)) {
                    networkInfo.setVisibility(View.VISIBLE);
                    networkInfo.setText(pInfo);
                } else {
                    networkInfo.setVisibility(View.GONE);
                }

                // A return of 0 means no icon matches this name, so the image is hidden.
                int simIcon = NetworkAdapter.getSimIcon(name);
                if (simIcon != 0) {
                    networkImage.setVisibility(View.VISIBLE);
                    networkImage.setImageResource(simIcon);
                } else {
                    networkImage.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }

            TextView serverName = findViewById(R.id.itemName);
            TextView serverInfo = findViewById(R.id.itemInfo);
            ImageView serverFlag = findViewById(R.id.itemImage);
            ImageView serverIndicator = findViewById(R.id.layout_indicator_server);

            try {
                JSONObject item = config.getServers().getJSONObject(prefs.getInt("LastSelectedServer", 0));
                String name = item.getString("Name");
                String ip = item.getString("ServerIP");
                String flag = item.getString("FLAG");

                serverName.setText(name);
                serverIndicator.setImageResource(R.drawable.ic_dropdown);

                // Passes the selected index, the info view, the server IP and the cache that is
                // shared across calls.
                ServerAdapter.loadOnlineInfo(
                        prefs.getInt("LastSelectedServer", 0), this, serverInfo, ip, flagCache);

                if (!TextUtils.isEmpty(flag)) {
                    serverFlag.setVisibility(View.VISIBLE);
                    // The flag is read from assets/flags/<FLAG>.png, and try-with-resources closes
                    // the stream. If the asset is missing, the exception is swallowed after the
                    // view was already made visible, so it keeps whatever image it had.
                    try (InputStream is = getAssets().open("flags/" + flag + ".png")) {
                        serverFlag.setImageDrawable(Drawable.createFromStream(is, flag));
                    }
                } else {
                    serverFlag.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }

            // These layouts switch even if either try block above failed.
            viewHolder.profileNotEmpty.setVisibility(View.VISIBLE);
            viewHolder.profileEmpty.setVisibility(View.GONE);

            // On the first run only, 30 minutes are added before startTimer. Example: timer_launch
            // is 0, so the deadline becomes max(0, now) + 30 minutes, and the first countdown
            // shows 30 minutes instead of the 10-minute default.
            if (!prefs.getBoolean("firstCounDown", false)) {
                addTime(FIRST_LAUNCH_BONUS_MS);
                prefsEditor.putBoolean("firstCounDown", true).apply();
            }

            // Runs on every refreshUi, so each resume restarts the countdown from the stored
            // deadline.
            startTimer();

            // The version comes from the "update" preference, or "0.0" by default, and is
            // formatted with Locale.ENGLISH so the output does not depend on the device locale.
            viewHolder.configVersion.setText(
                    String.format(
                            Locale.ENGLISH,
                            getString(R.string.text_version),
                            prefs.getString("update", "0.0")));

        } else {
            viewHolder.profileNotEmpty.setVisibility(View.GONE);
            viewHolder.profileEmpty.setVisibility(View.VISIBLE);
        }
    }

    public final void updateConnectButton() {
        // Only STARTED and STOPPING change the text; any other state leaves the button as it is.
        if ("STARTED".equals(VpnLog.lastState)) {
            viewHolder.startButton.setText(R.string.bitton_disconnect);
        } else if ("STOPPING".equals(VpnLog.lastState)) {
            viewHolder.startButton.setText(R.string.bitton_connect);
        }
    }

    public final void startVpnService() {
        // If VpnHelper reports the device is not ready, the code records
        // USER_VPN_PASSWORD_CANCELLED at LEVEL_NOTCONNECTED and returns without starting the
        // service.
        if (!VpnHelper.isReady(this)) {
            VpnLog.updateState(
                    "USER_VPN_PASSWORD_CANCELLED",
                    "",
                    R.string.state_user_vpn_password_cancelled,
                    LogLevel.LEVEL_NOTCONNECTED);
            return;
        }

        Intent intent = new Intent(this, SocksHttpService.class);
        // Clears VpnHelper.cache before each start.
        VpnHelper.cache.clear();

        // From Android 8 on, the service is started as a foreground service because of background
        // start limits; the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, intent);
        } else {
            startService(intent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        VpnLog.removeStateListener(this);
    }

    @Override
    public final void onStateChanged(LogLevel level) {
        // Posting through mainHandler runs the update on the main thread, whatever thread VpnLog
        // calls from; StateChangeRunnable index 3 carries the level.
        mainHandler.post(new StateChangeRunnable(this, 3, level));
    }

    /**
     * The bottom bar opens the contact sheet and the promotion sheet, or checks for a new config.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_contact) {
            new ContactBottomSheet().show(getSupportFragmentManager(), "contact");
        } else if (id == R.id.nav_promotion) {
            new PromotionBottomSheet().show(getSupportFragmentManager(), "promotion");
        } else {
            fetchServerConfig(true);
        }
        return true;
    }

    /**
     * The public method with a single View parameter matches what a layout's android:onClick
     * attribute needs; it opens a fixed web address in whatever app handles ACTION_VIEW.
     */
    public void startFacebook(View view) {
        startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                                "https://social.example/groups/app-community")));
    }

    public void startLine(View view) {
        startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                                "https://chat.example/groups/app-community")));
    }

    public void startMessenger(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://messenger.example/app-support")));
    }

    public static class ContactBottomSheet extends BottomSheetDialogFragment {

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
            return inflater.inflate(R.layout.bottom_sheetdialog_contact, parent, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            // The sheet's parent view carries the BottomSheetBehavior; setting it to expanded
            // shows the whole sheet at once instead of its peek height.
            BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        @Override
        public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The style is set in onCreate because it must be in place before the dialog is built.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        }
    }

    /**
     * Shows three promotion pages, each in its own WebView with JavaScript enabled. Each WebView
     * starts hidden, and tapping its content row lets PromotionClickListener, with index 0, 1 or
     * 2, work on the WebView and its icon.
     */
    public static class PromotionBottomSheet extends BottomSheetDialogFragment {

        public final String AIS_URL = "https://promo.example/promotion/ais.php";
        public final String DTAC_URL = "https://promo.example/promotion/dtac.php";
        public final String TRUE_URL = "https://promo.example/promotion/true.php";

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
            return inflater.inflate(R.layout.bottom_sheetdialog_promotion, parent, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            WebView aisWeb = view.findViewById(R.id.title_text_ais);
            aisWeb.getSettings().setJavaScriptEnabled(true);
            aisWeb.setWebViewClient(new PromotionWebViewClient(this, AIS_URL));
            // The page starts loading at once, while the WebView is hidden, so loading does not
            // have to wait for the tap.
            aisWeb.loadUrl(AIS_URL);
            ImageView aisIcon = view.findViewById(R.id.title_swift_ais);
            aisWeb.setVisibility(View.GONE);
            View aisContent = view.findViewById(R.id.content_ais);
            aisContent.setOnClickListener(new PromotionClickListener(aisWeb, aisIcon, 0));

            WebView dtacWeb = view.findViewById(R.id.title_text_dtac);
            dtacWeb.getSettings().setJavaScriptEnabled(true);
            dtacWeb.setWebViewClient(new PromotionWebViewClient(this, DTAC_URL));
            dtacWeb.loadUrl(DTAC_URL);
            ImageView dtacIcon = view.findViewById(R.id.title_swift_dtac);
            dtacWeb.setVisibility(View.GONE);
            View dtacContent = view.findViewById(R.id.content_dtac);
            dtacContent.setOnClickListener(new PromotionClickListener(dtacWeb, dtacIcon, 1));

            WebView trueWeb = view.findViewById(R.id.title_text_true);
            trueWeb.getSettings().setJavaScriptEnabled(true);
            trueWeb.setWebViewClient(new PromotionWebViewClient(this, TRUE_URL));
            trueWeb.loadUrl(TRUE_URL);
            ImageView trueIcon = view.findViewById(R.id.title_swift_true);
            trueWeb.setVisibility(View.GONE);
            View trueContent = view.findViewById(R.id.content_true);
            trueContent.setOnClickListener(new PromotionClickListener(trueWeb, trueIcon, 2));

            // Expands the sheet fully, as ContactBottomSheet does.
            BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        @Override
        public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        }
    }
}
