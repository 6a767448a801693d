/*
 * Holds a check for whether a given service is running in this app's default process. It also
 * holds a set of string key constants.
 */
package fensania.mehran.mome.com.nahalejavidan;

import android.app.ActivityManager;
import android.content.Context;

public class Utils {

    /**
     * Walks ActivityManager's running-service list, with Integer.MAX_VALUE meaning no cap on
     * entries, and stops at the first match. It returns false when nothing matches, including when
     * the list is empty.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean running = false;
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // A match needs both the fully qualified class name and a process name equal to the
            // package string. A service running in a separately named process therefore does not
            // count.
            if (serviceClass.getName().equals(service.service.getClassName()) && service.process.equals("fensania.mehran.mome.com.nahalejavidan")) {
                running = true;
                break;
            }
        }
        return running;
    }
    public final static String Share_Key_Daily = "DailySadagheh";
    public final static String Share_Key_Hour = "KeyHour";
    public final static String Share_Key_Weekly = "WeeklySadagheh";
    public final static String Share_Key_Monthly = "MonthlySadagheh";

    public final static String Share_Key_Zakati = "ZakatiDateTime";
    public final static String Share_Key_Khomsi = "KhomsiDateTime";

    public final static String Share_Key_Khomsi_Day_Remain = "20DayKhomsiDateTime";
    public final static String Share_Key_Zakati_Day_remain = "20DayZakatiDateTime";
}
