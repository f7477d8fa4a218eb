import javax.microedition.lcdui.Graphics;

/**
 * Most match state here is static, so it is shared by every instance and carries over to a new
 * CricketGame.
 */
public class CricketGame extends BaseScreen implements GameConstants {

	public MenuView batsmanView;
	public int phaseCounter;
	public static Batsman[][] sprites;
	public static ImageBank[] imageBanks;
	public static int battingSide;
	public static int bowlingSide;
	public static int[][] shotHistoryPrev = new int[3][10];
	public static int battingSide2 = 0;
	public static int pitchType = 0;
	public static int shotX = 0;
	public static int runState = 0;
	public static int bowlerState = -1;
	public static int aiCommand = -2;
	public static int[] overRuns = new int[10];
	public static int batterAction = 0;
	public static int multiRun = 0;
	public static int accelLevel = 1;
	public static int[][] battingStats = new int[15][8];
	public static int[][] bowlingStats = new int[15][11];
	public static int[][] ballCounters = new int[15][CricketGame.statColumns];
	public static int batterScore = 0;
	public static int currentRange = -1;
	public boolean autoReplay = false;
	public int ballPhase;
	public static int[][] boardMatrix;
	public static int[][] commentaryTable = new int[72][12];
	private static byte[] keyBuffer = new byte[8];
	private static int batterDelay = 0;
	public byte ballSlot = 0;
	public Field screen;
	public int batX;
	public int batY = 0;
	public int gaugeX = 0;
	public int gaugeY = 0;
	public int hitLeft = 154;
	public int hitTop = 65;
	public int hitRight = 166;
	/**
	 * Read from the static battingSide2 when the object is built; later changes to battingSide2 do
	 * not move it.
	 */
	public int aimX = GameConstants.AIM_POINTS[battingSide2][0];
	public int aimY = GameConstants.AIM_POINTS[battingSide2][1];
	public boolean batHit = false;
	public int layerMode = 0;
	public int eventX = 0;
	public int eventY = 0;
	public int boundX = 0;
	public int goalY = 0;
	public int cropA = 0;
	public int cropB = 0;
	public int columnIndex = 0;
	public int spinValue;
	public Sprite[] spriteListA = null;
	public Sprite[] spriteListB = null;
	public Sprite[] spriteListC = null;
	public Sprite[] spriteListH = null;
	public Sprite[] spriteListI = null;
	public Sprite[] spriteListJ = null;
	public Sprite[] spriteListK = null;
	public Sprite[] spriteListL = null;
	public int[] ballHistory;
	public int[][] ballMatrix;
	public int eventHead = 0;
	public int eventTail = 0;
	public int rowStartA;
	public static int mapCols;
	public static int mapRows;
	public static int tileWidth = 8;
	public static int tileHeight = 8;
	public int eventCount;
	private int courtLeft = 0;
	private int courtTop = 0;
	private int courtRight = 0;
	private int courtBottom = 0;
	public int originX = 0;
	public int originY = 0;
	public int respawnX = 0;
	public int respawnY = 0;

    public void selectSpinState() {
    	// mid is half of column 4 times 8, so a value of 5 gives 20. spinValue above mid picks the
    	// on-spin state, below it the off-spin state, and equal the no-spin state.
    	int mid = GameConstants.PITCH_DATA[pitchType][4] * 8 / 2;

    	// battingSide2 values 0, 1 and 2 select states 0-2, 6-8 and 3-5; any other value leaves
    	// bowlingSide as it was.
    	switch (battingSide2) {
    		case 0:
    			if (spinValue > mid) {
    				bowlingSide = 2;
    				debug(" PACER_ON_SPIN ");
    			} else if (spinValue < mid) {
    				bowlingSide = 0;
    				debug(" PACER_OFF_SPIN ");
    			} else {
    				bowlingSide = 1;
    				debug(" PACER_NO_SPIN ");
    			}
    			break;
    		case 1:
    			if (spinValue > mid) {
    				bowlingSide = 8;
    				debug(" SWINGER_ON_SPIN ");
    			} else if (spinValue < mid) {
    				bowlingSide = 6;
    				debug(" SWINGER_OFF_SPIN ");
    			} else {
    				bowlingSide = 7;
    				debug(" SWINGER_NO_SPIN ");
    			}
    			break;
    		case 2:
    			if (spinValue > mid) {
    				bowlingSide = 5;
    				debug(" SPINNER_ON_SPIN ");
    			} else if (spinValue < mid) {
    				bowlingSide = 3;
    				debug(" SPINNER_OFF_SPIN ");
    			} else {
    				bowlingSide = 4;
    				debug(" SPINNER_NO_SPIN ");
    			}
    			break;
    	}
    }

    public void chooseMoveState() {
        // Each pitch type picks one of two battingSide values at random; a pitchType outside 0 to
        // 8 leaves battingSide unchanged. Types 0 and 6 still draw a random number, though both
        // outcomes are equal.
        switch (pitchType) {
        case 0:
            if (randomInRange(0, 1) == 0) {
                battingSide = 2;
            } else {
                battingSide = 2;
            }
            break;
        case 1:
            if (randomInRange(0, 1) == 0) {
                battingSide = 2;
            } else {
                battingSide = 1;
            }
            break;
        case 2:
            if (randomInRange(0, 1) == 0) {
                battingSide = 0;
            } else {
                battingSide = 1;
            }
            break;
        case 3:
            if (randomInRange(0, 1) == 0) {
                battingSide = 8;
            } else {
                battingSide = 7;
            }
            break;
        case 4:
            if (randomInRange(0, 1) == 0) {
                battingSide = 8;
            } else {
                battingSide = 7;
            }
            break;
        case 5:
            if (randomInRange(0, 1) == 0) {
                battingSide = 6;
            } else {
                battingSide = 7;
            }
            break;
        case 6:
            if (randomInRange(0, 1) == 0) {
                battingSide = 5;
            } else {
                battingSide = 5;
            }
            break;
        case 7:
            if (randomInRange(0, 1) == 0) {
                battingSide = 5;
            } else {
                battingSide = 7;
            }
            break;
        case 8:
            if (randomInRange(0, 1) == 0) {
                battingSide = 3;
            } else {
                battingSide = 7;
            }
            break;
        }
    }

    public void chooseNextSpin() {
        // Same scheme for bowlingSide; types 1 and 4 always give the same value despite the draw.
        switch (pitchType) {
        case 0:
            if (randomInRange(0, 1) == 0) {
                bowlingSide = 0;
            } else {
                bowlingSide = 1;
            }
            break;
        case 1:
            if (randomInRange(0, 1) == 0) {
                bowlingSide = 1;
            } else {
                bowlingSide = 1;
            }
            break;
        case 2:
            if (randomInRange(0, 1) == 0) {
                bowlingSide = 2;
            } else {
                bowlingSide = 0;
            }
            break;
        case 3:
            if (randomInRange(0, 1) == 0) {
                bowlingSide = 7;
            } else {
                bowlingSide = 6;
            }
            break;
        case 4:
            if (randomInRange(0, 1) == 0) {
                bowlingSide = 7;
            } else {
                bowlingSide = 7;
            }
            break;
        case 5:
            if (randomInRange(0, 1) == 0) {
                bowlingSide = 8;
            } else {
                bowlingSide = 6;
            }
            break;
        case 6:
            if (randomInRange(0, 1) == 0) {
                bowlingSide = 3;
            } else {
                bowlingSide = 4;
            }
            break;
        case 7:
            if (randomInRange(0, 1) == 0) {
                bowlingSide = 3;
            } else {
                bowlingSide = 5;
            }
            break;
        case 8:
            if (randomInRange(0, 1) == 0) {
                bowlingSide = 3;
            } else {
                bowlingSide = 4;
            }
            break;
        }
    }

    public boolean hitTestButton() {
        int[] box = new int[5];
        boolean active = false;
        // Frame 0's rectangle, box[0..3] as x, y, width and height, is placed at the board
        // position and scrolled by batX and batY.
        sprites[0][0].getFrameRect(box, 0);
        int x;
        // With ballCounters[ballSlot][2] equal to 1 the box sits 10 pixels further left.
        if (ballCounters[ballSlot][2] == 1) {
            x = boardMatrix[2][1] + box[0] - 10 - batX;
        } else {
            x = boardMatrix[2][1] + box[0] - batX;
        }
        int y = boardMatrix[2][2] + box[1] - batY;
        int width = box[2];
        int height = box[3];

        // The bounds are strict, so an aim point on the box edge does not count.
        if (aimX > x && aimX < x + width && aimY > y && aimY < y + height) {
            active = true;
        }

        return active;
    }

    /**
     * Same test as hitTestButton, plus a white outline of the box; both must keep the same
     * geometry.
     */
    public boolean drawHitTest(Graphics g) {
        int[] box = new int[5];
        boolean active = false;
        sprites[0][0].getFrameRect(box, 0);
        int x;
        if (ballCounters[ballSlot][2] == 1) {
            x = boardMatrix[2][1] + box[0] - 10 - batX;
        } else {
            x = boardMatrix[2][1] + box[0] - batX;
        }
        int y = boardMatrix[2][2] + box[1] - batY;
        int width = box[2];
        int height = box[3];

        g.setColor(255, 255, 255);
        g.drawRect(x, y, width, height);

        if (aimX > x && aimX < x + width && aimY > y && aimY < y + height) {
            active = true;
        }

        return active;
    }

    public boolean hitTestWide() {
        int[] box = new int[5];
        boolean active = false;
        // This uses frame 1, and only the x span counts, edges included, so any aimY passes.
        sprites[0][0].getFrameRect(box, 1);
        int x;
        if (ballCounters[ballSlot][2] == 1) {
            x = boardMatrix[2][1] + box[0] - 10 - batX;
        } else {
            x = boardMatrix[2][1] + box[0] - batX;
        }
        int y = boardMatrix[2][2];
        int width = box[1];
        int height = box[2];
        width = box[2];
        height = box[3];

        // only the horizontal extent is tested
        if (aimX >= x && aimX <= x + width) {
            active = true;
        }

        return active;
    }

    public boolean shouldAutoReplay() {
        trace(new StringBuffer(" autoReplay  ").append(autoReplay).append("  ").append(ballPhase).append(" current_range ").append(currentRange).toString());
        // rise reduces to minus shotHistoryPrev[batterScore][columnIndex] because aimY cancels, so
        // rise <= 28 holds when that entry is -28 or more. batterScore must be 0 to 2 here, since
        // this index is read before the early return below.
        int rise = (aimY - (shotHistoryPrev[batterScore][columnIndex] + aimY));
        // A batterScore above 1, or boardMatrix[3][3] equal to 6, never replays.
        if (batterScore > 1 || boardMatrix[3][3] == 6){
	        return false;
	    }

        // First trigger: aim within hitLeft..hitRight and in the 20 pixels at or above hitTop.
        // With the defaults that is x 154 to 166 and y 45 to 65. It also needs replay off and
        // currentRange -1, 0 or 4.
        if (aimX >= hitLeft && aimX <= hitRight && aimY <= hitTop && aimY >= hitTop - 20 && boardMatrix[3][3] != 6 && rise <= 28
        			&& (currentRange == 0 || currentRange == 4 || currentRange == -1) && !autoReplay) {
            return true;
        } else if (aimX >= hitLeft - 15 && aimX <= hitRight + 15 && aimY <= hitTop && aimY >= hitTop - 20 && boardMatrix[3][3] != 6 && autoReplay && ballPhase == 4) {
            // Resetting ballPhase makes this trigger fire once each time phase 4 is reached.
            ballPhase = 0;
            return true;
        }
        return false;
    }

    public int getOnValue(int i) {
        return GameConstants.ON_VALUES[i][0];
    }

    public void drawMarkers(Graphics g) {
        // The marker pair is chosen by ballCounters[ballSlot][2], so that value must be a valid
        // row of MARKER_POINTS.
        int slot = ballCounters[ballSlot][2];
        g.setColor(0x000000);
        // Two 4x4 black squares, scrolled by batX and batY like the hit boxes.
        g.fillRect(GameConstants.MARKER_POINTS[slot][0] - batX, GameConstants.MARKER_POINTS[slot][1] - batY, 4, 4);
        g.setColor(0x000000);
        g.fillRect(GameConstants.MARKER_POINTS[slot][2] - batX, GameConstants.MARKER_POINTS[slot][3] - batY, 4, 4);
    }

    // Index of the highest set bit, or -1 for zero.
    public int log2(int n) {
        // For n = 1000, the 8-bit step leaves 3 with i = 8 and the 1-bit step gives 9; 2^9 = 512
        // <= 1000 < 1024. A negative n passes no test and returns 0.
        int i = 0;
        if (n >= 1 << 16) {
            n >>= 16;
            i += 16;
        }
        if (n >= 1 << 8) {
            n >>= 8;
            i += 8;
        }
        if (n >= 1 << 4) {
            n >>= 4;
            i += 4;
        }
        if (n >= 1 << 2) {
            n >>= 2;
            i += 2;
        }
        if (n >= 1 << 1) {
            i += 1;
        }

        return ((n == 0) ? -1 : i);
    }

    public void loadTiles() {
        // Banks 9 and 22 get their sprite lists here. createTileSprites reads these bank entries,
        // so this call has to come first.
        spriteListA = ResourceManager.loadSprites(1025);
        spriteListB = ResourceManager.loadSprites(28674);
        imageBanks[9] = ResourceManager.loadImageBank(1024);
        imageBanks[9].setSprites(spriteListA);
        imageBanks[22] = ResourceManager.loadImageBank(28672);
        imageBanks[22].setSprites(spriteListB);
    }

    public void createTileSprites() {
        // Eight sprites share bank 9 and three share bank 22.
        sprites[9] = new Batsman[8];
        for (int i = 0; i < 8; ++i) {
            sprites[9][i] = new Batsman();
            sprites[9][i].setImageBank(imageBanks[9]);
        }
        sprites[22] = new Batsman[3];
        for (int i = 0; i < 3; ++i) {
            sprites[22][i] = new Batsman();
            sprites[22][i].setImageBank(imageBanks[22]);
        }
    }

    public void loadPanel() {
        spriteListC = ResourceManager.loadSprites(24577);
        imageBanks[34] = ResourceManager.loadImageBank(24576);
        imageBanks[34].setSprites(spriteListC);
    }

    public void createPanelSprites() {
        sprites[34] = new Batsman[1];
        sprites[34][0] = new Batsman();
        sprites[34][0].setImageBank(imageBanks[34]);
    }

    public void loadEffectImages() {
        spriteListH = ResourceManager.loadSprites(9222);
        imageBanks[16] = ResourceManager.loadImageBank(9216);
        imageBanks[16].setSprites(spriteListH);
        spriteListJ = ResourceManager.loadSprites(9223);
        imageBanks[17] = ResourceManager.loadImageBank(9217);
        imageBanks[17].setSprites(spriteListJ);
        spriteListK = ResourceManager.loadSprites(9225);
        imageBanks[18] = ResourceManager.loadImageBank(9219);
        imageBanks[18].setSprites(spriteListK);
        spriteListL = ResourceManager.loadSprites(9227);
        imageBanks[19] = ResourceManager.loadImageBank(9221);
        imageBanks[19].setSprites(spriteListL);
        spriteListI = ResourceManager.loadSprites(9226);
        imageBanks[20] = ResourceManager.loadImageBank(9220);
        imageBanks[20].setSprites(spriteListI);
    }

	public void drawBackground(Graphics g) {
	    // Both branches fill the whole 320x240 screen first, so nothing from the previous frame
	    // shows.
	    if (layerMode == 1) {
	        g.setColor(0x77e3ff);
	        g.fillRect(0, 0, 320, 240);
	        imageBanks[36].drawFrame(g, 5, 0, 37, 0);
	    } else {
	        g.setColor(0x000000);
	        g.fillRect(0, 0, 320, 240);
	        imageBanks[36].drawFrame(g, 3, 0, 0, 0);
	    }
	    // Bank 9 is drawn last, over either backdrop; loadTiles must have filled it.
	    imageBanks[9].drawFrame(g, 0, 0, 0, 0);
	}

	public void paintLayer(Graphics g, int layer) {}

    // Event slots are handed out from a ring of free indexes.
    public void initEventQueue() {
        // This must run before enqueueEvent or paintEvents, which index ballMatrix and ballHistory
        // directly.
        ballMatrix = new int[10][8];
        ballHistory = new int[10];
        eventHead = 0;
        eventTail = 0;
        // At the start every slot is free, in order 0 to 9.
        for (int i = 0; i < 10; ++i) {
            ballHistory[i] = i;
        }
    }
    public void enqueueEvent(int type, int param, int x, int y, int w, int h, int speed) {
        // eventHead minus eventTail counts the slots in use; once 10 are out, a new event is
        // dropped without notice.
        if (eventHead < eventTail + 10) {
            // The slot comes from the ring of free indexes, not from eventHead itself, so freed
            // slots are reused in the order they were released.
            int slot = ballHistory[(eventHead++) % (10 - 1)];
            int[] e = ballMatrix[slot];
            e[0] = type;
            e[1] = param;
            e[2] = x;
            e[3] = y;
            e[4] = w;
            e[5] = h;
            e[6] = speed;
            // Field 7 always starts at 0 for a new event.
            e[7] = 0;
        }
    }

    public void releaseEvent(int slot) {
        // Type 0 marks the slot empty, so paintEvents skips it until it is handed out again.
        ballMatrix[slot][0] = 0;
        // The freed index goes back into the ring for enqueueEvent to reuse.
        ballHistory[(eventTail++) % (10 - 1)] = slot;
    }

    public void paintEvents(Graphics g) {
        for (int i = 0; i < 10; ++i) {
            int[] e = ballMatrix[i];

            switch (e[0]) {
            case 1:
                // Every type-1 event shares sprites[26][0]; each one advances that animation and
                // moves the sprite to its own position before painting.
                boolean animDone = sprites[26][0].updateAnimation(batterDelay);
                sprites[26][0].setX( e[2]);
                sprites[26][0].setY( e[3]);
                sprites[26][0].paint(g);

                // When the animation reports it is over, the frame is still painted once, then the
                // slot is freed.
                if (!animDone) {
                    releaseEvent(i);
                }
                break;

            default:
                break;
            }
        }
    }

    public void onTileChange(int id) {}

    public void setTileset(int imageId, int param2, int rowStart, int tileW, int tileH,
                          int param6, int param7) {
        System.out.println(new StringBuffer("tilesetId").append(imageId).toString());
        // Only rowStart and the tile size are kept. initScreen reads them, so this must come
        // before it. tileWidth and tileHeight are static and shared by every instance.
        rowStartA = rowStart;
        tileWidth = tileW;
        tileHeight = tileH;
    }

    public void onResize(int width, int height) {}

    public void initScreen(int cols, int rows) {
        mapCols = cols;
        mapRows = rows;
        // Each call builds a fresh 320x240 Field and replaces the previous screen.
        screen = Field.create(320, 240);
        screen.setMap(cols, rows, ResourceManager.getImage(rowStartA), tileWidth, tileHeight);
        screen.configure(500, false);
    }

    public void setViewport(int first, int second, int third) {
        screen.setView(first, second, third);
    }

    public void onKeyEvent(int key, int modifier) {
        // Every key is ignored.
        switch (key) {
        default:
            return;
        }
    }

    public void drawEventSprite(int type, int x, int y) {
        // Map object codes: most place a frame from banks 16 to 20 as a tile, and several pairs
        // such as 6 and 66 share a frame. Codes without a case do nothing.
        switch (type) {
        case 0:
            screen.addTile(imageBanks[19].getFrame(4), x, y, 0);
            break;
        case 1:
            screen.addTile(imageBanks[19].getFrame(2), x, y, 0);
            break;
        case 2:
            screen.addTile(imageBanks[19].getFrame(3), x, y, 0);
            break;
        case 3:
            screen.addTile(imageBanks[19].getFrame(0), x, y, 0);
            break;
        case 4:
            screen.addTile(imageBanks[19].getFrame(1), x, y, 0);
            break;
        case 5:
            screen.addTile(imageBanks[19].getFrame(5), x, y, 0);
            break;
        case 6:
        case 66:
            screen.addTile(imageBanks[17].getFrame(3), x, y, 0);
            break;
        case 7:
        case 67:
            screen.addTile(imageBanks[17].getFrame(4), x, y, 0);
            break;
        case 8:
        case 68:
            screen.addTile(imageBanks[17].getFrame(5), x, y, 0);
            break;
        case 9:
        case 69:
            screen.addTile(imageBanks[17].getFrame(6), x, y, 0);
            break;
        case 10:
        case 70:
            screen.addTile(imageBanks[17].getFrame(0), x, y, 0);
            break;
        case 11:
        case 71:
            screen.addTile(imageBanks[17].getFrame(1), x, y, 0);
            break;
        case 12:
            screen.addTile(imageBanks[18].getFrame(6), x, y, 0);
            break;
        case 13:
            screen.addTile(imageBanks[18].getFrame(4), x, y, 0);
            break;
        case 14:
            screen.addTile(imageBanks[18].getFrame(1), x, y, 0);
            break;
        case 15:
            screen.addTile(imageBanks[18].getFrame(0), x, y, 0);
            break;
        case 16:
            screen.addTile(imageBanks[18].getFrame(3), x, y, 0);
            break;
        case 17:
            screen.addTile(imageBanks[18].getFrame(7), x, y, 0);
            break;
        case 18:
            screen.addTile(imageBanks[18].getFrame(5), x, y, 0);
            break;
        case 19:
            screen.addTile(imageBanks[18].getFrame(2), x, y, 0);
            break;
        case 20:
            screen.addTile(imageBanks[18].getFrame(8), x, y, 0);
            break;
        case 21:
            screen.addTile(imageBanks[18].getFrame(9), x, y, 0);
            break;
        case 22:
            // Codes 22, 23, 83, 84, 86 and 87 only count; they place nothing.
            eventCount++;
            break;
        case 23:
            eventCount++;
            break;
        case 24:
            // Codes 24, 54, 63, 64, 65 and 85 record a position instead of placing a tile.
            eventX = x;
            eventY = y;
            cropA = x;
            cropB = y;
            break;
        case 25:
        case 45:
            screen.addTile(imageBanks[16].getFrame(1), x, y, 0);
            break;
        case 26:
            screen.addTile(imageBanks[16].getFrame(2), x, y, 0);
            break;
        case 28:
            screen.addTile(imageBanks[16].getFrame(8), x, y, 0);
            break;
        case 29:
            screen.addTile(imageBanks[16].getFrame(4), x, y, 0);
            break;
        case 30:
            screen.addTile(imageBanks[16].getFrame(6), x, y, 0);
            break;
        case 31:
            screen.addTile(imageBanks[16].getFrame(10), x, y, 0);
            break;
        case 32:
            screen.addTile(imageBanks[16].getFrame(14), x, y, 0);
            break;
        case 33:
            screen.addTile(imageBanks[16].getFrame(16), x, y, 0);
            break;
        case 34:
            screen.addTile(imageBanks[16].getFrame(12), x, y, 0);
            break;
        case 35:
            screen.addTile(imageBanks[16].getFrame(18), x, y, 0);
            break;
        case 36:
        case 46:
            screen.addTile(imageBanks[16].getFrame(3), x, y, 0);
            break;
        case 37:
            screen.addTile(imageBanks[16].getFrame(20), x, y, 0);
            break;
        case 38:
            screen.addTile(imageBanks[16].getFrame(17), x, y, 0);
            break;
        case 39:
            screen.addTile(imageBanks[16].getFrame(15), x, y, 0);
            break;
        case 40:
            screen.addTile(imageBanks[16].getFrame(11), x, y, 0);
            break;
        case 41:
            screen.addTile(imageBanks[16].getFrame(21), x, y, 0);
            break;
        case 42:
            screen.addTile(imageBanks[16].getFrame(19), x, y, 0);
            break;
        case 43:
            screen.addTile(imageBanks[16].getFrame(13), x, y, 0);
            break;
        case 44:
            screen.addTile(imageBanks[16].getFrame(5), x, y, 0);
            break;
        case 47:
            screen.addTile(imageBanks[16].getFrame(9), x, y, 0);
            break;
        case 48:
            screen.addTile(imageBanks[16].getFrame(7), x, y, 0);
            break;
        case 51:
            screen.addTile(imageBanks[16].getFrame(0), x, y, 0);
            break;
        case 52:
        case 81:
            screen.addTile(imageBanks[20].getFrame(0), x, y, 0);
            break;
        case 53:
        case 82:
            screen.addTile(imageBanks[20].getFrame(1), x, y, 0);
            break;
        case 54:
            courtRight = x;
            courtBottom = y;
            break;
        case 72:
            screen.addTile(imageBanks[17].getFrame(2), x, y, 0);
            break;
        case 73:
            screen.addTile(imageBanks[17].getFrame(14), x, y, 0);
            break;
        case 74:
            screen.addTile(imageBanks[17].getFrame(13), x, y, 0);
            break;
        case 75:
            screen.addTile(imageBanks[17].getFrame(8), x, y, 0);
            break;
        case 76:
            screen.addTile(imageBanks[17].getFrame(7), x, y, 0);
            break;
        case 77:
            screen.addTile(imageBanks[17].getFrame(10), x, y, 0);
            break;
        case 78:
            screen.addTile(imageBanks[17].getFrame(9), x, y, 0);
            break;
        case 79:
            screen.addTile(imageBanks[17].getFrame(12), x, y, 0);
            break;
        case 80:
            screen.addTile(imageBanks[17].getFrame(11), x, y, 0);
            break;
        case 55:
        {
            nextRandom(4);
            // Coordinates are stored with 12 fraction bits, so x = 10 becomes 40960. Codes 55 to
            // 62 each use their own counter in keyBuffer as the row, and that row must stay below
            // 72.
            commentaryTable[keyBuffer[0]][0] = x << 12;
            commentaryTable[keyBuffer[0]][1] = y << 12;
            commentaryTable[keyBuffer[0]][3] = nextRandom(16);
            // keyBuffer holds bytes, so a counter past 127 wraps to a negative value.
            keyBuffer[0]++;
        }
        break;
        case 56:
        {
            nextRandom(4);
            commentaryTable[keyBuffer[1]][0] = x << 12;
            commentaryTable[keyBuffer[1]][1] = y << 12;
            commentaryTable[keyBuffer[1]][3] = nextRandom(16);
            keyBuffer[1]++;
        }
        break;
        case 57:
        {
            nextRandom(4);
            commentaryTable[keyBuffer[2]][0] = x << 12;
            commentaryTable[keyBuffer[2]][1] = y << 12;
            commentaryTable[keyBuffer[2]][3] = nextRandom(16);
            keyBuffer[2]++;
        }
        break;
        case 58:
        {
            nextRandom(4);
            commentaryTable[keyBuffer[3]][0] = x << 12;
            commentaryTable[keyBuffer[3]][1] = y << 12;
            commentaryTable[keyBuffer[3]][3] = nextRandom(16);
            keyBuffer[3]++;
        }
        break;
        case 59:
        {
            nextRandom(4);
            commentaryTable[keyBuffer[4]][0] = x << 12;
            commentaryTable[keyBuffer[4]][1] = y << 12;
            commentaryTable[keyBuffer[4]][3] = nextRandom(16);
            keyBuffer[4]++;
        }
        break;
        case 60:
        {
            nextRandom(4);
            commentaryTable[keyBuffer[5]][0] = x << 12;
            commentaryTable[keyBuffer[5]][1] = y << 12;
            commentaryTable[keyBuffer[5]][3] = nextRandom(16);
            keyBuffer[5]++;
        }
        break;
        case 61:
        {
            nextRandom(4);
            commentaryTable[keyBuffer[6]][0] = x << 12;
            commentaryTable[keyBuffer[6]][1] = y << 12;
            commentaryTable[keyBuffer[6]][3] = nextRandom(16);
            keyBuffer[6]++;
        }
        break;
        case 62:
        {
            nextRandom(4);
            commentaryTable[keyBuffer[7]][0] = x << 12;
            commentaryTable[keyBuffer[7]][1] = y << 12;
            commentaryTable[keyBuffer[7]][3] = nextRandom(16);
            keyBuffer[7]++;
        }
        break;
        case 63:
            boundX = x;
            goalY = y;
            break;
        case 64:
            originX = x;
            // Code 64 sets the spawn point and the origin to the same spot.
            originY = y;
            respawnX = x;
            respawnY = y;
            break;
        case 65:
            gaugeX = x;
            gaugeY = y;
            break;
        case 83:
            eventCount++;
            break;
        case 84:
            eventCount++;
            break;
        case 85:
            courtLeft = x;
            courtTop = y;
            break;
        case 86:
            eventCount++;
            break;
        case 87:
            eventCount++;
            break;
        }
    }
}
