import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the real MIDlet once per test JVM in MicroEmulator's headless device. */
public final class GameHarness {

    private static CricketGame game;

    private GameHarness() {
    }

    public static synchronized CricketGame start() {
        return start("cricket.jad");
    }

    /** Boots with the given .jad (e.g. one whose settings point at a test's server). */
    public static synchronized CricketGame start(String jad) {
        if (game == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "320", "240",
                    "--propertiesjad", jad, "CricketMIDlet"});
            for (int i = 0; i < 100 && game == null; i++) {
                Object m = MIDletBridge.getCurrentMIDlet();
                if (m != null && Display.getDisplay((javax.microedition.midlet.MIDlet) m).getCurrent() instanceof CricketGame) {
                    game = (CricketGame) Display.getDisplay((javax.microedition.midlet.MIDlet) m).getCurrent();
                }
                sleep(50);
            }
        }
        return game;
    }

    public static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits a number of 70 ms frames. */
    public static void frames(int n) {
        sleep(n * 70 + 20);
    }

    /** A key press and release as the device sends them, then a frame to handle it. */
    public static void press(int keyCode) {
        game.keyPressed(keyCode);
        frames(2);
    }

    /** Stops the frame thread (one very long frame) so that the test drives the frames with tick(). */
    public static void freeze() {
        game.setUpdateRate(1000000);
        sleep(300);
    }

    private static Image frame;

    /** n frames driven by the test, as the frame thread runs them: tickFrame, then paint. */
    public static void tick(int n) {
        if (frame == null) {
            frame = Image.createImage(320, 240);
        }
        for (int i = 0; i < n; i++) {
            game.tickFrame();
            game.paintScreen(frame.getGraphics());
        }
    }

    /** Paints the current screen into a 320x240 image. */
    public static Image paint() {
        Image img = Image.createImage(320, 240);
        Graphics g = img.getGraphics();
        game.paintScreen(g);
        return img;
    }
}
