/*
 * Plays parts of a match with the frame thread frozen, so frames advance only when a test calls
 * GameHarness.tick. load sets the static fields the menus would leave and runs 50 frames of
 * loading. play fires through the openers and the gathering to the first ball. nextBallAt,
 * untilMeter and untilResult step frames until a ball state is reached. Tests write ball and
 * fielder fields directly to force one case, such as a pitch point or a ball that carries, then
 * read the score, wickets and board state the game reaches.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Loading the match, bowling and batting a ball, the ball in play (frames driven by the test). */
public class MatchTest {

    /**
     * Shared with PauseTest. It is set once by load and kept, so the freeze happens only on first
     * use.
     */
    static CricketGame cg;

    static void key(int code) {
        // Each key press is followed by one driven frame, so the game has handled the key before
        // the next assertion.
        cg.keyPressed(code);
        GameHarness.tick(1);
    }

    /** A 3-over match of team 0 against team 1 set up as the menus leave it, loaded on 13. */
    static void load(int mode) {
        // Later calls reuse the game already frozen, whose frame thread stays stopped.
        if (cg == null) {
            cg = GameHarness.start();
            GameHarness.freeze();
        }
        // These statics are what the team and overs menus set. loadTeamData is called after the
        // picks are in place, as the menu flow does.
        CricketGame.inningsOvers = 3;
        CricketGame.pickedTeam = 0;
        CricketGame.pickedOpponent = 1;
        cg.loadTeamData();
        CricketGame.gameMode = (byte) mode;
        // Resetting loadStage to 0 restarts loading; 50 frames take it to stage 46, which the
        // first test asserts.
        CricketGame.loadStage = 0;
        CricketGame.SCREEN = 13;
        GameHarness.tick(50);
    }

    /** Loaded, openers in, the players gathered: fire bowls the first ball (40 when the player bowls). */
    static void play(int mode) {
        load(mode);
        cg.scoreView.row = 1;
        cg.scoreView.column = 3;
        key(-5);
        // Screen 29 takes two more fires to leave before the match screen.
        if (CricketGame.SCREEN == 29) {
            key(-5);
            key(-5);
        }
        // 60 frames let the players gather before the fire that starts the first ball.
        GameHarness.tick(60);
        key(-5);
    }

    /** Frames until the ball's result shows (at most n); true if it did. */
    static boolean untilResult(int n) {
        // frameTime stays 0 until a result shows, so the loop ends at the first nonzero value or
        // after n frames.
        for (int i = 0; i < n && cg.frameTime == 0; i++) {
            GameHarness.tick(1);
        }
        return cg.frameTime > 0;
    }

    /** Frames until the meter reaches fill (the ball on its way). */
    static void untilMeter(int fill) {
        // This gives up after 100 frames even if fill is never reached, and the caller then fires
        // at whatever fill the meter has.
        for (int i = 0; i < 100 && cg.meterFill < fill; i++) {
            GameHarness.tick(1);
        }
    }

    /** The computer's next ball, pitched at (x, 96) and, after the run-up, on its way. */
    static void nextBallAt(int x) {
        // Waits at most 300 frames for screen 14 with no result showing and ballPhase 0, pressing
        // fire on any other screen to move on. The pitch point is written only after that, so the
        // test fixes where the next ball lands.
        for (int i = 0; i < 300 && !(CricketGame.SCREEN == 14 && cg.frameTime == 0 && cg.ballPhase == 0); i++) {
            if (CricketGame.SCREEN != 14) {
                key(-5);
            }
            GameHarness.tick(1);
        }
        cg.pitchX = x;
        cg.pitchY = 96;
    }

    @Test
    public void loadingStepsTheStagesThenFireStartsTheInnings() {
        load(1);
        assertEquals(13, CricketGame.SCREEN);
        assertEquals(46, CricketGame.loadStage);
        assertNotNull("table 16395 in boardMatrix", CricketGame.boardMatrix);
        assertNotNull("stage 45 ran", CricketGame.sprites[26]);
        assertEquals("the openers are in", 1, CricketGame.battingCard[1][17]);
        key(-5);
        assertEquals(14, CricketGame.SCREEN);
        assertTrue("the players gather first", cg.isOpening());
        // With frameSeconds already at 60, two frames must add exactly one minute, not one per
        // frame.
        CricketGame.frameSeconds = 60;
        CricketGame.frameMinutes = 0;
        GameHarness.tick(2);
        assertEquals("a minute counted once", 1, CricketGame.frameMinutes);
        GameHarness.tick(60);
        // In mode 1 the player bowls, so the fire after the gathering opens the delivery screen.
        key(-5);
        assertFalse(cg.isOpening());
        assertEquals("the player bowls: pick the delivery", 40, CricketGame.SCREEN);
    }

    @Test
    public void aFastBallPitchedInLineBowlsTheBatsman() {
        play(1);
        // Ten presses of RIGHT (-4) push the choice as far as the asserted code 5.
        for (int i = 0; i < 10; i++) {
            key(-4);
        }
        key(-5);
        key(-5);
        assertEquals("top speed of a spinner", 5, CricketGame.deliverySpeedCode);
        key(-5);
        assertEquals(14, CricketGame.SCREEN);
        // With no LEFT pressed the pitch x is 160; the stump test's two LEFT presses take it to
        // 132.
        assertEquals(160, cg.pitchX);
        assertEquals("a good length in line", 0, CricketGame.ballQuality[0]);
        boolean pitched = false;
        // The bounce flag is OR-ed over every frame up to the result, so a bounce seen on any
        // frame counts.
        for (int i = 0; i < 100 && cg.frameTime == 0; i++) {
            GameHarness.tick(1);
            pitched |= cg.spinBounced;
        }
        assertTrue(pitched);
        // boardMatrix[3][3] holds the ball state that these tests read: 7 after this bowled ball,
        // 6 for a ball hit into the field, 10 once it is thrown back.
        assertEquals(7, CricketGame.boardMatrix[3][3]);
        assertEquals(1, cg.teamWickets);
        assertEquals("bowled", 1, CricketGame.battingCard[0][15]);
    }

    @Test
    public void theStumpsAreHitOnlyWhereTheBallReachesThem() {
        play(1);
        // checkBallHitStump is called directly on chosen aim points, after isBallHit is cleared.
        cg.isBallHit = false;
        cg.aimX = 160;
        // A hit needs the aim at stumpY itself: stumpY + 10 is short, stumpY - 25 is past, and
        // hitRight + 2 is wide.
        cg.aimY = cg.stumpY + 10;
        assertFalse("short of the stumps", cg.checkBallHitStump());
        cg.aimY = cg.stumpY;
        assertTrue(cg.checkBallHitStump());
        cg.aimX = cg.hitRight + 2;
        assertFalse("wide of them", cg.checkBallHitStump());
        cg.aimX = 160;
        cg.aimY = cg.stumpY - 25;
        assertFalse("past them", cg.checkBallHitStump());
        // Fire, fire, then two LEFT presses and fire bowl a ball outside the line, which takes no
        // wicket and is not a wide.
        key(-5);
        key(-5);
        key(-3);
        key(-3);
        key(-5);
        assertEquals("pitched outside the line", 132, cg.pitchX);
        assertTrue(untilResult(150));
        assertEquals(0, cg.teamWickets);
        assertFalse(cg.isWide);
        assertEquals(923, cg.resultText);
    }

    @Test
    public void aShotTimedInsideTheMarksMeetsTheBallEarlyOrLateMisses() {
        play(0);
        nextBallAt(160);
        // Fire is pressed as soon as ballPhase leaves 0, which is too early to meet the ball.
        for (int i = 0; i < 20 && cg.ballPhase == 0; i++) {
            GameHarness.tick(1);
        }
        key(-5);
        assertTrue("too early", cg.ballMissed);
        assertTrue(CricketGame.currentRange < 1);
        assertTrue(untilResult(100));
        assertEquals("a miss in line is bowled", 1, cg.teamWickets);
        nextBallAt(132);
        // Meter fill 70 gives range 4 and a late miss; fill 28 gives range 2 and a shot into the
        // field, while the early press left the range below 1.
        untilMeter(70);
        key(-5);
        assertEquals(4, CricketGame.currentRange);
        assertTrue("too late", cg.ballMissed);
        nextBallAt(160);
        untilMeter(28);
        key(-5);
        assertEquals(2, CricketGame.currentRange);
        assertEquals("hit into the field", 6, CricketGame.boardMatrix[3][3]);
        assertTrue("the fielders in its way chase it", cg.activeTarget >= 0);
    }

    @Test
    public void aFielderRunsToTheBallPicksItUpAndReturnsIt() {
        play(0);
        nextBallAt(160);
        untilMeter(28);
        key(-5);
        assertEquals(6, CricketGame.boardMatrix[3][3]);
        // ballParams[0] is held at 6 for 10 frames to move the camera, then reset to 0 before the
        // chase is timed.
        CricketGame.ballParams[0] = 6;
        GameHarness.tick(10);
        assertTrue("the camera follows", cg.batX != 0 || cg.batY != 0);
        CricketGame.ballParams[0] = 0;
        int f = cg.activeTarget;
        // The chasing fielder's distance is taken before the chase and must exceed 30, so a pickup
        // at under 20 shows that he ran to the ball.
        int far = dist(f);
        for (int i = 0; i < 400 && cg.catcher == -1; i++) {
            // Until someone picks it up, the ball stays in state 6 on every frame.
            assertTrue(CricketGame.boardMatrix[3][3] == 6);
            GameHarness.tick(1);
        }
        assertTrue("nobody picked it up before reaching it", far > 30);
        assertTrue(cg.catcher >= 0);
        assertTrue("he reached it", dist(cg.catcher) < 20);
        assertEquals("thrown back", 10, CricketGame.boardMatrix[3][3]);
        assertTrue(untilResult(100));
        // The run count must reach the team total once the result shows.
        assertEquals(cg.runCount, CricketGame.teamRuns);
    }

    @Test
    public void aShotOverTheRopeIsSix() {
        play(0);
        nextBallAt(160);
        untilMeter(28);
        key(-5);
        // ballParams[0] of 40 and airTime 30 force a carrying shot, which must score 6 and add one
        // to the striker's column 16.
        CricketGame.ballParams[0] = 40;
        cg.airTime = 30;
        assertTrue(untilResult(40));
        assertEquals(5, cg.scoreView.state);
        assertEquals(920, cg.resultText);
        assertEquals(6, CricketGame.teamRuns);
        assertEquals(1, CricketGame.battingCard[cg.strikerRow][16]);
    }

    private static int dist(int f) {
        // Fielder positions are shifted right 12 bits to the scale of the camera and aim values.
        // The ball's field point is the camera origin plus the aim point, less batX and batY.
        int dx = (CricketGame.activeFielders[f][0] >> 12) - (CricketGame.fieldCameraX + cg.aimX - cg.batX);
        int dy = (CricketGame.activeFielders[f][1] >> 12) - (CricketGame.fieldCameraY + cg.aimY - cg.batY);
        // This gives a whole-pixel straight-line distance: dx 30 and dy 40 give 50.
        return (int) Math.sqrt(dx * dx + dy * dy);
    }
}
