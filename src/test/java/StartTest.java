/*
 * Boots the MIDlet through GameHarness and checks that its views exist and that frames run and
 * paint.
 */
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class StartTest {

    @Test
    public void midletStartsTheGameAndRunsFrames() throws Exception {
        CricketGame game = GameHarness.start();
        assertTrue(game != null);
        assertTrue(game.game != null && game.menuView != null && game.hudView != null && game.scoreView != null);
        Field timer = CricketGame.class.getDeclaredField("balanceOffset");
        timer.setAccessible(true);
        // balanceOffset is static, so it is set with a null instance. -1 makes a non-negative
        // value after three frames prove the frame loop rewrote it.
        timer.setInt(null, -1);
        GameHarness.frames(3);
        assertTrue("tickFrame reads the frame timer each frame", timer.getInt(null) >= 0);
        GameHarness.paint();
    }
}
