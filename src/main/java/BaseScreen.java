/*
 * Abstract canvas base for the game: handleEvent(0) starts a thread that calls the subclass's
 * tickFrame, repaints and waits for the paint, then sleeps out the rest of the updateRate slot.
 * Key callbacks run on the UI thread and OR their codes into latched under the object's lock;
 * processInput moves them into frameKeys, where they stay until clearFrameKeys, so a press between
 * frames is not lost. Texts come from "id=text" lines of /res/<id>.txt, and loadLayout hands
 * parsed layout lines to overridable callbacks. The static buffers each keep one cursor, so a
 * caller sets the buffer and offset before reading, and sizes writeBuffer before writing.
 */
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The full-screen canvas under CricketGame: the frame thread (tickFrame then paint every
 * setUpdateRate ms), latched game keys, text through the platform font, the record store, the
 * byte buffers the save code reads and writes (big-endian), and the layout reader of map 3074.
 */
public abstract class BaseScreen extends Canvas implements Runnable {

    public MIDlet midlet;

    /**
     * readBuffer and readOffset serve readInt, readByte, readBoolean and readString; dataBuffer
     * has its own cursor and only readShort uses it.
     */
    public static byte[] readBuffer;
    public static int readOffset;
    public static byte[] dataBuffer;
    public static int dataOffset;
    /**
     * writeBuffer never grows: a write past its end throws ArrayIndexOutOfBoundsException.
     */
    public static byte[] writeBuffer;
    public static int writeOffset;

    private static Random rng = new Random();

    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private String[] texts = new String[0];

    private Thread thread;
    private volatile boolean running;
    /**
     * Frame period in ms; 70 gives about 14 frames a second.
     */
    private int updateRate = 70;
    private long lastTime;

    /** Latched codes: set by a key press, handed to the frame by processInput. */
    private long latched;
    /**
     * A long, so isKeyPressed can test 1L << code; codesOf only sets codes up to 29.
     */
    private long frameKeys;
    private int held;
    /**
     * sizeChanged raises event 4 only when the width differs from this value, which starts at 320.
     */
    private int knownWidth = 320;

    public BaseScreen() {
        setFullScreenMode(true);
    }

    public abstract void tickFrame();

    public abstract void paintScreen(Graphics g);

    // Layout callbacks of loadLayout; CricketGame overrides them.
    public void setTileset(int imageId, int param2, int tileImageId, int tileW, int tileH, int p6, int p7) {}

    public void initScreen(int cols, int rows) {}

    public void setViewport(int x, int y, int third) {}

    public void placeMapObject(int type, int x, int y) {}

    // ----- life cycle and frame loop -----

    public void handleEvent(int event) {
        // Here only event 0 starts the loop and event 3 stops it; any other event has no effect in
        // this method.
        if (event == 0) {
            running = true;
            lastTime = System.currentTimeMillis();
            thread = new Thread(this);
            thread.start();
        } else if (event == 3) {
            running = false;
            // Only a CricketMIDlet is told to exit, and its exit() calls notifyDestroyed just
            // once.
            if (midlet instanceof CricketMIDlet) {
                ((CricketMIDlet) midlet).exit();
            }
        }
    }

    public void setUpdateRate(int ms) {
        updateRate = ms;
    }

    public void run() {
        // running is volatile, so clearing it from another thread ends the loop after the current
        // frame.
        while (running) {
            long start = System.currentTimeMillis();
            try {
                tickFrame();
                repaint();
                serviceRepaints();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // The rest of the slot: at 70 ms, a 50 ms frame sleeps 20 ms; a 90 ms frame gives -20,
            // and the sleep is clamped to 1 ms so other threads still run.
            long wait = updateRate - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 1 ? wait : 1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void paint(Graphics g) {
        paintScreen(g);
    }

    /** Milliseconds since the previous call. */
    public int readTimer() {
        long now = System.currentTimeMillis();
        // The first call measures from the time handleEvent(0) stored.
        int dt = (int) (now - lastTime);
        lastTime = now;
        return dt;
    }

    protected void hideNotify() {
        handleEvent(1);
    }

    protected void showNotify() {
        handleEvent(2);
    }

    protected void sizeChanged(int w, int h) {
        if (w != knownWidth) {
            knownWidth = w;
            handleEvent(4);
        }
    }

    public int getScreenWidth() {
        return getWidth();
    }

    public int getScreenHeight() {
        return getHeight();
    }

    public int getCanvasWidth() {
        return getWidth();
    }

    // ----- keys -----

    public void keyPressed(int keyCode) {
        int bits = codesOf(keyCode);
        // Synchronized with processInput on the frame thread, so a press arriving during the
        // hand-over is neither lost nor counted twice.
        synchronized (this) {
            latched |= bits;
        }
        held |= bits;
    }

    protected void keyReleased(int keyCode) {
        held &= ~codesOf(keyCode);
    }

    /** The game codes one key gives: the isKeyX wrappers and the symbol grid's codes. */
    private int codesOf(int keyCode) {
        switch (keyCode) {
            // One key can set several codes, so each wrapper that tests one of them sees it: -5
            // gives bit(8) | bit(10) = 256 + 1024 = 1280, and both isKeyPressed(8) and
            // isKeyPressed(10) are true.
            case -1: return bit(1) | bit(3);
            case -2: return bit(6) | bit(19);
            case -3: return bit(2) | bit(17);
            case -4: return bit(5) | bit(18);
            case -5: return bit(8) | bit(10);
            case -6: return bit(20) | bit(21) | bit(27);
            case -7: return bit(22) | bit(23) | bit(29);
            case Canvas.KEY_NUM0: return bit(16);
            case Canvas.KEY_STAR: return bit(24);
            case Canvas.KEY_POUND: return bit(25);
            // Any other key, including digits other than 0, sets no code.
            default: return 0;
        }
    }

    private static int bit(int code) {
        return 1 << code;
    }

    public boolean isKeyPressed(byte code) {
        return (frameKeys & (1L << code)) != 0;
    }

    public boolean isKeyHeld() {
        return held != 0;
    }

    /** Hands the keys latched since the last frame to this frame. */
    public synchronized void processInput() {
        // ORed rather than assigned, so codes stay set across frames until clearFrameKeys.
        frameKeys |= latched;
        latched = 0;
    }

    /** Consumes this frame's keys. */
    public void clearFrameKeys() {
        frameKeys = 0;
    }

    // ----- text -----

    public void loadResource(int id) {
        String all = readText(id);
        // Ids must be below 1000, or the store throws ArrayIndexOutOfBoundsException; a
        // non-numeric id throws NumberFormatException.
        String[] table = new String[1000];
        int max = 0;
        int pos = 0;
        while (pos < all.length()) {
            int end = all.indexOf('\n', pos);
            if (end < 0) {
                end = all.length();
            }
            String line = all.substring(pos, end);
            pos = end + 1;
            int eq = line.indexOf('=');
            // A line is skipped when it has no '=', when '=' is its first character, or when it
            // starts with '/'. For example, "12=Play" sets entry 12 to "Play" and raises max to
            // 13.
            if (eq > 0 && line.charAt(0) != '/') {
                int textId = Integer.parseInt(line.substring(0, eq).trim());
                table[textId] = line.substring(eq + 1);
                max = Math.max(max, textId + 1);
            }
        }
        // Trimmed to the highest id plus one; ids never given stay null, and getText returns ""
        // for them.
        texts = new String[max];
        System.arraycopy(table, 0, texts, 0, max);
    }

    public String getText(int id) {
        // An id out of range or not in the file gives "", never null.
        return id >= 0 && id < texts.length && texts[id] != null ? texts[id] : "";
    }

    /** The bitmap fonts are missing (their arrays stay null): text keeps the platform font. */
    public void setFont(Sprite[] frames) {
    }

    public int getFontHeight() {
        return font.getHeight();
    }

    public int charWidth(char c) {
        return font.charWidth(c);
    }

    public int textWidth(String s) {
        return font.stringWidth(s);
    }

    /** One line in the platform font, white on a dark shadow so it reads on any placeholder. */
    public void drawText(Graphics g, String str, int x, int y, int anchor) {
        g.setFont(font);
        // The black copy is drawn one pixel down and right first, so the white text lies on top of
        // it.
        g.setColor(0x000000);
        g.drawString(str, x + 1, y + 1, anchor);
        g.setColor(0xffffff);
        g.drawString(str, x, y, anchor);
    }

    // ----- resources -----

    /** The text of resource id: /res/id.txt in the jar. */
    public static String readText(int id) {
        try {
            // A missing resource makes getResourceAsStream return null; the read then fails, and
            // the catch turns it into a RuntimeException naming the id.
            InputStream in = BaseScreen.class.getResourceAsStream("/res/" + id + ".txt");
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("missing resource " + id);
        }
    }

    /** Reads a layout: lines "tileset a b c d e f g", "screen cols rows", "viewport a b c", "obj type x y". */
    public void loadLayout(int id) {
        String[][] lines = ResourceLoader.lines(id);
        for (int i = 0; i < lines.length; i++) {
            String op = lines[i][0];
            // Seven slots: missing arguments stay 0 and extra ones are ignored, so "screen 20 15"
            // calls initScreen(20, 15). An unknown op does nothing.
            int[] a = new int[7];
            for (int k = 1; k < lines[i].length && k <= 7; k++) {
                a[k - 1] = Integer.parseInt(lines[i][k]);
            }
            if (op.equals("tileset")) {
                setTileset(a[0], a[1], a[2], a[3], a[4], a[5], a[6]);
            } else if (op.equals("screen")) {
                initScreen(a[0], a[1]);
            } else if (op.equals("viewport")) {
                setViewport(a[0], a[1], a[2]);
            } else if (op.equals("obj")) {
                placeMapObject(a[0], a[1], a[2]);
            }
        }
    }

    // ----- record store: one store per slot, record 1 -----

    public byte[] loadRecord(int slot) {
        try {
            // Opening with create set to true makes a new slot an empty store, and an empty store
            // gives null. So does any failure, which makes it look the same as an empty slot.
            RecordStore rs = RecordStore.openRecordStore("cricket" + slot, true);
            byte[] data = rs.getNumRecords() > 0 ? rs.getRecord(1) : null;
            rs.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public void saveRecord(int slot, byte[] data) {
        try {
            RecordStore rs = RecordStore.openRecordStore("cricket" + slot, true);
            // The first save adds the record, which is record 1 in a new store; later saves
            // overwrite record 1.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ----- byte buffers -----

    public static int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            // Big-endian: the bytes 00 00 01 02 give 258.
            v = (v << 8) | (readBuffer[readOffset++] & 0xff);
        }
        return v;
    }

    public static short readShort() {
        // Cast to short, so the bytes FF FE give -2.
        int v = ((dataBuffer[dataOffset] & 0xff) << 8) | (dataBuffer[dataOffset + 1] & 0xff);
        dataOffset += 2;
        return (short) v;
    }

    public static byte readByte() {
        return readBuffer[readOffset++];
    }

    public static boolean readBoolean() {
        return readBuffer[readOffset++] != 0;
    }

    public static String readString() {
        // The layout writeString makes: a two-byte unsigned length, then that many UTF-8 bytes.
        int len = ((readBuffer[readOffset] & 0xff) << 8) | (readBuffer[readOffset + 1] & 0xff);
        readOffset += 2;
        try {
            String s = new String(readBuffer, readOffset, len, "UTF-8");
            readOffset += len;
            return s;
        } catch (Exception e) {
            return "";
        }
    }

    public static void writeInt(int v) {
        for (int i = 3; i >= 0; i--) {
            // Highest byte first: 258 is written as 00 00 01 02, which readInt reads back.
            writeBuffer[writeOffset++] = (byte) (v >> (8 * i));
        }
    }

    public static void writeByte(byte v) {
        writeBuffer[writeOffset++] = v;
    }

    public static void writeBoolean(boolean v) {
        writeBuffer[writeOffset++] = (byte) (v ? 1 : 0);
    }

    public static void writeString(String s) {
        try {
            // A null string is written as a zero-length string.
            byte[] b = (s == null ? "" : s).getBytes("UTF-8");
            writeBuffer[writeOffset++] = (byte) (b.length >> 8);
            writeBuffer[writeOffset++] = (byte) b.length;
            System.arraycopy(b, 0, writeBuffer, writeOffset, b.length);
            writeOffset += b.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ----- numbers and effects -----

    public static long isqrt(int n) {
        // Newton's method, giving the floor of the root. For n = 10: x = 10 and y = 5, then x = 5
        // and y = 3, then x = 3 and y = 3, so the loop stops and returns 3.
        if (n <= 0) {
            return 0;
        }
        long x = n;
        long y = (x + 1) / 2;
        while (y < x) {
            x = y;
            y = (x + n / x) / 2;
        }
        return x;
    }

    /** 0 .. n-1. */
    public int nextRandom(int n) {
        // Masking the sign bit keeps the remainder non-negative; n must be positive, since 0
        // throws ArithmeticException.
        return (rng.nextInt() & 0x7fffffff) % n;
    }

    /** Vibration for ms milliseconds. */
    public void vibrate(int ms) {
        // midlet must be set before this is called, as CricketMIDlet does right after
        // construction.
        Display.getDisplay(midlet).vibrate(ms);
    }
}
