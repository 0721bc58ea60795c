package com.telsano.webshooter.client;

/**
 * Client-side web burst hooks; all of them are currently no-ops.
 */
public final class WebBurstClient {
    private WebBurstClient() {
    }

    public static void initialize() {
        // No-op
    }

    /**
     * playerYaw is ignored, and isActive always reports false.
     */
    public static void startBurst(float playerYaw) {
        // No-op
    }

    public static boolean isActive() {
        return false;
    }

    public static void stopBurst() {
        // No-op
    }
}
