/*
 * Chooses an aim vector for the right-hand player in a game against the computer. It picks a
 * random left-side Player on the stage, then a random recorded training shot for the current
 * mission whose landing point lies near that player. The recorded shots sit in a per-instance
 * TrainingSet built once in the constructor: findShotsFor filters them by mission, findShotsNear
 * narrows them by distance, and chooseShot draws from the result. When either draw has nothing to
 * pick from, chooseShot returns a fixed static vector instead. prepare stores the chosen aim in
 * the shared Sounds.INSTANCE.baseOffset and reset restarts that object's counters, both only on
 * the computer's turn. Mission, players and stage are read fresh from GameState.get() on every
 * call, so nothing carries over between turns except the training list.
 */
package com.belnodor.technologies.appleflinger.ai;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.belnodor.technologies.appleflinger.actors.Player;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.core.PlayerState;
import com.belnodor.technologies.appleflinger.missions.Mission;

import java.util.ArrayList;
import java.util.List;

import static com.belnodor.technologies.appleflinger.missions.Mission.*;

/**
 * Keeps no per-turn state of its own, so chooseShot can be called any number of times per turn.
 * Each call makes two independent random draws.
 */
public final class ShotAi implements ShotChooser {

    /**
     * Filled once in the constructor and afterwards only read, by findShotsFor. Nothing else in
     * this class adds or removes entries.
     */
    private List<TrainingShot> trainingShots;

    /**
     * Static and not final, so every ShotAi instance shares this one object. chooseShot returns it
     * in both of its empty cases, and prepare may then store that same object in
     * Sounds.INSTANCE.baseOffset. Any change made through either reference is seen by the next
     * fallback.
     */
    private static Vector2 fallbackShot = new Vector2(0.7672596f, -0.22652423f);

    public ShotAi() {
        // TrainingSet is an inner class, so each new ShotAi builds its own full list here. A
        // second instance repeats every add call.
        trainingShots = new TrainingSet();
    }

    /**
     * Returns the current mission's shots whose landing.dst(target) is at most 0.9, or failing that
     * the single shot with the lowest such value. The list is empty only when the mission has no
     * shots at all, or when no value compares, as happens with NaN.
     */
    private List<TrainingShot> findShotsNear(Vector2 target) {
        // A new list is built on each call, so the caller can change it without touching the
        // training list itself.
        List<TrainingShot> list = new ArrayList<TrainingShot>();
        // Filtering by mission first means distances are only compared among that mission's
        // entries. A mission with no entries gives an empty list, both loops below do nothing, and
        // the error branch runs.
        List<TrainingShot> missionShots = findShotsFor(GameState.get().currentMission);
        for (TrainingShot trainingShot : missionShots) {
            // The bound is inclusive and uses the same units as the landing and target vectors. A
            // landing 0.9 away is kept and one 0.91 away is not. Every qualifying entry is added
            // in training order, repeated entries included, and each later counts as a separate
            // choice.
            if (trainingShot.landing.dst(target) <= 0.9f) list.add(trainingShot);
        }
        if (list.isEmpty()) {
            // No shot lands close enough: take the one landing nearest to the target.
            float minimumDistance = Float.MAX_VALUE;
            // Starting at Float.MAX_VALUE lets the first finite distance win. An infinite or NaN
            // distance never passes the test below, so such an entry is never picked by this loop.
            TrainingShot recommendedShot = null;
            for (TrainingShot trainingShot : missionShots) {
                float distance = trainingShot.landing.dst(target);
                // Using <= rather than < sends ties to the later entry in training order. With
                // distances 1.4, 1.1 and 1.1, the third entry is kept.
                if (distance <= minimumDistance) {
                    minimumDistance = distance;
                    recommendedShot = trainingShot;
                }
            }
            // At most one entry is added here, so after this fallback the list holds zero or one
            // entries.
            if (recommendedShot != null) list.add(recommendedShot);
        }
        // Only logs, using the class name as tag. The caller still receives the empty list and
        // must handle it, as chooseShot does by returning fallbackShot.
        if (list.isEmpty()) Gdx.app.error(this.getClass().getName(), "No shots to shoot, AI has no training at all");
        return list;
    }

    /**
     * Linear scan over every training entry on each call, using equals on each entry's mission.
     * The result keeps the order of the TrainingSet constructor, and findShotsNear relies on that
     * order to break distance ties.
     */
    private List<TrainingShot> findShotsFor(Mission mission) {
        List<TrainingShot> list = new ArrayList<TrainingShot>();
        for (TrainingShot trainingShot : trainingShots) {
            if (trainingShot.mission.equals(mission)) list.add(trainingShot);
        }
        return list;
    }

    /**
     * Picks one left-side Player as a target and returns the aim of a training shot near it.
     * It returns fallbackShot when there is no such actor or no usable training shot. The returned
     * object is the stored one, not a copy.
     */
    @Override
    public final Vector2 chooseShot() {
        // Aim at a random player on the left side.
        List<Vector2> list = new ArrayList<Vector2>();
        // Every actor on the stage is checked on each call. Only Player instances on
        // PlayerState.Side.LEFT become targets, and any other actor type is skipped.
        for (Actor actor : GameState.get().screen.world.stage.collectActors()) {
            // A target is the actor's x and y plus its origin offsets. For example, an actor at
            // (2, 1) with origin (0.5, 0.75) gives the target (2.5, 1.75). Side is compared with
            // ==, so only that exact LEFT value qualifies.
            if ((actor instanceof Player) && (((Player) actor).side == PlayerState.Side.LEFT))
                list.add(new Vector2(actor.getX() + actor.getOriginX(),
                        actor.getY() + actor.getOriginY()));
        }
        // With no left-side players, the index draw below would run with a count of zero. The
        // early return keeps both random draws from running in that case.
        int leftTargetCount = list.size();
        if (leftTargetCount == 0) return fallbackShot;
        // MathUtils.random receives the last valid index, not the count: with 3 targets it gets 2. Any value
        // outside 0 to that index makes list.get throw IndexOutOfBoundsException.
        Vector2 randomTarget = list.get(MathUtils.random(leftTargetCount - 1));
        // The chosen target drives the distance filter. Another target on the next call can select
        // a different set of shots within the same mission.
        List<TrainingShot> nearShots = findShotsNear(randomTarget);
        int shotTriesCount = nearShots.size();
        // This list is empty only when the current mission has no training entries or no distance
        // compares. That is the second route to fallbackShot.
        if (shotTriesCount == 0) return fallbackShot;
        // Each entry is drawn with equal chance, so an aim that appears in several near entries is
        // that much more likely. If 4 entries are near and two carry the same aim, that aim is
        // chosen with chance 2 in 4.
        return nearShots.get(MathUtils.random(shotTriesCount - 1)).aim;
    }

    private static boolean isComputersTurn() {
        GameState gs = GameState.get();
        // Both conditions must hold, so in a game that is not against the computer this is never
        // true. currentPlayer is compared with rightPlayer by reference, so it has to be the very
        // same object.
        return gs.vsComputer && gs.currentPlayer == gs.rightPlayer;
    }

    /**
     * On the computer's turn, chooses the aim of its scripted drag.
     */
    public final void prepare(Stage stage) {
        // chooseShot runs only inside this guard, so on other turns baseOffset keeps whatever it
        // held before. The stored value may be fallbackShot itself or a training entry's own aim
        // object.
        if (isComputersTurn()) Sounds.INSTANCE.baseOffset = chooseShot();
    }

    /**
     * On the computer's turn, starts its scripted drag from the beginning.
     */
    public final void reset(Stage stage) {
        // Returns before touching Sounds.INSTANCE, so off the computer's turn all five fields
        // below keep their current values.
        if (!isComputersTurn()) return;
        Sounds sounds = Sounds.INSTANCE;
        // Only these five fields are set and baseOffset is left alone. The aim written by prepare
        // therefore survives a reset, whichever of the two runs first.
        sounds.active = true;
        sounds.phase = 0;
        sounds.frame = 0;
        sounds.elapsed = 0;
        sounds.target = null;
    }

    // Shots recorded per mission.
    final class TrainingSet extends ArrayList<TrainingShot> {
        /**
         * Runs on each ShotAi construction and adds entries in a fixed order, grouped by mission
         * constant. That order decides which entry wins a distance tie in findShotsNear. Each
         * TrainingShot receives a mission and five float values.
         */
        public TrainingSet() {

            // M_1_1 has 4 entries. Group sizes range from 3, for M_1_9 and M_1_16, up to 26 for
            // M_2_6. A larger group gives findShotsNear more candidates that can fall within the
            // 0.9 bound.
            add(new TrainingShot(M_1_1, 0.767046f, -0.22724557f, 3.6239533f, 1.4658197f, 71.17609f));
            add(new TrainingShot(M_1_1, 0.72449684f, -0.3392701f, 2.616177f, 1.7099137f, 65.10938f));
            add(new TrainingShot(M_1_1, 0.78013515f, -0.17716813f, 3.759899f, 1.1767365f, 75.71155f));
            add(new TrainingShot(M_1_1, 0.7940321f, -0.0975368f, 4.54239f, 1.0636654f, 79.413055f));

            add(new TrainingShot(M_1_2, 0.75156593f, -0.27413154f, 1.7935802f, 1.2075309f, 63.296646f));
            add(new TrainingShot(M_1_2, 0.75156593f, -0.27413154f, 1.1054798f, 1.0515836f, 9.392569f));
            add(new TrainingShot(M_1_2, 0.7849655f, -0.15436876f, 3.3178306f, 1.0877277f, 68.87878f));
            add(new TrainingShot(M_1_2, 0.75423527f, -0.2667004f, 1.1590805f, 0.978038f, 47.01944f));
            add(new TrainingShot(M_1_2, 0.75423527f, -0.2667004f, 0.7008432f, 0.75791f, 8.082604f));
            add(new TrainingShot(M_1_2, 0.76063156f, -0.24786973f, 2.020618f, 1.1998295f, 41.868576f));
            add(new TrainingShot(M_1_2, 0.76063156f, -0.24786973f, 0.7131124f, 1.6348642f, 6.0445075f));
            add(new TrainingShot(M_1_2, 0.76063156f, -0.24786973f, 2.8677454f, 1.2004548f, 1.0030509f));

            add(new TrainingShot(M_1_3, 0.7728157f, -0.20677352f, 1.8900845f, 1.9135134f, 51.02276f));
            add(new TrainingShot(M_1_3, 0.33848858f, -0.72486234f, 2.546601f, 0.3310855f, 87.79859f));
            add(new TrainingShot(M_1_3, 0.7912359f, -0.11809492f, 1.1709759f, 0.44473004f, 58.72811f));
            add(new TrainingShot(M_1_3, 0.36737442f, -0.710659f, 1.8398266f, 0.60376203f, 7.679185f));
            add(new TrainingShot(M_1_3, 0.3114519f, -0.73688364f, 3.495739f, 1.7320778f, 71.62326f));
            add(new TrainingShot(M_1_3, 0.3152876f, -0.73525095f, 3.0184863f, 0.5096152f, 20.765867f));
            add(new TrainingShot(M_1_3, 0.35827732f, -0.7152884f, 2.2367494f, 0.50483644f, 26.634754f));
            add(new TrainingShot(M_1_3, 0.40698338f, -0.68874145f, 1.4024985f, 0.45256186f, 49.7718f));


            add(new TrainingShot(M_1_4, 0.2844863f, -0.7477083f, 2.3721464f, 3.9060338f, 4.2135177f));
            add(new TrainingShot(M_1_4, 0.26926613f, -0.7533231f, 2.218674f, 3.9090383f, 14.677414f));
            add(new TrainingShot(M_1_4, 0.34197617f, -0.72322345f, 1.2844435f, 4.207894f, 8.690521f));
            add(new TrainingShot(M_1_4, 0.28863335f, -0.7461171f, 1.7324924f, 3.784243f, 10.385524f));
            add(new TrainingShot(M_1_4, 0.45624924f, -0.13437486f, 2.5772884f, 0.483374f, 16.576803f));
            add(new TrainingShot(M_1_4, 0.79870987f, 0.045411825f, 1.397393f, 0.5024735f, 64.39398f));

            add(new TrainingShot(M_1_5, 0.77446365f, -0.20051432f, 4.1341567f, 1.3310504f, 15.2541065f));
            add(new TrainingShot(M_1_5, 0.7545147f, -0.26590848f, 3.6076832f, 2.8720195f, 61.02682f));
            add(new TrainingShot(M_1_5, 0.2983265f, -0.74229455f, 4.0580354f, 1.004458f, 8.8101f));
            add(new TrainingShot(M_1_5, 0.6213007f, -0.5039692f, 0.72882205f, 2.516105f, 7.5791216f));
            add(new TrainingShot(M_1_5, 0.7965441f, -0.07427573f, 1.9270122f, 0.18366815f, 24.393955f));

            // M_1_6 has 13 entries, one of the larger M_1_ groups. Only M_1_10, M_1_14 and M_1_18
            // have more.
            add(new TrainingShot(M_1_6, 0.77446365f, -0.20051432f, 2.6359732f, 1.9697862f, 12.547957f));
            add(new TrainingShot(M_1_6, 0.77446365f, -0.20051432f, 2.5521271f, 1.8938808f, 1.9752927f));
            add(new TrainingShot(M_1_6, 0.7448263f, -0.29194903f, 1.7286342f, 1.9736757f, 2.1299653f));
            add(new TrainingShot(M_1_6, 0.76516247f, -0.23350978f, 2.414975f, 1.9222932f, 76.49876f));
            add(new TrainingShot(M_1_6, 0.76516247f, -0.23350978f, 1.4359487f, 1.9794724f, 2.2498624f));
            add(new TrainingShot(M_1_6, 0.70835114f, -0.37180448f, 4.015095f, 0.5642649f, 5.7038603f));
            add(new TrainingShot(M_1_6, 0.78157234f, 0.17071915f, 4.4421325f, 0.18494691f, 37.61045f));
            add(new TrainingShot(M_1_6, 0.7528467f, -0.27059603f, 1.4740788f, 1.5400753f, 79.40512f));
            add(new TrainingShot(M_1_6, 0.7528467f, -0.27059603f, 1.7868953f, 0.53073496f, 4.652601f));
            add(new TrainingShot(M_1_6, 0.79983044f, -0.0164783f, 2.9296174f, 0.5335885f, 3.1295254f));
            add(new TrainingShot(M_1_6, 0.7998657f, 0.014676571f, 3.0495803f, 0.41170335f, 44.39424f));
            add(new TrainingShot(M_1_6, 0.79290104f, -0.10633659f, 1.8154333f, 0.51235706f, 45.814022f));
            add(new TrainingShot(M_1_6, 0.7787924f, -0.18298292f, 1.0954132f, 0.3156988f, 12.533438f));

            add(new TrainingShot(M_1_7, 0.7997494f, 0.02004385f, 4.7549725f, 0.9865125f, 73.497284f));
            add(new TrainingShot(M_1_7, 0.68971825f, -0.405326f, 2.7745137f, 2.4252288f, 33.47885f));
            add(new TrainingShot(M_1_7, 0.5468979f, -0.5838685f, 0.7879813f, 2.7107089f, 38.31393f));
            add(new TrainingShot(M_1_7, 0.7665453f, -0.22892976f, 3.1969728f, 1.4896067f, 62.63134f));
            add(new TrainingShot(M_1_7, 0.7303257f, -0.32653332f, 0.68034506f, 1.1915736f, 8.1161785f));
            add(new TrainingShot(M_1_7, 0.7802429f, -0.1766963f, 2.3153882f, 0.9932322f, 10.332365f));
            add(new TrainingShot(M_1_7, 0.7243433f, -0.3395977f, 0.6432329f, 1.0226294f, 2.970848f));

            add(new TrainingShot(M_1_8, 0.79977417f, -0.019007444f, 3.1429143f, 0.5455391f, 2.4170005f));
            add(new TrainingShot(M_1_8, 0.79993725f, 0.010046244f, 3.2139719f, 0.4910205f, 98.70442f));
            add(new TrainingShot(M_1_8, 0.78987026f, -0.12690425f, 2.4582345f, 0.4292122f, 1.0781415f));
            add(new TrainingShot(M_1_8, 0.78987026f, -0.12690425f, 2.5090344f, 0.3717897f, 1.6134088f));
            add(new TrainingShot(M_1_8, 0.787096f, -0.14310837f, 1.4743165f, 0.2690907f, 7.461615f));
            add(new TrainingShot(M_1_8, 0.77680683f, -0.19123435f, 1.1537855f, 0.5158317f, 17.539845f));
            add(new TrainingShot(M_1_8, 0.7945204f, -0.09347296f, 2.0533493f, 0.5018749f, 79.97014f));

            add(new TrainingShot(M_1_9, 0.6083784f, -0.5194951f, 2.2732055f, 3.0545905f, 36.53004f));
            add(new TrainingShot(M_1_9, 0.6083784f, -0.5194951f, 1.2314186f, 0.05497782f, 41.029945f));
            add(new TrainingShot(M_1_9, 0.3487587f, -0.71997714f, 0.52839696f, 0.49928576f, 34.046196f));

            // M_1_10 has 21 entries, the largest of the M_1_ series.
            add(new TrainingShot(M_1_10, 0.79185295f, -0.11387873f, 3.8718717f, 2.5510123f, 7.0978155f));
            add(new TrainingShot(M_1_10, 0.7676611f, -0.22516012f, 2.9060512f, 2.6456666f, 21.204346f));
            add(new TrainingShot(M_1_10, 0.79327106f, -0.103542805f, 3.016837f, 1.7916381f, 87.01596f));
            add(new TrainingShot(M_1_10, 0.7968464f, -0.07096815f, 2.6315963f, 1.2088596f, 2.1590998f));
            add(new TrainingShot(M_1_10, 0.7968464f, -0.07096815f, 2.6772623f, 1.0743463f, 2.8377001f));
            add(new TrainingShot(M_1_10, 0.7559767f, -0.26172304f, 0.9764065f, 1.5666251f, 9.945965f));
            add(new TrainingShot(M_1_10, 0.79596233f, -0.08027983f, 2.3045542f, 0.98969966f, 9.130238f));
            add(new TrainingShot(M_1_10, 0.3819723f, -0.70292044f, 1.9356549f, 0.518985f, 7.3315268f));
            // This entry and the next two are built from the same first three arguments and differ
            // only in the last two. Each is a separate list element, so each counts on its own in
            // findShotsNear and in the draw in chooseShot.
            add(new TrainingShot(M_1_10, 0.19062519f, -0.54999995f, 5.2929573f, 1.0813801f, 4.2537513f));
            add(new TrainingShot(M_1_10, 0.19062519f, -0.54999995f, 5.2617464f, 1.0869638f, 3.5635252f));
            add(new TrainingShot(M_1_10, 0.19062519f, -0.54999995f, 5.2778635f, 1.0926447f, 1.0272254f));
            add(new TrainingShot(M_1_10, 0.30312443f, -0.54999995f, 4.5663896f, 1.2592351f, 21.54787f));
            add(new TrainingShot(M_1_10, 0.30312443f, -0.54999995f, 4.8567924f, 0.88881594f, 1.4344339f));
            add(new TrainingShot(M_1_10, 0.7994461f, -0.02976656f, 1.9389994f, 0.5006195f, 82.0613f));
            add(new TrainingShot(M_1_10, 0.7994461f, -0.02976656f, 1.8353729f, 0.48271573f, 39.747093f));
            add(new TrainingShot(M_1_10, 0.23750019f, -0.54062533f, 5.6039615f, 0.8503962f, 9.098359f));
            add(new TrainingShot(M_1_10, 0.54687405f, -0.109375f, 4.1421013f, 0.66993773f, 3.1717722f));
            add(new TrainingShot(M_1_10, 0.5281248f, -0.22187519f, 3.7205403f, 1.0709084f, 64.071556f));
            add(new TrainingShot(M_1_10, 0.5281248f, -0.22187519f, 3.058829f, 0.5305842f, 19.041687f));
            add(new TrainingShot(M_1_10, 0.2937498f, -0.54062533f, 4.541158f, 0.44654512f, 15.216998f));
            add(new TrainingShot(M_1_10, 0.7838955f, -0.15971279f, 0.8742444f, 0.5482128f, 98.32469f));

            add(new TrainingShot(M_1_11, 0.61502314f, -0.51161194f, 2.1019611f, 4.1647277f, 36.225758f));
            add(new TrainingShot(M_1_11, 0.61502314f, -0.51161194f, 0.559641f, 3.636055f, 6.223952f));
            add(new TrainingShot(M_1_11, 0.38002253f, -0.7039764f, 0.47817236f, 3.6050236f, 34.638016f));
            add(new TrainingShot(M_1_11, 0.7901988f, -0.12484288f, 0.5893678f, 1.4355806f, 1.3491069f));
            add(new TrainingShot(M_1_11, 0.78797436f, -0.13818955f, 0.59312826f, 1.4390209f, 2.0240557f));
            add(new TrainingShot(M_1_11, 0.7869053f, -0.14415288f, 0.5882887f, 1.439563f, 2.0318713f));
            add(new TrainingShot(M_1_11, 0.7889571f, -0.13246322f, 1.0095623f, 1.3700974f, 66.38701f));
            add(new TrainingShot(M_1_11, 0.7889571f, -0.13246322f, 0.57104754f, 1.4410106f, 66.38701f));

            add(new TrainingShot(M_1_12, 0.34032822f, -0.72400045f, 1.1813155f, 4.0391135f, 11.037836f));
            add(new TrainingShot(M_1_12, 0.21554518f, -0.7704158f, 2.2810433f, 3.6221592f, 12.145056f));
            add(new TrainingShot(M_1_12, 0.79614735f, -0.078421354f, 1.24035f, 1.1660893f, 52.44951f));
            add(new TrainingShot(M_1_12, 0.46562433f, -0.14374995f, 2.5249076f, 0.87536615f, 10.457404f));
            add(new TrainingShot(M_1_12, 0.71226215f, -0.36425567f, 2.6525528f, 3.3449001f, 9.637957f));
            add(new TrainingShot(M_1_12, 0.71726894f, -0.35429597f, 1.3707391f, 3.1585464f, 4.119082f));
            add(new TrainingShot(M_1_12, 0.7311678f, -0.32464433f, 1.5231078f, 3.1580648f, 22.76068f));
            add(new TrainingShot(M_1_12, 0.7960372f, -0.07952857f, 1.4338161f, 1.0814649f, 7.065713f));
            add(new TrainingShot(M_1_12, 0.7960372f, -0.07952857f, 1.4587036f, 0.99775f, 1.3438896f));
            add(new TrainingShot(M_1_12, 0.79950047f, -0.028270721f, 1.3059632f, 1.0787325f, 49.314148f));
            add(new TrainingShot(M_1_12, 0.35312462f, -0.27499986f, 2.7340043f, 0.43650615f, 35.90502f));

            add(new TrainingShot(M_1_13, 0.3749504f, -0.706691f, 3.9988368f, 0.58516705f, 26.910816f));
            add(new TrainingShot(M_1_13, 0.41453934f, -0.6842203f, 2.3633206f, 0.55281085f, 12.555073f));
            add(new TrainingShot(M_1_13, 0.41453934f, -0.6842203f, 2.14894f, 0.40111494f, 1.4211547f));
            add(new TrainingShot(M_1_13, 0.37437916f, -0.70699406f, 2.145332f, 0.39241707f, 5.670599f));
            add(new TrainingShot(M_1_13, 0.41119576f, -0.6862347f, 2.2432573f, 0.15617736f, 60.43402f));
            add(new TrainingShot(M_1_13, 0.42108345f, -0.68021226f, 1.766558f, 0.08979733f, 5.533885f));
            add(new TrainingShot(M_1_13, 0.43810654f, -0.66937494f, 1.7420416f, 0.080733106f, 6.2519646f));

            // M_1_14 has 18 entries.
            add(new TrainingShot(M_1_14, 0.68393993f, -0.4150014f, 2.8745172f, 4.9619713f, 26.017458f));
            add(new TrainingShot(M_1_14, 0.78325844f, -0.16280508f, 2.2792573f, 3.0976617f, 20.341692f));
            add(new TrainingShot(M_1_14, 0.7643852f, -0.23604012f, 1.5471926f, 3.0968354f, 9.474553f));
            add(new TrainingShot(M_1_14, 0.7819834f, -0.16882563f, 2.4612129f, 3.0693288f, 23.93781f));
            add(new TrainingShot(M_1_14, 0.7819834f, -0.16882563f, 1.5497307f, 3.0549686f, 2.1698565f));
            add(new TrainingShot(M_1_14, 0.38124943f, -0.4250002f, 2.1134055f, 0.056158826f, 2.699488f));
            add(new TrainingShot(M_1_14, 0.34374905f, -0.4343748f, 2.1522245f, 0.05928345f, 1.5558046f));
            add(new TrainingShot(M_1_14, 0.4093752f, -0.39687538f, 2.1231434f, 0.054907814f, 3.9963624f));
            add(new TrainingShot(M_1_14, 0.28593254f, -0.74715614f, 3.0600204f, 0.3352782f, 1.4229473f));
            add(new TrainingShot(M_1_14, 0.28593254f, -0.74715614f, 3.0712101f, 0.34926486f, 3.5147576f));
            // This entry and the next differ only in their last value. Both are kept, so whatever
            // they share can be drawn through either one.
            add(new TrainingShot(M_1_14, 0.28593254f, -0.74715614f, 3.0927317f, 0.18454131f, 2.1319287f));
            add(new TrainingShot(M_1_14, 0.28593254f, -0.74715614f, 3.0927317f, 0.18454131f, 1.8421788f));
            add(new TrainingShot(M_1_14, 0.28593254f, -0.74715614f, 2.995223f, 0.15685964f, 5.3848767f));
            add(new TrainingShot(M_1_14, 0.79974174f, 0.020319939f, 1.4833646f, 1.7933257f, 1.7300074f));
            add(new TrainingShot(M_1_14, 0.79974174f, 0.020319939f, 1.4726307f, 1.7990932f, 1.1438392f));
            add(new TrainingShot(M_1_14, 0.79974174f, 0.020319939f, 1.6502105f, 1.5456045f, 2.6640677f));
            add(new TrainingShot(M_1_14, 0.7994776f, 0.028916836f, 2.1520379f, 1.609506f, 19.482641f));
            add(new TrainingShot(M_1_14, 0.7994776f, 0.028916836f, 1.6552823f, 1.5549997f, 19.482641f));

            add(new TrainingShot(M_1_15, 0.6534977f, -0.46145487f, 1.8517284f, 3.0188062f, 58.500565f));
            add(new TrainingShot(M_1_15, 0.78970623f, 0.12791967f, 4.574028f, 0.41466022f, 102.92378f));
            add(new TrainingShot(M_1_15, 0.79993343f, 0.010361671f, 3.2760198f, 0.31713986f, 40.861153f));
            add(new TrainingShot(M_1_15, 0.77274513f, -0.20703745f, 1.3426446f, 0.5392373f, 2.929116f));
            add(new TrainingShot(M_1_15, 0.79456806f, -0.09307003f, 1.7752342f, 0.059649423f, 12.660957f));

            add(new TrainingShot(M_1_16, 0.43391418f, -0.6721003f, 3.7247064f, 4.9419765f, 13.618053f));
            add(new TrainingShot(M_1_16, 0.7893524f, -0.1300888f, 4.1903133f, 2.0458472f, 40.44603f));
            add(new TrainingShot(M_1_16, 0.77100563f, -0.21342707f, 1.7812865f, 1.9224378f, 16.954039f));

            add(new TrainingShot(M_1_17, 0.5752907f, -0.55591416f, 1.0166734f, 3.8302104f, 16.761484f));
            add(new TrainingShot(M_1_17, 0.58841324f, -0.5420058f, 1.0637699f, 4.4464974f, 5.202486f));
            add(new TrainingShot(M_1_17, 0.58841324f, -0.5420058f, 1.4480648f, 4.1049976f, 12.355836f));
            add(new TrainingShot(M_1_17, 0.58841324f, -0.5420058f, 1.0687728f, 4.3311286f, 12.355836f));
            add(new TrainingShot(M_1_17, 0.79958725f, -0.025689363f, 2.479181f, 0.7235719f, 12.71202f));
            add(new TrainingShot(M_1_17, 0.79958725f, -0.025689363f, 2.1385694f, 2.5874872f, 12.71202f));
            add(new TrainingShot(M_1_17, 0.7986479f, -0.01649332f, 2.5556078f, 0.61443573f, 13.632548f));

            add(new TrainingShot(M_1_18, 0.34683418f, -0.7209065f, 2.2600636f, 0.48143458f, 38.19589f));
            add(new TrainingShot(M_1_18, 0.34683418f, -0.7209065f, 2.3937502f, 0.054999948f, 38.19589f));
            add(new TrainingShot(M_1_18, 0.30432415f, -0.73985577f, 3.939432f, 1.9288182f, 69.321846f));
            add(new TrainingShot(M_1_18, 0.30432415f, -0.73985577f, 3.8469133f, 1.4407814f, 69.321846f));
            add(new TrainingShot(M_1_18, 0.7605591f, -0.2480917f, 1.6742465f, 1.6596237f, 6.9939404f));
            add(new TrainingShot(M_1_18, 0.7605591f, -0.2480917f, 2.672437f, 0.4914326f, 16.008932f));
            add(new TrainingShot(M_1_18, 0.7605591f, -0.2480917f, 2.3937502f, 0.054999948f, 16.008932f));
            add(new TrainingShot(M_1_18, 0.48499775f, -0.6362214f, 2.6945844f, 0.41992062f, 20.234732f));
            add(new TrainingShot(M_1_18, 0.48499775f, -0.6362214f, 2.3937502f, 0.054999948f, 20.234732f));
            add(new TrainingShot(M_1_18, 0.44302464f, -0.66613007f, 2.023056f, 2.454188f, 62.754673f));
            add(new TrainingShot(M_1_18, 0.44302464f, -0.66613007f, 1.6741832f, 2.2181861f, 62.754673f));
            add(new TrainingShot(M_1_18, 0.79985046f, -0.015466452f, 4.0888886f, 1.1556637f, 3.6009245f));
            add(new TrainingShot(M_1_18, 0.79985046f, -0.015466452f, 3.7214196f, 1.418392f, 3.6009245f));
            add(new TrainingShot(M_1_18, 0.79985046f, -0.015466452f, 3.9313476f, 1.1543366f, 1.0366205f));
            add(new TrainingShot(M_1_18, 0.79985046f, -0.015466452f, 3.469627f, 1.2856104f, 1.0366205f));
            add(new TrainingShot(M_1_18, 0.79985046f, -0.015466452f, 3.3541024f, 1.1572634f, 1.3616502f));
            add(new TrainingShot(M_1_18, 0.79985046f, -0.015466452f, 3.0215683f, 0.7832608f, 7.3445945f));



            // The M_2_ missions follow. Any Mission constant not listed in this constructor has no
            // entries, so chooseShot returns fallbackShot for it on every call.
            add(new TrainingShot(M_2_1, 0.76955986f, -0.21858072f, 2.959427f, 1.0283555f, 33.53893f));
            add(new TrainingShot(M_2_1, 0.76955986f, -0.21858072f, 2.73849f, 0.5950147f, 33.53893f));
            add(new TrainingShot(M_2_1, 0.73134613f, -0.32424235f, 1.8607669f, 1.0021124f, 72.2779f));
            add(new TrainingShot(M_2_1, 0.73134613f, -0.32424235f, 1.6827652f, 0.5955725f, 72.2779f));
            add(new TrainingShot(M_2_1, 0.73134613f, -0.32424235f, 0.6389787f, 0.59517777f, 1.1696414f));
            add(new TrainingShot(M_2_1, 0.5784006f, -0.55267787f, 0.66832674f, 1.1099834f, 7.384871f));
            add(new TrainingShot(M_2_1, 0.5784006f, -0.55267787f, 0.59828526f, 0.595318f, 7.384871f));
            add(new TrainingShot(M_2_1, 0.5175638f, -0.61002254f, 0.9564505f, 0.9717682f, 1.09806f));
            add(new TrainingShot(M_2_1, 0.5175638f, -0.61002254f, 0.5965998f, 0.59535915f, 1.09806f));

            add(new TrainingShot(M_2_2, 0.73729134f, -0.31048608f, 1.7859832f, 1.084029f, 4.320441f));
            add(new TrainingShot(M_2_2, 0.73729134f, -0.31048608f, 1.6954901f, 0.59575355f, 4.320441f));
            add(new TrainingShot(M_2_2, 0.7756605f, -0.19583249f, 2.6862252f, 1.082069f, 9.348601f));
            add(new TrainingShot(M_2_2, 0.7756605f, -0.19583249f, 2.7374635f, 0.5950625f, 9.348601f));
            add(new TrainingShot(M_2_2, 0.7756605f, -0.19583249f, 1.8063529f, 1.0811855f, 2.6426866f));
            add(new TrainingShot(M_2_2, 0.7756605f, -0.19583249f, 1.6872478f, 0.59568506f, 2.6426866f));
            add(new TrainingShot(M_2_2, 0.7522125f, -0.27235222f, 2.0349503f, 0.91877586f, 18.84822f));
            add(new TrainingShot(M_2_2, 0.7522125f, -0.27235222f, 1.6883918f, 0.595614f, 18.84822f));
            add(new TrainingShot(M_2_2, 0.7728052f, -0.206815f, 2.9729817f, 1.0149924f, 30.385574f));
            add(new TrainingShot(M_2_2, 0.7728052f, -0.206815f, 2.7367277f, 0.5950633f, 30.385574f));
            add(new TrainingShot(M_2_2, 0.7108526f, -0.3669994f, 1.0722005f, 0.69670004f, 9.720369f));
            add(new TrainingShot(M_2_2, 0.7108526f, -0.3669994f, 0.5764724f, 0.59559417f, 9.720369f));


            // M_2_3 has 23 entries, second only to M_2_6.
            add(new TrainingShot(M_2_3, 0.7710285f, -0.21334267f, 4.463528f, 1.7287991f, 68.42511f));
            add(new TrainingShot(M_2_3, 0.7710285f, -0.21334267f, 4.0884585f, 1.3744006f, 68.42511f));
            add(new TrainingShot(M_2_3, 0.7710285f, -0.21334267f, 3.0182958f, 0.95676833f, 19.777222f));
            add(new TrainingShot(M_2_3, 0.7710285f, -0.21334267f, 2.5723991f, 0.8866807f, 19.777222f));
            add(new TrainingShot(M_2_3, 0.79988575f, -0.01349473f, 7.3965034f, 1.8628204f, 73.974785f));
            add(new TrainingShot(M_2_3, 0.79988575f, -0.01349473f, 7.4115744f, 1.3743997f, 73.974785f));
            add(new TrainingShot(M_2_3, 0.79988575f, -0.01349473f, 4.585267f, 0.9527033f, 15.148841f));
            add(new TrainingShot(M_2_3, 0.79988575f, -0.01349473f, 4.2440906f, 0.53051335f, 15.148841f));
            add(new TrainingShot(M_2_3, 0.7552366f, -0.26385188f, 1.1101087f, 0.4105745f, 2.7870967f));
            add(new TrainingShot(M_2_3, 0.74967f, -0.27927518f, 1.6479598f, 0.47988397f, 79.07391f));
            add(new TrainingShot(M_2_3, 0.74967f, -0.27927518f, 1.7095263f, 0.058633924f, 79.07391f));
            add(new TrainingShot(M_2_3, 0.5840702f, -0.5466826f, 0.7008814f, 1.1917554f, 6.4170537f));
            add(new TrainingShot(M_2_3, 0.5840702f, -0.5466826f, 0.970696f, 0.87374425f, 6.4170537f));
            // This entry and the next are built from identical arguments. As two list elements,
            // both can pass the distance filter, so an identical pair doubles its share of the
            // final draw compared with a single entry.
            add(new TrainingShot(M_2_3, 0.74832726f, -0.28285313f, 2.7587209f, 0.051765323f, 8.060161f));
            add(new TrainingShot(M_2_3, 0.74832726f, -0.28285313f, 2.7587209f, 0.051765323f, 8.060161f));
            add(new TrainingShot(M_2_3, 0.758214f, -0.25516868f, 4.193864f, 1.8850374f, 66.016716f));
            add(new TrainingShot(M_2_3, 0.758214f, -0.25516868f, 4.088591f, 1.3776066f, 66.016716f));
            add(new TrainingShot(M_2_3, 0.758214f, -0.25516868f, 0.59051716f, 0.51372695f, 2.4404094f));
            add(new TrainingShot(M_2_3, 0.758214f, -0.25516868f, 0.5906384f, 0.30654085f, 2.8069594f));
            add(new TrainingShot(M_2_3, 0.78807926f, -0.13759112f, 2.7379575f, 0.54233205f, 8.260936f));
            add(new TrainingShot(M_2_3, 0.78807926f, -0.13759112f, 2.7154794f, 0.05958593f, 8.260936f));
            add(new TrainingShot(M_2_3, 0.79265213f, -0.10817838f, 4.2317486f, 1.0096055f, 37.01789f));
            add(new TrainingShot(M_2_3, 0.79265213f, -0.10817838f, 4.240876f, 0.52975625f, 37.01789f));


            add(new TrainingShot(M_2_4, 0.74098015f, -0.3015771f, 3.0295446f, 1.6076988f, 66.60081f));
            add(new TrainingShot(M_2_4, 0.74098015f, -0.3015771f, 2.7095165f, 1.3144267f, 66.60081f));
            add(new TrainingShot(M_2_4, 0.74098015f, -0.3015771f, 1.4398615f, 1.3157979f, 2.164091f));
            add(new TrainingShot(M_2_4, 0.74098015f, -0.3015771f, 0.94372964f, 1.3160549f, 2.164091f));
            add(new TrainingShot(M_2_4, 0.7083101f, -0.37188196f, 1.2416857f, 0.97801083f, 13.180014f));
            add(new TrainingShot(M_2_4, 0.7083101f, -0.37188196f, 0.921618f, 1.2660114f, 13.180014f));
            add(new TrainingShot(M_2_4, 0.77048683f, -0.2152896f, 1.8407819f, 0.34077072f, 2.5335643f));
            add(new TrainingShot(M_2_4, 0.74402237f, -0.2939918f, 1.8527629f, 0.7642007f, 59.531616f));
            add(new TrainingShot(M_2_4, 0.74402237f, -0.2939918f, 1.8358543f, 0.34125197f, 59.531616f));

            // M_2_5 has 14 entries.
            add(new TrainingShot(M_2_5, 0.7378397f, -0.30917954f, 4.6351194f, 0.5936408f, 1.9138353f));
            add(new TrainingShot(M_2_5, 0.48945618f, -0.28470373f, 4.6699657f, 0.54292816f, 50.3387f));
            // Another pair built from identical arguments. Like the M_2_3 pair, it counts twice in
            // every selection in which it qualifies.
            add(new TrainingShot(M_2_5, 0.729249f, -0.32893133f, 2.0169368f, 0.07400563f, 14.930607f));
            add(new TrainingShot(M_2_5, 0.729249f, -0.32893133f, 2.0169368f, 0.07400563f, 14.930607f));
            add(new TrainingShot(M_2_5, 0.7797613f, -0.17880678f, 1.7784507f, 0.09920137f, 10.303542f));
            add(new TrainingShot(M_2_5, 0.7797613f, -0.17880678f, 1.2793183f, 0.05499977f, 10.303542f));
            add(new TrainingShot(M_2_5, 0.7797613f, -0.17880678f, 1.6298002f, 0.2064677f, 2.5768363f));
            add(new TrainingShot(M_2_5, 0.7797613f, -0.17880678f, 1.2599887f, 0.46539515f, 2.5768363f));
            add(new TrainingShot(M_2_5, 0.7797613f, -0.17880678f, 1.2599887f, 0.46539515f, 1.0161703f));
            add(new TrainingShot(M_2_5, 0.7797613f, -0.17880678f, 1.6622596f, 0.060396597f, 1.8782126f));
            add(new TrainingShot(M_2_5, 0.7797613f, -0.17880678f, 1.2876531f, 0.3147983f, 1.8782126f));
            add(new TrainingShot(M_2_5, 0.7797613f, -0.17880678f, 1.2689687f, 0.25455654f, 2.456659f));
            add(new TrainingShot(M_2_5, 0.7439375f, -0.2942059f, 1.4832778f, 0.4702928f, 78.76203f));
            add(new TrainingShot(M_2_5, 0.7439375f, -0.2942059f, 1.2774825f, 0.055551857f, 78.76203f));

            // M_2_6 is the largest group, with 26 entries, and it ends the list. Since
            // findShotsFor scans the whole list, any entry added after this point would be
            // searched as well.
            add(new TrainingShot(M_2_6, 0.41080856f, -0.68646646f, 8.015268f, 0.52890027f, 11.187565f));
            add(new TrainingShot(M_2_6, 0.41080856f, -0.68646646f, 7.859375f, 0.054999948f, 11.187565f));
            add(new TrainingShot(M_2_6, 0.36842823f, -0.7101128f, 8.697418f, 0.51642287f, 3.1032076f));
            add(new TrainingShot(M_2_6, 0.36842823f, -0.7101128f, 8.796875f, 0.054999948f, 3.1032076f));
            add(new TrainingShot(M_2_6, 0.41245937f, -0.6854763f, 3.811433f, 0.5135406f, 10.483822f));
            add(new TrainingShot(M_2_6, 0.41245937f, -0.6854763f, 3.640625f, 0.054999948f, 10.483822f));
            add(new TrainingShot(M_2_6, 0.41245937f, -0.6854763f, 1.7139531f, 0.059651613f, 1.6900561f));
            add(new TrainingShot(M_2_6, 0.41245937f, -0.6854763f, 1.752882f, 0.05499327f, 1.8058726f));
            add(new TrainingShot(M_2_6, 0.3483553f, -0.72017264f, 2.9088666f, 0.48438537f, 14.208538f));
            add(new TrainingShot(M_2_6, 0.3483553f, -0.72017264f, 2.759849f, 0.054999948f, 14.208538f));
            add(new TrainingShot(M_2_6, 0.40455914f, -0.69016814f, 2.0595105f, 0.35984576f, 74.7936f));
            add(new TrainingShot(M_2_6, 0.40455914f, -0.69016814f, 1.726242f, 0.054999948f, 74.7936f));
            add(new TrainingShot(M_2_6, 0.75249386f, -0.27157593f, 7.8362427f, 0.48274142f, 17.46623f));
            add(new TrainingShot(M_2_6, 0.75249386f, -0.27157593f, 7.859375f, 0.054999948f, 17.46623f));
            add(new TrainingShot(M_2_6, 0.75249386f, -0.27157593f, 8.796875f, 0.054999948f, 7.1575065f));
            add(new TrainingShot(M_2_6, 0.75249386f, -0.27157593f, 8.788332f, 0.054999948f, 3.8705091f));
            add(new TrainingShot(M_2_6, 0.75249386f, -0.27157593f, 9.804572f, 0.05948016f, 1.1958208f));
            add(new TrainingShot(M_2_6, 0.77812576f, -0.18579793f, 3.5830312f, 0.5207483f, 6.875959f));
            add(new TrainingShot(M_2_6, 0.77812576f, -0.18579793f, 3.640625f, 0.054999948f, 6.875959f));
            add(new TrainingShot(M_2_6, 0.7866087f, -0.14576316f, 2.9498806f, 0.4655118f, 15.13888f));
            add(new TrainingShot(M_2_6, 0.7866087f, -0.14576316f, 2.703125f, 0.054999948f, 15.13888f));
            add(new TrainingShot(M_2_6, 0.7866087f, -0.14576316f, 3.6982927f, 0.054999948f, 5.0198646f));
            add(new TrainingShot(M_2_6, 0.7667036f, -0.22839928f, 2.2052624f, 0.29035574f, 8.183056f));
            add(new TrainingShot(M_2_6, 0.7667036f, -0.22839928f, 1.7281246f, 0.059642434f, 8.183056f));
            add(new TrainingShot(M_2_6, 0.7787638f, -0.1831057f, 2.1823623f, 0.04633467f, 19.517334f));
            add(new TrainingShot(M_2_6, 0.7787638f, -0.1831057f, 1.690644f, 0.054999948f, 19.517334f));

        }
    }


}
