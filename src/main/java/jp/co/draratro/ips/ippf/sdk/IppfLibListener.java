package jp.co.draratro.ips.ippf.sdk;

/**
 * Receives the SDK's events. IppfLib calls every method on the main looper.
 */
public interface IppfLibListener {

    /** The server refused the token; set a new one by IppfLib.setToken(). */
    void onAuthenticationError();

    /** A server could not be reached; the SDK retries by itself. */
    void onCommunicationError();

    /** The map (floor) the user is on, or null when the user left every map. */
    void onMapDetected(String mapId);

    void onMapData(MapData mapData);

    void onPositioningEnabled();

    void onPositioningDisabled();

    void onBufferState(IppfLib.BufferState state);

    /** A position in map coordinates, the azimuth in degrees [0, 360) and the velocity. */
    void onPositioned(float x, float y, float azimuth, float velocity);

    void onCalibrationFinished();

    /** The message of a notification rule whose conditions the position met. */
    void onNotification(String message);

    /** An error by name, such as "FATAL", "MAGNET", "IO" or "RESOURCE". */
    void onError(String errorInfo);
}
