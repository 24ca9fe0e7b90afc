package com.belnodor.technologies.appleflinger.core;

import com.belnodor.technologies.appleflinger.actors.Slingshot;
import com.belnodor.technologies.appleflinger.physics.Notifier;

/**
 * One side of a game: its slingshot, name, points and wins.
 */
public final class PlayerState {
    public enum Side {
        LEFT, RIGHT
    }

    public final Side side;
    public Slingshot slingshot;
    public String name;
    public int score;
    public int combo;
    public int roundPoints;
    public int wins;
    public int lostCreatures;
    /**
     * Told after every change of the score.
     */
    public Notifier onScore;

    public PlayerState(Side side) {
        this.side = side;
    }

    public void setScore(int score) {
        this.score = score;
        if (onScore != null) {
            onScore.onComplete();
        }
    }
}
