package app.device;

/**
 * Marks the callbacks of the device-id steps (the OAID answer and the risk post).
 */
public interface DeviceInfoCallback {
}
