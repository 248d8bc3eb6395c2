/*
 * Stand-in for the indoor positioning engine, the native library "engine" that InLocEngine loads.
 * It has the JNI entry points InLocEngine declares. It reads the beacons' coordinates from the
 * positioning map file (JSON: {"beacons":[{"id":"<hex>","x":..,"y":..,"z":..},..]}, where id is
 * the iBeacon UUID, major and minor or the Eddystone namespace and instance, in lowercase hex) and
 * positions at the RSSI-weighted centre of the beacons heard within the last WINDOW_SEC seconds.
 * Orientation comes from the game rotation vector, calibration from magnetic field samples and the
 * moving/stopped state from the accelerometer. Output slots written (28 in all): 0 time, 1 motion
 * state (1 moving, 4 stopped), 2 calibration (1 done), 3 beacons used, 4 velocity (m/s), 5-8
 * quaternion w, x, y, z, 14-16 position x, y, z.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define ILS_ERROR_SUCCESS 0
#define ILS_ERROR_PARAMETER 2
#define ILS_ERROR_FILE 3
#define ILS_ERROR_SEQUENCE 22
#define ILS_ERROR_ONLY_DIRECTION 38
#define ILS_ERROR_NOT_IN_RANGE 40

#define MAX_BEACONS 1024
#define WINDOW_SEC 3.0
#define GRAVITY 9.80665
#define N_OUTPUT 28

struct beacon {
    char id[48];
    double x, y, z;
    double rssi, tx;
    double seen;
};

static struct beacon beacons[MAX_BEACONS];
static int n_beacons;
static int initialized, map_set, suspended;
static double rssi_offset, rssi_gain = 1.0;
static double tunable[64];
static int n_tunable;
static double quat[4] = {1.0, 0.0, 0.0, 0.0};
static int calibrated, motion_state;
static double accel_deviation;
static int have_fix, used;
static double pos[3], fix_time, velocity;

static void reset_fix(void) {
    int i;
    for (i = 0; i < n_beacons; i++)
        beacons[i].seen = -1.0;
    have_fix = 0;
    used = 0;
    velocity = 0.0;
}

static int load_map(const char *path) {
    FILE *f = fopen(path, "rb");
    char *text, *p, *end;
    long len;
    if (f == NULL)
        return ILS_ERROR_FILE;
    fseek(f, 0, SEEK_END);
    len = ftell(f);
    fseek(f, 0, SEEK_SET);
    text = malloc(len + 1);
    if (text == NULL || fread(text, 1, len, f) != (size_t) len) {
        free(text);
        fclose(f);
        return ILS_ERROR_FILE;
    }
    fclose(f);
    text[len] = '\0';

    n_beacons = 0;
    p = strchr(text, '[');
    /* Each beacon is one flat object; its keys are looked up inside its braces. */
    while (p != NULL && (p = strchr(p, '{')) != NULL && n_beacons < MAX_BEACONS) {
        struct beacon *b = &beacons[n_beacons];
        const char *keys[] = {"\"x\"", "\"y\"", "\"z\""};
        double *vals[] = {&b->x, &b->y, &b->z};
        char *id, *q;
        int i, ok = 1;
        end = strchr(p, '}');
        if (end == NULL)
            break;
        *end = '\0';
        id = strstr(p, "\"id\"");
        if (id != NULL && (id = strchr(id + 4, '"')) != NULL && (q = strchr(id + 1, '"')) != NULL
                && q - id - 1 < (long) sizeof(b->id)) {
            memcpy(b->id, id + 1, q - id - 1);
            b->id[q - id - 1] = '\0';
        } else {
            ok = 0;
        }
        for (i = 0; i < 3 && ok; i++) {
            char *k = strstr(p, keys[i]);
            *vals[i] = 0.0;
            if (k != NULL && (k = strchr(k, ':')) != NULL)
                *vals[i] = strtod(k + 1, NULL);
            else if (i < 2)
                ok = 0;
        }
        if (ok)
            n_beacons++;
        p = end + 1;
    }
    free(text);
    return n_beacons > 0 ? ILS_ERROR_SUCCESS : ILS_ERROR_FILE;
}

static void fill_output(JNIEnv *env, jdoubleArray output, double t) {
    jdouble out[N_OUTPUT];
    jsize n = (*env)->GetArrayLength(env, output);
    memset(out, 0, sizeof(out));
    out[0] = t;
    out[1] = motion_state;
    out[2] = calibrated ? 1.0 : 0.0;
    out[3] = used;
    out[4] = velocity;
    out[5] = quat[0];
    out[6] = quat[1];
    out[7] = quat[2];
    out[8] = quat[3];
    out[14] = pos[0];
    out[15] = pos[1];
    out[16] = pos[2];
    (*env)->SetDoubleArrayRegion(env, output, 0, n < N_OUTPUT ? n : N_OUTPUT, out);
}

static int ready(void) {
    return initialized && map_set && !suspended;
}

JNIEXPORT jstring JNICALL Java_jp_co_draratro_ips_ippf_sdk_InLocEngine_getVersion(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "engine stand-in 1.0");
}

JNIEXPORT jint JNICALL Java_jp_co_draratro_ips_ippf_sdk_InLocEngine_initialize(JNIEnv *env, jobject self) {
    initialized = 1;
    map_set = 0;
    suspended = 0;
    n_beacons = 0;
    rssi_offset = 0.0;
    rssi_gain = 1.0;
    n_tunable = 0;
    quat[0] = 1.0;
    quat[1] = quat[2] = quat[3] = 0.0;
    calibrated = 0;
    motion_state = 0;
    accel_deviation = 0.0;
    reset_fix();
    return ILS_ERROR_SUCCESS;
}

JNIEXPORT jint JNICALL Java_jp_co_draratro_ips_ippf_sdk_InLocEngine_terminate(JNIEnv *env, jobject self) {
    initialized = 0;
    map_set = 0;
    return ILS_ERROR_SUCCESS;
}

JNIEXPORT jint JNICALL Java_jp_co_draratro_ips_ippf_sdk_InLocEngine_setMagMap(JNIEnv *env, jobject self, jstring filePath) {
    const char *path;
    int result;
    if (!initialized)
        return ILS_ERROR_SEQUENCE;
    if (filePath == NULL)
        return ILS_ERROR_PARAMETER;
    path = (*env)->GetStringUTFChars(env, filePath, NULL);
    result = load_map(path);
    (*env)->ReleaseStringUTFChars(env, filePath, path);
    map_set = (result == ILS_ERROR_SUCCESS);
    reset_fix();
    return result;
}

/* values: offset and gain, giving rssi' = offset + gain * rssi */
JNIEXPORT jint JNICALL Java_jp_co_draratro_ips_ippf_sdk_InLocEngine_setBleCalibValues(JNIEnv *env, jobject self, jdoubleArray values) {
    jdouble v[2];
    if (!initialized)
        return ILS_ERROR_SEQUENCE;
    if (values == NULL || (*env)->GetArrayLength(env, values) != 2)
        return ILS_ERROR_PARAMETER;
    (*env)->GetDoubleArrayRegion(env, values, 0, 2, v);
    rssi_offset = v[0];
    rssi_gain = v[1];
    return ILS_ERROR_SUCCESS;
}

/* Kept as given: 42, 50 or 51 values. */
JNIEXPORT jint JNICALL Java_jp_co_draratro_ips_ippf_sdk_InLocEngine_setTunableParams(JNIEnv *env, jobject self, jdoubleArray values) {
    jsize n;
    if (!initialized)
        return ILS_ERROR_SEQUENCE;
    n = values == NULL ? 0 : (*env)->GetArrayLength(env, values);
    if (n != 42 && n != 50 && n != 51)
        return ILS_ERROR_PARAMETER;
    (*env)->GetDoubleArrayRegion(env, values, 0, n, tunable);
    n_tunable = n;
    return ILS_ERROR_SUCCESS;
}

JNIEXPORT jint JNICALL Java_jp_co_draratro_ips_ippf_sdk_InLocEngine_suspend(JNIEnv *env, jobject self) {
    if (!initialized || suspended)
        return ILS_ERROR_SEQUENCE;
    suspended = 1;
    return ILS_ERROR_SUCCESS;
}

JNIEXPORT jint JNICALL Java_jp_co_draratro_ips_ippf_sdk_InLocEngine_resume(JNIEnv *env, jobject self) {
    if (!initialized || !suspended)
        return ILS_ERROR_SEQUENCE;
    suspended = 0;
    /* Sightings from before the pause no longer tell where the user is. */
    reset_fix();
    return ILS_ERROR_SUCCESS;
}

/*
 * line: "0 <time> <record> 0100 <major> <minor> <txPower> <rssi> <uuid>" (iBeacon) or
 *       "0 <time> <record> 0101 <namespace> <instance> <txPower> <rssi>" (Eddystone).
 */
JNIEXPORT jint JNICALL Java_jp_co_draratro_ips_ippf_sdk_InLocEngine_runProcess(JNIEnv *env, jobject self, jstring line, jdoubleArray output) {
    const char *text;
    char id[48], a[40], b[40];
    int kind, record, type, major, minor, tx, rssi, fields, i;
    double t, sw = 0.0, sx = 0.0, sy = 0.0, sz = 0.0;
    struct beacon *found = NULL;

    if (!ready())
        return ILS_ERROR_SEQUENCE;
    text = (*env)->GetStringUTFChars(env, line, NULL);
    fields = sscanf(text, "%d %lf %d %d", &kind, &t, &record, &type);
    if (fields == 4 && type == 100) {
        fields = sscanf(text, "%*d %*f %*d %*d %d %d %d %d %32s", &major, &minor, &tx, &rssi, a);
        snprintf(id, sizeof(id), "%s%04x%04x", a, major & 0xffff, minor & 0xffff);
        fields = (fields == 5) ? 4 : 0;
    } else if (fields == 4 && type == 101) {
        fields = sscanf(text, "%*d %*f %*d %*d %20s %12s %d %d", a, b, &tx, &rssi);
        snprintf(id, sizeof(id), "%s%s", a, b);
    } else {
        fields = 0;
    }
    (*env)->ReleaseStringUTFChars(env, line, text);
    if (fields != 4)
        return ILS_ERROR_PARAMETER;

    for (i = 0; i < n_beacons; i++) {
        if (strcmp(beacons[i].id, id) == 0) {
            found = &beacons[i];
            break;
        }
    }
    if (found == NULL)
        return ILS_ERROR_NOT_IN_RANGE;
    found->rssi = rssi_offset + rssi_gain * rssi;
    found->tx = tx;
    found->seen = t;

    /* Weight by received power relative to the 1 m power: 1/d^2 for free-space path loss. */
    used = 0;
    for (i = 0; i < n_beacons; i++) {
        double w;
        if (beacons[i].seen < 0.0 || t - beacons[i].seen > WINDOW_SEC)
            continue;
        w = pow(10.0, (beacons[i].rssi - beacons[i].tx) / 10.0);
        sw += w;
        sx += w * beacons[i].x;
        sy += w * beacons[i].y;
        sz += w * beacons[i].z;
        used++;
    }
    sx /= sw;
    sy /= sw;
    sz /= sw;
    if (have_fix && t > fix_time)
        velocity = hypot(sx - pos[0], sy - pos[1]) / (t - fix_time);
    pos[0] = sx;
    pos[1] = sy;
    pos[2] = sz;
    fix_time = t;
    have_fix = 1;
    fill_output(env, output, t);
    return ILS_ERROR_SUCCESS;
}

/* Sensor.TYPE_*: 1 accelerometer, 2 magnetic field, 14 magnetic field uncalibrated, 15 game rotation vector */
JNIEXPORT jint JNICALL Java_jp_co_draratro_ips_ippf_sdk_InLocEngine_runProcessSensor(JNIEnv *env, jobject self, jint type, jint nRec, jdouble timestamp, jdoubleArray values, jdoubleArray output) {
    jdouble v[6];
    jsize n;
    if (!ready())
        return ILS_ERROR_SEQUENCE;
    n = (*env)->GetArrayLength(env, values);
    (*env)->GetDoubleArrayRegion(env, values, 0, n < 6 ? n : 6, v);
    switch (type) {
    case 1:
        if (n < 3)
            return ILS_ERROR_PARAMETER;
        accel_deviation = 0.8 * accel_deviation + 0.2 * fabs(sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) - GRAVITY);
        motion_state = accel_deviation > 0.5 ? 1 : 4;
        break;
    case 2:
    case 14:
        calibrated = 1;
        break;
    case 15:
        if (n < 4)
            return ILS_ERROR_PARAMETER;
        quat[0] = v[3];
        quat[1] = v[0];
        quat[2] = v[1];
        quat[3] = v[2];
        break;
    }
    if (!have_fix)
        return ILS_ERROR_NOT_IN_RANGE;
    fill_output(env, output, timestamp);
    return ILS_ERROR_ONLY_DIRECTION;
}
