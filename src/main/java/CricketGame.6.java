import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseScreen implements GameConstants {
    public static final int SCREEN_GAME = 4;
    public static final int SCREEN_SETBOWLER = 21;
    public static final int SCREEN_SETBOWLER2 = 22;
    public static final int SCREEN_LEVEL = 23;
    public static final int SCREEN_OVER = 24;
    public static final int SCREEN_SELECTTOSS = 25;
    public static final int SCREEN_XUNLU_16 = 26;

    protected static final int WHITE = 0;
    protected static final int BLUE = 1;

    public Game game;
    public OptionsMenu batsmanView;
    public ChoiceMenu bowlerView;
    public CursorMenu ballView;

    public static int SCREEN = 0;

    public int backgroundIndex;

    public static Image batImage;

    private static Sprite[] fieldSprites;
    private static Sprite[] boardSprites;
    private static Sprite[] bgFrames;
    private static Sprite[] framesHit;
    private static Sprite[] boxFrames;
    private static Sprite[] framesCatch;

    private static byte[][] frameData = new byte[5][];
    public static Batsman[][] sprites;
    public static ImageBank[] imageBanks;
    public static int ballType;
    public static ImageBank activeBank;
    public static int[] ballParams = new int[7];
    public static int batsmanEndIndex = 0;
    public static int bowlerEndIndex = 1;
    public static int currentBallSlot = 0;
    public static int excludedIndex = -1;
    public static int batsmanSlot = 0;
    public static int bowlerIdB = 1;
    public static int[][] hitBoxes = new int[15][8];
    public static int[][] xuanduan = new int[15][11];
    public static int[][] ballStatsA = new int[15][8];
    public static int[][] ballStatsB = new int[15][11];
    public static int columnsA = 22;
    public static int columnHeight = 21;
    public static int[][] ballCounters = new int[15][columnsA];
    public static int[][] ballEnergy = new int[15][columnHeight];
    public static byte gameMode = 0;
    public boolean flagIsCross;
    public static int[][] board;
    private static int balanceOffset = 0;
    public static int playersA = 1;

    public Field screen;
    public static int cameraX2 = 0;
    public static int cameraY2 = 0;

    public boolean isDrawn;
    public int ballPosOffset = 0;
    public int ballPosLimit = 16;
    public int counterA;
    public int counterB;
    public int counterC;
    public int counterD;
    public int counterE;
    private byte pendingAction = -1;
    public boolean hasMenu = false;
    public int batX;
    public int batY = 0;
    public int hitDirection = 0;
    public int heading = 90;
    public int mapWidthPx = 0;
    public int mapHeightPx = 0;
    public Sprite[] characterFrames = null;
    public int gaugeX = 0;
    public int gaugeY = 0;
    public static boolean atEdge = false;
    public int pageOffset = 0;
    public int leftNumber;
    public boolean isLeftTurn;
    public int rightNumber;
    public boolean isRightTurn;
    public int spinAmount;

    /* draws a range of menu entries, one per row */
    private void drawMenuItems2(Graphics g, int startIndex, int endIndex, int ypos, int selectedIndex) {
        // starting x and y coordinate, height of each menu entry
        int xoff = 0, yoff = 14, index = 0, yStart = 43, tagOffset = 2;

        boolean selected;
        // index counts rows from 0 whatever startIndex is, so selectedIndex is relative to the
        // first drawn entry.
        for (int i = startIndex; i <= endIndex; ++i) {
            // get menu entry text
            String str = getLabel(i);

            // selected element? (index = 0, 1, 2, 3, ...)
            selected = selectedIndex == index;

            // The toss screen starts one row higher (index - 1) and uses a 13-pixel spacing
            // instead of 14.
            if (SCREEN == SCREEN_SELECTTOSS) {
                // text element
                drawTextLine(g, str, 2, yStart + 4 + (index - 1) * (yoff - 1), ypos, selected ? BLUE : WHITE, 1);
            } else if (SCREEN == SCREEN_SETBOWLER) {
                drawTextLine(g, str, 100, (yStart + 4 - 7 + index * (yoff)), ypos, selected ? BLUE : WHITE, 1);
            } else {
                // text element
                drawTextLine(g, str, 20, (yStart + 2 + index * yoff), ypos, selected ? BLUE : WHITE, 1);
            }

            if (SCREEN == SCREEN_SETBOWLER) {
                // A row matching both the captain and the keeper test gets the single "(C/WK)"
                // tag, so the two tags are never drawn on top of each other.
                if ((ballStatsA[index][0] == ballStatsA[playerIndex[bowlerIdB]][0]) && (ballStatsB[index][4] == 1)) {
                    // Tags start 3 pixels after the measured width of the label.
                    drawTextLine(g, "(C/WK)", 100 + measureText(str) + 3, yStart + 4 - 7 + tagOffset + index * yoff, 20,
                            BLUE, 4);

                } else {
                    // draw captain text
                    if (ballStatsA[index][0] == ballStatsA[playerIndex[bowlerIdB]][0]) {
                        // text element
                        drawTextLine(g, "(C)", 100 + measureText(str) + 3, yStart + 4 - 7 + tagOffset + index * yoff, 20,
                                BLUE, 4);
                    }

                    // draw wicket keeper text
                    if (ballStatsB[index][4] == 1)
                    // text element
                    {
                        drawTextLine(g, "(WK)", 100 + measureText(str) + 3, yStart + 4 - 7 + tagOffset + index * yoff, 20,
                                BLUE, 4);
                    }
                }
            }

            // next row
            index++;
        }
    }

    private void drawMenuItem(Graphics g, int v, int startIndex, int ypos, int selectedIndex) {
        // starting x and y coordinate, height of each menu entry
        int index = v, xoff = 0, yoff = 14, yStart = 43;

        // get menu entry text
        String str = getLabel(startIndex);

        switch (SCREEN) {
            case SCREEN_SETBOWLER2: {
                // value moves the tags 1 pixel left and 2 pixels down compared with the label.
                int value = 2;
                if (hasSelection && isSelectable(v)) {
                    drawTextLine(g, str, 100, (yStart + 4 - 7 + index * (yoff)), ypos,
                            selectedIndex == v - startIndex ? BLUE : WHITE, 7);
                } else {
                    // text element
                    drawTextLine(g, str, 100, (yStart + 4 - 7 + index * (yoff)), ypos,
                            selectedIndex == v - startIndex ? BLUE : WHITE,
                            (selectedIndex == v) ? 2 : 1);
                }

                // draw captain text
                if ((hitBoxes[v][0] == hitBoxes[playerIndex[batsmanSlot]][0]) && (xuanduan[v][4] == 1)) {
                    // text element
                    drawTextLine(g, "(C/WK)", 100 + measureText(str) + 3 - value / 2,
                            yStart + 4 - 7 + value + index * yoff, 20, selectedIndex == v - startIndex ? BLUE : WHITE,
                            4);
                } else {
                    if (hitBoxes[v][0] == hitBoxes[playerIndex[batsmanSlot]][0]) {
                        // text element
                        drawTextLine(g, "(C)", 100 + measureText(str) + 3 - value / 2,
                                yStart + 4 - 7 + value + index * yoff, 20, selectedIndex == v - startIndex ? BLUE : WHITE,
                                4);
                    }

                    // draw wicket keeper text
                    if (xuanduan[v][4] == 1) {
                        // text element
                        drawTextLine(g, "(WK)", 100 + measureText(str) + 3 - value / 2,
                                yStart + 4 - 7 + value + index * yoff, 20, selectedIndex == v - startIndex ? BLUE : WHITE,
                                4);
                    }
                }
                break;
            }
            case SCREEN_LEVEL:
                // text element
                drawTextLine(g, str, 80, (yStart + 4 - 7 + index * (yoff)), ypos,
                        selectedIndex == v - startIndex ? BLUE : WHITE,
                        (selectedIndex == v) ? 2 : 1);
                break;
            case SCREEN_OVER:

                // text element
                drawTextLine(g, str, 100, (yStart + 4 - 7 + index * (yoff)), ypos,
                        selectedIndex == v - startIndex ? BLUE : WHITE,
                        (selectedIndex == v) ? 2 : 1);
                break;
            case SCREEN_SELECTTOSS:
            case 51:

                drawTextLine(g, str, 90, yStart + 10 + 3 - 7 + 8 + (index - 1) * (yoff - 1), ypos, 0, 1);
                break;
            case SCREEN_XUNLU_16:
                // Rows that are excluded, flagged in column 4 or belonging to playersA are drawn
                // in style 7 with colour 0 and cannot be highlighted.
                if (v != excludedIndex && ballEnergy[v][4] != 1 && ballEnergy[v][12] != playersA) {
                    // In mode 0 the highlight follows currentBallSlot instead of selectedIndex.
                    if (gameMode == 0) {
                        // text element
                        drawTextLine(g, str, 20, yStart + 2 + index * yoff, ypos,
                                currentBallSlot == v - startIndex ? BLUE : WHITE,
                                (currentBallSlot == v) ? 2 : 1);
                    } else {

                        // text element
                        drawTextLine(g, str, 20, yStart + 2 + index * yoff, ypos,
                                selectedIndex == v - startIndex ? BLUE : WHITE,
                                (selectedIndex == v) ? 2 : 1);

                    }
                } else {
                    drawTextLine(g, str, 20, yStart + 2 + index * yoff, ypos, 0, 7);

                }
                break;
            default:
                // text element
                drawTextLine(g, str, 20, yStart + 2 + index * yoff, ypos,
                        selectedIndex == v - startIndex ? BLUE : WHITE,
                        (selectedIndex == v) ? 2 : 1);
                break;
        }
    }

    /* wrap selected index to previous element */
    public final int prevIndex2(int lastIndex) {
        // Wraps around: with lastIndex 4, moving back from 0 gives 4.
        return pageOffset > 0 ? pageOffset - 1 : lastIndex;
    }

    /* wrap selected index to next element */
    public final int nextIndex2(int lastIndex) {
        // Wraps around: with lastIndex 4, moving on from 4 gives 0.
        return pageOffset < lastIndex ? pageOffset + 1 : 0;
    }

    public void drawBoardFrame(Graphics g) {
        imageBanks[9].drawFrame(g, 76, 0, 0, 0);
        imageBanks[9].drawFrame(g, 77, 0, 0, 0);

    }

    /* two-sided selection screen */
    public void drawSetupScreen(Graphics g) {
        // draw some background
        drawBackground(g);
        drawBoardFrame(g);
        // Frame 78 is drawn twice, mirrored by transform 2, at 15 pixels plus its width on each
        // side of x 160, and centred vertically on y 120.
        int e1w = imageBanks[9].getSprite(78).getWidth(0);
        int e2h = imageBanks[9].getSprite(78).getHeight(0);
        imageBanks[9].drawFrame(g, 78, 160 - e1w - 15, 120 - (e2h >> 1), 0);
        imageBanks[9].drawFrame(g, 78, 160 + e1w + 15, 120 - (e2h >> 1), 2);
        imageBanks[9].drawFrame(g, 79, 160, 112, 0);

        // draw the two selected figures right and left of the center
        sprites[22][1].setX(balanceOffset);
        sprites[22][1].setY(196);
        sprites[22][1].setHeight(115);
        sprites[22][1].paint(g);

        if (leftNumber != leftNumber) {
            sprites[22][0].setFrame(0 + leftNumber);
        }
        if (rightNumber != rightNumber) {
            sprites[22][1].setFrame(0 + rightNumber);
        }

        sprites[22][0].setX(balanceOffset);
        sprites[22][0].setY(95);
        sprites[22][0].setHeight(115);
        sprites[22][0].paint(g);

        imageBanks[9].drawFrame(g, 72, 104, 109, 0);
        imageBanks[9].drawFrame(g, 72, 104, 142, 1);
        // spinAmount picks the active column (0 left, 1 right), and the turn flag puts the marker
        // on the upper row (y 109) or the lower row (y 142).
        if (spinAmount == 0) {
            if (isLeftTurn)
            {
                imageBanks[9].drawFrame(g, 73, 106, 109, 0);
            } else
            {
                imageBanks[9].drawFrame(g, 73, 106, 142, 1);
            }
        }

        imageBanks[9].drawFrame(g, 72, 206, 109, 0);
        imageBanks[9].drawFrame(g, 72, 206, 142, 1);
        if (spinAmount == 1) {
            if (isRightTurn)
            {
                imageBanks[9].drawFrame(g, 73, 207, 109, 0);
            } else
            {
                imageBanks[9].drawFrame(g, 73, 207, 142, 1);
            }
        }
        // draw selected names on left, right

        drawTextLine(g, getLabel(288 + leftNumber), 110, 97, 17, 0, 2);
        drawTextLine(g, getLabel(288 + rightNumber), 200, 97, 17, 0, 2);
        drawTextLine(g, getLabel(258), 30, 4, 17, 0, 2);

        drawTextLine(g, getLabel(257), 285, 4, 17, 0, 2);
    }

    /**
     * Has to run before drawCursor, which draws frame 0 of imageBanks[35].
     */
    public void loadCharacterSprite() {
        characterFrames = ResourceLoader.loadSpriteFrames(9224);
        imageBanks[35] = ResourceLoader.loadImageBank(9218);
        imageBanks[35].setFrames(characterFrames);
        sprites[35] = new Batsman[1];


    }

    public void drawCursor(Graphics g) {
        // The gauge position is in map coordinates, so the camera offset is taken off to get
        // screen coordinates.
        imageBanks[35].drawFrame(g, 0, gaugeX - cameraX2, gaugeY - cameraY2, 0);
    }

    public int[] rowValuesA = new int[4];
    public int[] rowValuesB = new int[4];

    public int[] angle = new int[2];
    public int[] score = new int[2];
    public int[] opponentScore = new int[2];

    public int pickCount = 0;
    public int shotCountB = 0;
    public byte roundByte = 0;

    public int[][] stageValues = new int[3][3];
    public int[][] edgeTable = new int[6][2];
    public int[][] edgeTable2 = new int[6][2];

    public boolean isActive2 = false;

    public int[] hitCounts = new int[8];

    public boolean[] hitFlags = new boolean[8];

    public boolean batHit = false;
    public int hitX = 0;
    public int candidate = 0;

    public int[] bounceVals = new int[4];
    public int[] bounceDelta = new int[2];
    public int[] bounceTimes = new int[3];
    public byte bounceState = 0;
    public boolean hasSelection = false;
    public int[] freeSlots = new int[10];
    public int freeSlotCount = -1;

    public int[][] frameGridA = new int[16][columnsA];
    public int[][] frameGridB = new int[16][columnHeight];

    public int[] batsmanStats = new int[7];
    public int frameTock = 0;

    public int eventX = 0;
    public int eventY = 0;

    public int boundX = 0;
    public int cropA = 0;
    public int cropB = 0;

    public static int mapCols, mapRows;
    public static int tileWidth = 8;
    public static int tileHeight = 8;
    private int centerX = 0;
    private int centerY = 0;
    public int originX = 0;
    public int originY = 0;

    /**
     * pendingAction drives the camera: 0 centres on origin, 1 scrolls right to boundX + 112 and
     * then becomes 2, 4 jumps straight to that stop and becomes 5, and -1 follows the ball path.
     */
    public void updateSteedMotion(int n, int n2) {
        getOnValue(ballType);
        final int n3 = ballView.getCursorPos();
        if (this.pendingAction != -1) {
            // Half the map size in pixels; with 8-pixel tiles and 80 columns mapWidthPx is 320.
            mapWidthPx = tileWidth * mapCols >> 1;
            mapHeightPx = tileHeight * mapRows >> 1;
            if (this.pendingAction == 0) {
                // The camera sits 160 and 120 pixels up-left of the origin so that the origin
                // lands at the centre of the 320x240 view.
                CricketGame.cameraX2 = batX = this.originX - 160;
                CricketGame.cameraY2 = batY = this.originY - 120;
                // batX and batY then hold the camera offset relative to the centre point, not the
                // camera position itself.
                batX = CricketGame.cameraX2 - (this.centerX - 160);
                batY = CricketGame.cameraY2 - (this.centerY - 120);
            }else if (this.pendingAction == 1) {
                int dist = distance(mapWidthPx, mapHeightPx, this.originX, this.originY);
                heading = angleBetween(mapWidthPx, mapHeightPx, this.originX, this.originY);
                int n4;
                final int n5 = n4 = mapWidthPx - 160 - 100;
                dist += 10;
                if (dist > n5) {
                    n4 = n5;
                }
                // move towards the stop point in steps of 8 pixels
                if (this.originX < this.boundX + 160 - 48) {
                    this.originX += 8;
                }
                CricketGame.cameraX2 = batX = this.originX - 160;
                CricketGame.cameraY2 = batY = this.originY - 120 + 2;
                batX = CricketGame.cameraX2 - (this.centerX - 160);
                batY = CricketGame.cameraY2 - (this.centerY - 120);
                // The stop is 48 pixels short of boundX + 160; with boundX 400 the origin stops at
                // 512 and the camera at 352.
                if (this.originX >= this.boundX + 160 - 48) {
                    System.out.println(" STEEDYSTEAAAAAAAAAA 111111111");
                    frameTock = 1;
                    sprites[0][0].setFrame(spriteTable[36][0]);
                    sprites[0][1].setFrame(spriteTable[36][0]);
                    cropA = eventX;
                    cropB = eventY;
                    if (ballCounters[0][2] == 1) {
                        sprites[0][0].setAnimation(0);
                    }
                    this.pendingAction = 2;
                }
            } else if (this.pendingAction == 4) {
                System.out.println(" STEEDYSTEAAAAAAAAAA 2222222");
                // Places the origin straight at the same stop that state 1 reaches in steps of 8.
                this.originX = this.boundX + 160 - 48;
                CricketGame.cameraX2 = batX = this.originX - 160;
                CricketGame.cameraY2 = batY = this.originY - 120 + 2;
                batX = CricketGame.cameraX2 - (this.centerX - 160);
                batY = CricketGame.cameraY2 - (this.centerY - 120);
                frameTock = 1;
                sprites[0][0].setFrame(spriteTable[36][0]);
                sprites[0][1].setFrame(spriteTable[36][0]);
                cropA = eventX;
                cropB = eventY;
                if (ballCounters[0][2] == 1) {
                    sprites[0][0].setAnimation(0);
                }
                this.pendingAction = 5;
            }
        } else {
            // Keeps the previous offsets so they can be restored if the camera has hit a map edge.
            lineHeight = batX;
            lineIndex = batY;

            if (CricketGame.board[3][3] == 6) {


                batX = projectX(ballParams[0], n3);
                if (isHorizontal) {
                    batY = projectY(ballParams[0], n3) - hitOffsets[hitDirection][2];
                } else {
                    batY = projectY(ballParams[0], n3);
                }
            } else if (CricketGame.board[3][3] == 10) {
                ++counterA;
                batX = projectX(ballPosLimit, ballPosOffset);
                if (flagIsCross) {
                    batY = projectY(ballPosLimit, ballPosOffset);
                } else {
                    batY = projectY(ballPosLimit, ballPosOffset);
                }
                if (counterA >= counterD) {
                    batX += counterB;
                }
                if (counterA >= counterE) {
                    batY += counterC;
                }
            }

            // Once clampCamera has set atEdge the new offsets are dropped, so the camera stops
            // drifting past the border.
            if (!CricketGame.atEdge) {
                CricketGame.cameraX2 += batX;
                CricketGame.cameraY2 += batY;
                batX += lineHeight;
                batY += lineIndex;
            } else {
                batX = lineHeight;
                batY = lineIndex;
            }
        }
    }

    public int lineHeight;
    public int lineIndex = 0;
    public boolean isHorizontal;

    public void drawView(final Graphics graphics) {
        // The path is stepped only for board mode 6 or 10 or while a scroll is pending, and not
        // for ball types 11 and 12.
        if ((CricketGame.board[3][3] == 6 || CricketGame.board[3][3] == 10 || this.pendingAction != -1) && CricketGame.ballType != 12 && CricketGame.ballType != 11 && !this.isDrawn) {
            updateSteedMotion(CricketGame.cameraX2, CricketGame.cameraY2);
        }
        // Clamping has to run before setCamera, or the field could render outside the map for one
        // frame.
        clampCamera(CricketGame.cameraX2, CricketGame.cameraY2);
        this.screen.setCamera(CricketGame.cameraX2, CricketGame.cameraY2);
        this.screen.render(graphics);
    }

    /**
     * Squares are taken as long because a coordinate gap above 46340 would overflow int when
     * squared; with gaps of 3 and 4 the value passed to integerSqrt is 25.
     */
    private int distance(final int n, final int n2, final int n3, final int n4) {
        final long abs = Math.abs(n - n3);
        final long abs2 = Math.abs(n4 - n2);
        return (int) integerSqrt(abs * abs + abs2 * abs2);
    }

    /* keeps the 320x240 view inside the map and flags when an edge is reached */
    public void clampCamera(int n, final int n2) {

        if (CricketGame.cameraX2 < 0) {
            CricketGame.cameraX2 = 0;
            CricketGame.atEdge = true;
        } else if (CricketGame.cameraX2 + 320 >= tileWidth * mapCols) {
            CricketGame.cameraX2 = tileWidth * mapCols - 320;
            CricketGame.atEdge = true;
        }
        if (CricketGame.cameraY2 < 0) {
            CricketGame.cameraY2 = 0;
            CricketGame.atEdge = true;
        } else if (CricketGame.cameraY2 + 240 >= tileHeight * mapRows) {
            CricketGame.cameraY2 = tileHeight * mapRows - 240;
            CricketGame.atEdge = true;
        }
    }

    /**
     * Values 2, 3, 0 and 1 map to frames 41 to 44 in that order; any other value draws nothing.
     */
    public void drawSideIcon(final Graphics graphics, int n, final int n2, final int n3) {
        if (n == 2) {
            imageBanks[9].drawFrame(graphics, 31 + 10, n2, n3, 0);
        } else if (n == 3) {
            imageBanks[9].drawFrame(graphics, 31 + 11, n2, n3, 0);
        } else if (n == 0) {
            imageBanks[9].drawFrame(graphics, 31 + 12, n2, n3, 0);
        } else if (n == 1) {
            imageBanks[9].drawFrame(graphics, 31 + 13, n2, n3, 0);
        }
    }

    public void buildLayout() {
        pickCount = 0;
        shotCountB = 0;

        // The first four picked values become group A and the last four become group B.
        for (int i = 0; i < rowValuesA.length; ++i) {
            rowValuesA[i] = hitCounts[i];
        }

        for (int j = 0; j < rowValuesB.length; ++j) {
            rowValuesB[j] = hitCounts[4 + j];
        }

        for (int k = 0; k < 3; ++k) {
            stageValues[0][k] = rowValuesA[k + 1];
        }

        int n = 0;
        int n2 = 4;

        // Even rows pair entry 0 with 1, 2 and 3, odd rows pair entry 1 with 3 and then 2, and the
        // last row pairs 2 with 3, which gives all six pairs of four entries: (0,1) (1,3) (0,2)
        // (1,2) (0,3) (2,3).
        for (int l = 0; l < edgeTable.length; ++l) {
            if (l % 2 == 0) {
                n++;
                edgeTable[l][0] = rowValuesA[0];
                edgeTable[l][1] = rowValuesA[n];
                edgeTable2[l][0] = rowValuesB[0];
                edgeTable2[l][1] = rowValuesB[n];
            } else if (l < edgeTable.length - 1) {
                n2--;
                edgeTable[l][0] = rowValuesA[1];
                edgeTable[l][1] = rowValuesA[n2];
                edgeTable2[l][0] = rowValuesB[1];
                edgeTable2[l][1] = rowValuesB[n2];
            } else {
                edgeTable[l][0] = rowValuesA[2];
                edgeTable[l][1] = rowValuesA[3];
                edgeTable2[l][0] = rowValuesB[2];
                edgeTable2[l][1] = rowValuesB[3];
            }
        }

        bowlerEndIndex = stageValues[shotCountB][0];

        // With r from 1 to 3, r and r - 1 both stay inside rowValuesB.
        final short randomInRange = randomInRange(1, 3);
        score[0] = rowValuesB[randomInRange];
        score[1] = rowValuesB[randomInRange - 1];
    }

    /**
     * Rebuilds the same six pairings as buildLayout from the current row values, without touching
     * the other state.
     */
    public void buildPairs() {
        int n = 0;
        int n2 = 4;
        for (int i = 0; i < edgeTable.length; ++i) {
            if (i % 2 == 0) {
                ++n;
                edgeTable[i][0] = rowValuesA[0];
                edgeTable[i][1] = rowValuesA[n];
                edgeTable2[i][0] = rowValuesB[0];
                edgeTable2[i][1] = rowValuesB[n];
            } else if (i < edgeTable.length - 1) {
                edgeTable[i][0] = rowValuesA[1];
                edgeTable[i][1] = rowValuesA[--n2];
                edgeTable2[i][0] = rowValuesB[1];
                edgeTable2[i][1] = rowValuesB[n2];
            } else {
                edgeTable[i][0] = rowValuesA[2];
                edgeTable[i][1] = rowValuesA[3];
                edgeTable2[i][0] = rowValuesB[2];
                edgeTable2[i][1] = rowValuesB[3];
            }
        }
    }

    public void handleInput() {
        handleMenuInput();
        // After the third stage with nothing shot yet, pickCount 2 or 3 decides which side of
        // angle holds the random group A entry; any other count returns to the game screen.
        if ((this.roundByte == 2) && (this.shotCountB == 0)) {
            if (this.pickCount >= 2) {
                if (this.pickCount == 2) {
                    angle[0] = this.rowValuesA[randomInRange(1, 3)];
                    angle[1] = this.rowValuesA[0];
                } else if (this.pickCount == 3) {
                    angle[1] = this.rowValuesA[randomInRange(1, 3)];
                    angle[0] = this.rowValuesA[0];
                }
                this.shotCountB = 1;
            } else {
                isActive2 = (this.hasMenu = false);
                CricketGame.SCREEN = SCREEN_GAME;
            }
        }

        switch (shotCountB) {
            case 0:
                // roundByte stops at 2, so stageValues[0] is read only at indexes 0 to 2.
                if (roundByte < 2) {
                    roundByte++;
                }
                bowlerEndIndex = stageValues[shotCountB][roundByte];
                break;
            case 1:
                // The opponent comes from the score pair, taken from the side that does not match
                // the current batsman.
                if (angle[0] == batsmanEndIndex) {
                    bowlerEndIndex = score[1];
                    break;
                }
                bowlerEndIndex = score[0];
                break;
            case 2: {
                opponentScore[0] = batsmanEndIndex;
                final short randomInRange2 = randomInRange(0, 1);
                if (angle[0] == batsmanEndIndex) {
                    opponentScore[1] = (randomInRange2 == 0) ? score[0] : angle[1];
                } else {
                    opponentScore[1] = (randomInRange2 == 0) ? score[1] : angle[0];
                }
                bowlerEndIndex = opponentScore[1];
                break;
            }
            // Any shotCountB above 2 ends the selection and goes back to the game screen.
            default:
                isActive2 = (this.hasMenu = false);
                CricketGame.SCREEN = SCREEN_GAME;
                break;
        }
    }

    /**
     * Must run before a new selection so handleInput starts again at stage 0.
     */
    public void resetSelection() {
        roundByte = 0;
        shotCountB = 0;
        pickCount = 0;
    }

    /* fills hitCounts with distinct random values from 0 to 7 */
    public void pickRandomPieces() {
        // Slot 0 always holds the batsman end, and the loop fills slots from hitX onward, so hitX
        // has to start at 1 and hitFlags has to be cleared beforehand, or slot 0 is overwritten or
        // values are skipped.
        hitFlags[batsmanEndIndex] = true;
        hitCounts[0] = batsmanEndIndex;
        // The loop runs only while batHit is set, and it clears batHit once all eight slots are
        // filled.
        while (batHit) {
            candidate = randomInRange(0, 7);
            if (hitFlags[candidate]) {
                candidate = randomInRange(0, 7);
                continue;
            }
            hitFlags[candidate] = true;
            hitCounts[hitX] = candidate;
            hitX++;
            if (hitX > 7) {
                batHit = false;
                break;
            }
        }
    }

    public void buildRound() {

        bounceVals[0] = hitCounts[0];
        bounceDelta[0] = hitCounts[0];
        for (int i = 1; i < 4; i++) {
            // For i = 1, 2 and 3 this picks hitCounts 2 or 3, 4 or 5, and 6 or 7, chosen by the
            // parity of the random value.
            bounceVals[i] = (randomInRange(1, 4) % 2 == 0) ? hitCounts[2 * i] : hitCounts[2 * i + 1];
        }
        bounceDelta[1] = (randomInRange(1, 4) % 2 == 0) ? bounceVals[2] : bounceVals[3];
        bounceTimes[0] = hitCounts[1];
        bounceTimes[1] = bounceVals[1];
        bounceTimes[2] = bounceDelta[1];
    }

    public void resetPhase() {
        bounceState = 0;
    }

    /**
     * freeSlotCount is pre-incremented, so it has to be -1 before the call; afterwards it holds
     * the index of the last stored slot, not the count.
     */
    public void collectFreeSlots() {
        for (int i = 0; i < 11; ++i) {
            // This is the same test that drawMenuItem uses to draw a row in style 7, so the rows
            // shown that way are the ones left out here.
            if (i != excludedIndex && ballEnergy[i][4] != 1 && ballEnergy[i][12] != playersA) {
                freeSlots[++freeSlotCount] = i;
            }
        }
    }

    /**
     * Returns true for rows that fail the availability test of the current screen, which are the
     * rows drawMenuItem draws in style 7.
     */
    public boolean isSelectable(int temp) {
        if (CricketGame.SCREEN == SCREEN_XUNLU_16) {
            if (temp == excludedIndex || ballEnergy[temp][4] == 1 || ballEnergy[temp][12] == playersA) {
                return true;
            }
        } else if (CricketGame.SCREEN == SCREEN_SETBOWLER2) {
            if (xuanduan[temp][4] == 1 || xuanduan[temp][4] == 2) {
                return true;
            }
        }
        return false;
    }

    /* sorts the rows by column 12 (frameGridA) and column 16 (frameGridB), highest first */
    public void sortScoreTables() {
        final int[][] array = new int[16][columnsA];
        final int[][] array2 = new int[16][columnHeight];
        // This is a selection sort that swaps whole rows through a temporary row; the outer bound
        // is length - 2 and the inner bound is length - 1, so only rows 0 to 14 are compared and
        // row 15 keeps its place.
        for (int i = 0; i < frameGridA.length - 2; ++i) {
            int n2 = i;
            for (int j = i + 1; j < frameGridA.length - 1; ++j) {
                if (frameGridA[j][12] > frameGridA[n2][12]) {
                    n2 = j;
                }
            }
            for (int k = 0; k < columnsA; ++k) {
                array[i][k] = frameGridA[i][k];
                frameGridA[i][k] = frameGridA[n2][k];
                frameGridA[n2][k] = array[i][k];
            }
        }
        for (int l = 0; l < frameGridB.length - 2; ++l) {
            int n4 = l;
            for (int n7 = l + 1; n7 < frameGridB.length - 1; ++n7) {
                if (frameGridB[n7][16] > frameGridB[n4][16]) {
                    n4 = n7;
                }
            }
            for (int n8 = 0; n8 < columnHeight; ++n8) {
                array2[l][n8] = frameGridB[l][n8];
                frameGridB[l][n8] = frameGridB[n4][n8];
                frameGridB[n4][n8] = array2[l][n8];
            }
        }
        // After sorting, row 0 of each grid holds the highest value, and the summary is copied
        // from it.
        batsmanStats[0] = frameGridA[0][0];
        batsmanStats[1] = frameGridA[0][12];
        batsmanStats[2] = frameGridB[0][0];
        batsmanStats[3] = frameGridB[0][15];
        batsmanStats[4] = frameGridB[0][16];
        batsmanStats[5] = frameGridA[0][7];
        batsmanStats[6] = frameGridB[0][5];
    }
}
