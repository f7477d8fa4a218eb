import javax.microedition.lcdui.Graphics;

public class BowlerState {
    private final CricketGame cg;

    public BowlerState(CricketGame cg) {
        this.cg = cg;
    }

    public static final int STATE_FULLSCREEN = 1;
    public static final int STATE_DIALOG = 2;
    public static final int FIELD_USERNAME = 0;
    public static final int FIELD_PASSWORD = 1;
    public int state;
    public int inputField;
    public boolean caretVisible;
    public boolean isActive;
    public StringBuffer userText = new StringBuffer();
    public StringBuffer passText = new StringBuffer();
    public StringBuffer maskedPassText = new StringBuffer();
    public int maxChars;
    public String messagePrefix = "";
    public int passCharIncr, passCharPos, savedPassCharIncr, savedUserCharIncr, userCharIncr, userCharPos;
    public boolean passDeleting, userDeleting;
    public int requestState;
    public int submitKey;
    public boolean twitterEnabled;
    public int visibleChars;
    public void checkTwitterEnabled() {}
    public void paint(Graphics g) {}
}
