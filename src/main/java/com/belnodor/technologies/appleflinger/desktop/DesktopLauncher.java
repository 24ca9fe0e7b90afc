/*
 * Opens a 960 by 540 desktop window titled Apple Flinger and runs the game in it, handing the game
 * an OfflineShareHandler.
 */
package com.belnodor.technologies.appleflinger.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.belnodor.technologies.appleflinger.AppleFlingerGame;

/**
 * Starts the game in a desktop window.
 */
public final class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Apple Flinger");
        // 960 by 540 is half of 1920 by 1080 in each direction, the same 16:9 shape.
        config.setWindowedMode(960, 540);
        new Lwjgl3Application(new AppleFlingerGame(new OfflineShareHandler()), config);
    }
}
