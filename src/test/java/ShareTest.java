/*
 * Tests sharing a result over HTTP. A one-time setup compiles stubs/ShareStandIn.java, loads it in
 * its own class loader, and starts its HttpServer with a user name and password. It then boots the
 * game from a copy of cricket.jad whose share-server property points at that server. The tests
 * drive screens with GameHarness.press: an event screen's left soft key opens share screen 64,
 * then login form 63, then symbol keyboard 66. A post runs while isPosting is set, and its outcome
 * lands in the form's requestState and messagePrefix. Every test shares the one game and server.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import javax.microedition.lcdui.Image;
import javax.tools.ToolProvider;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Share a result. The stand-in of stubs/ runs on loopback in this JVM on a free port;
 * the game boots with a .jad whose Share-URL points at it.
 */
public class ShareTest {

    /**
     * The server is started with these credentials. post types the password except its third
     * character, which comes from keyboard 66.
     */
    static final String USER = "player";
    static final String PASSWORD = "pa$s";
    static CricketGame game;

    @BeforeClass
    public static void startStandInAndGame() throws Exception {
        File classes = Files.createTempDirectory("standin").toFile();
        // The compiler's run returns 0 on success, so a compile error fails setup. The relative
        // paths here and to cricket.jad require tests to run from the project root.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(),
                "stubs/ShareStandIn.java"));
        // deleteOnExit removes entries in the reverse order of registration, so the files go
        // before their directory and the directory is empty when deleted.
        classes.deleteOnExit();
        for (File f : classes.listFiles()) {
            f.deleteOnExit();
        }
        // start is a static method invoked reflectively with port 0. The port actually bound is
        // read back from the server's address when the jad line is written.
        Class<?> standIn = new URLClassLoader(new URL[] {classes.toURI().toURL()}).loadClass("ShareStandIn");
        HttpServer server = (HttpServer) standIn.getMethod("start", int.class, String.class, String.class)
                .invoke(null, 0, USER, PASSWORD);
        File jad = File.createTempFile("share", ".jad");
        jad.deleteOnExit();
        FileWriter w = new FileWriter(jad);
        // Drops any existing SERVER_PROPERTY line, so the appended one is the only value the game
        // sees.
        for (String line : Files.readAllLines(new File("cricket.jad").toPath())) {
            if (!line.startsWith(BowlerState.SERVER_PROPERTY + ":")) {
                w.write(line + "\n");
            }
        }
        w.write(BowlerState.SERVER_PROPERTY + ": http://localhost:" + server.getAddress().getPort() + "/share\n");
        w.close();
        game = GameHarness.start(jad.getPath());
        GameHarness.frames(3);
    }

    /** The tournament-won screen 46, then the left soft key: share screen 64 with row 13. */
    static void share() {
        CricketGame.SCREEN = 46;
        CricketGame.competitionMode = 2;
        GameHarness.press(-6);
        assertEquals(64, CricketGame.SCREEN);
    }

    /** A fresh login form (as the MIDlet builds it), opened from 64. */
    static BowlerState form() {
        // A new BowlerState for every form clears text, caret positions and requestState left by
        // earlier tests.
        game.loginForm = new BowlerState(game);
        share();
        GameHarness.press(-6);
        assertEquals(63, CricketGame.SCREEN);
        return game.loginForm;
    }

    static void type(String s) {
        for (int i = 0; i < s.length(); i++) {
            GameHarness.press(s.charAt(i));
        }
    }

    /** Symbol at (row, col) of the keyboard 66, opened with key (edit key -50 or left soft -6), chosen with fire. */
    static void symbol(int key, int row, int col) {
        // Each -2 moves down a row and each -4 moves across a column. Fire enters the symbol and
        // returns to 63.
        GameHarness.press(key);
        assertEquals(66, CricketGame.SCREEN);
        for (int i = 0; i < row; i++) {
            GameHarness.press(-2);
        }
        for (int i = 0; i < col; i++) {
            GameHarness.press(-4);
        }
        GameHarness.press(-5);
        assertEquals(63, CricketGame.SCREEN);
        GameHarness.frames(1);
    }

    static String post(String user, String password) {
        BowlerState f = form();
        type(user);
        // -2 moves from the user field to the password field.
        GameHarness.press(-2);
        type(password.substring(0, 2));
        symbol(-50, 0, 0); // '$'
        type(password.substring(3));
        GameHarness.press(-5);
        assertEquals(64, CricketGame.SCREEN);
        // Polls up to 100 × 50 ms, about 5 s, for the post to finish. requestState 2 marks a
        // finished request.
        for (int i = 0; i < 100 && game.isPosting; i++) {
            GameHarness.sleep(50);
        }
        assertFalse(game.isPosting);
        assertEquals(2, f.requestState);
        return f.messagePrefix;
    }

    @Test
    public void leftSoftKeyOnAnEventScreenOpensTheShareScreenAndBackReturns() {
        share();
        // lastSelect records the screen the share was opened from, which is where back (-7)
        // returns.
        assertEquals(46, game.lastSelect);
        assertEquals(game.commentaryText[13][0], game.statusText);
        GameHarness.press(-7);
        assertEquals(46, CricketGame.SCREEN);
        CricketGame.SCREEN = 7; // the records screen tells no event
        GameHarness.press(-6);
        assertTrue(CricketGame.SCREEN != 64);
    }

    @Test
    public void loginTakesLettersASymbolFrom66AndBackspace() {
        BowlerState f = form();
        type("bobx");
        // The clear key removes the last character, so "bobx" becomes "bob".
        GameHarness.press(-8); // the clear key
        GameHarness.press(-2);
        type("ab");
        symbol(-6, 1, 2); // '='
        type("c");
        game.keyPressed('d'); // two keys within one frame: both are kept
        game.keyPressed('e');
        GameHarness.frames(2);
        assertEquals("bob", BowlerState.typed(f.userText, f.userCharPos));
        assertEquals("ab=cde", BowlerState.typed(f.passText, f.passCharPos));
        // The mask holds one star per password character, six for "ab=cde".
        assertEquals("******", BowlerState.typed(f.maskedPassText, f.passCharPos));
    }

    @Test
    public void postWithTheRightPasswordIsAcceptedAndShownOn64() {
        String answer = post(USER, PASSWORD);
        assertEquals(200, game.httpStatus);
        assertTrue(answer, answer.startsWith("Accepted: posted for player"));
        GameHarness.paint();
        // "Posting..." ends in the line break and draws as one row
        game.drawText(Image.createImage(320, 240).getGraphics(), game.getText(473), 190, 5, 67, 17, 0, 2);
        GameHarness.press(-7);
        assertEquals(46, CricketGame.SCREEN);
    }

    @Test
    public void postWithAWrongPasswordIsRefused() {
        String answer = post(USER, "pa$t");
        assertEquals(401, game.httpStatus);
        // A refused post's message is text 474 followed by the status code.
        assertTrue(answer, answer.startsWith(game.getText(474) + "401"));
    }

    @Test
    public void backspaceKeepsTheBufferLength() {
        BowlerState f = form();
        // Backspace moves the caret from 2 to 0 without shrinking the buffer. Two more take it to
        // -1 and no lower, and the next letter lands at 0.
        type("abc\b\b");
        assertEquals(f.maxChars, f.userText.length());
        assertEquals("a", BowlerState.typed(f.userText, f.userCharPos));
        type("\b\b");
        assertEquals(-1, f.userCharPos);
        assertEquals(f.maxChars, f.userText.length());
        type("z");
        assertEquals("z", BowlerState.typed(f.userText, f.userCharPos));
    }

    @Test
    public void thePasswordIsNeverShownInClear() {
        int[] first = passwordBox("ab");
        int[] second = passwordBox("xy");
        // Identical pixels for two different passwords show the box draws only the mask, not the
        // letters.
        assertArrayEquals(first, second);
        assertEquals("xy", BowlerState.typed(game.loginForm.passText, 1));
        // The mask is one star per character, followed by dash padding.
        assertTrue(game.loginForm.maskedPassText.toString().matches("\\*\\*-*"));
    }

    /** The pixels of the password box on 63 after typing p (the caret stays in the user field). */
    static int[] passwordBox(String p) {
        form();
        GameHarness.press(-2);
        type(p);
        GameHarness.press(-1);
        Image img = GameHarness.paint();
        int[] rgb = new int[320 * 30];
        // Reads the 30-pixel strip starting at y 138, where the password box is drawn.
        img.getRGB(rgb, 0, 320, 0, 138, 320, 30);
        return rgb;
    }

    @Test
    public void maxCharsStopsInputTypedOrFromTheSymbolKeyboard() {
        BowlerState f = form();
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < f.maxChars + 2; i++) {
            s.append((char) ('a' + i));
        }
        type(s.toString());
        symbol(-50, 0, 1);
        // Of maxChars + 2 letters and one symbol, only the first maxChars letters are kept, and
        // the caret stops at the last index.
        assertEquals(f.maxChars - 1, f.userCharPos);
        assertEquals(s.substring(0, f.maxChars), f.userText.toString());
    }

    @Test
    public void theEventRowFollowsTheMatchFields() {
        // Screen 27 maps resultCode 1 to row 1 and 0 to row 15. Screen 65 with gameMode 1 maps 10
        // wickets to row 10 and 3 to row 12. The test ends on screen 7, which tells no event.
        CricketGame.SCREEN = 27;
        CricketGame.resultCode = 1;
        assertEquals(1, game.shareEventRow());
        CricketGame.resultCode = 0;
        assertEquals(15, game.shareEventRow());
        CricketGame.SCREEN = 65; // the innings break after the player bowled
        game.gameEnded = false;
        CricketGame.gameMode = 1;
        game.teamWickets = (byte) 10;
        assertEquals(10, game.shareEventRow());
        game.teamWickets = (byte) 3;
        assertEquals(12, game.shareEventRow());
        CricketGame.SCREEN = 7;
    }
}
