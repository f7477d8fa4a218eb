/*
 * Pauses and quits during a match and checks how the game handles a screen that is not 320 wide.
 * It reuses MatchTest's frozen game and its key helper. Pausing comes from -7 (BACK in MenuTest)
 * or from hideNotify. The tests check that the ball position and game.state come back after a
 * resume. resize changes the headless device's display and signals the size change, then drives
 * one frame.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/** Pause and resume a match, quit with a confirmation, the wrong screen width. */
public class PauseTest {

    private static void key(int code) {
        MatchTest.key(code);
    }

    private static void resize(int w, int h) {
        // The display and its paintable area are both set to w by h before sizeChanged is called,
        // so the game sees the new size.
        DeviceDisplayImpl display = (DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay();
        display.setDisplayRectangle(new Rectangle(0, 0, w, h));
        display.setDisplayPaintable(new Rectangle(0, 0, w, h));
        MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
        GameHarness.tick(1);
    }

    @Test
    public void pauseKeyStopsTheBallAndResumeReturnsToTheSameBall() {
        MatchTest.play(0);
        CricketGame cg = MatchTest.cg;
        GameHarness.tick(3);
        // The aim point after 3 frames is kept to show that it stands still through 20 paused
        // frames.
        int x = cg.aimX;
        int y = cg.aimY;
        key(-7);
        assertEquals(12, CricketGame.SCREEN);
        GameHarness.tick(20);
        // On the pause menu, DOWN and fire open the scorecard 61, and two DOWN presses open
        // settings 6. BACK returns to 12 from each, and fire on the first row resumes.
        key(-2);
        key(-5);
        assertEquals("scorecard from the pause menu", 61, CricketGame.SCREEN);
        key(-7);
        assertEquals(12, CricketGame.SCREEN);
        key(-2);
        key(-2);
        key(-5);
        assertEquals("settings from the pause menu", 6, CricketGame.SCREEN);
        key(-7);
        assertEquals(12, CricketGame.SCREEN);
        key(-5);
        assertEquals(14, CricketGame.SCREEN);
        assertEquals("the ball stood while paused", x, cg.aimX);
        assertEquals(y, cg.aimY);
        GameHarness.tick(3);
        // State 0 means running; the opening case below shows 1 while paused.
        assertEquals(0, cg.game.state);
    }

    @Test
    public void hidingTheWindowPausesAndQuitAsksFirst() {
        MatchTest.play(0);
        // hideNotify pauses like the key. UP and fire then ask on 58, where the second row, No,
        // returns to 12.
        MatchTest.cg.hideNotify();
        assertEquals(12, CricketGame.SCREEN);
        key(-1);
        key(-5);
        assertEquals(58, CricketGame.SCREEN);
        key(-2);
        key(-5);
        assertEquals("No goes back to the pause menu", 12, CricketGame.SCREEN);
        // Answering Yes on the first row ends the match at the main menu 0.
        key(-1);
        key(-5);
        key(-5);
        assertEquals(0, CricketGame.SCREEN);
    }

    @Test
    public void pauseWhileTheOpeningIsPendingKeepsScreen14() {
        MatchTest.load(0);
        key(-5);
        if (CricketGame.SCREEN == 29) {
            key(-5);
            key(-5);
        }
        // During the gathering, the pause key keeps screen 14 and only sets state 1. Fire then
        // clears the state without bowling.
        assertEquals(true, MatchTest.cg.isOpening());
        key(-7);
        assertEquals(14, CricketGame.SCREEN);
        assertEquals(1, MatchTest.cg.game.state);
        key(-5);
        assertEquals(0, MatchTest.cg.game.state);
        assertEquals("fire resumed, it did not bowl", true, MatchTest.cg.isOpening());
    }

    @Test
    public void aPauseBetweenBallsDoesNotStandTheNextBall() {
        MatchTest.play(1);
        assertEquals(40, CricketGame.SCREEN);
        // When hidden on the delivery screen 40, the game stays there; once the delivery is
        // chosen, the ball must move with state 0.
        MatchTest.cg.hideNotify();
        assertEquals(40, CricketGame.SCREEN);
        for (int i = 0; i < 5 && CricketGame.SCREEN == 40; i++) {
            key(-5);
        }
        int y = MatchTest.cg.aimY;
        GameHarness.tick(20);
        assertEquals(0, MatchTest.cg.game.state);
        assertEquals(true, MatchTest.cg.aimY != y);
    }

    @Test
    public void narrowScreenShowsMessageUntilItIs320Again() {
        MatchTest.load(0);
        // A 240-wide display sends the game to 15 from any screen, here 7. Back at 320 it returns
        // to the screen it left.
        CricketGame.SCREEN = 7;
        resize(240, 320);
        assertEquals(15, CricketGame.SCREEN);
        resize(320, 240);
        assertEquals(7, CricketGame.SCREEN);
        CricketGame.SCREEN = 0;
        // Event 4 at 320 wide leaves screen 0 as it is, since the game is not on 15.
        MatchTest.cg.handleEvent(4);
        assertEquals("320 wide, not parked: the screen stays", 0, CricketGame.SCREEN);
    }
}
