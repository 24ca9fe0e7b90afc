package com.belnodor.technologies.appleflinger.util;

import com.belnodor.technologies.appleflinger.core.GamePhase;
import java.util.EnumSet;

/**
 * Interface to provide a set of game phase flags.
 */
public interface FlagSetProvider {
	/**
	 * Get a set of flags indicating the game phases this object is active in.
	 * @return The set of flags for this object.
	 */
	EnumSet<GamePhase> getFlags();
}
