import java.util.Random;
import javax.microedition.lcdui.Image;

public class CricketGame extends BaseScreen implements GameConstants {
    public Game game;
    private static FontSet audio;
    public BowlerView bowlerView;
    public BallView ballView;
    public static int SCREEN = 0;
    public static int screenStep = 0;
    public int stepValue;

    public static Image ballImage;
    public static Image batImage;
    public static Image fieldImage;
    public static Image hudImageD;

    public static int pageTick = 0;
    public static int menuCursor = 0;
    public static Sprite[][] animTable;

    private static Sprite[] catcherSheet;
    private static Sprite[] batterSheet;
    private static Sprite[] buttonsOff;
    private static Sprite[] framesCrowd;
    private static Sprite[] bagSheet;
    private static Sprite[] arrowFrames;
    private static Sprite[] crowdSheet;
    private static byte[][] frameData = new byte[5][];

    public static Batsman sprites[][];
    public static ImageBank imageBanks[];
    public static Sprite bowlers[];
    public static ImageBank activeBank;
    public static Batsman batsmen[] = new Batsman[11];

    public static int ballParams[] = new int[7];
    public static int scoreBoard[][] = new int[3][10];
    public static int shotHistoryPrev[][] = new int[3][10];
    public static int batsmanEndIndex = 0;
    public static int bowlerEndIndex = 1;
    public static int deliveryCount = 0;
    public static int lastChoice = 0;
    public static int battingSide2 = 0;
    public static int pitchType = 0;
    public static int currentBallSlot = 0;
    public static int excludedIndex = -1;
    public static int lastAction = -2;
    public static int batsmanSlot = 0;
    public static int bowlerIdB = 1;

    public static int hitBoxes[][] = new int[15][8];
    public static int frameTable[][] = new int[15][11];
    public static int ballStatsA[][] = new int[15][8];
    public static int ballStatsB[][] = new int[15][11];
    public static int columnsA = 22;
    public static int columnHeight = 21;

    public static int ballCounters[][] = new int[15][CricketGame.columnsA];
    public static int ballEnergy[][] = new int[15][CricketGame.columnHeight];

    public static byte gameMode = 0; // Player is batting or bowling
    public static int lastKey = -1;
    public static int rangeTable[] = new int[8];

    public boolean isReplay = false;

    public static int scoreEvent = 0;
    public static int batZones[][] = new int[3][3];

    public boolean autoReplay = false;

    public boolean isInputEnabled = true;
    public boolean canSwing;
    public boolean canSpin;
    public boolean canRun;
    public boolean canCatch;
    public boolean canThrow;
    public boolean canBat;
    public boolean canBowl;
    public boolean canSelect;

    public static int fielderCount;
    public static int boardMatrix[][];
    public static short resource_line[][];
    private byte deliveryType = 0;
    public static int commentaryTable[][] = new int[72][12];
    public static int activeFielders[][] = new int[11][12];
    public static int activeFielderCount = 9;

    public Sprite menuSprites[];
    public static byte batterHand = 0;

    public boolean isOut;
    public static int overCount = 0;

    private static int balanceOffset = 0;
    public static int fielderTarget;
    public static int statsRowA[][] = new int[1][CricketGame.columnHeight];
    public static int statsRowB[][] = new int[1][CricketGame.columnsA];
    public static int deliveryCounts[][] = new int[1][CricketGame.columnsA];

    public static int dismissalType = 0;
    public byte strikerEnd = 0;
    public static int strikerRuns = 0;
    public static int nonStrikerRuns = 0;
    public byte bowlEnd = 0;
    public byte bowlerIndex = 1;
    public boolean isExtra = false;
    public boolean isDeadBall = false;
    public boolean isFreeHit = false;
    public boolean isPowerplay = false;
    public byte fieldingMode = 0;
    public static int sessionA = 0;
    public static int sessionB = 0;
    public static int sessionC = 0;

    public boolean isLoaded = false;
    public static int brandId = 5;
    public static int batOrder[] = new int[10];

    public boolean gameEnded;
    public byte ballSlot = 0;
    public byte bowlRole = 1;
    public byte keeperRole = 0;
    public static int bowlerIdC = 0;
    public static int extrasB = 0;

    public boolean isNoWicket;
    public static int matchCode = 0;
    public byte ballType2 = 0;
    public static int scoreA = 0;
    public static int pendingRuns = 0;

    private Sprite[] catcherFrames;
    private Sprite[] bannerSprites;
    private Sprite[] rightPanels;
    private Sprite[] crowdSprites;

    public int frameDelay = 11270;
    private Random random;

    public static int cameraX2 = 0;
    public static int cameraY2 = 0;
    public int lastPanel = 0;

    public boolean isFocused;
    public boolean isActive;
    public boolean isAnimating;
    private byte pendingAction = -1;

    public int batX;
    public int batY = 0;
    public static int palette[][];
    public static int paletteIndex = 0;
    public static boolean atEdge = false;

    /**
     * Read once, when the object is built, from the battingSide2 value at that moment.
     */
    public int aimX = AIM_POSITIONS[CricketGame.battingSide2][0];
    public int aimY = AIM_POSITIONS[CricketGame.battingSide2][1];
    public boolean optionFlag = false;
    public int layerMode = 0;
    public int screenWidth = 300;
    public boolean isLeftHanded;
    private byte bootState = 0;
    public int countA = 0;
    public Sprite[] batterFrames = null;
    public Sprite[] baseFrames = null;
    public Sprite[] outfieldFrames = null;
    public Sprite[] infieldFrames = null;
    private int courtW = 0;
    private int centerX = 0;
    private int centerY = 0;

    public void debug(String message) {
    }

    public void trace(String msg) {
    }

    public void handleEvent(int event) {
	if (event == 0) {
	    setUpdateRate(70);
	    ballImage = ResourceLoader.getImage(16391);
	    batImage = ResourceLoader.getImage(12290);
	    fieldImage = ResourceLoader.getImage(12291);
	    hudImageD = ResourceLoader.getImage(2051);
	    loadResource(21504);
	    random = new Random();
	    initEventQueue();
	    imageBanks = new ImageBank[41];
	    sprites = new Batsman[41][];
	    frameData[0] = ResourceLoader.loadBytes(27653);
	    audio = new FontSet();
	    animTable = new Sprite[41][];
	    palette = new int[2][6];
	    paletteIndex = 0;
	    // Holds pi in FixedMath's fixed-point format.
	    lastPanel = FixedMath.parse("3.142");
	} else if (event == 1) {
	    if (SCREEN == 64) {
		isOut = true;
	    }
	    game.pause();
	    if (SCREEN == 14) {
		if (!(pendingAction != -1 || autoReplay || bootState != 0)) {
		    SCREEN = 12;
		    pageTick = 0;
		    setSpriteState(1);
		} else {
		    SCREEN = 14;
		    setSpriteState(8);
		}
	    }
	} else if (event == 2) {
	    if (SCREEN == 3) {
		game.setState((byte) 0);
	    }
	    if (SCREEN == 14) {
		if (pendingAction != -1) {
		    if (SCREEN == 3) {
			game.setState((byte) 0);
		    }
		}
	    }
	} else if (event != 5) {
	    if (event == 3) {
		System.out.println("here in exit");
		// Slots are saved and the runner advanced before the mode-specific saves. Screens 55 and
		// 27 skip those saves.
		saveSlots((byte) 1);
		advanceRunner();
		if (SCREEN != 55 && SCREEN != 27) {
		    if (lastKey == 2) {
			saveTournament((byte) 1, (byte) 3);
		    }
		    if (lastKey == 1) {
			ballView.save((byte) 1, (byte) 1);
		    }
		}
	    } else if (event == 4) {
		// Any width other than 320 parks the game on screen 15 and keeps the previous screen in
		// batterHand. The SCREEN != 15 check stops a second resize from overwriting that with 15.
		// The byte cast holds screen numbers up to 127 unchanged.
		if (getCanvasWidth() != 320) {
		    if (SCREEN != 15) {
			batterHand = (byte) SCREEN;
			game.pause();
			SCREEN = 15;
		    }
		} else if (getCanvasWidth() == 320) {
		    // Back at width 320, screen 14 is only restored when an action, auto replay or boot
		    // step is pending; otherwise it falls back to screen 12, as on pause.
		    if (batterHand == 14) {
			if (pendingAction != -1
				|| autoReplay
				|| bootState != 0) {
			    SCREEN = 14;
			    setSpriteState(8);
			} else {
			    SCREEN = 12;
			    pageTick = 0;
			    setSpriteState(1);
			}
		    } else {
			SCREEN = batterHand;
		    }
		    pageTick = 0;
		}
	    }
	}
	super.handleEvent(event);
    }

    public void snapshotTable() {
	// The old matrix is dropped and collected before allocating, so both copies never sit in
	// memory at once. Rows longer than 16 would overflow.
	boardMatrix = null;
	System.gc();
	boardMatrix = new int[resource_line.length][16];
	for (int i = 0; i < resource_line.length; i++) {
	    for (int j = 0; j < resource_line[i].length; j++) {
		boardMatrix[i][j] = resource_line[i][j];
	    }
	}
    }

    public void loadDataTable() {
	BaseScreen.dataBuffer = ResourceLoader.loadBytes(16395);
	BaseScreen.dataOffset = 0;
	short g_nTopCount = BaseScreen.readShort();
	for (short i = 0; i < g_nTopCount; i++) {
	    short c1 = BaseScreen.readShort();
	    // resource_line is reallocated for every top-level group, so after the loop it holds only
	    // the rows of the last group read. Each row is 16 wide, so a count c2 above 16 throws
	    // ArrayIndexOutOfBoundsException.
	    resource_line = new short[c1][16];

	    for (int j = 0; j < c1; j++) {
		short c2 = BaseScreen.readShort();
		for (int k = 0; k < c2; k++) {
		    resource_line[j][k] = BaseScreen.readShort();
		}
	    }

	}
	// Released so the raw resource bytes can be collected.
	BaseScreen.dataBuffer = null;

    }

    public void tickFrame() {
	if (fielderTarget != SCREEN) {
	    System.out.println(new StringBuffer("PAGE = ").append(SCREEN)
		    .toString());

	    fielderTarget = SCREEN;
	}

	// The timer is read before input and view updates so they all use the same frame offset.
	balanceOffset = readTimer();
	processInput();
	bowlerView.update();
	game.update();
    }

    /**
     * Staged loading keyed on overCount; only 10, 15, 20, 25, 30, 35, 36, 40 and 45 do work, and
     * any other value is a no-op. The order matters: 25 creates batsmen before refreshFielders
     * animates them, and 30 creates imageBanks[8] before 35 binds it.
     */
    public void dispatchMode() {
	switch (overCount) {
	case 10:
	    loadGameData();
	    break;
	case 15:
	    loadBallFrames();
	    break;
	case 20:
	    createBallSprites();
	    break;
	case 25:
	    loadGround();
	    refreshFielders();
	    break;
	case 30:
	    loadFieldSprites();
	    break;
	case 35:
	    setupFieldSprite();
	    break;
	case 36:
	    if (SCREEN != 56) {
		startInning();
	    }
	    break;
	case 40:
	    loadBatsmanEffects();
	    break;
	case 45:
	    initBatsmanEffects2();
	    break;
	default:
	    break;
	}
    }

    public void loadPlayerSprites() {
	arrowFrames = ResourceLoader.loadSprites(25601);
	imageBanks[27] = ResourceLoader.loadImageBank(25600);
	imageBanks[27].setSprites(arrowFrames);
	// Four slots are allocated but only three are filled; index 3 stays null.
	sprites[27] = new Batsman[4];
	for (int i = 0; i < 3; i++) {
	    sprites[27][i] = new Batsman();
	    sprites[27][i].setImageBank(imageBanks[27]);
	}
    }

    public void unloadPlayerSprites() {
	imageBanks[27] = null;
	sprites[27] = null;
	arrowFrames = null;
	System.gc();
    }

    public void unloadAllSprites() {
	int i;
	System.out.println("  "
		+ "nullPlayerSprites" + "null" + "PlayerSprites" + "null"
		+ "PlayerSprites" + " ");

	imageBanks[0] = null;
	imageBanks[1] = null;
	sprites[0] = null;
	sprites[1] = null;
	animTable[0] = null;
	animTable[1] = null;
	// Collection runs after each group is dropped to free memory between the large releases.
	System.gc();

	for (i = 0; i < 11; i++) {
	    batsmen[i] = null;
	}

	bowlers = null;
	System.gc();

	imageBanks[8] = null;
	sprites[8] = null;
	buttonsOff = null;
	System.gc();

	for (i = 30; i <= 33; i++) {
	    imageBanks[i] = null;
	    sprites[i] = null;
	    System.gc();
	}

	batterFrames = null;
	baseFrames = null;
	outfieldFrames = null;
	infieldFrames = null;
	System.gc();
    }

    public void saveState() {
	isLoaded = isReplay;
	sessionC = matchCode;
	int i = 0;
	// Counter snapshot paired with restoreState; both must copy the same fields with the same
	// widths.
	for (i = 0; i < columnHeight; i++) {
	    statsRowA[0][i] = ballEnergy[currentBallSlot][i];
	}
	for (i = 0; i < columnsA; i++) {
	    statsRowB[0][i] = ballCounters[ballSlot][i];
	    deliveryCounts[0][i] = ballCounters[bowlRole][i];
	}

	strikerEnd = ballType2;
	dismissalType = bowlerIdC;
	isExtra = isFocused;
	isDeadBall = isAnimating;
	isFreeHit = isActive;
	isPowerplay = isInputEnabled;
	strikerRuns = countA;
	nonStrikerRuns = extrasB;
	fieldingMode = deliveryType;
	System.out.println(new StringBuffer("tempFieldId").append(fieldingMode)
		.toString());
	bowlEnd = ballSlot;
	bowlerIndex = bowlRole;
	sessionA = lastAction;
	sessionB = currentBallSlot;
    }

    public void restoreState() {
	// The ball slots are restored before the counter rows are copied, so the rows return to the
	// slots that were saved.
	int i = 0;
	for (i = 0; i < columnHeight; i++) {
	    ballEnergy[currentBallSlot][i] = statsRowA[0][i];
	}
	ballSlot = bowlEnd;
	bowlRole = bowlerIndex;
	for (i = 0; i < columnsA; i++) {
	    ballCounters[ballSlot][i] = statsRowB[0][i];
	    ballCounters[bowlRole][i] = deliveryCounts[0][i];
	}
	ballType2 = strikerEnd;
	bowlerIdC = dismissalType;
	isFocused = isExtra;
	isAnimating = isDeadBall;
	isActive = isFreeHit;
	isInputEnabled = isPowerplay;
	countA = strikerRuns;
	extrasB = nonStrikerRuns;
	deliveryType = fieldingMode;
	System.out.println(new StringBuffer("groundFielderSettingId")
		.append(deliveryType).toString());

	lastAction = sessionA;
	currentBallSlot = sessionB;
	isReplay = isLoaded;
	matchCode = sessionC;
	isGameOver();
    }

    public void advanceRunner() {
	if (boardMatrix[4][3] > 1) {
	    ballView.advance();
	    isGameOver();
	    // Column 11 rolls over at 6: it resets to 0, column 12 and ballType2 count up, and strike
	    // rotates. For example, a count of 6 becomes 0 and adds 1 to column 12.
	    if (ballEnergy[currentBallSlot][11] == 6) {
		ballEnergy[currentBallSlot][12]++;
		ballEnergy[currentBallSlot][11] = 0;
		ballEnergy[currentBallSlot][19] = 0;
		ballType2++;
		lastAction = currentBallSlot;
		ballView.rotateStrike();
		isGameOver();
		ballEnergy[currentBallSlot][3] = frameTable[currentBallSlot][3];
	    }
	}
    }

    public void startInning() {
	ballView.reset();
	deliveryCount = 0;
	lastChoice = 0;
	ballView.prepare();
	resetCounts();
	excludedIndex = -1;
	pitchType = ballEnergy[currentBallSlot][1];
	battingSide2 = PITCH_DATA[pitchType][5];
	debug(new StringBuffer(" PLAYING_AS ").append(gameMode).toString());
    }

    /**
     * gameMode is flipped before startInning, so resetCounts loads the other side's table for the
     * second innings. batOrder keeps the first innings' bowlerIdC for the end check in isGameOver.
     */
    public void startMatch() {
	if (gameMode == 0) {
	    gameMode = 1;
	} else {
	    gameMode = 0;
	}
	batOrder[0] = bowlerIdC;
	batOrder[1] = keeperRole;
	excludedIndex = -1;
	gameEnded = true;
	SCREEN = 47;
	startInning();
	screenWidth = 300;
	isLeftHanded = true;
	canSwing = false;
	canSpin = false;
	canRun = false;
	canCatch = false;
	canThrow = false;
	canBat = false;
	canBowl = false;
	canSelect = false;
	fielderCount = 0;
    }

    /**
     * Only checked once gameEnded is set by startMatch. ballType2 is compared for equality with
     * brandId, which is 5 unless changed, so it must step through that exact value.
     */
    public boolean isGameOver() {
	if (gameEnded) {
	    if (batOrder[0] < bowlerIdC) {
		return true;
	    } else if (keeperRole == 10) {
		return true;
	    } else if (ballType2 == brandId) {
		return true;
	    }
	}
	return false;
    }

    public void loadTeamData() {

	batsmanSlot = batsmanEndIndex;
	bowlerIdB = bowlerEndIndex;

	debug(new StringBuffer(" myTeamSelected    ").append(batsmanSlot)
		.append("    opponentTeamSelected    ").append(bowlerIdB)
		.toString());

	int i = 0;

	for (i = 0; i < 15; i++) {
	    for (int j = 0; j < TEAM_HIT_BOXES[i].length; j++) {
		// Each team owns 15 consecutive rows in the team tables; team 2 uses rows 30 to 44. The
		// inner bound uses row i's length, so all rows of a table must be the same width.
		hitBoxes[i][j] = TEAM_HIT_BOXES[(batsmanSlot * 15) + i][j];
	    }
	}
	for (i = 0; i < 15; i++) {
	    for (int j = 0; j < TEAM_FRAME_TABLE[i].length; j++) {
		frameTable[i][j] = TEAM_FRAME_TABLE[(batsmanSlot * 15) + i][j];
	    }
	}

	// The same 15-row layout, indexed by the opponent's team number.
	for (i = 0; i < 15; i++) {
	    for (int j = 0; j < TEAM_HIT_BOXES[i].length; j++) {
		ballStatsA[i][j] = TEAM_HIT_BOXES[(bowlerIdB * 15) + i][j];
	    }
	}
	for (i = 0; i < 15; i++) {
	    for (int j = 0; j < TEAM_FRAME_TABLE[i].length; j++) {
		ballStatsB[i][j] = TEAM_FRAME_TABLE[(bowlerIdB * 15) + i][j];
	    }
	}

    }

    public boolean checkBallReach() {
	final int j = distance(centerX, centerY,
		(aimX - (batX)) + (cameraX2), (aimY - (batY))
			+ (cameraY2));
	if (j < (courtW >> 1) && !isNoWicket && boardMatrix[3][3] != 16
		|| ballView.isActive()) {
	    return false;
	}
	if (j >= (courtW >> 1) + 300 || isNoWicket) {
	    atEdge = true;
	    if (batX != 0) {
		ballView.setState(5);
	    }
	}
	return true;
    }

    public void setPlayerRow(int ballIdx, int statusIdx) {
	ballCounters[ballIdx][8] = PLAYER_ROW_DATA[statusIdx][0];
	ballCounters[ballIdx][9] = PLAYER_ROW_DATA[statusIdx][1];
	ballCounters[ballIdx][10] = PLAYER_ROW_DATA[statusIdx][2];
	ballCounters[ballIdx][11] = PLAYER_ROW_DATA[statusIdx][3];
    }

    public void resetCounts() {
	int i = 0;
	// Only rows 0 to 10 are filled. Mode 1 uses this side's frameTable and mode 0 the opponent's.
	// Rows wider than columnHeight (21) would overflow ballEnergy.
	if (gameMode == 1) {
	    for (i = 0; i < 11; i++) {
		for (int j = 0; j < TEAM_FRAME_TABLE[i].length; j++) {
		    ballEnergy[i][j] = frameTable[i][j];
		}
	    }
	} else {
	    for (i = 0; i < 11; i++) {
		for (int j = 0; j < TEAM_FRAME_TABLE[i].length; j++) {
		    ballEnergy[i][j] = ballStatsB[i][j];
		}
	    }
	}
    }

    public void clearCounts() {
	int i = 0;
	int j = 0;
	for (i = 0; i < 11; i++) {
	    for (j = 0; j < columnHeight; j++) {
		ballEnergy[i][j] = 0;
	    }
	}
	ballType2 = 0;

    }

    public void initHook() {
    }

    public void refreshFielders() {
	int base = 0;
	if (pendingAction == -1) {
	    base = deliveryType;
	}
	// Formations are 9 rows each in commentaryTable; 72 rows allow deliveryType 0 to 7. A pending
	// action always uses formation 0. batsmen must already exist from loadGround.
	base *= 9;
	activeFielderCount = 9;
	for (int f = 0; f < activeFielderCount; f++) {
	    for (int k = 0; k < activeFielders[f].length; k++) {
		activeFielders[f][k] = commentaryTable[base + f][k];
	    }
	    setFielderAnim2(f);
	}
	updateTargetAngles();
	if (pendingAction != -1) {
	    placeTargets();
	}
    }

    /**
     * Sets the fielder's animation and stores its pose value in both
     * activeFielders and commentaryTable.
     */
    private void setFielderAnim2(int f) {
	int base = 0;
	if (pendingAction == -1) {
	    base = deliveryType;
	}
	int row = base * 9 + f;
	// Column 3 picks the pose. Column 4 is written to both tables so the next refresh copies the
	// same value back. Values outside 0 to 8 leave the animation and column 4 unchanged.
	switch (activeFielders[f][3]) {
	case 0:
	case 1:
	    batsmen[f].setAnimation(0);
	    batsmen[f].setFlip(0);
	    activeFielders[f][4] = 0;
	    commentaryTable[row][4] = 0;
	    break;
	case 2:
	    batsmen[f].setAnimation(40);
	    batsmen[f].setFlip(0);
	    activeFielders[f][4] = 6;
	    commentaryTable[row][4] = 6;
	    break;
	case 3:
	case 4:
	    batsmen[f].setAnimation(12);
	    batsmen[f].setFlip(0);
	    activeFielders[f][4] = 12;
	    commentaryTable[row][4] = 12;
	    break;
	case 5:
	case 6:
	    batsmen[f].setAnimation(12);
	    batsmen[f].setFlip(2);
	    activeFielders[f][4] = 32;
	    commentaryTable[row][4] = 32;
	    break;
	case 7:
	    batsmen[f].setAnimation(6);
	    batsmen[f].setFlip(2);
	    activeFielders[f][4] = 26;
	    commentaryTable[row][4] = 26;
	    break;
	case 8:
	    batsmen[f].setAnimation(0);
	    batsmen[f].setFlip(2);
	    activeFielders[f][4] = 20;
	    commentaryTable[row][4] = 20;
	    break;
	default:
	    break;
	}

    }

    public void clearCounters() {
	for (int i = 0; i < ballParams.length; i++) {
	    ballParams[i] = 0;
	}
    }

    public void loadSavedTeams() {
	int i, j;
	for (i = 0; i < 3; i++) {
	    for (j = 0; j < SCORE_BOARD_INIT[i].length; j++) {
		scoreBoard[i][j] = SCORE_BOARD_INIT[i][j];
	    }
	}
	for (i = 0; i < 3; i++) {
	    for (j = 0; j < SHOT_HISTORY_INIT[i].length; j++) {
		shotHistoryPrev[i][j] = SHOT_HISTORY_INIT[i][j];
	    }
	}
    }

    public void loadPitchTable() {
	for (int i = 0; i < BAT_ZONES_INIT.length; i++) {
	    for (int j = 0; j < BAT_ZONES_INIT[i].length; j++) {
		batZones[i][j] = BAT_ZONES_INIT[i][j];
	    }
	}
    }

    // ================================================================
    // Ball position / wind helpers
    // ================================================================
    private void chooseWind() {
	int wind = ballView.getAngle();
	if (wind > 90 && wind <= 160) {
	    scoreEvent = SCORE_EVENTS[5];
	} else if (wind > 160 && wind <= 200) {
	    scoreEvent = SCORE_EVENTS[6];
	} else if (wind > 0 && wind < 90 || wind > 340 && wind < 360) {
	    scoreEvent = SCORE_EVENTS[4];
	} else {
	    scoreEvent = SCORE_EVENTS[2];
	}
	scoreA = 0;
	// Only angles 121 to 139 get the -15 offset; every other angle clears it to 0.
	if (wind > 120 && wind < 140) {
	    scoreA = -15;
	}
	setActorAnimReset(8, 2, scoreEvent);
	// Reads the scoreEvent chosen above, so it must run after it.
	setWindPosition();
    }

    public void setWindPosition() {
	// When column 2 of the batting slot is 1, the first offset goes to zone column 2 instead of
	// column 0; column 1 is always written.
	if (ballCounters[ballSlot][2] == 1) {
	    batZones[battingSide2][2] = ZONE_OFFSETS[scoreEvent][0];
	    batZones[battingSide2][1] = ZONE_OFFSETS[scoreEvent][1];
	} else {
	    batZones[battingSide2][0] = ZONE_OFFSETS[scoreEvent][0];
	    batZones[battingSide2][1] = ZONE_OFFSETS[scoreEvent][1];
	}
    }

    public void loadPitcher() {
	catcherSheet = ResourceLoader.loadSprites(16387);
	imageBanks[2] = ResourceLoader.loadImageBank(16384);
	imageBanks[2].setSprites(catcherSheet);
	sprites[2] = new Batsman[1];
	sprites[2][0] = new Batsman();
	sprites[2][0].setImageBank(imageBanks[2]);
	sprites[2][0].setAnimation(2);

    }

    public void loadThrower() {
	menuSprites = ResourceLoader.loadSprites(29697);

	imageBanks[40] = ResourceLoader.loadImageBank(29696);

	imageBanks[40].setSprites(menuSprites);
	sprites[40] = new Batsman[1];

	sprites[40][0] = new Batsman();
	sprites[40][0].setImageBank(imageBanks[40]);
	sprites[40][0].setAnimation(0);
    }

    public void loadCatcher() {
	bagSheet = ResourceLoader.loadSprites(28675);
	imageBanks[21] = ResourceLoader.loadImageBank(28673);
	imageBanks[21].setSprites(bagSheet);
    }

    public void loadFielders() {
	crowdSheet = ResourceLoader.loadSprites(7169);
	imageBanks[28] = ResourceLoader.loadImageBank(7168);
	imageBanks[28].setSprites(crowdSheet);
	sprites[28] = new Batsman[6];
	for (int i = 0; i < 6; i++) {
	    sprites[28][i] = new Batsman();
	    sprites[28][i].setImageBank(imageBanks[28]);
	    sprites[28][i].setAnimation(0 + i);
	}
    }

    // ================================================================
    // Batsman
    // ================================================================

    public void loadBatter() {
	batterSheet = ResourceLoader.loadSprites(16389);
	imageBanks[3] = ResourceLoader.loadImageBank(16386);
	imageBanks[3].setSprites(batterSheet);
	sprites[3] = new Batsman[1];
	sprites[3][0] = new Batsman();
	sprites[3][0].setImageBank(imageBanks[3]);
	sprites[3][0].setAnimation(0);

    }

    public void loadGround() {

	// When bowling (mode 0) the ground sprites take the opponent's palette, otherwise this side's.
	if (gameMode == 0) {
	    bowlers = ResourceLoader.loadSpritesWithPalette(5121,
		    ResourceLoader.loadBytes(TEAM_RESOURCES[bowlerIdB][3]));

	} else {

	    bowlers = ResourceLoader.loadSpritesWithPalette(5121,
		    ResourceLoader.loadBytes(TEAM_RESOURCES[batsmanSlot][3]));
	}
	// With layerMode 1, frame 414 reuses frame 447. This is done before the array is handed to the
	// image bank.
	if (layerMode == 1) {
	    bowlers[414] = bowlers[447];
	}
	activeBank = ResourceLoader.loadImageBank(5120);
	activeBank.setSprites(bowlers);
	ResourceLoader.releaseCache();
	int i = 0;

	for (i = 0; i < 11; i++) {
	    batsmen[i] = new Batsman();
	    batsmen[i].setImageBank(activeBank);

	}
    }

    public void loadFieldSprites() {
	if (gameMode == 0) {
	    buttonsOff = ResourceLoader.loadSpritesWithPalette(6145,
		    ResourceLoader.loadBytes(TEAM_RESOURCES[bowlerIdB][2]));
	} else {
	    buttonsOff = ResourceLoader.loadSpritesWithPalette(6145,
		    ResourceLoader.loadBytes(TEAM_RESOURCES[batsmanSlot][2]));
	}

	imageBanks[8] = ResourceLoader.loadImageBank(6144);
	imageBanks[8].setSprites(buttonsOff);
	if (layerMode == 1) {
	    buttonsOff[215] = buttonsOff[217];
	    buttonsOff[216] = buttonsOff[217];
	}
	loadPitchTable();
    }

    public void setupFieldSprite() {
	sprites[8] = new Batsman[1];
	sprites[8][0] = new Batsman();
	sprites[8][0].setImageBank(imageBanks[8]);
	sprites[8][0].setAnimation(0);
    }

    public void loadCrowdFrames() {
	framesCrowd = ResourceLoader.loadSprites(8196);
	imageBanks[10] = ResourceLoader.loadImageBank(8193);
	imageBanks[10].setSprites(framesCrowd);
	catcherFrames = ResourceLoader.loadSprites(8197);
	imageBanks[37] = ResourceLoader.loadImageBank(8194);
	imageBanks[37].setSprites(catcherFrames);

    }

    public void setupBallSprites() {
	sprites[10] = new Batsman[1];
	sprites[10][0] = new Batsman();
	sprites[10][0].setImageBank(imageBanks[10]);
	sprites[10][0].setAnimation(0);
	sprites[37] = new Batsman[1];
	sprites[37][0] = new Batsman();
	sprites[37][0].setImageBank(imageBanks[37]);
	sprites[37][0].setAnimation(0);

    }

    public void loadSwing() {
	bannerSprites = ResourceLoader.loadSprites(8195);
	imageBanks[36] = ResourceLoader.loadImageBank(8192);
	imageBanks[36].setSprites(bannerSprites);
    }

    public void setupRunnerSprite() {
	sprites[21] = new Batsman[1];
	sprites[21][0] = new Batsman();
	sprites[21][0].setImageBank(imageBanks[21]);
	sprites[21][0].setAnimation(2);
    }

    public void resetPitch() {
	pendingRuns = 0;
	setActorAnim(10, 0, 0);
    }

    public void loadSlide() {
	rightPanels = ResourceLoader.loadSprites(12289);
	imageBanks[25] = ResourceLoader.loadImageBank(12288);
	imageBanks[25].setSprites(rightPanels);
    }

    public void setupSlide() {
	sprites[25] = new Batsman[1];
	sprites[25][0] = new Batsman();
	sprites[25][0].setImageBank(imageBanks[25]);

    }

    public void loadPalette() {
	// The random offset is added to frameDelay rather than to a fixed base, so each call moves the
	// palette resource id further from 11270.
	short ranWhichpal = randomInRange(1, 3);
	frameDelay += ranWhichpal;
	debug(new StringBuffer("ranWhichpal").append(frameDelay).toString());
	crowdSprites = ResourceLoader.loadSpritesWithPalette(11266,
		ResourceLoader.loadBytes(frameDelay));
	imageBanks[11] = ResourceLoader.loadImageBank(11264);
	imageBanks[11].setSprites(crowdSprites);
    }

}
