/*
 * Callback that receives a text message as a single string.
 */
package com.belnodor.technologies.appleflinger.physics;

public interface TextListener {
    void onMessage(String msg);
}
