import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseScreen implements GameConstants {

    public MenuView batsmanView;
    public HudView bowlerView;
    public ScoreView ballView;

    public static int SCREEN = 0;
    private static FontSet audio;
    public Game game;

    public static int bowlTimer = 0;

    public int ballX;
    public int ballSpeedX;
    public int ballSpeedY;
    public boolean ballReleased = false;
    public int pickCount = 0;
    public int shotCountB = 0;
    public byte roundByte = 0;
    public int stageValues[][] = new int[3][3];
    public boolean isActive2 = false;
    public int kickZ = 0;
    public int layerMode = 0;
    public int velY = 0;
    public int velZ = 0;
    public int[] batsmanStats = new int[7];
    public int frameTime = 0;
    public static boolean isNightMode;
    public static boolean isSlowMotion;
    public byte fontA = 0;
        private static Sprite[] bgFrames;
        public static SpriteSet[] spriteSets;
        public static Image ballImage;
    public static Image batImage;
        public static Image fieldImage;
    public static Image  hudImageD;
    public static int ballCount;
    public static int ballIndex = 0;
    private byte  bootState = 0;
    /**
     * These four 15-row tables are saved with column counts taken from squadTable, not from the
     * widths declared here.
     */
    public static int [][] hitBoxes = new int[15][8];
    public static int [][]frameTable = new int [15][11];
    public static int [][]ballStatsA = new int [15][8];
    public static int [][]ballStatsB = new int [15][11];
    /**
     * Only rows 0–10 of this table and ballEnergy are saved, and their column counts come from the
     * constants.
     */
    public static int [][]ballCounters = new int [15][CricketGame.columnsA];
    public static int [][]ballEnergy = new int [15][CricketGame.columnHeight];
    public static byte gameMode = 0;


    /**
     * Frame 65 is centred on the 320x240 screen. For example, a 100-px-wide frame starts at x =
     * 160 − 50 = 110.
     */
    public void drawBackdrop(Graphics canvas) {
        int bgH = spriteSets[9].getFrame(65).getHeight(0);
        int bgW = spriteSets[9].getFrame(65).getWidth(0);
        spriteSets[9].drawFrame(canvas, 65,
                160 - bgW/2,
                120 - bgH/2, 0);
    }

    public static int batterScore = 0;
    public boolean hasExtraOption = false;

    public static int frameTicks = 0;
    public static int frameSeconds = 0;
    public static int frameMinutes = 0;
    public static int frameHours = 0;

    public boolean canSwing;
    public boolean canSpin;
    public boolean canRun;
    public boolean canCatch;
    public boolean canThrow;
    public boolean canBat;
    public boolean canBowl;
    public boolean canSelect;
    public static int fielderCount;
    public static int[][] matchConditions;
    private byte deliveryType = 0;
    public OverlayScreen bowlerRef;
    public static int brandId = 5;
    public static int[] batOrder = new int[10];
    public boolean gameEnded;
    public byte ballSlot = 0;
    public byte bowlRole = 1;
    public byte keeperRole = 0;
    public static int bowlerIdC = 0;
    public byte ballType2 = 0;
    public static int playersA = 1;
    public static int playersB = 1;
    public static int pendingRuns = 0;
    public boolean isMatchActive;
    public boolean isFocused;
    public boolean isAnimating;
    private byte pendingAction = -1;
    public boolean isTipShown = false;
    public String captionA = " ";
    public String captionB = " ";
    public int[] rowValuesA = new int[4];
    public int[] rowValuesB = new int[4];
    public int[] angleVals = new int[2];
    public int[] angleDeltas = new int[2];
    public int[] angleSpeeds = new int[2];
    public byte screenOption = 0;

    public int countA = 0;
    public int countB = 0;
    public int countC = 0;
    public int countD = 0;

    public boolean autoReplay = false;


    /**
     * This only fills the black background behind the text; the caller draws the string. The box
     * is 5 px wider than the text on each side. For example, 60-px text gives x = 95 and width 70,
     * and the height is fontHeight() + 3.
     */
    public void drawTextBar(Graphics graphics, String string, int y) {
        int len = textWidth(string);
        int x = 160  - len/2 - 5;
        graphics.setColor(0);
        graphics.fillRect(x, y, len+10, fontHeight()+3);
    }

    public void drawHeaderLeft(Graphics graphics) {
        // drawMode stores the header height plus 2 so later drawing can start below the header.
        drawMode = spriteSets[9].getFrame(49).getHeight(0)+2;
        spriteSets[9].drawFrame(graphics, 49, 0, 0, 0);
        drawTextLine(graphics,getText(ballIndex), titleX[0], 3,17, 0,8);

        headerLeftDrawn = true;
    }

    public int drawMode = 0;
    public boolean headerLeftDrawn;
    public int headerRightWidth = 0;
    public boolean isScrolling;
    public int cursorRow = 0;
    public void drawHeaderRight(Graphics graphics) {
        // This stores frame 49's height plus 2, the same value drawHeaderLeft puts in drawMode.
        headerRightWidth = spriteSets[9].getFrame(49).getHeight(0)+2;
        spriteSets[9].drawFrame(graphics, 49, 65,0, 0);
        drawTextLine(graphics,getText(ballIndex), 160, 3,17, 0,8);
    }

    public void showHint(int value) {
        // Effects are applied only while slow motion is on; otherwise the call does nothing.
        if (isSlowMotion) {
            applyEffect(value);
        }
    }

    public static int ballType;
    public static int batsmanEndIndex = 0;
    public static int bowlerEndIndex = 1;
    public static int currentBallSlot = 0;
    public static int excludedIndex = -1;
    public static int lastAction = -2;
    public static int batsmanSlot = 0;
    public static int bowlerIdB = 1;

    /**
     * Items startItem..maxItem (inclusive) are drawn one per 20-px row from y = 60. currentItem is
     * a row index counted from startItem, not an item id.
     */
    public void drawMenuItems(Graphics canvas, int startItem, int maxItem,
                       int selectedColor, int currentItem) {
        int menuItemYDelta = 20;
        int xOffset = 130;
        int menuY = 60;
        int lineHeight = 20;

        // Screens 4 and 12 get a flat title bar, screen 11 gets no title, and all others use the
        // sprite header.
        if (SCREEN == 4 || SCREEN == 12 || SCREEN == 11) {
            if (SCREEN != 11) {
                canvas.setColor(0xB7, 0x71, 0x16);
                canvas.fillRect(2, 4, 316, lineHeight-7);
                drawTextLine(canvas,getText(ballIndex),
                        160, 6,
                        17, 0,8);
            }
        } else {
            drawHeaderLeft(canvas);
        }

        // Frame 75 marks every row before cursorRow, and frame 74 marks the current row.
        for (int i = 0; i < cursorRow; i++) {
            spriteSets[9].drawFrame(canvas, 75, xOffset,
                    menuY + i*menuItemYDelta - 2, 0);
        }

        spriteSets[9].drawFrame(canvas, 74, xOffset,
                menuY + currentItem*menuItemYDelta - 2, 0);

        // Draw menu items
        for (int i=startItem; i<=maxItem; i++) {
            String label = getText(i);
            // Toggle items get an on/off suffix: text 46 or 47 from the night or slow-motion flag,
            // and 272 or 273 from hasExtraOption.
            if (i == 50 || i == 63 || i == 57) {
                label += " " + getText(46 + (isNightMode?1:0));
            } else if (i == 51 || i == 64 || i == 58) {
                label += " " + getText(46 + (isSlowMotion?1:0));
            } else if (i == 49 || i == 56) {
                label += " " + getText(272 + (hasExtraOption?1:0));
            }

            drawTextLine(canvas,
                    label, menuX[0] + 100, menuY + 1 + (i-startItem)*menuItemYDelta,
                    selectedColor, (i-startItem==currentItem)?0:1,
                    2);
        }

        // While scrolling and a key is held, input is polled again with a 450 delay.
        if (isScrolling) {
            if (isKeyHeld()) {
                pollInput(450);
            }
        }
    }

    public boolean hasMenu = false;

    public void paintScreen(Graphics canvas) {
        // onScreenChanged runs on every paint where bowlTimer differs from SCREEN. This method
        // does not update bowlTimer.
        if (bowlTimer != SCREEN) {
            bowlerView.onScreenChanged();
        }
        switch(SCREEN) {
            case 0:
                batsmanView.paintMainMenu(canvas);
                break;
            case 1:
                batsmanView.paintSettings(canvas);
                break;
            case 2:
                batsmanView.paintDifficulty(canvas);
                break;
            case 3:
                batsmanView.paintOvers(canvas);
                break;
            case 4:
                batsmanView.paintInfo(canvas);
                break;
            case 5:
                batsmanView.paintOverFeature(canvas);
                break;
            case 6:
                batsmanView.paintSoundSettings(canvas);
                break;
            case 7:
                batsmanView.paintPerformance(canvas);
                break;
            case 8:
                batsmanView.paintBackdrops(canvas);
                break;
            case 9:
                batsmanView.paintBackdropFocus(canvas);
                break;
            case 10:
                batsmanView.paintChart(canvas);
                break;
            case 11:
                batsmanView.paintOnLoad(canvas);
                break;
            case 12:
                ballView.paintStatsMain(canvas);
                break;
            case 13:
            case 47:
            case 56:
                ballView.paintBattingStatus(canvas);
                break;
            // Screens 14 and 17 share the match view, and 17 also paints the title last. Each
            // later call draws over the earlier ones, so reordering changes what shows on top.
            case 14:
            case 17:
                drawView(canvas);
                drawCursor(canvas);
                ballView.paintField(canvas);
                ballView.paintBowlingStatus(canvas);

                bowlerView.paintMatchOverlay(canvas);

                if (!autoReplay)
                ballView.paintLiveOverlay(canvas);

                // The HUD is hidden while bootState is 1, 2 or 3.
                if (!(bootState==2||bootState==3 || bootState==1)) {
                ballView.paintHud(canvas);
                }

                // The special ball is drawn only when matchConditions[2][3] is 5, 6, 7, 8, 11 or
                // 12, ballType is not 12, and no replay is running.
                if ((matchConditions[2][3] ==5 || matchConditions[2][3] ==6
                        || matchConditions[2][3] ==7 || matchConditions[2][3] ==8
                        || matchConditions[2][3] ==11 || matchConditions[2][3] ==12
                    || matchConditions[2][3] ==11 || matchConditions[2][3] ==12) && !(ballType==12) && !autoReplay) {
                    // It is suppressed while isMatchActive is set and pendingRuns is 1–4 or 6–8.
                    // The same test is used for the normal ball below.
                    if (!((pendingRuns==1 ||pendingRuns==3
                            || pendingRuns==4 || pendingRuns==7
                            || pendingRuns==6
                            || pendingRuns==2
                            || pendingRuns==8) && isMatchActive)) {
                        // The remaining conditions require an idle state: no boot state, no
                        // replay, no pending action and no timed overlay.
                        if (bootState == 0 && !autoReplay && pendingAction == -1
                                && frameTime == 0) {
                            ballView.paintSpecialBall(canvas);
                        }
                    }
                }

                if (ballReleased) {
                    drawFielders(canvas);
                }

               if (!((pendingRuns==1 ||pendingRuns==3 || pendingRuns==4 || pendingRuns==7 || pendingRuns==6 ||
                       pendingRuns==2 || pendingRuns==8) && isMatchActive)) {
                if (bootState==0 && !autoReplay && pendingAction == -1
                        && frameTime == 0) {
                        ballView.paintBall(canvas);
                    }
                }

                paintBanner(canvas);

                if (bootState==0 && pendingAction == -1
                        && !autoReplay) {
                    ballView.paintControls(canvas);
                }

                if (pendingAction == 2) {
                    ballView.paintActionPrompt(canvas);
                }

                if (frameTime != 0) {
                    ballView.paintTimedOverlay(canvas);
                }

                if (bootState != 0) {
                    ballView.paintStateOverlay(canvas);
                }

                if (SCREEN == 17) {
                   paintTitle(canvas);
                }

                //timer
                frameTicks += 70;
                // Each match paint counts as 70 ms, so a second passes every 15 paints (15 × 70 =
                // 1050 > 1000). Resetting to 0 drops the 50 ms overshoot.
                if (frameTicks > 1000) {
                    frameSeconds++;
                    frameTicks = 0;
                }
                if (frameSeconds > 60) {
                    frameMinutes++;
                }
                if (frameMinutes > 60) {
                    frameHours++;
                }

                break;
            case 15:
                canvas.setColor(0);
                canvas.fillRect(0, 0, getScreenWidth(), getScreenHeight());
                drawWrappedText(canvas,
                        getText(95),
                        getScreenWidth()/2, getScreenWidth()-20,
                        4, getScreenHeight()/2 - 20, 17,
                        0,2);
                break;

            case 18:
                batsmanView.paintSelectBat(canvas);
                break;
            case 21:
                batsmanView.paintBrightness(canvas);
                break;
            case 22:
                batsmanView.paintIntro(canvas);
                break;
            case 23:
                batsmanView.paintTournamentMode(canvas);
                break;
            case 24:
                batsmanView.paintKnockoutMode(canvas);
                break;
            case 25:
            case 51:
                bowlerView.paintGameOver(canvas);
                break;
            case 26:
                bowlerView.paintRestart(canvas);
                break;
            case 27:
                bowlerView.paintMatchEnd(canvas);
                break;
            case 28:
            case 52:
                bowlerView.paintNoMatchOver(canvas);
                break;
            case 29:
            case 48:
                batsmanView.paintSelectBatsman(canvas);
                break;
            case 30:
                bowlerView.paintClickButton(canvas, fontA);
                break;
            case 31:
                ballView.paintWinPause(canvas);
                break;
            case 32:
                ballView.paintWinAdvance(canvas);
                break;
            case 33:
                ballView.paintOpponentIs(canvas);
                break;
            case 34:
                ballView.paintLosePause(canvas);
                break;
            case 35:
                ballView.paintSelectNewPlayer(canvas);
                break;
            case 36:
                ballView.paintWinAdvance(canvas);
                break;
            case 37:
                ballView.paintWinRound(canvas);
                break;
            case 38:
            case 39:
                ballView.paintOpponentWins(canvas);
                break;
            case 40:
                batsmanView.paintPickBowler(canvas);
                break;
            case 41:
                batsmanView.paintScreen41(canvas);
                break;
            case 42:
            case 43:
                batsmanView.paintScreen42(canvas);
                break;
            case 44:
                batsmanView.paintScreen44(canvas);
                break;
            case 45:
                batsmanView.paintScreen45(canvas);
                break;
            case 46:
                batsmanView.paintScreen46(canvas, screenOption);
                break;
            case 50:
                batsmanView.paintSaveLoadMenu(canvas);
                break;
            case 53:
                bowlerView.paintScreen53(canvas);
                break;
            case 54:
                ballView.paintScreen54(canvas);
                break;
            case 55:
                ballView.paintScreen55(canvas);
                break;
            case 57:
                ballView.paintScreen57(canvas);
                break;
            case 58:
            case 59:
                bowlerView.paintScreen58(canvas);
                break;
            case 60:
                bowlerView.paintMessage(canvas);
                break;
            case 61:
                ballView.paintScorecard(canvas);
                break;
            case 62:
                ballView.paintSummary(canvas);
                break;
            case 63:
                bowlerRef.paint(canvas);
                break;
            case 64:
                paintHeader(canvas);
                break;
            case 65:
                batsmanView.paintBetweenInnings(canvas);
                break;
            case 66:
                paintKeyboard(canvas);
                break;
            case 68:
                drawSetupScreen(canvas);
                break;
            default:
                break;
        }

        // The bottom bar sits 2 px from the left edge, with its bottom 2 px above the 240-px
        // screen edge. For example, a 20-px frame is drawn at y = 240 − 22 = 218. On screen 63 it
        // is hidden while the overlay is full-screen or a dialog.
        if (bottomBarImage != -1) {
            int TEXT_PAD = 2;
            int bgYPos = spriteSets[9].getFrame(bottomBarImage).getHeight(0) + TEXT_PAD;
            if (SCREEN == 63 &&
                    !(bowlerRef.state ==
                            OverlayScreen.STATE_FULLSCREEN
                    || bowlerRef.state
                            == OverlayScreen.STATE_DIALOG)) {
                spriteSets[9].drawFrame(canvas, bottomBarImage,
                        TEXT_PAD,
                        240-bgYPos, 0);
            } else if (SCREEN != 63) {
                spriteSets[9].drawFrame(canvas, bottomBarImage,
                        TEXT_PAD,
                        240-bgYPos, 0);
            }
        }

        if (cornerImage != -1) {
            int TEXT_PAD = 2;
            int bgYPos = spriteSets[9].getFrame(cornerImage).getHeight(0) + TEXT_PAD;
            int bgXPos = spriteSets[9].getFrame(cornerImage).getWidth(0) + TEXT_PAD;
            // Position 0 uses fixed coordinates, and frame 46 is drawn afterwards, one pixel up
            // and left, on top of the corner image.
            if (cornerPosition == 0) { //bottom right
                spriteSets[9].drawFrame(canvas, cornerImage,
                        305,
                        228, 0);

                spriteSets[9].drawFrame(canvas, 46,
                        304,
                        227, 0);
            } else if (cornerPosition == 8) {
                spriteSets[9].drawFrame(canvas, cornerImage,
                        300,
                        225, 0);
            } else if (SCREEN == 66 &&
                    !(bowlerRef.state
                            == OverlayScreen.STATE_FULLSCREEN
                    || bowlerRef.state
                            == OverlayScreen.STATE_DIALOG)) {
                spriteSets[9].drawFrame(canvas, cornerImage,
                        320-bgXPos,
                        240-bgYPos, 0);
            } else if (SCREEN != 63
            ) {
                spriteSets[9].drawFrame(canvas, cornerImage,
                        320-bgXPos,
                        240-bgYPos, 0);
            }
        }
    }



    /**
     * Mode 0 loads the tournament from record slot into these fields and mode 1 saves them; any
     * other mode does nothing. The record has no tags, so both branches must keep the same fields
     * in the same order and width (int, byte or boolean). A field added to one branch must be
     * added at the same place in the other.
     */
    public void saveTournament(byte mode, byte slot) {
        if (mode == 0) {
            BaseScreen.readBuffer =loadRecord(slot);
            BaseScreen.readOffset=0;
            // When the slot holds no record, every field keeps the value it had before the call.
            if (BaseScreen.readBuffer != null)
            {
                batsmanSlot = BaseScreen.readInt();
                bowlerIdB =BaseScreen.readInt();
                gameMode =BaseScreen.readByte();
                bowlerIdC =BaseScreen.readInt();
                excludedIndex =BaseScreen.readInt();
                currentBallSlot =BaseScreen.readInt();
                lastAction =BaseScreen.readInt();
                trace("tempPrevBowler read"+lastAction);
                trace("currentBowler read"+ currentBallSlot);
                ballSlot =BaseScreen.readByte();
                bowlRole =BaseScreen.readByte();
                keeperRole =BaseScreen.readByte();
                ballType2 =BaseScreen.readByte();
                playersA =BaseScreen.readInt();
                playersB =BaseScreen.readInt();
                for (int i = 0; i < rowValuesA.length; i++) {
                rowValuesA[i] =BaseScreen.readInt();
                }
                for (int j = 0; j < rowValuesB.length; j++) {
                rowValuesB[j] =BaseScreen.readInt();
                }
                for (int i = 0; i < 3; i++) {
                stageValues[0][i] =BaseScreen.readInt();
                }
                for (int i = 0; i < angleDeltas.length; i++) {
                angleDeltas[i] =BaseScreen.readInt();
                }
                pickCount =BaseScreen.readInt();
                trace("TOURNAMENT_ROUND"+pickCount);
                isActive2=BaseScreen.readBoolean();
                batsmanEndIndex =BaseScreen.readInt();
                bowlerEndIndex =BaseScreen.readInt();
                trace("here in read PLAYING_TEAM1"+batsmanEndIndex);
                trace("here in read PLAYING_TEAM2"+bowlerEndIndex);

                // pickCount has just been read, so the loader takes the same round branch the
                // writer took. A pickCount outside 0–2 stores and reads nothing here.
                switch(pickCount) {
                    case 0:
                    roundByte =BaseScreen.readByte();
                    shotCountB =BaseScreen.readInt();
                    // Only the load side calls buildPairs, and it runs after roundByte and
                    // shotCountB are restored.
                    buildPairs();
                        break;
                    case 1:
                        trace("here in read round2");
                        for (int i = 0; i < angleVals.length; i++) {
                        angleVals[i] =BaseScreen.readInt();
                        }
                        break;
                    case 2:
                        trace("here in read round3");
                        for (int i = 0; i < angleSpeeds.length; i++) {
                        angleSpeeds[i] =BaseScreen.readInt();
                        }
                        break;
                    default:
                        break;
                }

                // Only rows 0–10 of the 15 rows in ballEnergy and ballCounters are stored. Rows
                // 11–14 keep whatever they held before loading.
                for (int g = 0; g < 11; g++) {
                    for (int j = 0; j < ballEnergy[g].length; j++) {
                    ballEnergy[g][j] =BaseScreen.readInt();
                    }
                }
                for (int y = 0; y < 11; y++) {
                    for (int n = 0; n < ballCounters[y].length; n++) {
                    ballCounters[y][n] =BaseScreen.readInt();
                    }
                    // setPlayerRow gets column 1 of each row right after that row is read, so it
                    // sees the loaded value.
                    setPlayerRow(y, ballCounters[y][1]);
                }

                // Column counts come from squadTable[h].length, not from the sizes of the target
                // arrays. Within a column the values alternate: hitBoxes then ballStatsA, and
                // frameTable then ballStatsB. squadTable must have the same row lengths when
                // saving and when loading.
                for (int h = 0; h < 15; h++)  {
                  for (int e = 0; e < squadTable[h].length; e++) {
                      hitBoxes[h][e] =BaseScreen.readInt();
                      ballStatsA[h][e] =BaseScreen.readInt();
                    }
                 for (int e = 0; e < squadTable[h].length; e++) {
                         frameTable[h][e] =BaseScreen.readInt();
                         ballStatsB[h][e] =BaseScreen.readInt();
                        }
                }

               gameEnded =BaseScreen.readBoolean();
                // batsmanStats and batOrder are in the record only when gameEnded was true at save
                // time. Otherwise they keep their previous values.
                if (gameEnded)  {
                    for (int h = 0; h < batsmanStats.length; h++)  {
                        batsmanStats[h] =BaseScreen.readInt();
                    }
                    batOrder[0] =BaseScreen.readInt();
                    batOrder[1] =BaseScreen.readInt();
                }

                isFocused =BaseScreen.readBoolean();
                isAnimating =BaseScreen.readBoolean();
                brandId =BaseScreen.readInt();
            hasExtraOption =BaseScreen.readBoolean();
            kickZ =BaseScreen.readInt();
            layerMode =BaseScreen.readInt();
            velY =BaseScreen.readInt();
            velZ =BaseScreen.readInt();
            deliveryType =BaseScreen.readByte();
            // audio is static and shared, so loading overwrites its count and a fixed 10x8 block
            // of values for every user.
            audio.count =BaseScreen.readInt();
            for (int b = 0; b < 10; b++)  {
                    for (int l = 0; l < 8; l++)  {
                        audio.values[b][l] =BaseScreen.readInt();
                    }
                }
                
            canSwing =BaseScreen.readBoolean();
            canSpin =BaseScreen.readBoolean();
            canRun =BaseScreen.readBoolean();
            canCatch =BaseScreen.readBoolean();
            canThrow =BaseScreen.readBoolean();
            canBat =BaseScreen.readBoolean();
            canBowl =BaseScreen.readBoolean();
            canSelect =BaseScreen.readBoolean();
            fielderCount =BaseScreen.readInt();
            
            }
        } else if (mode == 1) {
            int i;
            System.out.println("In RMS WRITE TOURNAMENT");
            // The slot-5 settings record is saved first. saveSlots uses the same shared
            // writeBuffer and writeOffset and nulls the buffer when done, so it must run before
            // the tournament buffer is allocated below.
            saveSlots((byte) 1);
            // Everything written in this branch has to fit in this 7168-byte buffer.
            BaseScreen.writeBuffer = new byte[7168];
            BaseScreen.writeOffset = 0;
            BaseScreen.writeInt(batsmanSlot);
            BaseScreen.writeInt(bowlerIdB);
            BaseScreen.writeByte(gameMode);
            BaseScreen.writeInt(bowlerIdC);
            BaseScreen.writeInt(excludedIndex);
            BaseScreen.writeInt(currentBallSlot);
            BaseScreen.writeInt(lastAction);
            trace("tempPrevBowler write" + lastAction);
            trace("currentBowler write" + currentBallSlot);
            BaseScreen.writeByte(ballSlot);
            BaseScreen.writeByte(bowlRole);
            BaseScreen.writeByte(keeperRole);
            BaseScreen.writeByte(ballType2);
            BaseScreen.writeInt(playersA);
            BaseScreen.writeInt(playersB);
            for (i = 0; i < rowValuesA.length; i++) {
            BaseScreen.writeInt(rowValuesA[i]);
            }
            for (i = 0; i < rowValuesB.length; i++) {
            BaseScreen.writeInt(rowValuesB[i]);
            }
            for (i = 0; i < 3; i++) {
            BaseScreen.writeInt(stageValues[0][i]);
            }
            for (i = 0; i < angleDeltas.length; i++) {
            BaseScreen.writeInt(angleDeltas[i]);
            }
            BaseScreen.writeInt(pickCount);
            BaseScreen.writeBoolean(isActive2);
            BaseScreen.writeInt(batsmanEndIndex);
            BaseScreen.writeInt(bowlerEndIndex);
            trace("here in write PLAYING_TEAM1" + batsmanEndIndex);
            trace("here in write PLAYING_TEAM2" + bowlerEndIndex);

            switch (pickCount)
            {
                case 0:
                    BaseScreen.writeByte(roundByte);
                    BaseScreen.writeInt(shotCountB);
                    break;
                case 1:
                for (i = 0; i < angleVals.length; i++) {
                BaseScreen.writeInt(angleVals[i]);
                }
                    break;
                case 2:
                trace("here in write TOURNAMENT_ROUND32");
                for (i = 0; i < angleSpeeds.length; i++) {
                BaseScreen.writeInt(angleSpeeds[i]);
                }

                    break;
                default:
                    break;
            }

            for (int g = 0; g < 11; g++) {
                for (int j = 0; j < ballEnergy[g].length; j++) {
                BaseScreen.writeInt(ballEnergy[g][j]);
                }
            }
            for (int y = 0; y < 11; y++) {
                for (int n = 0; n < ballCounters[y].length; n++) {
                BaseScreen.writeInt(ballCounters[y][n]);
                }
            }

            for (int h = 0; h < 15; h++) {
                for (int e = 0; e < squadTable[h].length; e++) {
                    BaseScreen.writeInt(hitBoxes[h][e]);
                    BaseScreen.writeInt(ballStatsA[h][e]);
                }
                for (int e = 0; e < squadTable[h].length; e++) {
                    BaseScreen.writeInt(frameTable[h][e]);
                    BaseScreen.writeInt(ballStatsB[h][e]);
                }
            }

            BaseScreen.writeBoolean(gameEnded);
            if (gameEnded) {
                for (int h = 0; h < batsmanStats.length; h++) {
                    BaseScreen.writeInt(batsmanStats[h]);
                }
                BaseScreen.writeInt(batOrder[0]);
                BaseScreen.writeInt(batOrder[1]);
            }

            BaseScreen.writeBoolean(isFocused);
            BaseScreen.writeBoolean(isAnimating);
            BaseScreen.writeInt(brandId);
            BaseScreen.writeBoolean(hasExtraOption);
            BaseScreen.writeInt(kickZ);
            BaseScreen.writeInt(layerMode);
            BaseScreen.writeInt(velY);
            BaseScreen.writeInt(velZ);
            BaseScreen.writeByte(deliveryType);
            BaseScreen.writeInt(audio.count);
            for (int b = 0; b < 10; b++)  {
                for (int l = 0; l < 8; l++)  {
                    BaseScreen.writeInt(audio.values[b][l]);
                }
            }

                
            BaseScreen.writeBoolean(canSwing);
            BaseScreen.writeBoolean(canSpin);
            BaseScreen.writeBoolean(canRun);
            BaseScreen.writeBoolean(canCatch);
            BaseScreen.writeBoolean(canThrow);
            BaseScreen.writeBoolean(canBat);
            BaseScreen.writeBoolean(canBowl);
            BaseScreen.writeBoolean(canSelect);
            BaseScreen.writeInt(fielderCount);


            saveRecord(slot, BaseScreen.writeBuffer);
            // The buffer is released after saving, so the next writer must allocate its own.
            BaseScreen.writeBuffer = null;
        }
    }

    /**
     * Mode 0 loads and mode 1 saves record 5, which holds the tip and menu flags, two captions and
     * four counters. Read and write order must match exactly.
     */
    public void saveSlots(byte mode) {
        if (mode == 0) {
            BaseScreen.readBuffer =loadRecord(5);
            BaseScreen.readOffset=0;
            if (BaseScreen.readBuffer != null)
            { 
            isTipShown =BaseScreen.readBoolean();
            hasMenu =BaseScreen.readBoolean();
            captionA =BaseScreen.readString();
            captionB =BaseScreen.readString();
            countA =BaseScreen.readInt();
            countB =BaseScreen.readInt();
            countC =BaseScreen.readInt();
            countD =BaseScreen.readInt();
            trace("tourSavedSlot read "+captionA);
            trace("knockoutSavedSlot read"+captionB);
            }
        } else if (mode == 1) {
            // Two booleans, both caption strings and four ints must all fit in 256 bytes, which
            // limits how long the captions can be.
            BaseScreen.writeBuffer = new byte[256];
            BaseScreen.writeOffset = 0;
            BaseScreen.writeBoolean(isTipShown);
            BaseScreen.writeBoolean(hasMenu);
            // A null caption is replaced by a single space in the field itself, so a string is
            // always written here.
            if (captionA == null) {
            captionA = " ";
            }
            BaseScreen.writeString(captionA);
            if (captionB == null) {
            captionB = " ";
            }
            BaseScreen.writeString(captionB);
            BaseScreen.writeInt(countA);
            BaseScreen.writeInt(countB);
            BaseScreen.writeInt(countC);
            BaseScreen.writeInt(countD);
            trace("tourSavedSlot write  "+captionA);
            trace("knockoutSavedSlot write "+captionB);
            saveRecord(5, BaseScreen.writeBuffer);
            BaseScreen.writeBuffer = null;
        }
    }

    public int cornerPosition = -1;
    public int bottomBarImage = -1;
    public int cornerImage = -1;

}
