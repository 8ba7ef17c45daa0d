/*
 * Builds one identifier from the device id, SIM serial number and ANDROID_ID and caches it in a
 * static field, so later calls return the stored string without querying the system again.
 */
package fm.qingting;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUuid {
    private static String deviceUuid = null;

    /**
     * 由设备号、SIM序列号和ANDROID_ID生成UUID，失败时返回"UnknownUuid"
     */
    static public String getDeviceUuid(final Context context)
    {

        try {
            // Any failure lands in the catch, such as a null id throwing on hashCode or a denied
            // telephony permission, and the fallback is cached too, so every later call returns
            // it.
            if (deviceUuid == null) {

                final TelephonyManager telephonyManager = getTelephonyManager(context);
                final String deviceId = telephonyManager.getDeviceId();
                final String simSn = telephonyManager.getSimSerialNumber();
                final String androidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // The device-id hash is shifted into the upper 32 bits and the SIM serial hash is
                // ORed in to form the low half of the UUID; the ANDROID_ID hash forms the high
                // half.
                final long sum = ((long) deviceId.hashCode() << 32) | simSn.hashCode();
                final UUID deviceUuidUuid = new UUID(androidId.hashCode(), sum);
                deviceUuid = deviceUuidUuid.toString();

            }
        } catch (Exception e) {
            deviceUuid = "UnknownUuid";
        }

        return (deviceUuid);

    }

    private static TelephonyManager getTelephonyManager(final Context context) {
        return (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

}
