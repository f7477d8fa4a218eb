import javax.microedition.lcdui.Graphics;

/**
 * The login form of screen 63 (user name, password, post). The two text buffers have a fixed
 * length of maxChars, padded with '-'; a charPos is the index of the last character typed (-1 when
 * the field is empty). CricketGame.keyPressed and paintKeyboard hand the character for that index
 * over in typedUserChar (user name), typedPassChar (password) and shownPassChar (the '*' shown for it); paint
 * writes them into the buffers. Only maskedPassText is ever drawn. The scroll counters
 * (userCharIncr, passCharIncr) give the first of the visibleChars characters shown.
 */
public class BowlerState {
    private final CricketGame cg;

    /** The JAD property holding the share server's address; the feature is on when it is present. */
    public static final String SERVER_PROPERTY = "Share-URL";

    public BowlerState(CricketGame cg) {
        this.cg = cg;
        for (int i = 0; i < maxChars; i++) {
            userText.append('-');
            passText.append('-');
            maskedPassText.append('-');
        }
    }

    public static final int STATE_FULLSCREEN = 1;
    public static final int STATE_DIALOG = 2;
    public static final int FIELD_USERNAME = 0;
    public static final int FIELD_PASSWORD = 1;
    /** 0: the form as it is; the bottom bars hide only in the full-screen and dialog states. */
    public int state;
    public int inputField = FIELD_USERNAME;
    public boolean caretVisible;
    private int caretTicks;
    /** The form is on screen (from 64 until it is left or posted). */
    public boolean isActive;
    public StringBuffer userText = new StringBuffer();
    public StringBuffer passText = new StringBuffer();
    public StringBuffer maskedPassText = new StringBuffer();
    public int maxChars = 20;
    public int visibleChars = 14;
    /** Shown on 64 before the share message: what to do, the progress, or the server's answer. */
    public String messagePrefix = "";
    public int userCharPos = -1, passCharPos = -1;
    public int userCharIncr, passCharIncr, savedUserCharIncr, savedPassCharIncr;
    public boolean passDeleting, userDeleting;
    /** 0 idle, 1 posting, 2 answered. */
    public int requestState;
    /** The edit (pencil) key: opens the symbol keyboard 66 from either field. */
    public int submitKey = -50;
    public boolean twitterEnabled;

    public void checkTwitterEnabled() {
        twitterEnabled = cg.midlet.getAppProperty(SERVER_PROPERTY) != null;
    }

    /** The typed part of a buffer. */
    public static String typed(StringBuffer text, int charPos) {
        return text.toString().substring(0, charPos + 1);
    }

    /** Screen 63 each frame: up/down picks the field, left soft key symbols, fire posts, back returns to 64. */
    public void update() {
        if (++caretTicks % 6 == 0) {
            caretVisible = !caretVisible;
        }
        if (cg.isKeyUp()) {
            inputField = FIELD_USERNAME;
        } else if (cg.isKeyDown()) {
            inputField = FIELD_PASSWORD;
        } else if (cg.isKeyStart()) {
            // The left soft key opens the symbols as the edit key does (keyPressed); its codes
            // are consumed here, so 66 does not take them as a choice.
            CricketGame.SCREEN = 66;
            cg.setSoftKeys(9);
            caretVisible = false;
        } else if (cg.isKeyFire()) {
            isActive = false;
            cg.postShare(typed(userText, userCharPos), typed(passText, passCharPos));
        } else if (cg.isKeyBack()) {
            isActive = false;
            CricketGame.SCREEN = 64;
            cg.setSoftKeys(3);
        }
        cg.consumeKeys(0);
    }

    public void paint(Graphics g) {
        if (userCharPos >= 0) {
            userText.setCharAt(userCharPos, (char) cg.typedUserChar);
        }
        if (passCharPos >= 0) {
            passText.setCharAt(passCharPos, (char) cg.typedPassChar);
            maskedPassText.setCharAt(passCharPos, (char) cg.shownPassChar);
        }
        g.setColor(0x1d3557);
        g.fillRect(0, 0, 320, 240);
        cg.drawText(g, cg.getText(469), 160, 12, Graphics.TOP | Graphics.HCENTER);
        paintField(g, 471, userText, userCharPos, userCharIncr, 60, inputField == FIELD_USERNAME);
        paintField(g, 472, maskedPassText, passCharPos, passCharIncr, 120, inputField == FIELD_PASSWORD);
        cg.drawText(g, cg.getText(475), 160, 180, Graphics.TOP | Graphics.HCENTER);
    }

    /** A label and a box of visibleChars cells from the scroll counter on, kept so charPos shows. */
    private void paintField(Graphics g, int label, StringBuffer text, int charPos, int first, int y, boolean active) {
        cg.drawText(g, cg.getText(label), 60, y, Graphics.TOP | Graphics.LEFT);
        if (charPos - first >= visibleChars) {
            first = charPos - visibleChars + 1;
        }
        g.setColor(active ? 0xffffff : 0x9aa5b1);
        g.fillRect(58, y + 20, visibleChars * 14 + 12, 24);
        g.setColor(active ? 0x33ccff : 0x000000);
        g.drawRect(57, y + 19, visibleChars * 14 + 13, 25);
        g.setColor(0x000000);
        for (int i = 0; i < visibleChars && first + i < text.length(); i++) {
            g.drawChar(text.charAt(first + i), 64 + i * 14, y + 24, Graphics.TOP | Graphics.LEFT);
        }
        if (active && caretVisible) {
            g.fillRect(63 + (charPos + 1 - first) * 14, y + 23, 2, 18);
        }
    }
}
