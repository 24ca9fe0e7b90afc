/*
 * Callback with no arguments or result, run through execute().
 */
package com.belnodor.technologies.appleflinger.physics;

public interface Action {
	void execute();
}
