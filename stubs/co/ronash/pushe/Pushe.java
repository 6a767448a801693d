/*
 * Stand-in for the Pushe push-notification service (co.ronash.pushe), which no registry serves.
 * It connects to no server: initialize() only lets the app start as it would with the service.
 */
package co.ronash.pushe;

import android.content.Context;

public class Pushe {

    public static void initialize(Context context, boolean showDialog) {
    }
}
