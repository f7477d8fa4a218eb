/*
 * Drives the menus by key presses through the game's own frame thread, with two 70 ms frames after
 * each press, then checks the screen number and statics each press led to. Tests run in name order
 * because each starts from where the previous one left the game. The first leaves the title for
 * screen 0, and later ones jump straight to a screen with at(). painted() captures the text a
 * paint draws, so tests can check labels and wrapping.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The menus and the match setup, driven by key presses through the running game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    /**
     * These are the key codes the game reads; the other test classes use the same numbers bare.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, BACK = -7;

    /**
     * The game boots when the class loads, and the first test relies on start-up having ended on
     * screen 30.
     */
    static CricketGame cg = GameHarness.start();

    static void keys(int... codes) {
        for (int i = 0; i < codes.length; i++) {
            GameHarness.press(codes[i]);
        }
    }

    static void at(int screen) {
        // Two frames let the frame thread take up the new screen before any key arrives.
        CricketGame.SCREEN = screen;
        GameHarness.frames(2);
    }

    /** The strings a paint of the current screen draws. */
    static String painted() {
        // The image, rectangle, clip, colour and font calls do nothing, so only strings reach the
        // buffer, each one followed by '|'.
        final StringBuffer sb = new StringBuffer();
        cg.paintScreen(new Graphics() {
            public void drawString(String s, int x, int y, int anchor) {
                sb.append(s).append('|');
            }
            public void drawImage(Image i, int x, int y, int a) {
            }
            public void drawRegion(Image i, int sx, int sy, int w, int h, int t, int x, int y, int a) {
            }
            public void fillRect(int x, int y, int w, int h) {
            }
            public void setClip(int x, int y, int w, int h) {
            }
            public void setColor(int c) {
            }
            public void setFont(javax.microedition.lcdui.Font f) {
            }
        });
        return sb.toString();
    }

    @Test
    public void a_titleAndStartQuestionLeadToTheMainMenu() {
        assertEquals("start-up ends on the title", 30, CricketGame.SCREEN);
        // Fire on the title leads to 11. Fire there flips sound, and DOWN, DOWN, FIRE reach the
        // main menu 0.
        keys(FIRE);
        assertEquals(11, CricketGame.SCREEN);
        boolean sound = CricketGame.isSoundOn;
        keys(FIRE);
        assertEquals("sound toggled", !sound, CricketGame.isSoundOn);
        keys(DOWN, DOWN, FIRE);
        assertEquals(0, CricketGame.SCREEN);
    }

    @Test
    public void b_menusWrapPastTheirEnds() {
        at(0);
        keys(UP);
        // pageOffset holds the row: 4 after UP from row 0 means rows 0 to 4 and wrapping at the
        // top.
        assertEquals("up from the first row goes to the last", 4, cg.pageOffset);
        assertTrue("five rows, Exit after Help / About", painted().endsWith("Help / About|Exit|Exit|"));
        keys(DOWN);
        assertEquals(0, cg.pageOffset);
        // UP then FIRE picks the last row, which asks on 59 first; BACK returns to 0 without
        // leaving.
        keys(UP, FIRE);
        assertEquals("Exit, the last row, asks first", 59, CricketGame.SCREEN);
        keys(BACK);
        assertEquals(0, CricketGame.SCREEN);
        // Fire on row 0 opens 4, whose list wraps to row 3 on UP, so it has four rows.
        keys(FIRE);
        assertEquals(4, CricketGame.SCREEN);
        keys(UP);
        assertEquals(3, cg.pageOffset);
        keys(BACK);
        assertEquals(0, CricketGame.SCREEN);
    }

    @Test
    public void c_settingsFlipAndStay() {
        at(0);
        keys(DOWN, FIRE);
        assertEquals(1, CricketGame.SCREEN);
        boolean extra = cg.hasExtraOption, sound = CricketGame.isSoundOn, vib = CricketGame.isVibrationOn;
        // Rows 0 to 2 are flipped in turn, then the menu is left and reopened to check that the
        // flips stayed.
        keys(FIRE, DOWN, FIRE, DOWN, FIRE, BACK);
        assertEquals(0, CricketGame.SCREEN);
        keys(DOWN, FIRE);
        assertEquals(!extra, cg.hasExtraOption);
        assertEquals(!sound, CricketGame.isSoundOn);
        assertEquals(!vib, CricketGame.isVibrationOn);
        // The row shows text 51 and the new setting: text 47 if vibration was off before the flip
        // and is now on, 46 if it is now off.
        assertTrue(painted().indexOf(cg.getText(51) + " " + cg.getText(vib ? 46 : 47)) >= 0);
        // Screen 6 is the settings reached from the pause menu; its second row flips the same
        // sound value back, and BACK leads to 12.
        at(6);
        keys(DOWN, FIRE);
        assertEquals("the pause menu's copy flips the same value", sound, CricketGame.isSoundOn);
        keys(BACK);
        assertEquals(12, CricketGame.SCREEN);
    }

    @Test
    public void d_helpAboutShowsTheVersionAndScrolls() {
        at(0);
        keys(DOWN, DOWN, DOWN, FIRE);
        assertEquals(10, CricketGame.SCREEN);
        // The version line comes from the MIDlet-Version property of the jad the harness booted
        // with.
        String version = cg.midlet.getAppProperty("MIDlet-Version");
        painted();
        keys(UP);
        // UP on page 0 jumps to pageLast, where the version is drawn; DOWN there wraps back to 0.
        assertEquals("up from the top wraps to the last page", cg.pageLast, CricketGame.pageTick);
        assertTrue(cg.pageLast > 0);
        assertTrue(painted().indexOf("Version " + version) >= 0);
        keys(DOWN);
        assertEquals(0, CricketGame.pageTick);
        keys(BACK);
        assertEquals(0, CricketGame.SCREEN);
    }

    @Test
    public void e_quickMatchSetupReachesTheInnings() {
        at(4);
        keys(FIRE);
        assertEquals(68, CricketGame.SCREEN);
        // UP wraps the own team to the last, 7. RIGHT then moves to the other side, and DOWN sets
        // it to 2.
        keys(UP);
        assertEquals("the own team wraps to the last", 7, cg.leftTeam);
        keys(RIGHT, DOWN);
        assertEquals(2, cg.rightTeam);
        // The figures' frames are read after a paint of this screen.
        painted();
        assertEquals("the figures follow the teams", 7, CricketGame.sprites[22][0].getFrame());
        assertEquals(2, CricketGame.sprites[22][1].getFrame());
        keys(FIRE);
        assertEquals(3, CricketGame.SCREEN);
        assertEquals(7, CricketGame.pickedTeam);
        assertEquals(2, CricketGame.pickedOpponent);
        assertEquals("loadTeamData took the teams", 7, CricketGame.myTeam);
        // Each DOWN pair moves to a row whose fire sets a value: overs 10, then difficulty 2, then
        // night with dayMode 0, after which the game moves on to 9.
        keys(DOWN, DOWN, FIRE);
        assertEquals(10, CricketGame.inningsOvers);
        keys(DOWN, DOWN, FIRE);
        assertEquals(2, CricketGame.difficulty);
        keys(DOWN, FIRE);
        assertEquals("night", 0, cg.dayMode);
        assertEquals(9, CricketGame.SCREEN);
        keys(FIRE);
        assertEquals(21, CricketGame.SCREEN);
        String squad = painted();
        // Both squad screens, 21 and 22, must draw the "(C" and "WK)" tags.
        assertTrue(squad, squad.indexOf("(C") >= 0 && squad.indexOf("WK)") >= 0);
        keys(FIRE);
        assertEquals(22, CricketGame.SCREEN);
        squad = painted();
        assertTrue(squad, squad.indexOf("(C") >= 0 && squad.indexOf("WK)") >= 0);
        keys(FIRE);
        assertEquals(25, CricketGame.SCREEN);
        keys(FIRE);
        // The toss result is read, not set, so both branches must end on 13. A won toss shows 18,
        // where the second row is bowl. A lost one shows 60 with text 564 or 563, by the mode the
        // opponent took.
        if (cg.wonToss) {
            assertEquals(18, CricketGame.SCREEN);
            keys(DOWN, FIRE);
            assertEquals("bowl", 1, CricketGame.gameMode);
        } else {
            assertEquals("the opponent's choice is shown", 60, CricketGame.SCREEN);
            assertEquals(CricketGame.gameMode == 0 ? 564 : 563, cg.messageText);
            keys(FIRE);
        }
        assertEquals(13, CricketGame.SCREEN);
        // The chosen overs, difficulty and night mode survive to the loading screen.
        assertEquals(10, CricketGame.inningsOvers);
        assertEquals(2, CricketGame.difficulty);
        assertEquals(0, cg.dayMode);
    }

    @Test
    public void f_tournamentMatchEntersAtOversAndTossesOn51() {
        // Tournament mode and opponent 5 are set directly. Screen 3 then ignores BACK, and four
        // fires lead to the squad screen 21.
        CricketGame.competitionMode = 2;
        CricketGame.pickedOpponent = 5;
        at(3);
        keys(BACK);
        assertEquals("no way back to the team pick", 3, CricketGame.SCREEN);
        keys(FIRE, FIRE, FIRE, FIRE);
        assertEquals(21, CricketGame.SCREEN);
        assertEquals("the tournament's opponent is loaded", 5, CricketGame.opponentTeam);
        keys(FIRE, FIRE);
        // In this mode the toss shows on 51, not 25.
        assertEquals(51, CricketGame.SCREEN);
        keys(FIRE);
        // A won toss shows 18, where fire on the first row picks bat.
        if (CricketGame.SCREEN == 18) {
            assertTrue(cg.wonToss);
            keys(FIRE);
            assertEquals("bat", 0, CricketGame.gameMode);
        } else {
            assertTrue(!cg.wonToss);
            keys(FIRE);
        }
        assertEquals(13, CricketGame.SCREEN);
    }
}
