import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseScreen implements GameConstants {
    
    private static FontSet fontSet;
    public BackgroundTask backgroundTask;
    public static int SCREEN = 0;
    public static int screenCounter = 0;
    public static int batterIndex;
    private static Picture[] playerFrames;
    private static Picture[] bowlerFrames;
    private static Picture[] batsmanFrames;
    private static Picture[] fielderFrames;
    private static Picture[] umpireFrames;
    private static Picture[] crowdFrames;
    private static Picture[] ballFrames;
    private static Picture[] stumpFrames;
    private static Picture[] pitchFrames;
    private static Picture[] menuIcons;
    private static Picture[] buttonIcons;
    private static Picture[] scoreIcons;
    private static Picture[] flagIcons;
    private static Picture[] effectFrames;
    private static Picture[] titleFrames;
    private static Picture[] popupFrames;
    public static AnimSprite[][] sprites;
    public static ImageBank[] imageBanks;
    public static int teamIndex = 0;
    public static int[][] matchStats = new int[15][8];
    public static int[][] squadStats = new int[15][11];
    public static int scoreColumns = 22;
    public static int energyColumns = 21;
    /**
     * teamScores and ballEnergy read scoreColumns and energyColumns during static initialisation,
     * so those fields must stay declared above them or the rows get zero length.
     */
    public static int[][] teamScores = new int[15][CricketGame.scoreColumns];
    public static int[][] ballEnergy = new int[15][CricketGame.energyColumns];
    public static byte gameMode = 0;
    public static int selectedOption = -1;
    private byte menuState = 0;
    public BowlerState bowlerRef;
    public boolean flagRunning;
    public boolean isOut;
    private static int loadStep = 0;
    public static int brandId = 5;
    public static int bowlerIdC = 0;
    public byte ballType2 = 0;
    private Picture[] menuFrames;
    private Picture[] buttonFrames;
    private Picture[] fieldFrames;
    private int menuIndex = 0;
    private byte pendingAction = -1;
    private Picture[] overlayFrames;
    public boolean altLoginFormat = false;
    private byte subState = 0;
    private int offsetX = 0;
    private int offsetY = 0;
    private int scrollX = 0;
    private int scrollY = 0;
    public int angleMin = 45;
    public int angleMid = 45;
    public int angleMax = 45;
    public String lastKeyText = "";
    public int lastKeyCode = 0;
    public int gridRows = 4;
    public int charSpacing = 5;
    // symbol keyboard layout shown by paintKeyboard
    public char[][] keyGrid = {
        {'$', '%', '^', '(', ')'},
        {'|', '>', '=', '_', '\\'},
       {'<', '~', '{', '}', '['},
          {']', '`', '"', '\'', ','}
    };
    public int cursorPos = 0;
    public int cursorCol = 0;
    public int barWidth = 100;
    public int barHeight = 90;
    public int colWidth = 28;
    public int iconPadding = 16;
    public int lastSelect = -1;
    public int lastHover = -1;
    public String statusText = "";
    public int bufferX;
    public int bufferY;
    public boolean isBufferDirty;
    private boolean isBufferReady;
    public byte[] imageBytes;
    public String responseText;
    private byte[] dataBuffer;
    
    public void keyPressed(int keyCode) {
        int keyIndex = 0;
        boolean isText = this.isTextKey(keyCode);
        this.lastKeyText = keyCode + "";
        this.lastKeyCode = keyCode;
        // Screen 63 is the login entry; only text keys reach the username and password buffers,
        // and navigation, soft keys and backspace are handled below.
        if (SCREEN == 63 && isText && (this.bowlerRef.inputField == BowlerState.FIELD_USERNAME || this.bowlerRef.inputField == BowlerState.FIELD_PASSWORD)) {
            // key codes typed into the password field are not logged
            System.out.println("  keyCode >  " + (this.bowlerRef.inputField == BowlerState.FIELD_PASSWORD ? "*" : String.valueOf(keyCode)) + " " + this.bowlerRef.userCharPos);
            this.lastKeyText = keyCode + "";
            this.bowlerRef.userDeleting = false;
            this.bowlerRef.passDeleting = false;
            this.bowlerRef.caretVisible = false;
          
            // Stopping at maxChars - 1 keeps charPos a valid index into the fixed-length buffer;
            // once it is reached, further keys are ignored.
            if (this.bowlerRef.inputField == BowlerState.FIELD_USERNAME && this.bowlerRef.userCharPos < this.bowlerRef.maxChars - 1) {
                // angleMin carries the character just typed for the username field, angleMid for
                // the password field.
                this.angleMin = keyCode;
                if (this.bowlerRef.userCharPos < this.bowlerRef.userText.length() - 1) {
                    ++this.bowlerRef.userCharPos;
                }
            } else if (this.bowlerRef.inputField == BowlerState.FIELD_PASSWORD && this.bowlerRef.passCharPos < this.bowlerRef.maxChars - 1) {
                this.angleMid = keyCode;
                // 42 is the character code of '*', kept beside the real password character.
                this.angleMax = 42;
                if (this.bowlerRef.passCharPos < this.bowlerRef.passText.length() - 1) {
                    ++this.bowlerRef.passCharPos;
                }
            }
            // Past the last visible slot, each new character scrolls the view by one; the saved
            // copy lets a later backspace restore the scroll.
            if (this.bowlerRef.inputField == BowlerState.FIELD_USERNAME) {
                if (this.bowlerRef.userCharPos > this.bowlerRef.visibleChars - 1 && this.bowlerRef.userCharPos < this.bowlerRef.maxChars - 1) {
                    ++this.bowlerRef.userCharIncr;
                    this.bowlerRef.savedUserCharIncr = this.bowlerRef.userCharIncr;
                    System.out.println("  login.charIncr >  " + this.bowlerRef.userCharIncr);
                }
            } else if (this.bowlerRef.inputField == BowlerState.FIELD_PASSWORD && this.bowlerRef.passCharPos > this.bowlerRef.visibleChars - 1 && this.bowlerRef.passCharPos < this.bowlerRef.maxChars - 1) {
                ++this.bowlerRef.passCharIncr;
                this.bowlerRef.savedPassCharIncr = this.bowlerRef.passCharIncr;
                System.out.println("  login.charIncr >  " + this.bowlerRef.passCharIncr);
            }
        }
        // Backspace removes the character at the cursor and appends '-', so the buffer length
        // never changes and charPos stays a usable index.
        if (SCREEN == 63 && keyCode == '\b') {
            if (this.bowlerRef.inputField == BowlerState.FIELD_USERNAME) {
                if (this.bowlerRef.userCharPos > this.bowlerRef.visibleChars - 1) {
                    // Only the first backspace of a run restores the saved scroll; later ones keep
                    // decrementing from there until a text key resets the flag.
                    if (!this.bowlerRef.userDeleting) {
                        this.bowlerRef.userCharIncr = this.bowlerRef.savedUserCharIncr;
                    }
                    this.bowlerRef.userDeleting = true;
                }
                // 45 is the code of '-', the padding character appended below.
                int dashChar = 45;
                System.out.println(" login.charPos1" + "login.charPos1 " + this.bowlerRef.userCharPos);
                char tmpChar;
                if (this.bowlerRef.userCharPos > 0) {
                    tmpChar = this.bowlerRef.userText.charAt(this.bowlerRef.userCharPos - 1);
                } else {
                    this.bowlerRef.userText.charAt(0);
                    tmpChar = '-';
                }
                this.angleMin = tmpChar;
                // charPos can reach -1 after deleting at position 0; the >= 0 guards then leave
                // the buffer and position untouched.
                if (this.bowlerRef.userCharPos >= 0) {
                    this.bowlerRef.userText.deleteCharAt(this.bowlerRef.userCharPos);
                    this.bowlerRef.userText.append('-');
                }
                if (this.bowlerRef.userCharPos >= 0) {
                    --this.bowlerRef.userCharPos;
                }
                if (this.bowlerRef.userCharIncr > 0) {
                    --this.bowlerRef.userCharIncr;
                }
            } else {
                // The password branch mirrors the username branch, but also edits maskedPassText
                // so it stays aligned character for character with passText.
                if (this.bowlerRef.passCharPos > this.bowlerRef.visibleChars - 1) {
                    if (!this.bowlerRef.passDeleting) {
                        this.bowlerRef.passCharIncr = this.bowlerRef.savedPassCharIncr;
                    }
                    this.bowlerRef.passDeleting = true;
                }
                int dashChar = 45;
                System.out.println(" login.charPos1" + "login.charPos1 " + this.bowlerRef.passCharPos);
                char tmpChar;
                if (this.bowlerRef.passCharPos > 0) {
                    tmpChar = this.bowlerRef.passText.charAt(this.bowlerRef.passCharPos - 1);
                } else {
                    this.bowlerRef.passText.charAt(0);
                    tmpChar = '-';
                }
                this.angleMid = tmpChar;
                if (this.bowlerRef.passCharPos >= 0) {
                    this.bowlerRef.passText.deleteCharAt(this.bowlerRef.passCharPos);
                    this.bowlerRef.passText.append('-');
                }
                if (this.bowlerRef.passCharPos > 0) {
                    this.bowlerRef.maskedPassText.charAt(this.bowlerRef.passCharPos - 1);
                    this.angleMax = 42;
                } else {
                    this.bowlerRef.maskedPassText.charAt(0);
                    this.angleMax = 45;
                }
                if (this.bowlerRef.passCharPos >= 0) {
                    this.bowlerRef.maskedPassText.deleteCharAt(this.bowlerRef.passCharPos);
                    this.bowlerRef.maskedPassText.append('-');
                }
                if (this.bowlerRef.passCharPos >= 0) {
                    --this.bowlerRef.passCharPos;
                }
                if (this.bowlerRef.passCharIncr > 0) {
                    --this.bowlerRef.passCharIncr;
                }
            }
        }
        // The submit key leaves the entry screen for screen 66 from either field.
        if (SCREEN == 63 && keyCode == this.bowlerRef.submitKey && (this.bowlerRef.inputField == BowlerState.FIELD_USERNAME || this.bowlerRef.inputField == BowlerState.FIELD_PASSWORD)) {
            SCREEN = 66;
            this.setSpriteState(9);
           
            this.bowlerRef.caretVisible = false;
        }
        // The base handler runs last, so it sees SCREEN and field state already updated by this
        // key.
        super.keyPressed(keyCode);
    }
    
    /**
     * Any code outside the listed negative codes and backspace counts as a text key, including
     * codes this class never maps.
     */
    public boolean isTextKey(int keyCode) {
        if (keyCode != -1 && keyCode != -2 && keyCode != -3 && keyCode != -4 && keyCode != -5 && keyCode != -50 && keyCode != '\b' && keyCode != -7 && keyCode != -6) {
            return true;
        }
        return false;
    }
    
    /**
     * Input for the symbol grid is read here during painting; each handled key calls pollInput(1)
     * before the next frame.
     */
    public void paintKeyboard(Graphics g) {
        g.setColor(0xddeef6);
        g.fillRect(0, 190, 320, 240);
        g.setColor(0xffffff);
        g.fillRoundRect(50, 50, 220, 140, 100, 100);
        g.setColor(0x8a9bca);
        g.drawRoundRect(50, 50, 220, 140, 100, 100);
        g.setColor(0x33ccff);
 
        // The highlight box follows cursorPos as the row and cursorCol as the column; gridRows and
        // charSpacing must not exceed the 4 by 5 keyGrid.
        g.drawRect(barWidth + cursorCol * colWidth - 1, barHeight + cursorPos * iconPadding - 2, 12, 12);
        for (int row = 0; row < this.gridRows; ++row) {
            for (int col = 0; col < this.charSpacing; ++col) {
                int fontSize = 32;
                char c = this.keyGrid[row][col];
              
                this.drawTextLine(g, "" + c, barWidth + col * colWidth + 5, barHeight + row * iconPadding, Graphics.TOP | Graphics.HCENTER, 0, 2);
            }
        }
        if (this.isKeyNumber2()) {
           
            if (this.cursorCol > 0) {
                --this.cursorCol;
            }
            this.pollInput(1);
        }
        if (this.isKeyNumber5()) {
            if (this.cursorCol < this.charSpacing - 1) {
                ++this.cursorCol;
            }
            this.pollInput(1);
        }
        if (this.isKeyNumber1()) {
            if (this.cursorPos > 0) {
                --this.cursorPos;
            }
            this.pollInput(1);
        }
        if (this.isKeyNumber6()) {
            if (this.cursorPos < this.gridRows - 1) {
                ++this.cursorPos;
            }
            this.pollInput(1);
        }
        // Choosing a symbol stores it as the typed character, advances the field position, resets
        // the grid cursor and returns to screen 63.
        if (this.isKeyNumber8() || this.isKeyNumber27()) {
           
            if (this.bowlerRef.inputField == BowlerState.FIELD_USERNAME) {
                this.angleMin = this.keyGrid[this.cursorPos][this.cursorCol];
                ++this.bowlerRef.userCharPos;
              
            } else if (this.bowlerRef.inputField == BowlerState.FIELD_PASSWORD) {
                this.angleMid = this.keyGrid[this.cursorPos][this.cursorCol];
                this.angleMax = 42;
                ++this.bowlerRef.passCharPos;
            }
            this.cursorPos = 0;
            this.cursorCol = 0;
            SCREEN = 63;
            this.pollInput(1);
        }
        // This key returns to screen 63 without entering a symbol.
        if (this.isKeyNumber29()) {
           
            SCREEN = 63;
            this.pollInput(1);
        }
    }
    
    public void paintHeader(Graphics g) {
        
        if (this.isOut) {
            this.drawBackground(g);
        }
        // Frame 71 is centred on (160, 120); a 100-pixel-wide frame is drawn from x = 110.
        final int frameHeight = imageBanks[9].getFrame(71).getFrameHeight(0);
        final int frameWidth = imageBanks[9].getFrame(71).getFrameWidth(0);
        imageBanks[9].drawFrame(g, 71, 160 - frameWidth / 2, 120 - frameHeight / 2, 0);
        this.drawTextLine(g, this.getText(469), 160, 60, Graphics.TOP | Graphics.HCENTER, 0, 0x8);
        this.drawText(g, this.bowlerRef.messagePrefix + statusText, 190, 5, 67 + batterIndex, Graphics.TOP | Graphics.HCENTER, 0, 2);
        // Sprite 40 is shown only while flagRunning and for its first 2000 units of time.
        if (sprites[40][0].getTime() < 2000 && this.flagRunning) {
            sprites[40][0].setX(150);
            sprites[40][0].setY(160);
            sprites[40][0].setWidth(170);
            sprites[40][0].paint(g);
        }
        g.setColor(0x767778);
        g.fillRect(0, 224, 320, 16);
    }
    
    /**
     * Nothing changes unless the re-check reports the feature enabled; the screen and menu index
     * are saved in lastSelect and lastHover first.
     */
    public void openTwitterLogin(int leftmnuidx) {
        System.out.println(" login.twitterEnable" + "login.twitterEnable " + this.bowlerRef.twitterEnabled);
        this.bowlerRef.checkTwitterEnabled();
        if (this.bowlerRef.twitterEnabled) {
            this.lastSelect = SCREEN;
            this.lastHover = leftmnuidx;
            // Any earlier response is dropped before the status text for this menu item is built.
            this.clearResponse();
            this.updateStatusText(this.lastHover);
            SCREEN = 64;
            this.bowlerRef.requestState = 0;
            this.flagRunning = false;
            this.setSpriteState(3);
            this.pollInput(1);
        }
    }
    
    public void clearResponse() {
        this.imageBytes = null;
        this.bufferX = 0;
    }
    
    /**
     * The argument selects a row of commentaryText; values outside 0 to 15 leave statusText
     * unchanged.
     */
    public void updateStatusText(int fontSize) {
        switch (fontSize) {
            case 0: {
                if (this.altLoginFormat) {
                    // The alternate format uses parts 1 and 3 instead of 2 and 4, and gameMode
                    // picks part 5 or 6 in the opposite order from the default.
                    this.statusText = commentaryText[fontSize][0] + commentaryText[fontSize][1] + commentaryText[fontSize][3] + ((gameMode == 0) ? commentaryText[fontSize][5] : commentaryText[fontSize][6]);
                    break;
                }
                this.statusText = commentaryText[fontSize][0] + commentaryText[fontSize][2] + commentaryText[fontSize][4] + ((gameMode == 0) ? commentaryText[fontSize][6] : commentaryText[fontSize][5]);
                break;
            }
            case 1: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
            case 2: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
            case 3: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
            case 4: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
            case 5: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
            case 6: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
            case 7: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
            case 8: {
                // Composes a version-like value: ballType2 = 3 and ballEnergy[teamIndex][11] = 4
                // give "3.4" between the two text parts.
                this.statusText = commentaryText[fontSize][0] + this.ballType2 + "." + ballEnergy[teamIndex][11] + commentaryText[fontSize][1];
                break;
            }
            case 9: {
                this.statusText = commentaryText[fontSize][0] + this.ballType2 + "." + ballEnergy[teamIndex][11] + commentaryText[fontSize][1];
                break;
            }
            case 10: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
            case 11: {
                this.statusText = commentaryText[fontSize][0] + bowlerIdC + commentaryText[fontSize][1];
                break;
            }
            case 12: {
                this.statusText = commentaryText[fontSize][0] + bowlerIdC + commentaryText[fontSize][1] + brandId + commentaryText[fontSize][2];
                break;
            }
            case 13: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
            case 14: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
            case 15: {
                this.statusText = commentaryText[fontSize][0];
                break;
            }
        }
        System.out.println("  " + this.statusText);
    }
    
    /**
     * Returns the transfer to its idle state, including requestState 0, so a new request can
     * start.
     */
    public void resetTransfer() {
        this.isBufferDirty = false;
        this.isBufferReady = false;
        this.bufferX = 0;
        this.imageBytes = null;
        this.responseText = "";
        this.bowlerRef.requestState = 0;
    }
    
    public void onTransferComplete(int bytesTransferred, byte[] data) {
        System.out.println("NETWORK-TRANSFER-COMPLETE() " + data + " status " + bytesTransferred);
        this.bufferX = bytesTransferred;
        this.imageBytes = data;
        this.isBufferDirty = true;
        this.bufferY = this.getResponseLength();
        dataBuffer = data;
        if (data != null) {
            // The text is capped by both the reported length and the bytes received: a reported
            // 512 with 300 bytes yields 300 characters.
            int totalread = Math.min(this.bufferY, data.length);
            // Bytes are decoded with the platform default encoding; null data leaves responseText
            // as it was.
            this.responseText = new String(data, 0, totalread);
        }
    }
}
