import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

public class PauseTest {

    private static void pending(CricketGame game, int value) throws Exception {
        Field f = CricketGame.class.getDeclaredField("pendingAction");
        f.setAccessible(true);
        f.setByte(game, (byte) value);
    }

    private static void resize(int w, int h) {
        DeviceDisplayImpl display = (DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay();
        display.setDisplayRectangle(new Rectangle(0, 0, w, h));
        display.setDisplayPaintable(new Rectangle(0, 0, w, h));
        MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
        GameHarness.frames(2);
    }

    @Test
    public void pauseKeyOpensPauseMenuScorecardAndSettingsAndResumes() throws Exception {
        CricketGame game = GameHarness.start();
        pending(game, -1);
        CricketGame.SCREEN = 14;
        GameHarness.press(-7);
        assertEquals(12, CricketGame.SCREEN);
        assertEquals(1, game.game.state);
        GameHarness.press(-2);
        GameHarness.press(-5);
        assertEquals(61, CricketGame.SCREEN);
        GameHarness.press(-7);
        assertEquals(12, CricketGame.SCREEN);
        GameHarness.press(-2);
        GameHarness.press(-2);
        GameHarness.press(-5);
        assertEquals(6, CricketGame.SCREEN);
        CricketGame.SCREEN = 12;
        CricketGame.menuCursor = 0;
        GameHarness.press(-5);
        assertEquals(14, CricketGame.SCREEN);
        assertEquals(0, game.game.state);
    }

    @Test
    public void hidingTheWindowPausesAndQuitAsksFirst() throws Exception {
        CricketGame game = GameHarness.start();
        pending(game, -1);
        CricketGame.SCREEN = 14;
        game.hideNotify();
        assertEquals(12, CricketGame.SCREEN);
        CricketGame.menuCursor = 3;
        GameHarness.press(-5);
        assertEquals(58, CricketGame.SCREEN);
        GameHarness.press(-2);
        GameHarness.press(-5);
        assertEquals("No goes back to the pause menu", 12, CricketGame.SCREEN);
        CricketGame.menuCursor = 3;
        GameHarness.press(-5);
        GameHarness.press(-5);
        assertEquals(0, CricketGame.SCREEN);
    }

    @Test
    public void pauseWhileAnActionIsPendingKeepsTheMatch() throws Exception {
        CricketGame game = GameHarness.start();
        pending(game, 1);
        CricketGame.SCREEN = 14;
        GameHarness.press(-7);
        assertEquals(14, CricketGame.SCREEN);
        assertEquals(1, game.game.state);
        GameHarness.press(-5);
        assertEquals(0, game.game.state);
        pending(game, -1);
    }

    @Test
    public void narrowScreenShowsMessageUntilItIs320Again() {
        GameHarness.start();
        CricketGame.SCREEN = 7;
        resize(240, 320);
        assertEquals(15, CricketGame.SCREEN);
        GameHarness.paint();
        resize(320, 240);
        assertEquals(7, CricketGame.SCREEN);
    }
}
