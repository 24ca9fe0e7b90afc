/*
 * Callback that reports completion of some work through onComplete().
 */
package com.belnodor.technologies.appleflinger.physics;

public interface Notifier {
    void onComplete();
}
