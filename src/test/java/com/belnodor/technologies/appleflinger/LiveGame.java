package com.belnodor.technologies.appleflinger;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.belnodor.technologies.appleflinger.core.GamePhase;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.desktop.OfflineShareHandler;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * One hidden game window shared by the tests. Test bodies run on its GL thread; frames are
 * rendered only by the tests, at 1/60 s each.
 */
public final class LiveGame {
    private static AppleFlingerGame game;

    public static synchronized AppleFlingerGame game() throws InterruptedException {
        if (game == null) {
            CountDownLatch ready = new CountDownLatch(1);
            AppleFlingerGame created = new AppleFlingerGame(new OfflineShareHandler());
            Thread thread = new Thread(() -> {
                Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
                config.setInitialVisible(false);
                config.setWindowedMode(480, 270);
                config.setPreferencesConfig("target/test-prefs/", Files.FileType.Local);
                new Lwjgl3Application(new ApplicationAdapter() {
                    @Override
                    public void create() {
                        created.create();
                        ready.countDown();
                    }
                }, config);
            });
            thread.setDaemon(true);
            thread.start();
            if (!ready.await(60, TimeUnit.SECONDS)) throw new IllegalStateException("the game did not start");
            game = created;
        }
        return game;
    }

    public interface Body {
        void run() throws Exception;
    }

    /** Runs the body on the GL thread and rethrows what it threw. */
    public static void run(Body body) throws Exception {
        game();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                body.run();
            } catch (Throwable t) {
                failure.set(t);
            }
            done.countDown();
        });
        if (!done.await(120, TimeUnit.SECONDS)) throw new IllegalStateException("the test body did not end");
        if (failure.get() instanceof Exception) throw (Exception) failure.get();
        if (failure.get() != null) throw new AssertionError(failure.get());
    }

    /** Renders frames of 1/60 s; actors that read Gdx.graphics' delta time see the same. */
    public static void frames(int count) throws ReflectiveOperationException {
        Field deltaTime = Lwjgl3Graphics.class.getDeclaredField("deltaTime");
        deltaTime.setAccessible(true);
        deltaTime.setFloat(Gdx.graphics, 1 / 60f);
        for (int i = 0; i < count; i++) {
            game.getScreen().render(1 / 60f);
        }
    }

    /** Renders frames until the phase is reached, at most the given count; true if it was. */
    public static boolean framesUntil(GamePhase phase, int most) throws ReflectiveOperationException {
        for (int i = 0; i < most && GameState.get().phase != phase; i++) {
            frames(1);
        }
        return GameState.get().phase == phase;
    }

    /** A touch down, drag and up at points of the stage, sent as the window sends them. */
    public static void drag(Stage stage, float fromX, float fromY, float toX, float toY) throws ReflectiveOperationException {
        InputProcessor input = Gdx.input.getInputProcessor();
        Vector2 from = stage.stageToScreenCoordinates(new Vector2(fromX, fromY));
        Vector2 to = stage.stageToScreenCoordinates(new Vector2(toX, toY));
        input.touchDown((int) from.x, (int) from.y, 0, 0);
        for (int i = 1; i <= 5; i++) {
            input.touchDragged((int) (from.x + (to.x - from.x) * i / 5), (int) (from.y + (to.y - from.y) * i / 5), 0);
            frames(1);
        }
        input.touchUp((int) to.x, (int) to.y, 0, 0);
    }

    public static void tap(Stage stage, float x, float y) throws ReflectiveOperationException {
        drag(stage, x, y, x, y);
    }

    /** The first actor of the type on the stage, looking inside groups, that the test accepts. */
    public static <T extends Actor> T find(Stage stage, Class<T> type, Predicate<T> test) {
        return find(stage.getRoot(), type, test);
    }

    private static <T extends Actor> T find(Group group, Class<T> type, Predicate<T> test) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor) && test.test(type.cast(actor))) return type.cast(actor);
            if (actor instanceof Group) {
                T found = find((Group) actor, type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextButton button(Stage stage, String text) {
        return find(stage, TextButton.class, b -> b.getText().toString().equals(text));
    }

    /** Taps the middle of the actor through the window's input. */
    public static void click(Actor actor) throws ReflectiveOperationException {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(actor.getStage(), middle.x, middle.y);
        frames(1);
    }
}
