package com.belnodor.technologies.appleflinger.missions;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.actors.Box;
import com.belnodor.technologies.appleflinger.actors.Dork;
import com.belnodor.technologies.appleflinger.actors.Penguin;
import com.belnodor.technologies.appleflinger.actors.Slingshot;
import com.belnodor.technologies.appleflinger.actors.TntBlock;
import com.belnodor.technologies.appleflinger.core.ObjectKind;

/**
 * The missions of the two episodes, and the markers before and after them.
 */
public enum Mission {
    NONE(0, 0), END_OF_EPISODE_1(0, 0), END_OF_EPISODE_2(0, 0),
    M_1_1(1, 1), M_1_2(1, 2), M_1_3(1, 3), M_1_4(1, 4), M_1_5(1, 5), M_1_6(1, 6), M_1_7(1, 7), M_1_8(1, 8),
    M_1_9(1, 9), M_1_10(1, 10), M_1_11(1, 11), M_1_12(1, 12), M_1_13(1, 13), M_1_14(1, 14), M_1_15(1, 15),
    M_1_16(1, 16), M_1_17(1, 17), M_1_18(1, 18),
    M_2_1(2, 1), M_2_2(2, 2), M_2_3(2, 3), M_2_4(2, 4), M_2_5(2, 5), M_2_6(2, 6);

    private final int episode;
    private final int level;

    Mission(int episode, int level) {
        this.episode = episode;
        this.level = level;
    }

    /**
     * 1 or 2 for a mission, 0 for the markers.
     */
    public int getEpisode() {
        return episode;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The following mission of the same episode, or the end of the episode after its last one.
     */
    public Mission nextMission() {
        if (episode == 0) {
            return this;
        }
        Mission[] missions = values();
        if (ordinal() + 1 < missions.length && missions[ordinal() + 1].episode == episode) {
            return missions[ordinal() + 1];
        }
        return episode == 1 ? END_OF_EPISODE_1 : END_OF_EPISODE_2;
    }

    public Layout getLayout() {
        return new Layout(this);
    }

    /**
     * Builds the left half of a mission's world: a slingshot, wooden blocks, a TNT block and two
     * creatures, Dorks in episode 1 and Penguins in episode 2.
     */
    public static final class Layout {
        private final Mission mission;

        Layout(Mission mission) {
            this.mission = mission;
        }

        public Group build(LevelScreen screen) {
            Group group = new Group();
            group.addActor(new Slingshot(1.5f, 0.05f));
            group.addActor(new Box(screen, ObjectKind.WOOD_BL_22, 2.4f, 0.3f, 0, BodyDef.BodyType.DynamicBody));
            group.addActor(new Box(screen, ObjectKind.WOOD_BL_41, 4f, 0.55f, (float) Math.PI / 2, BodyDef.BodyType.DynamicBody));
            group.addActor(new TntBlock(screen, 5.2f, 0.3f, 0));
            // Low enough that the other side's flat shots pass over it.
            for (float x : new float[]{3.4f, 4.6f}) {
                if (mission.getEpisode() == 1) {
                    group.addActor(new Dork(screen, ObjectKind.TARGET_DORK, x, 0.3f));
                } else {
                    group.addActor(new Penguin(screen, ObjectKind.TARGET_PENGUIN, x, 0.3f));
                }
            }
            return group;
        }
    }
}
