package com.jalrinor.wildChery;

import android.content.Context;
import android.content.Intent;

/**
 * Constants and helpers shared by the GCM components.
 */
public final class CommonUtilities {

    /**
     * URL of the registration server.
     */
    static final String SERVER_URL = "https://www.game-studio.example/slots/reg.php";

    /**
     * URL of the studio's leaderboard, on the same server.
     */
    public static final String LEADERBOARD_URL = "https://www.game-studio.example/slots/leaderboard.php";

    /**
     * Google API project id registered to use GCM.
     */
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "GCM";

    /**
     * Intent used to display a message in the screen.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "com.jalrinor.magicslot.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     * <p>
     * This method is defined in the common helper because it's used both by
     * the UI and the background service.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        // Sent as a broadcast so both the UI and the background service can reach the screen with
        // no reference to it. Only receivers registered for DISPLAY_MESSAGE_ACTION get the text,
        // under EXTRA_MESSAGE.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent, Manifest.permission.C2D_MESSAGE);
    }
}
