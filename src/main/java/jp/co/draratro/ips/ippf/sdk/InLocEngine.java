/*
 * Wraps the native "engine" library behind a single worker thread, so every native call made here
 * runs on that thread. The public request methods only enqueue RequestMsg objects. doEngineThread
 * takes them in order and dispatches to helpers that call the native functions and report back
 * through IppfLib's send methods on the reply handler. Sensor samples go to runProcessSensor, and
 * beacon sightings are formatted as text lines for runProcess. Both paths share recordCounter as a
 * running record number, and a successful result is reduced to a 10-value position record. stop
 * ends the loop and terminates the engine if it is still initialized.
 */
package jp.co.draratro.ips.ippf.sdk;

import android.hardware.Sensor;
import android.os.Handler;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class InLocEngine {

    static {
        // Loaded when the class is initialized, so the native methods below are bound before any
        // instance exists.
        System.loadLibrary("engine");
    }


    private static final String LOG = "InLocEngine";

    /**
     * Eagerly created singleton; the constructor is private and getInstance returns this object.
     */
    private static InLocEngine instance = new InLocEngine();

    /**
     * Status codes returned by the native functions; 0 means success and the others are the only
     * ones treated specially.
     */
    private static final int ILS_ERROR_SUCCESS = 0;
    private static final int ILS_ERROR_ONLY_DIRECTION = 38;
    private static final int ILS_ERROR_NOT_IN_RANGE = 40;
    private static final int ILS_ERROR_SEQUENCE = 22;

    private static final int ILS_BEACON_TYPE_IBEACON = 100;
    private static final int ILS_BEACON_TYPE_EDDYSTONE = 101;

    /**
     * Only bounds a single wait; after a timeout the loop re-checks interrupted and polls again.
     */
    private final static int QUEUE_TIMEOUT_SEC = 120;

    private Handler replyHandler;
    private Thread engineThread;

    private String filesDir;

    /**
     * Volatile so the value written by stop on the caller's thread is seen by the engine thread.
     */
    private volatile boolean interrupted = false;

    /**
     * Unbounded, so put does not wait for space; messages queued before start, or left over after
     * stop, stay here and are handled once a worker thread runs.
     */
    public LinkedBlockingQueue<RequestMsg> requestQueue = new LinkedBlockingQueue<>();

    /**
     * Only the fields that match type are filled; the rest stay null.
     */
    protected static class RequestMsg {
        protected RequestMsgType type;
        protected String filePath;
        protected double[] bleCalibValues;
        protected double[] tunableParams;
        protected IppfLib.SensorEventData sensorEventData;
        protected IppfLib.BeaconData beaconData;
    }

    protected enum RequestMsgType {
        INITIALIZE,
        TERMINATE,
        SET_MAG_MAP,
        SUSPEND,
        RESUME,
        INPUT_SENSOR_DATA,
        INPUT_BEACON_DATA
    }

    private InLocEngine() {
    }

    public static InLocEngine getInstance() {
        return instance;
    }

    /**
     * Creates a new worker thread on each call and resets interrupted before starting it, so a
     * restart after stop enters the loop again.
     */
    public void start(Handler replyHandler, String filesDir) {
        Log.d(LOG, "start");
        this.replyHandler = replyHandler;
        this.filesDir = filesDir;
        engineThread = new Thread(new Runnable() {
            @Override
            public void run() {
                doEngineThread();
            }
        });
        interrupted = false;
        engineThread.start();
    }

    /**
     * interrupt wakes a blocked poll so the loop sees the flag without waiting out the timeout;
     * join returns only after the final terminate call, if any, has run.
     */
    public void stop() throws InterruptedException {
        Log.d(LOG, "stop");
        interrupted = true;
        engineThread.interrupt();
        engineThread.join();
    }

    /**
     * Each request method enqueues and returns at once; if the calling thread is interrupted
     * during put, the message is not queued.
     */
    public void requestInitialize() {
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.INITIALIZE;
        try {
            requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    public void requestTerminate() {
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.TERMINATE;
        try {
            requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    public void requestSetMagMap(String filePath, double[] bleCalibValues, double[] tunableParams) {
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.SET_MAG_MAP;
        msg.filePath = filePath;
        msg.bleCalibValues = bleCalibValues;
        msg.tunableParams = tunableParams;
        try {
            requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    public void requestSuspend() {
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.SUSPEND;
        try {
            requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    public void requestResume() {
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.RESUME;
        try {
            requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    public void requestInputSensorData(IppfLib.SensorEventData sensorEventData) {
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.INPUT_SENSOR_DATA;
        msg.sensorEventData = sensorEventData;
        try {
            requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    public void requestInputBeaconData(IppfLib.BeaconData beaconData) {
        RequestMsg msg = new RequestMsg();
        msg.type = RequestMsgType.INPUT_BEACON_DATA;
        msg.beaconData = beaconData;
        try {
            requestQueue.put(msg);
        } catch (InterruptedException e) {
        }
    }

    private void doEngineThread() {
        Log.d(LOG, "doEngineThread:start");
        boolean initialized = false;

        // If the interrupt from stop arrives between polls, the thread's interrupt status stays
        // set, so the next poll throws at once and the loop exits on the flag check.
        while (!interrupted) {
            RequestMsg msg;
            try {
                msg = requestQueue.poll(QUEUE_TIMEOUT_SEC, TimeUnit.SECONDS);
                if (msg == null)
                    continue;
            } catch (InterruptedException e) {
                continue;
            }

            // Messages are handled strictly in arrival order, so callers must queue INITIALIZE
            // before map, sensor or beacon input.
            switch (msg.type) {
                case INITIALIZE:
                    callInitialize();
                    // Set even when the native initialize fails, so the engine is still terminated
                    // when the loop ends.
                    initialized = true;
                    break;
                case TERMINATE:
                    callTerminate();
                    initialized = false;
                    break;
                case SET_MAG_MAP:
                    callSetMagMap(msg.filePath, msg.bleCalibValues, msg.tunableParams);
                    break;
                case SUSPEND:
                    callSuspend();
                    break;
                case RESUME:
                    callResume();
                    break;
                case INPUT_SENSOR_DATA:
                    inputSensorData(msg.sensorEventData);
                    break;
                case INPUT_BEACON_DATA:
                    inputBeaconData(msg.beaconData);
                    break;
            }
        }

        // TERMINATE clears this flag, so this call runs only when the engine is still initialized
        // at the end of the loop.
        if (initialized)
            callTerminate();

        Log.d(LOG, "doEngineThread:end");
    }

    /**
     * A nonzero status is reported as a fatal error instead of being thrown.
     */
    private void callInitialize() {
        int result = initialize();
        if (result != ILS_ERROR_SUCCESS) {
            Log.d(LOG, "err:initialize:" + result);
            replyFatalError();
        }
    }

    /**
     * The termination-finished reply is sent even after a failed terminate, so the listener hears
     * of every terminate attempt.
     */
    private void callTerminate() {
        int result = terminate();
        if (result != ILS_ERROR_SUCCESS) {
            Log.d(LOG, "err:terminate:" + result);
            replyFatalError();
        }
        IppfLib.sendTerminateEngineFinished(replyHandler);
    }

    /**
     * Calibration and tunable parameters are applied before the map, and their failures are only
     * logged; a map failure is fatal. The finished reply carries the relative path as given, while
     * the native call gets it joined to filesDir.
     */
    private void callSetMagMap(String filePath, double[] bleCalibValues, double[] tunableParams) {
        Log.d(LOG, "setMagMap:" + filePath);
        int result;

        if (bleCalibValues != null) {
            Log.d(LOG, "setBleCalibValues");
            result = setBleCalibValues(bleCalibValues);
            if (result != ILS_ERROR_SUCCESS) {
                Log.d(LOG, "err:setBleCalibValues:" + result);
            }
        }

        if (tunableParams != null) {
            Log.d(LOG, "setTunableParams");
            result = setTunableParams(tunableParams);
            if (result != ILS_ERROR_SUCCESS) {
                Log.d(LOG, "err:setTunableParams:" + result);
            }
        }

        result = setMagMap(filesDir + "/" + filePath);
        if (result != ILS_ERROR_SUCCESS) {
            Log.d(LOG, "err:setMagMap:" + result);
            replyFatalError();
        }
        IppfLib.sendSetMagMapFinished(replyHandler, filePath);
    }

    private void callSuspend() {
        Log.d(LOG, "suspend");
        int result = suspend();
        // ILS_ERROR_SEQUENCE is tolerated here; resume also tolerates ILS_ERROR_NOT_IN_RANGE.
        if (result != ILS_ERROR_SUCCESS && result != ILS_ERROR_SEQUENCE) {
            Log.d(LOG, "err:suspend:" + result);
            replyFatalError();
        }
    }

    private void callResume() {
        Log.d(LOG, "resume");
        int result = resume();
        if (result != ILS_ERROR_SUCCESS && result != ILS_ERROR_SEQUENCE && result != ILS_ERROR_NOT_IN_RANGE) {
            Log.d(LOG, "err:resume:" + result);
            replyFatalError();
        }
    }

    /**
     * Running record number shared by the sensor and beacon inputs and touched only on the engine
     * thread. It rises once per sample or sighting that reaches the native code, and samples of
     * other sensor types are skipped without using a number.
     */
    private int recordCounter = 0;

    private void inputSensorData(IppfLib.SensorEventData sensorEventData) {
        int type = sensorEventData.type;
        int elem;
        // number of values the engine takes for each sensor type
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER:
            case Sensor.TYPE_MAGNETIC_FIELD:
            case Sensor.TYPE_GYROSCOPE:
                elem = 3;
                break;
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                elem = 4;
                break;
            case Sensor.TYPE_PRESSURE:
                elem = 1;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
            case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
                elem = 6;
                break;
            default:
                return;
        }

        // Only the first elem values are copied; the uncalibrated types supply raw and bias
        // triples, which gives 6.
        double[] values = new double[elem];
        for (int i = 0; i < elem; i++) {
            values[i] = sensorEventData.values[i];
        }

        double[] outputData = new double[28];
        // Nanoseconds become seconds, e.g. 1,500,000,000 ns gives 1.5. The native code fills the
        // 28-slot output array.
        int result = runProcessSensor(type, recordCounter, sensorEventData.timestamp / 1000000000.0, values, outputData);
        recordCounter++;
        // ILS_ERROR_ONLY_DIRECTION still yields usable output, so it is forwarded like a success.
        if (result == ILS_ERROR_SUCCESS || result == ILS_ERROR_ONLY_DIRECTION)
            processOutputData(outputData);
    }

    private void inputBeaconData(IppfLib.BeaconData beaconData) {
        String line;
        switch (beaconData.type) {
            case IppfLib.BEACON_TYPE_IBEACON:
                // Example: timestampNanos 2,000,000,000 and record 7 give "0 2.000000 7 0100 ",
                // followed by major, minor, txPower, rssi and the id in hex.
                line = String.format(Locale.US, "0 %.6f %d %04d %d %d %d %d %s",
                        beaconData.timestampNanos / 1000000000.0,
                        recordCounter,
                        ILS_BEACON_TYPE_IBEACON,
                        beaconData.major,
                        beaconData.minor,
                        beaconData.txPower,
                        beaconData.rssi,
                        IppfLib.bytesToHex(beaconData.id));
                break;
            case IppfLib.BEACON_TYPE_EDDYSTONE:
                // The id is split into two hex fields, bytes 0–9 and bytes 10–15, placed before
                // txPower and rssi.
                line = String.format(Locale.US, "0 %.6f %d %04d %s %s %d %d",
                        beaconData.timestampNanos / 1000000000.0,
                        recordCounter,
                        ILS_BEACON_TYPE_EDDYSTONE,
                        IppfLib.bytesToHex(beaconData.id, 0, 10),
                        IppfLib.bytesToHex(beaconData.id, 10, 6),
                        beaconData.txPower,
                        beaconData.rssi);
                break;
            default:
                return;
        }
        recordCounter++;

        double[] outputData = new double[28];
        int result = runProcess(line, outputData);
        if (result == ILS_ERROR_SUCCESS || result == ILS_ERROR_ONLY_DIRECTION)
            processOutputData(outputData);
    }

    /**
     * Picks 10 of the 28 engine outputs in a fixed order (indices 14, 15, 16, 5, 6, 7, 8, 4, 2,
     * 1). The timestamp is the wall-clock time of the reply, not the sample's own time.
     */
    private void processOutputData(double[] outputData) {
        Calendar timestamp = Calendar.getInstance();
        double buf[] = new double[10];
        buf[0] = outputData[14];
        buf[1] = outputData[15];
        buf[2] = outputData[16];
        buf[3] = outputData[5];
        buf[4] = outputData[6];
        buf[5] = outputData[7];
        buf[6] = outputData[8];
        buf[7] = outputData[4];
        buf[8] = outputData[2];
        buf[9] = outputData[1];

        IppfLib.sendPositionedData(replyHandler, timestamp, buf);
    }

    private void replyFatalError() {
        IppfLib.sendError(replyHandler, "FATAL");
    }


    private native String getVersion();

    /**
     * The int-returning native functions give the ILS status codes defined above, with 0 meaning
     * success.
     */
    private native int initialize();

    private native int terminate();

    private native int setMagMap(String filePath);

    private native int setBleCalibValues(double[] values);

    private native int setTunableParams(double[] values);

    private native int suspend();

    private native int resume();

    /**
     * Callers pass a 28-element outputData array and read from it only after a success or
     * ILS_ERROR_ONLY_DIRECTION result.
     */
    private native int runProcess(String line, double[] outputData);

    private native int runProcessSensor(int type, int nRec, double timestamp, double[] values, double[] outputData);

}
