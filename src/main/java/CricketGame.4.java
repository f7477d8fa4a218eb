import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseScreen
    implements GameConstants {

    public Game game;
	public ScoreView ballView;
    public boolean ballReleased = false;
    public static int SCREEN = 0;
    public static int bowlTimer = 0;
    public int ballSpeedX, ballSpeedY, ballSpin;
    public static Image ballImage, batImage, fieldImage;
    public static Image hudImageD;
    public static int ballX;
    public static int ballY;
    public static int batterIndex;
    public static boolean isNightMode;
    public static boolean isSlowMotion;
    public static int pageTick = 0;
    public static int menuCursor = 0;
    public static int ballIndex = 0;
    public boolean isHit;
    public static Sprite spriteGrid[][];
    private static Sprite batsmanEffectSprites[], batsmanSprites[], crowdSheet[], catcherSheet[], batterSheet[], framesSwing[], framesCrowd[], arrowFrames[], buttonsOff[], bagSheet[], framesNormal[], fieldSprites[], boardSprites[], bgFrames[], framesMisc[], framesHit[], boxFrames[], framesCatch[];
    public static Actor sprites[][];
    public static ImageBank spriteBanks[];
    public static int lastAction;
    public static Actor playerActors[] = new Actor[11];
    public static int ballParams[] = new int[7];
    public static int batsmanSide2 = 0;
    public static int nPitchType = 0;
    public static int currentBowler = 0;
    public static int lastSelection = -2;
    /**
     * This is indexed by ballSlot. The wicket code writes columns 15 and 17, so columnsA must be
     * at least 18.
     */
    public static int[][] countArray = new int[15][CricketGame.columnsA];
    /**
     * This is indexed by currentBowler, with wickets counted in column 16, so columnHeight must be
     * at least 17.
     */
    public static int[][] bowlerStats = new int[15][CricketGame.columnHeight];
    public static byte gameMode = 0;
    public static int difficulty = 0;
    public static int bowlingHand = 0;
    public boolean ballCompletelyDelivered = false;
    public boolean statusFlag = false;
    public static int menuY = 0;
    public static int scoreEvent = 0;
    public boolean brk = false;
    public boolean isScoreShown;
    public int ballPhase;
    public boolean canSwing;
    public boolean canRun;
    public boolean canThrow;
    public boolean canBowl;
    public static int fielderCount;
    public static int[][] boardMatrix;
    private byte deliveryStyle = 0;
    public static int[][] activeFielders = new int[11][12];
    public static int activeFielderCount = 9;
    public BowlerState bowlerRef;
    public boolean shotPlayed;
    public boolean ballMissed;
    public boolean wicketPending;
    public boolean runPending;
    public static int[][] checkBallArray = new int[1][CricketGame.columnsA];
    public boolean extraOptions;
    public byte ballSlot = 0;
    public byte keeperRole = 0;
    public static int nChangeInScore = 0;
    public boolean hasHints = false;
    public static int fontSize = 20;
    public static int textColour = 10;
    public static int cameraX2 = 0, cameraY2 = 0;
    public int spinDirection;
    public boolean isFocused;
    public boolean isAnimating;
    public int ballPosOffset = 0;
    public int ballPosLimit = 16;
    private int frameCounter = 0;
    private byte selectedOption = -1;
    public boolean spinBounced;
    public boolean paceBounced;
    public int bounceTargetX;
    public int decayTicks = 0;
    public int spriteState = -1;
    public int primaryFrame = -1;
    public int secondaryFrame = -1;
    private Sprite[] buttonSprites;
    public int stumpY = 65;
    /**
     * This reads the static batsmanSide2 when the object is constructed, so later changes to it do
     * not move this start point.
     */
    public int ipoX2 = GameConstants.bowlerStartPositions[CricketGame.batsmanSide2][0];
    public int ipoY2 = GameConstants.bowlerStartPositions[CricketGame.batsmanSide2][1];
    public int pitchLineY = panelY;
    public int pitchX = panelX;
    public int pitchY = panelY;
    public int ballStage = 0;
    public boolean ballStopped = false;
    public int deliveryVariant = 0;
    public int timerLimit = 240;
    public boolean isReady;
    public boolean isWaiting;
    public int stepCount = 0;
    public int nDeliveryType = 0;
    private byte bowlStep = 0;
    public int ballTravel = 0;
    public int pace;
    public int countC = 0;
    public int fieldX = 0;
    public int fieldY = 0;
    public int startFieldX = 0;
    public int startFieldY = 0;

    public void reset() {
        shotPlayed = false;
        ballMissed = false;
        wicketPending = false;
        runPending = false;
        // bowlerRef must be set before the first reset.
        bowlerRef.isActive = false;
        stepCount = 0;
        if (SCREEN == 13) {
            extraOptions = false;
        }
        isWaiting = false;
        isReady = false;
        timerLimit = 240;
        canSwing = false;
        canRun = false;
        canThrow = false;
        canBowl = false;
        fielderCount = 0;
        ballPhase = 0;
        if (extraOptions) {
            deliveryVariant = randomInRange(0, 4);
        } else {
            deliveryVariant = randomInRange(0, 2);
        }
        bowlStep = 0;
        if (SCREEN == 13) {
            frameCounter = 0;
            fieldX = startFieldX;
            fieldY = startFieldY;
            selectedOption = -1;

        }
        if (gameMode == 0) {
            chooseDelivery();
        } else {
            nDeliveryType = randomInRange(0, 2);
            deliveryStyle = GameConstants.deliveryStyles[nDeliveryType];
            initHook();
            refreshFielders();
        }
    }

    public void updateSpinnerBall() {
        int spare = 0;
        int slope = slopeFixed(GameConstants.bowlerStartPositions[batsmanSide2][0], GameConstants.bowlerStartPositions[batsmanSide2][1], pitchX, pitchY - GameConstants.lengthOffsets[difficulty]);
        int mConst = pitchY - GameConstants.lengthOffsets[difficulty] - slope * pitchX / 1000;
        if (ipoY2 > pitchY && !spinBounced) {
            ipoY2 -= GameConstants.ballSpeeds[batsmanSide2][0] + pace;
            if (slope == 0) {
                ipoX2 = GameConstants.bowlerStartPositions[batsmanSide2][0];
            }
        } else if (!spinBounced) {
            spinBounced = true;
            ballStage = 5;
            ipoX2 = pitchX;
            ipoY2 = pitchY;
            int stumpIndex = boardMatrix[4][4];
            slope = slopeFixed(GameConstants.stumpPositions[stumpIndex][0], GameConstants.stumpPositions[stumpIndex][1], pitchX, pitchY);
            mConst = pitchY - slope * pitchX / 1000;
            if (slope == 0) {
                bounceTargetX = ipoX2;
            } else {
                // This solves y = slope*x/1000 + mConst for x where the stump-to-pitch line meets
                // stumpY. For example, slope 2000, mConst 10 and stumpY 50 give (50-10)*1000/2000
                // = 20.
                bounceTargetX = (this.stumpY - mConst) * 1000 / slope;
            }
        } else {
            int blocked = 0;
            if (checkBallHitStump()) {
                debug("******SPINNER BOWLED ********");
                boardMatrix[1][3] = 1;
                game.triggerEvent((byte) 8);
                if (isSlowMotion) {
                    showHint(750);
                }
                if (!brk && gameMode == 1) {
                    wicketPending = true;
                }

                if (!brk) {
                    ballPhase = 4;
                }
                setActorAnimOnly(3, 1, 2);

                if (!isFocused && !isAnimating) {
                    sprites[1][0].setAnimation(7);
                }
                scoreEvent = GameConstants.eventCodes[13];
                setActorAnimReset(8, 13, scoreEvent);

                if (!isFocused && !isAnimating) {
                    game.triggerEvent((byte) 9);
                    nChangeInScore = 2;
                    hasHints = true;
                    setActorAnim(10, 2, 2);
                    sprites[23][0].setAnimation(3);

                    if (!(boardMatrix[3][3] == 7 || brk)) {
                        keeperRole++;

                        if (gameMode == 1) {
                            countC++;

                        }

                        countArray[ballSlot][15] = 1;
                        countArray[ballSlot][17] = 2;
                        bowlerStats[currentBowler][16]++;
                        debug("NO_OF_WICKETS" + keeperRole);
                    }
                }
                boardMatrix[3][3] = 7;
                int nOraStatus = 1;
                isScoreShown = true;
            } else if (ipoY2 > 1 && blocked == 0) {
                int spareStep = 0;
                int n5 = 0;
                // This rounds half the pace up, so after the bounce the spinner gains only about
                // half the pace. For example, pace 3 adds 2 and pace 4 adds 2.
                if (pace % 2 != 0) {
                    n5 = (pace + 1) / 2;
                } else {
                    n5 = pace / 2;
                }
                int n6 = GameConstants.ballSpeeds[nPitchType][2] + n5;
                ipoY2 -= n6;
            }
            int d5 = 5;
            if (difficulty == 2 && bowlingHand == 2) {
                d5 = -3;
            }
            int baseY = this.stumpY;
            int yEnd = this.stumpY - 20;
            if (difficulty == 0 && this.pitchLineY > GameConstants.creaseBounds[0][1] && this.pitchLineY < (GameConstants.creaseBounds[0][1] + 6)) {
                yEnd = this.stumpY - 15;
            }
            debug(" spinballDeviationAfterBounce " + d5);
            // After the bounce the ball follows the line from the pitch point to bounceTargetX,
            // shifted by spinDirection*d5, reaching that point at yEnd. d5 is 5, or -3 on
            // difficulty 2 with bowlingHand 2, which reverses the turn.
            slope = slopeFixed(pitchX, pitchY, bounceTargetX - spinDirection * d5, yEnd);
            mConst = pitchY - slope * pitchX / 1000;
            if (slope == 0) {
                debug("slope is zero ");
                ipoX2 = pitchX;
            } else {
                ipoX2 = (ipoY2 - mConst) * 1000 / slope;
            }
        }
        if (!spinBounced) {
            if (slope == 0) {
                ipoX2 = pitchX;
            } else {
                ipoX2 = (ipoY2 - mConst) * 1000 / slope;
            }
        }
        // The travel stops growing once it reaches 119, but it can pass 119 by one step.
        if (!ballCompletelyDelivered && ballTravel < 119) {
            ballTravel += GameConstants.ballSpeeds[nPitchType][0] + pace;
        }
    }

    public void updatePacerBall() {
        int spare = 0;
        int slope = slopeFixed(GameConstants.bowlerStartPositions[batsmanSide2][0], GameConstants.bowlerStartPositions[batsmanSide2][1], pitchX, pitchY - GameConstants.lengthOffsets[difficulty]);
        int mConst;
        if (difficulty > 0) {
            mConst = pitchY - GameConstants.lengthOffsets[difficulty] - slope * pitchX / 1000;
        } else {
            mConst = pitchY - slope * pitchX / 1000;
        }
        // The pacer bounces one step early: once it is within ballSpeeds[batsmanSide2][0] of
        // pitchY. It then snaps to the pitch point rather than overshooting it.
        if (ipoY2 > pitchY + GameConstants.ballSpeeds[batsmanSide2][0] && !paceBounced) {
            int n6 = GameConstants.ballSpeeds[nPitchType][0] + pace;
            ipoY2 -= n6;
            if (slope == 0) {
                ipoX2 = GameConstants.bowlerStartPositions[batsmanSide2][0];
            }
        } else if (!paceBounced) {
            paceBounced = true;
            ballStage = 4;
            ipoX2 = pitchX;
            ipoY2 = pitchY;
            int stumpIndex = boardMatrix[4][4];
            slope = slopeFixed(GameConstants.stumpPositions[stumpIndex][0], GameConstants.stumpPositions[stumpIndex][1], pitchX, pitchY);
            mConst = pitchY - slope * pitchX / 1000;
            if (slope == 0) {
                bounceTargetX = ipoX2;
            } else {
                bounceTargetX = (this.stumpY - mConst) * 1000 / slope;
            }
        } else {
            int blocked = 0;
            if (checkBallHitStump()) {
                log("****** PACER BOWLED ********");
                boardMatrix[1][3] = 1;
                game.triggerEvent((byte) 8);

                if (isSlowMotion) {
                    showHint(750);
                }
                if (!brk) {
                    ballPhase = 4;
                }
                if (!brk && gameMode == 1) {
                    wicketPending = true;
                }
                if (pace >= 3) {
                    setActorAnimOnly(3, 1, 1);
                } else {
                    setActorAnimOnly(3, 1, 2);
                }
                int nOraStatus = 1;
                if (!isFocused && !isAnimating) {
                    sprites[1][0].setAnimation(7);
                }
                scoreEvent = GameConstants.eventCodes[13];
                setActorAnimReset(8, 13, scoreEvent);

                if (!isFocused && !isAnimating) {
                    game.triggerEvent((byte) 9);
                    nChangeInScore = 2;
                    hasHints = true;
                    setActorAnim(10, 2, 2);
                    sprites[23][0].setAnimation(3);
                    // This is the same guard as the spinner: the boardMatrix[3][3] = 7 written
                    // below keeps the wicket from being counted on every frame the stump stays
                    // hit.
                    if (!(boardMatrix[3][3] == 7 || brk)) {
                        keeperRole++;
                        if (gameMode == 1) {
                            countC++;
                        }
                        countArray[ballSlot][15] = 1;
                        countArray[ballSlot][17] = 2;
                        bowlerStats[currentBowler][16]++;
                        debug("NO_OF_WICKETS" + keeperRole);
                    }
                }
                isScoreShown = true;
                boardMatrix[3][3] = 7;

            } else if (ipoY2 > 1 && blocked == 0) {
                // Unlike the spinner, the pacer keeps its full pace after the bounce.
                int n6 = GameConstants.ballSpeeds[nPitchType][2] + pace;
                ipoY2 -= n6;
            }
            int d5 = 5;
            if (difficulty == 2 && bowlingHand == 2) {
                d5 = -3;
            }
            int baseY = this.stumpY;
            int yEnd = this.stumpY - 20;
            if (difficulty == 0 && this.pitchLineY > GameConstants.creaseBounds[0][1] && this.pitchLineY < (GameConstants.creaseBounds[0][1] + 6)) {
                yEnd = this.stumpY - 10;
            }
            slope = slopeFixed(pitchX, pitchY, bounceTargetX - spinDirection * d5, yEnd);
            mConst = pitchY - slope * pitchX / 1000;
            if (slope == 0) {
                ipoX2 = pitchX;
            } else {
                ipoX2 = (ipoY2 - mConst) * 1000 / slope;
            }
        }
        if (!paceBounced) {
            if (slope == 0) {
                ipoX2 = pitchX;
            } else {
                ipoX2 = (ipoY2 - mConst) * 1000 / slope;
            }
        }

        if (!ballCompletelyDelivered && ballTravel < 119) {
            ballTravel += GameConstants.ballSpeeds[nPitchType][0] + pace;
        }
    }

    public void updateBowlerTimers() {
        int n5 = 0;
        // Only one of the ballParams decays at a time, chosen by the state in boardMatrix[3][3]:
        // 12 decays [2], 15 decays [5], 16 decays [6], and otherwise [0] decays, but only while
        // menuY is 0. Each decays by 1 per interval and is clamped at 0. decayTicks is shared, so
        // switching state carries the partial count over.
        if (boardMatrix[3][3] == 12) {
            decayTicks++;
            if (decayTicks % 10 == 0) {
                decayTicks = 0;
                if (ballParams[2] > 0) {
                    ballParams[2]--;
                }
                if (ballParams[2] < 0) {
                    ballParams[2] = 0;
                }
            }
        } else if (boardMatrix[3][3] == 15) {
            decayTicks++;
            if (decayTicks % 10 == 0) {
                decayTicks = 0;
                if (ballParams[5] > 0) {
                    ballParams[5]--;
                }
                if (ballParams[5] < 0) {
                    ballParams[5] = 0;
                }
            }
        } else if (boardMatrix[3][3] == 16) {
            decayTicks++;
            if (decayTicks % 10 == 0) {
                decayTicks = 0;
                if (ballParams[6] > 0) {
                    ballParams[6]--;
                }
                if (ballParams[6] < 0) {
                    ballParams[6] = 0;
                }
            }
        } else if (menuY == 0) {
            decayTicks++;
            // Actions 11 and 12 decay ballParams[0] every 8 ticks instead of every 22. For
            // example, from 10 it drops to 3 after 7 decrements, which is 56 calls.
            int interval = 22;
            if (lastAction == 12 || lastAction == 11)
            {
                interval = 8;
            }
            if (decayTicks % interval == 0) {
                decayTicks = 0;
                if (ballParams[0] > 0) {
                    if (lastAction != 12 && lastAction != 11)
                    {
                        ballParams[0]--;
                    } else {
                        ballParams[0]--;
                    }
                }
                if (ballParams[0] < 0) {
                    ballParams[0] = 0;
                }
            }
            // While ballParams[0] is 3 or less under action 11 or 12, the bowler reset is
            // requested on every call, not just once.
            if ( (ballParams[0] <= 3) && (lastAction == 12 || lastAction == 11))
            {
                debug("resetBowlerToNextBallState(3)");
                ballView.resetBowlerToNextBallState();
            }
        }
    }

    public void applyBowlerDelta(int dtm) {
        int n0 = ballView.getDirection();
        // The timers run before the projection, so the move on this call already uses the decayed
        // speed.
        updateBowlerTimers();

        ipoX2 += projectX(ballParams[0], n0);
        ipoY2 += projectY(ballParams[0], n0);
    }

    public void applyFieldDelta() {
        ipoX2 += projectX(ballPosLimit, ballPosOffset);
        ipoY2 += projectY(ballPosLimit, ballPosOffset);
    }

    public void applySpinDelta() {
        updateBowlerTimers();
        if (countArray[ballSlot][2] == 0) {
            // The direction is 300 when countArray[ballSlot][2] is 0, and 230 otherwise.
            ipoX2 += projectX(ballParams[5], 300);
            ipoY2 += projectY(ballParams[5], 300);
        } else {
            ipoX2 += projectX(ballParams[5], 230);
            ipoY2 += projectY(ballParams[5], 230);
        }
    }

    public void applyAngleDelta() {
        updateBowlerTimers();
        int n0 = ballView.getBallAngle();
        ipoX2 += projectX(ballParams[3], n0);
        ipoY2 += projectY(ballParams[3], n0);
        debug(" ballAngleballAngleballAngleballAngle  " + n0);
    }

    public void applyOppositeAngle() {
        int n0 = ballView.getDirection();
        int spare = 0;
        updateBowlerTimers();
        int n5;
        // This turns the direction by 180 so the ball moves the opposite way. Inputs in 0..360
        // stay in 0..360; for example 90 becomes 270 and 270 becomes 90.
        if (n0 > 180) {
            n5 = n0 - 180;
        } else {
            n5 = n0 + 180;
        }
        ipoX2 += projectX(ballParams[6], n5);
        ipoY2 += projectY(ballParams[6], n5);
    }

    public int getBallRadius() {
        int spare = 0;
        int n5;

        // Both branches give 8, so the radius does not depend on batsmanSide2.
        if (batsmanSide2 == 2) {
            n5 = 8;
        } else {
            n5 = 8;
        }
        return n5;
    }

    /**
     * This returns the integer square root of the summed squares, which is the distance itself,
     * not its square. The products are int, so coordinate differences must stay below about 46340
     * to avoid overflow.
     */
    public long distanceSquared(int x1, int y1, int x2, int y2) {
        return BaseScreen.isqrt(((y2 - y1) * (y2 - y1) + (x2 - x1) * (x2 - x1)));
    }

    // Slope of the line through two points, scaled by 1000; 0 for a vertical line.
    public int slopeFixed(int n0, int n1, int n2, int n5) {
        int slope;
        if (n2 - n0 != 0) {
            slope = ((n5 - n1) * 1000) / (n2 - n0);
        } else {
            slope = 0;
        }
        return slope;
    }


    public void drawFielders(Graphics g) {
        int index = 0;
        // The count is forced back to 9 on every draw, whatever was stored before.
        activeFielderCount = 9;
        for (index = 0; index < activeFielderCount; index++) {
            g.setColor(255, 0, 0);
            g.fillRect(activeFielders[index][0] - cameraX2, activeFielders[index][1] - cameraY2, 8, 8);
        }
    }

    // '^' forces a line break, a leading '~' marks a highlighted line and on screen 10
    // a '#' is replaced by the MIDlet version.
    public void drawWrappedText(Graphics g, String str, int colour, int width, int nNumberOfRows, int y, int sizeMode, int style, int font) {
        char[] c1;
        int nStringLength;
        int cArray1[];
        int cArray2[];
        // ballY and batterIndex are reused here as line metrics: ballY is the text height (plus 5
        // for font 0) and batterIndex is that plus 2. drawMessagePanel later reads batterIndex.
        ballY = font == 0 ? getFontHeight() + 5 : getFontHeight();
        batterIndex = ballY + 2;
        int originalFont = font;
        int nCurrentRow = -1;
        c1 = str.toCharArray();
        nStringLength = str.length();
        // cArray2 holds row end indices and cArray1 holds row pixel widths. The arrays allow
        // length*7/width rows plus 50 spare; for example, 200 chars at width 320 gives 54. Text
        // that wraps into more rows than that throws an index exception.
        cArray2 = new int[(nStringLength * 7) / width + 50];
        cArray1 = new int[cArray2.length - 1];
        // Row r is str.substring(cArray2[r]+1, cArray2[r+1]). Starting at -1 makes row 0 begin at
        // index 0, and every separator after that is left out of both neighbouring rows.
        cArray2[0] = -1;
        int n6 = 0;
        for (int cPos = 0; cPos < nStringLength; cPos++) {
            ballX = charWidth(c1[cPos]);

            if (c1[cPos] != ' ' && c1[cPos] != '^') {
                n6 += ballX;
            }

            if ((cPos == nStringLength - 1) || c1[cPos] == ' ' || c1[cPos] == '^') {
                // A word joins the current row if it fits with an 8-pixel margin. The width of the
                // separator just read (ballX) is added first. A single word wider than the width
                // still gets its own row and overflows it.
                if (nCurrentRow != -1 && cArray1[nCurrentRow] + n6 + 8 <= width) {
                    cArray1[nCurrentRow] += ballX;
                } else {
                    nCurrentRow++;
                }
                cArray1[nCurrentRow] += n6;
                cArray2[nCurrentRow + 1] = (cPos == nStringLength - 1) ? (cPos + 1) : cPos;
                n6 = 0;
                // A '^' ends the row after placing the word before it. An empty string leaves
                // nCurrentRow at -1 and draws nothing.
                if (c1[cPos] == '^') {
                    c1[cPos] = ' ';
                    nCurrentRow++;
                }
            }
        }
        c1 = (char[]) null;
        StringBuffer stringBuffer = new StringBuffer(0);
        if (pageTick < 0) {
            pageTick = 0;
        }
        // This clamps pageTick so the last page shows the final rows, and resets it to 0 when
        // everything fits. Screen 16 skips the clamp entirely.
        if (SCREEN != 16) {
            if (nCurrentRow >= nNumberOfRows) {
                if (pageTick >= nCurrentRow - nNumberOfRows) {
                    pageTick = nCurrentRow - nNumberOfRows;
                }
            } else {
                pageTick = 0;
            }
        }
        fontSize = 20;
        textColour = colour;
        // The inclusive bound draws nNumberOfRows + 1 rows. Rows past the text are skipped.
        for (int cPos = pageTick; cPos <= pageTick + nNumberOfRows; cPos++) {
            if (sizeMode == -1) {
                style = 1;
                fontSize = 20;
            }
            if (sizeMode == 17) {
                fontSize = 17;
            }
            if (sizeMode == 20) {
                fontSize = 20;
            }
            if ((cPos < (nCurrentRow + 1)) && cPos > -1) {
                stringBuffer.setLength(0);
                stringBuffer.insert(0, str.substring(cArray2[cPos] + 1, cArray2[cPos + 1]));
                if (stringBuffer.length() > 0) {
                    // A '~' line is drawn in font 8, style 1, size 17. The sizeMode checks below
                    // can still override that size.
                    if (stringBuffer.charAt(0) == '~') {
                        stringBuffer = stringBuffer.deleteCharAt(0);
                        font = 8;
                        style = 1;
                        fontSize = 17;
                    } else {
                        font = originalFont;
                        style = 0;
                    }

                    if (sizeMode == 17) {
                        fontSize = 17;
                    }
                    if (sizeMode == 20) {
                        fontSize = 20;
                    }
                    if (SCREEN == 10) {
                        final int i = stringBuffer.toString().indexOf('#');
                        if (i > -1) {
                            stringBuffer = stringBuffer.deleteCharAt(i);
                            stringBuffer.append(super.midlet.getAppProperty("MIDlet-Version"));
                        }
                    }
                }
                // Line spacing is fixed at 35 for font 0 and 11 otherwise, not taken from the font
                // height.
                int lineHeight = font == 0 ? 35 : 11;
                drawTextLine(g, stringBuffer.toString(), textColour, y + (cPos - pageTick) * lineHeight + 10, fontSize, style, font);
            }
        }

        // The clip is reset to the whole 320x240 screen so the arrows draw outside the text area.
        // Icon 3 means more rows below and icon 2 means rows above. Both need strictly more rows
        // than fit.
        if (nCurrentRow > nNumberOfRows && SCREEN != 16) {
            g.setClip(0, 0, 320, 240);
            g.setColor(16777215);
            if (pageTick < nCurrentRow - nNumberOfRows) {
                int xPos = 140;
                int offset = 0;
                drawSideIcon(g, 3, xPos, 188);
            }
            if (pageTick > 0) {
                int xPos = 160;
                int offset = 0;
                drawSideIcon(g, 2, xPos, 188);
            }
        }
    }

    public final void drawTextLine(Graphics g, String str, int colour, int y, int fontSize, int bg, int font) {
        // Font codes not listed here keep whatever font was set last.
        switch (font) {
            case 2:
                setFont(boardSprites);
                break;
            case 6:
                setFont(framesCatch);
                break;
            case 3:
                if (bg == 0) {
                    setFont(bgFrames);
                } else {
                    setFont(fieldSprites);
                }
                break;
            case 7:
                setFont(framesMisc);
                break;
            case 1:
                setFont(fieldSprites);
                break;
            case 0:
                setFont(framesNormal);
                break;
            case 4:
                setFont(framesHit);
                break;
            case 8:
                setFont(boxFrames);
                break;
        }

        // Font 0 with bg 0 gets 15 extra pixels of line spacing.
        if (font == 0 && bg == 0) {
            batterIndex = getFontHeight() + 15;
        } else {
            batterIndex = getFontHeight();
        }
        drawText(g, str, colour, y, fontSize);
    }

    public void setSpriteState(int newState) {
        // The old frames are cleared first, so a state with no case here ends with both frames at
        // -1.
        if (spriteState > -1) {
            clearSpriteState();
        }
        switch (newState) {
            case 10:
                primaryFrame = 14;
                secondaryFrame = 15;
                break;
            case 11:
                primaryFrame = 14;
                secondaryFrame = -1;
                break;
            case 4:
                primaryFrame = 14;
                secondaryFrame = -1;
                break;
            case 5:
                primaryFrame = 14;
                secondaryFrame = 12;
                break;
            case 14:
                primaryFrame = 14;
                secondaryFrame = 1;
                break;
            case 8:
                secondaryFrame = 1;
                primaryFrame = -1;
                break;
            case 6:
                secondaryFrame = 12;
                primaryFrame = -1;
                break;
            case 2:
                secondaryFrame = 12;
                primaryFrame = 14;
                break;
            case 1:
                primaryFrame = 14;
                secondaryFrame = -1;
                break;
            case 0:
                secondaryFrame = 42;
                primaryFrame = -1;
                break;
            case 3:
                primaryFrame = 14;
                secondaryFrame = 15;
                break;
            case 7:
                primaryFrame = 14;
                secondaryFrame = 12;
                break;
            case 9:
                primaryFrame = 14;
                secondaryFrame = 12;
                break;
        }
        // The cast to byte wraps any state above 127.
        spriteState = (byte) newState;
    }

    public void clearSpriteState() {

        primaryFrame = secondaryFrame = -1;

    }

    public void pollInput(int nDeviceInputType) {
        updateInput();
    }

    public boolean isKeyFire() {
        return isKeyPressed((byte) 10);
    }

    public boolean isKeyUp() {
        return isKeyPressed((byte) 3);
    }

    public boolean isKeyLeft() {
        return isKeyPressed((byte) 17);
    }

    public boolean isKeyRight() {
        return isKeyPressed((byte) 18);
    }

    public boolean isKeyDown() {
        return isKeyPressed((byte) 19);
    }

    public boolean isKeyStart() {
        return isKeyPressed((byte) 20);
    }

    public boolean isKeySelect() {
        return isKeyPressed((byte) 21);
    }

    public boolean isKeyBack() {
        return isKeyPressed((byte) 22);
    }

    public boolean isKeyPause() {
        return isKeyPressed((byte) 23);
    }

    public boolean isKeyMenu() {
        return isKeyPressed((byte) 24);
    }

    public boolean isKeyHelp() {
        return isKeyPressed((byte) 25);
    }

    public boolean isKeyAction() {
        return isKeyPressed((byte) 16);
    }

    public boolean isKeyNumber1() {
        return isKeyPressed((byte) 1);
    }

    public boolean isKeyNumber6() {
        return isKeyPressed((byte) 6);
    }

    public boolean isKeyNumber2() {
        return isKeyPressed((byte) 2);
    }

    public boolean isKeyNumber5() {
        return isKeyPressed((byte) 5);
    }

    public boolean isKeyNumber27() {
        return isKeyPressed((byte) 27);
    }

    public boolean isKeyNumber29() {
        return isKeyPressed((byte) 29);
    }

    public boolean isKeyNumber8() {
        return isKeyPressed((byte) 8);
    }

    public void loadSprites() {
        buttonSprites = ResourceLoader.loadFrames(2049);
        spriteBanks[15] = ResourceLoader.loadBank(2048);
        // The frames are loaded before the bank so they can be attached to it straight away.
        spriteBanks[15].setFrames(buttonSprites);
    }

    public void onLoadComplete() {
    }

    // Previous row of the scrolled text, wrapping to the given row at the top.
    public final int scrollUp(int last) {
        return pageTick > 0 ? pageTick - 1 : last;
    }

    // Next row of the scrolled text, wrapping to 0 past the given row.
    public final int scrollDown(int last) {
        return pageTick < last ? pageTick + 1 : 0;
    }

    public void drawMessageBox(Graphics g, int textId) {
        int frameHeight = spriteBanks[9].getFrame(60).getHeight(0);
        // The frame is centred vertically on the 240-pixel screen, starting at x 80.
        spriteBanks[9].drawFrame(g, 60, 80, 120 - frameHeight / 2, 0);
        drawTextLine(g, getText(textId), 168, 120 - getFontHeight() / 2, 17, 0, 2);
    }

    public void drawMessagePanel(Graphics g, int textId) {
        int frameHeight = spriteBanks[9].getFrame(52).getHeight(0);
        spriteBanks[9].drawFrame(g, 52, 80, 120 - frameHeight / 2, 0);
        // The row count uses batterIndex from the previous text draw, because drawWrappedText only
        // updates it during this call. For example, a 100-pixel frame with batterIndex 22 gives
        // (120-50)/22 = 3 rows.
        drawWrappedText(g, getText(textId), 161, 320, (120 - frameHeight / 2) / batterIndex, 98, 17, 0, 2);
    }
}
