/*
 * Keeps the game's art, sounds, music, particle effects and fonts, each read from a path built
 * from its enum constant's lower-cased name. Textures, sounds, music and effects load on first
 * request through computeIfAbsent on enum-keyed maps, so each id is read once and then served from
 * the map. Faces, frame sets, fonts and label styles load in their enum constants' initialisers,
 * when the enum class is first used. Every resource passes through keep, so dispose can release
 * all of them in one pass. All loading goes through Gdx.files and Gdx.audio, so it needs a running
 * libGDX application.
 */
package com.belnodor.technologies.appleflinger.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The game's art, sounds, music and fonts, loaded from the class path on first use and released
 * together by {@link #dispose()}.
 */
public final class Assets {
    /**
     * Every resource this class has created, in creation order, whichever map or enum holds it;
     * dispose walks this list.
     */
    private static final List<Disposable> loaded = new ArrayList<>();
    private static final Map<TextureId, Texture> textures = new EnumMap<>(TextureId.class);
    private static final Map<SoundId, Sound> sounds = new EnumMap<>(SoundId.class);
    private static final Map<MusicId, Music> music = new EnumMap<>(MusicId.class);
    private static final Map<SpriteId, ParticleEffect> effects = new EnumMap<>(SpriteId.class);

    /**
     * Returns its argument, so a resource can be registered inside the expression that creates it.
     */
    private static <T extends Disposable> T keep(T resource) {
        loaded.add(resource);
        return resource;
    }

    private static Texture loadTexture(String path) {
        Texture texture = keep(new Texture(Gdx.files.internal(path)));
        // Linear filtering smooths the texture when it is drawn larger or smaller than its pixel
        // size.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    public static Texture getTexture(TextureId id) {
        // The path comes from the constant's name: BACKGR_WINTER reads textures/backgr_winter.png.
        return textures.computeIfAbsent(id, key -> loadTexture("textures/" + key.name().toLowerCase() + ".png"));
    }

    public static Sound sound(SoundId id) {
        // For example, SoundId.APPLE_HIT reads sounds/apple_hit.wav once and reuses that Sound
        // afterwards.
        return sounds.computeIfAbsent(id, key -> keep(Gdx.audio.newSound(Gdx.files.internal("sounds/" + key.name().toLowerCase() + ".wav"))));
    }

    /**
     * One sound of the event's list, picked at random.
     */
    public static Sound sound(SoundEvent event) {
        // MathUtils.random(n) includes n, so the index runs from 0 to size - 1; each event shown
        // lists a single sound, so it always gets index 0.
        return sound(event.sounds.get(MathUtils.random(event.sounds.size() - 1)));
    }

    public static Music music(MusicId id) {
        return music.computeIfAbsent(id, key -> {
            Music track = keep(Gdx.audio.newMusic(Gdx.files.internal("music/" + key.name().toLowerCase() + ".wav")));
            // Looping is set once, when the track is first created, and the cached track keeps it.
            track.setLooping(true);
            return track;
        });
    }

    /**
     * The particle effect that blocks of this kind copy.
     */
    public static ParticleEffect effect(SpriteId id) {
        return effects.computeIfAbsent(id, key -> {
            ParticleEffect effect = keep(new ParticleEffect());
            // The second argument is the directory where the images named in the .p file are
            // looked up.
            effect.load(Gdx.files.internal("particles/" + key.name().toLowerCase() + ".p"), Gdx.files.internal("particles"));
            return effect;
        });
    }

    /**
     * After each resource is disposed, the maps are emptied, so a later getter call loads a new
     * copy instead of returning a disposed one.
     */
    public static void dispose() {
        for (Disposable resource : loaded) {
            resource.dispose();
        }
        loaded.clear();
        textures.clear();
        sounds.clear();
        music.clear();
        effects.clear();
    }

    public enum TextureId {
        APPLE, BACKGR, BACKGR_WINTER, SLINGSHOTB, SLINGSHOTF, LARGE_DIALOG, WOODHANGER, VOLUME
    }

    public enum FaceTexture {
        EYES_CLOSED, EYES_DOWN, EYES_UP, EYES_INNER, EYES_OUTER, EYES_LEFT, EYES_RIGHT, EYES_CLOSED_PENG,
        BTN_SOUND_ON, BTN_SOUND_OFF, BTN_WORLD, BTN_INFO, BTN_PAUSE, BTN_BACK, BTN_SQ_EMPTY, SLIDERBACK, WOOD_BL_22_0;

        /**
         * Created in the enum's initialiser, so touching any constant loads every face image at
         * once.
         */
        public final Sprite region = new Sprite(loadTexture("faces/" + name().toLowerCase() + ".png"));
    }

    /**
     * Numbered frames, read from frames/&lt;name&gt;_&lt;index&gt;.png.
     */
    public enum FrameSet {
        /**
         * The number is the frame count: BIRD(12) reads frames/bird_0.png through
         * frames/bird_11.png.
         */
        BIRD(12), PUFF(10), WOOD_RECT(5), WOOD_BL_11(5), WOOD_BL_21(5), WOOD_BL_22(5), WOOD_BL_41(5), WOOD_BL_42(5),
        WOOD_BL_81(5), WOOD_TNT(5), TARGET_DORK(5), TARGET_PENGUIN(5);

        public final List<Frame> frameList = new ArrayList<>();

        FrameSet(int count) {
            for (int i = 0; i < count; i++) {
                frameList.add(new Frame(new Sprite(loadTexture("frames/" + name().toLowerCase() + "_" + i + ".png"))));
            }
        }

        public Frame getFrame(int index) {
            // An index outside 0 to count - 1 throws IndexOutOfBoundsException.
            return frameList.get(index);
        }
    }

    public static final class Frame {
        public final Sprite region;

        Frame(Sprite region) {
            this.region = region;
        }
    }

    public enum SoundId {
        NOTIFICATION, APPLE_HIT, WHIZZ, WOOD_HIT, WOOD_DMG, WOOD_DEST, DORK_HIT, APPLE_DEST, RUBBER, EXPLOSION
    }

    public enum SoundEvent {
        APPLE_HIT(SoundId.APPLE_HIT), WHIZZ(SoundId.WHIZZ), WOOD_HIT(SoundId.WOOD_HIT), WOOD_DMG(SoundId.WOOD_DMG),
        WOOD_DEST(SoundId.WOOD_DEST), DORK_HIT(SoundId.DORK_HIT), APPLE_DEST(SoundId.APPLE_DEST), RUBBER(SoundId.RUBBER),
        EXPLOSION(SoundId.EXPLOSION);

        public final List<SoundId> sounds;

        SoundEvent(SoundId... sounds) {
            // Arrays.asList gives a fixed-size list, so an event's sounds cannot be added to
            // later.
            this.sounds = Arrays.asList(sounds);
        }
    }

    public enum MusicId {
        BG
    }

    public enum SpriteId {
        APPLE, WOOD_RECT
    }

    /**
     * Bitmap fonts, read from fonts/&lt;name&gt;.fnt (placeholders made from DejaVu Sans Bold).
     */
    public enum Sprites {
        FLINGER_09_B5_POINT_POP, FLINGER_03_B2_DIAG_MINIL;

        /**
         * Field initialisers run before the constructor body, so the font exists when the
         * constructor sets its filter.
         */
        public final BitmapFont font = keep(new BitmapFont(Gdx.files.internal("fonts/" + name().toLowerCase() + ".fnt")));

        Sprites() {
            font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Label styles in libGDX's built-in font, scaled up for the 1920x1080 screens.
     */
    public enum StyleId {
        BIGMENUSTYLE(3f), HEADLINE(6f), MINILABEL(2.5f);

        public final Label.LabelStyle style;

        StyleId(float scale) {
            // The no-argument BitmapFont is libGDX's built-in font; the scale multiplies its glyph
            // size, for example three times for BIGMENUSTYLE.
            BitmapFont font = keep(new BitmapFont());
            font.getData().setScale(scale);
            style = new Label.LabelStyle(font, Color.WHITE);
        }
    }
}
