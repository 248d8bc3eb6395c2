/*
 * Runs one background thread that owns an upload session. Public request methods put RequestMsg
 * objects on a blocking queue, and the thread drains it: it connects an IpdpClient once a token is
 * known, sets the map, and sends measured or sensor data. Data that cannot go out at once waits in
 * unsent queues; sent data waits in sent queues until an ack carrying its seq removes it. Listener
 * callbacks update the shared connected, connecting and mapSet flags and report to replyHandler
 * through IppfLib. On a user change, a map change or stop, all leftover data is handed back
 * through IppfLib instead of being sent.
 */
package jp.co.draratro.ips.ippf.sdk;

import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class DataUploader {
    /**
     * Minimum gap between connect attempts; the worker only connects when more than 15000 ms have
     * passed since the last attempt.
     */
    private static final int CONNECT_INTERVAL_MILLIS = 15000;
    private static final String LOG = "DataUploader";
    /**
     * Byte cap for each chunk that replyUnsentData passes to sendUnsentMeasuredData; 86400 bytes
     * holds 3600 records of 24 bytes.
     */
    private static final int MEASURED_DATA_MAX_DUMP_SIZE = 86400;
    /**
     * Size of one measured record; callMeasuredData splits payloads on this boundary.
     */
    protected static final int MEASURED_DATA_SIZE = 24;
    /**
     * Wait for a request when nothing is pending to flush; the loop then re-checks the interrupted
     * flag.
     */
    private static final long QUEUE_TIMEOUT_MILLIS = 120000;
    private String apiKey;
    private byte[] clientId;
    private File filesDir;
    /**
     * Set by callConnect and cleared by callClose or onClose, so it is null whenever no session is
     * open.
     */
    private volatile IpdpClient ipdpClient;
    private String serverUriPrefix;
    private String user;
    public LinkedBlockingQueue<RequestMsg> requestQueue = new LinkedBlockingQueue<>();
    /**
     * Created once per instance, so start can succeed only once; a second Thread.start throws
     * IllegalThreadStateException.
     */
    private Thread ipdpThread = new Thread(new Runnable() {
        @Override
        public void run() {
            DataUploader.this.doIpdpThread();
        }
    });
    /**
     * Seconds between uploads; the value 1 turns pacing off in checkUploadTime.
     */
    private volatile int uploadInterval = 1;
    private volatile boolean interrupted = false;
    private volatile boolean connected = false;
    private volatile boolean connecting = false;
    private volatile boolean mapSet = false;
    /**
     * Unsent queues hold entries tagged UNSENT_SEQ; sent queues hold entries tagged with the seq
     * the client returned, kept until acked.
     */
    private UploadingDataQueue unsentMeasuredDataQueue = new UploadingDataQueue();
    private UploadingDataQueue unsentSensorDataQueue = new UploadingDataQueue();
    private UploadingDataQueue sentMeasuredDataQueue = new UploadingDataQueue();
    private UploadingDataQueue sentSensorDataQueue = new UploadingDataQueue();
    private IpdpClient.IpdpClientListener listener = new IpdpClient.IpdpClientListener() {
        @Override
        public void onConnected(IpdpClient client, long timeDiff) {
            Log.d(DataUploader.LOG, "onConnected:" + DataUploader.this.type);
            DataUploader.this.connecting = false;
            DataUploader.this.connected = true;
            DataUploader.this.mapSet = false;
            // Wakes the worker so it sets the map and flushes at once instead of waiting out the
            // poll timeout.
            DataUploader.this.requestDummy();
            IppfLib.sendUploadConnectResult(DataUploader.this.replyHandler, DataUploader.this.type, IppfLib.UploadConnectResultMsg.SUCCESS, timeDiff);
        }

        @Override
        public void onConnectError(IpdpClient client) {
            Log.d(DataUploader.LOG, "onConnectError:" + DataUploader.this.type);
            DataUploader.this.callClose();
            IppfLib.sendUploadConnectResult(DataUploader.this.replyHandler, DataUploader.this.type, IppfLib.UploadConnectResultMsg.ERROR_UNKNOWN, 0L);
        }

        @Override
        public void onAuthenticationError(IpdpClient client) {
            Log.d(DataUploader.LOG, "onAuthenticationError:" + DataUploader.this.type);
            DataUploader.this.callClose();
            IppfLib.sendUploadConnectResult(DataUploader.this.replyHandler, DataUploader.this.type, IppfLib.UploadConnectResultMsg.ERROR_AUTH, 0L);
        }

        @Override
        public void onAckReceived(IpdpClient client) {
            Log.d(DataUploader.LOG, "onAckReceived:" + DataUploader.this.type);
            // Removes every sent entry up to the acked seq, then wakes the worker to keep
            // flushing.
            int seq = client.getAckedSeq();
            DataUploader.this.sentMeasuredDataQueue.removeAcked(seq);
            DataUploader.this.sentSensorDataQueue.removeAcked(seq);
            DataUploader.this.requestDummy();
        }

        @Override
        public void onClientControlReceived(IpdpClient client, byte tag, byte[] data) {
            Log.d(DataUploader.LOG, "onClientControlReceived:" + DataUploader.this.type);
            IppfLib.sendClientControl(DataUploader.this.replyHandler, DataUploader.this.type, tag, data);
        }

        @Override
        public void onClose(IpdpClient client) {
            Log.d(DataUploader.LOG, "onClose:" + DataUploader.this.type);
            // Unacked data goes back to the unsent queues so it is resent after reconnecting or
            // handed back later.
            DataUploader.this.sentMeasuredDataQueue.moveTo(DataUploader.this.unsentMeasuredDataQueue);
            DataUploader.this.sentSensorDataQueue.moveTo(DataUploader.this.unsentSensorDataQueue);
            DataUploader.this.connecting = false;
            DataUploader.this.connected = false;
            DataUploader.this.mapSet = false;
            DataUploader.this.ipdpClient = null;
        }
    };
    private int type;
    private Handler replyHandler;

    /**
     * DUMMY carries nothing and only wakes the worker loop.
     */
    protected enum RequestMsgType {
        SET_TOKEN,
        ENABLE_UPLOAD,
        DISABLE_UPLOAD,
        SET_MAP,
        SEND_MEASURED_DATA,
        SEND_SENSOR_DATA,
        NOTIFY_UPLOAD_COMPLETED,
        DUMMY,
        SET_USER
    }

    /**
     * type tags every log line and every reply sent to replyHandler.
     */
    public DataUploader(int type, Handler replyHandler) {
        this.type = type;
        this.replyHandler = replyHandler;
    }

    /**
     * Stores the session settings before starting the worker, which reads them on its first
     * iterations.
     */
    public void start(String serverUriPrefix, String apiKey, byte[] clientId, String user, File filesDir) throws IllegalArgumentException {
        Log.d(LOG, "start:" + this.type);
        this.serverUriPrefix = serverUriPrefix;
        this.apiKey = apiKey;
        this.clientId = clientId;
        this.user = user;
        this.filesDir = filesDir;
        this.interrupted = false;
        this.ipdpThread.start();
    }

    /**
     * The interrupt breaks the worker out of its blocking poll; join waits until it has closed the
     * connection and handed back unsent data.
     */
    public void stop() throws InterruptedException {
        Log.d(LOG, "stop:" + this.type);
        this.interrupted = true;
        this.ipdpThread.interrupt();
        this.ipdpThread.join();
    }

    /**
     * Read by the worker on each iteration, so a change applies to the next upload check.
     */
    public void setUploadInterval(int sec) {
        this.uploadInterval = sec;
    }

    /**
     * An interrupted put drops the message silently; the queue is unbounded, so put does not wait
     * for space.
     */
    public void requestSetToken(String token) {
        Log.d(LOG, "requestSetToken:" + this.type);
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.SET_TOKEN;
        msg.token = token;
        try {
            this.requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Returns false when the put was interrupted and the message was dropped.
     */
    public boolean requestSetUser(String user) {
        Log.d(LOG, "requestSetUser:" + this.type);
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.SET_USER;
        msg.user = user;
        try {
            this.requestQueue.put(msg);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    public void requestEnableUpload() {
        Log.d(LOG, "requestEnableUpload:" + this.type);
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.ENABLE_UPLOAD;
        try {
            this.requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    public void requestDisableUpload() {
        Log.d(LOG, "requestDisableUpload:" + this.type);
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.DISABLE_UPLOAD;
        try {
            this.requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    public void requestSetMap(String mapId) {
        Log.d(LOG, "requestSetMap:" + this.type);
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.SET_MAP;
        msg.mapId = mapId;
        try {
            this.requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Packs the fields into one 2D record and queues its bytes.
     */
    public void requestSendMeasuredData(Calendar timestamp, float x, float y, float azimuth, float stddev, byte flags) {
        requestSendMeasuredData(IpdpClient.makeMeasuredData2D(timestamp, x, y, azimuth, stddev, flags));
    }

    /**
     * data.length is read for the log, so data must not be null.
     */
    public void requestSendMeasuredData(byte[] data) {
        Log.d(LOG, "requestSendMeasuredData:" + this.type + ":" + data.length);
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.SEND_MEASURED_DATA;
        msg.data = data;
        try {
            this.requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    public void requestSendSensorData(IpdpClient.SensorData[] dataList) throws IllegalArgumentException {
        requestSendSensorData(IpdpClient.makeSensorData(dataList));
    }

    public void requestSendSensorData(byte[] data) {
        Log.d(LOG, "requestSendSensorData:" + this.type);
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.SEND_SENSOR_DATA;
        msg.data = data;
        try {
            this.requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    /**
     * The file name is reported back once all four data queues are empty.
     */
    public void requestNotifyUploadCompleted(String log) {
        Log.d(LOG, "requestNotifyUploadCompleted:" + this.type);
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.NOTIFY_UPLOAD_COMPLETED;
        msg.fileName = log;
        try {
            this.requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    private void requestDummy() {
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.DUMMY;
        try {
            this.requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Worker loop. Locals keep the token, map, pending-completion name and timing; with token null
     * at the start, no connection is tried until SET_TOKEN arrives.
     */
    private void doIpdpThread() {
        this.connected = false;
        this.connecting = false;
        this.mapSet = false;
        long lastConnectMillis = 0;
        long lastUploadMillis = 0;
        boolean remainingData = false;
        String mapId = null;
        String doneLogFileName = null;
        boolean uploadEnabled = true;
        String token = null;
        while (!this.interrupted) {
            long now = Calendar.getInstance().getTimeInMillis();
            // Flush queued data one entry per iteration while the connection is ready
            if (remainingData && this.connected && this.mapSet && checkUploadTime(now, lastUploadMillis, this.uploadInterval)) {
                // Measured data drains before sensor data, and each continue sends one entry per
                // pass ahead of any new request.
                UploadingData data = this.unsentMeasuredDataQueue.poll();
                if (data != null) {
                    callMeasuredData(data.data);
                    continue;
                }
                UploadingData data2 = this.unsentSensorDataQueue.poll();
                if (data2 != null) {
                    callSensorData(data2.data);
                    continue;
                }
                // Both unsent queues are empty, so flushing stops until new data is queued.
                remainingData = false;
            }
            // Completion waits for the sent queues too, so it is reported only after every upload
            // was acked, and only once.
            if (doneLogFileName != null && this.unsentMeasuredDataQueue.isEmpty() && this.unsentSensorDataQueue.isEmpty() && this.sentMeasuredDataQueue.isEmpty() && this.sentSensorDataQueue.isEmpty()) {
                IppfLib.sendUploadCompleted(this.replyHandler, this.type, doneLogFileName);
                doneLogFileName = null;
            }
            // With a backlog ready to flush the wait is the upload interval, for example 5 s gives
            // 5000 ms; otherwise 120 s.
            long timeoutMillis = (!remainingData || !this.connected || !this.mapSet) ? QUEUE_TIMEOUT_MILLIS : ((long) this.uploadInterval) * 1000;
            RequestMsg msg;
            try {
                msg = this.requestQueue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // The loop condition re-checks interrupted, so stop ends the loop here.
                continue;
            }
            // Catches data put back by onClose or by a failed send since the last pass.
            if (!this.unsentMeasuredDataQueue.isEmpty() || !this.unsentSensorDataQueue.isEmpty()) {
                remainingData = true;
            }
            // A timeout with pending data becomes DUMMY so the connect and set-map steps below
            // still run.
            if (msg == null) {
                if (!remainingData) {
                    continue;
                } else {
                    msg = new RequestMsg();
                    msg.type = RequestMsgType.DUMMY;
                }
            }
            if (msg.type == RequestMsgType.SET_TOKEN) {
                token = msg.token;
            } else if (msg.type == RequestMsgType.SET_USER) {
                // On a real change the session closes and leftover data is handed back while
                // this.user still holds the old user; continue skips connecting until the next
                // pass.
                if (!msg.user.equals(this.user)) {
                    if (this.connected || this.connecting) {
                        callClose();
                    }
                    replyUnsentData(mapId);
                    this.user = msg.user;
                    continue;
                }
            } else if (msg.type == RequestMsgType.ENABLE_UPLOAD) {
                uploadEnabled = true;
            } else if (msg.type == RequestMsgType.DISABLE_UPLOAD) {
                // Closes the session and blocks new connects until ENABLE_UPLOAD.
                this.mapSet = false;
                if (this.connected || this.connecting) {
                    callClose();
                }
                uploadEnabled = false;
            } else if (msg.type == RequestMsgType.SET_MAP) {
                // Data queued under the old map is handed back before switching, and mapSet is
                // cleared so the new map is sent once connected.
                replyUnsentData(mapId);
                mapId = msg.mapId;
                this.mapSet = false;
            } else if (msg.type == RequestMsgType.NOTIFY_UPLOAD_COMPLETED) {
                doneLogFileName = msg.fileName;
            }
            // Connects only when there is something to send, uploads are enabled, no session is
            // open or opening, a token is known and the gap has passed; with the last attempt at
            // t=0, data at t=10000 is only queued, while data at t=16000 triggers a connect.
            if (!(msg.type != RequestMsgType.SEND_MEASURED_DATA && msg.type != RequestMsgType.SEND_SENSOR_DATA && !remainingData) && uploadEnabled && !this.connected && !this.connecting && token != null && now - lastConnectMillis > CONNECT_INTERVAL_MILLIS) {
                URI uri;
                try {
                    // Endpoint is the prefix followed by the user string; a bad URI is reported as
                    // FATAL and counts as an attempt, so the next try waits out the gap.
                    uri = new URI(this.serverUriPrefix + this.user);
                } catch (URISyntaxException e2) {
                    replyFatalError();
                    lastConnectMillis = now;
                    continue;
                }
                callConnect(uri, this.apiKey, this.clientId, IppfLib.hexToBytes(this.user), token);
                lastConnectMillis = now;
            }
            if (uploadEnabled && this.connected && !this.mapSet && mapId != null) {
                // A false result leaves mapSet clear, so the next pass retries while still
                // connected.
                this.mapSet = callSetMap(IppfLib.hexToBytes(mapId));
            }
            if (msg.type == RequestMsgType.SEND_MEASURED_DATA) {
                // Queues the data when the session or map is not ready or the interval has not
                // passed; otherwise sends it and records the upload time.
                if (!this.connected || !this.mapSet || !checkUploadTime(now, lastUploadMillis, this.uploadInterval)) {
                    Log.d(LOG, "unsent:" + this.type + ":" + msg.data.length);
                    this.unsentMeasuredDataQueue.add(UploadingData.UNSENT_SEQ, msg.data);
                    remainingData = true;
                } else {
                    callMeasuredData(msg.data);
                    lastUploadMillis = now;
                }
            }
            if (msg.type == RequestMsgType.SEND_SENSOR_DATA) {
                if (!this.connected || !this.mapSet || !checkUploadTime(now, lastUploadMillis, this.uploadInterval)) {
                    Log.d(LOG, "unsent:" + this.type + ":" + msg.data.length);
                    this.unsentSensorDataQueue.add(UploadingData.UNSENT_SEQ, msg.data);
                    remainingData = true;
                } else {
                    callSensorData(msg.data);
                    lastUploadMillis = now;
                }
            }
        }
        // After stop the session is closed and all remaining data is handed back.
        if (this.connected || this.connecting) {
            callClose();
        }
        replyUnsentData(mapId);
    }

    /**
     * Does nothing while mapId is null, so data stays queued. Otherwise it empties all four
     * queues, sent before unsent so older data comes first: measured data in chunks of at most
     * 86400 bytes, sensor data one entry per reply.
     */
    private void replyUnsentData(String mapId) {
        if (mapId != null) {
            while (true) {
                byte[] data = this.sentMeasuredDataQueue.dump(MEASURED_DATA_MAX_DUMP_SIZE);
                if (data == null) {
                    break;
                }
                IppfLib.sendUnsentMeasuredData(this.replyHandler, this.type, this.filesDir, this.user, mapId, data);
            }
            while (true) {
                byte[] data2 = this.unsentMeasuredDataQueue.dump(MEASURED_DATA_MAX_DUMP_SIZE);
                if (data2 == null) {
                    break;
                }
                IppfLib.sendUnsentMeasuredData(this.replyHandler, this.type, this.filesDir, this.user, mapId, data2);
            }
            while (true) {
                UploadingData data3 = this.sentSensorDataQueue.poll();
                if (data3 == null) {
                    break;
                }
                IppfLib.sendUnsentSensorData(this.replyHandler, this.type, this.filesDir, this.user, mapId, data3.data);
            }
            while (true) {
                UploadingData data4 = this.unsentSensorDataQueue.poll();
                if (data4 != null) {
                    IppfLib.sendUnsentSensorData(this.replyHandler, this.type, this.filesDir, this.user, mapId, data4.data);
                } else {
                    return;
                }
            }
        }
    }

    private void replyFatalError() {
        IppfLib.sendError(this.replyHandler, "FATAL");
    }

    /**
     * Sends the token as a Bearer Authorization header and adds x-api-key only when apiKey is set;
     * the result arrives later through the listener.
     */
    private void callConnect(URI uri, String apiKey, byte[] clientId, byte[] user, String token) {
        Log.d(LOG, "callConnect:" + this.type);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", String.format("Bearer %s", token));
        if (apiKey != null) {
            headers.put("x-api-key", apiKey);
        }
        // Marked connecting before connect so the worker does not start a second attempt while
        // this one is pending.
        this.connecting = true;
        this.ipdpClient = new IpdpClient(uri, headers, clientId, user, this.listener);
        this.ipdpClient.connect();
    }

    /**
     * Does nothing to the client when ipdpClient is already cleared. Callers check connected or
     * connecting first.
     */
    private void callClose() {
        Log.d(LOG, "callClose:" + this.type);
        this.connecting = false;
        this.connected = false;
        this.mapSet = false;
        IpdpClient client;
        // Reading and clearing the field under one lock means only one caller of this block gets
        // the client to close.
        synchronized (this) {
            client = this.ipdpClient;
            this.ipdpClient = null;
        }
        if (client != null) {
            client.close();
        }
    }

    /**
     * IllegalArgumentException is rethrown out of the worker loop; any other failure returns false
     * so the map is retried.
     */
    private boolean callSetMap(byte[] mapId) {
        Log.d(LOG, "callSetMap:" + this.type);
        try {
            this.ipdpClient.setMap(mapId);
            return true;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e2) {
            return false;
        }
    }

    private void callMeasuredData(byte[] data) {
        Log.d(LOG, "callMeasuredData:" + this.type + ":" + data.length);
        // Declared outside the loop so the catch knows the first record that was not sent.
        int i = 0;
        try {
            // Splits the payload into 24-byte records, each queued under the seq returned for it
            // so acks can remove it. For example, 72 bytes gives 3 records, and a remainder under
            // 24 bytes is not sent. An exception buffers that record and the rest as unsent.
            for (; i < data.length / MEASURED_DATA_SIZE; i++) {
                byte[] sendData = new byte[MEASURED_DATA_SIZE];
                System.arraycopy(data, i * MEASURED_DATA_SIZE, sendData, 0, MEASURED_DATA_SIZE);
                this.sentMeasuredDataQueue.add(this.ipdpClient.sendMeasuredData2D(sendData), sendData);
            }
        } catch (Exception e) {
            // For example, a failure on the second record of 72 bytes queues bytes 24 to 72 as one
            // unsent entry.
            this.unsentMeasuredDataQueue.add(UploadingData.UNSENT_SEQ, Arrays.copyOfRange(data, i * MEASURED_DATA_SIZE, data.length));
        }
    }

    /**
     * The whole payload is one entry under the returned seq; a failure queues it unchanged as
     * unsent.
     */
    private void callSensorData(byte[] data) {
        Log.d(LOG, "callSensorData:" + this.type);
        try {
            this.sentSensorDataQueue.add(this.ipdpClient.sendSensorData(data), data);
        } catch (Exception e) {
            this.unsentSensorDataQueue.add(UploadingData.UNSENT_SEQ, data);
        }
    }

    /**
     * With interval 3, last 10000 and now 12500, 2500 ms is under 3000, so it returns false;
     * interval 1 always returns true.
     */
    private static boolean checkUploadTime(long now, long last, int intervalSec) {
        return intervalSec == 1 || now - last >= ((long) intervalSec) * 1000;
    }

    /**
     * Only the field matching type is set; the rest stay null.
     */
    protected static class RequestMsg {
        protected byte[] data;
        protected String fileName;
        protected String mapId;
        protected String token;
        protected RequestMsgType type;
        protected String user;

        protected RequestMsg() {
        }
    }

    protected static class UploadingData {
        /**
         * Marks data that has no seq from the client yet.
         */
        public static final int UNSENT_SEQ = -1;
        public byte[] data;
        public int seq;

        public UploadingData(int seq, byte[] data) {
            this.seq = seq;
            this.data = data;
        }
    }

    /**
     * Every method locks the queue instance, so compound steps such as dump and removeAcked do not
     * interleave with other calls.
     */
    protected static class UploadingDataQueue {
        private ConcurrentLinkedQueue<UploadingData> queue = new ConcurrentLinkedQueue<>();

        public synchronized boolean isEmpty() {
            return this.queue.isEmpty();
        }

        public synchronized void add(int seq, byte[] data) {
            this.queue.add(new UploadingData(seq, data));
        }

        public synchronized UploadingData poll() {
            return this.queue.poll();
        }

        /**
         * Pops sent entries from the head while their seq is at or below the acked one; with seqs
         * 3, 4, 7 and ack 5 it removes 3 and 4 and keeps 7.
         */
        public synchronized void removeAcked(int seq) {
            Log.d(DataUploader.LOG, "removeAcked:" + seq);
            while (!this.queue.isEmpty()) {
                UploadingData peek = this.queue.peek();
                if (peek != null) {
                    int s = peek.seq;
                    if (s > seq) {
                        break;
                    } else if (s != UploadingData.UNSENT_SEQ) {
                        this.queue.poll();
                    }
                } else {
                    break;
                }
            }
        }

        /**
         * Appends each entry to dest in order, with its seq reset to UNSENT_SEQ.
         */
        public synchronized void moveTo(UploadingDataQueue dest) {
            while (!this.queue.isEmpty()) {
                UploadingData data = this.queue.poll();
                if (data != null) {
                    dest.add(UploadingData.UNSENT_SEQ, data.data);
                } else {
                    return;
                }
            }
        }

        /**
         * Returns null only when the queue is empty. Otherwise it joins whole entries up to
         * maxSize bytes, and an entry that would cross the limit stays for the next call, except
         * that a first entry larger than maxSize is returned alone.
         */
        public synchronized byte[] dump(int maxSize) {
            if (this.queue.size() == 0) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int dumpedSize = 0;
            // With maxSize 100 and three 40-byte entries, the first call takes two (80 bytes) and
            // stops because 120 would pass the cap; the next call returns the last 40.
            while (maxSize > dumpedSize && !this.queue.isEmpty()) {
                UploadingData data = this.queue.peek();
                if (data == null || (dumpedSize > 0 && dumpedSize + data.data.length > maxSize)) {
                    break;
                }
                this.queue.poll();
                try {
                    // write(byte[]) declares IOException through OutputStream, but
                    // ByteArrayOutputStream does not raise it.
                    out.write(data.data);
                    dumpedSize += data.data.length;
                } catch (IOException e) {
                }
            }
            try {
                out.close();
            } catch (IOException e2) {
            }
            return out.toByteArray();
        }
    }
}
