/*
 * Runs one process-wide indoor-positioning session. It takes BLE beacon scans and sensor events
 * from the app and chooses the current map from the nearest mapped beacon. It downloads that map's
 * data, positioning map and notification rules, and drives the positioning engine. Each position
 * is either sent live or written into size-capped buffer files for later batch upload. Downloads,
 * uploads and the engine report back as messages to mainHandler on the main looper, which calls
 * the matching end, save or notify method. doNextAction is the central step: nearly every control
 * call and result calls it, and it reads the shared flags to decide what to start, stop, suspend
 * or resume next. initializeSdk must come first, and setToken must be called before any download
 * or batch upload can start.
 */
package jp.co.draratro.ips.ippf.sdk;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IppfLib SDK
 * 
 * <p>
 * This class provides the following functionalities.
 * <ul>
 * <li>Positioning (estimate current position by inputting Beacon and sensor data)</li>
 * <li>Data transmission using Realtime Upload</li>
 * <li>Data transmission using Batch Upload</li>
 * <li>Notification by the rule defined on the server</li>
 * </ul>
 * 
 * <p>
 * Application can use the functionalities above by these steps:
 * <ol>
 * <li>Initialize the SDK by initializeSdk()</li>
 * <li>Set token by setToken()</li>
 * <li>Input Beacon and sensor data (repeatedly)</li>
 * </ol>
 * 
 */
public class IppfLib {

    /**
     * BLE Beacon type is iBeacon
     */
    public static final int BEACON_TYPE_IBEACON   = 1;
    /**
     * BLE Beacon type is Eddystone
     */
    public static final int BEACON_TYPE_EDDYSTONE = 2;

    /**
     * Buffer state
     */
    public enum BufferState {
        /**
         * Buffer state is empty
         * <p>
         * Data size in buffer is 0.
         */
        EMPTY,
        /**
         * Buffer state is NOT_EMPTY
         * <p>
         * Data size in buffer is greater than 0 and less than buffer size * BUFFER_ALMOST_FULL_THRESHOLD.
         */
        NOT_EMPTY,
        /**
         * Buffer state is almost full
         * <p>
         * Data size in buffer is greater than or equal to buffer size * BUFFER_ALMOST_FULL_THRESHOLD
         * and less than buffer size.
         */
        ALMOST_FULL,
        /**
         * Buffer state is full
         * <p>
         * Data size in buffer is greater than or equal to buffer size.
         */
        FULL
    }

    /**
     * Default value to input buffer size by {@link #setBufferSize(int)}
     */
    public static final int DEFAULT_BUFFER_SIZE = 4 * 1024 * 1024;

    /**
     * Ratio of buffer size at which the buffer state becomes ALMOST_FULL
     * <p>
     * This value is floating number between 0 and 1.
     */
    public static final float BUFFER_ALMOST_FULL_THRESHOLD = 0.8F;

    /**
     * Default value to input upload interval by {@link #setUploadInterval(int)}
     */
    public static final int DEFAULT_UPLOAD_INTERVAL = 1;

    /**
     * Maximum value to input upload interval by {@link #setUploadInterval(int)}
     */
    public static final int MAX_UPLOAD_INTERVAL = 24 * 60 * 60;

    /**
     * Profile names accepted by ConfigBuilder.profile. Each one selects one positioning-server
     * root and one API-server root from the tables below, and any other string is rejected.
     */
    public static final String PROFILE_DEFAULT = "production";
    protected static final String PROFILE_TEST            = "test";
    protected static final String PROFILE_TEST_CONTROLLED = "test_controlled";
    protected static final String PROFILE_TEST_SENSOR     = "test_sensor";
    protected static final String PROFILE_STAGING         = "staging";
    public static final String PROFILE_ST = "st";
    protected static final String PROFILE_IDEV            = "idev";
    protected static final String PROFILE_IDEV_CONTROLLED = "idev_controlled";
    protected static final String PROFILE_IDEV_SENSOR     = "idev_sensor";
    protected static final String PROFILE_POC             = "poc";
    protected static final String PROFILE_POC_CONTROLLED  = "poc_controlled";
    protected static final String PROFILE_POC_SENSOR      = "poc_sensor";

    /**
     * Positioning-server roots, one per profile. The sensor and controlled variants of a profile
     * differ only in this root and share that profile's API-server root.
     */
    protected static final String IPDP_SERVER_URL_DEFAULT = "wss://ipd.positioning.example/v0";
    protected static final String IPDP_SERVER_URL_TEST    = "wss://ipdtest.devserver.example/v0";
    protected static final String IPDP_SERVER_URL_TEST_CONTROLLED = "wss://ipdtest.devserver.example/v0c";
    protected static final String IPDP_SERVER_URL_TEST_SENSOR     = "wss://ipdtest.devserver.example/v0s";
    protected static final String IPDP_SERVER_URL_STAGING = "wss://ipdstg.devserver.example/v0";
    protected static final String IPDP_SERVER_URL_ST      = "wss://ipdst.devserver.example/v0";
    protected static final String IPDP_SERVER_URL_IDEV    = "wss://ipdidev.devserver.example/v0";
    protected static final String IPDP_SERVER_URL_IDEV_CONTROLLED = "wss://ipdidev.devserver.example/v0c";
    protected static final String IPDP_SERVER_URL_IDEV_SENSOR     = "wss://ipdidev.devserver.example/v0s";
    protected static final String IPDP_SERVER_URL_POC     = "wss://ipdpoc.devserver.example/v0";
    protected static final String IPDP_SERVER_URL_POC_CONTROLLED = "wss://ipdpoc.devserver.example/v0c";
    protected static final String IPDP_SERVER_URL_POC_SENSOR     = "wss://ipdpoc.devserver.example/v0s";

    /**
     * API-server roots, used to build the beacon-list, map-data and notification-rule request
     * URLs.
     */
    protected static final String API_SERVER_URL_DEFAULT = "https://api.positioning.example/v0";
    protected static final String API_SERVER_URL_TEST    = "https://apitest.devserver.example/v0";
    protected static final String API_SERVER_URL_STAGING = "https://apistg.devserver.example/v0";
    protected static final String API_SERVER_URL_ST      = "https://apist.devserver.example/v0";
    protected static final String API_SERVER_URL_IDEV    = "https://apiidev.devserver.example/v0";
    protected static final String API_SERVER_URL_POC     = "https://apipoc.devserver.example/v0";

    /**
     * Values of Config.debugMode that turn on raw sensor and beacon upload. "sensor" uploads
     * unconditionally, and "controlled" uploads only after a client-control message has enabled
     * it.
     */
    protected static final String DEBUG_MODE_SENSOR     = "sensor";
    protected static final String DEBUG_MODE_CONTROLLED = "controlled";

    /**
     * initializeSdk rejects a Config whose userClass is longer than this many characters.
     */
    private static final int    MAX_USER_CLASS_LENGTH = 128;
    public static final String  DEFAULT_USER_CLASS      = "general";

    /**
     * Upload configurations
     */
    public static class Config {

        /**
         * Server roots start as the production pair. A profile() call always overwrites both roots
         * together, never just one.
         */
        protected String ipdpServerUrl;
        protected String apiServerUrl;
        protected String apiKey;
        protected String clientId;
        protected boolean notificationMode;
        protected boolean uploadAllMode;
        protected String userClass;
        protected String debugMode;
        /**
         * Set only by ConfigBuilder.mapDetectorParameters. When true, initializeSdk builds the
         * MapDetector from the four values below instead of the detector's built-in defaults.
         */
        protected boolean mapDetectorParametersAvailable;
        protected int slopeThresholdMs;
        protected int evaluationPeriodMs;
        protected double detectionDistanceThreshold;
        protected double walkingSpeed;

        /**
         * Every option starts unset or off. A Config from a bare ConfigBuilder therefore means
         * production servers, no API key, a fresh random client id, no notifications, and default
         * map detection.
         */
        protected Config() {
            ipdpServerUrl = IPDP_SERVER_URL_DEFAULT;
            apiServerUrl = API_SERVER_URL_DEFAULT;
            apiKey = null;
            clientId = null;
            notificationMode = false;
            uploadAllMode = false;
            userClass = null;
            debugMode = null;
            mapDetectorParametersAvailable = false;
            slopeThresholdMs = 0;
            evaluationPeriodMs = 0;
            detectionDistanceThreshold = 0;
            walkingSpeed = 0;
        }

    }

    /**
     * Builder for Config
     */
    public static class ConfigBuilder {

        /**
         * The single Config being filled. build returns this same object rather than a copy, so
         * builder calls made after build still change a Config already handed out.
         */
        protected Config config;

        public ConfigBuilder() {
            config = new Config();
        }

        /**
         * Set profile
         * <p>
         * This is necessary for accessing a specific server. Generally, "production" should be set.
         * <p>
         * @param profile
         *            profile name
         * @return builder for Config
         * @throws IllegalArgumentException
         *             if invalid or null value is input
         */
        public ConfigBuilder profile(String profile) throws IllegalArgumentException {
            // Null is rejected first because the branches below call equals on the argument.
            if (profile == null) {
                throw new IllegalArgumentException();
            }
            // Each branch sets both URLs together, so a later profile call fully replaces an
            // earlier one.
            if (profile.equals(PROFILE_DEFAULT)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_DEFAULT;
                config.apiServerUrl = API_SERVER_URL_DEFAULT;
            } else if (profile.equals(PROFILE_TEST)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_TEST;
                config.apiServerUrl = API_SERVER_URL_TEST;
            } else if (profile
                    .equals(PROFILE_TEST_SENSOR)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_TEST_SENSOR;
                config.apiServerUrl = API_SERVER_URL_TEST;
            } else if (profile
                    .equals(PROFILE_TEST_CONTROLLED)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_TEST_CONTROLLED;
                config.apiServerUrl = API_SERVER_URL_TEST;
            } else if (profile.equals(PROFILE_IDEV)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_IDEV;
                config.apiServerUrl = API_SERVER_URL_IDEV;
            } else if (profile
                    .equals(PROFILE_IDEV_SENSOR)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_IDEV_SENSOR;
                config.apiServerUrl = API_SERVER_URL_IDEV;
            } else if (profile
                    .equals(PROFILE_IDEV_CONTROLLED)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_IDEV_CONTROLLED;
                config.apiServerUrl = API_SERVER_URL_IDEV;
            } else if (profile.equals(PROFILE_STAGING)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_STAGING;
                config.apiServerUrl = API_SERVER_URL_STAGING;
            } else if (profile.equals(PROFILE_ST)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_ST;
                config.apiServerUrl = API_SERVER_URL_ST;
            } else if (profile.equals(PROFILE_POC)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_POC;
                config.apiServerUrl = API_SERVER_URL_POC;
            } else if (profile.equals(PROFILE_POC_SENSOR)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_POC_SENSOR;
                config.apiServerUrl = API_SERVER_URL_POC;
            } else if (profile
                    .equals(PROFILE_POC_CONTROLLED)) {
                config.ipdpServerUrl = IPDP_SERVER_URL_POC_CONTROLLED;
                config.apiServerUrl = API_SERVER_URL_POC;
            } else {
                // An unknown name throws and leaves the URLs from any earlier successful call in
                // place.
                throw new IllegalArgumentException();
            }
            return this;
        }

        /**
         * Set application api key
         * <p>
         * This key is used when accessing server.
         * <p>
         * @param apiKey
         *            api Key
         * @return builder for Config
         */

        public ConfigBuilder apiKey(String apiKey) {
            // Stored without any check. The value, possibly null, is later passed as is to the
            // downloaders and uploaders.
            config.apiKey = apiKey;
            return this;
        }

        /**
         * Set client id
         * <p>
         * If not set, a random client id is generated at initialization.
         *
         * @param clientId
         *            client id
         * @return builder for Config
         */

        public ConfigBuilder clientId(String clientId) {
            // Not checked here. initializeSdk requires exactly 32 lower-case hex digits and
            // converts them to 16 bytes for the uploaders.
            config.clientId = clientId;
            return this;
        }

        /**
         * Set notification mode
         * <p>
         * This controls whether notification rules are downloaded.
         * It is false by default.
         *
         * @param notificationMode
         *            true to download notification rules
         * @return builder for Config
         */

        public ConfigBuilder notificationMode(boolean notificationMode) {
            // Read by doNextAction, which starts listing notification rules for a detected map
            // only when this is true.
            config.notificationMode = notificationMode;
            return this;
        }

        /**
         * Set upload all mode
         * <p>
         * If enabled, buffered data of all users are uploaded in batch.
         *
         * @param uploadAllMode
         *            true to upload buffered data of all users
         * @return builder for Config
         */

        public ConfigBuilder uploadAllMode(boolean uploadAllMode) {
            // Read by startBatchUpload to choose between the all-users file pattern and the
            // pattern for the current user only.
            config.uploadAllMode = uploadAllMode;
            return this;
        }

        /**
         * Set user class
         * <p>
         * User class is used to select map data and notification rules.
         *
         * @param userClass
         *            user class
         * @return builder for Config
         */

        public ConfigBuilder userClass(String userClass) {
            // Null or empty means no class. When set, the value is URL-encoded into map-data
            // requests and into the positioning-map cache file name, and it also filters which
            // notification rules apply.
            config.userClass = userClass;
            return this;
        }

        /**
         * For internal use.
         *
         * @param debugMode
         *            debug mode
         * @return builder for Config
         */

        public ConfigBuilder debugMode(String debugMode) {
            // Compared with DEBUG_MODE_SENSOR and DEBUG_MODE_CONTROLLED by the input methods and
            // processClientControlMsg. Any other value, including null, disables raw upload.
            config.debugMode = debugMode;
            return this;
        }

        /**
         * For internal use.
         *
         * @param slopeThresholdMs
         * @param evaluationPeriodMs
         * @param detectionDistanceThreshold
         * @param walkingSpeed
         * @return builder for Config
         */
        public ConfigBuilder mapDetectorParameters(int slopeThresholdMs, int evaluationPeriodMs, double detectionDistanceThreshold, double walkingSpeed) {
            // Setting the flag makes initializeSdk use these four values. The short
            // first-detection interval is not configurable and keeps its default.
            config.mapDetectorParametersAvailable = true;
            config.slopeThresholdMs = slopeThresholdMs;
            config.evaluationPeriodMs = evaluationPeriodMs;
            config.detectionDistanceThreshold = detectionDistanceThreshold;
            config.walkingSpeed = walkingSpeed;
            return this;
        }

        /**
         * Return configuration with set values
         * 
         * @return Config
         */
        public Config build() {
            return config;
        }

    }

    private static final String LOG = "IppfLib";

    /**
     * DATA_DIR holds unsent measured and sensor files, whose total size is counted against
     * bufferSize. FILE_DIR, further below, holds downloaded beacon lists and positioning maps.
     */
    private static final String DATA_DIR = "ippflib/d";
    /**
     * Message codes handled by mainHandler. Each static send helper near the end of the class
     * pairs one of these codes with its payload type.
     */
    private static final int MSG_ERROR = 1;
    private static final int MSG_POSITIONED_DATA = 2;
    private static final int MSG_SET_MAG_MAP_FINISHED = 3;
    private static final int MSG_TERMINATE_ENGINE_FINISHED = 4;
    private static final int MSG_DOWNLOAD_RESULT = 5;
    private static final int MSG_UPLOAD_CONNECT_RESULT = 6;
    private static final int MSG_UNSENT_MEASURED_DATA = 7;
    private static final int MSG_UNSENT_SENSOR_DATA = 8;
    private static final int MSG_MAP_DETECTED = 9;
    private static final int MSG_POSITIONING_ENABLED = 10;
    private static final int MSG_POSITIONING_DISABLED = 11;
    private static final int MSG_UPLOAD_COMPLETED = 12;
    private static final int MSG_NOTIFICATION = 13;
    private static final int MSG_CLIENT_CONTROL = 14;


    /**
     * In checkNotification, a raw position farther than this from the previous one resets the
     * velocity window.
     */
    public static final float POSITION_JUMP_THRESHOLD = 5.0f;
    /**
     * Degrees of heading difference a rule's azimuth test tolerates on either side, wrapping
     * across 0/360.
     */
    public static final float AZIMUTH_MARGIN = 45.0f;

    /**
     * Download type tags carried in DownloadResultMsg. The handler routes each tag to its own end
     * method.
     */
    private static final int DOWNLOAD_TYPE_BEACON_LIST = 0;
    private static final int DOWNLOAD_TYPE_MAP_DATA = 1;
    private static final int DOWNLOAD_TYPE_POSITIONING_MAP = 2;
    private static final int DOWNLOAD_TYPE_LIST_NOTIFICATION_RULES = 3;
    private static final int DOWNLOAD_TYPE_NOTIFICATION_RULE = 4;

    /**
     * Uploader type tags. The handler reacts to connect errors, unsent data and completions
     * differently depending on which uploader sent them.
     */
    private static final int UPLOAD_TYPE_REALTIME = 0;
    private static final int UPLOAD_TYPE_BATCH = 1;

    /**
     * Velocity is averaged over at most 5 recent raw positions, and only once more than 3 are
     * held. The area history is capped at 15 × 60 = 900 entries.
     */
    public static final int VELOCITY_WINDOW_MIN_SIZE = 3;
    public static final int VELOCITY_WINDOW_SIZE = 5;
    public static final int HISTORY_WINDOW_SIZE = 15 * 60;

    private static final String FILE_DIR = "ippflib/c";
    /**
     * Cache file name templates under FILE_DIR. The beacon list is kept per account, and the
     * positioning map per map id with an optional "-userClass" suffix.
     */
    private static final String FILE_BEACON_LIST = "%s/beacon2map-%s.tsv";
    private static final String FILE_POSITIONING_MAP = "%s/pmap-%s%s.json";

    /**
     * URL templates filled with the API root, the account and the map id. Query strings are
     * appended after "?" by the start methods.
     */
    private static final String URL_GET_BEACON_TO_MAP_LIST = "%s/accounts/%s/beacon2maplist";
    private static final String URL_GET_LATEST_MAP_DATA = "%s/accounts/%s/maps/%s/latest";
    private static final String URL_GET_LATEST_MAP_DATA_PARAM_DEVICE = "manufacturer=%s&device=%s&model=%s";
    private static final String URL_GET_LATEST_MAP_DATA_PARAM_USER_CLASS = "user_class=%s";
    private static final String URL_LIST_NOTIFICATION_RULES = "%s/accounts/%s/maps/%s/notificationrules";
    private static final String URL_LIST_NOTIFICATION_RULES_PARAM_VERSION = "version=%s";
    private static final String LIST_NOTIFICATION_RULES_VERSION = "1";
    /**
     * Selectors used by BeaconData.parse. The manufacturer id picks the BEACON_TYPE_IBEACON
     * payload, and the service UUID picks the BEACON_TYPE_EDDYSTONE frame.
     */
    private static final int BLE_MANUFACTURER_ID_APPLE = 76;
    private static final ParcelUuid BLE_SERVICE_UUID_EDDYSTONE = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");

    private static final String VERSION = "0.3.3.0";
    /**
     * First block of default engine tuning values, 42 entries. endDownloadMapData uses a server
     * "tune_params" array in its place only when that array has exactly this length.
     */
    private static final double[] DEFAULT_TUNE_PARAMS = {
                    0.05,
                    100.0,
                    100.0,
                    0.0,
                    1225.0,
                    1225.0,
                    1225.0,
                    500.0,
                    0.76,
                    -1.0,
                    0.01,
                    100.0,
                    1.0,
                    200.0,
                    50000.0,
                    0.0,
                    0.0,
                    0.0,
                    0.0,
                    0.0,
                    0.0,
                    0.0,
                    0.1,
                    0.1,
                    0.1,
                    0.001,
                    0.1,
                    0.0,
                    0.0,
                    0.0,
                    0.0,
                    2.0,
                    1.0,
                    2.0,
                    5.0,
                    500.0,
                    900.0,
                    0.1,
                    1.0,
                    -70.0,
                    12.0,
                    3.0,
            };
    /**
     * Second default block, 8 entries, placed after the first. A server "tune_params2" of exactly
     * this length replaces it.
     */
    private static final double[] DEFAULT_TUNE_PARAMS2 = {
                    0.0,
                    0.000001,
                    0.3,
                    10.0,
                    0.5,
                    0.00001,
                    0.0,
                    0.0,
            };
    /**
     * One-entry third block. A server "tune_params3" of this length is appended after the first
     * two blocks.
     */
    private static final double[] DEFAULT_TUNE_PARAMS3 = {
                    0.0,
            };

    /**
     * Maps a beacon key to a map id and is filled by parseBeaconList. It stays null until the
     * first list arrives, and while it is null MapDetector accepts no beacons.
     */
    private HashMap<String, String> beaconToMap;

    protected static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, 0, bytes.length);
    }

    /**
     * Each byte becomes two lower-case hex digits, so {0x0a, (byte) 0xff} gives "0aff". The output
     * is always 2 × length characters.
     */
    protected static String bytesToHex(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            sb.append(String.format("%02x", bytes[offset + i]));
        }
        return sb.toString();
    }

    /**
     * Reads two digits per byte: "0aff" gives {0x0a, (byte) 0xff}, because 255 cast to byte is -1.
     * An odd trailing digit is dropped by the integer division, and a non-hex pair makes
     * Integer.parseInt throw NumberFormatException.
     */
    protected static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, (i + 1) * 2), 16);
        }

        return bytes;
    }

    /**
     * Mutable 2-D point, used for notification-area vertices and for raw positions in the velocity
     * window.
     */
    protected static class Coordinate2 {

        public float x;
        public float y;

        public Coordinate2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public double distance(Coordinate2 c) {
            // Euclidean distance, for example (0,0) to (3,4) gives sqrt(9 + 16) = 5.
            return Math.pow(Math.pow(c.x - x, 2.0) + Math.pow(c.y - y, 2.0), 0.5);
        }
    }

    /**
     * One parsed notification rule. endDownloadNotificationRule sets exactly one of areaName
     * (exact area match) or historyPattern (regex over the area history). velocity and azimuth
     * hold -1 when absent, periods are epoch-second pairs, and triggered latches after firing.
     */
    protected static class NotificationRule {

        public String name;

        public String areaName;
        public Pattern historyPattern;

        public float velocity;
        public float azimuth;

        public long[] startTimeInSec;
        public long[] endTimeInSec;

        public String trigger;
        public String message;

        public boolean triggered;
    }

    /**
     * A named polygon. Its vertices are compared against the transformed map position in
     * checkNotification.
     */
    protected static class NotificationArea {

        public String name;

        public Coordinate2[] vertices;
    }

    /**
     * areas and rules stay null when the rule list had no applicable entry. checkNotification
     * treats that as nothing to check.
     */
    protected static class NotificationAreaRule {

        public NotificationRule[] rules;
        public NotificationArea[] areas;
    }

    /**
     * The entry chosen from the rule list: its name, its raw condition string and the URL of its
     * rule body.
     */
    protected static class NotificationRuleUrl {

        public String rule;
        public String condition;
        public String url;
    }

    /**
     * Chooses the map of the nearest recent beacon. Callers pass a beacon, or null for a timer
     * tick. A method returns null when it made no decision on this call, "" when it evaluated and
     * found no beacon within detectionDistanceThreshold, or otherwise the map id from beaconToMap.
     * firstDetection uses a 2 s window for a quick first fix, while detect uses evaluationPeriodMs
     * and penalises older readings.
     */
    protected static class MapDetector {

        /**
         * Built-in defaults: aging starts after 10 s, the first-fix window is 2 s, the evaluation
         * window is 30 s, the distance limit is 40, and aging adds 1.0 per second.
         */
        private static final int SLOPE_THRESHOLD_MS = 10000;
        private static final int FIRST_DETECTION_INTERVAL_MS = 2000;
        private static final int EVALUATION_PERIOD_MS = 30000;
        private static final double DETECTION_DISTANCE_THRESHOLD = 40.0;
        private static final double WALKING_SPEED = 1.0;

        /**
         * Wall-clock time of the last evaluation, shared by both detection methods. 0 means the
         * clock has not started yet.
         */
        private long prevEvaluationTimeInMillis;
        /**
         * Accepted readings in arrival order. Pruning pops from the head until it meets a recent
         * reading, so it relies on that order matching timestamp order.
         */
        private ConcurrentLinkedQueue<BeaconData> beaconList;
        private String[] mapIdList;
        private int evaluationPeriodMs;
        private int slopeThresholdMs;
        private int firstDetectionIntervalMs;
        private double detectionDistanceThreshold;
        private double walkingSpeed;

        protected MapDetector() {
            beaconList = new ConcurrentLinkedQueue<BeaconData>();
            prevEvaluationTimeInMillis = 0;
            slopeThresholdMs = SLOPE_THRESHOLD_MS;
            firstDetectionIntervalMs = FIRST_DETECTION_INTERVAL_MS;
            evaluationPeriodMs = EVALUATION_PERIOD_MS;
            detectionDistanceThreshold = DETECTION_DISTANCE_THRESHOLD;
            walkingSpeed = WALKING_SPEED;
            mapIdList = new String[5];
        }

        /**
         * Uses the caller's parameters from Config.mapDetectorParameters. The first-detection
         * interval still keeps its default.
         */
        protected MapDetector(int slopeThresholdMs, int evaluationPeriodMs, double detectionDistanceThreshold, double walkingSpeed) {
            beaconList = new ConcurrentLinkedQueue<BeaconData>();
            prevEvaluationTimeInMillis = 0;
            firstDetectionIntervalMs = FIRST_DETECTION_INTERVAL_MS;
            mapIdList = new String[5];

            this.slopeThresholdMs = slopeThresholdMs;
            this.evaluationPeriodMs = evaluationPeriodMs;
            this.detectionDistanceThreshold = detectionDistanceThreshold;
            this.walkingSpeed = walkingSpeed;
        }

        /**
         * Drops the buffered readings but keeps prevEvaluationTimeInMillis, so the evaluation
         * timer is not restarted.
         */
        protected void clear() {
            beaconList.clear();
        }

        protected String firstDetection(BeaconData beaconData, HashMap<String, String> beaconToMap) {
            BeaconData bestBeacon = null;
            // Starts above any accepted distance so that the first reading in the window becomes
            // the best. The threshold itself is checked after the loop.
            double minDistance = detectionDistanceThreshold + 9999;
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            double distance;
            long diff;

            // A null reading is a timer tick: nothing is added, but the window is still evaluated
            // if the interval has passed. A reading whose key is unmapped, or any reading before
            // the list is loaded, returns null without touching the timer.
            if (beaconData != null) {
                if (beaconToMap == null) {
                    return null;
                }
                if (!beaconToMap.containsKey(beaconData.key)) {
                    return null;
                }
                beaconList.add(beaconData);
            }

            // The first call only starts the clock, so the first result comes at least
            // firstDetectionIntervalMs after it.
            if (prevEvaluationTimeInMillis == 0) {
                prevEvaluationTimeInMillis = timeInMillis;
            }
            // Rate limit. With the 2000 ms default, calls at 0, 1500 and 2100 ms evaluate only at
            // 2100; the other calls return null.
            if (timeInMillis - prevEvaluationTimeInMillis <= firstDetectionIntervalMs) {
                return null;
            }
            prevEvaluationTimeInMillis = timeInMillis;

            // Removes readings older than the window from the head of the queue, stopping at the
            // first recent one.
            while (true) {
                BeaconData b = beaconList.peek();
                if (b == null) {
                    break;
                }
                diff = timeInMillis - b.timestampFromEpochInMillis;
                if (diff <= firstDetectionIntervalMs) {
                    break;
                }
                beaconList.poll();
            }

            // The nearest reading wins. A tie keeps the earlier reading because the comparison is
            // strict.
            for (BeaconData b : beaconList) {
                distance = b.distance();
                if (distance < minDistance) {
                    bestBeacon = b;
                    minDistance = distance;
                }
            }

            // An empty window returns "", so the caller treats it as off-map rather than as no
            // decision.
            if (bestBeacon == null) {
                Log.d(LOG, "map none:" + beaconList.size());
                return "";
            }
            // A nearest reading beyond the threshold also returns "", and doMapDetection then
            // clears the current map.
            if (minDistance > detectionDistanceThreshold) {
                Log.d(LOG, "map threshold:" + minDistance);
                return "";
            }
            return beaconToMap.get(bestBeacon.key);
        }

        /**
         * Same flow as firstDetection, but rate-limited and windowed by evaluationPeriodMs, and
         * older readings are made to look farther away.
         */
        protected String detect(BeaconData beaconData, HashMap<String, String> beaconToMap) {
            BeaconData bestBeacon = null;
            double minDistance = detectionDistanceThreshold + 9999;
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            double distance;
            long diff;

            if (beaconData != null) {
                if (beaconToMap == null) {
                    return null;
                }
                if (!beaconToMap.containsKey(beaconData.key)) {
                    return null;
                }
                beaconList.add(beaconData);
            }

            if (prevEvaluationTimeInMillis == 0) {
                prevEvaluationTimeInMillis = timeInMillis;
            }
            if (timeInMillis - prevEvaluationTimeInMillis <= evaluationPeriodMs) {
                return null;
            }
            prevEvaluationTimeInMillis = timeInMillis;

            while (true) {
                BeaconData b = beaconList.peek();
                if (b == null) {
                    break;
                }
                diff = timeInMillis - b.timestampFromEpochInMillis;
                if (diff <= evaluationPeriodMs) {
                    break;
                }
                beaconList.poll();
            }

            for (BeaconData b : beaconList) {
                distance = b.distance();
                diff = timeInMillis - b.timestampFromEpochInMillis;
                // Readings older than slopeThresholdMs get their age in seconds times walkingSpeed
                // added. With the defaults, a reading 20 s old at distance 5 scores 5 + 20 = 25
                // and still passes the 40 limit, while one 28 s old at 15 scores 43 and is
                // rejected.
                if (diff > slopeThresholdMs) {
                    distance += (diff / 1000.0) * walkingSpeed;
                }
                if (distance < minDistance) {
                    bestBeacon = b;
                    minDistance = distance;
                }
            }

            if (bestBeacon == null) {
                Log.d(LOG, "map none:" + beaconList.size());
                return "";
            }
            if (minDistance > detectionDistanceThreshold) {
                Log.d(LOG, "map threshold:" + minDistance);
                return "";
            }
            return beaconToMap.get(bestBeacon.key);
        }
    }

    /**
     * Counted, synchronized queue of debug sensor samples. size is a separate counter updated
     * under the object lock, so size() is a constant-time read. dump removes at most
     * IpdpClient.MAX_NUMBER_OF_SENSORS of the oldest entries and encodes them with
     * IpdpClient.makeSensorData.
     */
    protected static class SensorDataQueue {

        private ConcurrentLinkedQueue<IpdpClient.SensorData> queue;
        private int size;

        public SensorDataQueue() {
            queue = new ConcurrentLinkedQueue<IpdpClient.SensorData>();
            size = 0;
        }

        public synchronized void add(IpdpClient.SensorData data) {
            queue.add(data);
            size++;
        }

        public synchronized int size() {
            return size;
        }

        public synchronized byte[] dump() {
            ArrayList<IpdpClient.SensorData> dataList = new ArrayList<IpdpClient.SensorData>(IpdpClient.MAX_NUMBER_OF_SENSORS);
            // Stops when the counter reaches zero or when the per-message limit is reached. Any
            // leftover entries wait for the next dump.
            while (size > 0 && dataList.size() < IpdpClient.MAX_NUMBER_OF_SENSORS) {
                dataList.add(queue.poll());
                size--;
            }
            return IpdpClient.makeSensorData(dataList.toArray(new IpdpClient.SensorData[0]));
        }
    }

    /**
     * Class for quaternion
     * <p>
     * Quaternion qVec and qPrm are
     *  qVec = [qw, i, j, k]
     *  qPrm = [qw, qx, qy, qz]
     *
     */
    protected static class Quaternion {

        public double w;
        public double x;
        public double y;
        public double z;

        /**
         * A 4-element array is read as w, x, y, z, and a 3-element array fills x, y, z and
         * computes w from them. Any other length gives the identity (1, 0, 0, 0).
         */
        public Quaternion(double[] qVec) {
            if (qVec.length == 4) {
                w = qVec[0];
                x = qVec[1];
                y = qVec[2];
                z = qVec[3];
            } else if (qVec.length == 3) {
                w = 1.0 - qVec[0]*qVec[0] - qVec[1]*qVec[1] - qVec[2]*qVec[2];
                x = qVec[0];
                y = qVec[1];
                z = qVec[2];
            } else {
                w = 1.0;
                x = 0.0;
                y = 0.0;
                z = 0.0;
            }
        }

        public Quaternion(double qw, double qx, double qy, double qz) {
            w = qw;
            x = qx;
            y = qy;
            z = qz;
        }

        /**
         * Inverse quaternion
         */
        public Quaternion inverse() {
            // Negates the vector part, giving the conjugate. That equals the inverse only when
            // norm() is 1.
            return new Quaternion(w, -x, -y, -z);
        }

        /**
         * Product quaternion
         * <p>
         * qAns = q * qIn
         * @param qIn: right side
         */
        public Quaternion product(Quaternion qIn) {
            // Hamilton product of this and qIn. It is not commutative, so swapping the operands
            // changes the result.
            return new Quaternion(w * qIn.w - x * qIn.x - y * qIn.y - z * qIn.z,
                                  w * qIn.x + x * qIn.w + y * qIn.z - z * qIn.y,
                                  w * qIn.y - x * qIn.z + y * qIn.w + z * qIn.x,
                                  w * qIn.z + x * qIn.y - y * qIn.x + z * qIn.w);
        }

        /**
         * Norm quaternion
         */
        public double norm() {
            return Math.pow(w * w + x * x + y * y + z * z, 0.5);
        }

        /**
         * Roll angle
         */
        public double rotationX() {
            // Roll in radians from the atan2 of the two terms shown.
            return Math.atan2(2.0 * (w * x + y * z), w * w - x * x - y * y + z * z);
        }

        /**
         * Pitch angle
         */
        public double rotationY() {
            // Pitch in radians. Math.asin returns NaN when the argument leaves [-1, 1], which unit
            // quaternions do not do.
            return Math.asin(2.0 * (w * y - x * z));
        }

        /**
         * Yaw angle
         */
        public double rotationZ() {
            // Yaw in radians. For example w = z = 0.7071 and x = y = 0 give atan2(1.0, 0.0) = π/2.
            // onPositionedData uses this as the heading before adding the map's rotation.
            return Math.atan2(2.0 * (x * y + w * z), w * w + x * x - y * y - z * z);
        }
    }

    /**
     * One beacon sighting. key is the lookup string for beaconToMap, set by the full constructor
     * and by parse. The no-argument constructor leaves key null.
     */
    public static class BeaconData {

        public int type;
        public byte[] id;
        public int major;
        public int minor;
        public int txPower;
        public long timestampNanos;
        public int rssi;
        public long timestampFromEpochInMillis;

        protected String key;

        public BeaconData() {
        }

        public BeaconData(int type, byte[] id, int major, int minor, int txPower, long timestampNanos, int rssi, long timestampFromEpochInMillis) {
            this.type = type;
            this.id = id;
            this.major = major;
            this.minor = minor;
            this.txPower = txPower;
            this.timestampNanos = timestampNanos;
            this.rssi = rssi;
            this.timestampFromEpochInMillis = timestampFromEpochInMillis;
            this.key = toKeyString();
        }

        /**
         * Returns null when RSSI is out of range or neither payload layout matches. The
         * manufacturer-data layout is tried before the service-data frame.
         */
        public static BeaconData parse(ScanResult scanResult) {
            BeaconData beaconData;
            ScanRecord scanRecord;
            byte[] scanData;
            ByteBuffer buffer;
            scanRecord = scanResult.getScanRecord();
            beaconData = new BeaconData();

            beaconData.timestampNanos = scanResult.getTimestampNanos();
            beaconData.rssi = scanResult.getRssi();
            // Readings outside -127..126 are dropped, so the kept values survive the byte cast in
            // onInputBeaconData unchanged.
            if (beaconData.rssi < -127
                    || beaconData.rssi > 126) {
                return null;
            }

            // Arrival wall-clock time. MapDetector prunes and ages readings by this value, not by
            // the scan's nanosecond stamp.
            beaconData.timestampFromEpochInMillis = Calendar.getInstance().getTimeInMillis();

            scanData = scanRecord.getManufacturerSpecificData(BLE_MANUFACTURER_ID_APPLE);
            // Accepted when byte 0 is 0x02, byte 1 equals the remaining length, and at least 23
            // bytes are present: 2 header, 16 id, 2 major, 2 minor and 1 tx-power byte.
            if (scanData != null && scanData.length >= 23 && scanData[0] == 0x02 && scanData[1] == (byte) (scanData.length - 2)) {
                buffer = ByteBuffer.allocate(scanData.length);
                buffer.order(ByteOrder.BIG_ENDIAN);
                buffer.put(scanData);
                buffer.position(2);

                beaconData.type = BEACON_TYPE_IBEACON;
                beaconData.id = new byte[16];
                buffer.get(beaconData.id, 0, beaconData.id.length);
                // Masking with 0xffff turns the signed short into 0..65535, so bytes ff fe give
                // 65534 instead of -2.
                beaconData.major = 0xffff & buffer.getShort();
                beaconData.minor = 0xffff & buffer.getShort();
                // Tx power stays signed, so byte 0xc5 gives -59.
                beaconData.txPower = buffer.get();
                beaconData.key = beaconData.toKeyString();

                return beaconData;
            }

            scanData = scanRecord.getServiceData(BLE_SERVICE_UUID_EDDYSTONE);
            // Frame byte 0 must be 0x00. 18 bytes covers the frame byte, one tx-power byte and the
            // 16-byte id.
            if (scanData != null && scanData.length >= 18 && scanData[0] == 0x00) {
                buffer = ByteBuffer.allocate(scanData.length);
                buffer.put(scanData);
                buffer.position(1);

                beaconData.type = BEACON_TYPE_EDDYSTONE;
                beaconData.txPower = buffer.get();
                beaconData.id = new byte[16];
                buffer.get(beaconData.id, 0, beaconData.id.length);
                beaconData.key = beaconData.toKeyString();

                return beaconData;
            }

            return null;
        }

        /**
         * Always 20 bytes for a known type: the id plus 2-byte major and minor, or the id plus 4
         * zero bytes. Other types return null. The short cast keeps the low 16 bits, so major
         * 65534 is written as ff fe.
         */
        protected byte[] toBeaconId() {
            byte[] beaconId;
            ByteBuffer buffer;
            buffer = ByteBuffer.allocate(20);
            buffer.order(ByteOrder.BIG_ENDIAN);
            switch (type) {
            case BEACON_TYPE_IBEACON:
                buffer.put(id);
                buffer.putShort((short) major);
                buffer.putShort((short) minor);
                break;
            case BEACON_TYPE_EDDYSTONE:
                buffer.put(id);
                buffer.put(new byte[4]);
                break;
            default:
                return null;
            }
            beaconId = new byte[buffer.position()];
            buffer.position(0);
            buffer.get(beaconId);
            return beaconId;
        }

        /**
         * Builds the type as two hex digits, then the id in hex, plus four hex digits each of
         * major and minor for type 1. Type 1 with major 1 and minor 2 gives "01" + 32 id digits +
         * "00010002", the same shape parseBeaconList builds from its first two columns.
         */
        protected String toKeyString() {
            if (type == BEACON_TYPE_IBEACON) {
                return String.format("%02x%s%04x%04x", type & 0xff, IppfLib.bytesToHex(id), major & 0xffff, minor & 0xffff);
            } else if (type == BEACON_TYPE_EDDYSTONE) {
                return String.format("%02x%s", type & 0xff, IppfLib.bytesToHex(id));
            }
            return null;
        }

        /**
         * Estimates distance from rssi and txPower in three branches. A non-negative txPower uses
         * 10^((txPower − rssi)/20), so txPower 0 and rssi −60 give 1000. Otherwise the ratio
         * rssi/txPower goes through a curve when the signal is weaker than txPower, or is raised
         * to the 10th power when equal or stronger, so rssi = txPower = −59 gives 1.0.
         */
        protected double distance() {
            if (txPower >= 0) {
                return Math.pow(10, (txPower - rssi) / (10.0 * 2.0));
            } else if (rssi < txPower) {
                return 0.89976 * Math.pow(rssi * 1.0 / txPower, 7.7095) + 0.111;
            } else {
                return Math.pow(rssi * 1.0 / txPower, 10.0);
            }
        }
    }

    /**
     * Copy of a sensor event that does not hold on to the platform's event object.
     */
    public static class SensorEventData {

        public int type;
        public long timestamp;
        public float[] values;
    }

    /**
     * Payload of MSG_UNSENT_MEASURED_DATA. The handler saves it as a new buffer file only when
     * type is UPLOAD_TYPE_REALTIME.
     */
    protected static class UnsentMeasuredDataMsg {

        protected int type;
        protected File filesDir;
        protected String user;
        protected String mapId;
        protected byte[] data;

        protected UnsentMeasuredDataMsg(int type, File filesDir, String user, String mapId, byte[] data) {
            this.type = type;
            this.filesDir = filesDir;
            this.user = user;
            this.mapId = mapId;
            this.data = data;
        }
    }

    /**
     * Payload of MSG_UNSENT_SENSOR_DATA, saved as a new sensor buffer file under the same
     * realtime-only rule.
     */
    protected static class UnsentSensorDataMsg {

        protected int type;
        protected File filesDir;
        protected String user;
        protected String mapId;
        protected byte[] data;

        protected UnsentSensorDataMsg(int type, File filesDir, String user, String mapId, byte[] data) {
            this.type = type;
            this.filesDir = filesDir;
            this.user = user;
            this.mapId = mapId;
            this.data = data;
        }
    }

    /**
     * Payload of MSG_UPLOAD_COMPLETED. fileName is the DATA_DIR file that endBatchUpload deletes.
     */
    protected static class UploadCompletedMsg {

        protected int type;
        protected String fileName;

        protected UploadCompletedMsg(int type, String fileName) {
            this.type = type;
            this.fileName = fileName;
        }
    }

    /**
     * Queued engine output: a Calendar stamp plus the raw array whose layout onPositionedData
     * reads.
     */
    protected static class PositionedDataMsg {

        protected Calendar timestamp;
        protected double[] data;

        protected PositionedDataMsg(Calendar timestamp, double[] data) {
            this.timestamp = timestamp;
            this.data = data;
        }
    }

    /**
     * param carries the map id for map and notification downloads and null for the beacon list,
     * which lets the end methods drop stale results. filePath is filled for file downloads, and
     * bytes for in-memory ones.
     */
    protected static class DownloadResultMsg {

        protected int type;
        protected Object param;
        protected String url;
        protected String filePath;
        protected int result;
        protected byte[] bytes;

        protected DownloadResultMsg(int type, Object param, String url, String filePath, int result, byte[] bytes) {
            this.type = type;
            this.param = param;
            this.url = url;
            this.filePath = filePath;
            this.result = result;
            this.bytes = bytes;
        }
    }

    /**
     * Connect outcome from an uploader. timeDiff is kept only on SUCCESS and is then added to
     * position timestamps.
     */
    protected static class UploadConnectResultMsg {

        protected static final int SUCCESS       =  0;

        protected static final int ERROR_UNKNOWN = -1;
        protected static final int ERROR_AUTH    = -2;

        protected int type;
        protected int result;
        protected long timeDiff;

        protected UploadConnectResultMsg(int type, int result, long timeDiff) {
            this.type = type;
            this.result = result;
            this.timeDiff = timeDiff;
        }
    }

    /**
     * Server control request: which uploader got it, a one-byte tag and its payload, read by
     * processClientControlMsg.
     */
    protected static class ClientControlMsg {

        protected int type;
        protected byte tag;
        protected byte[] payload;

        protected ClientControlMsg(int type, byte tag, byte[] payload) {
            this.type = type;
            this.tag = tag;
            this.payload = payload;
        }
    }

    /**
     * Size of a measured data file to which data are appended while upload is disabled
     */
    private static final int MAX_MEASURED_DATA_FILE_SIZE = 86400;

    /**
     * DATA_DIR file names are the pd or sd prefix, user id, map id, then the creation time in ms
     * as 16 hex digits. A time of 0x1a2b gives "pd-<user>-<map>-0000000000001a2b.bin".
     */
    private static final String PREFIX_DATA_FILE_MEASURED = "pd";
    private static final String DATA_FILE_MEASURED = "%s/" + PREFIX_DATA_FILE_MEASURED + "-%s-%s-%016x.bin";
    /**
     * Group 1 is the pd/sd prefix, group 2 the user inserted through %s, and group 3 the 32-digit
     * map id. startBatchUpload reads groups 2 and 3, and clearBuffer(String) keeps only the files
     * that match.
     */
    private static final String REGEXP_DATA_FILE_USER = "([ps]d)-(%s)-([0-9a-f]{32})-[0-9a-f]+.bin$";

    private static final String PREFIX_DATA_FILE_SENSOR = "sd";
    private static final String DATA_FILE_SENSOR = "%s/" + PREFIX_DATA_FILE_SENSOR + "-%s-%s-%016x.bin";
    /**
     * All-users variant used in uploadAllMode. The user part must itself be 32 hex digits.
     */
    private static final String REGEXP_DATA_FILE = "([ps]d)-([0-9a-f]{32})-([0-9a-f]{32})-[0-9a-f]+.bin$";

    /**
     * Retries after a refused or failed request wait 15 s. The map detection tick runs every 30 s.
     */
    private static final int RETRY_INTERVAL_MS = 15000;
    private static final int MAP_DETECTION_INTERVAL_MS = 30000;
    /**
     * Sensor files are read in a single request of up to 204800 bytes, and measured files in
     * chunks of 86400 bytes. SENSOR_DATA_UPLOAD_THRESHOLD counts queued samples, not bytes.
     */
    private static final int BATCH_UPLOAD_SENSOR_SIZE = 204800;
    private static final int SENSOR_DATA_UPLOAD_THRESHOLD = 1024 * 5;
    private static final int BATCH_UPLOAD_MEASURED_SIZE = 86400;
    /**
     * Number of attempts at a free file name, each attempt using a time one ms later than the
     * last.
     */
    private static final int MAX_FILE_SEQ_SEARCH = 100;

    /**
     * Ids are exactly 32 lower-case hex digits. Tokens are three dot-separated runs of letters,
     * digits, "-", "_" or "=". Hex strings need an even, non-zero number of lower-case digits.
     */
    private static final Pattern idPattern = Pattern.compile("^[0-9a-f]{32}$");
    private static final Pattern tokenPattern = Pattern.compile("^[=A-Za-z0-9_-]+\\.[=A-Za-z0-9_-]+\\.[=A-Za-z0-9_-]+$");
    private static final Pattern hexPattern = Pattern.compile("^([0-9a-f][0-9a-f])+$");

    /**
     * Eager singleton. The fields below are reused across initializeSdk and finalizeSdk cycles.
     */
    private static final IppfLib instance = new IppfLib();

    private Config config;

    private Context context;
    private String account;
    private String user;
    private String token;
    private IppfLibListener callback;

    /**
     * Byte cap for DATA_DIR. finalizeSdk does not reset it, so a value set in one session carries
     * into the next.
     */
    private int bufferSize = DEFAULT_BUFFER_SIZE;

    /**
     * mapId is the detected map, or null when there is none. mapData and the rules belong to that
     * map, and setDetectedMap clears them.
     */
    private String mapId;
    private MapData mapData;
    private NotificationAreaRule notificationAreaRule;

    private final InLocEngine inLocEngine = InLocEngine.getInstance();

    private DataUploader realtimeUploader;
    private DataUploader batchUploader;

    /**
     * The flags doNextAction reads. positioningEnabled remembers the last value reported to the
     * app, so only changes are posted.
     */
    private boolean initialized = false;
    private boolean tokenAvailable = false;
    private boolean paused = false;
    private boolean beaconListAvailable = false;
    private boolean mapDetected = false;
    private boolean mapAvailable = false;
    private boolean notificationRuleAvailable = false;
    private boolean engineInitialized = false;
    private boolean engineSuspended = false;
    private boolean uploadEnabled = false;
    private boolean positioningEnabled = false;

    /**
     * Set by client-control messages. In controlled debug mode, raw input is uploaded only while
     * this is true.
     */
    private boolean controlUploadSensorData = false;

    /**
     * One-shot markers consumed by the next positioned sample to set its started (0x10) or resumed
     * (0x20) bits.
     */
    private boolean afterEngineStarted = false;
    private boolean afterEngineRestarted = false;

    /**
     * In-flight markers. Each keeps doNextAction from starting the same step twice, and the
     * matching end method clears it first.
     */
    private boolean downloadingBeaconList;
    private boolean downloadingMapData;
    private boolean downloadingNotificationRule;
    private boolean initializingEngine;
    private boolean terminatingEngine;
    /**
     * Each flag ensures at most one pending delayed task of its kind.
     */
    private boolean doNextActionScheduled = false;
    private boolean mapDetectionScheduled = false;
    /**
     * One-shot request set by requestMapData. It is cleared at the end of the next doNextAction
     * pass whether or not a download started.
     */
    private boolean mapDownloadRequested;
    /**
     * Id and path of the last positioning map. endInitializeEngine compares the path the engine
     * reports against this one to detect a map change during loading.
     */
    private String downloadedMapId;
    private String downloadedMapFilePath;
    /**
     * Running byte count of DATA_DIR. It is set by a directory scan at init and in clearBuffer,
     * and adjusted as files are written and batch-uploaded. Additions and subtractions take
     * savedDataSizeLock.
     */
    private Integer savedDataSize;
    private Object savedDataSizeLock;
    /**
     * Last computed state. doNextAction starts a batch upload whenever it is not EMPTY.
     */
    private BufferState bufferState;
    /**
     * Current append target while upload is disabled. Null forces a new file.
     */
    private File measuredDataFile;
    private boolean batchUploading;
    /**
     * The velocity window holds raw positions, oldest first. The history window holds area names,
     * newest first, and historyLength is the sum of their lengths, used as the StringBuilder
     * capacity.
     */
    private ArrayList<Coordinate2> velocityWindow;
    private boolean useHistoryWindow;
    private LinkedList<String> historyWindow;
    private int historyWindowSize;
    private int historyLength;
    /**
     * Offset in ms from the last successful upload connect. 0 means no timestamp correction.
     */
    private long timeDiff = 0;

    private SensorDataQueue sensorDataQueue;

    /**
     * Whether onCalibrationFinished has fired since the engine was last initialized.
     */
    private boolean calibrated;

    /**
     * Replaced in initializeSdk when the Config carries custom detector parameters.
     */
    private MapDetector mapDetector;

    /**
     * Sets defaults only. The context, uploaders and downloaders are supplied by initializeSdk.
     */
    private IppfLib() {
        downloadingBeaconList = false;
        downloadingMapData = false;
        downloadingNotificationRule = false;
        initializingEngine = false;
        terminatingEngine = false;
        doNextActionScheduled = false;
        mapDetectionScheduled = false;
        mapDownloadRequested = false;
        downloadedMapId = null;
        downloadedMapFilePath = null;

        savedDataSize = 0;
        savedDataSizeLock = new Object();
        bufferState = BufferState.NOT_EMPTY;
        measuredDataFile = null;
        batchUploading = false;

        velocityWindow = new ArrayList<Coordinate2>();
        useHistoryWindow = false;
        historyWindow = new LinkedList<String>();
        historyWindowSize = 0;
        historyLength = 0;

        sensorDataQueue = new SensorDataQueue();

        calibrated = false;

        mapDetector = new MapDetector();
    }

    /**
     * Bound to the main looper, so every method dispatched here runs on that thread, in message
     * order. The downloaders, uploaders and engine are given this handler, and the static send
     * helpers post each message code with its payload.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_ERROR: {
                String errorInfo = (String) msg.obj;
                notifyError(errorInfo);
                break;
            }
            case MSG_POSITIONED_DATA: {
                PositionedDataMsg p = (PositionedDataMsg) msg.obj;
                onPositionedData(p.timestamp, p.data);
                break;
            }
            case MSG_SET_MAG_MAP_FINISHED: {
                String filePath = (String) msg.obj;
                endInitializeEngine(filePath);
                break;
            }
            case MSG_TERMINATE_ENGINE_FINISHED: {
                endTerminateEngine();
                break;
            }
            case MSG_DOWNLOAD_RESULT: {
                DownloadResultMsg d = (DownloadResultMsg) msg.obj;
                // Each result goes to the end method for its type. The map id in param lets those
                // methods discard results for a map that is no longer current.
                switch (d.type) {
                case DOWNLOAD_TYPE_BEACON_LIST: {
                    endDownloadBeaconList(d.filePath, d.result);
                    break;
                }
                case DOWNLOAD_TYPE_MAP_DATA: {
                    endDownloadMapData((String) d.param, d.result, d.bytes);
                    break;
                }
                case DOWNLOAD_TYPE_POSITIONING_MAP: {
                    endDownloadPositioningMap((String) d.param, d.filePath, d.result);
                    break;
                }
                case DOWNLOAD_TYPE_LIST_NOTIFICATION_RULES: {
                    endListNotificationRules((String) d.param, d.result, d.bytes);
                    break;
                }
                case DOWNLOAD_TYPE_NOTIFICATION_RULE: {
                    endDownloadNotificationRule((String) d.param, d.result, d.bytes);
                    break;
                }
                }
                break;
            }
            case MSG_UPLOAD_CONNECT_RESULT: {
                UploadConnectResultMsg u = (UploadConnectResultMsg) msg.obj;
                // Realtime connect failures report authentication or communication errors. Batch
                // connect failures report only authentication errors.
                if (u.type == UPLOAD_TYPE_REALTIME) {
                    if (u.result == UploadConnectResultMsg.ERROR_AUTH) {
                        notifyAuthenticationError();
                    } else if (u.result != UploadConnectResultMsg.SUCCESS) {
                        notifyCommunicationError();
                    }
                } else if (u.type == UPLOAD_TYPE_BATCH) {
                    if (u.result == UploadConnectResultMsg.ERROR_AUTH) {
                        notifyAuthenticationError();
                    }
                }
                // The server time offset is kept only from successful connects, and later position
                // timestamps are corrected by it.
                if (u.result == UploadConnectResultMsg.SUCCESS) {
                    timeDiff = u.timeDiff;
                }
                break;
            }
            case MSG_UNSENT_MEASURED_DATA: {
                UnsentMeasuredDataMsg m = (UnsentMeasuredDataMsg) msg.obj;
                // Only data the realtime uploader could not send is persisted. Batch data still
                // sits in its buffer file until completion is reported.
                if (m.type == UPLOAD_TYPE_REALTIME) {
                    saveMeasuredData(m.filesDir, m.user, m.mapId, m.data);
                }
                break;
            }
            case MSG_UNSENT_SENSOR_DATA: {
                UnsentSensorDataMsg s = (UnsentSensorDataMsg) msg.obj;
                if (s.type == UPLOAD_TYPE_REALTIME) {
                    saveSensorData(s.filesDir, s.user, s.mapId, s.data);
                }
                break;
            }
            case MSG_MAP_DETECTED: {
                String detectedMapId = (String) msg.obj;
                notifyMapDetected(detectedMapId);
                break;
            }
            case MSG_POSITIONING_ENABLED: {
                notifyPositioningEnabled();
                break;
            }
            case MSG_POSITIONING_DISABLED: {
                notifyPositioningDisabled();
                break;
            }
            case MSG_UPLOAD_COMPLETED: {
                UploadCompletedMsg u = (UploadCompletedMsg) msg.obj;
                // Only batch completions delete a buffer file. Realtime completions are ignored.
                if (u.type == UPLOAD_TYPE_BATCH) {
                    endBatchUpload(u.fileName);
                }
                break;
            }
            case MSG_NOTIFICATION: {
                String message = (String) msg.obj;
                notifyNotification(message);
                break;
            }
            case MSG_CLIENT_CONTROL: {
                ClientControlMsg c = (ClientControlMsg) msg.obj;
                processClientControlMsg(c.type, c.tag, c.payload);
                break;
            }
            }
        }
    };

    /**
     * Get instance of IppfLib
     * 
     * @return instance of IppfLib
     */
    public static IppfLib getInstance() {
        return instance;
    }

    /**
     * Initialize SDK
     * <p>
     * This function must be called first after instance is created by
     * {@link #getInstance()}.
     * Set arguments to setup internal status of SDK.
     * <p>
     * After the initialization is completed and a token is set, SDK starts to download data
     * necessary for positioning such as Beacon list.
     * This processes are asynchronously executed.
     * 
     * @param account
     *            account ID (0-9a-f{32})
     * @param user
     *            user ID (0-9a-f{32})
     * @param callback
     *            instance of IppfLibListener
     * @param context
     *            application context
     * @param config
     *            upload configurations
     * @throws IllegalStateException
     *             if method is called multiple times without finalizeSdk()
     * @throws IllegalArgumentException
     *             if invalid or null values are input
     */
    public void initializeSdk(String account, String user, IppfLibListener callback, Context context, Config config) throws IllegalArgumentException, IllegalStateException {
        Log.d(LOG, "initializeSdk");

        // A second call without finalizeSdk in between throws, because this singleton holds one
        // session at a time.
        if (initialized) {
            throw new IllegalStateException();
        }

        // Validation happens before any field is written, so a rejected call leaves the SDK
        // uninitialized. A configured clientId must be 32 hex digits, and userClass may have at
        // most 128 characters.
        if (!checkId(account) || !checkId(user) || callback == null || config == null || context == null
                || config.clientId != null && !checkId(config.clientId)
                || config.userClass != null && config.userClass.length() > MAX_USER_CLASS_LENGTH) {
            throw new IllegalArgumentException();
        }

        this.account = account;
        this.user = user;
        this.callback = callback;
        this.context = context;
        this.config = config;

        // Fresh downloaders and uploaders for each session, each given mainHandler for its
        // results.
        beaconListDownloader = new FileDownloader(mainHandler);
        mapDataDownloader = new FileDownloader(mainHandler);
        notificationDownloader = new FileDownloader(mainHandler);
        realtimeUploader = new DataUploader(UPLOAD_TYPE_REALTIME, mainHandler);
        batchUploader = new DataUploader(UPLOAD_TYPE_BATCH, mainHandler);

        if (this.config.mapDetectorParametersAvailable) {
            mapDetector = new MapDetector(this.config.slopeThresholdMs, this.config.evaluationPeriodMs,
                this.config.detectionDistanceThreshold, this.config.walkingSpeed);
        } else {
            mapDetector = new MapDetector();
        }

        // initialized is set before the buffer scan below because getDataSizeInBuffer returns -1
        // while it is false. Upload starts out enabled.
        initialized = true;
        uploadEnabled = true;

        File file1 = new File(context.getFilesDir(), FILE_DIR);
        if (!file1.exists()) {
            file1.mkdirs();
        }

        File file2 = new File(context.getFilesDir(), DATA_DIR);
        if (!file2.exists()) {
            file2.mkdirs();
        }

        // The engine is started with mainHandler for its results and the app's files directory as
        // its base path.
        inLocEngine.start(mainHandler, context.getFilesDir().getAbsolutePath());

        // Uploader base URL ending in "users/". The user id is passed separately.
        String url = String.format("%s/accounts/%s/users/", this.config.ipdpServerUrl, this.account);
        String apiKey = this.config.apiKey;
        byte[] clientId;
        // Uses the configured 32-digit id as 16 bytes, or otherwise 16 random bytes. Without a
        // configured id, every initialization therefore gets a new client id.
        if (this.config.clientId != null) {
            clientId = IppfLib.hexToBytes(this.config.clientId);
        } else {
            clientId = new byte[16];
            new Random().nextBytes(clientId);
        }
        realtimeUploader.start(url, apiKey, clientId, this.user, context.getFilesDir());
        batchUploader.start(url, apiKey, clientId, this.user, context.getFilesDir());

        batchUploading = false;
        doNextActionScheduled = false;
        mapDetectionScheduled = false;
        measuredDataFile = null;

        // The buffer is sized from whatever DATA_DIR already holds from earlier sessions, and the
        // state is set without a callback.
        savedDataSize = getDataSizeInBuffer();
        updateBufferState(savedDataSize, false);
    }

    /**
     * Initialize SDK by default configurations
     * <p>
     * This function calls initializeSdk(String, String, IppfLibListener, Context, Config) for convenience.
     * <p>
     * Default configurations of upload.
     * <ul>
     * <li>profile = PROFILE_DEFAULT</li>
     * <li>apiKey = null</li>
     * <li>notificationMode = false</li>
     * <li>uploadAllMode = false</li>
     * <li>userClass = null</li>
     * </ul>
     * 
     * @see #initializeSdk(String, String, IppfLibListener, Context, Config) initializeSdk
     * @throws IllegalStateException
     *             if method is called multiple times without finalizeSdk()
     * @throws IllegalArgumentException
     *             if invalid or null values are input
     */
    public void initializeSdk(String account, String user, IppfLibListener callback, Context context) throws IllegalArgumentException, IllegalStateException {
        initializeSdk(account, user, callback, context, new ConfigBuilder().build());
    }

    /**
     * Finalize SDK
     * <p>
     * Finalize SDK, stop functionalities, and release resources.
     */
    public void finalizeSdk() throws IllegalStateException {
        Log.d(LOG, "finalizeSdk");

        if (!initialized) {
            throw new IllegalStateException();
        }

        // An interrupt during any stop skips the stops after it, but the reset below still runs.
        try {
            inLocEngine.stop();
            realtimeUploader.stop();
            batchUploader.stop();
        } catch (InterruptedException ie) {
            Log.d(LOG, "finalizeSdk:interrupted");
        }

        // Once initialized is false, doNextAction does nothing, and the download and batch end
        // methods return early. Results still in flight are then dropped.
        initialized = false;
        tokenAvailable = false;
        paused = false;
        beaconListAvailable = false;
        mapDetected = false;
        mapAvailable = false;
        notificationRuleAvailable = false;
        engineInitialized = false;
        engineSuspended = false;
        uploadEnabled = false;
        positioningEnabled = false;

        controlUploadSensorData = false;

        initializingEngine = false;
        terminatingEngine = false;

        afterEngineStarted = false;
        afterEngineRestarted = false;

        account = null;
        user = null;
        callback = null;
        context = null;
        config = null;
        token = null;
        mapId = null;
        mapData = null;
        notificationAreaRule = null;
        downloadedMapId = null;
        downloadedMapFilePath = null;
    }

    /**
     * Set token
     * <p>
     * Set received token when initialized or authentication error occurred.
     * <p>
     * Tokens are used for authentication when accessing server.<br>
     * In the following case, token must be set by re-authentication.
     * <ul>
     * <li>expiration date of token passed</li>
     * <li>token is invalid</li>
     * </ul>
     * <p>
     * @param token
     *            token to authenticate with server
     */
    public void setToken(String token) throws IllegalArgumentException, IllegalStateException {
        Log.d(LOG, "setToken");

        if (!initialized) {
            throw new IllegalStateException();
        }

        // Checks the format only: three dot-separated segments of the allowed characters.
        if (!checkToken(token)) {
            throw new IllegalArgumentException();
        }

        // tokenAvailable lets doNextAction start downloads and batch uploads. A permission error
        // from any download clears it again, and only another setToken restores it.
        this.token = token;
        tokenAvailable = true;

        // Both uploaders receive the token before doNextAction can start a batch upload.
        realtimeUploader.requestSetToken(this.token);
        batchUploader.requestSetToken(this.token);

        doNextAction();
    }

    /**
     * Pause positioning
     * <p>
     * Suspend the positioning engine.
     * <p>
     * @throws IllegalStateException
     *             if already paused or before first initialization
     */
    public void pause() throws IllegalStateException {
        Log.d(LOG, "pause");

        if (!initialized || paused) {
            throw new IllegalStateException();
        }

        // doNextAction applies the pause: it suspends an initialized engine and reports
        // positioning disabled.
        paused = true;

        doNextAction();
    }

    /**
     * Resume positioning
     * <p>
     * Resume the positioning engine.
     * <p>
     * @throws IllegalStateException
     *             if not paused or before first initialization
     */
    public void resume() throws IllegalStateException {
        Log.d(LOG, "resume");

        if (!initialized || !paused) {
            throw new IllegalStateException();
        }

        // doNextAction resumes a suspended engine and reports positioning enabled if a map is
        // loaded.
        paused = false;

        doNextAction();
    }

    /**
     * While upload is disabled, new positions and sensor dumps go into buffer files, and
     * doNextAction starts no batch upload.
     */
    public void disableUpload() throws IllegalStateException {
        Log.d(LOG, "disableUpdate");

        if (!initialized || !uploadEnabled) {
            throw new IllegalStateException();
        }

        uploadEnabled = false;

        realtimeUploader.requestDisableUpload();
        batchUploader.requestDisableUpload();

        doNextAction();
    }

    /**
     * The doNextAction call below can immediately start sending buffered files if a token is set.
     */
    public void enableUpload() throws IllegalStateException {
        Log.d(LOG, "enableUpload");

        if (!initialized || uploadEnabled) {
            throw new IllegalStateException();
        }

        uploadEnabled = true;

        realtimeUploader.requestEnableUpload();
        batchUploader.requestEnableUpload();

        doNextAction();
    }

    /**
     * Accepts 1..MAX_UPLOAD_INTERVAL. Only the realtime uploader receives the interval.
     */
    public void setUploadInterval(int interval) throws IllegalArgumentException, IllegalStateException {
        Log.d(LOG, "setUploadInterval");

        if (!initialized) {
            throw new IllegalStateException();
        }

        if (interval < 1 || interval > MAX_UPLOAD_INTERVAL) {
            throw new IllegalArgumentException();
        }

        realtimeUploader.setUploadInterval(interval);
    }

    /**
     * Specify maximum data size in the buffer stored in internal storage
     * <p>
     * Buffer size is specified in bytes.
     * <p>
     * If buffer size exceeds this value, new data is discarded.
     * <p>
     * Default value is {@link #DEFAULT_BUFFER_SIZE}.
     * <p>
     * @param size
     *            size of buffer
     */
    public void setBufferSize(int size) throws IllegalArgumentException, IllegalStateException {
        Log.d(LOG, "setBufferSize");

        if (!initialized) {
            throw new IllegalStateException();
        }

        // Zero is allowed, and then every computed state is FULL, even for an empty directory,
        // because dataSize >= bufferSize holds. The new cap takes effect at the next save or state
        // update.
        if (size < 0) {
            throw new IllegalArgumentException();
        }

        bufferSize = size;
    }

    /**
     * Get data size stored in buffer
     * <p>
     * Get data size in bytes.
     * @return data size in bytes
     */
    public int getDataSizeInBuffer() {
        // Sums the lengths of plain files in DATA_DIR, the same set savedDataSize tracks. Returns
        // -1 before initialization.
        Log.d(LOG, "getDataSizeInBuffer");

        if (!initialized) {
            return -1;
        }

        File folder = new File(context.getFilesDir(), DATA_DIR);
        File[] files = folder.listFiles();
        int n = 0;

        for (File file : files) {
            if (file.isFile()) {
                n += file.length();
            }
        }

        return n;
    }

    /**
     * Remove all unsent data cached in internal storage
     * <p>
     * Remove data from internal buffer storage.
     * @throws IllegalStateException
     *             if before first initialization
     */
    public void clearBuffer() throws IllegalStateException {
        Log.d(LOG, "clearBuffer");

        if (!initialized) {
            throw new IllegalStateException();
        }

        File folder = new File(context.getFilesDir(), DATA_DIR);
        File[] files = folder.listFiles();

        // The size is rescanned afterwards rather than set to 0, so any file that failed to delete
        // is still counted.
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
        savedDataSize = getDataSizeInBuffer();
        updateBufferState(savedDataSize, true);
    }

    /**
     * Keeps only that user's pd or sd files whose names carry a 32-digit map id, and deletes every
     * other file, including other users' data.
     */
    public void clearBuffer(String except_user) throws IllegalArgumentException, IllegalStateException {
        Log.d(LOG, "clearBuffer");

        if (!initialized) {
            throw new IllegalStateException();
        }

        if (!checkId(except_user)) {
            throw new IllegalArgumentException();
        }

        Pattern pattern = Pattern.compile(String.format(REGEXP_DATA_FILE_USER, except_user));

        File folder = new File(context.getFilesDir(), DATA_DIR);
        File[] files = folder.listFiles();

        for (File file : files) {
            if (file.isFile()) {
                Matcher m = pattern.matcher(file.getName());
                if (!m.matches()) {
                    file.delete();
                }
            }
        }       
        savedDataSize = getDataSizeInBuffer();
        updateBufferState(savedDataSize, true);
    }

    /**
     * Same scan as getDataSizeInBuffer, but over FILE_DIR, which holds the downloaded beacon lists
     * and positioning maps.
     */
    public int getCachedDataSize() {
        Log.d(LOG, "getCachedDataSize");

        if (!initialized) {
            return -1;
        }

        File folder = new File(context.getFilesDir(), FILE_DIR);
        File[] files = folder.listFiles();
        int n = 0;

        for (File file : files) {
            if (file.isFile()) {
                n += file.length();
            }
        }

        return n;
    }

    /**
     * Deletes the cache files only. The in-memory beacon map and the availability flags are left
     * as they are.
     */
    public void clearCachedData() throws IllegalStateException {
        Log.d(LOG, "clearCachedData");

        if (!initialized) {
            throw new IllegalStateException();
        }

        File folder = new File(context.getFilesDir(), FILE_DIR);
        File[] files = folder.listFiles();

        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Input sensor data
     * <p>
     * SDK uses sensor data such as acceleration, magnetic field and gyro for positioning.
     * Sensor events received in SensorEventListener#onSensorChanged(SensorEvent) should be input to this function.
     * @param sensorEvent
     *            sensor event
     */
    public void inputSensorData(SensorEvent sensorEvent) throws IllegalArgumentException, IllegalStateException {
        // The null check runs before the initialization check, so a null event throws
        // IllegalArgumentException even when the SDK is uninitialized.
        if (sensorEvent == null) {
            throw new IllegalArgumentException();
        }
        SensorEventData sensorData = new SensorEventData();
        sensorData.type = sensorEvent.sensor.getType();
        sensorData.timestamp = sensorEvent.timestamp;
        // Values are copied into a new array so later changes to the event's array cannot alter
        // queued data.
        sensorData.values = new float[sensorEvent.values.length];
        System.arraycopy(sensorEvent.values, 0, sensorData.values, 0, sensorEvent.values.length);
        inputSensorData(sensorData);
    }

    public void inputSensorData(SensorEventData sensorEvent) throws IllegalArgumentException, IllegalStateException {
        if (sensorEvent == null) {
            throw new IllegalArgumentException();
        }

        if (!initialized) {
            throw new IllegalStateException();
        }

        // The sample reaches the engine only while it is initialized, not terminating and not
        // paused. Otherwise it is dropped for positioning.
        if (engineInitialized && !terminatingEngine && !paused) {
            inLocEngine.requestInputSensorData(sensorEvent);
        }

        // && binds tighter than ||. Raw upload runs unconditionally in "sensor" mode, and in
        // "controlled" mode only while controlUploadSensorData is set.
        if (DEBUG_MODE_SENSOR.equals(config.debugMode) || DEBUG_MODE_CONTROLLED.equals(config.debugMode) && controlUploadSensorData) {
            onInputSensorData(sensorEvent);
        }
    }

    /**
     * Input scan result of Beacon
     * <p>
     * SDK records Beacon received signal strength (RSSI) and detect nearby map ID.
     * Scan result of Beacon should be input to SDK.<br>
     * In ScanCallback#onScanResult(int, ScanResult), scan result event of
     * Beacon can be got. This event should be input to this function.
     *
     * @param result
     *            scan result information of Beacon
     */

    public void inputBeaconData(ScanResult result) throws IllegalArgumentException, IllegalStateException {
        if (result == null) {
            throw new IllegalArgumentException();
        }
        if (!initialized) {
            throw new IllegalStateException();
        }
        // Unrecognised or out-of-range advertisements parse to null and are silently ignored.
        BeaconData beaconEvent = BeaconData.parse(result);
        if (beaconEvent == null) {
            return;
        }

        inputBeaconData(beaconEvent);
    }

    public void inputBeaconData(BeaconData beaconEvent) throws IllegalArgumentException, IllegalStateException {
        if (beaconEvent == null) {
            throw new IllegalArgumentException();
        }

        if (!initialized) {
            throw new IllegalStateException();
        }

        if (engineInitialized && !terminatingEngine && !paused) {
            inLocEngine.requestInputBeaconData(beaconEvent);
        }

        if (DEBUG_MODE_SENSOR.equals(config.debugMode) || DEBUG_MODE_CONTROLLED.equals(config.debugMode) && controlUploadSensorData) {
            onInputBeaconData(beaconEvent);
        }

        // Map detection sees every beacon, even while paused or before the engine is up, so map
        // changes are noticed at any time.
        doMapDetection(beaconEvent);
    }

    /**
     * Request map data
     * <p>
     * When map detected, SDK tries to automatically download map data.
     * In some cases, map data must be re-downloaded such as data was updated on server. 
     * In these cases, application can request re-download of map data.
     * @throws IllegalStateException
     *             if map is not detected
     */
    public void requestMapData() throws IllegalStateException {
        Log.d(LOG, "requestMapData");

        if (!mapDetected) {
            throw new IllegalStateException();
        }

        // Makes doNextAction start a map-data download even though mapAvailable is true.
        // endDownloadMapData then replaces mapData without fetching the positioning map again.
        mapDownloadRequested = true;

        doNextAction();
    }

    /**
     * Compares the state flags and starts whatever step is due. Many handlers call it after each
     * change, so every branch is guarded by its in-flight flag to stay repeatable.
     */
    private void doNextAction() {
        if (!initialized) {
            return;
        }

        // At most one download starts per call, in order. First the beacon list, then map data for
        // the detected map or a requested refresh, then the rule list if notificationMode is on.
        // Each end method calls back here so the next can start.
        if (tokenAvailable && !beaconListAvailable && !downloadingBeaconList) {
            startDownloadBeaconList();
        } else if (tokenAvailable && mapDetected && (!mapAvailable || mapDownloadRequested) && !downloadingMapData) {
            startDownloadMapData();
        } else if (config.notificationMode && tokenAvailable && mapDetected && !notificationRuleAvailable && !downloadingNotificationRule) {
            startListNotificationRules();
        }

        // The engine follows map availability. It is initialized once a detected map and its
        // positioning map are loaded, and terminated when the map is lost or being replaced.
        if (mapDetected && mapAvailable && !engineInitialized && !initializingEngine) {
            startInitializeEngine();
        } else if ((!mapDetected || !mapAvailable) && engineInitialized && !terminatingEngine) {
            startTerminateEngine();
        }
        if (mapDownloadRequested) {
            mapDownloadRequested = false;
        }

        // Pause and resume act only on a running engine. A pause requested earlier takes effect
        // when endInitializeEngine calls back here.
        if (engineInitialized && !terminatingEngine && !engineSuspended && paused) {
            suspendEngine();
        } else if (engineInitialized && !terminatingEngine && engineSuspended && !paused) {
            resumeEngine();
        }

        // Positioning counts as enabled only when not paused and a map is detected and loaded. A
        // message is posted only on a change.
        boolean positioning = !paused && mapDetected && mapAvailable;
        if (!positioningEnabled && positioning) {
            sendPositioningEnabled(mainHandler);
        } else if (positioningEnabled && !positioning) {
            sendPositioningDisabled(mainHandler);
        }
        positioningEnabled = positioning;

        // Starts the 30 s detection tick once a map is detected. Repeated calls are ignored while
        // one is pending.
        if (mapDetected && !downloadingMapData) {
            scheduleMapDetection();
        }

        // Sends one buffer file at a time. endBatchUpload calls back here to pick the next one.
        if (bufferState != BufferState.EMPTY && !batchUploading && tokenAvailable && uploadEnabled) {
            startBatchUpload();
        }
    }

    /**
     * At most one pending retry: a retry requested while one is pending is ignored. The retry runs
     * doNextAction 15 s later on the main looper, like the handlers.
     */
    private void scheduleDoNextAction() {
        // The flag is cleared before doNextAction runs, so a failure inside that call can schedule
        // the next retry.
        if (!doNextActionScheduled && initialized) {
            doNextActionScheduled = true;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    doNextActionScheduled = false;
                    doNextAction();
                }
            };
            mainHandler.postDelayed(task, RETRY_INTERVAL_MS);
        }
    }

    /**
     * Self-repeating 30 s tick. Each run evaluates with a null beacon and reposts itself, so it
     * keeps running until finalizeSdk clears initialized, even after the map is lost.
     */
    private void scheduleMapDetection() {
        if (!mapDetectionScheduled && initialized) {
            Log.d(LOG, "scheduleMapDetection");
            mapDetectionScheduled = true;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    mapDetectionScheduled = false;
                    doMapDetection(null);
                    scheduleMapDetection();
                }
            };
            mainHandler.postDelayed(task, MAP_DETECTION_INTERVAL_MS);
        }
    }

    /**
     * One downloader per kind. Map data and the positioning map share mapDataDownloader and run
     * one after the other.
     */
    private FileDownloader beaconListDownloader;
    private FileDownloader mapDataDownloader;
    private FileDownloader notificationDownloader;

    private void startDownloadBeaconList() {
        Log.d(LOG, "startDownloadBeaconList");
        String url = String.format(URL_GET_BEACON_TO_MAP_LIST, config.apiServerUrl, account);
        // The path is relative to the files directory. Because a file name is given, the result
        // comes back as a filePath, which endDownloadBeaconList parses.
        String fileName = String.format(FILE_BEACON_LIST, FILE_DIR, account);
        try {
            beaconListDownloader.requestDownload(DOWNLOAD_TYPE_BEACON_LIST, null, url, token, config.apiKey, fileName, context, true);
        } catch (IllegalStateException e) {
            scheduleDoNextAction();
            return;
        }
        downloadingBeaconList = true;
    }

    /**
     * Result handling shared by every download end method. A permission error drops the token
     * until setToken. An I/O error is reported and retried in 15 s. Any other failure is reported
     * as FATAL and stops the chain until something else calls doNextAction.
     */
    private void endDownloadBeaconList(String filePath, int result) {
        Log.d(LOG, "endDownloadBeaconList");
        downloadingBeaconList = false;
        if (!initialized) {
            return;
        }
        if (result == FileDownloader.ERROR_PERMISSION) {
            tokenAvailable = false;
            notifyAuthenticationError();
            return;
        }
        if (result == FileDownloader.ERROR_IO) {
            notifyCommunicationError();
            scheduleDoNextAction();
            return;
        }
        if (result != FileDownloader.SUCCESS) {
            Log.d(LOG, "err:endDownloadBeaconList");
            notifyError("FATAL");
            return;
        }

        try {
            // An unreadable file is fatal. Malformed lines are skipped inside parseBeaconList
            // instead.
            beaconToMap = parseBeaconList(filePath);
        } catch (IOException e) {
            Log.d(LOG, "err:parseBeaconList");
            notifyError("FATAL");
            return;
        }
        beaconListAvailable = true;

        doNextAction();
    }

    /**
     * Parses lines of the form type, tab, id, tab, mapId. The type must be two hex digits, the id
     * an even-length hex string and mapId 32 hex digits, or the line is skipped. The key type + id
     * matches BeaconData.toKeyString, so "01", then a 32-digit id followed by "00010002", then a
     * map id maps a type-1 beacon with major 1 and minor 2. A later duplicate key overwrites the
     * earlier one.
     */
    private HashMap<String, String> parseBeaconList(String filePath) throws IOException {
        File f;
        FileInputStream input;
        InputStreamReader streamReader;
        BufferedReader reader;
        HashMap<String, String> map;
        String line;
        String[] items;

        f = new File(context.getFilesDir(), filePath);
        input = new FileInputStream(f);
        streamReader = new InputStreamReader(input, "UTF-8");
        reader = new BufferedReader(streamReader);
        map = new HashMap<String, String>();

        try {
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                items = line.split("\t");
                if (items.length != 3 || !checkHex(items[0]) || items[0].length() != 2 || !checkHex(items[1]) || !checkId(items[2])) {
                    continue;
                }
                map.put(items[0] + items[1], items[2]);
            }
        } finally {
            reader.close();
        }

        return map;
    }

    /**
     * The query carries Build.MANUFACTURER, DEVICE and MODEL, plus user_class when set, all
     * URL-encoded. If encoding fails, the base URL is used without a query; since UTF-8 is a
     * standard charset, that does not happen in practice.
     */
    private void startDownloadMapData() {
        Log.d(LOG, "startDownloadMapData");
        String urlBase = String.format(URL_GET_LATEST_MAP_DATA, config.apiServerUrl, account, mapId);

        String urlParamDevice = null;
        try {
            urlParamDevice = String.format(URL_GET_LATEST_MAP_DATA_PARAM_DEVICE, URLEncoder.encode(Build.MANUFACTURER, "UTF-8"), URLEncoder.encode(Build.DEVICE, "UTF-8"), URLEncoder.encode(Build.MODEL, "UTF-8"));
            if (config.userClass != null && !config.userClass.isEmpty()) {
                urlParamDevice += "&" + String.format(URL_GET_LATEST_MAP_DATA_PARAM_USER_CLASS, URLEncoder.encode(config.userClass, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
        }

        String url = (urlParamDevice != null) ? urlBase + "?" + urlParamDevice : urlBase;

        try {
            // No file name, so the result comes back as bytes, tagged with the map id it was
            // requested for.
            mapDataDownloader.requestDownload(DOWNLOAD_TYPE_MAP_DATA, mapId, url, token, config.apiKey, null, context, false);
        } catch (IllegalStateException e) {
            scheduleDoNextAction();
            return;
        }
        downloadingMapData = true;
    }

    private void endDownloadMapData(String mapId, int result, byte[] bytes) {
        Log.d(LOG, "endDownloadMapData");
        downloadingMapData = false;
        if (!initialized) {
            return;
        }
        if (result == FileDownloader.ERROR_PERMISSION) {
            tokenAvailable = false;
            notifyAuthenticationError();
            return;
        }
        if (result == FileDownloader.ERROR_IO) {
            notifyCommunicationError();
            scheduleDoNextAction();
            return;
        }
        if (result != FileDownloader.SUCCESS) {
            Log.d(LOG, "err:endDownloadMapData");
            notifyError("FATAL");
            return;
        }
        // A result for a map that is no longer current is discarded, and doNextAction requests
        // data for the current one.
        if (!mapId.equals(this.mapId)) {
            doNextAction();
            return;
        }

        MapData m = new MapData();
        JSONObject json, jsonChild;
        JSONArray jsonArray, jsonArrayD2P, jsonArrayD2I;
        String urlPmap;
        try {
            json = new JSONObject(new String(bytes));
            jsonChild = json.getJSONObject("map");
            m.name = jsonChild.optString("name", "");
            m.info = jsonChild.optString("info", "");
            // Identity affine defaults [a, b, c, d, e, f], meaning x' = a·x + b·y + c and y' = d·x
            // + e·y + f. If matrix_p2d is present, matrix_d2p must be too, or the parse fails as
            // FATAL.
            m.matrixP2D = new float[] { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f };
            m.matrixD2P = new float[] { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f };

            if (jsonChild.has("matrix_p2d")) {
                jsonArray = jsonChild.getJSONArray("matrix_p2d");
                jsonArrayD2P = jsonChild.getJSONArray("matrix_d2p");
                for (int i = 0; i < 6; i++) {
                    m.matrixP2D[i] = (float) jsonArray.getDouble(i);
                    m.matrixD2P[i] = (float) jsonArrayD2P.getDouble(i);
                }
            }

            // The image matrices stay all zeros when the JSON has no image section.
            m.matrixI2D = new float[6];
            m.matrixD2I = new float[6];

            if (json.has("image")) {
                jsonChild = json.getJSONObject("image");
                m.imageWidth = jsonChild.getInt("width");
                m.imageHeight = jsonChild.getInt("height");
                m.imageType = jsonChild.getString("type");
                m.imageUrl = jsonChild.getString("url");
                jsonArray = jsonChild.getJSONArray("matrix_i2d");
                jsonArrayD2I = jsonChild.getJSONArray("matrix_d2i");
                for (int i = 0; i < 6; i++) {
                    m.matrixI2D[i] = (float) jsonArray.getDouble(i);
                    m.matrixD2I[i] = (float) jsonArrayD2I.getDouble(i);
                }
                m.imageInfo = jsonChild.optString("alt_info", "");
            } else {
                m.imageWidth = 0;
                m.imageHeight = 0;
                m.imageType = "";
                m.imageUrl = "";
                m.imageInfo = "";
            }

            // A map without a positioning map is reported as an error. mapData is not set, so the
            // engine is never started for it.
            if (json.has("positioningmap")) {
                jsonChild = json.getJSONObject("positioningmap");
                urlPmap = jsonChild.getString("url");
            } else {
                Log.d(LOG, "err:positioningmap");
                notifyError("NO POSITIONING MAP");
                return;
            }

            // The engine section is optional. rssi_correction is used only when it has exactly 2
            // values, and stays null otherwise.
            jsonChild = json.optJSONObject("positioning_engine");
            if (jsonChild != null) {
                jsonArray = jsonChild.optJSONArray("rssi_correction");
                if (jsonArray != null) {
                    if (jsonArray.length() == 2) {
                        m.rssiCorrection = new double[2];
                        for (int i = 0; i < m.rssiCorrection.length; i++) {
                            m.rssiCorrection[i] = jsonArray.getDouble(i);
                        }
                    }
                }

                // Working copy of the first two default blocks. m.tuneParams stays null unless a
                // server array of exact length exists. It holds 42 values with tune_params alone,
                // 50 with tune_params2 (the first 42 being server values or defaults), and 51 with
                // tune_params3.
                double[] tuneParams = new double [DEFAULT_TUNE_PARAMS.length + DEFAULT_TUNE_PARAMS2.length];
                System.arraycopy(DEFAULT_TUNE_PARAMS, 0, tuneParams, 0, DEFAULT_TUNE_PARAMS.length);
                System.arraycopy(DEFAULT_TUNE_PARAMS2, 0, tuneParams, DEFAULT_TUNE_PARAMS.length, DEFAULT_TUNE_PARAMS2.length);

                jsonArray = jsonChild.optJSONArray("tune_params");
                if (jsonArray != null) {
                    if (jsonArray.length() == DEFAULT_TUNE_PARAMS.length) {
                        m.tuneParams = new double[DEFAULT_TUNE_PARAMS.length];
                        for (int i = 0; i < DEFAULT_TUNE_PARAMS.length; i++) {
                            tuneParams[i] = jsonArray.getDouble(i);
                            m.tuneParams[i] = tuneParams[i];
                        }
                    }
                }
                jsonArray = jsonChild.optJSONArray("tune_params2");
                if (jsonArray != null) {
                    if (jsonArray.length() == DEFAULT_TUNE_PARAMS2.length) {
                        m.tuneParams = new double[DEFAULT_TUNE_PARAMS.length + DEFAULT_TUNE_PARAMS2.length];
                        System.arraycopy(tuneParams, 0, m.tuneParams, 0, DEFAULT_TUNE_PARAMS.length);
                        for (int i = 0; i < DEFAULT_TUNE_PARAMS2.length; i++) {
                            tuneParams[i + DEFAULT_TUNE_PARAMS.length] = jsonArray.getDouble(i);
                            m.tuneParams[i + DEFAULT_TUNE_PARAMS.length] = tuneParams[i + DEFAULT_TUNE_PARAMS.length];
                        }

                    }
                }
                jsonArray = jsonChild.optJSONArray("tune_params3");
                if (jsonArray != null) {
                    if (jsonArray.length() == DEFAULT_TUNE_PARAMS3.length) {
                        m.tuneParams = new double[DEFAULT_TUNE_PARAMS.length + DEFAULT_TUNE_PARAMS2.length + DEFAULT_TUNE_PARAMS3.length];
                        System.arraycopy(tuneParams, 0, m.tuneParams, 0, DEFAULT_TUNE_PARAMS.length + DEFAULT_TUNE_PARAMS2.length);
                        for (int i = 0; i < DEFAULT_TUNE_PARAMS3.length; i++) {
                            m.tuneParams[i + DEFAULT_TUNE_PARAMS.length + DEFAULT_TUNE_PARAMS2.length] = jsonArray.getDouble(i);
                        }

                    }
                }
            }
        } catch (JSONException e) {
            Log.d(LOG, "err:parseMapData");
            notifyError("FATAL");
            return;
        }
        // mapData is replaced only after the whole JSON has parsed.
        this.mapData = m;

        // The positioning map is fetched only on the first load. A refresh through requestMapData
        // updates mapData and notifies the app, nothing more.
        if (!mapAvailable) {
            startDownloadPositioningMap(mapId, urlPmap);
        }

        notifyMapData(m);
    }

    /**
     * The file name is made per map and user class. "*" is encoded by hand because URLEncoder
     * leaves it unchanged, so the class "a b*" becomes "-a+b%2A" in "pmap-<map>-a+b%2A.json".
     */
    private void startDownloadPositioningMap(String mapId, String url) {
        Log.d(LOG, "startDownloadPositioningMap");
        String user;
        String fileName;
        if (config.userClass == null || config.userClass.isEmpty()) {
            user = "";
        } else {
            try {
                user = "-" + URLEncoder.encode(config.userClass, "UTF-8").replace("*","%2A");
            } catch (UnsupportedEncodingException e) {
                user = "";
            }
        }
        fileName = String.format(FILE_POSITIONING_MAP, FILE_DIR, mapId, user);
        try {
            // Fetched without a token or API key, as a file under FILE_DIR.
            mapDataDownloader.requestDownload(DOWNLOAD_TYPE_POSITIONING_MAP, mapId, url, null, null, fileName, context, true);
        } catch (IllegalStateException e) {
            scheduleDoNextAction();
            return;
        }
        downloadingMapData = true;
    }

    private void endDownloadPositioningMap(String mapId, String filePath, int result) {
        Log.d(LOG, "endDownloadPositioningMap");
        downloadingMapData = false;
        if (!initialized) {
            return;
        }
        if (result == FileDownloader.ERROR_PERMISSION) {
            tokenAvailable = false;
            notifyAuthenticationError();
            return;
        }
        if (result == FileDownloader.ERROR_IO) {
            notifyCommunicationError();
            scheduleDoNextAction();
            return;
        }
        if (result != FileDownloader.SUCCESS) {
            Log.d(LOG, "err:endDownloadPositioningMap");
            notifyError("FATAL");
            return;
        }
        if (!mapId.equals(this.mapId)) {
            doNextAction();
            return;
        }

        // Records which file the engine should load. mapAvailable lets doNextAction start engine
        // initialization.
        downloadedMapId = mapId;
        downloadedMapFilePath = filePath;
        mapAvailable = true;

        // Notification windows restart with the new map. useHistoryWindow stays off until this
        // map's rules are parsed.
        velocityWindow.clear();
        useHistoryWindow = false;
        historyWindow.clear();
        historyWindowSize = 0;
        historyLength = 0;

        doNextAction();
    }

    /**
     * Requests rule list version 1 for the current map and returns it as bytes tagged with that
     * map id.
     */
    private void startListNotificationRules() {
        Log.d(LOG, "startListNotificationRules");
        String urlBase = String.format(URL_LIST_NOTIFICATION_RULES, config.apiServerUrl, account, mapId);

        String urlParamVersion = null;
        try {
            urlParamVersion = String.format(URL_LIST_NOTIFICATION_RULES_PARAM_VERSION, URLEncoder.encode(LIST_NOTIFICATION_RULES_VERSION, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }

        String url = (urlParamVersion != null) ? urlBase + "?" + urlParamVersion : urlBase;

        try {
            notificationDownloader.requestDownload(DOWNLOAD_TYPE_LIST_NOTIFICATION_RULES, mapId, url, token, config.apiKey, null, context, false);
        } catch (IllegalStateException e) {
            scheduleDoNextAction();
            return;
        }
        downloadingNotificationRule = true;
    }

    private void endListNotificationRules(String mapId, int result, byte[] bytes) {
        Log.d(LOG, "endListNotificationRules");
        downloadingNotificationRule = false;
        if (!initialized) {
            return;
        }
        if (result == FileDownloader.ERROR_PERMISSION) {
            tokenAvailable = false;
            notifyAuthenticationError();
            return;
        }
        if (result == FileDownloader.ERROR_IO) {
            notifyCommunicationError();
            scheduleDoNextAction();
            return;
        }
        if (result != FileDownloader.SUCCESS) {
            Log.d(LOG, "err:endListNotificationRules");
            notifyError("FATAL");
            return;
        }
        if (!mapId.equals(this.mapId)) {
            doNextAction();
            return;
        }

        // Only entries whose user_class fits this client are considered. The highest version wins,
        // and a tie goes to the lexicographically smaller name. With ("r2", v1), ("r1", v1) and
        // ("r3", v2), r3 is chosen; without r3, r1 is chosen.
        NotificationRuleUrl ret = new NotificationRuleUrl();
        try {
            JSONObject json = new JSONObject(new String(bytes));
            JSONArray rules = json.getJSONArray("notificationrules");
            int rulesLen = rules.length();
            int version = 0;
            for (int i = 0; i < rulesLen; i++) {
                JSONObject rule = rules.getJSONObject(i);
                String notificationRule = rule.getString("notificationrule");
                String[] userClass = new String[0];
                // The condition is itself a JSON string. If it does not parse or has no
                // user_class, the entry counts as listing no classes.
                String condition = rule.optString("condition", "");
                if (!"".equals(condition)){
                    try {
                        JSONObject cond = new JSONObject(condition);
                        String userClassParam = cond.optString("user_class",null);
                        if (userClassParam != null) {
                            // A limit of -1 keeps empty parts, so "a,,b" gives ["a", "", "b"] and
                            // "" gives [""]. Each part is then trimmed.
                            userClass = userClassParam.split(",",-1);
                            for (int j = 0; j < userClass.length; j++) {
                                userClass[j] = userClass[j].trim();
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
                // With a configured non-empty class, the entry must list that class. Without one,
                // the entry must list no classes or include an empty class.
                boolean appliedUserClass = (config.userClass != null) && !config.userClass.isEmpty()
                        ? Arrays.asList(userClass).contains(config.userClass)
                        : userClass.length == 0 || Arrays.asList(userClass).contains("");
                if (appliedUserClass) {
                    // A missing or non-numeric version counts as 0.
                    String ruleVersionStr = rule.optString("version", "");
                    int ruleVersion = 0;
                    try {
                        if (!ruleVersionStr.isEmpty()) {
                            ruleVersion = Integer.parseInt(ruleVersionStr);
                        }
                    } catch (NumberFormatException e) {
                    }
                    if (ruleVersion >= version) {
                        if (ret.rule == null || ruleVersion > version || notificationRule.compareTo(ret.rule) < 0) {
                            ret.rule = notificationRule;
                            ret.condition = condition;
                            ret.url = rule.getString("url");
                            version = ruleVersion;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Log.d(LOG, "err:parseNotificationRules");
            notifyError("FATAL");
            return;
        }
        // No applicable rule: an empty rule set still marks the rules available, so doNextAction
        // stops listing for this map.
        if (ret.url == null) {
            notificationAreaRule = new NotificationAreaRule();
            notificationRuleAvailable = true;
            doNextAction();
            return;
        }
        // The rule body is fetched only while rules are not yet loaded.
        if (!notificationRuleAvailable) {
            startDownloadNotificationRule(mapId, ret.url);
        }
    }

    private void startDownloadNotificationRule(String mapId, String url) {
        Log.d(LOG, "startDownloadNotificationRule");
        try {
            // Fetched without a token or API key, tagged with the current map id.
            notificationDownloader.requestDownload(DOWNLOAD_TYPE_NOTIFICATION_RULE, this.mapId, url, null, null, null, context, false);
        } catch (IllegalStateException e) {
            scheduleDoNextAction();
            return;
        }
        downloadingNotificationRule = true;
    }

    private void endDownloadNotificationRule(String mapId, int result, byte[] bytes) {
        Log.d(LOG, "endDownloadNotificationRule");
        downloadingNotificationRule = false;
        if (!initialized) {
            return;
        }
        if (result == FileDownloader.ERROR_PERMISSION) {
            tokenAvailable = false;
            notifyAuthenticationError();
            return;
        }
        if (result == FileDownloader.ERROR_IO) {
            notifyCommunicationError();
            scheduleDoNextAction();
            return;
        }
        if (result != FileDownloader.SUCCESS) {
            Log.d(LOG, "err:endDownloadNotificationRule");
            notifyError("FATAL");
            return;
        }
        if (!mapId.equals(this.mapId)) {
            doNextAction();
            return;
        }

        NotificationAreaRule ret = new NotificationAreaRule();

        // A history of exactly "A" followed by three digits makes a single-area rule matched by
        // equality. Anything else is compiled as a regex over the joined area history and turns
        // the history window on.
        Pattern pattern = Pattern.compile("A[0-9]{3}");
        boolean needsHistory = false;
        try {
            JSONObject json = new JSONObject(new String(bytes));
            JSONArray jAreas = json.getJSONArray("areas");
            ret.areas = new NotificationArea[jAreas.length()];
            for (int i = 0; i < jAreas.length(); i++) {
                ret.areas[i] = new NotificationArea();
                JSONObject jArea = jAreas.getJSONObject(i);
                ret.areas[i].name = jArea.getString("name");
                JSONArray jVertices = jArea.getJSONArray("vertices");
                ret.areas[i].vertices = new Coordinate2[jVertices.length()];
                for (int j = 0; j < jVertices.length(); j++) {
                    JSONArray jVertex = jVertices.getJSONArray(j);
                    // Each vertex, like each period below, must be a pair, or the whole rule set
                    // is rejected as FATAL.
                    if (jVertex.length() != 2) {
                        Log.d(LOG, "err:notificationrule:vertex");
                        notifyError("FATAL");
                        return;
                    }
                    ret.areas[i].vertices[j] = new Coordinate2((float) jVertex.getDouble(0), (float) jVertex.getDouble(1));
                }
            }
            JSONArray jRules = json.getJSONArray("rules");
            ret.rules = new NotificationRule[jRules.length()];
            for (int i = 0; i < jRules.length(); i++) {
                ret.rules[i] = new NotificationRule();
                JSONObject jRule = jRules.getJSONObject(i);
                ret.rules[i].name = jRule.optString("name", null);
                JSONArray jPeriods = jRule.optJSONArray("periods");
                if (jPeriods != null) {
                    ret.rules[i].startTimeInSec = new long[jPeriods.length()];
                    ret.rules[i].endTimeInSec = new long[jPeriods.length()];
                    for (int j = 0; j < jPeriods.length(); j++) {
                        JSONArray jPeriod = jPeriods.getJSONArray(j);
                        if (jPeriod.length() != 2) {
                            Log.d(LOG, "err:notificationrule:period");
                            notifyError("FATAL");
                            return;
                        }
                        ret.rules[i].startTimeInSec[j] = jPeriod.getLong(0);
                        ret.rules[i].endTimeInSec[j] = jPeriod.getLong(1);
                    }
                }
                String history = jRule.getString("history");
                if (pattern.matcher(history).matches()) {
                    ret.rules[i].areaName = history;
                } else {
                    ret.rules[i].historyPattern = Pattern.compile(history);
                    needsHistory = true;
                }
                // An absent velocity or azimuth becomes -1, meaning no constraint, and trigger
                // defaults to "once".
                ret.rules[i].velocity = (float) jRule.optDouble("velocity", -1.0);
                ret.rules[i].azimuth = (float) jRule.optDouble("azimuth", -1.0);
                ret.rules[i].trigger = jRule.optString("trigger", "once");
                ret.rules[i].message = jRule.getString("message");
                ret.rules[i].triggered = false;
            }
        } catch (JSONException e) {
            Log.d(LOG, "err:parseNotificationData");
            notifyError("FATAL");
            return;
        } catch (PatternSyntaxException e) {
            Log.d(LOG, "err:parseNotificationData:regexp");
            notifyError("FATAL");
            return;
        }

        // The new rules replace the old ones, and every triggered latch starts false.
        notificationAreaRule = ret;
        notificationRuleAvailable = true;

        velocityWindow.clear();
        useHistoryWindow = needsHistory;
        historyWindow.clear();
        historyWindowSize = 0;
        historyLength = 0;

        doNextAction();
    }

    /**
     * Evaluates the rules for one positioned sample. The transformed (x, y) picks the area and a
     * is the heading, while the raw position (lx, ly) drives the velocity estimate. Every matching
     * rule fires onNotification in rule order, so several can fire for one sample.
     */
    void checkNotification(float x, float y, float a, float v, float lx, float ly) {
        if (!mapAvailable || !notificationRuleAvailable) {
            return;
        }
        if (notificationAreaRule == null || notificationAreaRule.areas == null || notificationAreaRule.rules == null) {
            return;
        }

        long timeMs = Calendar.getInstance().getTimeInMillis();

        double velocity = -1.0;
        Coordinate2 xy = new Coordinate2(lx, ly);
        // A jump longer than POSITION_JUMP_THRESHOLD between consecutive raw positions restarts
        // the window, so the jump is not counted as speed.
        if (velocityWindow.size() > 0) {
            if (xy.distance(velocityWindow.get(velocityWindow.size() - 1)) > POSITION_JUMP_THRESHOLD) {
                velocityWindow.clear();
            }
        }
        velocityWindow.add(xy);
        if (velocityWindow.size() > VELOCITY_WINDOW_SIZE) {
            velocityWindow.remove(0);
        }
        // Mean step length per sample, computed only once at least 4 positions are held. (0,0),
        // (1,0), (2,0), (3,0) give 3 / 3 = 1.0; otherwise velocity stays -1.
        if (velocityWindow.size() > VELOCITY_WINDOW_MIN_SIZE) {
            double velocitySum = 0;
            for (int i = 0; i < velocityWindow.size() - 1; i++) {
                velocitySum += velocityWindow.get(i).distance(velocityWindow.get(i + 1));
            }
            velocity = velocitySum / (velocityWindow.size() - 1);
        }

        int n;

        // point-in-polygon test by counting edge crossings
        n = 0;
        String area = null;
        int vertexNum;
        float vertexXBefore, vertexYBefore, vertexXAfter, vertexYAfter;
        // Ray casting by counting crossings. The first area with an odd count wins, so overlapping
        // areas resolve to the one listed first. A point outside every area becomes "A000".
        for (NotificationArea a1 : notificationAreaRule.areas) {
            vertexNum = a1.vertices.length;
            for (int i = 0; i < vertexNum; i++) {
                vertexXBefore = a1.vertices[i].x;
                vertexYBefore = a1.vertices[i].y;
                vertexXAfter = a1.vertices[(i + 1) % vertexNum].x;
                vertexYAfter = a1.vertices[(i + 1) % vertexNum].y;
                // The half-open test counts a vertex shared by two edges only once. It also skips
                // horizontal edges, so the division below never has a zero denominator.
                if (        vertexYBefore <= y && y < vertexYAfter
                         || vertexYAfter <= y && y < vertexYBefore ) {
                    // A crossing is counted when the edge's x at height y lies to the right of the
                    // point.
                    if (x < vertexXBefore + (vertexXAfter - vertexXBefore) * (y - vertexYBefore) / (vertexYAfter -vertexYBefore)) {
                        n++;
                    }
                }
            }
            if (n % 2 == 1) {
                area = a1.name;
                break;
            }
            n = 0;
        }
        if (area == null) {
            area = "A000";
        }

        String history = null;
        // The history string is newest first: areas A001 then A002 give "A002A001". Once 900
        // entries are held, the oldest is dropped for each new one.
        if (useHistoryWindow) {
            historyWindow.addFirst(area);
            historyLength += area.length();
            if (historyWindowSize >= HISTORY_WINDOW_SIZE) {
                String removed = historyWindow.removeLast();
                historyLength -= removed.length();
            } else {
                historyWindowSize++;
            }
            StringBuilder sb = new StringBuilder(historyLength);
            for (String s : historyWindow) {
                sb.append(s);
            }
            history = sb.toString();
        } else if (area.equals("A000")) {
            return;
        }

        for (int i = 0; i < notificationAreaRule.rules.length; i++) {
            // A fired "once" rule stays silent until the rules are reloaded. Any other trigger
            // value fires on every matching sample.
            if (        notificationAreaRule.rules[i].trigger.equals("once")
                     && notificationAreaRule.rules[i].triggered ) {
                continue;
            }
            // Regex rules need the history, and area rules need an exact area-name match. A regex
            // rule can never pass while history is off.
            if (        history != null
                     && notificationAreaRule.rules[i].historyPattern != null ) {
                if (!notificationAreaRule.rules[i].historyPattern.matcher(history).matches()) {
                    continue;
                }
            } else if (        notificationAreaRule.rules[i].areaName == null
                            || !notificationAreaRule.rules[i].areaName.equals(area) ) {
                continue;
            }
            // The speed limit is a maximum. The rule passes only when a velocity is known and does
            // not exceed it.
            if (        notificationAreaRule.rules[i].velocity != -1.0f ) {
                if ( velocity == -1.0 || velocity > notificationAreaRule.rules[i].velocity ) {
                    continue;
                }
            }
            // Java's % keeps the sign, and the absolute value is compared against both ends. Rule
            // 10 with heading 350 gives 340, which is not below 315, so it passes as 20° apart.
            // Rule 10 with heading 100 gives 90 and is skipped.
            if (        notificationAreaRule.rules[i].azimuth != -1.0f ) {
                float azimuth = a;
                if (        Math.abs((azimuth - notificationAreaRule.rules[i].azimuth) % 360.0f) > AZIMUTH_MARGIN
                                && Math.abs((azimuth - notificationAreaRule.rules[i].azimuth) % 360.0f) < 360.0f - AZIMUTH_MARGIN) {
                    continue;
                }
            }
            // Periods are half-open epoch-second ranges, and a rule with periods passes only
            // inside one of them. Start 100 and end 200 admit 100000 ms up to but not including
            // 200000 ms.
            if (        notificationAreaRule.rules[i].startTimeInSec != null ) {
                n = 0;
                for (int t = 0; t < notificationAreaRule.rules[i].startTimeInSec.length; t++) {
                    if (        timeMs >= notificationAreaRule.rules[i].startTimeInSec[t] * 1000
                                    && timeMs < notificationAreaRule.rules[i].endTimeInSec[t] * 1000 ) {
                        n = 1;
                        break;
                    }
                }
                if (n == 0) {
                    continue;
                }
            }
            notificationAreaRule.rules[i].triggered = true;
            notifyNotification(notificationAreaRule.rules[i].message);
        }
    }

    /**
     * Without mapData nothing is queued and initializingEngine stays false, so a later
     * doNextAction tries again. calibrated is reset so onCalibrationFinished fires again for this
     * map.
     */
    private void startInitializeEngine() {
        Log.d(LOG, "startInitializeEngine");
        if (mapData == null) {
            return;
        }
        calibrated = false;
        inLocEngine.requestInitialize();
        // The initialize request is queued before the map load. Completion returns as
        // MSG_SET_MAG_MAP_FINISHED carrying the loaded file path.
        inLocEngine.requestSetMagMap(downloadedMapFilePath, mapData.rssiCorrection, mapData.tuneParams);
        initializingEngine = true;
    }

    private void endInitializeEngine(String filePath) {
        Log.d(LOG, "endInitializeEngine");
        initializingEngine = false;
        // If a different positioning map was downloaded meanwhile, the loaded one is stale.
        // Availability is dropped, so map data and rules are fetched again when the retry fires 15
        // s later.
        if (!filePath.equals(downloadedMapFilePath)) {
            Log.d(LOG, "map changed while initializing");
            mapAvailable = false;
            notificationRuleAvailable = false;
            scheduleDoNextAction();
            return;
        }
        engineInitialized = true;
        engineSuspended = false;
        // The next positioned sample carries the engine-started bits.
        afterEngineStarted = true;
        doNextAction();
    }

    private void startTerminateEngine() {
        Log.d(LOG, "startTerminateEngine");
        inLocEngine.requestTerminate();
        terminatingEngine = true;
    }

    /**
     * Clearing these flags lets doNextAction initialize the engine again once a map is loaded.
     */
    private void endTerminateEngine() {
        Log.d(LOG, "endTerminateEngine");
        terminatingEngine = false;
        engineSuspended = false;
        engineInitialized = false;
        afterEngineStarted = false;
        doNextAction();
    }

    /**
     * Suspend is requested without waiting for the engine, and the flags change at once.
     */
    private void suspendEngine() {
        Log.d(LOG, "suspendEngine");
        inLocEngine.requestSuspend();
        engineSuspended = true;
        afterEngineRestarted = false;
    }

    private void resumeEngine() {
        Log.d(LOG, "resumeEngine");
        inLocEngine.requestResume();
        engineSuspended = false;
        // The next sample after the resume carries the resumed bits.
        afterEngineRestarted = true;
    }

    /**
     * Turns one engine result into the app's position. It reads the raw values, builds the flag
     * byte, transforms into map coordinates, sends or buffers the encoded record, and then
     * notifies the app and the rule checker.
     */
    private void onPositionedData(Calendar timestamp, double[] data) {
        float rawX, rawY;
        float x, y, a, v;
        double yaw;
        boolean calib, stop, left;
        byte flag;

        if (!initialized) {
            return;
        }

        // Layout as read here: [0] and [1] raw x and y; [3..6] orientation w, x, y, z; [7] speed;
        // [8] status, where 1 means calibrated and -2 triggers the MAGNET error; [9] motion state,
        // where 4 or 10..14 mark a stop.
        rawX = (float) data[0];
        rawY = (float) data[1];
        yaw = new Quaternion(data[3], data[4], data[5], data[6]).rotationZ();
        v = (float) data[7];
        calib = (data[8] == 1);
        left = (data[8] == -2);
        stop = (data[9] == 4) || (data[9] >= 10 && data[9] <= 14);

        // bit0: not calibrated
        // bit1: timestamp corrected by server time difference
        // bit4-5: 1: engine started, 2: engine resumed, 3: stop state
        flag = (byte) 0;
        if (!calib) flag |= IpdpClient.FLAG_UNCALIBRATED;
        // The stamp is shifted by the server offset before encoding.
        if (timeDiff != 0) {
            timestamp.setTimeInMillis(timestamp.getTimeInMillis() + timeDiff);
            flag |= IpdpClient.FLAG_CORRECTED_TIMESTAMP;
        }
        // The started marker takes precedence and also consumes the resumed marker. The stop value
        // 0x30 is used only when neither one-shot marker applies.
        if (afterEngineStarted) {
            flag |= 0x10;
            afterEngineStarted = false;
            afterEngineRestarted = false;
        } else {
            if (afterEngineRestarted) {
                flag |= 0x20;
                afterEngineRestarted = false;
            } else if (stop) {
                flag |= 0x30;
            }
        }

        // Without map data the sample is dropped, after the one-shot markers above have already
        // been consumed.
        if (mapData == null) {
            return;
        }

        // Affine transform by matrixP2D: [2, 0, 1, 0, 2, 0] maps raw (3, 4) to (7, 8).
        x = mapData.matrixP2D[0] * rawX + mapData.matrixP2D[1] * rawY + mapData.matrixP2D[2];
        y = mapData.matrixP2D[3] * rawX + mapData.matrixP2D[4] * rawY + mapData.matrixP2D[5];
        // Degrees computed as yaw plus the matrix rotation atan2(d, a), reduced mod 360 and lifted
        // if negative. Yaw −π/2 with the identity matrix gives −90, then 270.
        a = (float) ((yaw + Math.atan2(mapData.matrixP2D[3], mapData.matrixP2D[0])) / Math.PI * 180.0) % 360;
        if (a < 0) {
            a += 360;
        }

        byte[] measuredData;
        measuredData = IpdpClient.makeMeasuredData2D(timestamp, x, y, a, v, flag);

        // Sent live when upload is enabled. Otherwise the record is appended to the current buffer
        // file, which needs both a user and a map id for its name.
        if (uploadEnabled) {
            realtimeUploader.requestSendMeasuredData(measuredData);
        } else if (user != null && mapId != null) {
            saveMeasuredDataAppend(measuredData, user, mapId);
        }

        // Fires once per engine initialization, at the first calibrated sample.
        if (!calibrated && calib) {
            calibrated = true;
            notifyCalibrationFinished();
        }

        if (left) {
            notifyError("MAGNET");
        }

        notifyPositioned(x, y, a, v);
        // The rule check gets the transformed position and heading for areas, and the raw position
        // for velocity.
        checkNotification(x, y, a, v, rawX, rawY);
    }

    /**
     * Wraps a debug sample with the arrival wall-clock time and the event's own timestamp. The
     * three-axis types keep three values and the game rotation vector four; other types are
     * ignored.
     */
    private void onInputSensorData(SensorEventData event) {
        Calendar timestamp;
        IpdpClient.SensorData sensorData = null;

        timestamp = Calendar.getInstance();

        switch (event.type) {
        case Sensor.TYPE_ACCELEROMETER:
        case Sensor.TYPE_MAGNETIC_FIELD:
        case Sensor.TYPE_GYROSCOPE:
        case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
            sensorData = new IpdpClient.SensorData((byte) event.type, timestamp, event.timestamp, event.values[0], event.values[1], event.values[2]);
            break;
        case Sensor.TYPE_GAME_ROTATION_VECTOR:
            sensorData = new IpdpClient.SensorData((byte) event.type, timestamp, event.timestamp, event.values[0], event.values[1], event.values[2], event.values[3]);
            break;
        }

        if (sensorData != null) {
            sensorDataQueue.add(sensorData);
            onInputSensorData();
        }
    }

    /**
     * Packs the beacon with its parse time, type, 20-byte id, tx power and RSSI as bytes, then
     * queues it like a sensor sample.
     */
    private void onInputBeaconData(BeaconData beaconEvent) {
        Calendar timestamp;
        IpdpClient.SensorData sensorData = null;

        timestamp = Calendar.getInstance();
        timestamp.setTimeInMillis(beaconEvent.timestampFromEpochInMillis);
        sensorData = new IpdpClient.SensorData(IpdpClient.SensorData.SENSOR_BLE_BEACON, timestamp, beaconEvent.timestampNanos, (byte) beaconEvent.type, beaconEvent.toBeaconId(), (byte) beaconEvent.txPower, (byte) beaconEvent.rssi);
        sensorDataQueue.add(sensorData);
        onInputSensorData();
    }

    /**
     * Flushes once more than SENSOR_DATA_UPLOAD_THRESHOLD samples are queued. Each call drains at
     * most one batch, so later inputs keep flushing while the queue stays above the threshold. The
     * batch is sent live or saved as a new sensor file.
     */
    private void onInputSensorData() {
        byte[] sensorData;
        if (sensorDataQueue.size() > SENSOR_DATA_UPLOAD_THRESHOLD) {
            sensorData = sensorDataQueue.dump();
            if (uploadEnabled) {
                realtimeUploader.requestSendSensorData(sensorData);
            } else if (user != null && mapId != null) {
                saveSensorData(context.getFilesDir(), user, mapId, sensorData);
            }
        }
    }

    /**
     * With the default cap of 4194304 bytes, ALMOST_FULL starts at 3355443.2. So 3400000 bytes is
     * ALMOST_FULL, and 0 is EMPTY. FULL is tested first, so a cap of 0 always gives FULL.
     */
    private void updateBufferState(int dataSize, boolean callback) {
        BufferState newState;
        if (dataSize >= bufferSize) {
            newState = BufferState.FULL;
        } else if (dataSize >= bufferSize * BUFFER_ALMOST_FULL_THRESHOLD) {
            newState = BufferState.ALMOST_FULL;
        } else if (dataSize == 0) {
            newState = BufferState.EMPTY;
        } else {
            newState = BufferState.NOT_EMPTY;
        }
        updateBufferState(newState, callback);
    }

    private void updateBufferState(BufferState newState, boolean callback) {
        // The app is told only about changes to EMPTY, ALMOST_FULL or FULL. NOT_EMPTY, and updates
        // requested without a callback, only record the state.
        if (!callback || bufferState == newState || newState == BufferState.NOT_EMPTY) {
            bufferState = newState;
            return;
        }

        bufferState = newState;

        notifyBufferState(bufferState);
    }

    /**
     * Writes data the realtime uploader could not send as a new file. Data that would exceed the
     * cap is dropped and FULL is reported, and the counter rises only after a successful write.
     */
    private void saveMeasuredData(File filesDir, String user, String mapId, byte[] data) {
        Log.d(LOG, "saveMeasuredData:" + data.length);
        File file = getMeasuredDataFileToSave(filesDir, user, mapId);
        if (file == null) {
            return;
        }

        if (savedDataSize + data.length > bufferSize) {
            updateBufferState(BufferState.FULL, true);
            return;
        }

        FileOutputStream output;
        try {
            output = new FileOutputStream(file);
            try {
                output.write(data);
                synchronized (savedDataSizeLock) {
                    savedDataSize += data.length;
                }
                updateBufferState(savedDataSize, true);
            } finally {
                output.close();
            }
        } catch (FileNotFoundException fe) {
            Log.d(LOG, "saveMeasuredData:err:notFound");
            notifyError("RESOURCE");
            return;
        } catch (IOException ie) {
            Log.d(LOG, "saveMeasuredData:err:io");
            notifyError("IO");
            return;
        }
    }

    /**
     * Appends to one rolling file until it reaches MAX_MEASURED_DATA_FILE_SIZE bytes or
     * disappears, for example after batch upload deletes it, and then starts a new file. The size
     * is checked before writing, so one record can push a file past the limit.
     */
    private void saveMeasuredDataAppend(byte[] data, String user, String mapId) {
        if (measuredDataFile == null || !measuredDataFile.exists() || measuredDataFile.length() >= MAX_MEASURED_DATA_FILE_SIZE) {
            measuredDataFile = getMeasuredDataFileToSave(context.getFilesDir(), user, mapId);
        }
        if (measuredDataFile == null) {
            return;
        }

        if (savedDataSize + data.length > bufferSize) {
            updateBufferState(BufferState.FULL, true);
            return;
        }

        FileOutputStream output;
        try {
            output = new FileOutputStream(measuredDataFile, true);
            try {
                output.write(data);
                synchronized (savedDataSizeLock) {
                    savedDataSize += data.length;
                }
                updateBufferState(savedDataSize, true);
            } finally {
                output.close();
            }
        } catch (FileNotFoundException fe) {
            Log.d(LOG, "saveMeasuredData:err:notFound");
            notifyError("RESOURCE");
            return;
        } catch (IOException ie) {
            Log.d(LOG, "saveMeasuredData:err:io");
            notifyError("IO");
            return;
        }
    }

    /**
     * Tries the current ms and up to 99 later values for a free name. If all of them exist, it
     * reports RESOURCE and returns null.
     */
    private File getMeasuredDataFileToSave(File filesDir, String user, String mapId) {
        File file;
        long timeInMillis;
        String fileName;
        timeInMillis = Calendar.getInstance().getTimeInMillis();
        file = null;
        for (int i = 0; i < MAX_FILE_SEQ_SEARCH; i++) {
            fileName = String.format(DATA_FILE_MEASURED, DATA_DIR, user, mapId, timeInMillis + i);
            Log.d(LOG, "saveMeasuredData:" + fileName);
            file = new File(filesDir, fileName);
            if (!file.exists()) {
                break;
            }
            file = null;
        }
        if (file == null) {
            Log.d(LOG, "getMeasuredDataFileToSave:err:resource");
            notifyError("RESOURCE");
            return null;
        }
        return file;
    }

    /**
     * Same as saveMeasuredData, but with the sensor file prefix, and always as a new file.
     */
    private void saveSensorData(File filesDir, String user, String mapId, byte[] data) {
        Log.d(LOG, "saveSensorData:" + data.length);
        File file = getSensorDataFileToSave(filesDir, user, mapId);
        if (file == null) {
            return;
        }

        if (savedDataSize + data.length > bufferSize) {
            updateBufferState(BufferState.FULL, true);
            return;
        }

        FileOutputStream output;
        try {
            output = new FileOutputStream(file);
            try {
                output.write(data);
                synchronized (savedDataSizeLock) {
                    savedDataSize += data.length;
                }
                updateBufferState(savedDataSize, true);
            } finally {
                output.close();
            }
        } catch (FileNotFoundException fe) {
            Log.d(LOG, "saveSensorData:err:notFound");
            notifyError("RESOURCE");
            return;
        } catch (IOException ie) {
            Log.d(LOG, "saveSensorData:err:io");
            notifyError("IO");
            return;
        }

    }

    private File getSensorDataFileToSave(File filesDir, String user, String mapId) {
        File file;
        long timeInMillis;
        String fileName;
        timeInMillis = Calendar.getInstance().getTimeInMillis();
        file = null;
        for (int i = 0; i < MAX_FILE_SEQ_SEARCH; i++) {
            fileName = String.format(DATA_FILE_SENSOR, DATA_DIR, user, mapId, timeInMillis + i);
            Log.d(LOG, "saveSensorData:" + fileName);
            file = new File(filesDir, fileName);
            if (!file.exists()) {
                break;
            }
            file = null;
        }
        if (file == null) {
            Log.d(LOG, "getSensorDataFileToSave:err:resource");
            notifyError("RESOURCE");
            return null;
        }
        return file;
    }

    /**
     * Takes the first matching entry in the order listFiles returns it and sends it through the
     * batch uploader. The file is deleted only when the uploader reports completion.
     */
    private void startBatchUpload() {
        Log.d(LOG, "startBatchUpload");
        Pattern pattern;
        Matcher m;
        File dataFileOldest;
        String dataUserOldest, dataMapOldest;

        if (config.uploadAllMode) {
            pattern = Pattern.compile(String.format(REGEXP_DATA_FILE));
        } else {
            pattern = Pattern.compile(String.format(REGEXP_DATA_FILE_USER, this.user));
        }

        File dataDir = new File(context.getFilesDir(), DATA_DIR);
        File[] dataFiles = dataDir.listFiles();

        dataFileOldest = null;
        dataUserOldest = null;
        dataMapOldest = null;
        for (File dataFile : dataFiles) {
            m = pattern.matcher(dataFile.getName());
            if (dataFile.isFile() && m.matches()) {
                dataFileOldest = dataFile;
                dataUserOldest = m.group(2);
                dataMapOldest = m.group(3);
                break;
            }
        }

        // No matching file: batchUploading stays false, so the next doNextAction scans again.
        if (dataFileOldest == null) {
            return;
        }

        if (dataFileOldest.getName().startsWith(PREFIX_DATA_FILE_MEASURED)) {
            startBatchUploadMeasured(dataFileOldest, dataUserOldest, dataMapOldest);
        } else if (dataFileOldest.getName().startsWith(PREFIX_DATA_FILE_SENSOR)) {
            startBatchUploadSensor(dataFileOldest, dataUserOldest, dataMapOldest);
        }
    }

    /**
     * Points the batch uploader at the file's user and map, queues the whole file in 86400-byte
     * chunks, then a completion notice naming the file. batchUploading is set only after all of
     * this succeeds, so an I/O error leaves the file for a later scan.
     */
    private void startBatchUploadMeasured(File file, String user, String mapId) {
        byte[] buf;
        int len;
        FileInputStream fIn;
        if (mapId == null) {
            return;
        }

        batchUploader.requestSetUser(user);
        batchUploader.requestSetMap(mapId);

        try {
            fIn = new FileInputStream(file);
            try {
                buf = new byte[BATCH_UPLOAD_MEASURED_SIZE];
                while (true) {
                    len = fileRead(fIn, buf);
                    if (len <= 0) break;
                    byte[] data = new byte[len];
                    System.arraycopy(buf, 0, data, 0, len);
                    batchUploader.requestSendMeasuredData(data);
                }
                batchUploader.requestNotifyUploadCompleted(file.getName());
                batchUploading = true;
                // The file is deleted once sent, so later samples go to a new append file.
                if (file.equals(measuredDataFile)) {
                    measuredDataFile = null;
                }
            } finally {
                fIn.close();
            }
        } catch (FileNotFoundException fe) {
            Log.d(LOG, "startBatchM:err:file");
        } catch (IOException ie) {
            Log.d(LOG, "startBatchM:err:io");
        }
    }

    /**
     * Like the measured variant, but the file is queued as a single read of up to
     * BATCH_UPLOAD_SENSOR_SIZE bytes.
     */
    private void startBatchUploadSensor(File file, String user, String mapId) {
        byte[] buf;
        int len;
        FileInputStream fIn;

        if (mapId == null) {
            return;
        }

        batchUploader.requestSetUser(user);
        batchUploader.requestSetMap(mapId);

        try {
            fIn = new FileInputStream(file);
            try {
                buf = new byte[BATCH_UPLOAD_SENSOR_SIZE];
                len = fileRead(fIn, buf);
                if (len > 0) {
                    byte[] data = new byte[len];
                    System.arraycopy(buf, 0, data, 0, len);
                    batchUploader.requestSendSensorData(data);
                }
                batchUploader.requestNotifyUploadCompleted(file.getName());
                batchUploading = true;
            } finally {
                fIn.close();
            }
        } catch (FileNotFoundException fe) {
            Log.d(LOG, "startBatchS:err:file");
        } catch (IOException ie) {
            Log.d(LOG, "startBatchS:err:io");
        }
    }

    /**
     * Subtracts the file's length before deleting it, so savedDataSize matches what remains, then
     * looks for the next file.
     */
    private void endBatchUpload(String fileName) {
        Log.d(LOG, "endBatchUpload");
        batchUploading = false;
        if (!initialized) {
            return;
        }
        File file = new File(context.getFilesDir(), DATA_DIR + "/" + fileName);
        synchronized (savedDataSizeLock) {
            savedDataSize -= (int) file.length();
        }
        file.delete();
        updateBufferState(savedDataSize, true);
        doNextAction();
    }

    /**
     * Uses firstDetection until a map is detected, then the age-weighted detect. null changes
     * nothing, "" clears the current map, and an id different from mapId switches to that map. The
     * same id is ignored.
     */
    protected void doMapDetection(BeaconData beaconData) {
        if (!initialized) {
            return;
        }

        if (mapDetected) {
            String detectedMapId = mapDetector.detect(beaconData, beaconToMap);
            if (detectedMapId != null) {
                if (detectedMapId.equals("")) {
                    if (mapId != null) {
                        Log.d(LOG, "map left:" + mapId);
                        setDetectedMap(null);
                    }
                } else {
                    if (mapId == null) {
                        Log.d(LOG, "map enter:" + detectedMapId);
                        setDetectedMap(detectedMapId);
                    } else if (!detectedMapId.equals(mapId)) {
                        Log.d(LOG, "map change:" + mapId + " to " + detectedMapId);
                        setDetectedMap(detectedMapId);
                    }
                }
            }
        } else {
            String detectedMapId = mapDetector.firstDetection(beaconData, beaconToMap);
            if (detectedMapId != null) {
                if (detectedMapId.equals("")) {
                    if (mapId != null) {
                        Log.d(LOG, "map left:" + mapId);
                        setDetectedMap(null);
                    }
                } else {
                    if (mapId == null) {
                        Log.d(LOG, "map enter:" + detectedMapId);
                        setDetectedMap(detectedMapId);
                    } else if (!detectedMapId.equals(mapId)) {
                        Log.d(LOG, "map change:" + mapId + " to " + detectedMapId);
                        setDetectedMap(detectedMapId);
                    }
                }
            }
        }
    }

    /**
     * Drops all per-map data, so doNextAction terminates the engine and downloads for the new map.
     * Only a non-null map is passed to the realtime uploader.
     */
    private void setDetectedMap(String detectedMapId) {
        mapId = detectedMapId;
        mapData = null;
        mapDetected = (detectedMapId != null);
        mapAvailable = false;
        notificationRuleAvailable = false;

        if (detectedMapId != null) {
            realtimeUploader.requestSetMap(detectedMapId);
        }

        // The app hears of the change through the handler, after this method returns.
        sendMapDetected(mainHandler, detectedMapId);

        doNextAction();
    }

    /**
     * Each notify method skips the call when no listener is set, as after finalizeSdk.
     */
    private void notifyAuthenticationError() {
        if (callback != null) {
            callback.onAuthenticationError();
        }
    }

    private void notifyCommunicationError() {
        if (callback != null) {
            callback.onCommunicationError();
        }
    }

    private void notifyMapDetected(String mapId) {
        if (callback != null) {
            callback.onMapDetected(mapId);
        }
    }

    private void notifyMapData(MapData mapData) {
        if (callback != null) {
            callback.onMapData(mapData);
        }
    }

    private void notifyPositioningEnabled() {
        if (callback != null) {
            callback.onPositioningEnabled();
        }
    }

    private void notifyPositioningDisabled() {
        if (callback != null) {
            callback.onPositioningDisabled();
        }
    }

    private void notifyBufferState(BufferState state) {
        if (callback != null) {
            callback.onBufferState(state);
        }
    }

    private void notifyPositioned(float x, float y, float azimuth, float velocity) {
        if (callback != null) {
            callback.onPositioned(x, y, azimuth, velocity);
        }
    }

    private void notifyCalibrationFinished() {
        if (callback != null) {
            callback.onCalibrationFinished();
        }
    }

    private void notifyNotification(String message) {
        if (callback != null) {
            callback.onNotification(message);
        }
    }

    private void notifyError(String info) {
        if (callback != null) {
            callback.onError(info);
        }
    }

    /**
     * Ignored unless the debug mode is "controlled". Only realtime-channel messages with the
     * upload-sensor tag and a one-byte payload change the flag, and any nonzero byte means on.
     */
    private void processClientControlMsg(int type, byte tag, byte[] payload) {
        if (config == null || !DEBUG_MODE_CONTROLLED.equals(config.debugMode)) {
            return;
        }

        if (type == UPLOAD_TYPE_REALTIME) {
            // tag 1: enable or disable uploading of sensor data
            if (tag == IpdpClient.CONTROL_REQUEST_UPLOAD_SENSOR_DATA && payload.length == 1) {
                controlUploadSensorData = (payload[0] != 0);
                Log.d(LOG, "ControlUploadSensorData:" + payload[0]);
            }
        }
    }

    /**
     * The send helpers are static, so anything holding the handler can post to it. obtainMessage
     * takes a pooled Message with the code and payload set.
     */
    protected static void sendError(Handler handler, String errorInfo) {
        Message msg = handler.obtainMessage(MSG_ERROR, errorInfo);
        handler.sendMessage(msg);
    }

    protected static void sendPositionedData(Handler handler, Calendar timeStamp, double[] data) {
        PositionedDataMsg m = new PositionedDataMsg(timeStamp, data);
        Message msg = handler.obtainMessage(MSG_POSITIONED_DATA, m);
        handler.sendMessage(msg);
    }

    protected static void sendSetMagMapFinished(Handler handler, String filePath) {
        Message msg = handler.obtainMessage(MSG_SET_MAG_MAP_FINISHED, filePath);
        handler.sendMessage(msg);
    }

    protected static void sendTerminateEngineFinished(Handler handler) {
        Message msg = handler.obtainMessage(MSG_TERMINATE_ENGINE_FINISHED);
        handler.sendMessage(msg);
    }

    protected static void sendDownloadResult(Handler handler, int type, Object param, String url, String filePath, int result, byte[] bytes) {
        DownloadResultMsg d = new DownloadResultMsg(type, param, url, filePath, result, bytes);
        Message msg = handler.obtainMessage(MSG_DOWNLOAD_RESULT, d);
        handler.sendMessage(msg);
    }

    protected static void sendUploadConnectResult(Handler handler, int type, int result, long timeDiff) {
        UploadConnectResultMsg u = new UploadConnectResultMsg(type, result, timeDiff);
        Message msg = handler.obtainMessage(MSG_UPLOAD_CONNECT_RESULT, u);
        handler.sendMessage(msg);
    }

    protected static void sendUnsentMeasuredData(Handler handler, int type, File filesDir, String user, String mapId, byte[] data) {
        Message msg = handler.obtainMessage(MSG_UNSENT_MEASURED_DATA, new UnsentMeasuredDataMsg(type, filesDir, user, mapId, data));
        handler.sendMessage(msg);
    }

    protected static void sendUnsentSensorData(Handler handler, int type, File filesDir, String user, String mapId, byte[] data) {
        Message msg = handler.obtainMessage(MSG_UNSENT_SENSOR_DATA, new UnsentSensorDataMsg(type, filesDir, user, mapId, data));
        handler.sendMessage(msg);
    }

    protected static void sendMapDetected(Handler handler, String mapId) {
        Message msg = handler.obtainMessage(MSG_MAP_DETECTED, mapId);
        handler.sendMessage(msg);
    }

    protected static void sendPositioningEnabled(Handler handler) {
        Message msg = handler.obtainMessage(MSG_POSITIONING_ENABLED);
        handler.sendMessage(msg);
    }

    protected static void sendPositioningDisabled(Handler handler) {
        Message msg = handler.obtainMessage(MSG_POSITIONING_DISABLED);
        handler.sendMessage(msg);
    }

    protected static void sendUploadCompleted(Handler handler, int type, String fileName) {
        Message msg = handler.obtainMessage(MSG_UPLOAD_COMPLETED, new UploadCompletedMsg(type, fileName));
        handler.sendMessage(msg);
    }

    protected static void sendNotification(Handler handler, String message) {
        Message msg = handler.obtainMessage(MSG_NOTIFICATION, message);
        handler.sendMessage(msg);
    }

    protected static void sendClientControl(Handler handler, int type, byte tag, byte[] payload) {
        Message msg = handler.obtainMessage(MSG_CLIENT_CONTROL, new ClientControlMsg(type, tag, payload));
        handler.sendMessage(msg);
    }

    /**
     * Loops because read may return fewer bytes than requested. Fills buf up to its length or to
     * end of file and returns the count, which is 0 at end of file.
     */
    private static int fileRead(FileInputStream fIn, byte[] buf) throws IOException {
        int readLen;
        int len = 0;
        while (len < buf.length) {
            readLen = fIn.read(buf, len, buf.length - len);
            if (readLen == -1) {
                break;
            }
            len += readLen;
        }
        return len;
    }

    /**
     * Null-safe. Accepts only exactly 32 lower-case hex digits.
     */
    protected static boolean checkId(String id) {
        return (id != null && idPattern.matcher(id).matches());
    }

    private static boolean checkToken(String token) {
        return (token != null && tokenPattern.matcher(token).matches());
    }

    private static boolean checkHex(String hex) {
        return (hex != null && hexPattern.matcher(hex).matches());
    }

    public static String getVersion() {
        return VERSION;
    }
}
