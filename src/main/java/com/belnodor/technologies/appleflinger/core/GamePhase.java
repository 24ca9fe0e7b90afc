package com.belnodor.technologies.appleflinger.core;

/**
 * Phases of a game, from building the level to the game-over message.
 */
public enum GamePhase {
    INIT_WORLD,
    WAIT_FOR_PHYSICS,
    WAIT_FOR_DRAG,
    DRAGGING,
    GAME_OVER_SCREEN,
    LOADING_SCREEN
}
