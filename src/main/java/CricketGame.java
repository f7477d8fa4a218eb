/*
 * Runs a cricket match game on a Java ME canvas. It loads sprite sheets into numbered image banks,
 * steps the match once per frame and paints whichever screen the static SCREEN number names,
 * handing most menus and panels to menuView, scoreView and hudView. Nearly all state lives in
 * fields, many of them static, and boardMatrix[3][3] carries the ball through a delivery:
 * startBall sets 0, deliver moves the ball until hitBall sets 6 or the stumps set 7, pickUp sets
 * 10 for the throw back, and endBall then finishBall score the ball and choose the next screen.
 * battingCard and bowlingCard hold one row per player with fixed column meanings, and
 * saveTournament and saveSlots write them, with the tournament or knockout progress, to numbered
 * records in one fixed field order. Loading must follow the order of handleEvent(0),
 * loadMatchStage and loadGameData, because later steps read the banks and tables that earlier
 * steps fill.
 */
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
public class CricketGame extends BaseScreen implements GameConstants {

	/**
	 * Object whose update, pause, setState and triggerEvent the match drives; tickFrame updates it
	 * every frame after hudView.
	 */
	public Game game;

	/**
	 * Shared by every instance. Its pointsTable and pointsRows hold the tournament points table
	 * that startTournament fills and saveTournament stores, and chooseSpeedKmh writes the chosen
	 * speed into column 6 of the last row of its records. handleEvent(0) creates it.
	 */
	public static FontSet tables;

	/**
	 * View helpers. paintScreen hands most screens to menuView, scoreView and hudView, and
	 * tickFrame updates hudView every frame before game.
	 */
	public MenuView menuView;

	public HudView hudView;

	public ScoreView scoreView;

	/**
	 * paintScreen draws the red fielder squares of drawFielders on the match screen only while
	 * this is set.
	 */
	public boolean ballReleased = false;

	/**
	 * Number of the screen being shown. paintScreen dispatches on it, tickFrame logs each change,
	 * and most methods move between screens by assigning it. 14 and 17 are the match view, 15 the
	 * resize notice, and 63 to 66 the share login, status and symbol grid.
	 */
	public static int SCREEN = 0;

	/**
	 * paintScreen calls hudView.onScreenChanged whenever this differs from SCREEN.
	 */
	public static int lastScreen = 0;

	public int ballSpeedX;

	public int ballSpeedY;

	public int ballSpin;

	public int cursorY;

	public static Image ballImage;

	public static Image batImage;

	public static Image fieldImage;

	public static Image hudImageD;

	/**
	 * Scratch width of the character drawWrappedText measured last.
	 */
	public static int glyphWidth;

	public static int textHeight;

	/**
	 * Set by drawWrappedText and again by every drawTextLine call, so it always holds the metrics
	 * of the last font drawn. drawMessagePanel and paintShareStatus read it for their layout.
	 */
	public static int lineSpacing;

	/**
	 * Menu toggles. drawMenuItems appends text 46 or 47 for their state, and the bowled branches
	 * vibrate only while isVibrationOn is set.
	 */
	public static boolean isSoundOn;

	public static boolean isVibrationOn;

	/**
	 * First visible row of the text drawWrappedText is paging. drawWrappedText clamps it to the
	 * rows that exist, scrollUp and scrollDown derive its neighbours, and most screen changes
	 * reset it to 0.
	 */
	public static int pageTick = 0;

	public static int menuCursor = 0;

	/**
	 * Text id of the current header title, read by drawHeaderLeft, drawHeaderRight and
	 * drawMenuItems; paintPage sets it.
	 */
	public static int ballIndex = 0;

	public boolean isHit;

	/**
	 * One sprite array per slot. loadTeamSprites fills slots 0 and 1 with the two teams' player
	 * frames in their palettes, and loadPlayerBanks then hands those arrays to imageBanks 0 and 1.
	 */
	public static Sprite[][] animTable;

	private static Sprite[] keeperSheet;

	private static Sprite[] stumpSheet;

	private static Sprite[] batsmanSprites;

	private static Sprite[] buttonsOff;

	private static Sprite[] framesCrowd;

	private static Sprite[] bagSheet;

	private static Sprite[] batsmanEffectSprites;

	private static Sprite[] arrowFrames;

	private static Sprite[] crowdSheet;

	private static Sprite[] framesSwing;

	private static Sprite[] framesNormal;

	private static Sprite[] fieldSprites;

	private static Sprite[] boardSprites;

	private static Sprite[] bgFrames;

	private static Sprite[] framesMisc;

	private static Sprite[] framesHit;

	private static Sprite[] boxFrames;

	private static Sprite[] framesCatch;

	/**
	 * Five raw byte arrays; handleEvent(0) loads slot 0 at start-up.
	 */
	private static byte[][] frameData = new byte[5][];

	/**
	 * Actors per bank number, 41 slots created in handleEvent(0). Slot n normally wraps
	 * imageBanks[n]; for example sprites[8][0] is the actor whose collision box gives the bat
	 * zone, and sprites[9][4] is the replay banner.
	 */
	public static Batsman[][] sprites;

	/**
	 * Image banks by number, 41 slots created in handleEvent(0). Each loader fills the slot that
	 * matches its actors in sprites; bank 9 holds the interface frames most painting code draws.
	 */
	public static ImageBank[] imageBanks;

	/**
	 * Row of ballTypeFactors and ON_VALUES. With 11 or 12 drawView stops moving the camera, and
	 * with 12 the ball shadow is hidden.
	 */
	public static int ballType;

	public static Sprite[] fielderSprites;

	/**
	 * One bank shared by all eleven fielders, built by loadGround from the fielding side's
	 * palette.
	 */
	public static ImageBank fielderBank;

	/**
	 * Eleven fielder actors created by loadGround. The first nine rows of activeFielders steer
	 * them; rows 9 and 10 are placed only during the opening scene by placeTargets.
	 */
	public static Batsman[] fielders = new Batsman[11];

	/**
	 * Per-ball speeds, cleared by clearCounters for every delivery. Entry 0 is the hit ball's
	 * speed, set by hitBall and used by moveHitBall and updateCamera; entries 2, 3, 5 and 6 feed
	 * the other movers. decayBallSpeeds lowers them over time.
	 */
	public static int[] ballParams = new int[7];

	/**
	 * Speed code 0 to 8 set by setDeliverySpeed or chooseNextPace. Within a bowler kind the three
	 * codes run low, medium, high, so startBall turns it into pace with % 3: code 7 gives pace 1.
	 */
	public static int deliverySpeedCode;

	/**
	 * Spin code 0 to 8 set by selectSpinState or chooseNextSpin. startBall turns it into
	 * spinDirection with % 3 - 1, giving -1, 0 or 1; code 5 gives 1.
	 */
	public static int deliverySpinCode;

	/**
	 * Three rows of ten copied from SCORE_BOARD_INIT by loadSavedTeams.
	 */
	public static int[][] scoreBoard = new int[3][10];

	/**
	 * Copied from SHOT_HISTORY_INIT by loadSavedTeams. shouldAutoReplay reads the entry at
	 * shotHeight and columnIndex.
	 */
	public static int[][] shotHistoryPrev = new int[3][10];

	/**
	 * Team indexes 0 to 7 chosen for the coming match. loadTeamData copies them into myTeam and
	 * opponentTeam, and the tournament and knockout code sets pickedOpponent for each stage.
	 */
	public static int pickedTeam = 0;

	public static int pickedOpponent = 1;

	public static int deliveryCount = 0;

	public static int lastChoice = 0;

	/**
	 * Wides this innings. endBall adds one per wide, and resumeInnings rebuilds it as teamRuns
	 * less the batsmen's runs.
	 */
	public static int extrasCount = 0;

	/**
	 * Bowler kind: 0 pacer, 1 swinger, 2 spinner, as the labels in setDeliverySpeed name them. It
	 * selects rows of aimTable, bowlerStartPositions and batZones, and startInning, nextBall and
	 * startBall derive it from PITCH_DATA[pitchType][5].
	 */
	public static int bowlerKind = 0;

	/**
	 * Bowler type taken from column 1 of the current bowler's bowlingCard row. It indexes
	 * PITCH_DATA, pitchSettings and ballSpeeds, and chooseNextPace and chooseNextSpin branch on
	 * it.
	 */
	public static int pitchType = 0;

	public static int pendingSpin = 0;

	/**
	 * bowlingCard row of the bowler now bowling; the computer picks it in chooseBowler when the
	 * player bats.
	 */
	public static int currentBowler = 0;

	/**
	 * Row barred from the next over. chooseBowler copies prevBowler into it, startInning and
	 * startSecondInnings clear it to -1, and collectFreeSlots and isUnavailable skip it.
	 */
	public static int excludedBowler = -1;

	/**
	 * Starts at -2, below the -1 used as the initial value of competitionMode and excludedBowler.
	 */
	public static int prevBowler = -2;

	public static int[] overRuns = new int[10];

	public static int ballCount = 0;

	/**
	 * Team indexes of the two sides. Each team owns fifteen consecutive rows of TEAM_BATTING and
	 * TEAM_BOWLING starting at index * 15, which loadTeamData copies.
	 */
	public static int myTeam = 0;

	public static int opponentTeam = 1;

	/**
	 * myTeamBatting, myTeamBowling, opponentBatting and opponentBowling share the 15-row first dimension that
	 * wicketsPerTeam and partnershipTable also use.
	 */
	public static int[][] myTeamBatting = new int[15][8];

	public static int[][] myTeamBowling = new int[15][11];

	public static int[][] opponentBatting = new int[15][8];

	public static int[][] opponentBowling = new int[15][11];

	/**
	 * Width of a batting row. Columns read in this class: 1 the status row for setPlayerRow, 2 a
	 * stance flag, 8 to 11 from PLAYER_ROW_DATA, 9 the rating getStrikerTier grades, 12 runs, 13
	 * balls, 14 fours, 15 how out (1 bowled, 2 caught, 3 run out), 16 sixes, 17 state (0 not
	 * batted, 1 sent in, 2 out).
	 */
	public static int battingColumns = 22;

	/**
	 * Width of a bowling row. Columns read here: 1 pitch type, 3 restored at each over's end, 4 a
	 * flag that bars the row from bowling, 11 balls in the over, 12 overs, 13 maidens, 15 runs, 16
	 * wickets, 19 runs this over.
	 */
	public static int bowlingColumns = 21;

	/**
	 * Sized from battingColumns and bowlingColumns when the class loads, so those two must stay declared
	 * above. Assigning new values to them later does not resize this array or the other static
	 * arrays built from them.
	 */
	public static int[][] battingCard = new int[15][battingColumns];

	public static int[][] bowlingCard = new int[15][bowlingColumns];

	/**
	 * Which side the player is on. With 0 the player bats (shotKeys, recordRuns, the player
	 * picking the next batsman); with 1 the player bowls and picks each delivery on screen 40.
	 * startSecondInnings flips it.
	 */
	public static byte gameMode = 0;

	/**
	 * -1 for a single match, 1 knockout, 2 tournament; advanceStage, afterMatch and saveStage
	 * branch on it.
	 */
	public static int competitionMode = -1;

	public static int keyRepeat = 0;

	public static int maxLives = 2;

	public static int[] wicketsPerTeam = new int[15];

	public static int[][] partnershipTable = new int[15][3];

	public static int[] rangeTable = new int[8];

	public static int[] fielderPositions = new int[11];

	/**
	 * Three bytes copied from the pitchGrid cell the delivery lands in by readBallQuality. Entry 0
	 * grades the ball 0 good, 1 average, 2 poor.
	 */
	public static byte[] ballQuality = new byte[3];

	public static byte[] bowlerSetup = new byte[3];

	public static int cameraX = 0;

	public static int cameraY = 0;

	public static int horizonY = -40;

	/**
	 * Height class of the last shot from scoreView.getShotHeight. shouldAutoReplay uses it as a
	 * row of shotHistoryPrev and never replays when it is above 1.
	 */
	public static int shotHeight = 0;

	public static int batterState = 0;

	public static int shotAngle = 0;

	public static int spinType = 0;

	public static int fielderSelected = 0;

	public static int runsScored = 0;

	public static int ballsLeft = 0;

	/**
	 * Timing band 0 to 4 of the last shot (very early to very late), written by
	 * computeTimingZones, or -1 while no shot has been timed. shotKeys meets the ball only in
	 * bands 1 to 3.
	 */
	public static int currentRange = -1;

	public static int wicketType = 0;

	public static int overs = 0;

	public static int commentaryIndex = 0;

	public static int animFrame = 0;

	public static int[] soundIds = { 79, 80, 81 };

	public static int soundPlaying = 0;

	public static int soundVolume = 0;

	public boolean isLoading = false;

	public static int loadStep = 0;

	/**
	 * Set by hitBall once the bat meets the ball; from then on checkBallHitStump ignores the
	 * stumps.
	 */
	public boolean isBallHit = false;

	/**
	 * Menu toggle shown by drawMenuItems with text 272 or 273 and kept in the tournament record.
	 */
	public boolean hasExtraOption = false;

	public boolean isRunning = false;

	public boolean isFourHit = false;

	public static int timerCount = 0;

	/**
	 * saveState copies it into isLoaded and restoreState copies it back.
	 */
	public boolean isReplay = false;

	public boolean isWaiting = false;

	public static int menuY = 0;

	public boolean flagIsCross;

	public static int btnX = 164;

	public static int btnY = 81;

	public static int btnW = 230;

	public static int btnH = 162;

	public static int selectedBtn = 0;

	public static int btnSpacing = 22;

	public boolean isBtnHeld;

	/**
	 * Value from SCORE_EVENTS picked for the shot. It becomes sprite 8's animation and the row of
	 * ZONE_OFFSETS that setBatPosition reads.
	 */
	public static int scoreEvent = 0;

	public static int touchY = 0;

	public boolean isDragging = false;

	public boolean isTapped = false;

	public boolean isFlicked = false;

	/**
	 * Bat zone offsets per bowlerKind. Columns 0 and 1 are added to the bat sprite's collision box
	 * by isBallAtBat, computeCameraReturn, fillMeter and pickUp; setBatPosition writes column 2
	 * instead of 0 when the striker's column 2 is 1. resetBatZones restores every row for each
	 * ball.
	 */
	public static int[][] batZones = new int[3][3];

	/**
	 * Rating limits for getStrikerTier; only the first two entries are read.
	 */
	public static int[] difficultyThresholds = { 70, 60, 42 };

	public int inputMode = 0;

	public boolean isFirstFrame;

	public boolean isLastFrame;

	/**
	 * Set while a replay runs. updateMatch then plays one recorded position per frame, and
	 * paintScreen hides the ball, its shadow, the controls and the live overlay.
	 */
	public boolean autoReplay = false;

	public boolean isMatchOver = false;

	public boolean isSuperOver = false;

	public boolean isInputEnabled = true;

	public static int timerA;
	public static int timerB;
	public static int timerC;
	public static int timerD;
	public static int timerE;
	public static int timerF;
	public static int timerG;
	public static int timerH;
	public static int timerI;

	public static int timerJ;
	public static int timerK;

	public static int timerL;

	public static int timerM;
	public static int timerN;

	public boolean isAiTurn;

	public static int batCursor;

	public static int bowlCursor;

	public boolean isScoreShown;

	public boolean isHelpShown;

	public byte quality;

	public boolean isBowling;

	public boolean isBatting;

	public int ballPhase;

	/**
	 * Play clock advanced by paintScreen on the match screens; frameTicks counts milliseconds at
	 * 70 per paint and carries into seconds, minutes and hours.
	 */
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

	/**
	 * Cleared by reset and startSecondInnings and kept in the tournament record.
	 */
	public static int fielderCount;

	/**
	 * Working int copy of the data table, rebuilt by snapshotTable. Cells used as match state:
	 * [3][3] the ball state (0 delivering, 6 in play, 7 bowled, 10 thrown back; 12, 15 and 16
	 * select a speed in decayBallSpeeds), [4][3] a legal ball waiting to be counted, [2][1] and
	 * [2][2] the striker's position, [4][4] a stump row and [1][3] set to 1 when bowled.
	 */
	public static int[][] boardMatrix;

	/**
	 * Rows of the last group loadDataTable read; snapshotTable copies them into boardMatrix.
	 */
	public static short[][] dataTableRows;

	public static int pageIndex = 0;

	public static int pageCount = 0;

	/**
	 * Field formation 0 to 7. Formation n owns rows n * 9 to n * 9 + 8 of formationSpots;
	 * chooseFieldFormation or reset picks it and the tournament record stores it.
	 */
	private byte fieldFormation = 0;

	/**
	 * Home spots of eight formations of nine fielders, written by placeMapObject types 55 to 62.
	 * Columns 0 and 1 are map x and y shifted left 12 bits, column 3 the pose kind
	 * setFormationPose reads, and column 4 the base animation it stores.
	 */
	public static int[][] formationSpots = new int[72][12];

	/**
	 * Live fielder state, copied from formationSpots by refreshFielders. Columns: 0 and 1 map
	 * position shifted left 12 bits, 2 chasing flag, 3 pose kind, 4 current animation, 5 bearing
	 * from the court centre, 6 turn direction (0 none, 1 or 2), 7 a copy of 5, 11 the next bearing
	 * one degree on.
	 */
	public static int[][] activeFielders = new int[11][12];

	/**
	 * Number of fielders the loops steer; every loop sets it back to 9 before use, so rows 9 and
	 * 10 are left to placeTargets.
	 */
	public static int activeFielderCount = 9;

	/**
	 * Eight write cursors, one per formation. loadMapLayout sets entry i to i * 9, and each
	 * placeMapObject type from 55 to 62 writes the next row of its formation and advances the
	 * cursor.
	 */
	private static byte[] keyBuffer = new byte[8];

	public boolean isSoundEnabled;

	public static Random rng = new Random();

	/**
	 * Share login form. reset clears its isActive flag, so it must exist before the first
	 * delivery; keyPressed, paintKeyboard and the share screens read and edit its text buffers.
	 */
	public BowlerState loginForm;

	public Sprite[] menuSprites;

	public boolean flagBatting;

	public boolean isPosting;

	public boolean flagNoBall;

	public boolean flagWide;

	public boolean isWide;

	/**
	 * Screen to go back to after a resize away from width 320 is undone.
	 */
	public static byte screenBeforeResize = 0;

	public boolean isOut;

	/**
	 * Stage number loadMatchStage switches on.
	 */
	public static int loadStage = 0;

	/**
	 * Timer value read by tickFrame once per frame; animations advance by it in paintEvents and
	 * updateShareScreen, and drawSetupScreen places sprite 22 at it.
	 */
	private static int balanceOffset = 0;

	public boolean isSimulating = false;

	/**
	 * Last screen number tickFrame printed.
	 */
	public static int loggedScreen;

	/**
	 * These single-row tables are built the same way, with widths taken from bowlingColumns (21) and
	 * battingColumns (22) at class load.
	 */
	public static int[][] savedBowlerCard = new int[1][bowlingColumns];

	public static int[][] savedStrikerCard = new int[1][battingColumns];

	public static int[][] savedNonStrikerCard = new int[1][battingColumns];

	/**
	 * Copies written by saveState and read back by restoreState; each holds the value of the field
	 * with the same meaning without the saved prefix.
	 */
	public static int savedTeamRuns = 0;

	public byte savedOversBowled = 0;

	public static int savedRecordRuns = 0;

	public static int savedExtrasB = 0;

	public byte savedStrikerRow = 0;

	public byte savedNonStrikerRow = 1;

	public boolean isExtra = false;

	public boolean isDeadBall = false;

	public boolean isFreeHit = false;

	public boolean isPowerplay = false;

	public byte savedFieldFormation = 0;

	public static int savedPrevBowler = 0;

	public static int savedCurrentBowler = 0;

	public static int savedMatchCode = 0;

	public boolean isLoaded = false;

	/**
	 * Overs per innings, 5 unless changed. isInningsOver ends the innings when oversBowled equals
	 * it, chooseFieldFormation branches on 3, 5, 10 and 20, and the tournament record stores it.
	 */
	public static int inningsOvers = 5;

	/**
	 * These instance grids read the static widths at each construction. A change to battingColumns or
	 * bowlingColumns therefore affects only objects created after it, and earlier grids keep the old
	 * width.
	 */
	public int[][] firstInningsBatting = new int[15][battingColumns];

	public int[][] firstInningsBowling = new int[15][bowlingColumns];

	/**
	 * Entry 0 is the first innings' runs and entry 1 its wickets, captured by startSecondInnings;
	 * the second innings' target test, the result and the man of the match compare teamRuns with
	 * entry 0.
	 */
	public static int[] firstInningsScore = new int[10];

	/**
	 * Set by startSecondInnings, so true marks the second innings: isInningsOver then ends the
	 * innings once the target is passed, and leaveInnings decides the match instead of opening the
	 * break.
	 */
	public boolean gameEnded;

	/**
	 * battingCard rows of the batsman on strike and his partner; sendIn replaces whichever one
	 * matches outRow.
	 */
	public byte strikerRow = 0;

	public byte nonStrikerRow = 1;

	/**
	 * Wickets of the batting side this innings; ten ends the innings in isInningsOver.
	 */
	public byte teamWickets = 0;

	/**
	 * Runs of the batting side this innings, including wides; endBall adds to it.
	 */
	public static int teamRuns = 0;

	public static int extrasB = 0;

	public byte umpireCall = 0;

	public boolean isNoWicket;

	public boolean isRunOut;

	public static int matchCode = 0;

	public static int resultCode;

	public byte oversBowled = 0;

	/**
	 * A bowler whose overs (column 12) equal this is left out of the next-bowler choice.
	 */
	public static int maxBowlerOvers = 1;

	/**
	 * Counts batsmen sent in by sendIn; kept in the tournament record.
	 */
	public static int batsmenSentIn = 1;

	public static int scoreA = 0;

	/**
	 * Runs of the last dead ball, set by endBall and cleared by resetPitch. paintScreen hides the
	 * ball and its shadow while it is 1, 2, 3, 4, 6, 7 or 8 and isMatchActive is set.
	 */
	public static int pendingRuns = 0;

	private Sprite[] catcherFrames;

	public boolean isMatchActive = false;

	public boolean hasTimer = false;

	public boolean hasSound = false;

	public boolean hasVibe = false;

	public boolean hasHints = false;

	public static int menuMode = 0;

	private Sprite[] bannerSprites;

	private Sprite[] rightPanels;

	private Sprite[] bowlerSprites;

	private Sprite[] effectSprites;

	public byte gameMode2 = 0;

	private Sprite[] crowdSprites;

	private Sprite[] tempSpritesB;

	private byte[][] soundData = new byte[5][];

	/**
	 * Holds the crowd palette resource id chosen by loadPalette, not a time.
	 */
	public int frameDelay = 11270;

	public static int fieldLeft = 80;

	public static int fieldRight = 240;

	public static int fieldBottom = 195;

	public static int fieldTop = 101;

	public static int fieldMargin = 30;

	public static int hudX = 0;

	public static int hudY = 0;

	private Sprite[] centerPanels;

	public static int hudMode = 0;

	public static int midX = 120;

	public static int textAnchor = 20;

	public static int textX = 10;

	public static int textGap = 15;

	public static int scrollDir = 0;

	private Random random;

	/**
	 * Tiled ground map built by initScreen; drawView sets its camera and renders it each frame.
	 */
	public Field screen;

	/**
	 * Top-left corner of the 320 by 240 view in map pixels. updateCameraOffset puts it at the
	 * court centre less half the screen, updateCamera moves it with the ball, and clampCamera
	 * keeps it on the map.
	 */
	public static int fieldCameraX = 0;

	public static int fieldCameraY = 0;

	/**
	 * Fixed-point pi parsed from "3.142" in handleEvent(0); projectX and projectY scale every
	 * angle by it.
	 */
	public int roundedPi = 0;

	// fixed-point pi and radians-to-degrees factor
	private static int piFixed = FixedMath.fromString("3.14159265");

	private static int radToDeg = FixedMath.fromString("57.29577951");

	public int animStep;

	public int frameStep = 4;

	public int idleCount = 0;

	public boolean isDirty;

	public int lastX;

	public int lastY;

	public boolean isDrawn;

	public boolean isReady;

	public boolean isInit;

	public boolean isFocused;

	public boolean isActive;

	public boolean isAnimating;

	public boolean isFinished;

	public int retryCount = 0;

	public int[] slotIndex = { -1, -1, -1, -1 };

	public boolean isPlaying;

	public long startTime = 0;

	/**
	 * Angle in degrees of the throw back, set by pickUp. moveThrownBall, computeCameraReturn and
	 * updateCamera step along it by ballPosLimit, 16 units a frame.
	 */
	public int ballPosOffset = 0;

	public int elapsedB = 0;

	public int ballPosLimit = 16;

	/**
	 * Ball position in map pixels when launchBall ran; ballTargetX and ballTargetY hold the point
	 * 900 units along the shot that it aimed the fielders at.
	 */
	public int ballScreenX;

	public int ballScreenY;

	public int ballTargetX;

	public int ballTargetY;

	public boolean ballInPlay = true;

	/**
	 * Fielder row chosen to field the shot, -1 until launchBall or hitBall picks one.
	 */
	public int activeTarget = -1;

	/**
	 * Runs completed on the current ball; inPlay adds one every RUN_FRAMES frames and pickUp may
	 * add the run in progress.
	 */
	public int runCount = 0;

	private int holdTimer = 0;

	public boolean isMuted = false;

	/**
	 * Throw-back camera plan from computeCameraReturn: a frame counter, a per-frame step on each
	 * axis, and the frame each axis starts stepping.
	 */
	public int cameraReturnTick = 0;

	public int cameraReturnStepX = 0;

	public int cameraReturnStepY = 0;

	public int cameraReturnDelayX = 0;

	public int cameraReturnDelayY = 0;

	public int counterF = 0;

	public int counterG = 0;

	/**
	 * Opening scene state, -1 when none. beginInnings sets 1 and updateCamera scrolls until it
	 * becomes 2 (waiting for fire); 0 snaps the camera to the origin, and 4 jumps to the end and
	 * becomes 5.
	 */
	private byte pendingAction = -1;

	public int counterH = 0;

	public int counterI = 0;

	public static boolean isDebug = false;

	public static int valueA = 0;
	public static int valueB = 0;
	public static boolean isBoolA = false;
	public static boolean isBoolB = false;
	public static int valueC = 0;
	public static boolean isBoolC = false;
	public boolean isBoolD;
	public boolean isBoolE;
	public boolean isBoolF;
	public boolean isBoolG;

	public int bounceX;
	public int offsetC = 0;
	public int offsetD = 0;
	public int offsetE = 0;
	public int offsetF = 0;
	public int offsetG = 0;
	public int animCounter = 0;
	public int offsetI = 0;
	public boolean isEnabled = true;
	public boolean isPressed = false;
	public boolean isSelected = false;
	public boolean isHovered = false;

	/**
	 * Where paintScreen draws cornerImage: 0 and 8 are fixed spots near the bottom-right, and any
	 * other value right-aligns it in the corner by its frame size.
	 */
	public int cornerPosition = -1;
	public String labelA = "";
	public String labelB = "";
	/**
	 * Bank 9 frame paintScreen draws along the bottom edge, or -1 for none; cornerImage likewise
	 * for the corner.
	 */
	public int bottomBarImage = -1;
	public int cornerImage = -1;

	private Sprite[] buttonSprites;
	private int pressedIndex = 0;
	public int drawMode = 0;
	public boolean headerLeftDrawn;
	public int headerRightWidth = 0;
	public boolean isScrolling;
	/**
	 * Number of rows drawMenuItems marks with frame 75 before it draws frame 74 on the current
	 * row.
	 */
	public int cursorRow = 0;
	public int viewHeight = 240;
	public int viewY = 0;
	public static int tempA = 0;
	public static int tempB = 0;
	public static int tempC = 0;
	public static int tempD = 0;
	public boolean tournamentSaved = false;
	public boolean knockoutSaved = false;
	public String tournamentCaption = " ";
	public String knockoutCaption = " ";
	public int textOffset = 0;
	/**
	 * How far the camera has moved from its home view, the court centre less half the screen. aimX
	 * - batX is the ball's place on screen and fieldCameraX + aimX - batX its place on the map;
	 * during updateCamera batX briefly holds the step of one frame.
	 */
	public int batX;
	public int batY = 0;
	public int prevBatX;
	public int prevBatY = 0;
	public boolean isHorizontal;
	/**
	 * Shot direction 0, 1 or 2 chosen in resolveShot; updateCamera uses it as the row of
	 * hitOffsets when isHorizontal is set.
	 */
	public int hitDirection = 0;
	public int angle = 90;
	public int mapWidthPx = 0;
	public int mapHeightPx = 0;
	public int padW = 0;
	public static int[][] palette;
	public static int paletteIndex = 0;
	public static boolean isDark = false;
	public static int gaugeMax = 100;
	public static int gaugeValue = 100;
	public Sprite[] gaugeSprites = null;
	public int gaugeX = 0;
	public int gaugeY = 0;
	/**
	 * Set when the camera hits a map edge in clampCamera or the ball runs far from the court in
	 * checkBallReach. While set, updateCamera stops following the ball; startBall, beginInnings,
	 * pickUp and returnBall clear it.
	 */
	public static boolean atEdge = false;
	public int gaugeStep = 0;
	public int panelX = 160;
	public int panelY = 96;
	public int panelW = 188;
	public int panelH = 96;
	/**
	 * Stump box: checkBallHitStump and shouldAutoReplay test the ball's x between hitLeft and
	 * hitRight and its y just above hitTop or stumpY.
	 */
	public int hitLeft = 154;
	public int hitTop = 65;
	public int hitRight = 166;
	public int sideH = 65;
	public int gapSmall = 9;
	public int gapMini = 5;
	public int offsetA = 0;
	public int offsetB = 0;
	/**
	 * Read once at construction from the static bowlerKind, so later changes to bowlerKind do
	 * not move aimX or aimY. bowlerKind must be a valid row of aimTable when the object is
	 * built, or construction throws ArrayIndexOutOfBoundsException.
	 */
	public int aimX = GameConstants.aimTable[bowlerKind][0];
	public int aimY = GameConstants.aimTable[bowlerKind][1];
	public int rectX = panelX;
	public int ballStartX = panelY;
	public int ballStartZ = panelX;
	public int ballStartY = panelY;
	public int pointA = 0;
	public int bounceCount = 0;
	/**
	 * Selected row on list screens. prevListRow and nextListRow wrap it, and tournamentKeys
	 * toggles it between 0 and 1.
	 */
	public int pageOffset = 0;
	public boolean isPointHit = false;
	public byte pointMode = 0;
	public int leftTeam;
	public boolean leftMarkerUp;
	public int rightTeam;
	public boolean rightMarkerUp;
	public int activeSide;
	/**
	 * Group A holds drawnTeams 0 to 3, so the player's team is always its first entry; group B
	 * holds drawnTeams 4 to 7.
	 */
	public int groupATeams[] = new int[4];
	public int groupBTeams[] = new int[4];
	/**
	 * The two teams leaving each group for the semi-finals. buildTournamentGroups draws group B's
	 * pair at the start, and advanceTournament fills group A's from the player's group wins.
	 */
	public int groupAQualifiers[] = new int[2];
	public int groupBQualifiers[] = new int[2];
	public int tournamentFinalists[] = new int[2];
	/**
	 * Group matches the player has won, counted by advanceStage; 2 or 3 after the third round
	 * sends the player to the semi-finals.
	 */
	public int groupWins = 0;
	/**
	 * 0 group stage, 1 semi-final, 2 final; advanceTournament treats any higher value as the end
	 * of the tournament.
	 */
	public int tournamentStage = 0;
	/**
	 * Group match number 0 to 2, also the index into stageOpponents[0].
	 */
	public byte groupRound = 0;
	/**
	 * Row 0 lists the player's three group opponents, group A entries 1 to 3, in playing order;
	 * only row 0 is used here.
	 */
	public int stageOpponents[][] = new int[3][3];
	/**
	 * Six pairings per group, built by buildTournamentGroups and rebuilt on load by
	 * buildGroupFixtures.
	 */
	public int groupAFixtures[][] = new int[6][2];
	public int groupBFixtures[][] = new int[6][2];
	public boolean matchInProgress = false;
	/**
	 * Eight distinct teams from drawTeams, the player's first; teamDrawn marks which team indexes
	 * are taken.
	 */
	public int[] drawnTeams = new int[8];
	public boolean[] teamDrawn = new boolean[8];
	public boolean isDrawing = false;
	public int drawIndex = 0;
	public int candidate = 0;
	/**
	 * Knockout bracket built by buildKnockoutDraw; knockoutOpponents holds the player's
	 * quarter-final, semi-final and final opponents in order.
	 */
	public int[] knockoutSemiFinalists = new int[4];
	public int[] knockoutFinalists = new int[2];
	public int[] knockoutOpponents = new int[3];
	/**
	 * 0 quarter-final, 1 semi-final, 2 final; it indexes knockoutOpponents.
	 */
	public byte knockoutRound = 0;
	public int kickX = 0;
	public int kickY = 0;
	/**
	 * Selects the case in resolveShot, 0 to 2; kept in the tournament record.
	 */
	public int kickZ = 0;
	/**
	 * With 1, loadGround, loadFieldSprites and loadTeamSprites alias some frames and
	 * drawBackground uses the light backdrop; kept in the tournament record.
	 */
	public int dayMode = 0;
	public int velY = 0;
	public int velZ = 0;
	public int spinRate = 0;
	/**
	 * Whether the player won the toss; updateStatusText picks its text parts by it.
	 */
	public boolean wonToss = false;
	public int shotIndexA = 0;
	public int shotIndexB = 0;
	public int shotRounds = 3;
	public int shotPhase = 0;
	public boolean hasSelection = false;
	public boolean isRunOutPending;
	/**
	 * Bowling rows allowed to bowl next, filled by collectFreeSlots up to index freeSlotCount.
	 */
	public int freeSlots[] = new int[11];
	/**
	 * Starts at -1, below any real count of the eleven freeSlots entries (0 to 11).
	 */
	public int freeSlotCount = -1;
	public int playerCount = 0;
	public String resultLabels[] = { "O", "M", "R", "W" };
	/**
	 * These grids have sixteen rows, against fifteen in firstInningsBatting and firstInningsBowling. Their column
	 * counts come from the same static widths, read at construction.
	 */
	public int[][] sortedBatting = new int[16][battingColumns];
	public int[][] sortedBowling = new int[16][bowlingColumns];
	/**
	 * Top performers of one innings from sortScoreTables: 0 the top batsman's column 0 and 1 his
	 * runs, 2 the top bowler's column 0, 3 his runs given and 4 his wickets, 5 batting column 7, 6
	 * bowling column 5.
	 */
	public int[] firstInningsBest = new int[7];
	public int[][] frameGridC = new int[16][battingColumns];
	public int[][] frameGridD = new int[16][bowlingColumns];
	/**
	 * Same layout as firstInningsBest for the other innings; finishMatch copies the first sort's
	 * result here.
	 */
	public int[] secondInningsBest = new int[7];
	/**
	 * Featured player per side from pickFeaturedPlayers: 0 and 1 are columns 5 and 0 of the
	 * playerTable row, 2 the team index.
	 */
	public int[] batsmanStatsSide = new int[3];
	public int[] bowlerStatsSide = new int[3];
	/**
	 * The man of the match's two values chosen by selectManOfTheMatch.
	 */
	public int[] manOfMatchStats = new int[3];
	/**
	 * Equals manOfMatchBatsman (0) or manOfMatchBowler (1) after selectManOfTheMatch; those two
	 * fields serve as the role codes.
	 */
	public byte manOfMatchRole = 0;
	public byte manOfMatchBatsman = 0;
	public byte manOfMatchBowler = 1;
	public int coordA = 0;
	public int coordB = 0;
	public String message = "";
	public int scratch[] = new int[1];
	public String[] messageLines = new String[14];
	public byte flagsA = 0;
	public byte flagsB = 0;
	public int ballCounter = 0;
	public int screenWidth = 300;
	public int horizonY2 = 240;
	public boolean isLeftHanded;
	public boolean isFullScreen;
	public int frameTick = 0;
	public int frameTock = 0;
	/**
	 * Frames left in the pause after a dead ball. endBall sets 20, updateMatch counts it down and
	 * calls finishBall at zero, and paintScreen hides the ball while it is non-zero.
	 */
	public int frameTime = 0;
	public byte fontStyle = 0;
	public int formationVariant = 0;
	public byte fontA = 0;
	public byte fontB = 0;
	public int eventX = 0;
	public int eventY = 0;
	public int boundX = 0;
	public int goalY = 0;
	public int cropA = 0;
	public int cropB = 0;
	private byte bootState = 0;
	private int lastIndex = -1;
	/**
	 * Speed shown for the delivery, set by chooseSpeedKmh.
	 */
	public int speedKmh = 0;
	public int tweenB = 0;
	public int columnIndex = 0;
	public int tweenSteps = 3;
	public int tweenIndex = 0;
	public int tweenTotal = 0;
	/**
	 * Width of the timing meter's green fill, 0 to 119, set by fillMeter on each delivery frame;
	 * computeTimingZones reads its right edge 101 + meterFill.
	 */
	public int meterFill = 0;
	/**
	 * Pace the player chose, 0 for the computer. It widens markGap in computeTimingZones and
	 * fillMeter and picks the speed band in setDeliverySpeed.
	 */
	public int paceValue;
	public boolean isTweening = false;
	public int tweenPos = 0;
	/**
	 * Spin the player chose; selectSpinState compares it with half the spin range.
	 */
	public int spinValue;
	public boolean isTweenDone;
	public int stepA = 0;
	public int stepB = 0;
	public int stanceState;
	public int rowIndex = 0;
	public int colIndex = 0;
	public boolean isPaused3 = false;
	public int stepF = 0;
	public int selectedSlot = -1;
	public int stepG = 0;
	public int stepH;
	public int stepI;
	public String alphabet = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public StringBuffer textBuffer;
	public byte modeA = 0;
	public byte modeB = 0;
	public byte modeC = -1;
	public byte modeD = 0;
	/**
	 * Career counters kept in record 5 by saveSlots: runs and sixes the player hits, matches won,
	 * and batsmen the player bowls.
	 */
	public int recordRuns = 0;
	public int recordWins = 0;
	public int recordBowled = 0;
	public int recordSixes = 0;
	public int countE = 0;
	public Sprite[] uiSprites = null;
	public Sprite[] teamSprites = null;
	public Sprite[] panelSprites = null;
	public Sprite[] batterFrames = null;
	public Sprite[] baseFrames = null;
	public Sprite[] outfieldFrames = null;
	public Sprite[] infieldFrames = null;
	public Sprite[] tileSprites16 = null;
	public Sprite[] tileSprites20 = null;
	public Sprite[] tileSprites17 = null;
	public Sprite[] tileSprites18 = null;
	public Sprite[] tileSprites19 = null;
	/**
	 * Event queue built by initEventQueue: ten slots of eight ints and a ring of free slot
	 * numbers, with eventHead and eventTail as running counts of slots taken and returned.
	 */
	public int[] freeEventSlots;
	public int[][] eventSlots;
	public int eventHead = 0;
	public int eventTail = 0;
	/**
	 * Tile image id kept by setTileset for initScreen.
	 */
	public int tilesetImageId;
	/**
	 * Map size in tiles, set by initScreen; with tileWidth and tileHeight it gives the map size in
	 * pixels that clampCamera enforces.
	 */
	public static int mapCols;
	public static int mapRows;
	public static int tileWidth = 8;
	public static int tileHeight = 8;
	public int rowA;
	public int eventCount;
	public int rowC;
	public int rowD;
	public int rowE;
	/**
	 * Court bounds from placeMapObject types 85 and 54; loadMapLayout derives the width, height
	 * and centre.
	 */
	private int courtLeft = 0;
	private int courtTop = 0;
	private int courtRight = 0;
	private int courtBottom = 0;
	private int courtW = 0;
	private int courtH = 0;
	private int centerX = 0;
	private int centerY = 0;
	public int valueE = 0;
	/**
	 * Opening scene point, set together with respawnX and respawnY by placeMapObject type 64.
	 * updateCamera scrolls originX right and beginInnings resets it from respawnX.
	 */
	public int originX = 0;
	public int originY = 0;
	public int respawnX = 0;
	public int respawnY = 0;
	/**
	 * Character codes of the last symbol typed into the username and password fields; 45 is '-'
	 * and shownPassChar shows 42, '*', once a password character exists.
	 */
	public int typedUserChar = 45;
	public int typedPassChar = 45;
	public int shownPassChar = 45;
	public String lastKeyText = "";
	public int lastKeyCode = 0;
	public int gridRows = 4;
	public int gridCols = 5;
	/**
	 * Symbols offered by the on-screen symbol grid, four rows of five.
	 */
	public char[][] keyGrid = { { '$', '%', '^', '(', ')' }, { '|', '>', '=', '_', '\\' }, { '<', '~', '{', '}', '[' },
			{ ']', '`', '"', '\'', ',' } };
	public int keyRow = 0;
	public int keyCol = 0;

	/**
	 * Grid layout: first cell at (100, 90), cells 28 pixels wide and 16 high.
	 */
	public int keyGridX = 100;
	public int keyGridY = 90;
	public int keyCellWidth = 28;
	public int keyCellHeight = 16;

	/**
	 * Share texts, one row per event; updateStatusText joins the parts of a row with the team
	 * name, runs or overs between them. Row 0 has seven parts for the toss, and rows 8, 9, 11 and
	 * 12 take numbers between parts.
	 */
	public String commentaryText[][] = {
			{
					" is playing Cricket T20 Championship on the mobile phone.",
					" Won ", " Lost ",
					"the toss and elected to ",
					"the toss and opponent elected to ",
					"bat.Get into the Action http://promo.example/play.",
					"bowl.Get into the Action http://promo.example/play." },
			{
					" just played Cricket T20 Championship on the mobile phone. Won the match hands down.Get into the Action http://promo.example/play" },
			{
					" is playing Cricket T20 Championship and just went ballistic with a hard hit SIX! off the field .Get into the Action http://promo.example/play" },
			{
					" is playing Cricket T20 Championship and slammed the ball across the rope for a FOUR! .Get into the Action http://promo.example/play" },
			{
					" is playing Cricket T20 Championship and just destroyed the opponent's stumps.Get into the Action http://promo.example/play" },
			{
					" is playing Cricket T20 Championship, dived into a bullet paced ball and threw it back for a Run Out.Get into the Action http://promo.example/play" },
			{
					" is playing Cricket T20 Championship with a spectacular display of batting scored a HALF CENTURY. Join the Action http://promo.example/play" },
			{
					" is playing Cricket T20 Championship and has slammed the opponents bowling attack with a hard hit TON. Join the Action http://promo.example/play" },
			{
					" is playing Cricket T20 Championship and has pulled out 50 RUNS in just ",
					" Overs.Get into the Action http://promo.example/play" },
			{
					"is playing Cricket T20 Championship and has thrashed his opponents pulling 100 runs in ",
					" Overs.Get into the Action http://promo.example/play" },
			{
					" is playing Cricket T20 Championship & has put an end to the opponent's Innings,getting them ALL OUT! Join the Action http://promo.example/play" },
			{
					" is playing Cricket T20 Championship and has put the opponent to Bat for a daring ",
					" runs.Get into the Action http://promo.example/play" },
			{
					" is playing Cricket T20 Championship and will now chase an impressive ",
					" runs in ", " overs.Get into the Action http://promo.example/play" },
			{ "just played Cricket T20 Championship on the mobile phone and won the Tournament" },
			{ "just played Cricket T20 Championship on the mobile phone and won the Knockout" },
			{
					"just played Cricket T20 Championship making it a close match, but couldn't pull it off in the end. Join the Action http://promo.example/play" }
	};

	/**
	 * Screen and row the share screen came from; updateShareScreen returns to lastSelect on back.
	 */
	public int lastSelect = -1;
	public int lastHover = -1;
	public String statusText = "";
	/**
	 * HTTP status and body of the last share post, set by onTransferComplete.
	 */
	public int httpStatus;

	/**
	 * Body length as the background task reported it; onTransferComplete caps the decoded text at
	 * it.
	 */
	public int reportedLength;
	public boolean hasResponse;
	private boolean isBufferReady;
	public byte[] responseBytes;
	public String responseText;
	private byte[] dataBuffer;
	public String nameText = "";
	public int stepCount = 0;
	public int stepLimit = 0;
    public static int screenStep = 0;
    public int stepValue;
    public boolean optionFlag = false;
    /**
     * Empty, so debug messages go nowhere, though callers still build their string arguments.
     */
    public void debug(String message) {
    }
    /**
     * Also empty; trace calls print nothing.
     */
    public void trace(String msg) {
    }
    public void handleEvent(int event) {
	// Event 0 is start-up: it loads the images, banks, fonts and tables the menus need and opens
	// screen 30.
	if (event == 0) {
	    // 70 matches the 70 milliseconds paintScreen adds to frameTicks on each match-screen
	    // paint.
	    setUpdateRate(70);
	    ballImage = ResourceLoader.getImage(16391);
	    batImage = ResourceLoader.getImage(12290);
	    fieldImage = ResourceLoader.getImage(12291);
	    hudImageD = ResourceLoader.getImage(2051);
	    loadResource(21504);
	    // randomInRange draws from this generator, so no random choice can be made before event 0.
	    random = new Random();
	    // Slots and the free ring must exist before any event is queued or painted.
	    initEventQueue();
	    // Forty-one bank numbers; sprites and animTable use the same numbering.
	    imageBanks = new ImageBank[41];
	    sprites = new Batsman[41][];
	    frameData[0] = ResourceLoader.loadBytes(27653);
	    tables = new FontSet();
	    animTable = new Sprite[41][];
	    palette = new int[2][6];
	    paletteIndex = 0;
	    roundedPi = FixedMath.fromString("3.142");
	    // The menus draw banks 9, 22, 36 and 15; exit's countLegalBall reads boardMatrix.
	    loadUiFrames();
	    createUiSprites();
	    loadBackgroundFrames();
	    loadSprites();
	    // loadDataTable fills dataTableRows, which snapshotTable then copies, so this order must
	    // hold.
	    loadDataTable();
	    snapshotTable();
	    // Record 5 holds the flags, captions and counters; the title comes first.
	    saveSlots((byte) 0);
	    // Screen 30 is painted by hudView.paintClickButton.
	    SCREEN = 30;
	} else if (event == 1) {
	    if (SCREEN == 64) {
		isOut = true;
	    }
	    game.pause();
	    // On the match screen a pause opens the pause menu 12, unless the opening scene, a replay
	    // or a wicket result is showing; then the game stays on 14 with soft keys 8.
	    if (SCREEN == 14) {
		if (!(pendingAction != -1 || autoReplay || bootState != 0)) {
		    SCREEN = 12;
		    pageTick = 0;
		    setSoftKeys(1);
		} else {
		    SCREEN = 14;
		    setSoftKeys(8);
		}
	    }
	} else if (event == 2) {
	    // Event 2 restarts the game state only on screen 3.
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
		// Slots are saved and a pending legal ball counted (countLegalBall) before the mode-specific saves. Screens 55 and
		// 27 skip those saves.
		saveSlots((byte) 1);
		countLegalBall();
		if (SCREEN != 55 && SCREEN != 27) {
		    if (competitionMode == 2) {
			saveTournament((byte) 1, (byte) 3);
		    }
		    if (competitionMode == 1) {
			scoreView.save((byte) 1, (byte) 1);
		    }
		}
	    } else if (event == 4) {
		// Any width other than 320 parks the game on screen 15 and keeps the previous screen in
		// screenBeforeResize. The SCREEN != 15 check stops a second resize from overwriting that with 15.
		// The byte cast holds screen numbers up to 127 unchanged.
		if (getCanvasWidth() != 320) {
		    if (SCREEN != 15) {
			screenBeforeResize = (byte) SCREEN;
			game.pause();
			SCREEN = 15;
		    }
		} else if (getCanvasWidth() == 320 && SCREEN == 15) {
		    // Back at width 320 from screen 15, screen 14 is only restored when an action, auto
		    // replay or boot step is pending; otherwise it falls back to screen 12, as on pause.
		    if (screenBeforeResize == 14) {
			if (pendingAction != -1
				|| autoReplay
				|| bootState != 0) {
			    SCREEN = 14;
			    setSoftKeys(8);
			} else {
			    SCREEN = 12;
			    pageTick = 0;
			    setSoftKeys(1);
			}
		    } else {
			SCREEN = screenBeforeResize;
		    }
		    // pageTick restarts so the restored screen's text scrolls from its first row.
		    pageTick = 0;
		}
	    }
	}
	// Every event, including 5 and unknown values, goes on to BaseScreen.handleEvent after the
	// local handling.
	super.handleEvent(event);
    }
    public void snapshotTable() {
	// The old matrix is dropped and a collection requested before the new one is allocated, so
	// both need not be held at once. Every row is 16 wide, matching dataTableRows.
	boardMatrix = null;
	System.gc();
	boardMatrix = new int[dataTableRows.length][16];
	for (int i = 0; i < dataTableRows.length; i++) {
	    for (int j = 0; j < dataTableRows[i].length; j++) {
		boardMatrix[i][j] = dataTableRows[i][j];
	    }
	}
    }
    public void loadDataTable() {
	// The resource is a stream of shorts: a group count, then for each group a row count and, per
	// row, a length followed by that many values; readShort advances BaseScreen.dataOffset.
	BaseScreen.dataBuffer = ResourceLoader.loadBytes(16395);
	BaseScreen.dataOffset = 0;
	short groupCount = BaseScreen.readShort();
	for (short i = 0; i < groupCount; i++) {
	    short rowCount = BaseScreen.readShort();
	    // dataTableRows is reallocated for every top-level group, so after the loop it holds only
	    // the rows of the last group read. Each row is 16 wide, so a count rowLength above 16 throws
	    // ArrayIndexOutOfBoundsException.
	    dataTableRows = new short[rowCount][16];

	    for (int j = 0; j < rowCount; j++) {
		short rowLength = BaseScreen.readShort();
		for (int k = 0; k < rowLength; k++) {
		    dataTableRows[j][k] = BaseScreen.readShort();
		}
	    }

	}
	// The buffer is released once parsed; only dataTableRows keeps the values.
	BaseScreen.dataBuffer = null;

    }
    public void tickFrame() {
	// Prints the screen number once per change, not every frame.
	if (loggedScreen != SCREEN) {
	    System.out.println("PAGE = " + SCREEN);

	    loggedScreen = SCREEN;
	}

	// The timer value is stored before input and updates run, so all of them see this frame's
	// balanceOffset; processInput, hudView.update and game.update then run in that order.
	balanceOffset = readTimer();
	processInput();
	hudView.update();
	game.update();
    }
    /**
     * Staged loading keyed on loadStage; only 10, 15, 20, 25, 30, 35, 36, 40 and 45 do work, and
     * any other value is a no-op. The order matters: 25 creates fielders before refreshFielders
     * animates them, and 30 creates imageBanks[8] before 35 binds it.
     */
    public void loadMatchStage() {
	switch (loadStage) {
	case 10:
	    loadGameData();
	    break;
	case 15:
	    loadCrowdFrames();
	    break;
	case 20:
	    setupBallSprites();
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
	    // Screen 56 resumes a saved match, and skipping startInning there keeps the restored
	    // bowling card, which loadBowlingSide would otherwise overwrite.
	    if (SCREEN != 56) {
		startInning();
	    }
	    break;
	case 40:
	    loadBatsmanEffects();
	    break;
	case 45:
	    initBatsmanEffects();
	    break;
	default:
	    break;
	}
    }
    public void loadPlayerSprites() {
	arrowFrames = ResourceLoader.loadSprites(25601);
	imageBanks[27] = ResourceLoader.loadImageBank(25600);
	imageBanks[27].setSprites(arrowFrames);
	// Four slots are allocated but only the first three get actors; slot 3 stays null.
	sprites[27] = new Batsman[4];
	for (int i = 0; i < 3; i++) {
	    sprites[27][i] = new Batsman();
	    sprites[27][i].setImageBank(imageBanks[27]);
	}
    }
    public void unloadPlayerSprites() {
	// Drops bank 27, its actors and its frames together so nothing keeps the sheet alive before
	// the collection.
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

	// Releases the match resources in groups, with a collection after each: the players' banks 0
	// and 1, the fielders, bank 8, banks 30 to 33 and the tile frame arrays. These slots are null
	// afterwards, so the match loading stages must run again before the match screen draws.
	imageBanks[0] = null;
	imageBanks[1] = null;
	sprites[0] = null;
	sprites[1] = null;
	animTable[0] = null;
	animTable[1] = null;
	System.gc();

	for (i = 0; i < 11; i++) {
	    fielders[i] = null;
	}

	fielderSprites = null;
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
	// Copies the bowler's and both batsmen's card rows with the counts; restoreState writes them
	// back into the rows recorded here.
	isLoaded = isReplay;
	savedMatchCode = matchCode;
	int i = 0;
	for (i = 0; i < bowlingColumns; i++) {
	    savedBowlerCard[0][i] = bowlingCard[currentBowler][i];
	}
	for (i = 0; i < battingColumns; i++) {
	    savedStrikerCard[0][i] = battingCard[strikerRow][i];
	    savedNonStrikerCard[0][i] = battingCard[nonStrikerRow][i];
	}

	savedOversBowled = oversBowled;
	savedTeamRuns = teamRuns;
	// The flags are saved under other names: isFocused into isExtra, isAnimating into isDeadBall,
	// isActive into isFreeHit, isInputEnabled into isPowerplay. restoreState reverses exactly this
	// mapping, so the two must change together.
	isExtra = isFocused;
	isDeadBall = isAnimating;
	isFreeHit = isActive;
	isPowerplay = isInputEnabled;
	savedRecordRuns = recordRuns;
	savedExtrasB = extrasB;
	savedFieldFormation = fieldFormation;
	System.out.println("tempFieldId" + savedFieldFormation);
	savedStrikerRow = strikerRow;
	savedNonStrikerRow = nonStrikerRow;
	savedPrevBowler = prevBowler;
	savedCurrentBowler = currentBowler;
    }
    public void restoreState() {
	// The bowler and batsman rows are restored before the card rows are copied, so the rows return to the
	// slots that were saved.
	int i = 0;
	currentBowler = savedCurrentBowler;
	for (i = 0; i < bowlingColumns; i++) {
	    bowlingCard[currentBowler][i] = savedBowlerCard[0][i];
	}
	strikerRow = savedStrikerRow;
	nonStrikerRow = savedNonStrikerRow;
	for (i = 0; i < battingColumns; i++) {
	    battingCard[strikerRow][i] = savedStrikerCard[0][i];
	    battingCard[nonStrikerRow][i] = savedNonStrikerCard[0][i];
	}
	oversBowled = savedOversBowled;
	teamRuns = savedTeamRuns;
	isFocused = isExtra;
	isAnimating = isDeadBall;
	isActive = isFreeHit;
	isInputEnabled = isPowerplay;
	recordRuns = savedRecordRuns;
	extrasB = savedExtrasB;
	fieldFormation = savedFieldFormation;
	System.out.println("groundFielderSettingId" + fieldFormation);

	prevBowler = savedPrevBowler;
	isReplay = isLoaded;
	matchCode = savedMatchCode;
	// Its result is not used here.
	isInningsOver();
    }
    public void countLegalBall() {
	// endBall sets boardMatrix[4][3] to 2 for every ball that is not a wide, and finishBall clears
	// it after this call; exit (handleEvent 3) also calls this so a ball still waiting is counted
	// before saving.
	if (boardMatrix[4][3] > 1) {
	    scoreView.advance();
	    isInningsOver();
	    // Column 11 rolls over at 6: it resets to 0, column 12 and oversBowled count up, and strike
	    // rotates. For example, a count of 6 becomes 0 and adds 1 to column 12.
	    if (bowlingCard[currentBowler][11] == 6) {
		bowlingCard[currentBowler][12]++;
		bowlingCard[currentBowler][11] = 0;
		bowlingCard[currentBowler][19] = 0;
		oversBowled++;
		prevBowler = currentBowler;
		scoreView.rotateStrike();
		isInningsOver();
		// Column 3 is reset from myTeamBowling's row for this bowler whichever side is bowling.
		bowlingCard[currentBowler][3] = myTeamBowling[currentBowler][3];
	    }
	}
    }
    public void startInning() {
	// scoreView is reset and prepared before the bowling side is loaded into bowlingCard.
	scoreView.reset();
	deliveryCount = 0;
	lastChoice = 0;
	scoreView.prepare();
	loadBowlingSide();
	excludedBowler = -1;
	// pitchType must be read after loadBowlingSide has filled this innings' card, and bowlerKind
	// follows from it through PITCH_DATA column 5; nextBall and startBall repeat these two steps
	// for every ball.
	pitchType = bowlingCard[currentBowler][1];
	bowlerKind = PITCH_DATA[pitchType][5];
	debug(" PLAYING_AS " + gameMode);
    }
    /**
     * gameMode is flipped before startInning, so loadBowlingSide loads the other side's table for the
     * second innings. firstInningsScore keeps the first innings' teamRuns for the end check in isInningsOver.
     */
    public void startSecondInnings() {
	if (gameMode == 0) {
	    gameMode = 1;
	} else {
	    gameMode = 0;
	}
	// The first innings' total is captured here, before startInning runs.
	firstInningsScore[0] = teamRuns;
	firstInningsScore[1] = teamWickets;
	excludedBowler = -1;
	gameEnded = true;
	// Screen 47 is one of the loading screens paintBattingStatus draws.
	SCREEN = 47;
	startInning();
	screenWidth = 300;
	// The ability flags and fielderCount are cleared for the new innings.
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
     * The innings is over: ten wickets, or the overs bowled, in either innings; the target passed
     * only once gameEnded is set by startSecondInnings. oversBowled is compared for equality with inningsOvers,
     * which is 5 unless changed, so it must step through that exact value.
     */
    public boolean isInningsOver() {
	if (gameEnded && firstInningsScore[0] < teamRuns) {
	    return true;
	} else if (teamWickets == 10) {
	    return true;
	} else if (oversBowled == inningsOvers) {
	    return true;
	}
	return false;
    }
    public void loadTeamData() {

	myTeam = pickedTeam;
	opponentTeam = pickedOpponent;

	debug(" myTeamSelected    " + myTeam + "    opponentTeamSelected    " + opponentTeam);

	int i = 0;

	// Row i of team t is TEAM_BATTING row t * 15 + i; team 2's rows are 30 to 44. The column count
	// comes from the first fifteen table rows and must fit the 8 columns of myTeamBatting.
	for (i = 0; i < 15; i++) {
	    for (int j = 0; j < TEAM_BATTING[i].length; j++) {
		myTeamBatting[i][j] = TEAM_BATTING[(myTeam * 15) + i][j];
	    }
	}
	for (i = 0; i < 15; i++) {
	    // Bowling rows follow the same layout and must fit the 11 columns of myTeamBowling.
	    for (int j = 0; j < TEAM_BOWLING[i].length; j++) {
		myTeamBowling[i][j] = TEAM_BOWLING[(myTeam * 15) + i][j];
	    }
	}

	for (i = 0; i < 15; i++) {
	    for (int j = 0; j < TEAM_BATTING[i].length; j++) {
		opponentBatting[i][j] = TEAM_BATTING[(opponentTeam * 15) + i][j];
	    }
	}
	for (i = 0; i < 15; i++) {
	    for (int j = 0; j < TEAM_BOWLING[i].length; j++) {
		opponentBowling[i][j] = TEAM_BOWLING[(opponentTeam * 15) + i][j];
	    }
	}

    }
    public boolean checkBallReach() {
	// Distance from the court centre to the ball's map position.
	final int ballDistance = distance(centerX, centerY,
		(aimX - (batX)) + (fieldCameraX), (aimY - (batY))
			+ (fieldCameraY));
	// Inside half the court width (courtW 1000 gives 500) the ball is still in the field unless a
	// no-wicket flag or state 16 is set, and a fielded ball is never past the rope.
	if (ballDistance < (courtW >> 1) && !isNoWicket && boardMatrix[3][3] != 16
		|| scoreView.isFielded()) {
	    return false;
	}
	if (ballDistance >= (courtW >> 1) + 300 || isNoWicket) {
	    atEdge = true;
	    // Only once the camera has followed the ball (either way: a straight shot moves only batY).
	    if (batX != 0 || batY != 0) {
		scoreView.setState(5);
	    }
	}
	// Between half the width and that plus 300 the method returns true without marking the edge.
	return true;
    }
    public void setPlayerRow(int ballIdx, int statusIdx) {
	// Columns 8 to 11 take the four values of the PLAYER_ROW_DATA row; the tournament load calls
	// this with each row's column 1.
	battingCard[ballIdx][8] = PLAYER_ROW_DATA[statusIdx][0];
	battingCard[ballIdx][9] = PLAYER_ROW_DATA[statusIdx][1];
	battingCard[ballIdx][10] = PLAYER_ROW_DATA[statusIdx][2];
	battingCard[ballIdx][11] = PLAYER_ROW_DATA[statusIdx][3];
    }
    public void loadBowlingSide() {
	int i = 0;
	// Only rows 0 to 10 are filled. Mode 1 uses this side's myTeamBowling and mode 0 the opponent's.
	// Rows wider than bowlingColumns (21) would overflow bowlingCard.
	if (gameMode == 1) {
	    for (i = 0; i < 11; i++) {
		for (int j = 0; j < TEAM_BOWLING[i].length; j++) {
		    bowlingCard[i][j] = myTeamBowling[i][j];
		}
	    }
	} else {
	    for (i = 0; i < 11; i++) {
		for (int j = 0; j < TEAM_BOWLING[i].length; j++) {
		    bowlingCard[i][j] = opponentBowling[i][j];
		}
	    }
	}
    }
    public void clearCounts() {
	int i = 0;
	int j = 0;
	// Only rows 0 to 10 are cleared; rows 11 to 14 keep their values.
	for (i = 0; i < 11; i++) {
	    for (j = 0; j < bowlingColumns; j++) {
		bowlingCard[i][j] = 0;
	    }
	}
	oversBowled = 0;

    }
    /**
     * Empty; reset and chooseFieldFormation call it just before refreshFielders, so it adds
     * nothing to a formation change.
     */
    public void initHook() {
    }
    public void refreshFielders() {
	int base = 0;
	if (pendingAction == -1) {
	    base = fieldFormation;
	}
	// Formations are 9 rows each in formationSpots; 72 rows allow fieldFormation 0 to 7. A pending
	// action always uses formation 0. fielders must already exist from loadGround.
	base *= 9;
	activeFielderCount = 9;
	for (int f = 0; f < activeFielderCount; f++) {
	    for (int k = 0; k < activeFielders[f].length; k++) {
		activeFielders[f][k] = formationSpots[base + f][k];
	    }
	    setFormationPose(f);
	}
	// Bearings are taken from the formation spots; during the opening placeTargets then moves all
	// eleven rows around the origin without recomputing them.
	updateTargetAngles();
	if (pendingAction != -1) {
	    placeTargets();
	}
    }
    /**
     * Sets the fielder's animation and stores its pose value in both
     * activeFielders and formationSpots.
     */
    private void setFormationPose(int fielder) {
	int base = 0;
	if (pendingAction == -1) {
	    base = fieldFormation;
	}
	int row = base * 9 + fielder;
	// Pose kinds 0 to 8 pick an animation and transform, and column 4 keeps the base animation
	// that chaseBall (+2), checkFielderReach (+4) and the stand-down methods return to. Kinds
	// above 8 leave the fielder as it was.
	switch (activeFielders[fielder][3]) {
	case 0:
	case 1:
	    fielders[fielder].setAnimation(0);
	    fielders[fielder].setTransform(0);
	    activeFielders[fielder][4] = 0;
	    formationSpots[row][4] = 0;
	    break;
	case 2:
	    fielders[fielder].setAnimation(40);
	    fielders[fielder].setTransform(0);
	    activeFielders[fielder][4] = 6;
	    formationSpots[row][4] = 6;
	    break;
	case 3:
	case 4:
	    fielders[fielder].setAnimation(12);
	    fielders[fielder].setTransform(0);
	    activeFielders[fielder][4] = 12;
	    formationSpots[row][4] = 12;
	    break;
	case 5:
	case 6:
	    fielders[fielder].setAnimation(12);
	    fielders[fielder].setTransform(2);
	    activeFielders[fielder][4] = 32;
	    formationSpots[row][4] = 32;
	    break;
	case 7:
	    fielders[fielder].setAnimation(6);
	    fielders[fielder].setTransform(2);
	    activeFielders[fielder][4] = 26;
	    formationSpots[row][4] = 26;
	    break;
	case 8:
	    fielders[fielder].setAnimation(0);
	    fielders[fielder].setTransform(2);
	    activeFielders[fielder][4] = 20;
	    formationSpots[row][4] = 20;
	    break;
	default:
	    break;
	}

    }
    public void clearCounters() {
	// Every per-ball speed returns to 0; startBall calls this for each delivery.
	for (int i = 0; i < ballParams.length; i++) {
	    ballParams[i] = 0;
	}
    }
    public void loadSavedTeams() {
	int i, j;
	// Column counts come from the init tables' rows and must fit the 10 columns of both targets.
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
    public void resetBatZones() {
	// Undoes setBatPosition's writes of the previous shot; startBall and loadFieldSprites call it.
	for (int i = 0; i < BAT_ZONES_INIT.length; i++) {
	    for (int j = 0; j < BAT_ZONES_INIT[i].length; j++) {
		batZones[i][j] = BAT_ZONES_INIT[i][j];
	    }
	}
    }
    // ================================================================
    // Bat animation and position for the shot
    // ================================================================
    private void chooseShotAnim() {
	int ballAngle = scoreView.getBallAngle();
	// Angle bands: above 90 to 160 picks event 5, above 160 to 200 event 6, 1 to 89 or 341 to 359
	// event 4, anything else (0, 90 or 201 to 340) event 2. An angle of 130 picks event 5 and also
	// sets scoreA to -15.
	if (ballAngle > 90 && ballAngle <= 160) {
	    scoreEvent = SCORE_EVENTS[5];
	} else if (ballAngle > 160 && ballAngle <= 200) {
	    scoreEvent = SCORE_EVENTS[6];
	} else if (ballAngle > 0 && ballAngle < 90 || ballAngle > 340 && ballAngle < 360) {
	    scoreEvent = SCORE_EVENTS[4];
	} else {
	    scoreEvent = SCORE_EVENTS[2];
	}
	scoreA = 0;
	if (ballAngle > 120 && ballAngle < 140) {
	    scoreA = -15;
	}
	// sprite 8 takes the event as its animation with its transform reset, and setBatPosition then
	// reads the same scoreEvent.
	setActorAnimReset(8, 2, scoreEvent);
	setBatPosition();
    }
    public void setBatPosition() {
	// When column 2 of the striker's battingCard row is 1, the first offset goes to zone column 2 instead of
	// column 0; column 1 is always written.
	if (battingCard[strikerRow][2] == 1) {
	    batZones[bowlerKind][2] = ZONE_OFFSETS[scoreEvent][0];
	    batZones[bowlerKind][1] = ZONE_OFFSETS[scoreEvent][1];
	} else {
	    batZones[bowlerKind][0] = ZONE_OFFSETS[scoreEvent][0];
	    batZones[bowlerKind][1] = ZONE_OFFSETS[scoreEvent][1];
	}
    }
    public void loadKeeper() {
	// Same pattern as the other loaders: frames, the bank that draws them, then actors on that
	// bank, all under one bank number in imageBanks and sprites.
	keeperSheet = ResourceLoader.loadSprites(16387);
	imageBanks[2] = ResourceLoader.loadImageBank(16384);
	imageBanks[2].setSprites(keeperSheet);
	sprites[2] = new Batsman[1];
	sprites[2][0] = new Batsman();
	sprites[2][0].setImageBank(imageBanks[2]);
	sprites[2][0].setAnimation(2);

    }
    public void loadShareSprite() {
	// Bank 40 backs the progress sprite that paintShareStatus and updateShareScreen animate;
	// openShare loads it on first use.
	menuSprites = ResourceLoader.loadSprites(29697);

	imageBanks[40] = ResourceLoader.loadImageBank(29696);

	imageBanks[40].setSprites(menuSprites);
	sprites[40] = new Batsman[1];

	sprites[40][0] = new Batsman();
	sprites[40][0].setImageBank(imageBanks[40]);
	sprites[40][0].setAnimation(0);
    }
    public void loadCatcher() {
	// Only the bank is made here; setupRunnerSprite creates sprite 21 on it later.
	bagSheet = ResourceLoader.loadSprites(28675);
	imageBanks[21] = ResourceLoader.loadImageBank(28673);
	imageBanks[21].setSprites(bagSheet);
    }
    public void loadFielders() {
	crowdSheet = ResourceLoader.loadSprites(7169);
	imageBanks[28] = ResourceLoader.loadImageBank(7168);
	imageBanks[28].setSprites(crowdSheet);
	// Six actors on bank 28 play animations 0 to 5.
	sprites[28] = new Batsman[6];
	for (int i = 0; i < 6; i++) {
	    sprites[28][i] = new Batsman();
	    sprites[28][i].setImageBank(imageBanks[28]);
	    sprites[28][i].setAnimation(0 + i);
	}
    }
    // ================================================================
    // Stumps
    // ================================================================

    public void loadStumps() {
	stumpSheet = ResourceLoader.loadSprites(16389);
	imageBanks[3] = ResourceLoader.loadImageBank(16386);
	imageBanks[3].setSprites(stumpSheet);
	sprites[3] = new Batsman[1];
	sprites[3][0] = new Batsman();
	sprites[3][0].setImageBank(imageBanks[3]);
	// Sprite 3 plays animation 0 until a bowled ball switches it to 1 or 2; startBall sets it back
	// to 0.
	sprites[3][0].setAnimation(0);

    }
    public void loadGround() {

	// In mode 0 the player bats, so the fielders wear the opponent's palette; in mode 1 the
	// player's own.
	if (gameMode == 0) {
	    fielderSprites = ResourceLoader.loadSpritesWithPalette(5121,
		    ResourceLoader.loadBytes(TEAM_RESOURCES[opponentTeam][3]));

	} else {

	    fielderSprites = ResourceLoader.loadSpritesWithPalette(5121,
		    ResourceLoader.loadBytes(TEAM_RESOURCES[myTeam][3]));
	}
	// With dayMode 1, frame 414 reuses frame 447. This is done before the array is handed to the
	// image bank.
	if (dayMode == 1) {
	    fielderSprites[414] = fielderSprites[447];
	}
	fielderBank = ResourceLoader.loadImageBank(5120);
	fielderBank.setSprites(fielderSprites);
	// The loader's cache is released once the bank holds the frames.
	ResourceLoader.releaseCache();
	int i = 0;

	// All eleven fielders draw from the one shared bank.
	for (i = 0; i < 11; i++) {
	    fielders[i] = new Batsman();
	    fielders[i].setImageBank(fielderBank);

	}
    }
    public void loadFieldSprites() {
	// Bank 8 takes the palette of the side chosen the same way as the fielders.
	if (gameMode == 0) {
	    buttonsOff = ResourceLoader.loadSpritesWithPalette(6145,
		    ResourceLoader.loadBytes(TEAM_RESOURCES[opponentTeam][2]));
	} else {
	    buttonsOff = ResourceLoader.loadSpritesWithPalette(6145,
		    ResourceLoader.loadBytes(TEAM_RESOURCES[myTeam][2]));
	}

	imageBanks[8] = ResourceLoader.loadImageBank(6144);
	imageBanks[8].setSprites(buttonsOff);
	// With dayMode 1 frames 215 and 216 reuse frame 217; unlike loadGround this aliasing happens
	// after the array was handed to the bank.
	if (dayMode == 1) {
	    buttonsOff[215] = buttonsOff[217];
	    buttonsOff[216] = buttonsOff[217];
	}
	// Bat zones return to their initial values with the new bat frames.
	resetBatZones();
    }
    public void setupFieldSprite() {
	// sprites[8][0] is the actor whose collision box every bat test reads; loadMatchStage creates
	// it at stage 35, after stage 30 loaded bank 8.
	sprites[8] = new Batsman[1];
	sprites[8][0] = new Batsman();
	sprites[8][0].setImageBank(imageBanks[8]);
	sprites[8][0].setAnimation(0);
    }
    public void loadCrowdFrames() {
	// Banks 10 and 37 are loaded here at stage 15; setupBallSprites adds their actors at stage 20.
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
    public void loadBackgroundFrames() {
	// Bank 36 holds the backdrops drawBackground chooses between by dayMode; it is loaded at
	// start-up.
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
	// Clears the last ball's runs and returns sprite 10 to animation 0.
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
	// One of the crowd palettes 11271 to 11273, picked at random each time.
	short paletteChoice = randomInRange(1, 3);
	// frameDelay keeps the chosen palette resource id, not a time.
	frameDelay = 11270 + paletteChoice;
	debug("ranWhichpal" + frameDelay);
	crowdSprites = ResourceLoader.loadSpritesWithPalette(11266,
		ResourceLoader.loadBytes(frameDelay));
	imageBanks[11] = ResourceLoader.loadImageBank(11264);
	imageBanks[11].setSprites(crowdSprites);
    }
   public void unloadResources() {
      // Drops banks 11 and 12 with their actors and frames before a collection.
      imageBanks[11] = null;
      sprites[11] = null;
      this.crowdSprites = null;
      imageBanks[12] = null;
      sprites[12] = null;
      this.tempSpritesB = null;
      System.gc();
   }
   public void loadFieldResources() {
      // Banks 13 and 14 are loaded here; initUmpireActors creates their actors and must come
      // after.
      this.effectSprites = ResourceLoader.loadSprites(11267);
      imageBanks[13] = ResourceLoader.loadImageBank(11265);
      imageBanks[13].setSprites(this.effectSprites);
      this.bowlerSprites = ResourceLoader.loadSprites(4098);
      imageBanks[14] = ResourceLoader.loadImageBank(4096);
      imageBanks[14].setSprites(this.bowlerSprites);
   }
   public void initPlayerActors() {
      // Must follow loadPalette, which creates bank 11; loadGameData keeps that order.
      sprites[11] = new Batsman[3];

      for(int index = 0; index < 3; ++index) {
         sprites[11][index] = new Batsman();
         sprites[11][index].setImageBank(imageBanks[11]);
      }

   }
   public void initUmpireActors() {
      // Three actors on each of banks 13 and 14.
      sprites[13] = new Batsman[3];

      int index;
      for(index = 0; index < 3; ++index) {
         sprites[13][index] = new Batsman();
         sprites[13][index].setImageBank(imageBanks[13]);
      }

      sprites[14] = new Batsman[3];

      for(index = 0; index < 3; ++index) {
         sprites[14][index] = new Batsman();
         sprites[14][index].setImageBank(imageBanks[14]);
      }

   }
   public int setDirection(int direction) {
      // Eight direction codes fold into four hudY values: 0 and 3 give 3, 1 and 6 give 0, 2 and 4
      // give 2, 5 and 7 give 1. Any other code leaves hudY and returns its old value.
      switch(direction) {
      case 0:
      case 3:
         hudY = 3;
         break;
      case 1:
      case 6:
         hudY = 0;
         break;
      case 2:
      case 4:
         hudY = 2;
         break;
      case 5:
      case 7:
         hudY = 1;
         break;
      default:
         break;
      }

      return hudY;
   }
   public void loadUmpireResources() {
      this.centerPanels = ResourceLoader.loadSprites(4099);
      imageBanks[23] = ResourceLoader.loadImageBank(4097);
      imageBanks[23].setSprites(this.centerPanels);
   }
   public void initUmpireActor() {
      // Sprite 23 switches to animation 3 on each wicket and back to 0 in startBall.
      sprites[23] = new Batsman[1];
      sprites[23][0] = new Batsman();
      sprites[23][0].setImageBank(imageBanks[23]);
   }
   public void loadBatsmanResources() {
      batsmanSprites = ResourceLoader.loadSprites(16388);
      imageBanks[4] = ResourceLoader.loadImageBank(16385);
      imageBanks[4].setSprites(batsmanSprites);
   }
   private void setActorAnim(int actor, int frame, int animation) {
      // The frame argument is ignored in all three helpers; only the animation of the actor's
      // first sprite is set.
      sprites[actor][0].setAnimation(animation);
   }
   private void setActorAnimReset(int actor, int frame, int animation) {
      sprites[actor][0].setAnimation(animation);
      // Sprite 8's transform is reset whatever actor is passed.
      sprites[8][0].setTransform(0);
   }
   private void setActorAnimOnly(int actor, int frame, int animation) {
      sprites[actor][0].setAnimation(animation);
   }
   public void loadTeamSprites() {
      debug(" Here in loadGameGob method ");
      if(gameMode == 0) {
         // In mode 0, sprite set 0 takes myTeam's palette and set 1 takes opponentTeam's; other
         // modes swap them.
         animTable[0] = ResourceLoader.loadPalettedSprites(playerSpriteIds[0], ResourceLoader.loadPalette(teamPaletteIds[myTeam][0]));
         animTable[1] = ResourceLoader.loadPalettedSprites(playerSpriteIds[1], ResourceLoader.loadPalette(teamPaletteIds[opponentTeam][1]));
      } else {
         animTable[0] = ResourceLoader.loadPalettedSprites(playerSpriteIds[0], ResourceLoader.loadPalette(teamPaletteIds[opponentTeam][0]));
         animTable[1] = ResourceLoader.loadPalettedSprites(playerSpriteIds[1], ResourceLoader.loadPalette(teamPaletteIds[myTeam][1]));
      }

      if(this.dayMode == 1) {
         // With dayMode 1 these frame slots are aliased, so both indices draw the same sprite.
         animTable[0][339] = animTable[0][340];
         animTable[1][296] = animTable[1][308];
      }

      debug("End of loadGameGob method");
   }
   public void loadBatsmanEffects() {
      batsmanEffectSprites = ResourceLoader.loadSprites(14339);
      imageBanks[26] = ResourceLoader.loadImageBank(14337);
      imageBanks[26].setSprites(batsmanEffectSprites);
   }
   public void initBatsmanEffects() {
      System.out.println(" initBatsmanEffects()initBatsmanEffects() ");
      // Sprite 26 is the single actor paintEvents draws for every type 1 event.
      sprites[26] = new Batsman[1];
      sprites[26][0] = new Batsman();
      sprites[26][0].setImageBank(imageBanks[26]);
      sprites[26][0].setAnimation(0);
   }
   public void loadPlayerBanks() {
      // Run after loadTeamSprites, since these banks take animTable sets 0 and 1.
      imageBanks[0] = ResourceLoader.loadImageBank(playerImageBankIds[0]);
      imageBanks[0].setSprites(animTable[0]);
      imageBanks[1] = ResourceLoader.loadImageBank(playerImageBankIds[1]);
      imageBanks[1].setSprites(animTable[1]);
   }
   public void initBowlerActors() {
      sprites[0] = new Batsman[2];

      int index;
      for(index = 0; index < 2; ++index) {
         sprites[0][index] = new Batsman();
         sprites[0][index].setImageBank(imageBanks[0]);
      }

      // Sprite 0 has two actors on bank 0, starting on animations 0 and 29, and sprite 1 one actor
      // on bank 1; sprites[0][0]'s collision boxes give the striker's hit zone.
      sprites[0][0].setAnimation(0);
      sprites[0][1].setAnimation(29);
      sprites[1] = new Batsman[1];

      for(index = 0; index < 1; ++index) {
         sprites[1][index] = new Batsman();
         sprites[1][index].setImageBank(imageBanks[1]);
      }

   }
   public void loadMapLayout() {
      // Each formation's cursor is reset to its first row (0, 9, ..., 63) before the layout is
      // read, so placeMapObject writes every formation from the start.
      for(byte index = 0; index < 8; ++index) {
         keyBuffer[index] = (byte)(index * 9);
      }

      this.loadLayout(3074);
      // The court bounds read here are written only by placeMapObject types 85 and 54. With left
      // 100 and right 1100 the width is 1000 and centerX 600.
      this.courtW = this.courtRight - this.courtLeft;
      this.courtH = this.courtBottom - this.courtTop;
      this.centerX = this.courtLeft + (this.courtW >> 1);
      this.centerY = this.courtTop + (this.courtH >> 1);
      // The camera starts centred on the court, and bank 35 for drawCursor is loaded after it.
      this.updateCameraOffset();
      this.loadCharacterSprite();
   }
   public void updateCameraOffset() {
      // Centres the 320 by 240 view on the court: a centre of (600, 400) gives a camera at (440,
      // 280).
      fieldCameraX = this.centerX - 160;
      fieldCameraY = this.centerY - 120;
   }
   public void drawText(Graphics g, String text, int width, int nNumberOfRows, int y, int anchor, int style, int font) {
      // 17 is Graphics.TOP | Graphics.HCENTER, so centred text is placed at x 160; any other
      // anchor starts at x 10.
      if(anchor == 17) {
         this.drawWrappedText(g, text, 160, width, nNumberOfRows, y, anchor, style, font);
      } else {
         this.drawWrappedText(g, text, 10, width, nNumberOfRows, y, anchor, style, font);
      }

   }
   private int abs(int value) {
      return value >= 0?value:-1 * value;
   }
   public short randomInRange(int min, int max) {
      // nextInt can be negative, so the remainder lies between -(span - 1) and span - 1; abs folds
      // it into 0 to span - 1 before min is added. For (1, 3) a draw of -7 gives -1, then 1, then
      // 2, so every result lies between min and max.
      return (short)(this.abs(this.random.nextInt() % (max + 1 - min)) + min);
   }
   public final int mapAngleAt(int x, int y) {
      // Reads the cell under the point in 10-pixel cells and keeps its low 11 bits, 0 to 2047.
      int cell = this.screen.getCell(x / 10, y / 10) & 2047;
      return cell;
   }
   // Fixed-point x component of a vector of the given length at the given angle in degrees
   public final int projectX(int length, int angle) {
      // The angle becomes angle/180 in 12-bit fixed point (90 gives 2048, after integer division),
      // then is scaled by roundedPi before the cosine. The result therefore depends on the value
      // roundedPi holds.
      angle = FixedMath.cos(FixedMath.mul((4096 * angle / 360 << 1), this.roundedPi));
      return FixedMath.mul(length, angle);
   }
   // Fixed-point y component of a vector of the given length at the given angle in degrees
   public final int projectY(int length, int angle) {
      angle = FixedMath.sin(FixedMath.mul((4096 * angle / 360 << 1), this.roundedPi));
      return FixedMath.mul(length, -angle);
   }
   // Bit-by-bit integer square root
   public static final long integerSqrt(long value) {
      long root;
      int bit;
      long candidate = root = 0L;

      // Builds the root one bit at a time from 2^17 down, keeping each bit whose square still
      // fits. For 50 it keeps 4, 2 and 1, giving 7, since 8 * 8 exceeds 50; results never exceed
      // 262143.
      for(bit = 131072; bit != 0; bit >>= 1) {
         candidate = root | bit;
         if(candidate * candidate <= value) {
            root = candidate;
         }
      }

      return root;
   }
   // Angle in degrees (0-359) from the first point towards the second
   public int angleBetween(int x1, int y1, int x2, int y2) {
      int result = 0;
      // Nearly equal coordinates are pushed 3 apart so the slope's divisor is never zero.
      if(abs(x1 - x2) < 2) {
         x1 += 3;
      }

      if(abs(y1 - y2) < 2) {
         y1 += 3;
      }

      int fixedX1 = x1 << 12;
      int fixedX2 = x2 << 12;
      int fixedY1 = y1 << 12;
      int fixedY2 = y2 << 12;
      // The angle is negated when turned into degrees because screen y grows downward, so angles
      // run counter-clockwise from the right as seen on screen.
      result = FixedMath.atan(FixedMath.div(fixedY2 - fixedY1, fixedX2 - fixedX1));
      int degrees = FixedMath.mul(-result, radToDeg);
      // 737280 and 1474560 are 180 and 360 times 4096: a target left of the first point gets 180
      // added, a target right of it and lower on screen gets 360, and one right and higher gets
      // nothing.
      if(fixedY2 >= fixedY1 || fixedX2 <= fixedX1) {
         if(fixedY2 < fixedY1 && fixedX2 < fixedX1 || fixedY2 > fixedY1 && fixedX2 < fixedX1) {
            degrees += 737280;
         } else {
            degrees += 1474560;
         }
      }

      // The fixed-point degrees are shifted back to whole degrees and wrapped into 0 to 359.
      result = degrees >> 12;
      if(result > 359) {
         result %= 360;
      }

      return result;
   }
   public int getStrikerTier() {
      int tier;
      // Column 9 of the striker's battingCard row: 70 or more is tier 0, 60..69 is tier 1, and the
      // rest is tier 2.
      if(battingCard[this.strikerRow][9] >= difficultyThresholds[0]) {
         tier = 0;
      } else if(battingCard[this.strikerRow][9] < difficultyThresholds[0] && battingCard[this.strikerRow][9] >= difficultyThresholds[1]) {
         tier = 1;
      } else {
         tier = 2;
      }

      return tier;
   }
   private void updateTargetAngles() {
      activeFielderCount = 9;

      // Column 5 receives each of the nine fielders' bearing from the court centre; launchBall
      // compares it with the shot's bearing.
      for(int fielder = 0; fielder < activeFielderCount; ++fielder) {
         activeFielders[fielder][5] = this.angleBetween(centerX, centerY, activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12);
      }

   }
   private void launchBall() {
      // Runs only once the ball state is non-zero; hitBall sets 6 before calling this.
      if(boardMatrix[3][3] != 0) {
         this.ballInPlay = false;
         this.runCount = 0;
         int ballAngle = this.scoreView.getBallAngle();
         System.out.println(" BALL ANGLE **********************************************" + ballAngle);
         this.activeTarget = -1;
         this.ballScreenX = fieldCameraX + (this.aimX - this.batX);
         this.ballScreenY = fieldCameraY + (this.aimY - this.batY);
         // The aim point lies 900 units along the shot from the ball, and fielders are matched by
         // its bearing from the court centre.
         int targetX = fieldCameraX + (this.aimX - this.batX) + this.projectX(900, ballAngle);
         int targetY = fieldCameraY + (this.aimY - this.batY) + this.projectY(900, ballAngle);
         this.ballTargetX = targetX;
         this.ballTargetY = targetY;
         int angle = this.angleBetween(centerX, centerY, targetX, targetY);
         int matched = 0;
         activeFielderCount = 9;

         int fielder;
         int fielderAngle;
         int difference;
         for(fielder = 0; fielder < activeFielderCount; ++fielder) {
            fielderAngle = activeFielders[fielder][5];
            // compare angles across the 0/360 wrap
            if(angle >= 315 && fielderAngle < 46) {
               fielderAngle = fielderAngle + 360;
            } else if(angle < 46 && fielderAngle > 315) {
               fielderAngle = fielderAngle - 360;
            }

            difference = angle - fielderAngle;
            // Every fielder within 46 degrees becomes active, not just one; with a bearing of 350
            // a fielder at 10 counts as 370, a difference of -20, and is chosen.
            if(difference < 47 && difference > -47) {
               this.activeTarget = fielder;
               System.out.println(" acivated " + fielder);
               activeFielders[fielder][2] = 1;
               activeFielders[fielder][7] = activeFielders[fielder][5];
               // setTargetDirection fills column 6, and column 11 then steps one degree from
               // column 7 in that turn direction, wrapping 0 and 359.
               this.setTargetDirection(ballAngle, fielder);
               if(activeFielders[fielder][6] == 1) {
                  activeFielders[fielder][11] = activeFielders[fielder][7] - 1;
                  if(activeFielders[fielder][11] < 0) {
                     activeFielders[fielder][11] = 359;
                  }
               } else {
                  activeFielders[fielder][11] = activeFielders[fielder][7] + 1;
                  if(activeFielders[fielder][11] > 359) {
                     activeFielders[fielder][11] = 0;
                  }
               }

               ++matched;
            }
         }

         // With no fielder inside 46 degrees the window widens to 91 degrees, without the wrap
         // correction.
         if(matched == 0) {
            activeFielderCount = 9;

            for(fielder = 0; fielder < activeFielderCount; ++fielder) {
               difference = angle - activeFielders[fielder][5];
               if(difference < 92 && difference > -92) {
                  this.activeTarget = fielder;
                  this.setTargetDirection(ballAngle, fielder);
                  activeFielders[fielder][2] = 1;
                  activeFielders[fielder][7] = activeFielders[fielder][5];
                  if(activeFielders[fielder][6] == 1) {
                     activeFielders[fielder][11] = activeFielders[fielder][7] - 1;
                     if(activeFielders[fielder][11] < 0) {
                        activeFielders[fielder][11] = 359;
                     }
                  } else {
                     activeFielders[fielder][11] = activeFielders[fielder][7] + 1;
                     if(activeFielders[fielder][11] > 359) {
                        activeFielders[fielder][11] = 0;
                     }
                  }
               }
            }
         }

         System.out.println(" **********************************************");
      }
   }
   private void setTargetDirection(int ballAngle, int fielder) {
      this.ballScreenX = fieldCameraX + (this.aimX - this.batX);
      this.ballScreenY = fieldCameraY + (this.aimY - this.batY);
      int fielderAngle = this.angleBetween(this.ballScreenX, this.ballScreenY, activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12);
      // Turn direction 2 when the shot's angle exceeds the bearing from ball to fielder, otherwise
      // 1.
      if(ballAngle > fielderAngle) {
         activeFielders[fielder][6] = 2;
      } else {
         activeFielders[fielder][6] = 1;
      }

      // Across the 0/360 wrap the comparison is reversed by hand: a shot above 314 against a
      // bearing under 46 turns 1, a shot under 46 against a bearing over 270 turns 2.
      if(ballAngle > 314 && fielderAngle < 46) {
         activeFielders[fielder][6] = 1;
      }

      if(ballAngle < 46 && fielderAngle > 270) {
         activeFielders[fielder][6] = 2;
      }

      int difference = abs(ballAngle - fielderAngle);
      // No turn (0) when the angles are equal, or the shot is under 5 degrees and within 3 of the
      // bearing.
      if(ballAngle < 5 && difference < 3 || ballAngle == fielderAngle) {
         activeFielders[fielder][6] = 0;
      }

   }
   private void moveTarget(int fielder, int angle) {
      // Only a fielder outside the view (his 30 by 75 box above his feet) is moved.
      if(!this.isOnScreen(activeFielders[fielder][0] >> 12, (activeFielders[fielder][1] >> 12) - 75, 30, 75)) {
         int ballX = fieldCameraX + (this.aimX - this.batX);
         int ballY = fieldCameraY + (this.aimY - this.batY);
         // He keeps his distance from the ball and is placed at that distance along the given
         // angle, a jump rather than a walk.
         int range = this.distance(ballX, ballY, activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12);
         int newX = ballX + this.projectX(range, angle);
         int newY = ballY + this.projectY(range, angle);
         activeFielders[fielder][0] = newX << 12;
         activeFielders[fielder][1] = newY << 12;
      }
   }
   private void resetTargetPose(int fielder) {
      switch(activeFielders[fielder][3]) {
      default:
      }
   }
   private void checkFielderReach(int angle, int fielder) {
      int rowBase = this.fieldFormation * 9;
      // Reach is ballParams[0] * 4 along the angle from the ball.
      int reachX = this.projectX(ballParams[0] * 4, angle);
      int reachY = this.projectY(ballParams[0] * 4, angle);
      int ballX = fieldCameraX + (this.aimX - this.batX);
      int ballY = fieldCameraY + (this.aimY - this.batY);
      int ballReach = this.distance(ballX, ballY, ballX + reachX, ballY + reachY);
      int fielderDistance = this.distance(ballX, ballY, activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12);
      // A ball that will carry past the fielder switches him to his formation animation + 4.
      if(ballReach > fielderDistance) {
         activeFielders[fielder][4] = formationSpots[rowBase + fielder][4] + 4;
         fielders[fielder].setAnimation(activeFielders[fielder][4]);
         this.resetTargetPose(fielder);
      }

   }
   public boolean isInsideRect(int pointX, int pointY, int x, int y, int width, int height) {
      // Edges are outside: a point on x or x + width does not count.
      if(pointX > x && pointX < x + width && pointY > y && pointY < y + height) {
         return true;
      } else {
         return false;
      }
   }
   public void computeCameraReturn(int x, int y) {
      // Simulates the throw from the bat's current offset one ballPosLimit step at a time until it
      // enters the bat zone, counting steps, then plans how the camera gets home in that many
      // frames.
      int camX = fieldCameraX;
      int camY = fieldCameraY;
      int ballX = this.aimX;
      int ballY = this.aimY;
      this.cameraReturnTick = 0;
      // getCollisionBox fills box[0] to box[3] with the box's x, y, width and height offsets.
      int[] box = new int[5];
      sprites[8][0].getCollisionBox(box, 0);
      short boxIndex = 0;
      int offsetX = this.batX;
      int offsetY = this.batY;
      // One step of the throw along ballPosOffset, 16 units long unless ballPosLimit changes.
      int stepX = this.projectX(this.ballPosLimit, this.ballPosOffset);
      int stepY = this.projectY(this.ballPosLimit, this.ballPosOffset);
      // Home is the camera position updateCameraOffset gives.
      int homeX = centerX - 160;
      int homeY = centerY - 120;
      int steps = 0;
      boolean hit = false;

      // step the ball until it reaches the bat zone or the court is crossed
      for(int remaining = this.courtW / this.ballPosLimit; remaining > 0; --remaining) {
         ++steps;
         camX += stepX;
         camY += stepY;
         ballX += stepX;
         ballY += stepY;
         offsetX += stepX;
         offsetY += stepY;
         int zoneX = batZones[bowlerKind][0] + box[boxIndex] - offsetX;
         int zoneY = batZones[bowlerKind][1] + box[boxIndex + 1] - offsetY;
         int zoneWidth = box[boxIndex + 2];
         int zoneHeight = box[boxIndex + 3];
         if(ballX - offsetX > zoneX && ballX - offsetX < zoneX + zoneWidth && ballY - offsetY > zoneY && ballY - offsetY < zoneY + zoneHeight) {
            hit = true;
            break;
         }
      }

      // Without a hit, cameraReturnStepX and cameraReturnStepY are zeroed while cameraReturnDelayX and cameraReturnDelayY keep their
      // previous values.
      this.cameraReturnStepX = 0;
      this.cameraReturnStepY = 0;
      if(hit) {
         // Distance the camera still has to travel home from where the simulated throw reached the
         // bat.
         int dx = homeX - camX;
         int dy = homeY - camY;
         int absDx = Math.abs(dx);
         int absDy = Math.abs(dy);
         int signX = 1;
         int signY = 1;
         if(dx < 0) {
            signX = -1;
         }

         if(dy < 0) {
            signY = -1;
         }

         if(absDx >= steps) {
            // Finds the smallest divisor that fits abs dx into the counted steps. Example: dx 100
            // over 30 steps gives 4 (25 per step), leaving cameraReturnDelayX = 30 - 25 = 5.
            for(this.cameraReturnStepX = 1; absDx / this.cameraReturnStepX > steps; ++this.cameraReturnStepX) {
               ;
            }

            this.cameraReturnDelayX = steps - absDx / this.cameraReturnStepX;
            this.cameraReturnStepX *= signX;
         } else {
            // A distance shorter than the step count moves one pixel a frame after a delay: dx 10
            // over 30 steps waits 20 frames and then moves 10.
            this.cameraReturnStepX = 1 * signX;
            this.cameraReturnDelayX = steps - absDx;
         }

         if(absDy >= steps) {
            for(this.cameraReturnStepY = 1; absDy / this.cameraReturnStepY > steps; ++this.cameraReturnStepY) {
               ;
            }

            this.cameraReturnDelayY = steps - absDy / this.cameraReturnStepY;
            this.cameraReturnStepY *= signY;
         } else {
            this.cameraReturnStepY = 1 * signY;
            this.cameraReturnDelayY = steps - absDy;
         }
      }

   }
   public final boolean isOnScreen(int x, int y, int width, int height) {
      // True when the box overlaps the 320 by 240 view in map coordinates.
      return x + width > fieldCameraX && fieldCameraX + 320 > x && y + height > fieldCameraY && fieldCameraY + 240 > y;
   }
   private void deactivateOtherTargets(int keep) {
      // All fielders but keep stop chasing, return to their formation animation and lose their
      // turn direction.
      int rowBase = this.fieldFormation * 9;
      activeFielderCount = 9;

      for(int fielder = 0; fielder < activeFielderCount; ++fielder) {
         if(keep != fielder) {
            activeFielders[fielder][2] = 0;
            activeFielders[fielder][4] = formationSpots[rowBase + fielder][4];
            fielders[fielder].setAnimation(activeFielders[fielder][4]);
            activeFielders[fielder][6] = 0;
            this.resetTargetPose(fielder);
         }
      }

   }
   private void deactivateSameSide(int keep, boolean flag) {
      int rowBase = this.fieldFormation * 9;
      int side = this.sideOf(keep);
      activeFielderCount = 9;

      for(int fielder = 0; fielder < activeFielderCount; ++fielder) {
         // Only active fielders on keep's ring are stood down, so one chaser is left on each ring;
         // the flag argument is not read.
         if(activeFielders[fielder][2] == 1 && keep != fielder && side == this.sideOf(fielder)) {
            activeFielders[fielder][2] = 0;
            activeFielders[fielder][4] = formationSpots[rowBase + fielder][4];
            fielders[fielder].setAnimation(activeFielders[fielder][4]);
            activeFielders[fielder][6] = 0;
            this.resetTargetPose(fielder);
         }
      }

   }
   private int sideOf(int fielder) {
      // Ring 0 is within 525 pixels of the court centre, ring 1 beyond.
      return this.distance(centerX, centerY, activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12) < 525?0:1;
   }
   private void chaseBall(int fielder) {
      int rowBase = this.fieldFormation * 9;
      // The running animation (formation animation + 2) is set only when it changes, so it does
      // not restart each frame.
      if(activeFielders[fielder][4] != formationSpots[rowBase + fielder][4] + 2) {
         activeFielders[fielder][4] = formationSpots[rowBase + fielder][4] + 2;
         fielders[fielder].setAnimation(activeFielders[fielder][4]);
         this.resetTargetPose(fielder);
      }

      int ballX = fieldCameraX + (this.aimX - this.batX);
      int ballY = fieldCameraY + (this.aimY - this.batY);
      int fielderX = activeFielders[fielder][0] >> 12;
      int fielderY = activeFielders[fielder][1] >> 12;
      int angle = this.angleBetween(fielderX, fielderY, ballX, ballY);
      // 32768 is 8 pixels in the 12-bit fixed format of columns 0 and 1, so a chaser runs 8 pixels
      // a frame towards the ball.
      activeFielders[fielder][0] += this.projectX(32768, angle);
      activeFielders[fielder][1] += this.projectY(32768, angle);
   }
   private void placeTargets() {
      int angle = 0;
      // The opening scene puts every row, including rows 9 and 10, on a circle of radius 70 around
      // the origin.
      int radius = 70;

      for(int fielder = 0; fielder < activeFielders.length; ++fielder) {
         // The pose kind picks the angle on the circle; kinds outside 0 to 8 keep the previous
         // fielder's angle.
         switch(activeFielders[fielder][3]) {
         case 0:
            angle = 100;
            break;
         case 1:
            angle = 130;
            break;
         case 2:
            angle = 160;
            break;
         case 3:
            angle = 200;
            break;
         case 4:
            angle = 220;
            break;
         case 5:
            angle = 320;
            break;
         case 6:
            angle = 350;
            break;
         case 7:
            angle = 30;
            break;
         case 8:
            angle = 60;
            break;
         default:
            break;
         }

         // Rows 9 and 10 ignore their pose and stand at 250 and 290 degrees with animation 12, row
         // 10 mirrored.
         if(fielder == 9) {
            fielders[9].setAnimation(12);
            fielders[9].setTransform(0);
            activeFielders[9][4] = 12;
            angle = 250;
         } else if(fielder == 10) {
            fielders[10].setAnimation(12);
            fielders[10].setTransform(2);
            activeFielders[10][4] = 12;
            angle = 290;
         }

         // + binds tighter than <<, so the sum of origin and offset is shifted into the 12-bit
         // fixed format.
         activeFielders[fielder][0] = this.originX + this.projectX(radius, angle) << 12;
         activeFielders[fielder][1] = this.originY + this.projectY(radius, angle) << 12;
      }

   }
   private void setWalkBackAnim(int fielder) {
      // The row base is always 0, so home positions come from formation 0's rows
      // whatever fieldFormation is.
      int rowBase = 0 * 9;
      int angle = this.angleBetween(activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12, formationSpots[rowBase + fielder][0] >> 12, formationSpots[rowBase + fielder][1] >> 12);
      // Bearings 25 to 320 pick an animation by band (14, 14, 8, 2 or 2 with their transforms);
      // below 25 or above 320 animation 8 is used.
      if(angle >= 25 && angle <= 320) {
         if(angle > 24 && angle < 90) {
            fielders[fielder].setAnimation(14);
            fielders[fielder].setTransform(0);
         } else if(angle > 89 && angle < 150) {
            fielders[fielder].setAnimation(14);
            fielders[fielder].setTransform(0);
         } else if(angle > 149 && angle < 215) {
            fielders[fielder].setAnimation(8);
            fielders[fielder].setTransform(2);
         } else if(angle > 214 && angle < 270) {
            fielders[fielder].setAnimation(2);
            fielders[fielder].setTransform(2);
         } else if(angle > 269 && angle < 330) {
            fielders[fielder].setAnimation(2);
            fielders[fielder].setTransform(0);
         }
      } else {
         fielders[fielder].setAnimation(8);
         fielders[fielder].setTransform(0);
      }

      // Rows 9 and 10 always walk with animation 2.
      if(fielder == 9 || fielder == 10) {
         fielders[fielder].setAnimation(2);
         fielders[fielder].setTransform(0);
      }

   }
   public boolean isBallAtBat() {
      short boxIndex = 0;
      this.scoreView.getBallAngle();
      int[] box = new int[5];
      sprites[8][0].getCollisionBox(box, 0);
      // The bat zone is this bowler kind's offset plus sprite 8's box, moved by the camera offset;
      // the ball is tested at aimX - batX, aimY - batY.
      int zoneX = batZones[bowlerKind][0] + box[boxIndex] - this.batX;
      int zoneY = batZones[bowlerKind][1] + box[boxIndex + 1] - this.batY;
      int zoneWidth = box[boxIndex + 2];
      int zoneHeight = box[boxIndex + 3];
      boolean hit;
      // Strict bounds, so a ball exactly on an edge of the zone is not at the bat.
      if(this.aimX - this.batX > zoneX && this.aimX - this.batX < zoneX + zoneWidth && this.aimY - this.batY > zoneY && this.aimY - this.batY < zoneY + zoneHeight) {
         hit = true;
      } else {
         hit = false;
      }

      return hit;
   }
   public boolean isTargetHit(int fielder) {
      short boxIndex = 0;
      int[] box = new int[5];
      fielders[fielder].getCollisionBox(box, 0);
      // The fielder's box is turned from map to screen coordinates.
      int zoneX = (activeFielders[fielder][0] >> 12) + box[boxIndex] - fieldCameraX;
      int zoneY = (activeFielders[fielder][1] >> 12) + box[boxIndex + 1] - fieldCameraY;
      int zoneWidth = box[boxIndex + 2];
      int zoneHeight = box[boxIndex + 3];
      boolean hit;
      // A hit needs the ball point inside the box or a 10 by 10 square centred on it overlapping
      // the box.
      if(!this.isInsideRect(this.aimX - this.batX, this.aimY - this.batY, zoneX, zoneY, zoneWidth, zoneHeight) && !this.overlaps(this.aimX - this.batX - 5, this.aimY - this.batY - 5, 10, 10, zoneX, zoneY, zoneWidth, zoneHeight)) {
         hit = false;
      } else {
         hit = true;
         debug("SDADASDDADADADDDASD  ");
      }

      return hit;
   }
   public final boolean overlaps(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2) {
      // Strict overlap: boxes that only share an edge do not overlap.
      return x1 + width1 > x2 && x2 + width2 > x1 && y1 + height1 > y2 && y2 + height2 > y1;
   }
    public static int difficulty = 0;
    /**
     * 2 together with difficulty 2 turns spinDeviation to -3 in the ball updaters.
     */
    public static int bowlingHand = 0;
    /**
     * Set once the ball is hit or dead; ballTravel stops growing from then on.
     */
    public boolean ballCompletelyDelivered = false;
    public boolean statusFlag = false;
    public boolean brk = false;
    public boolean shotPlayed;
    public boolean ballMissed;
    /**
     * Set when the player bowls a batsman out.
     */
    public boolean wicketPending;
    public boolean runPending;
    public static int[][] checkBallArray = new int[1][CricketGame.battingColumns];
    public boolean extraOptions;
    /**
     * Set to 2 on each bowled wicket.
     */
    public static int nChangeInScore = 0;
    /**
     * -1, 0 or 1 from deliverySpinCode; it shifts the line after the bounce by spinDirection *
     * spinDeviation pixels.
     */
    public int spinDirection;
    private int frameCounter = 0;
    private byte selectedOption = -1;
    /**
     * Whether the delivery has pitched, separately for spinners and pacers; startBall clears both.
     */
    public boolean spinBounced;
    public boolean paceBounced;
    /**
     * x where the line from the stump position through the pitch point meets stumpY, set at the
     * bounce.
     */
    public int bounceTargetX;
    /**
     * Frame counter for decayBallSpeeds; it is reset to 0 each time a speed drops.
     */
    public int decayTicks = 0;
    /**
     * Soft key state last set by setSoftKeys, -1 before the first.
     */
    public int softKeyState = -1;
    public int primaryFrame = -1;
    public int secondaryFrame = -1;
    /**
     * y of the stumps line; a ball at or above it has reached the stumps.
     */
    public int stumpY = 65;
    /**
     * Row of the pitch point, copied from pitchY by startBall.
     */
    public int pitchLineY = panelY;
    public int pitchX = panelX;
    public int pitchY = panelY;
    /**
     * Phase of the ball's flight: 4 once a pacer pitches, 5 once a spinner does, 6 once it reaches
     * stumpY.
     */
    public int ballStage = 0;
    public boolean ballStopped = false;
    /**
     * reset sets it to 240 for each ball.
     */
    public int timerLimit = 240;
    /**
     * Random row 0 to 2 of formationStyles chosen by reset when the player bowls.
     */
    public int formationPick = 0;
    private byte bowlStep = 0;
    /**
     * Progress along the delivery, grown each frame until the ball is delivered or it reaches 119.
     */
    public int ballTravel = 0;
    /**
     * 0, 1 or 2 from deliverySpeedCode; added to the ball's speed every frame.
     */
    public int pace;
    public int fieldX = 0;
    public int fieldY = 0;
    public int startFieldX = 0;
    public int startFieldY = 0;
    public void reset() {
        // Readies shot, wicket and run flags for a new ball and chooses the field.
        shotPlayed = false;
        ballMissed = false;
        wicketPending = false;
        runPending = false;
        // loginForm must be set before the first reset.
        loginForm.isActive = false;
        stepCount = 0;
        // On screen 13 the extra options are turned off, so the formation variant is then drawn
        // from 0 to 2.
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
        // The variant range is 0 to 4 with extra options and 0 to 2 without; chooseFieldFormation
        // may redraw it.
        if (extraOptions) {
            formationVariant = randomInRange(0, 4);
        } else {
            formationVariant = randomInRange(0, 2);
        }
        bowlStep = 0;
        if (SCREEN == 13) {
            frameCounter = 0;
            fieldX = startFieldX;
            fieldY = startFieldY;
            selectedOption = -1;

        }
        // When the player bats, the field follows the over count through chooseFieldFormation;
        // when the player bowls, one of three formationStyles is picked at random.
        if (gameMode == 0) {
            chooseFieldFormation();
        } else {
            formationPick = randomInRange(0, 2);
            fieldFormation = GameConstants.formationStyles[formationPick];
            initHook();
            refreshFielders();
        }
    }
    public void updateSpinnerBall() {
        // The flight before the bounce follows the line from the bowler's start to the pitch point
        // raised by lengthOffsets[difficulty], with slope times 1000. From (160, 200) to (170,
        // 100) the slope is -10000 and mConst 1800, so at y 150 the ball is at x 165.
        int slope = slopeFixed(GameConstants.bowlerStartPositions[bowlerKind][0], GameConstants.bowlerStartPositions[bowlerKind][1], pitchX, pitchY - GameConstants.lengthOffsets[difficulty]);
        int mConst = pitchY - GameConstants.lengthOffsets[difficulty] - slope * pitchX / 1000;
        // The ball moves up the screen by the bowler kind's speed plus pace each frame until it
        // reaches pitchY.
        if (aimY > pitchY && !spinBounced) {
            aimY -= GameConstants.ballSpeeds[bowlerKind][0] + pace;
            if (slope == 0) {
                aimX = GameConstants.bowlerStartPositions[bowlerKind][0];
            }
        } else if (!spinBounced) {
            // Pitching snaps the ball to the pitch point and fixes bounceTargetX from stump row
            // boardMatrix[4][4], so the later frames aim at the stumps line.
            spinBounced = true;
            ballStage = 5;
            aimX = pitchX;
            aimY = pitchY;
            int stumpIndex = boardMatrix[4][4];
            slope = slopeFixed(GameConstants.stumpPositions[stumpIndex][0], GameConstants.stumpPositions[stumpIndex][1], pitchX, pitchY);
            mConst = pitchY - slope * pitchX / 1000;
            if (slope == 0) {
                bounceTargetX = aimX;
            } else {
                bounceTargetX = (this.stumpY - mConst) * 1000 / slope;
            }
        } else {
            int blocked = 0;
            // A bowled ball sets the wicket flags once; setting boardMatrix[3][3] to 7 at the end
            // keeps later frames of the same ball from counting it again.
            if (checkBallHitStump()) {
                debug("******SPINNER BOWLED ********");
                boardMatrix[1][3] = 1;
                game.triggerEvent((byte) 8);
                if (isVibrationOn) {
                    vibrateIfEnabled(750);
                }
                // wicketPending marks a wicket the player bowled; brk suppresses this, the phase
                // change and the wicket count.
                if (!brk && gameMode == 1) {
                    wicketPending = true;
                }

                if (!brk) {
                    ballPhase = 4;
                }
                setActorAnimOnly(3, 1, 2);

                // The batsman's animation, the event and the wicket count only happen while
                // isFocused and isAnimating are both false.
                if (!isFocused && !isAnimating) {
                    sprites[1][0].setAnimation(7);
                }
                scoreEvent = GameConstants.SCORE_EVENTS[13];
                setActorAnimReset(8, 13, scoreEvent);

                if (!isFocused && !isAnimating) {
                    game.triggerEvent((byte) 9);
                    nChangeInScore = 2;
                    hasHints = true;
                    setActorAnim(10, 2, 2);
                    sprites[23][0].setAnimation(3);

                    if (!(boardMatrix[3][3] == 7 || brk)) {
                        teamWickets++;

                        if (gameMode == 1) {
                            recordBowled++;

                        }

                        // Column 15 records how he was out (1 bowled) and column 17 marks him out;
                        // the bowler's column 16 wickets goes up.
                        battingCard[strikerRow][15] = 1;
                        battingCard[strikerRow][17] = 2;
                        bowlingCard[currentBowler][16]++;
                        debug("NO_OF_WICKETS" + teamWickets);
                    }
                }
                boardMatrix[3][3] = 7;
                isScoreShown = true;
            } else if (aimY > 1 && blocked == 0) {
                int halfPace = 0;
                // After the bounce a spinner adds half its pace, rounded up: pace 3 adds 2.
                if (pace % 2 != 0) {
                    halfPace = (pace + 1) / 2;
                } else {
                    halfPace = pace / 2;
                }
                int stepY = GameConstants.ballSpeeds[pitchType][2] + halfPace;
                aimY -= stepY;
            }
            int spinDeviation = 5;
            if (difficulty == 2 && bowlingHand == 2) {
                spinDeviation = -3;
            }
            int yEnd = this.stumpY - 20;
            if (difficulty == 0 && this.pitchLineY > GameConstants.creaseBounds[0][1] && this.pitchLineY < (GameConstants.creaseBounds[0][1] + 6)) {
                yEnd = this.stumpY - 15;
            }
            debug(" spinballDeviationAfterBounce " + spinDeviation);
            // After the bounce the ball follows the line from the pitch point to bounceTargetX,
            // shifted by spinDirection*spinDeviation, reaching that point at yEnd. spinDeviation is 5, or -3 on
            // difficulty 2 with bowlingHand 2, which reverses the turn.
            slope = slopeFixed(pitchX, pitchY, bounceTargetX - spinDirection * spinDeviation, yEnd);
            mConst = pitchY - slope * pitchX / 1000;
            if (slope == 0) {
                debug("slope is zero ");
                aimX = pitchX;
            } else {
                aimX = (aimY - mConst) * 1000 / slope;
            }
        }
        // Before the bounce x is taken from the flight line for the new y.
        if (!spinBounced) {
            if (slope == 0) {
                aimX = pitchX;
            } else {
                aimX = (aimY - mConst) * 1000 / slope;
            }
        }
        // ballTravel grows by the speed each frame until the ball is delivered or reaches 119.
        if (!ballCompletelyDelivered && ballTravel < 119) {
            ballTravel += GameConstants.ballSpeeds[pitchType][0] + pace;
        }
    }
    public void updatePacerBall() {
        int slope = slopeFixed(GameConstants.bowlerStartPositions[bowlerKind][0], GameConstants.bowlerStartPositions[bowlerKind][1], pitchX, pitchY - GameConstants.lengthOffsets[difficulty]);
        int mConst;
        // The length offset is applied to the pacer's line only above difficulty 0.
        if (difficulty > 0) {
            mConst = pitchY - GameConstants.lengthOffsets[difficulty] - slope * pitchX / 1000;
        } else {
            mConst = pitchY - slope * pitchX / 1000;
        }
        // The pacer bounces one step early: once it is within ballSpeeds[bowlerKind][0] of
        // pitchY. It then snaps to the pitch point rather than overshooting it.
        if (aimY > pitchY + GameConstants.ballSpeeds[bowlerKind][0] && !paceBounced) {
            int stepY = GameConstants.ballSpeeds[pitchType][0] + pace;
            aimY -= stepY;
            if (slope == 0) {
                aimX = GameConstants.bowlerStartPositions[bowlerKind][0];
            }
        } else if (!paceBounced) {
            paceBounced = true;
            ballStage = 4;
            aimX = pitchX;
            aimY = pitchY;
            int stumpIndex = boardMatrix[4][4];
            // As for the spinner, pitching snaps to the pitch point and aims the rest of the
            // flight at the stumps line.
            slope = slopeFixed(GameConstants.stumpPositions[stumpIndex][0], GameConstants.stumpPositions[stumpIndex][1], pitchX, pitchY);
            mConst = pitchY - slope * pitchX / 1000;
            if (slope == 0) {
                bounceTargetX = aimX;
            } else {
                bounceTargetX = (this.stumpY - mConst) * 1000 / slope;
            }
        } else {
            int blocked = 0;
            // The bowled sequence matches the spinner's; the stumps play animation 1 when pace is
            // 3 or more and 2 otherwise.
            if (checkBallHitStump()) {
                debug("****** PACER BOWLED ********");
                boardMatrix[1][3] = 1;
                game.triggerEvent((byte) 8);

                if (isVibrationOn) {
                    vibrateIfEnabled(750);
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
                if (!isFocused && !isAnimating) {
                    sprites[1][0].setAnimation(7);
                }
                scoreEvent = GameConstants.SCORE_EVENTS[13];
                setActorAnimReset(8, 13, scoreEvent);

                if (!isFocused && !isAnimating) {
                    game.triggerEvent((byte) 9);
                    nChangeInScore = 2;
                    hasHints = true;
                    setActorAnim(10, 2, 2);
                    sprites[23][0].setAnimation(3);
                    if (!(boardMatrix[3][3] == 7 || brk)) {
                        teamWickets++;
                        if (gameMode == 1) {
                            recordBowled++;
                        }
                        battingCard[strikerRow][15] = 1;
                        battingCard[strikerRow][17] = 2;
                        bowlingCard[currentBowler][16]++;
                        debug("NO_OF_WICKETS" + teamWickets);
                    }
                }
                isScoreShown = true;
                boardMatrix[3][3] = 7;

            } else if (aimY > 1 && blocked == 0) {
                // After the bounce a pacer adds its full pace to the after-bounce speed.
                int stepY = GameConstants.ballSpeeds[pitchType][2] + pace;
                aimY -= stepY;
            }
            int spinDeviation = 5;
            if (difficulty == 2 && bowlingHand == 2) {
                spinDeviation = -3;
            }
            int yEnd = this.stumpY - 20;
            // At difficulty 0 with the pitch just past the crease row the pacer aims 10 pixels
            // short of the stumps line, against 15 for a spinner.
            if (difficulty == 0 && this.pitchLineY > GameConstants.creaseBounds[0][1] && this.pitchLineY < (GameConstants.creaseBounds[0][1] + 6)) {
                yEnd = this.stumpY - 10;
            }
            slope = slopeFixed(pitchX, pitchY, bounceTargetX - spinDirection * spinDeviation, yEnd);
            mConst = pitchY - slope * pitchX / 1000;
            if (slope == 0) {
                aimX = pitchX;
            } else {
                aimX = (aimY - mConst) * 1000 / slope;
            }
        }
        if (!paceBounced) {
            if (slope == 0) {
                aimX = pitchX;
            } else {
                aimX = (aimY - mConst) * 1000 / slope;
            }
        }

        // Same ballTravel growth as the spinner.
        if (!ballCompletelyDelivered && ballTravel < 119) {
            ballTravel += GameConstants.ballSpeeds[pitchType][0] + pace;
        }
    }
    public void decayBallSpeeds() {
        // The ball state picks which speed decays: 12 entry 2, 15 entry 5, 16 entry 6, and
        // otherwise entry 0 while menuY is 0. Each drops by one every 10 frames (entry 0 every 22)
        // and never below 0.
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
            // When prevBowler is 11 or 12, ballParams[0] decays every 8 ticks instead of every 22. For
            // example, from 10 it drops to 3 after 7 decrements, which is 56 calls.
            int interval = 22;
            if (prevBowler == 12 || prevBowler == 11)
            {
                interval = 8;
            }
            if (decayTicks % interval == 0) {
                decayTicks = 0;
                if (ballParams[0] > 0) {
                    if (prevBowler != 12 && prevBowler != 11)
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
            // While ballParams[0] is 3 or less and prevBowler is 11 or 12, resetShot is
            // requested on every call, not just once.
            if ( (ballParams[0] <= 3) && (prevBowler == 12 || prevBowler == 11))
            {
                debug("resetBowlerToNextBallState(3)");
                scoreView.resetShot();
            }
        }
    }
    public void moveHitBall(int dtm) {
        int direction = scoreView.getDirection();
        decayBallSpeeds();

        // The hit ball moves ballParams[0] units a frame along scoreView's direction; from 10 it
        // slows one step every 22 frames and stops after about 220.
        aimX += projectX(ballParams[0], direction);
        aimY += projectY(ballParams[0], direction);
    }
    public void moveThrownBall() {
        // The thrown ball moves 16 units a frame towards the bat along the angle pickUp chose.
        aimX += projectX(ballPosLimit, ballPosOffset);
        aimY += projectY(ballPosLimit, ballPosOffset);
    }
    public void applySpinDelta() {
        decayBallSpeeds();
        if (battingCard[strikerRow][2] == 0) {
            // The direction is 300 when battingCard[strikerRow][2] is 0, and 230 otherwise.
            aimX += projectX(ballParams[5], 300);
            aimY += projectY(ballParams[5], 300);
        } else {
            aimX += projectX(ballParams[5], 230);
            aimY += projectY(ballParams[5], 230);
        }
    }
    public void applyAngleDelta() {
        decayBallSpeeds();
        // Moves by ballParams[3] along scoreView's ball angle.
        int ballAngle = scoreView.getBallAngle();
        aimX += projectX(ballParams[3], ballAngle);
        aimY += projectY(ballParams[3], ballAngle);
        debug(" ballAngleballAngleballAngleballAngle  " + ballAngle);
    }
    public void applyOppositeAngle() {
        int direction = scoreView.getDirection();
        decayBallSpeeds();
        int oppositeDirection;
        // The reverse direction: 200 becomes 20 and 90 becomes 270.
        if (direction > 180) {
            oppositeDirection = direction - 180;
        } else {
            oppositeDirection = direction + 180;
        }
        aimX += projectX(ballParams[6], oppositeDirection);
        aimY += projectY(ballParams[6], oppositeDirection);
    }
    public int getBallRadius() {
        int radius;

        // Both branches give 8, so the radius does not depend on bowlerKind.
        if (bowlerKind == 2) {
            radius = 8;
        } else {
            radius = 8;
        }
        return radius;
    }
    public long distanceSquared(int x1, int y1, int x2, int y2) {
        // Returns BaseScreen.isqrt of the squared distance, which is the distance itself, despite
        // the method's name.
        return BaseScreen.isqrt(((y2 - y1) * (y2 - y1) + (x2 - x1) * (x2 - x1)));
    }
    // Slope of the line through two points, scaled by 1000; 0 for a vertical line.
    public int slopeFixed(int x1, int y1, int x2, int y2) {
        int slope;
        // The division truncates towards zero: from (0, 0) to (4, 10) the slope is 2500, and to
        // (3, 10) it is 3333.
        if (x2 - x1 != 0) {
            slope = ((y2 - y1) * 1000) / (x2 - x1);
        } else {
            slope = 0;
        }
        return slope;
    }
    public void drawFielders(Graphics g) {
        int index = 0;
        activeFielderCount = 9;
        // A red 8 by 8 square per fielder, offset by the camera; paintScreen calls this only while
        // ballReleased is set.
        for (index = 0; index < activeFielderCount; index++) {
            g.setColor(255, 0, 0);
            g.fillRect(activeFielders[index][0] - fieldCameraX, activeFielders[index][1] - fieldCameraY, 8, 8);
        }
    }
    // '^' forces a line break, a leading '~' marks a highlighted line and on screen 10
    // a '#' is replaced by the MIDlet version.
    public void drawWrappedText(Graphics g, String str, int x, int width, int nNumberOfRows, int y, int sizeMode, int style, int font) {
        char[] textChars;
        int nStringLength;
        int rowWidths[];
        int rowEnds[];
        // textHeight and lineSpacing are reused here as line metrics: textHeight is the text height (plus 5
        // for font 0) and lineSpacing is that plus 2. drawMessagePanel later reads lineSpacing.
        textHeight = font == 0 ? getFontHeight() + 5 : getFontHeight();
        lineSpacing = textHeight + 2;
        int originalFont = font;
        int nCurrentRow = -1;
        textChars = str.toCharArray();
        nStringLength = str.length();
        // rowEnds holds row end indices and rowWidths holds row pixel widths. The arrays allow
        // length*7/width rows plus 50 spare; for example, 200 chars at width 320 gives 54. Text
        // that wraps into more rows than that throws an index exception.
        rowEnds = new int[(nStringLength * 7) / width + 50];
        rowWidths = new int[rowEnds.length - 1];
        // Row r is str.substring(rowEnds[r]+1, rowEnds[r+1]). Starting at -1 makes row 0 begin at
        // index 0, and every separator after that is left out of both neighbouring rows.
        rowEnds[0] = -1;
        int wordWidth = 0;
        for (int cPos = 0; cPos < nStringLength; cPos++) {
            glyphWidth = charWidth(textChars[cPos]);

            if (textChars[cPos] != ' ' && textChars[cPos] != '^') {
                wordWidth += glyphWidth;
            }

            if ((cPos == nStringLength - 1) || textChars[cPos] == ' ' || textChars[cPos] == '^') {
                // A word joins the current row if it fits with an 8-pixel margin. The width of the
                // separator just read (glyphWidth) is added first. A single word wider than the width
                // still gets its own row and overflows it.
                if (nCurrentRow != -1 && rowWidths[nCurrentRow] + wordWidth + 8 <= width) {
                    rowWidths[nCurrentRow] += glyphWidth;
                } else {
                    nCurrentRow++;
                }
                rowWidths[nCurrentRow] += wordWidth;
                rowEnds[nCurrentRow + 1] = (cPos == nStringLength - 1 && textChars[cPos] != '^') ? (cPos + 1) : cPos;
                wordWidth = 0;
                // A '^' ends the row after placing the word before it; a final '^' opens no new
                // row. An empty string leaves nCurrentRow at -1 and draws nothing.
                if (textChars[cPos] == '^' && cPos < nStringLength - 1) {
                    textChars[cPos] = ' ';
                    nCurrentRow++;
                }
            }
        }
        textChars = null;
        StringBuffer stringBuffer = new StringBuffer(0);
        // A negative page is raised to 0 before it is clamped.
        if (pageTick < 0) {
            pageTick = 0;
        }
        // Outside screen 16 the page is clamped so the last page is full: 10 rows (last index 9)
        // shown 4 at a time allow pageTick up to 5.
        if (SCREEN != 16) {
            if (nCurrentRow >= nNumberOfRows) {
                if (pageTick >= nCurrentRow - nNumberOfRows) {
                    pageTick = nCurrentRow - nNumberOfRows;
                }
            } else {
                pageTick = 0;
            }
        }
        textAnchor = 20;
        textX = x;
        // Rows pageTick to pageTick + nNumberOfRows are drawn, one more than nNumberOfRows; the
        // page above shows rows 5 to 9.
        for (int cPos = pageTick; cPos <= pageTick + nNumberOfRows; cPos++) {
            if (sizeMode == -1) {
                style = 1;
                textAnchor = 20;
            }
            if (sizeMode == 17) {
                textAnchor = 17;
            }
            if (sizeMode == 20) {
                textAnchor = 20;
            }
            // Row indexes past the last row or below 0 draw nothing.
            if ((cPos < (nCurrentRow + 1)) && cPos > -1) {
                stringBuffer.setLength(0);
                stringBuffer.insert(0, str.substring(rowEnds[cPos] + 1, rowEnds[cPos + 1]));
                if (stringBuffer.length() > 0) {
                    if (stringBuffer.charAt(0) == '~') {
                        stringBuffer = stringBuffer.deleteCharAt(0);
                        font = 8;
                        style = 1;
                        textAnchor = 17;
                    } else {
                        font = originalFont;
                        style = 0;
                    }

                    if (sizeMode == 17) {
                        textAnchor = 17;
                    }
                    if (sizeMode == 20) {
                        textAnchor = 20;
                    }
                    if (SCREEN == 10) {
                        final int i = stringBuffer.toString().indexOf('#');
                        if (i > -1) {
                            stringBuffer = stringBuffer.deleteCharAt(i);
                            stringBuffer.append(super.midlet.getAppProperty("MIDlet-Version"));
                        }
                    }
                }
                // Drawn rows are 35 pixels apart for font 0 and 11 for the others, independent of
                // lineSpacing.
                int lineHeight = font == 0 ? 35 : 11;
                drawTextLine(g, stringBuffer.toString(), textX, y + (cPos - pageTick) * lineHeight + 10, textAnchor, style, font);
            }
        }

        // Scroll icons appear only when rows are hidden: icon 3 at x 140 while more rows lie
        // below, icon 2 at x 160 once scrolled down.
        if (nCurrentRow > nNumberOfRows && SCREEN != 16) {
            g.setClip(0, 0, 320, 240);
            g.setColor(16777215);
            if (pageTick < nCurrentRow - nNumberOfRows) {
                int xPos = 140;
                drawSideIcon(g, 3, xPos, 188);
            }
            if (pageTick > 0) {
                int xPos = 160;
                drawSideIcon(g, 2, xPos, 188);
            }
        }
    }
    public final void drawTextLine(Graphics g, String str, int x, int y, int anchor, int style, int font) {
        // The font number picks a sprite font; font 3 switches on style, and numbers without a
        // case (5 or above 8) keep the previous font.
        switch (font) {
            case 2:
                setFont(boardSprites);
                break;
            case 6:
                setFont(framesCatch);
                break;
            case 3:
                if (style == 0) {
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

        // Font 0 with style 0 gets 15 extra pixels of line spacing.
        if (font == 0 && style == 0) {
            lineSpacing = getFontHeight() + 15;
        } else {
            lineSpacing = getFontHeight();
        }
        drawText(g, str, x, y, anchor);
    }
    public void setSoftKeys(int newState) {
        // The old soft keys are cleared only when a state was set before.
        if (softKeyState > -1) {
            clearSoftKeys();
        }
        // Each state sets the two soft key frames, -1 for none; several states share a pair (1, 4
        // and 11; 3 and 10; 5, 7 and 9). A state with no case leaves the cleared -1 values.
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
        // The state is stored through a byte cast.
        softKeyState = (byte) newState;
    }
    public void clearSoftKeys() {

        primaryFrame = secondaryFrame = -1;

    }
    public void consumeKeys(int nDeviceInputType) {
        // The device input type is not read; all keys of this frame are cleared.
        clearFrameKeys();
    }
    /**
     * Each key test reads one BaseScreen key slot by number; the menus, the match and the share
     * screens use these.
     */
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
    /**
     * The symbol grid reads its own slots, separate from the menu keys above.
     */
    public boolean isGridKeyUp() {
        return isKeyPressed((byte) 1);
    }
    public boolean isGridKeyDown() {
        return isKeyPressed((byte) 6);
    }
    public boolean isGridKeyLeft() {
        return isKeyPressed((byte) 2);
    }
    public boolean isGridKeyRight() {
        return isKeyPressed((byte) 5);
    }
    public boolean isGridKeySelect() {
        return isKeyPressed((byte) 27);
    }
    public boolean isGridKeyBack() {
        return isKeyPressed((byte) 29);
    }
    public boolean isGridKeyFire() {
        return isKeyPressed((byte) 8);
    }
    public void loadSprites() {
        // Bank 15 is loaded at start-up with the interface frames.
        buttonSprites = ResourceLoader.loadSprites(2049);
        imageBanks[15] = ResourceLoader.loadImageBank(2048);
        imageBanks[15].setSprites(buttonSprites);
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
        // The box (frame 60) is centred vertically at x 80, and the text centred at x 168 in font
        // 2.
        int frameHeight = imageBanks[9].getFrame(60).getHeight(0);
        imageBanks[9].drawFrame(g, 60, 80, 120 - frameHeight / 2, 0);
        drawTextLine(g, getText(textId), 168, 120 - getFontHeight() / 2, 17, 0, 2);
    }
    public void drawMessagePanel(Graphics g, int textId) {
        int frameHeight = imageBanks[9].getFrame(52).getHeight(0);
        imageBanks[9].drawFrame(g, 52, 80, 120 - frameHeight / 2, 0);
        // The row count uses lineSpacing from the previous text draw, because drawWrappedText only
        // updates it during this call. For example, a 100-pixel frame with lineSpacing 22 gives
        // (120-50)/22 = 3 rows.
        drawWrappedText(g, getText(textId), 161, 320, (120 - frameHeight / 2) / lineSpacing, 98, 17, 0, 2);
    }
    public void drawBackdrop(Graphics canvas) {
        // Frame 65 is centred on the 320 by 240 screen.
        int bgH = imageBanks[9].getFrame(65).getHeight(0);
        int bgW = imageBanks[9].getFrame(65).getWidth(0);
        imageBanks[9].drawFrame(canvas, 65,
                160 - bgW/2,
                120 - bgH/2, 0);
    }
    public byte screenOption = 0;
    public void drawTextBar(Graphics graphics, String string, int y) {
        // Fills a black bar 5 pixels wider than the text on each side and 3 taller, centred at x
        // 160; the text itself is not drawn here.
        int len = textWidth(string);
        int x = 160  - len/2 - 5;
        graphics.setColor(0);
        graphics.fillRect(x, y, len+10, getFontHeight()+3);
    }
    public void drawHeaderLeft(Graphics graphics) {
        // drawMode keeps the header frame's height plus 2.
        drawMode = imageBanks[9].getFrame(49).getHeight(0)+2;
        imageBanks[9].drawFrame(graphics, 49, 0, 0, 0);
        drawTextLine(graphics,getText(ballIndex), titleX[0], 3,17, 0,8);

        headerLeftDrawn = true;
    }
    public void drawHeaderRight(Graphics graphics) {
        // headerRightWidth keeps the header frame's height plus 2, though named a width.
        headerRightWidth = imageBanks[9].getFrame(49).getHeight(0)+2;
        imageBanks[9].drawFrame(graphics, 49, 65,0, 0);
        drawTextLine(graphics,getText(ballIndex), 160, 3,17, 0,8);
    }
    public void vibrateIfEnabled(int value) {
        // Effects are applied only while vibration is on; otherwise the call does nothing.
        if (isVibrationOn) {
            vibrate(value);
        }
    }
    public void drawMenuItems(Graphics canvas, int startItem, int maxItem,
                       int anchor, int currentItem) {
        // Items are 20 pixels apart from y 60; the local menuY hides the static field of the same
        // name.
        int menuItemYDelta = 20;
        int xOffset = 130;
        int menuY = 60;
        int lineHeight = 20;

        // The play menu and pause menu get an orange title bar; screen 11 has none; other screens
        // use drawHeaderLeft.
        if (SCREEN == SCREEN_PLAY_MENU || SCREEN == 12 || SCREEN == 11) {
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

        // Rows above the current one get frame 75 and the current row frame 74.
        for (int i = 0; i < cursorRow; i++) {
            imageBanks[9].drawFrame(canvas, 75, xOffset,
                    menuY + i*menuItemYDelta - 2, 0);
        }

        imageBanks[9].drawFrame(canvas, 74, xOffset,
                menuY + currentItem*menuItemYDelta - 2, 0);

        // Draw menu items
        for (int i=startItem; i<=maxItem; i++) {
            String label = getText(i);
            // Toggle items get an on/off suffix: text 46 or 47 from isSoundOn or isVibrationOn,
            // and 272 or 273 from hasExtraOption.
            if (i == 50 || i == 63 || i == 57) {
                label += " " + getText(46 + (isSoundOn?1:0));
            } else if (i == 51 || i == 64 || i == 58) {
                label += " " + getText(46 + (isVibrationOn?1:0));
            } else if (i == 49 || i == 56) {
                label += " " + getText(272 + (hasExtraOption?1:0));
            }

            // The current item is drawn in style 0 and the others in style 1, all in font 2 from x
            // menuX[0] + 100.
            drawTextLine(canvas,
                    label, menuX[0] + 100, menuY + 1 + (i-startItem)*menuItemYDelta,
                    anchor, (i-startItem==currentItem)?0:1,
                    2);
        }

        // While scrolling and a key is held, the held key is consumed (consumeKeys).
        if (isScrolling) {
            if (isKeyHeld()) {
                consumeKeys(450);
            }
        }
    }
    public void paintScreen(Graphics canvas) {
        // onScreenChanged runs on every paint where lastScreen differs from SCREEN. This method
        // does not update lastScreen.
        if (lastScreen != SCREEN) {
            hudView.onScreenChanged();
        }
        // Each screen number maps to one painter; numbers without a case paint nothing but the
        // bars below.
        switch(SCREEN) {
            case 0:
                menuView.paintMainMenu(canvas);
                break;
            case 1:
                menuView.paintSettings(canvas);
                break;
            case 2:
                menuView.paintDifficulty(canvas);
                break;
            case 3:
                menuView.paintOvers(canvas);
                break;
            case SCREEN_PLAY_MENU:
                menuView.paintPlayMenu(canvas);
                break;
            case 5:
                menuView.paintOverSummary(canvas);
                break;
            case 6:
                menuView.paintSoundSettings(canvas);
                break;
            case 7:
                menuView.paintPerformance(canvas);
                break;
            case 8:
                menuView.paintBackdrops(canvas);
                break;
            case 9:
                menuView.paintBackdropFocus(canvas);
                break;
            case 10:
                menuView.paintHelp(canvas);
                break;
            case 11:
                menuView.paintOnLoad(canvas);
                break;
            case 12:
                scoreView.paintPauseMenu(canvas);
                break;
            case 13:
            case 47:
            case 56:
                scoreView.paintBattingStatus(canvas);
                break;
            // The match view paints in layers: the map, the cursor, the field, the bowling status,
            // the match overlay, then the live overlay, HUD, shadow, fielders, ball, banner,
            // controls and the prompts and overlays for the opening, the dead ball and wickets.
            case 14:
            case 17:
                drawView(canvas);
                drawCursor(canvas);
                scoreView.paintField(canvas);
                scoreView.paintBowlingStatus(canvas);

                hudView.paintMatchOverlay(canvas);

                if (!autoReplay)
                scoreView.paintLiveOverlay(canvas);

                // The HUD is hidden while a wicket result shows (bootState 1, 2 or 3).
                if (!(bootState==2||bootState==3 || bootState==1)) {
                scoreView.paintHud(canvas);
                }

                // The ball's shadow (paintBallShadow) is drawn only when boardMatrix[2][3] is 5, 6, 7, 8, 11 or
                // 12, ballType is not 12, and no replay is running.
                if ((boardMatrix[2][3] ==5 || boardMatrix[2][3] ==6
                        || boardMatrix[2][3] ==7 || boardMatrix[2][3] ==8
                        || boardMatrix[2][3] ==11 || boardMatrix[2][3] ==12
                    || boardMatrix[2][3] ==11 || boardMatrix[2][3] ==12) && !(ballType==12) && !autoReplay) {
                    if (!((pendingRuns==1 ||pendingRuns==3
                            || pendingRuns==4 || pendingRuns==7
                            || pendingRuns==6
                            || pendingRuns==2
                            || pendingRuns==8) && isMatchActive)) {
                        if (bootState == 0 && !autoReplay && pendingAction == -1
                                && frameTime == 0) {
                            scoreView.paintBallShadow(canvas);
                        }
                    }
                }

                // Debug fielder squares are drawn only while ballReleased is set.
                if (ballReleased) {
                    drawFielders(canvas);
                }

               if (!((pendingRuns==1 ||pendingRuns==3 || pendingRuns==4 || pendingRuns==7 || pendingRuns==6 ||
                       pendingRuns==2 || pendingRuns==8) && isMatchActive)) {
                if (bootState==0 && !autoReplay && pendingAction == -1
                        && frameTime == 0) {
                        scoreView.paintBall(canvas);
                    }
                }

                // The banner is drawn in every state.
                paintBanner(canvas);

                // Batting controls appear only in open play: no wicket result, no opening scene
                // and no replay.
                if (bootState==0 && pendingAction == -1
                        && !autoReplay) {
                    scoreView.paintControls(canvas);
                }

                // pendingAction 2 is the opening scene waiting for fire.
                if (pendingAction == 2) {
                    scoreView.paintActionPrompt(canvas);
                }

                if (frameTime != 0) {
                    scoreView.paintTimedOverlay(canvas);
                }

                if (bootState != 0) {
                    scoreView.paintStateOverlay(canvas);
                }

                if (SCREEN == 17) {
                   paintInningsOver(canvas);
                }

                //timer
                frameTicks += 70;
                if (frameTicks > 1000) {
                    frameSeconds++;
                    frameTicks = 0;
                }
                if (frameSeconds >= 60) {
                    frameMinutes++;
                    frameSeconds = 0;
                }
                if (frameMinutes >= 60) {
                    frameHours++;
                    frameMinutes = 0;
                }

                break;
            // Screen 15 blanks the display and shows text 95, the notice handleEvent(4) opens when
            // the canvas is not 320 wide.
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
                menuView.paintSelectBat(canvas);
                break;
            case SCREEN_OPPONENT_SQUAD:
                menuView.paintOpponentSquad(canvas);
                break;
            case SCREEN_OWN_SQUAD:
                menuView.paintOwnSquad(canvas);
                break;
            case SCREEN_TOURNAMENT_MENU:
                menuView.paintTournamentMode(canvas);
                break;
            case SCREEN_KNOCKOUT_MENU:
                menuView.paintKnockoutMode(canvas);
                break;
            case SCREEN_SELECTTOSS:
            case 51:
                hudView.paintToss(canvas);
                break;
            case SCREEN_NEXT_BOWLER:
                hudView.paintNextBowler(canvas);
                break;
            case 27:
                hudView.paintMatchEnd(canvas);
                break;
            case 28:
            case 52:
                hudView.paintTiedMatch(canvas);
                break;
            case 29:
            case 48:
                menuView.paintSelectBatsman(canvas);
                break;
            case 30:
                hudView.paintClickButton(canvas, fontA);
                break;
            case 31:
                scoreView.paintMatchWon(canvas);
                break;
            case 32:
                scoreView.paintFinalWon(canvas);
                break;
            case 33:
                scoreView.paintOpponentIs(canvas);
                break;
            case 34:
                scoreView.paintKnockoutRound(canvas);
                break;
            case 35:
                scoreView.paintStartAnew(canvas);
                break;
            case 36:
                scoreView.paintFinalWon(canvas);
                break;
            case 37:
                scoreView.paintTournamentRound(canvas);
                break;
            case 38:
            case 39:
                scoreView.paintOpponentWins(canvas);
                break;
            case 40:
                menuView.paintPickDelivery(canvas);
                break;
            case 41:
                menuView.paintGroups(canvas);
                break;
            case 42:
            case 43:
                menuView.paintPointsTable(canvas);
                break;
            case 44:
                menuView.paintKnockoutDraw(canvas);
                break;
            case 45:
                menuView.paintFixtures(canvas);
                break;
            case 46:
                menuView.paintChampions(canvas, screenOption);
                break;
            case 50:
                menuView.paintContinueMenu(canvas);
                break;
            case 53:
                hudView.paintManOfTheMatch(canvas);
                break;
            case 54:
                scoreView.paintTopPerformers(canvas);
                break;
            case 55:
                scoreView.paintSaved(canvas);
                break;
            case 57:
                scoreView.paintNothingSaved(canvas);
                break;
            case 58:
            case 59:
                hudView.paintQuitConfirm(canvas);
                break;
            case 60:
                hudView.paintMessage(canvas);
                break;
            case 61:
                scoreView.paintScorecard(canvas);
                break;
            case 62:
                scoreView.paintSummary(canvas);
                break;
            case 63:
                loginForm.paint(canvas);
                break;
            case 64:
                paintShareStatus(canvas);
                break;
            case 65:
                menuView.paintBetweenInnings(canvas);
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

        // On the login screen the bottom bar is hidden while the form is full screen or in a
        // dialog.
        if (bottomBarImage != -1) {
            int TEXT_PAD = 2;
            int bgYPos = imageBanks[9].getFrame(bottomBarImage).getHeight(0) + TEXT_PAD;
            if (SCREEN == 63 &&
                    !(loginForm.state ==
                            BowlerState.STATE_FULLSCREEN
                    || loginForm.state
                            == BowlerState.STATE_DIALOG)) {
                imageBanks[9].drawFrame(canvas, bottomBarImage,
                        TEXT_PAD,
                        240-bgYPos, 0);
            } else if (SCREEN != 63) {
                imageBanks[9].drawFrame(canvas, bottomBarImage,
                        TEXT_PAD,
                        240-bgYPos, 0);
            }
        }

        // The corner frame goes to a fixed spot for positions 0 and 8, or right-aligned in the
        // corner by its size; on 63 it is not drawn here.
        if (cornerImage != -1) {
            int TEXT_PAD = 2;
            int bgYPos = imageBanks[9].getFrame(cornerImage).getHeight(0) + TEXT_PAD;
            int bgXPos = imageBanks[9].getFrame(cornerImage).getWidth(0) + TEXT_PAD;
            if (cornerPosition == 0) { //bottom right
                imageBanks[9].drawFrame(canvas, cornerImage,
                        305,
                        228, 0);

                imageBanks[9].drawFrame(canvas, 46,
                        304,
                        227, 0);
            } else if (cornerPosition == 8) {
                imageBanks[9].drawFrame(canvas, cornerImage,
                        300,
                        225, 0);
            } else if (SCREEN == 66 &&
                    !(loginForm.state
                            == BowlerState.STATE_FULLSCREEN
                    || loginForm.state
                            == BowlerState.STATE_DIALOG)) {
                imageBanks[9].drawFrame(canvas, cornerImage,
                        320-bgXPos,
                        240-bgYPos, 0);
            } else if (SCREEN != 63
            ) {
                imageBanks[9].drawFrame(canvas, cornerImage,
                        320-bgXPos,
                        240-bgYPos, 0);
            }
        }
    }
    public void saveTournament(byte mode, byte slot) {
        // Mode 0 loads from slot, mode 1 writes to it. Both sides handle the same fields in the
        // same order and types, so a field added to one must be added to the other at the same
        // place.
        if (mode == 0) {
            BaseScreen.readBuffer =loadRecord(slot);
            BaseScreen.readOffset=0;
            // A missing record leaves every field unchanged.
            if (BaseScreen.readBuffer != null)
            {
                // Fields are read in sequence from BaseScreen.readBuffer, each readInt or readByte
                // advancing readOffset.
                myTeam = BaseScreen.readInt();
                opponentTeam =BaseScreen.readInt();
                gameMode =BaseScreen.readByte();
                teamRuns =BaseScreen.readInt();
                excludedBowler =BaseScreen.readInt();
                currentBowler =BaseScreen.readInt();
                prevBowler =BaseScreen.readInt();
                trace("tempPrevBowler read"+prevBowler);
                trace("currentBowler read"+ currentBowler);
                strikerRow =BaseScreen.readByte();
                nonStrikerRow =BaseScreen.readByte();
                teamWickets =BaseScreen.readByte();
                oversBowled =BaseScreen.readByte();
                maxBowlerOvers =BaseScreen.readInt();
                batsmenSentIn =BaseScreen.readInt();
                for (int i = 0; i < groupATeams.length; i++) {
                groupATeams[i] =BaseScreen.readInt();
                }
                for (int j = 0; j < groupBTeams.length; j++) {
                groupBTeams[j] =BaseScreen.readInt();
                }
                for (int i = 0; i < 3; i++) {
                stageOpponents[0][i] =BaseScreen.readInt();
                }
                for (int i = 0; i < groupBQualifiers.length; i++) {
                groupBQualifiers[i] =BaseScreen.readInt();
                }
                groupWins =BaseScreen.readInt();
                tournamentStage =BaseScreen.readInt();
                trace("TOURNAMENT_ROUND"+tournamentStage);
                matchInProgress=BaseScreen.readBoolean();
                pickedTeam =BaseScreen.readInt();
                pickedOpponent =BaseScreen.readInt();
                trace("here in read PLAYING_TEAM1"+pickedTeam);
                trace("here in read PLAYING_TEAM2"+pickedOpponent);

                // The stage tournamentStage (0 group, 1 semi-final, 2 final) has just been read, so the
                // loader takes the same round branch the writer took; groupWins is the group wins.
                switch(tournamentStage) {
                    case 0:
                    groupRound =BaseScreen.readByte();
                    tournamentStage =BaseScreen.readInt();
                    // Only the load side calls buildGroupFixtures, and it runs after groupRound and
                    // tournamentStage are restored.
                    buildGroupFixtures();
                        break;
                    case 1:
                        trace("here in read round2");
                        for (int i = 0; i < groupAQualifiers.length; i++) {
                        groupAQualifiers[i] =BaseScreen.readInt();
                        }
                        break;
                    case 2:
                        trace("here in read round3");
                        for (int i = 0; i < tournamentFinalists.length; i++) {
                        tournamentFinalists[i] =BaseScreen.readInt();
                        }
                        break;
                    default:
                        break;
                }

                // Only rows 0–10 of the 15 rows in bowlingCard and battingCard are stored. Rows
                // 11–14 keep whatever they held before loading.
                for (int g = 0; g < 11; g++) {
                    for (int j = 0; j < bowlingCard[g].length; j++) {
                    bowlingCard[g][j] =BaseScreen.readInt();
                    }
                }
                for (int y = 0; y < 11; y++) {
                    for (int n = 0; n < battingCard[y].length; n++) {
                    battingCard[y][n] =BaseScreen.readInt();
                    }
                    setPlayerRow(y, battingCard[y][1]);
                }

                // Column counts come from squadTable[h].length, not from the sizes of the target
                // arrays. Within a column the values alternate: myTeamBatting then opponentBatting, and
                // myTeamBowling then opponentBowling. squadTable must have the same row lengths when
                // saving and when loading.
                for (int h = 0; h < 15; h++)  {
                  for (int e = 0; e < squadTable[h].length; e++) {
                      myTeamBatting[h][e] =BaseScreen.readInt();
                      opponentBatting[h][e] =BaseScreen.readInt();
                    }
                 for (int e = 0; e < squadTable[h].length; e++) {
                         myTeamBowling[h][e] =BaseScreen.readInt();
                         opponentBowling[h][e] =BaseScreen.readInt();
                        }
                }

               gameEnded =BaseScreen.readBoolean();
                // firstInningsBest and firstInningsScore are in the record only when gameEnded was true at save
                // time. Otherwise they keep their previous values.
                if (gameEnded)  {
                    for (int h = 0; h < firstInningsBest.length; h++)  {
                        firstInningsBest[h] =BaseScreen.readInt();
                    }
                    firstInningsScore[0] =BaseScreen.readInt();
                    firstInningsScore[1] =BaseScreen.readInt();
                }

                isFocused =BaseScreen.readBoolean();
                isAnimating =BaseScreen.readBoolean();
                inningsOvers =BaseScreen.readInt();
            hasExtraOption =BaseScreen.readBoolean();
            kickZ =BaseScreen.readInt();
            dayMode =BaseScreen.readInt();
            velY =BaseScreen.readInt();
            velZ =BaseScreen.readInt();
            fieldFormation =BaseScreen.readByte();
            // tables is static and shared, so loading overwrites its pointsRows and the fixed 10x8 pointsTable
            // for every user.
            tables.pointsRows =BaseScreen.readInt();
            for (int b = 0; b < 10; b++)  {
                    for (int l = 0; l < 8; l++)  {
                        tables.pointsTable[b][l] =BaseScreen.readInt();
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
            // Record 5 is written first, then the match into a 7168-byte buffer.
            int i;
            System.out.println("In RMS WRITE TOURNAMENT");
            saveSlots((byte) 1);
            BaseScreen.writeBuffer = new byte[7168];
            BaseScreen.writeOffset = 0;
            BaseScreen.writeInt(myTeam);
            BaseScreen.writeInt(opponentTeam);
            BaseScreen.writeByte(gameMode);
            BaseScreen.writeInt(teamRuns);
            BaseScreen.writeInt(excludedBowler);
            BaseScreen.writeInt(currentBowler);
            BaseScreen.writeInt(prevBowler);
            trace("tempPrevBowler write" + prevBowler);
            trace("currentBowler write" + currentBowler);
            BaseScreen.writeByte(strikerRow);
            BaseScreen.writeByte(nonStrikerRow);
            BaseScreen.writeByte(teamWickets);
            BaseScreen.writeByte(oversBowled);
            BaseScreen.writeInt(maxBowlerOvers);
            BaseScreen.writeInt(batsmenSentIn);
            for (i = 0; i < groupATeams.length; i++) {
            // Group B qualifiers are written here with the teams; group A's follow only in the
            // semi-final stage.
            BaseScreen.writeInt(groupATeams[i]);
            }
            for (i = 0; i < groupBTeams.length; i++) {
            BaseScreen.writeInt(groupBTeams[i]);
            }
            for (i = 0; i < 3; i++) {
            BaseScreen.writeInt(stageOpponents[0][i]);
            }
            for (i = 0; i < groupBQualifiers.length; i++) {
            BaseScreen.writeInt(groupBQualifiers[i]);
            }
            BaseScreen.writeInt(groupWins);
            BaseScreen.writeInt(tournamentStage);
            BaseScreen.writeBoolean(matchInProgress);
            BaseScreen.writeInt(pickedTeam);
            BaseScreen.writeInt(pickedOpponent);
            trace("here in write PLAYING_TEAM1" + pickedTeam);
            trace("here in write PLAYING_TEAM2" + pickedOpponent);

            switch (tournamentStage)
            {
                case 0:
                    BaseScreen.writeByte(groupRound);
                    BaseScreen.writeInt(tournamentStage);
                    break;
                case 1:
                for (i = 0; i < groupAQualifiers.length; i++) {
                BaseScreen.writeInt(groupAQualifiers[i]);
                }
                    break;
                case 2:
                trace("here in write TOURNAMENT_ROUND32");
                for (i = 0; i < tournamentFinalists.length; i++) {
                BaseScreen.writeInt(tournamentFinalists[i]);
                }

                    break;
                default:
                    break;
            }

            for (int g = 0; g < 11; g++) {
                for (int j = 0; j < bowlingCard[g].length; j++) {
                BaseScreen.writeInt(bowlingCard[g][j]);
                }
            }
            for (int y = 0; y < 11; y++) {
                for (int n = 0; n < battingCard[y].length; n++) {
                BaseScreen.writeInt(battingCard[y][n]);
                }
            }

            for (int h = 0; h < 15; h++) {
                for (int e = 0; e < squadTable[h].length; e++) {
                    BaseScreen.writeInt(myTeamBatting[h][e]);
                    BaseScreen.writeInt(opponentBatting[h][e]);
                }
                for (int e = 0; e < squadTable[h].length; e++) {
                    BaseScreen.writeInt(myTeamBowling[h][e]);
                    BaseScreen.writeInt(opponentBowling[h][e]);
                }
            }

            BaseScreen.writeBoolean(gameEnded);
            if (gameEnded) {
                for (int h = 0; h < firstInningsBest.length; h++) {
                    BaseScreen.writeInt(firstInningsBest[h]);
                }
                BaseScreen.writeInt(firstInningsScore[0]);
                BaseScreen.writeInt(firstInningsScore[1]);
            }

            BaseScreen.writeBoolean(isFocused);
            BaseScreen.writeBoolean(isAnimating);
            BaseScreen.writeInt(inningsOvers);
            BaseScreen.writeBoolean(hasExtraOption);
            BaseScreen.writeInt(kickZ);
            BaseScreen.writeInt(dayMode);
            BaseScreen.writeInt(velY);
            BaseScreen.writeInt(velZ);
            BaseScreen.writeByte(fieldFormation);
            BaseScreen.writeInt(tables.pointsRows);
            for (int b = 0; b < 10; b++)  {
                for (int l = 0; l < 8; l++)  {
                    BaseScreen.writeInt(tables.pointsTable[b][l]);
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


            // The buffer is handed to saveRecord and then dropped.
            saveRecord(slot, BaseScreen.writeBuffer);
            BaseScreen.writeBuffer = null;
        }
    }
    public void saveSlots(byte mode) {
        // Record 5 holds the two saved flags, the two captions and the four career counters; mode
        // 0 reads them and mode 1 writes them.
        if (mode == 0) {
            BaseScreen.readBuffer =loadRecord(5);
            BaseScreen.readOffset=0;
            if (BaseScreen.readBuffer != null)
            { 
            knockoutSaved =BaseScreen.readBoolean();
            tournamentSaved =BaseScreen.readBoolean();
            tournamentCaption =BaseScreen.readString();
            knockoutCaption =BaseScreen.readString();
            recordRuns =BaseScreen.readInt();
            recordWins =BaseScreen.readInt();
            recordBowled =BaseScreen.readInt();
            recordSixes =BaseScreen.readInt();
            trace("tourSavedSlot read "+tournamentCaption);
            trace("knockoutSavedSlot read"+knockoutCaption);
            }
        } else if (mode == 1) {
            // A 256-byte buffer, so the two captions must stay short.
            BaseScreen.writeBuffer = new byte[256];
            BaseScreen.writeOffset = 0;
            BaseScreen.writeBoolean(knockoutSaved);
            BaseScreen.writeBoolean(tournamentSaved);
            // A null caption is stored as a single space, so readString always gets a string back.
            if (tournamentCaption == null) {
            tournamentCaption = " ";
            }
            BaseScreen.writeString(tournamentCaption);
            if (knockoutCaption == null) {
            knockoutCaption = " ";
            }
            BaseScreen.writeString(knockoutCaption);
            BaseScreen.writeInt(recordRuns);
            BaseScreen.writeInt(recordWins);
            BaseScreen.writeInt(recordBowled);
            BaseScreen.writeInt(recordSixes);
            trace("tourSavedSlot write  "+tournamentCaption);
            trace("knockoutSavedSlot write "+knockoutCaption);
            saveRecord(5, BaseScreen.writeBuffer);
            BaseScreen.writeBuffer = null;
        }
    }
    /**
     * Screen numbers with names; paintScreen and the key code compare SCREEN with them.
     */
    public static final int SCREEN_PLAY_MENU = 4;
    public static final int SCREEN_OPPONENT_SQUAD = 21;
    public static final int SCREEN_OWN_SQUAD = 22;
    public static final int SCREEN_TOURNAMENT_MENU = 23;
    public static final int SCREEN_KNOCKOUT_MENU = 24;
    public static final int SCREEN_SELECTTOSS = 25;
    public static final int SCREEN_NEXT_BOWLER = 26;
    protected static final int WHITE = 0;
    protected static final int BLUE = 1;
    public int backgroundIndex;
    /* draws a range of menu entries, one per row */
    public void drawSquadRows(Graphics g, int startIndex, int endIndex, int ypos, int selectedIndex) {
        // starting x and y coordinate, height of each menu entry
        int xoff = 0, yoff = 14, index = 0, yStart = 43, tagOffset = 2;

        boolean selected;
        // Rows are text ids startIndex to endIndex; index counts rows from 0 and picks the
        // highlighted one.
        for (int i = startIndex; i <= endIndex; ++i) {
            // get menu entry text
            String str = getText(i);

            // selected element? (index = 0, 1, 2, 3, ...)
            selected = selectedIndex == index;

            // The toss list starts one row higher ((index - 1) rows down); ypos is passed on as
            // the anchor.
            if (SCREEN == SCREEN_SELECTTOSS) {
                // text element
                drawTextLine(g, str, 2, yStart + 4 + (index - 1) * (yoff - 1), ypos, selected ? BLUE : WHITE, 1);
            } else if (SCREEN == SCREEN_OPPONENT_SQUAD) {
                drawTextLine(g, str, 100, (yStart + 4 - 7 + index * (yoff)), ypos, selected ? BLUE : WHITE, 1);
            } else {
                // text element
                drawTextLine(g, str, 20, (yStart + 2 + index * yoff), ypos, selected ? BLUE : WHITE, 1);
            }

            // On the opponent's squad the captain (same player id in column 0 as the row at
            // playerIndex for the team) gets (C), a row flagged 1 in bowling column 4 gets (WK),
            // and a row with both gets (C/WK).
            if (SCREEN == SCREEN_OPPONENT_SQUAD) {
                if ((opponentBatting[index][0] == opponentBatting[playerIndex[opponentTeam]][0]) && (opponentBowling[index][4] == 1)) {
                    drawTextLine(g, "(C/WK)", 100 + textWidth(str) + 3, yStart + 4 - 7 + tagOffset + index * yoff, 20,
                            BLUE, 4);

                } else {
                    // draw captain text
                    if (opponentBatting[index][0] == opponentBatting[playerIndex[opponentTeam]][0]) {
                        // text element
                        drawTextLine(g, "(C)", 100 + textWidth(str) + 3, yStart + 4 - 7 + tagOffset + index * yoff, 20,
                                BLUE, 4);
                    }

                    // draw wicket keeper text
                    if (opponentBowling[index][4] == 1)
                    // text element
                    {
                        drawTextLine(g, "(WK)", 100 + textWidth(str) + 3, yStart + 4 - 7 + tagOffset + index * yoff, 20,
                                BLUE, 4);
                    }
                }
            }

            // next row
            index++;
        }
    }
    public void drawMenuItem(Graphics g, int row, int startIndex, int ypos, int selectedIndex) {
        // starting x and y coordinate, height of each menu entry
        int index = row, xoff = 0, yoff = 14, yStart = 43;

        // get menu entry text
        String str = getText(startIndex);

        // Each screen has its own x position and rules for the highlighted row.
        switch (SCREEN) {
            case SCREEN_OWN_SQUAD: {
                int value = 2;
                // With hasSelection set, rows isUnavailable marks use font 7.
                if (hasSelection && isUnavailable(row)) {
                    drawTextLine(g, str, 100, (yStart + 4 - 7 + index * (yoff)), ypos,
                            selectedIndex == row - startIndex ? BLUE : WHITE, 7);
                } else {
                    // text element
                    drawTextLine(g, str, 100, (yStart + 4 - 7 + index * (yoff)), ypos,
                            selectedIndex == row - startIndex ? BLUE : WHITE,
                            (selectedIndex == row) ? 2 : 1);
                }

                // draw captain text
                if ((myTeamBatting[row][0] == myTeamBatting[playerIndex[myTeam]][0]) && (myTeamBowling[row][4] == 1)) {
                    // text element
                    drawTextLine(g, "(C/WK)", 100 + textWidth(str) + 3 - value / 2,
                            yStart + 4 - 7 + value + index * yoff, 20, selectedIndex == row - startIndex ? BLUE : WHITE,
                            4);
                } else {
                    if (myTeamBatting[row][0] == myTeamBatting[playerIndex[myTeam]][0]) {
                        // text element
                        drawTextLine(g, "(C)", 100 + textWidth(str) + 3 - value / 2,
                                yStart + 4 - 7 + value + index * yoff, 20, selectedIndex == row - startIndex ? BLUE : WHITE,
                                4);
                    }

                    // draw wicket keeper text
                    if (myTeamBowling[row][4] == 1) {
                        // text element
                        drawTextLine(g, "(WK)", 100 + textWidth(str) + 3 - value / 2,
                                yStart + 4 - 7 + value + index * yoff, 20, selectedIndex == row - startIndex ? BLUE : WHITE,
                                4);
                    }
                }
                break;
            }
            case SCREEN_TOURNAMENT_MENU:
                // text element
                drawTextLine(g, str, 80, (yStart + 4 - 7 + index * (yoff)), ypos,
                        selectedIndex == row - startIndex ? BLUE : WHITE,
                        (selectedIndex == row) ? 2 : 1);
                break;
            case SCREEN_KNOCKOUT_MENU:

                // text element
                drawTextLine(g, str, 100, (yStart + 4 - 7 + index * (yoff)), ypos,
                        selectedIndex == row - startIndex ? BLUE : WHITE,
                        (selectedIndex == row) ? 2 : 1);
                break;
            case SCREEN_SELECTTOSS:
            case 51:

                drawTextLine(g, str, 90, yStart + 10 + 3 - 7 + 8 + (index - 1) * (yoff - 1), ypos, 0, 1);
                break;
            case SCREEN_NEXT_BOWLER:
                // Rows that are excluded, flagged in column 4 or belonging to maxBowlerOvers are drawn
                // in style 7 with colour 0 and cannot be highlighted.
                if (row != excludedBowler && bowlingCard[row][4] != 1 && bowlingCard[row][12] != maxBowlerOvers) {
                    // In mode 0 the highlight follows currentBowler instead of selectedIndex.
                    if (gameMode == 0) {
                        // text element
                        drawTextLine(g, str, 20, yStart + 2 + index * yoff, ypos,
                                currentBowler == row - startIndex ? BLUE : WHITE,
                                (currentBowler == row) ? 2 : 1);
                    } else {

                        // text element
                        drawTextLine(g, str, 20, yStart + 2 + index * yoff, ypos,
                                selectedIndex == row - startIndex ? BLUE : WHITE,
                                (selectedIndex == row) ? 2 : 1);

                    }
                } else {
                    drawTextLine(g, str, 20, yStart + 2 + index * yoff, ypos, 0, 7);

                }
                break;
            default:
                // text element
                drawTextLine(g, str, 20, yStart + 2 + index * yoff, ypos,
                        selectedIndex == row - startIndex ? BLUE : WHITE,
                        (selectedIndex == row) ? 2 : 1);
                break;
        }
    }
    /* wrap selected index to previous element */
    public final int prevListRow(int lastIndex) {
        return pageOffset > 0 ? pageOffset - 1 : lastIndex;
    }
    /* wrap selected index to next element */
    public final int nextListRow(int lastIndex) {
        return pageOffset < lastIndex ? pageOffset + 1 : 0;
    }
    public void drawBoardFrame(Graphics g) {
        // Frames 76 and 77 both drawn at the origin.
        imageBanks[9].drawFrame(g, 76, 0, 0, 0);
        imageBanks[9].drawFrame(g, 77, 0, 0, 0);

    }
    /* two-sided selection screen */
    public void drawSetupScreen(Graphics g) {
        // draw some background
        drawBackground(g);
        drawBoardFrame(g);
        // Frame 78 is drawn on both sides of the centre, the right one with transform 2.
        int frameWidth = imageBanks[9].getFrame(78).getWidth(0);
        int frameHeight = imageBanks[9].getFrame(78).getHeight(0);
        imageBanks[9].drawFrame(g, 78, 160 - frameWidth - 15, 120 - (frameHeight >> 1), 0);
        imageBanks[9].drawFrame(g, 78, 160 + frameWidth + 15, 120 - (frameHeight >> 1), 2);
        imageBanks[9].drawFrame(g, 79, 160, 112, 0);

        // draw the two selected figures right and left of the center
        sprites[22][1].setX(balanceOffset);
        sprites[22][1].setY(196);
        sprites[22][1].setHeight(115);
        sprites[22][1].paint(g);

        if (sprites[22][0].getFrame() != leftTeam) {
            sprites[22][0].setFrame(0 + leftTeam);
        }
        if (sprites[22][1].getFrame() != rightTeam) {
            sprites[22][1].setFrame(0 + rightTeam);
        }

        sprites[22][0].setX(balanceOffset);
        sprites[22][0].setY(95);
        sprites[22][0].setHeight(115);
        sprites[22][0].paint(g);

        imageBanks[9].drawFrame(g, 72, 104, 109, 0);
        imageBanks[9].drawFrame(g, 72, 104, 142, 1);
        // activeSide picks the active column (0 left, 1 right), and the turn flag puts the marker
        // on the upper row (y 109) or the lower row (y 142).
        if (activeSide == 0) {
            if (leftMarkerUp)
            {
                imageBanks[9].drawFrame(g, 73, 106, 109, 0);
            } else
            {
                imageBanks[9].drawFrame(g, 73, 106, 142, 1);
            }
        }

        imageBanks[9].drawFrame(g, 72, 206, 109, 0);
        imageBanks[9].drawFrame(g, 72, 206, 142, 1);
        if (activeSide == 1) {
            if (rightMarkerUp)
            {
                imageBanks[9].drawFrame(g, 73, 207, 109, 0);
            } else
            {
                imageBanks[9].drawFrame(g, 73, 207, 142, 1);
            }
        }
        // draw selected names on left, right

        drawTextLine(g, getText(288 + leftTeam), 110, 97, 17, 0, 2);
        drawTextLine(g, getText(288 + rightTeam), 200, 97, 17, 0, 2);
        drawTextLine(g, getText(258), 30, 4, 17, 0, 2);

        drawTextLine(g, getText(257), 285, 4, 17, 0, 2);
    }
    public void loadCharacterSprite() {
        gaugeSprites = ResourceLoader.loadSprites(9224);
        imageBanks[35] = ResourceLoader.loadImageBank(9218);
        imageBanks[35].setSprites(gaugeSprites);
        // The array's single slot stays empty; drawCursor draws through the bank instead.
        sprites[35] = new Batsman[1];


    }
    public void drawCursor(Graphics g) {
        // Draws frame 0 of bank 35 at the gauge point from placeMapObject type 65, less the
        // camera.
        imageBanks[35].drawFrame(g, 0, gaugeX - fieldCameraX, gaugeY - fieldCameraY, 0);
    }
    public void updateCamera(int n, int n2) {
        // The ON_VALUES entry is read and its value not used.
        getOnValue(ballType);
        final int ballDirection = scoreView.getDirection();
        // During the opening scene the camera follows originX instead of the ball.
        if (this.pendingAction != -1) {
            mapWidthPx = tileWidth * mapCols >> 1;
            mapHeightPx = tileHeight * mapRows >> 1;
            // pendingAction 0 puts the camera on the origin at once; batX and batY become its
            // offset from home.
            if (this.pendingAction == 0) {
                CricketGame.fieldCameraX = batX = this.originX - 160;
                CricketGame.fieldCameraY = batY = this.originY - 120;
                batX = CricketGame.fieldCameraX - (this.centerX - 160);
                batY = CricketGame.fieldCameraY - (this.centerY - 120);
            }else if (this.pendingAction == 1) {
                int dist = distance(mapWidthPx, mapHeightPx, this.originX, this.originY);
                angle = angleBetween(mapWidthPx, mapHeightPx, this.originX, this.originY);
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
                CricketGame.fieldCameraX = batX = this.originX - 160;
                CricketGame.fieldCameraY = batY = this.originY - 120 + 2;
                batX = CricketGame.fieldCameraX - (this.centerX - 160);
                batY = CricketGame.fieldCameraY - (this.centerY - 120);
                // On arrival both bowler actors take frame spriteTable[36][0] and cropA, cropB
                // take the event point.
                if (this.originX >= this.boundX + 160 - 48) {
                    System.out.println(" STEEDYSTEAAAAAAAAAA 111111111");
                    frameTock = 1;
                    sprites[0][0].setFrame(spriteTable[36][0]);
                    sprites[0][1].setFrame(spriteTable[36][0]);
                    cropA = eventX;
                    cropB = eventY;
                    if (battingCard[0][2] == 1) {
                        sprites[0][0].setAnimation(0);
                    }
                    this.pendingAction = 2;
                }
            } else if (this.pendingAction == 4) {
                System.out.println(" STEEDYSTEAAAAAAAAAA 2222222");
                this.originX = this.boundX + 160 - 48;
                CricketGame.fieldCameraX = batX = this.originX - 160;
                CricketGame.fieldCameraY = batY = this.originY - 120 + 2;
                batX = CricketGame.fieldCameraX - (this.centerX - 160);
                batY = CricketGame.fieldCameraY - (this.centerY - 120);
                frameTock = 1;
                sprites[0][0].setFrame(spriteTable[36][0]);
                sprites[0][1].setFrame(spriteTable[36][0]);
                cropA = eventX;
                cropB = eventY;
                if (battingCard[0][2] == 1) {
                    sprites[0][0].setAnimation(0);
                }
                this.pendingAction = 5;
            }
        } else {
            // In play batX and batY first become this frame's camera step and are then turned back
            // into the total offset.
            prevBatX = batX;
            prevBatY = batY;

            // State 6 steps the camera with the hit ball, ballParams[0] along scoreView's
            // direction; with isHorizontal the y step is lowered by the hitOffsets entry.
            if (CricketGame.boardMatrix[3][3] == 6) {


                batX = projectX(ballParams[0], ballDirection);
                if (isHorizontal) {
                    batY = projectY(ballParams[0], ballDirection) - hitOffsets[hitDirection][2];
                } else {
                    batY = projectY(ballParams[0], ballDirection);
                }
            } else if (CricketGame.boardMatrix[3][3] == 10) {
                ++cameraReturnTick;
                batX = projectX(ballPosLimit, ballPosOffset);
                if (flagIsCross) {
                    batY = projectY(ballPosLimit, ballPosOffset);
                } else {
                    batY = projectY(ballPosLimit, ballPosOffset);
                }
                if (cameraReturnTick >= cameraReturnDelayX) {
                    batX += cameraReturnStepX;
                }
                if (cameraReturnTick >= cameraReturnDelayY) {
                    batY += cameraReturnStepY;
                }
            }

            // At a map edge the camera stays where it is and the offset keeps its previous value.
            if (!CricketGame.atEdge) {
                CricketGame.fieldCameraX += batX;
                CricketGame.fieldCameraY += batY;
                batX += prevBatX;
                batY += prevBatY;
            } else {
                batX = prevBatX;
                batY = prevBatY;
            }
        }
    }
    public void drawView(final Graphics graphics) {
        // drawView calls this only in ball states 6 and 10 or during the opening, so the step
        // branches above are the ones that run; ball types 11 and 12 and isDrawn stop it.
        if ((CricketGame.boardMatrix[3][3] == 6 || CricketGame.boardMatrix[3][3] == 10 || this.pendingAction != -1) && CricketGame.ballType != 12 && CricketGame.ballType != 11 && !this.isDrawn) {
            updateCamera(CricketGame.fieldCameraX, CricketGame.fieldCameraY);
        }
        // The camera is clamped every frame before the map takes it.
        clampCamera(CricketGame.fieldCameraX, CricketGame.fieldCameraY);
        this.screen.setCamera(CricketGame.fieldCameraX, CricketGame.fieldCameraY);
        this.screen.render(graphics);
    }
    private int distance(final int x1, final int y1, final int x2, final int y2) {
        // Differences are squared as longs before the integer square root.
        final long absX = Math.abs(x1 - x2);
        final long absY = Math.abs(y2 - y1);
        return (int) integerSqrt(absX * absX + absY * absY);
    }
    /* keeps the 320x240 view inside the map and flags when an edge is reached */
    public void clampCamera(int n, final int n2) {

        // The map is tileWidth * mapCols pixels wide: 100 columns of 8 pixels allow a camera x of
        // 0 to 480. Reaching either limit sets atEdge.
        if (CricketGame.fieldCameraX < 0) {
            CricketGame.fieldCameraX = 0;
            CricketGame.atEdge = true;
        } else if (CricketGame.fieldCameraX + 320 >= tileWidth * mapCols) {
            CricketGame.fieldCameraX = tileWidth * mapCols - 320;
            CricketGame.atEdge = true;
        }
        if (CricketGame.fieldCameraY < 0) {
            CricketGame.fieldCameraY = 0;
            CricketGame.atEdge = true;
        } else if (CricketGame.fieldCameraY + 240 >= tileHeight * mapRows) {
            CricketGame.fieldCameraY = tileHeight * mapRows - 240;
            CricketGame.atEdge = true;
        }
    }
    public void drawSideIcon(final Graphics graphics, int icon, final int x, final int y) {
        // Icons 2, 3, 0 and 1 are bank 9 frames 41, 42, 43 and 44; any other icon draws nothing.
        if (icon == 2) {
            imageBanks[9].drawFrame(graphics, 31 + 10, x, y, 0);
        } else if (icon == 3) {
            imageBanks[9].drawFrame(graphics, 31 + 11, x, y, 0);
        } else if (icon == 0) {
            imageBanks[9].drawFrame(graphics, 31 + 12, x, y, 0);
        } else if (icon == 1) {
            imageBanks[9].drawFrame(graphics, 31 + 13, x, y, 0);
        }
    }
    public void buildTournamentGroups() {
        groupWins = 0;
        tournamentStage = 0;

        // Group A takes drawnTeams 0 to 3 and group B 4 to 7.
        for (int i = 0; i < groupATeams.length; ++i) {
            groupATeams[i] = drawnTeams[i];
        }

        for (int j = 0; j < groupBTeams.length; ++j) {
            groupBTeams[j] = drawnTeams[4 + j];
        }

        // The player's group opponents are group A entries 1 to 3, in order.
        for (int k = 0; k < 3; ++k) {
            stageOpponents[0][k] = groupATeams[k + 1];
        }

        int firstPartner = 0;
        int secondPartner = 4;

        // The six pairings come out as 0-1, 1-3, 0-2, 1-2, 0-3 and 2-3 by position in each group.
        for (int l = 0; l < groupAFixtures.length; ++l) {
            if (l % 2 == 0) {
                firstPartner++;
                groupAFixtures[l][0] = groupATeams[0];
                groupAFixtures[l][1] = groupATeams[firstPartner];
                groupBFixtures[l][0] = groupBTeams[0];
                groupBFixtures[l][1] = groupBTeams[firstPartner];
            } else if (l < groupAFixtures.length - 1) {
                secondPartner--;
                groupAFixtures[l][0] = groupATeams[1];
                groupAFixtures[l][1] = groupATeams[secondPartner];
                groupBFixtures[l][0] = groupBTeams[1];
                groupBFixtures[l][1] = groupBTeams[secondPartner];
            } else {
                groupAFixtures[l][0] = groupATeams[2];
                groupAFixtures[l][1] = groupATeams[3];
                groupBFixtures[l][0] = groupBTeams[2];
                groupBFixtures[l][1] = groupBTeams[3];
            }
        }

        // The first opponent is group A's entry 1.
        pickedOpponent = stageOpponents[tournamentStage][0];

        // With r from 1 to 3, r and r - 1 both stay inside groupBTeams.
        final short randomInRange = randomInRange(1, 3);
        groupBQualifiers[0] = groupBTeams[randomInRange];
        groupBQualifiers[1] = groupBTeams[randomInRange - 1];
    }
    /**
     * Rebuilds the same six pairings as buildTournamentGroups from the current row values, without touching
     * the other state.
     */
    public void buildGroupFixtures() {
        int firstPartner = 0;
        int secondPartner = 4;
        for (int i = 0; i < groupAFixtures.length; ++i) {
            if (i % 2 == 0) {
                ++firstPartner;
                groupAFixtures[i][0] = groupATeams[0];
                groupAFixtures[i][1] = groupATeams[firstPartner];
                groupBFixtures[i][0] = groupBTeams[0];
                groupBFixtures[i][1] = groupBTeams[firstPartner];
            } else if (i < groupAFixtures.length - 1) {
                groupAFixtures[i][0] = groupATeams[1];
                groupAFixtures[i][1] = groupATeams[--secondPartner];
                groupBFixtures[i][0] = groupBTeams[1];
                groupBFixtures[i][1] = groupBTeams[secondPartner];
            } else {
                groupAFixtures[i][0] = groupATeams[2];
                groupAFixtures[i][1] = groupATeams[3];
                groupBFixtures[i][0] = groupBTeams[2];
                groupBFixtures[i][1] = groupBTeams[3];
            }
        }
    }
    public void advanceTournament() {
        // advanceStage first counts wins, moves the stage or leaves for the play menu; this method
        // then reads groupWins and tournamentStage it left.
        advanceStage();
        // After group round 3, still in the group stage, 2 or 3 groupWins put the player 2nd or 1st
        // in groupAQualifiers beside a random group A team; fewer wins return to the play menu.
        if ((this.groupRound == 2) && (this.tournamentStage == 0)) {
            if (this.groupWins >= 2) {
                if (this.groupWins == 2) {
                    groupAQualifiers[0] = this.groupATeams[randomInRange(1, 3)];
                    groupAQualifiers[1] = this.groupATeams[0];
                } else if (this.groupWins == 3) {
                    groupAQualifiers[1] = this.groupATeams[randomInRange(1, 3)];
                    groupAQualifiers[0] = this.groupATeams[0];
                }
                this.tournamentStage = 1;
            } else {
                matchInProgress = (this.tournamentSaved = false);
                CricketGame.SCREEN = SCREEN_PLAY_MENU;
            }
        }

        switch (tournamentStage) {
            case 0:
                // groupRound stops at 2, so stageOpponents[0] is read only at indexes 0 to 2.
                if (groupRound < 2) {
                    groupRound++;
                }
                pickedOpponent = stageOpponents[tournamentStage][groupRound];
                break;
            case 1:
                // The semi-final opponent is the group B qualifier opposite the player's place in
                // groupAQualifiers.
                if (groupAQualifiers[0] == pickedTeam) {
                    pickedOpponent = groupBQualifiers[1];
                    break;
                }
                pickedOpponent = groupBQualifiers[0];
                break;
            case 2: {
                tournamentFinalists[0] = pickedTeam;
                final short coin = randomInRange(0, 1);
                if (groupAQualifiers[0] == pickedTeam) {
                    tournamentFinalists[1] = (coin == 0) ? groupBQualifiers[0] : groupAQualifiers[1];
                } else {
                    tournamentFinalists[1] = (coin == 0) ? groupBQualifiers[1] : groupAQualifiers[0];
                }
                pickedOpponent = tournamentFinalists[1];
                break;
            }
            // Any tournamentStage above 2 ends the selection and goes back to the play menu.
            default:
                matchInProgress = (this.tournamentSaved = false);
                CricketGame.SCREEN = SCREEN_PLAY_MENU;
                break;
        }
    }
    /**
     * Must run before a new selection so advanceTournament starts again at stage 0.
     */
    public void resetTournamentProgress() {
        groupRound = 0;
        tournamentStage = 0;
        groupWins = 0;
    }
    /* fills drawnTeams with distinct random values from 0 to 7 */
    public void fillRandomTeams() {
        // Slot 0 always holds the player's team, and the loop fills slots from drawIndex onward, so drawIndex
        // has to start at 1 and teamDrawn has to be cleared beforehand, or slot 0 is overwritten or
        // values are skipped.
        teamDrawn[pickedTeam] = true;
        drawnTeams[0] = pickedTeam;
        // The loop runs only while isDrawing is set, and it clears isDrawing once all eight slots are
        // filled.
        while (isDrawing) {
            candidate = randomInRange(0, 7);
            if (teamDrawn[candidate]) {
                candidate = randomInRange(0, 7);
                continue;
            }
            teamDrawn[candidate] = true;
            drawnTeams[drawIndex] = candidate;
            drawIndex++;
            if (drawIndex > 7) {
                isDrawing = false;
                break;
            }
        }
    }
    public void buildKnockoutDraw() {

        // The player is the first semi-finalist and finalist.
        knockoutSemiFinalists[0] = drawnTeams[0];
        knockoutFinalists[0] = drawnTeams[0];
        for (int i = 1; i < 4; i++) {
            // For i = 1, 2 and 3 this picks drawnTeams 2 or 3, 4 or 5, and 6 or 7, chosen by the
            // parity of the random value.
            knockoutSemiFinalists[i] = (randomInRange(1, 4) % 2 == 0) ? drawnTeams[2 * i] : drawnTeams[2 * i + 1];
        }
        // The player's final opponent is semi-finalist 2 or 3, picked when the draw from 1 to 4 is
        // even.
        knockoutFinalists[1] = (randomInRange(1, 4) % 2 == 0) ? knockoutSemiFinalists[2] : knockoutSemiFinalists[3];
        // Opponents by round: drawnTeams[1] in the quarter-final, semi-finalist 1, then the
        // finalist.
        knockoutOpponents[0] = drawnTeams[1];
        knockoutOpponents[1] = knockoutSemiFinalists[1];
        knockoutOpponents[2] = knockoutFinalists[1];
    }
    public void resetKnockoutRound() {
        knockoutRound = 0;
    }
    public void collectFreeSlots() {
        // The pre-increment makes freeSlotCount the index of the last entry, so it must start at
        // -1; chooseBowler resets it. Rows 0, 3 and 5 free give freeSlotCount 2.
        for (int i = 0; i < 11; ++i) {
            if (i != excludedBowler && bowlingCard[i][4] != 1 && bowlingCard[i][12] != maxBowlerOvers) {
                freeSlots[++freeSlotCount] = i;
            }
        }
    }
    public boolean isUnavailable(int row) {
        // On the next-bowler screen the excluded, flagged or fully bowled rows are unavailable; on
        // the own-squad screen rows whose bowling column 4 is 1 or 2. Any other screen marks none.
        if (CricketGame.SCREEN == SCREEN_NEXT_BOWLER) {
            if (row == excludedBowler || bowlingCard[row][4] == 1 || bowlingCard[row][12] == maxBowlerOvers) {
                return true;
            }
        } else if (CricketGame.SCREEN == SCREEN_OWN_SQUAD) {
            if (myTeamBowling[row][4] == 1 || myTeamBowling[row][4] == 2) {
                return true;
            }
        }
        return false;
    }
    /* sorts the rows by column 12 (sortedBatting) and column 16 (sortedBowling), highest first */
    public void sortScoreTables() {
        // Rows are swapped through the temporary grids, one column at a time.
        final int[][] tempRowsA = new int[16][battingColumns];
        final int[][] tempRowsB = new int[16][bowlingColumns];
        // Selection sort, highest first; strict > keeps the earlier of equal rows first. Rows 0 to
        // 14 take part, and row 15, zero after fillGrids, stays last.
        for (int i = 0; i < sortedBatting.length - 2; ++i) {
            int best = i;
            for (int j = i + 1; j < sortedBatting.length - 1; ++j) {
                if (sortedBatting[j][12] > sortedBatting[best][12]) {
                    best = j;
                }
            }
            for (int k = 0; k < battingColumns; ++k) {
                tempRowsA[i][k] = sortedBatting[i][k];
                sortedBatting[i][k] = sortedBatting[best][k];
                sortedBatting[best][k] = tempRowsA[i][k];
            }
        }
        for (int l = 0; l < sortedBowling.length - 2; ++l) {
            int best = l;
            for (int j = l + 1; j < sortedBowling.length - 1; ++j) {
                if (sortedBowling[j][16] > sortedBowling[best][16]) {
                    best = j;
                }
            }
            for (int k = 0; k < bowlingColumns; ++k) {
                tempRowsB[l][k] = sortedBowling[l][k];
                sortedBowling[l][k] = sortedBowling[best][k];
                sortedBowling[best][k] = tempRowsB[l][k];
            }
        }
        // The top row of each table gives the best batsman's id and runs and the best bowler's id,
        // runs given and wickets.
        firstInningsBest[0] = sortedBatting[0][0];
        firstInningsBest[1] = sortedBatting[0][12];
        firstInningsBest[2] = sortedBowling[0][0];
        firstInningsBest[3] = sortedBowling[0][15];
        firstInningsBest[4] = sortedBowling[0][16];
        firstInningsBest[5] = sortedBatting[0][7];
        firstInningsBest[6] = sortedBowling[0][5];
    }
    public static int activeBatsman;
    public static int lastShotCode = 0;
    public static int statusY = 0;
    private static int replayBannerX = 0;
    public int currentShot;
    public void selectManOfTheMatch() {
        // The firstInningsScore comparison decides which set of stats is judged. The tests run in order and
        // the first match wins; if none match, side A is chosen.
        if (firstInningsScore[0] < teamRuns) {
            // && binds tighter than ||, so this is three alternative threshold pairs. For example,
            // secondInningsBest[1] = 25 with firstInningsBest[4] = 3 satisfies the second pair.
            if (secondInningsBest[1] > (10) && (firstInningsBest[4] <= (2)) || secondInningsBest[1] > (20)
                    && firstInningsBest[4] <= (3) || secondInningsBest[1] > (30) && firstInningsBest[4] <= (4)) {

                manOfMatchRole = manOfMatchBatsman;

            } else if (secondInningsBest[1] <= (10) && (firstInningsBest[4] >= (2)) || secondInningsBest[1] <= (20)
                    && firstInningsBest[4] >= (3) || secondInningsBest[1] <= (30) && firstInningsBest[4] >= (4)) {

                manOfMatchRole = manOfMatchBowler;

            } else if (secondInningsBest[1] > (30) && firstInningsBest[4] > (4)) {

                 manOfMatchRole = manOfMatchBatsman;
                 
             } else if (secondInningsBest[1] < (10) && firstInningsBest[4] > (0)) {

                  manOfMatchRole = manOfMatchBowler;

             } else if (secondInningsBest[1] < (30) && firstInningsBest[4] >= (3)) {

                 manOfMatchRole = manOfMatchBowler;
                 
             } else {
                 manOfMatchRole = manOfMatchBatsman;

             }	

            // A batsman gets his column 7 value and id from one innings; a bowler gets column 5
            // and an id.
            if (manOfMatchRole == manOfMatchBatsman) {
                manOfMatchStats[0] = secondInningsBest[5];
                manOfMatchStats[1] = secondInningsBest[0];
                System.out.println("MAN_OF_THE_MATCH2" + manOfMatchStats[1]);
            } else if (manOfMatchRole == manOfMatchBowler) {
                manOfMatchStats[0] = secondInningsBest[6];
                manOfMatchStats[1] = firstInningsBest[2];
                 System.out.println("MAN_OF_THE_MATCH1" + manOfMatchStats[1]);
            }
            
        } else {
            
             // With the first innings ahead, the first innings' top runs (firstInningsBest[1]) are
             // weighed against the second innings' top wickets (secondInningsBest[4]), with strict
             // < in the first test.
             if (firstInningsBest[1] > (10) && (secondInningsBest[4] < (2)) || firstInningsBest[1] > (20)
                    && secondInningsBest[4] < (3) || firstInningsBest[1] > (30) && secondInningsBest[4] < (4)) {
			 
                 manOfMatchRole = manOfMatchBatsman;
				 
             } else if (firstInningsBest[1] <= (10) && (secondInningsBest[4] >= (2)) || firstInningsBest[1] <= (20)
                    && secondInningsBest[4] >= (3) || firstInningsBest[1] <= (30) && secondInningsBest[4] >= (4)) {
					
                  manOfMatchRole = manOfMatchBowler;
				  
             } else if (firstInningsBest[1] > (30) && secondInningsBest[4] > (4)) {
                     
                     manOfMatchRole = manOfMatchBatsman;
                     
                     } else if (firstInningsBest[1] < (10) && secondInningsBest[4] > (0)) {
                
                		manOfMatchRole = manOfMatchBowler;
                
                } else if (firstInningsBest[1] < (30) && secondInningsBest[4] >= (3)) {
                
                		manOfMatchRole = manOfMatchBowler;
            
            } else {
                manOfMatchRole = manOfMatchBatsman;
            }
			
            // The chosen values come from the innings the role was judged on.
            if (manOfMatchRole == manOfMatchBatsman) {
                manOfMatchStats[0] = firstInningsBest[5];
                manOfMatchStats[1] = firstInningsBest[0];
                 System.out.println("MAN_OF_THE_MATCH3" + manOfMatchStats[1]);
            } else if (manOfMatchRole == manOfMatchBowler) {
                manOfMatchStats[0] = secondInningsBest[6];
                manOfMatchStats[1] = secondInningsBest[2];
                 System.out.println("MAN_OF_THE_MATCH4" + manOfMatchStats[1]);
            }
        }
    }
	
    public void pickFeaturedPlayers() {
        switch (gameMode) {
            // The featured rows are team * 15 + teamPlayerOffset[team] in playerTable; columns 5
            // and 0 fill entries 0 and 1 and entry 2 keeps the team.
            case 0:

                // In mode 0 with the target passed, the player's team fills the bowler side and
                // the opponent the batsman side; otherwise the sides swap.
                if (firstInningsScore[0] < teamRuns) {
                    bowlerStatsSide[1] = ((playerTable[(myTeam * 15)
                            + teamPlayerOffset[myTeam]][0]));
                    batsmanStatsSide[1] = ((playerTable[(opponentTeam * 15)
                            + teamPlayerOffset[opponentTeam]][0]));
                    bowlerStatsSide[0] = ((playerTable[(myTeam * 15)
                            + teamPlayerOffset[myTeam]][5]));
                    batsmanStatsSide[0] = ((playerTable[(opponentTeam * 15)
                            + teamPlayerOffset[opponentTeam]][5]));
                    bowlerStatsSide[2] = (myTeam);
                    batsmanStatsSide[2] = (opponentTeam);
                } else {
                    bowlerStatsSide[1] = (playerTable[(opponentTeam * 15)
                            + teamPlayerOffset[opponentTeam]][0]);
                    batsmanStatsSide[1] = ((playerTable[(myTeam * 15)
                            + teamPlayerOffset[myTeam]][0]));
                    bowlerStatsSide[0] = (playerTable[(opponentTeam * 15)
                            + teamPlayerOffset[opponentTeam]][5]);
                    batsmanStatsSide[0] = ((playerTable[(myTeam * 15)
                            + teamPlayerOffset[myTeam]][5]));
                    bowlerStatsSide[2] = (opponentTeam);
                    batsmanStatsSide[2] = (myTeam);
                }
                break;

            case 1:

                // Mode 1 uses the same firstInningsScore test as mode 0 with the two teams swapped. Any
                // other gameMode leaves all six values unchanged.
                if (firstInningsScore[0] < teamRuns) {
                    bowlerStatsSide[1] = (playerTable[(opponentTeam * 15)
                            + teamPlayerOffset[opponentTeam]][0]);
                    batsmanStatsSide[1] = ((playerTable[(myTeam * 15)
                            + teamPlayerOffset[myTeam]][0]));
                    bowlerStatsSide[0] = (playerTable[(opponentTeam * 15)
                            + teamPlayerOffset[opponentTeam]][5]);
                    batsmanStatsSide[0] = ((playerTable[(myTeam * 15)
                            + teamPlayerOffset[myTeam]][5]));
                    bowlerStatsSide[2] = (opponentTeam);
                    batsmanStatsSide[2] = (myTeam);

                } else {

                    bowlerStatsSide[1] = (playerTable[(myTeam * 15)
                            + teamPlayerOffset[myTeam]][0]);
                    batsmanStatsSide[1] = ((playerTable[(opponentTeam * 15)
                            + teamPlayerOffset[opponentTeam]][0]));
                    bowlerStatsSide[0] = (playerTable[(myTeam * 15)
                            + teamPlayerOffset[myTeam]][5]);
                    batsmanStatsSide[0] = ((playerTable[(opponentTeam * 15)
                            + teamPlayerOffset[opponentTeam]][5]));
                    bowlerStatsSide[2] = myTeam;
                    batsmanStatsSide[2] = opponentTeam;
                }

                break;
        }
    }
    public void advanceStage() {

        // Modes other than 1 (knockout) and 2 (tournament) are ignored.
        switch (competitionMode) {
            case 1:
                if (gameMode == 0) {
                    // Mode 0 uses <= here and mode 1 uses >, so the two modes take opposite
                    // branches for the same firstInningsScore.
                    if (firstInningsScore[0] <= teamRuns) {
                        // Each press advances knockoutRound 0, then 1, then 2 and stays on screen
                        // 34. The press after that clears both flags and moves to screen 4.
                        switch (knockoutRound) {
                            case 0:
                                knockoutRound = 1;
                                SCREEN = 34;
                                break;
                            case 1:
                                knockoutRound = 2;
                                SCREEN = 34;
                                break;
                            case 2:
                                matchInProgress = (knockoutSaved = false);
                                SCREEN = SCREEN_PLAY_MENU;
                                break;
                            default:
                                break;
                        }
                    } else {
                        matchInProgress = (knockoutSaved = false);
                        SCREEN = SCREEN_PLAY_MENU;
                    }
                } else {
                    if (firstInningsScore[0] > teamRuns) {
                        switch (knockoutRound) {
                            case 0:
                                knockoutRound = 1;
                                SCREEN = 34;
                                break;
                            case 1:
                                knockoutRound = 2;
                                SCREEN = 34;
                                break;
                            case 2:
                                matchInProgress = (knockoutSaved = false);
                                SCREEN = SCREEN_PLAY_MENU;

                                break;
                            default:
                                break;
                        }
                    } else {
                        matchInProgress = (knockoutSaved = false);
                        SCREEN = SCREEN_PLAY_MENU;
                    }

                }
                break;
            case 2:
                if (gameMode == 0) {

                    if (firstInningsScore[0] <= teamRuns) {
                        switch (tournamentStage) {
                            case 0:
                                // Case 0 only counts group wins and never changes tournamentStage, so
                                // repeated presses stay on screen 37 until tournamentStage is changed
                                // elsewhere.
                                groupWins += 1;
                                setSoftKeys(1);
                                SCREEN = 37;
                                break;
                            case 1:
                                tournamentStage = 2;
                                setSoftKeys(1);
                                SCREEN = 37;

                                break;
                            case 2:

                                tournamentSaved = (matchInProgress = false);
                                SCREEN = SCREEN_PLAY_MENU;
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A loss in the group stage stays in the tournament on screen 37; a loss
                        // in the semi-final or final (case 1 falls into case 2) ends it.
                        switch (tournamentStage) {
                            case 0:
                                setSoftKeys(1);
                                SCREEN = 37;
                                break;
                            case 1:

                            case 2:

                                tournamentSaved = (matchInProgress = false);
                                SCREEN = SCREEN_PLAY_MENU;
                                break;
                            default:
                                break;
                        }
                    }

                } else {

                    if (firstInningsScore[0] > teamRuns) {
                        switch (tournamentStage) {
                            case 0:

                                groupWins += 1;
                                setSoftKeys(1);
                                SCREEN = 37;

                                break;
                            case 1:
                                tournamentStage = 2;
                                setSoftKeys(1);
                                SCREEN = 37;

                                break;
                            case 2:

                                tournamentSaved = (matchInProgress = false);
                                SCREEN = SCREEN_PLAY_MENU;
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (tournamentStage) {
                            case 0:
                                setSoftKeys(1);
                                SCREEN = 37;
                                break;
                            case 1:

                            case 2:

                                tournamentSaved = (matchInProgress = false);

                                SCREEN = SCREEN_PLAY_MENU;
                                break;
                            default:
                                break;
                        }
                    }
                }

                break;
        }
    }
    public void paintBanner(final Graphics graphics) {
        // In replay the animated sprite is drawn at replayBannerX; otherwise frame 62 is drawn at
        // x = 276. Both are drawn at y = 2, the top of the screen.
        if (autoReplay) {

            sprites[9][4].setX(replayBannerX);
            sprites[9][4].setY(2);
            sprites[9][4].setAnchor(2);
            sprites[9][4].paint(graphics);

        } else {
            imageBanks[9].drawFrame(graphics, 62, 276, 2, 0);

        }

    }
    public void paintInningsOver(Graphics g) {
        // Frame 60 across y 98, with text 325 centred on it.
        imageBanks[9].drawFrame(g, 60, 0, 98, 0);
        drawTextLine(g, getText(325), 160,
                120, 17, 0, 2);

    }
    // Picks a field formation from the early, middle or late over table, depending on the match length.
	public void chooseFieldFormation()
    {
		  // Thresholds on oversBowled differ per length. Lengths 3 and 5 split at under 2, exactly
		  // 2, and above. Length 10 splits at under 3, 3 to 6, and 7 or more. Length 20 splits at
		  // under 7, 7 to 12, and 13 or more.
		  switch(inningsOvers)
          {
          case 3:
          {
             if(oversBowled<2)
             {   
			 	 // Early and late overs draw variants 0 to 2, middle overs 0 to 1; a 20-over
			 	 // innings with 9 overs bowled takes a middle formation.
			 	 formationVariant = randomInRange(0, 2);
				 fieldFormation =earlyOverFormations[formationVariant];
				 
             }
             else if(oversBowled==2)
             {
			 	 formationVariant = randomInRange(0, 1);
                 fieldFormation = middleOverFormations[formationVariant];
				 
             }
             else
            {
			 	formationVariant = randomInRange(0, 2);
				fieldFormation= lateOverFormations[formationVariant];
				 
            }
          }  
          break;          
          case 5:
          {
             if(oversBowled<2)
             {   
			 	formationVariant = randomInRange(0, 2);
				fieldFormation = earlyOverFormations[formationVariant];
				
             }
             else if(oversBowled==2)
             {
				formationVariant = randomInRange(0, 1);
				fieldFormation=middleOverFormations[formationVariant];
				 
             }
             else
            {
				formationVariant = randomInRange(0, 2);
				fieldFormation= lateOverFormations[formationVariant];
				 
            }
          }
          break;
		    case 10:
            {
                 if(oversBowled<3)
                 {
				 	formationVariant = randomInRange(0, 2);
					fieldFormation=earlyOverFormations[formationVariant];
                    
                 }
                 else if((oversBowled>2) && (oversBowled<7))
                 {
                     formationVariant = randomInRange(0, 1);
                     fieldFormation=middleOverFormations[formationVariant];
					 
                 }
                 else
                	{
                    formationVariant = randomInRange(0, 2);
                    fieldFormation=lateOverFormations[formationVariant];
					 
                	}
			 }
             break;
                 
          case 20:
                  if(oversBowled<7)
                  {
				   	formationVariant = randomInRange(0, 2);
                    fieldFormation=earlyOverFormations[formationVariant];
				  
                  }
                else if((oversBowled>6) && (oversBowled<13))
                {
				    formationVariant = randomInRange(0, 1);
                    fieldFormation=middleOverFormations[formationVariant];
                					 
                }
                else
                {
					
                	formationVariant = randomInRange(0, 2);
					fieldFormation=lateOverFormations[formationVariant];
					 
                }
                  break;
               }
     // This runs for every inningsOvers. For a length with no case, fieldFormation keeps its previous
     // value.
     initHook();
     refreshFielders();
    }
    public void chooseSpeedKmh() {
        if (bowlingCard[currentBowler][11] > 0) {
            // The ranges assume deliverySpeedCode holds a code from setDeliverySpeed: pacers 0 to 2,
            // swingers 6 to 8, spinners 3 to 5, each ordered low, medium, high.
            switch (bowlerKind) {
                case 0:
                    // The three codes of each kind map to rising speed bands; any other code gets
                    // a middle band.
                    if (deliverySpeedCode == 2) {
                        speedKmh = randomInRange(
                                140, 147);
                    } else if (deliverySpeedCode == 1) {
                        speedKmh = randomInRange(
                                130, 140);
                    } else if (deliverySpeedCode == 0) {
                        speedKmh = randomInRange(
                                120, 130);
                    } else {
                        speedKmh = randomInRange(
                                125, 135);
                    }
                    break;
                case 1:
                    if (deliverySpeedCode == 8) {
                        speedKmh = randomInRange(
                                140, 147);
                    } else if (deliverySpeedCode == 7) {
                        speedKmh = randomInRange(
                                130, 140);
                    } else if (deliverySpeedCode == 6) {
                        speedKmh = randomInRange(
                                120, 130);
                    } else {
                        speedKmh = randomInRange(
                                125, 135);
                    }
                    break;
                case 2:
                    if (deliverySpeedCode == 5) {
                        speedKmh = randomInRange(
                                95, 100);
                    } else if (deliverySpeedCode == 4) {
                        speedKmh = randomInRange(
                             87, 95);
                    } else if (deliverySpeedCode == 3) {
                        speedKmh = randomInRange(
                             80, 87);
                    } else {
                        speedKmh = randomInRange(
                                80, 100);
                    }
                    break;
            }
            // The records table needs at least one row: a count of 0 is raised to 1, and the speed
            // goes into column 6 of its last row.
            if (tables.recordCount <= 0) {
                tables.recordCount = 1;
            }
         tables.records[tables.recordCount-1][6] = speedKmh;
		} else {
            // Only reached when column 11 of the bowler's bowlingCard row is zero or negative.
            // speedKmh and the record are then left untouched.
            ballCounter = randomInRange(1, 2);
        }
    }
    public void paintTimingMeter(final Graphics graphics) {

        // The outline is 120 pixels wide at x 100; the green fill starts at x 101 and is meterFill
        // wide.
        int markerX = 75;
        graphics.setColor(0);
        graphics.drawRect(100, 36, 120, 10);
        // Colours are RGB ints: green fill, a yellow square at x 75, white centre mark, red marks
        // one gap out, blue two, cyan three.
        graphics.setColor(65280);
        graphics.fillRect(101, 38, meterFill, 6);
        graphics.setColor(16776960);
        graphics.fillRect(markerX, 38, 5, 5);
        graphics.setColor(16777215);
        graphics.fillRect(timingMarks[0][0], 40, 2, 2);
        graphics.setColor(16711680);
        graphics.fillRect(timingMarks[1][0], 40, 2, 2);
        graphics.setColor(16711680);
        graphics.fillRect(timingMarks[1][1], 40, 2, 2);
        graphics.setColor(255);
        graphics.fillRect(timingMarks[2][0], 40, 2, 2);
        graphics.setColor(255);
        graphics.fillRect(timingMarks[2][1], 40, 2, 2);
        graphics.setColor(65535);
        graphics.fillRect(timingMarks[3][0], 40, 2, 2);
        graphics.setColor(65535);
        graphics.fillRect(timingMarks[3][1], 40, 2, 2);
    }
    public void computeTimingZones() {
        int centerMark = 142;
        // Marks sit at centerMark, centerMark±markGap, centerMark±2*markGap and centerMark±3*markGap around a centre shifted left by
        // ballTypeFactors[ballType]*markGap. With markGap = 10 and a factor of 0 they fall at 112, 122, 132,
        // 142, 152, 162 and 172.
        final int markGap = pitchSettings[pitchType][0]+ paceValue;
        centerMark -= ballTypeFactors[ballType] * markGap;
        // fillEnd is the right edge of the green fill, which starts at x = 101. With meterFill = 40, fillEnd =
        // 141, which lies in (132, 152] in the example above and gives range 2.
        final int fillEnd = 101 + meterFill;
        timingMarks[0][0] = centerMark;
        timingMarks[1][0] = centerMark - markGap;
        timingMarks[1][1] = centerMark + markGap;
        timingMarks[2][0] = centerMark - markGap * 2;
        timingMarks[2][1] = centerMark + markGap * 2;
        timingMarks[3][0] = centerMark - markGap * 3;
        timingMarks[3][1] = centerMark + markGap * 3;
        // Each band is open on the left and closed on the right. If fillEnd is at or before
        // timingMarks[3][0], no branch matches and currentRange keeps its previous value.
        if (fillEnd > timingMarks[3][0] && fillEnd <= timingMarks[2][0]) {
            debug("VERY_EARLY");
            currentRange = 0;
        } else if (fillEnd > timingMarks[2][0] && fillEnd <= timingMarks[1][0]) {
            debug("EARLY_NICK");
            currentRange = 1;
        } else if (fillEnd > timingMarks[1][0] && fillEnd <= timingMarks[1][1]) {
            debug("PERFECT");
            currentRange = 2;
        } else if (fillEnd > timingMarks[1][1] && fillEnd <= timingMarks[2][1]) {
            debug("LATE_NICK");
            currentRange = 3;
        } else if (fillEnd > timingMarks[2][0] && fillEnd <= timingMarks[3][1]) {
            debug("VERY_LATE");
            currentRange = 4;
        } else if (fillEnd > timingMarks[3][1]) {
            debug("VERY_LATE $$$$$$");
            currentRange = 4;
        }
    }
    public void resolveShot() {
        // A zero in column 2 of the striker's battingCard row starts a lofted shot; any other value
        // starts a ground shot (startGroundShot). The three kickZ cases differ only in the trace call, and any other
        // kickZ does nothing.
        if (battingCard[strikerRow][2] == 0) {
            final int tier=getStrikerTier();
            switch (kickZ) {
                case 0:
                    // In either stance a batsman of tier 0 or 1 plays a shot on a 1 in 5 draw and
                    // only against low or medium speed codes (0, 1, 3, 4, 6, 7), with direction 0.
                    if ((tier==0 || tier==1) && randomInRange(0, 4) == 0 && (deliverySpeedCode == 0 || deliverySpeedCode == 1 || deliverySpeedCode == 3
                            || deliverySpeedCode == 4 || deliverySpeedCode == 6 || deliverySpeedCode == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                       trace("  BATSMAN LOFTED TO SIX   R");
                      scoreView.startLoftedShot();
                    }
                    // A tier 2 batsman plays on a 1 in 6 draw at any speed.
                    if (tier==2) {
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            if (randomInRange(0, 1) == 0) {
                                hitDirection = 1;
                            } else {
                                hitDirection = 2;
                            }
                         scoreView.startLoftedShot();
                        }
                    }
                    break;
                case 1:
                    if ( (tier==0 || tier==1) && randomInRange(0, 4) == 0 && (deliverySpeedCode == 0 || deliverySpeedCode == 1 || deliverySpeedCode == 3
                            || deliverySpeedCode == 4 || deliverySpeedCode == 6 || deliverySpeedCode == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                       scoreView.startLoftedShot();
                    }
                    if (tier==2) {
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            if (randomInRange(0, 1) == 0) {
                                hitDirection = 1;
                            } else {
                                hitDirection = 2;
                            }
                        scoreView.startLoftedShot();
                        }
                    }
                    break;
                case 2:
                    if ((tier==0 || tier==1) && randomInRange(0, 4) == 0 && (deliverySpeedCode == 0 || deliverySpeedCode == 1 || deliverySpeedCode == 3
                            || deliverySpeedCode == 4 || deliverySpeedCode == 6 || deliverySpeedCode == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                       scoreView.startLoftedShot();
                    }
                    if (tier==2 ) {
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            if (randomInRange(0, 1) == 0) {
                                hitDirection = 1;
                            } else {
                                hitDirection = 2;
                            }
                        scoreView.startLoftedShot();
                        }
                    }
                    break;
            }
        } else {
            final int tier = getStrikerTier();
            switch (kickZ) {
                case 0:
                    if ((tier==0 || tier==1) && randomInRange(0, 4) == 0 && (deliverySpeedCode == 0 || deliverySpeedCode == 1 || deliverySpeedCode == 3
                            || deliverySpeedCode == 4 || deliverySpeedCode == 6 || deliverySpeedCode == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                      scoreView.startGroundShot();
                    }
                    if (tier==2) {
                        // Unlike the lofted path, a tier-2 ground shot always uses direction 1.
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            hitDirection = 1;
                        scoreView.startGroundShot();
                        }
                    }
                    break;

                case 1:
                    if ((tier==0 || tier==1) && randomInRange(0, 4) == 0 && (deliverySpeedCode == 0 || deliverySpeedCode == 1 || deliverySpeedCode == 3
                            || deliverySpeedCode == 4 || deliverySpeedCode == 6 || deliverySpeedCode == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                       scoreView.startGroundShot();
                    }
                    if (tier==2) {
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            hitDirection = 1;
                        scoreView.startGroundShot();
                        }
                    }
                    break;

                case 2:
                    if ((tier==0 || tier==1) && randomInRange(0, 4) == 0 && (deliverySpeedCode == 0 || deliverySpeedCode == 1 || deliverySpeedCode == 3
                            || deliverySpeedCode == 4 || deliverySpeedCode == 6 || deliverySpeedCode == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                      scoreView.startGroundShot();
                    }
                    if (tier==2 ) {
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            hitDirection = 1;
                        scoreView.startGroundShot();
                        }
                    }
                    break;
            }
        }
    }
	 public void readShotResult() {
        // Without a result the previous shotHeight and shot code are kept.
        if (scoreView.hasResult()) {
            shotHeight = scoreView.getShotHeight();
            lastShotCode = scoreView.getShotCode();
        }
    }
	
    public void updateLeftArm() {

        debug("  LEFT ARM %%%%%%%%%%%5  ");
        // Columns 1 and 2 of boardMatrix row 4 take the two frames of bowlerFrames for the bowler
        // kind.
        boardMatrix[4][1] = bowlerFrames[bowlerKind][0];
        boardMatrix[4][2] = bowlerFrames[bowlerKind][1];
        aimTable[bowlerKind][0] = aimTable[bowlerKind][0];
        aimTable[bowlerKind][1] = aimTable[bowlerKind][1];

    }
    public int getBatsmanZone() {
        int middleLimit = 0;
        int position = 0;
        // Zones are 15 pixels wide from the crease base: x base + 35 gives zone 2. Zones above 2
        // are held at 2.
        position = (aimX - creaseZones[0][0]) / 15;
        if (position > 2) {
            position = 2;
        }
        return position;
    }
     public int getStrikerZone() {
        int position = 0;
        // When column 2 of the striker's battingCard row is 1, the x position is moved 10 left before
        // testing. With a base of 100 and x = 120, the zone is 1 unshifted but 0 shifted.
        if (battingCard[strikerRow][2] == 1) {
            if (boardMatrix[2][1] - 10 > creaseZones[0][0] && boardMatrix[2][1] - 10 < creaseZones[0][0] + 15) {
                position = 0;
            } else if (boardMatrix[2][1] - 10 > creaseZones[0][0] + 15 && boardMatrix[2][1] - 10 < creaseZones[0][0] + 30) {
                position = 1;
            } else if (boardMatrix[2][1] - 10 > creaseZones[0][0] + 30) {
                position = 2;
            }
        } else {
            // The bands are open at both ends: x exactly base + 15, base + 30 or at most base
            // matches none and keeps zone 0.
            if (boardMatrix[2][1] > creaseZones[0][0] && boardMatrix[2][1] < creaseZones[0][0] + 15) {
                position = 0;
            } else if (boardMatrix[2][1] > creaseZones[0][0] + 15 && boardMatrix[2][1] < creaseZones[0][0] + 30) {
                position = 1;
            } else if (boardMatrix[2][1] > creaseZones[0][0] + 30) {
                position = 2;
            }
        }
		return position;

    }
    /**
     * readShotResult must run first so that the shift below applies to this ball's shot code,
     * not the previous one.
     */
    public void updateSwingState() {
        readShotResult();
        int position = getStrikerZone();
        // Zone 2 lowers the shot code by one (1 to 0, 2 to 1) and zone 0 raises it (0 to 1, 1 to
        // 2); the zone is kept as currentShot.
        if (position == 2) {
            if (lastShotCode == 1) {
                lastShotCode = 0;
            } else if (lastShotCode == 2) {
                lastShotCode = 1;
            }
        }
        if (position == 0) {
            if (lastShotCode == 0) {
                lastShotCode = 1;
            } else if (lastShotCode == 1) {
                lastShotCode = 2;
            }
        }

        currentShot = position;

    }
   public void readBallQuality() {
        rowIndex = scoreView.getRow();//row
        colIndex = scoreView.getColumn();//col
        // pitchGrid has seven cells per row, so row 1 column 4 is entry 11; a cell must have no
        // more than three values to fit ballQuality.
        for (int j = 0; j < pitchGrid[rowIndex * 7 + colIndex].length; j++) {
            ballQuality[j] = pitchGrid[rowIndex * 7 + colIndex][j];
            debug(j + "   **   " + ballQuality[0] + "   " + ballQuality[1]
                    + "  balllength   " + ballQuality[2] + " ROW " + rowIndex + " COL " + colIndex
                    + " length  " + pitchGrid[rowIndex * 7 + colIndex].length);
        }
        // The switch only logs the grade.
        switch (ballQuality[0]) {
            case 0:
                debug(" GOOD_BALL ");
                break;

            case 1:
                debug(" AVG_BALL ");
                break;

            case 2:
                debug(" POOR_BALL ");
                break;
        }
    }
    public void setDeliverySpeed() {
        int pacerType = 0;
        // mid is half the pitch type's pace span: limits 2 and 10 give 4, and a paceValue of 5 is
        // then high.
        final int mid = (pitchSettings[pitchType][3] - pitchSettings[pitchType][2]) / 2;
        // This overwrites deliverySpeedCode with a speed code. Pacers use 0 to 2, spinners 3 to 5 and
        // swingers 6 to 8, each ordered low, medium, high. chooseSpeedKmh and resolveShot read
        // these codes.
        switch (bowlerKind) {
            case 0:
                if (paceValue > mid) {
                    deliverySpeedCode = 2;
                    debug(" PACER_HIGH_SPEED ");
                } else if (paceValue < mid) {
                    deliverySpeedCode = 0;
                    debug(" PACER_LOW_SPEED ");
                } else {
                    deliverySpeedCode = 1;
                    debug(" PACER_MEDIUM_SPEED ");
                }
                break;

            case 1:
                if (paceValue > mid) {
                    deliverySpeedCode = 8;
                    debug(" SWINGER_HIGH_SPEED ");
                } else if (paceValue < mid) {
                    deliverySpeedCode = 6;
                    debug(" SWINGER_LOW_SPEED ");
                } else {
                    deliverySpeedCode = 7;
                    debug(" SWINGER_MEDIUM_SPEED ");
                }
                break;

            case 2:
                if (paceValue > mid) {
                    deliverySpeedCode = 5;
                    debug(" SPINNER_HIGH_SPEED ");
                } else if (paceValue < mid) {
                    deliverySpeedCode = 3;
                    debug(" SPINNER_LOW_SPEED ");
                } else {
                    deliverySpeedCode = 4;
                    debug(" SPINNER_MEDIUM_SPEED ");
                }
                break;
        }
    }
	public int phaseCounter;
	public static int shotX = 0;
	public static int runState = 0;
	public static int bowlerState = -1;
	public static int batterAction = 0;
	public static int multiRun = 0;
	public static int accelLevel = 1;
    public void selectSpinState() {
    	// mid is PITCH_DATA column 4 times 4: a value of 3 gives 12.
    	int mid = GameConstants.PITCH_DATA[pitchType][4] * 8 / 2;

    	// bowlerKind values 0, 1 and 2 select states 0-2, 6-8 and 3-5; any other value leaves
    	// deliverySpinCode as it was.
    	switch (bowlerKind) {
    		case 0:
    			if (spinValue > mid) {
    				deliverySpinCode = 2;
    				debug(" PACER_ON_SPIN ");
    			} else if (spinValue < mid) {
    				deliverySpinCode = 0;
    				debug(" PACER_OFF_SPIN ");
    			} else {
    				deliverySpinCode = 1;
    				debug(" PACER_NO_SPIN ");
    			}
    			break;
    		case 1:
    			if (spinValue > mid) {
    				deliverySpinCode = 8;
    				debug(" SWINGER_ON_SPIN ");
    			} else if (spinValue < mid) {
    				deliverySpinCode = 6;
    				debug(" SWINGER_OFF_SPIN ");
    			} else {
    				deliverySpinCode = 7;
    				debug(" SWINGER_NO_SPIN ");
    			}
    			break;
    		case 2:
    			if (spinValue > mid) {
    				deliverySpinCode = 5;
    				debug(" SPINNER_ON_SPIN ");
    			} else if (spinValue < mid) {
    				deliverySpinCode = 3;
    				debug(" SPINNER_OFF_SPIN ");
    			} else {
    				deliverySpinCode = 4;
    				debug(" SPINNER_NO_SPIN ");
    			}
    			break;
    	}
    }
    public void chooseNextPace() {
        // Each pitch type picks one of two deliverySpeedCode values at random; a pitchType outside 0 to
        // 8 leaves deliverySpeedCode unchanged. Types 0 and 6 still draw a random number, though both
        // outcomes are equal.
        switch (pitchType) {
        case 0:
            if (randomInRange(0, 1) == 0) {
                deliverySpeedCode = 2;
            } else {
                deliverySpeedCode = 2;
            }
            break;
        case 1:
            if (randomInRange(0, 1) == 0) {
                deliverySpeedCode = 2;
            } else {
                deliverySpeedCode = 1;
            }
            break;
        case 2:
            if (randomInRange(0, 1) == 0) {
                deliverySpeedCode = 0;
            } else {
                deliverySpeedCode = 1;
            }
            break;
        case 3:
            if (randomInRange(0, 1) == 0) {
                deliverySpeedCode = 8;
            } else {
                deliverySpeedCode = 7;
            }
            break;
        case 4:
            if (randomInRange(0, 1) == 0) {
                deliverySpeedCode = 8;
            } else {
                deliverySpeedCode = 7;
            }
            break;
        case 5:
            if (randomInRange(0, 1) == 0) {
                deliverySpeedCode = 6;
            } else {
                deliverySpeedCode = 7;
            }
            break;
        case 6:
            if (randomInRange(0, 1) == 0) {
                deliverySpeedCode = 5;
            } else {
                deliverySpeedCode = 5;
            }
            break;
        case 7:
            if (randomInRange(0, 1) == 0) {
                deliverySpeedCode = 5;
            } else {
                deliverySpeedCode = 7;
            }
            break;
        case 8:
            if (randomInRange(0, 1) == 0) {
                deliverySpeedCode = 3;
            } else {
                deliverySpeedCode = 7;
            }
            break;
        }
    }
    public void chooseNextSpin() {
        // Same scheme for deliverySpinCode; types 1 and 4 always give the same value despite the draw.
        switch (pitchType) {
        case 0:
            if (randomInRange(0, 1) == 0) {
                deliverySpinCode = 0;
            } else {
                deliverySpinCode = 1;
            }
            break;
        case 1:
            if (randomInRange(0, 1) == 0) {
                deliverySpinCode = 1;
            } else {
                deliverySpinCode = 1;
            }
            break;
        case 2:
            if (randomInRange(0, 1) == 0) {
                deliverySpinCode = 2;
            } else {
                deliverySpinCode = 0;
            }
            break;
        case 3:
            if (randomInRange(0, 1) == 0) {
                deliverySpinCode = 7;
            } else {
                deliverySpinCode = 6;
            }
            break;
        case 4:
            if (randomInRange(0, 1) == 0) {
                deliverySpinCode = 7;
            } else {
                deliverySpinCode = 7;
            }
            break;
        case 5:
            if (randomInRange(0, 1) == 0) {
                deliverySpinCode = 8;
            } else {
                deliverySpinCode = 6;
            }
            break;
        case 6:
            if (randomInRange(0, 1) == 0) {
                deliverySpinCode = 3;
            } else {
                deliverySpinCode = 4;
            }
            break;
        case 7:
            if (randomInRange(0, 1) == 0) {
                deliverySpinCode = 3;
            } else {
                deliverySpinCode = 5;
            }
            break;
        case 8:
            if (randomInRange(0, 1) == 0) {
                deliverySpinCode = 3;
            } else {
                deliverySpinCode = 4;
            }
            break;
        }
    }
    public boolean isBallInHitZone() {
        int[] box = new int[5];
        boolean active = false;
        // The hit zone is sprite 0's first collision box placed at the striker's position
        // boardMatrix[2][1], [2][2], less the camera offset.
        sprites[0][0].getCollisionBox(box, 0);
        int x;
        // With battingCard[strikerRow][2] equal to 1 the box sits 10 pixels further left.
        if (battingCard[strikerRow][2] == 1) {
            x = boardMatrix[2][1] + box[0] - 10 - batX;
        } else {
            x = boardMatrix[2][1] + box[0] - batX;
        }
        int y = boardMatrix[2][2] + box[1] - batY;
        int width = box[2];
        int height = box[3];

        // Strict bounds on all four sides.
        if (aimX > x && aimX < x + width && aimY > y && aimY < y + height) {
            active = true;
        }

        return active;
    }
    /**
     * Same test as isBallInHitZone, plus a white outline of the box; both must keep the same
     * geometry.
     */
    public boolean drawHitTest(Graphics g) {
        int[] box = new int[5];
        boolean active = false;
        sprites[0][0].getCollisionBox(box, 0);
        int x;
        if (battingCard[strikerRow][2] == 1) {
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
    public boolean isBallInReach() {
        int[] box = new int[5];
        boolean active = false;
        // Box 1 of sprite 0 gives the reach; width and height come from its entries 2 and 3.
        sprites[0][0].getCollisionBox(box, 1);
        int x;
        if (battingCard[strikerRow][2] == 1) {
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
        trace(" autoReplay  " + autoReplay + "  " + ballPhase + " current_range " + currentRange);
        // rise reduces to minus shotHistoryPrev[shotHeight][columnIndex] because aimY cancels, so
        // rise <= 28 holds when that entry is -28 or more. shotHeight must be 0 to 2 here, since
        // this index is read before the early return below.
        int rise = (aimY - (shotHistoryPrev[shotHeight][columnIndex] + aimY));
        // A shotHeight above 1, or boardMatrix[3][3] equal to 6, never replays.
        if (shotHeight > 1 || boardMatrix[3][3] == 6){
	        return false;
	    }

        // Replays a ball that passes close over the stumps (hitLeft to hitRight, up to 20 pixels
        // above hitTop) when it was timed very early, very late or not at all, and no replay is
        // running.
        if (aimX >= hitLeft && aimX <= hitRight && aimY <= hitTop && aimY >= hitTop - 20 && boardMatrix[3][3] != 6 && rise <= 28
        			&& (currentRange == 0 || currentRange == 4 || currentRange == -1) && !autoReplay) {
            return true;
        } else if (aimX >= hitLeft - 15 && aimX <= hitRight + 15 && aimY <= hitTop && aimY >= hitTop - 20 && boardMatrix[3][3] != 6 && autoReplay && ballPhase == 4) {
            ballPhase = 0;
            return true;
        }
        return false;
    }
    public int getOnValue(int i) {
        // Column 0 of the row for i.
        return GameConstants.ON_VALUES[i][0];
    }
    public void drawMarkers(Graphics g) {
        // The marker pair is chosen by battingCard[strikerRow][2], so that value must be a valid
        // row of MARKER_POINTS.
        int slot = battingCard[strikerRow][2];
        g.setColor(0x000000);
        g.fillRect(GameConstants.MARKER_POINTS[slot][0] - batX, GameConstants.MARKER_POINTS[slot][1] - batY, 4, 4);
        g.setColor(0x000000);
        g.fillRect(GameConstants.MARKER_POINTS[slot][2] - batX, GameConstants.MARKER_POINTS[slot][3] - batY, 4, 4);
    }
    // Index of the highest set bit, or -1 for zero.
    public int log2(int n) {
        // For n = 1000, the 8-bit step leaves 3 with highBit = 8 and the 1-bit step gives 9; 2^9 = 512
        // <= 1000 < 1024. A negative n passes no test and returns 0.
        int highBit = 0;
        if (n >= 1 << 16) {
            n >>= 16;
            highBit += 16;
        }
        if (n >= 1 << 8) {
            n >>= 8;
            highBit += 8;
        }
        if (n >= 1 << 4) {
            n >>= 4;
            highBit += 4;
        }
        if (n >= 1 << 2) {
            n >>= 2;
            highBit += 2;
        }
        if (n >= 1 << 1) {
            highBit += 1;
        }

        return ((n == 0) ? -1 : highBit);
    }
    public void loadUiFrames() {
        // Banks 9 and 22 get their sprite lists here. createUiSprites reads these bank entries,
        // so this call has to come first.
        uiSprites = ResourceLoader.loadSprites(1025);
        teamSprites = ResourceLoader.loadSprites(28674);
        imageBanks[9] = ResourceLoader.loadImageBank(1024);
        imageBanks[9].setSprites(uiSprites);
        imageBanks[22] = ResourceLoader.loadImageBank(28672);
        imageBanks[22].setSprites(teamSprites);
    }
    public void createUiSprites() {
        // Bank 9 gets eight actors (slot 4 is the replay banner) and bank 22 three (slots 0 and 1
        // show the teams on the setup screen).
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
        panelSprites = ResourceLoader.loadSprites(24577);
        imageBanks[34] = ResourceLoader.loadImageBank(24576);
        imageBanks[34].setSprites(panelSprites);
    }
    public void createPanelSprites() {
        // A single actor on bank 34.
        sprites[34] = new Batsman[1];
        sprites[34][0] = new Batsman();
        sprites[34][0].setImageBank(imageBanks[34]);
    }
    public void loadMapTiles() {
        // Banks 16 to 20 hold the map tiles placeMapObject draws from, so this must run before
        // loadMapLayout; loadGameData keeps that order.
        tileSprites16 = ResourceLoader.loadSprites(9222);
        imageBanks[16] = ResourceLoader.loadImageBank(9216);
        imageBanks[16].setSprites(tileSprites16);
        tileSprites17 = ResourceLoader.loadSprites(9223);
        imageBanks[17] = ResourceLoader.loadImageBank(9217);
        imageBanks[17].setSprites(tileSprites17);
        tileSprites18 = ResourceLoader.loadSprites(9225);
        imageBanks[18] = ResourceLoader.loadImageBank(9219);
        imageBanks[18].setSprites(tileSprites18);
        tileSprites19 = ResourceLoader.loadSprites(9227);
        imageBanks[19] = ResourceLoader.loadImageBank(9221);
        imageBanks[19].setSprites(tileSprites19);
        tileSprites20 = ResourceLoader.loadSprites(9226);
        imageBanks[20] = ResourceLoader.loadImageBank(9220);
        imageBanks[20].setSprites(tileSprites20);
    }
	public void drawBackground(Graphics g) {
	    if (dayMode == 1) {
	        g.setColor(0x77e3ff);
	        g.fillRect(0, 0, 320, 240);
	        imageBanks[36].drawFrame(g, 5, 0, 37, 0);
	    } else {
	        g.setColor(0x000000);
	        g.fillRect(0, 0, 320, 240);
	        imageBanks[36].drawFrame(g, 3, 0, 0, 0);
	    }
	    // Bank 9 is drawn last, over either backdrop; loadUiFrames must have filled it.
	    imageBanks[9].drawFrame(g, 0, 0, 0, 0);
	}
	public void paintLayer(Graphics g, int layer) {}
    // Event slots are handed out from a ring of free indexes.
    public void initEventQueue() {
        // This must run before enqueueEvent or paintEvents, which index eventSlots and freeEventSlots
        // directly.
        eventSlots = new int[10][8];
        freeEventSlots = new int[10];
        eventHead = 0;
        eventTail = 0;
        for (int i = 0; i < 10; ++i) {
            freeEventSlots[i] = i;
        }
    }
    public void enqueueEvent(int type, int param, int x, int y, int w, int h, int speed) {
        // At most ten events are out at once: while ten are taken and none returned, new events
        // are dropped.
        if (eventHead < eventTail + 10) {
            // Slots come from the free ring in the order they were released.
            int slot = freeEventSlots[(eventHead++) % 10];
            int[] e = eventSlots[slot];
            e[0] = type;
            e[1] = param;
            e[2] = x;
            e[3] = y;
            e[4] = w;
            e[5] = h;
            e[6] = speed;
            e[7] = 0;
        }
    }
    public void releaseEvent(int slot) {
        // Type 0 marks the slot empty before it goes back on the ring.
        eventSlots[slot][0] = 0;
        freeEventSlots[(eventTail++) % 10] = slot;
    }
    public void paintEvents(Graphics g) {
        // Every slot is scanned, free or not; type 0 and unknown types draw nothing.
        for (int i = 0; i < 10; ++i) {
            int[] e = eventSlots[i];

            switch (e[0]) {
            case 1:
                // All type 1 events share sprite 26, so they share its animation and each draws it
                // at its own position.
                boolean animDone = sprites[26][0].updateAnimation(balanceOffset);
                sprites[26][0].setX( e[2]);
                sprites[26][0].setY( e[3]);
                sprites[26][0].paint(g);

                // When the animation reports false the event ends and its slot is freed.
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
    public void setTileset(int imageId, int param2, int tileImageId, int tileW, int tileH,
                          int param6, int param7) {
        System.out.println("tilesetId" + imageId);
        // Only tileImageId and the tile size are kept. initScreen reads them, so this must come
        // before it. tileWidth and tileHeight are static and shared by every instance.
        tilesetImageId = tileImageId;
        tileWidth = tileW;
        tileHeight = tileH;
    }
    public void onResize(int width, int height) {}
    public void initScreen(int cols, int rows) {
        // The map size is stored before the field is built; setTileset must already have set the
        // tile image and size.
        mapCols = cols;
        mapRows = rows;
        // The view is 320 by 240 and the map uses the tile image from setTileset.
        screen = Field.create(320, 240);
        screen.setMap(cols, rows, ResourceLoader.getImage(tilesetImageId), tileWidth, tileHeight);
        screen.configure(500, false);
    }
    public void setViewport(int x, int y, int third) {
        // Passes the view straight to the field.
        screen.setView(x, y, third);
    }
    public void onKeyEvent(int key, int modifier) {
        // Every key returns at once; no key is handled here.
        switch (key) {
        default:
            return;
        }
    }
    public void placeMapObject(int type, int x, int y) {
        // Map object types either add a tile frame from banks 16 to 20 or record a point; types
        // without a case are ignored.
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
        // Types 22, 23, 83, 84, 86 and 87 only count objects in eventCount.
        case 22:
            eventCount++;
            break;
        case 23:
            eventCount++;
            break;
        // Type 24 is the event point, also used as the crop point.
        case 24:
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
        // Type 54 is the court's bottom-right corner and type 85 its top-left; loadMapLayout
        // derives the court from both.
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
        // Types 55 to 62 each write the next home spot of formation type - 55, so a layout needs
        // nine of each; a tenth writes into the next formation's first row. setFormationPose acts
        // only on pose kinds 0 to 8.
        case 55:
        {
            nextRandom(4);
            formationSpots[keyBuffer[0]][0] = x << 12;
            formationSpots[keyBuffer[0]][1] = y << 12;
            formationSpots[keyBuffer[0]][3] = nextRandom(16);
            keyBuffer[0]++;
        }
        break;
        case 56:
        {
            nextRandom(4);
            formationSpots[keyBuffer[1]][0] = x << 12;
            formationSpots[keyBuffer[1]][1] = y << 12;
            formationSpots[keyBuffer[1]][3] = nextRandom(16);
            keyBuffer[1]++;
        }
        break;
        case 57:
        {
            nextRandom(4);
            formationSpots[keyBuffer[2]][0] = x << 12;
            formationSpots[keyBuffer[2]][1] = y << 12;
            formationSpots[keyBuffer[2]][3] = nextRandom(16);
            keyBuffer[2]++;
        }
        break;
        case 58:
        {
            nextRandom(4);
            formationSpots[keyBuffer[3]][0] = x << 12;
            formationSpots[keyBuffer[3]][1] = y << 12;
            formationSpots[keyBuffer[3]][3] = nextRandom(16);
            keyBuffer[3]++;
        }
        break;
        case 59:
        {
            nextRandom(4);
            formationSpots[keyBuffer[4]][0] = x << 12;
            formationSpots[keyBuffer[4]][1] = y << 12;
            formationSpots[keyBuffer[4]][3] = nextRandom(16);
            keyBuffer[4]++;
        }
        break;
        case 60:
        {
            nextRandom(4);
            formationSpots[keyBuffer[5]][0] = x << 12;
            formationSpots[keyBuffer[5]][1] = y << 12;
            formationSpots[keyBuffer[5]][3] = nextRandom(16);
            keyBuffer[5]++;
        }
        break;
        case 61:
        {
            nextRandom(4);
            formationSpots[keyBuffer[6]][0] = x << 12;
            formationSpots[keyBuffer[6]][1] = y << 12;
            formationSpots[keyBuffer[6]][3] = nextRandom(16);
            keyBuffer[6]++;
        }
        break;
        case 62:
        {
            nextRandom(4);
            formationSpots[keyBuffer[7]][0] = x << 12;
            formationSpots[keyBuffer[7]][1] = y << 12;
            formationSpots[keyBuffer[7]][3] = nextRandom(16);
            keyBuffer[7]++;
        }
        break;
        // Type 63 is the point the opening scroll stops at (boundX) with goalY.
        case 63:
            boundX = x;
            goalY = y;
            break;
        // Type 64 is the opening origin, kept twice so beginInnings can reset it.
        case 64:
            originX = x;
            originY = y;
            respawnX = x;
            respawnY = y;
            break;
        // Type 65 is the gauge point drawCursor draws at.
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
    public BackgroundTask backgroundTask;
    public static int screenCounter = 0;
    private static Sprite[] playerFrames;
    private static Sprite[] batsmanFrames;
    private static Sprite[] fielderFrames;
    private static Sprite[] umpireFrames;
    private static Sprite[] crowdFrames;
    private static Sprite[] ballFrames;
    private static Sprite[] stumpFrames;
    private static Sprite[] pitchFrames;
    private static Sprite[] menuIcons;
    private static Sprite[] buttonIcons;
    private static Sprite[] scoreIcons;
    private static Sprite[] flagIcons;
    private static Sprite[] effectFrames;
    private static Sprite[] titleFrames;
    private static Sprite[] popupFrames;
    private byte menuState = 0;
    private Sprite[] menuFrames;
    private Sprite[] buttonFrames;
    private Sprite[] fieldFrames;
    private int menuIndex = 0;
    private Sprite[] overlayFrames;
    private byte subState = 0;
    private int offsetX = 0;
    private int offsetY = 0;
    private int scrollX = 0;
    private int scrollY = 0;
    
    public void keyPressed(int keyCode) {
        int keyIndex = 0;
        // The clear key (-8, also the emulator's Backspace) is the backspace below.
        keyCode = keyCode == -8 ? '\b' : keyCode;
        boolean isText = this.isTextKey(keyCode);
        this.lastKeyText = keyCode + "";
        this.lastKeyCode = keyCode;
        // On the login screen text keys go into the focused field; backspace and the submit key
        // are handled below.
        if (SCREEN == 63 && isText && (this.loginForm.inputField == BowlerState.FIELD_USERNAME || this.loginForm.inputField == BowlerState.FIELD_PASSWORD)) {
            // key codes typed into the password field are not logged
            System.out.println("  keyCode >  " + (this.loginForm.inputField == BowlerState.FIELD_PASSWORD ? "*" : String.valueOf(keyCode)) + " " + this.loginForm.userCharPos);
            this.lastKeyText = keyCode + "";
            this.loginForm.userDeleting = false;
            this.loginForm.passDeleting = false;
            this.loginForm.caretVisible = false;
          
            // The position advances before the write, so userCharPos names the last written
            // character; at the buffer's last index the character there is overwritten instead.
            if (this.loginForm.inputField == BowlerState.FIELD_USERNAME && this.loginForm.userCharPos < this.loginForm.maxChars - 1) {
                // typedUserChar carries the character just typed for the username field, typedPassChar for
                // the password field.
                this.typedUserChar = keyCode;
                if (this.loginForm.userCharPos < this.loginForm.userText.length() - 1) {
                    ++this.loginForm.userCharPos;
                }
                this.loginForm.userText.setCharAt(this.loginForm.userCharPos, (char) keyCode);
            } else if (this.loginForm.inputField == BowlerState.FIELD_PASSWORD && this.loginForm.passCharPos < this.loginForm.maxChars - 1) {
                this.typedPassChar = keyCode;
                this.shownPassChar = 42;
                if (this.loginForm.passCharPos < this.loginForm.passText.length() - 1) {
                    ++this.loginForm.passCharPos;
                }
                this.loginForm.passText.setCharAt(this.loginForm.passCharPos, (char) keyCode);
                this.loginForm.maskedPassText.setCharAt(this.loginForm.passCharPos, '*');
            }
            // Past the visible width each new character shifts the field's scroll by one, and the
            // saved copy restores it on the first backspace.
            if (this.loginForm.inputField == BowlerState.FIELD_USERNAME) {
                if (this.loginForm.userCharPos > this.loginForm.visibleChars - 1 && this.loginForm.userCharPos < this.loginForm.maxChars - 1) {
                    ++this.loginForm.userCharIncr;
                    this.loginForm.savedUserCharIncr = this.loginForm.userCharIncr;
                    System.out.println("  login.charIncr >  " + this.loginForm.userCharIncr);
                }
            } else if (this.loginForm.inputField == BowlerState.FIELD_PASSWORD && this.loginForm.passCharPos > this.loginForm.visibleChars - 1 && this.loginForm.passCharPos < this.loginForm.maxChars - 1) {
                ++this.loginForm.passCharIncr;
                this.loginForm.savedPassCharIncr = this.loginForm.passCharIncr;
                System.out.println("  login.charIncr >  " + this.loginForm.passCharIncr);
            }
        }
        // Backspace deletes the character at the position and appends '-', so the buffer keeps its
        // length padded with '-'; the position can drop to -1.
        if (SCREEN == 63 && keyCode == '\b') {
            if (this.loginForm.inputField == BowlerState.FIELD_USERNAME) {
                if (this.loginForm.userCharPos > this.loginForm.visibleChars - 1) {
                    if (!this.loginForm.userDeleting) {
                        this.loginForm.userCharIncr = this.loginForm.savedUserCharIncr;
                    }
                    this.loginForm.userDeleting = true;
                }
                int dashChar = 45;
                System.out.println(" login.charPos1" + "login.charPos1 " + this.loginForm.userCharPos);
                char prevChar;
                if (this.loginForm.userCharPos > 0) {
                    prevChar = this.loginForm.userText.charAt(this.loginForm.userCharPos - 1);
                } else {
                    this.loginForm.userText.charAt(0);
                    prevChar = '-';
                }
                this.typedUserChar = prevChar;
                if (this.loginForm.userCharPos >= 0) {
                    this.loginForm.userText.deleteCharAt(this.loginForm.userCharPos);
                    this.loginForm.userText.append('-');
                }
                if (this.loginForm.userCharPos >= 0) {
                    --this.loginForm.userCharPos;
                }
                if (this.loginForm.userCharIncr > 0) {
                    --this.loginForm.userCharIncr;
                }
            } else {
                if (this.loginForm.passCharPos > this.loginForm.visibleChars - 1) {
                    if (!this.loginForm.passDeleting) {
                        this.loginForm.passCharIncr = this.loginForm.savedPassCharIncr;
                    }
                    this.loginForm.passDeleting = true;
                }
                int dashChar = 45;
                System.out.println(" login.charPos1" + "login.charPos1 " + this.loginForm.passCharPos);
                char prevChar;
                if (this.loginForm.passCharPos > 0) {
                    prevChar = this.loginForm.passText.charAt(this.loginForm.passCharPos - 1);
                } else {
                    this.loginForm.passText.charAt(0);
                    prevChar = '-';
                }
                this.typedPassChar = prevChar;
                if (this.loginForm.passCharPos >= 0) {
                    this.loginForm.passText.deleteCharAt(this.loginForm.passCharPos);
                    this.loginForm.passText.append('-');
                }
                // The shown password character becomes '*' while characters remain and '-' once
                // the field is empty.
                if (this.loginForm.passCharPos > 0) {
                    this.loginForm.maskedPassText.charAt(this.loginForm.passCharPos - 1);
                    this.shownPassChar = 42;
                } else {
                    this.loginForm.maskedPassText.charAt(0);
                    this.shownPassChar = 45;
                }
                if (this.loginForm.passCharPos >= 0) {
                    this.loginForm.maskedPassText.deleteCharAt(this.loginForm.passCharPos);
                    this.loginForm.maskedPassText.append('-');
                }
                if (this.loginForm.passCharPos >= 0) {
                    --this.loginForm.passCharPos;
                }
                if (this.loginForm.passCharIncr > 0) {
                    --this.loginForm.passCharIncr;
                }
            }
        }
        // The submit key opens the symbol grid on 66.
        if (SCREEN == 63 && keyCode == this.loginForm.submitKey && (this.loginForm.inputField == BowlerState.FIELD_USERNAME || this.loginForm.inputField == BowlerState.FIELD_PASSWORD)) {
            SCREEN = 66;
            this.setSoftKeys(9);
           
            this.loginForm.caretVisible = false;
        }
        // Every key, handled or not, goes on to BaseScreen.keyPressed.
        super.keyPressed(keyCode);
    }
    
    public boolean isTextKey(int keyCode) {
        // Backspace, -50 and the negative codes -1 to -7 are not text; every other code, including
        // other negative ones, is.
        if (keyCode != -1 && keyCode != -2 && keyCode != -3 && keyCode != -4 && keyCode != -5 && keyCode != -50 && keyCode != '\b' && keyCode != -7 && keyCode != -6) {
            return true;
        }
        return false;
    }
    
    /**
     * Input for the symbol grid is read here during painting; each handled key calls consumeKeys(1)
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
 
        // The highlight box follows keyRow as the row and keyCol as the column; gridRows and
        // gridCols must not exceed the 4 by 5 keyGrid.
        g.drawRect(keyGridX + keyCol * keyCellWidth - 1, keyGridY + keyRow * keyCellHeight - 2, 12, 12);
        // Cell (row, col) is drawn from (100 + col * 28 + 5, 90 + row * 16); row 1 column 2 puts
        // the highlight at (155, 104).
        for (int row = 0; row < this.gridRows; ++row) {
            for (int col = 0; col < this.gridCols; ++col) {
                char c = this.keyGrid[row][col];
              
                this.drawTextLine(g, "" + c, keyGridX + col * keyCellWidth + 5, keyGridY + row * keyCellHeight, Graphics.TOP | Graphics.HCENTER, 0, 2);
            }
        }
        // Each direction moves one cell and stops at the grid's edge.
        if (this.isGridKeyLeft()) {
           
            if (this.keyCol > 0) {
                --this.keyCol;
            }
            this.consumeKeys(1);
        }
        if (this.isGridKeyRight()) {
            if (this.keyCol < this.gridCols - 1) {
                ++this.keyCol;
            }
            this.consumeKeys(1);
        }
        if (this.isGridKeyUp()) {
            if (this.keyRow > 0) {
                --this.keyRow;
            }
            this.consumeKeys(1);
        }
        if (this.isGridKeyDown()) {
            if (this.keyRow < this.gridRows - 1) {
                ++this.keyRow;
            }
            this.consumeKeys(1);
        }
        // Choosing a symbol stores it as the typed character, advances the field position (while
        // the field is below maxChars, as typing does), resets the grid cursor and returns to 63.
        if (this.isGridKeyFire() || this.isGridKeySelect()) {
           
            if (this.loginForm.inputField == BowlerState.FIELD_USERNAME && this.loginForm.userCharPos < this.loginForm.maxChars - 1) {
                this.typedUserChar = this.keyGrid[this.keyRow][this.keyCol];
                ++this.loginForm.userCharPos;
              
            } else if (this.loginForm.inputField == BowlerState.FIELD_PASSWORD && this.loginForm.passCharPos < this.loginForm.maxChars - 1) {
                this.typedPassChar = this.keyGrid[this.keyRow][this.keyCol];
                this.shownPassChar = 42;
                ++this.loginForm.passCharPos;
            }
            this.keyRow = 0;
            this.keyCol = 0;
            SCREEN = 63;
            this.consumeKeys(1);
        }
        if (this.isGridKeyBack()) {
           
            SCREEN = 63;
            this.consumeKeys(1);
        }
    }
    
    public void paintShareStatus(Graphics g) {
        
        // isOut, set when the game paused on this screen, adds the full background.
        if (this.isOut) {
            this.drawBackground(g);
        }
        final int frameHeight = imageBanks[9].getFrame(71).getHeight(0);
        final int frameWidth = imageBanks[9].getFrame(71).getWidth(0);
        imageBanks[9].drawFrame(g, 71, 160 - frameWidth / 2, 120 - frameHeight / 2, 0);
        this.drawTextLine(g, this.getText(469), 160, 60, Graphics.TOP | Graphics.HCENTER, 0, 0x8);
        // The message is wrapped 190 pixels wide over 5 rows, below the title by lineSpacing,
        // which the title's drawTextLine just set.
        this.drawText(g, this.loginForm.messagePrefix + statusText, 190, 5, 67 + lineSpacing, Graphics.TOP | Graphics.HCENTER, 0, 2);
        // Sprite 40 is shown only while isPosting and for its first 2000 units of time.
        if (sprites[40][0].getTime() < 2000 && this.isPosting) {
            sprites[40][0].setX(150);
            sprites[40][0].setY(160);
            sprites[40][0].setWidth(170);
            sprites[40][0].paint(g);
        }
        g.setColor(0x767778);
        g.fillRect(0, 224, 320, 16);
    }
    
    public void openTwitterShare(int row) {
        System.out.println(" login.twitterEnable" + "login.twitterEnable " + this.loginForm.twitterEnabled);
        // Nothing happens unless the login form's enabled check passes.
        this.loginForm.checkTwitterEnabled();
        if (this.loginForm.twitterEnabled) {
            // The screen and row are kept so back can return to them.
            this.lastSelect = SCREEN;
            this.lastHover = row;
            this.clearResponse();
            this.updateStatusText(this.lastHover);
            SCREEN = 64;
            this.loginForm.requestState = 0;
            this.isPosting = false;
            this.setSoftKeys(3);
            this.consumeKeys(1);
        }
    }
    
    public void clearResponse() {
        this.responseBytes = null;
        this.httpStatus = 0;
    }
    
    public void updateStatusText(int row) {
        // Row 0 joins seven parts from the toss result and the choice; rows outside 0 to 15 leave
        // statusText as it was.
        switch (row) {
            case 0: {
                if (this.wonToss) {
                    // After a won toss (wonToss) parts 1 and 3 are used instead of 2 and 4, and gameMode
                    // picks part 5 or 6 in the opposite order from the default.
                    this.statusText = commentaryText[row][0] + commentaryText[row][1] + commentaryText[row][3] + ((gameMode == 0) ? commentaryText[row][5] : commentaryText[row][6]);
                    break;
                }
                this.statusText = commentaryText[row][0] + commentaryText[row][2] + commentaryText[row][4] + ((gameMode == 0) ? commentaryText[row][6] : commentaryText[row][5]);
                break;
            }
            // Rows 1 to 7, 10 and 13 to 15 are single texts.
            case 1: {
                this.statusText = commentaryText[row][0];
                break;
            }
            case 2: {
                this.statusText = commentaryText[row][0];
                break;
            }
            case 3: {
                this.statusText = commentaryText[row][0];
                break;
            }
            case 4: {
                this.statusText = commentaryText[row][0];
                break;
            }
            case 5: {
                this.statusText = commentaryText[row][0];
                break;
            }
            case 6: {
                this.statusText = commentaryText[row][0];
                break;
            }
            case 7: {
                this.statusText = commentaryText[row][0];
                break;
            }
            case 8: {
                // Composes a version-like value: oversBowled = 3 and bowlingCard[currentBowler][11] = 4
                // give "3.4" between the two text parts.
                this.statusText = commentaryText[row][0] + this.oversBowled + "." + bowlingCard[currentBowler][11] + commentaryText[row][1];
                break;
            }
            case 9: {
                this.statusText = commentaryText[row][0] + this.oversBowled + "." + bowlingCard[currentBowler][11] + commentaryText[row][1];
                break;
            }
            case 10: {
                this.statusText = commentaryText[row][0];
                break;
            }
            // Row 11 puts teamRuns between its two parts, and row 12 adds inningsOvers too.
            case 11: {
                this.statusText = commentaryText[row][0] + teamRuns + commentaryText[row][1];
                break;
            }
            case 12: {
                this.statusText = commentaryText[row][0] + teamRuns + commentaryText[row][1] + inningsOvers + commentaryText[row][2];
                break;
            }
            case 13: {
                this.statusText = commentaryText[row][0];
                break;
            }
            case 14: {
                this.statusText = commentaryText[row][0];
                break;
            }
            case 15: {
                this.statusText = commentaryText[row][0];
                break;
            }
        }
        System.out.println("  " + this.statusText);
    }
    
    public void resetTransfer() {
        // Clears the last answer and returns the form to request state 0 before a new post.
        this.hasResponse = false;
        this.isBufferReady = false;
        this.httpStatus = 0;
        this.responseBytes = null;
        this.responseText = "";
        this.loginForm.requestState = 0;
    }
    
    public void onTransferComplete(int status, byte[] data) {
        System.out.println("NETWORK-TRANSFER-COMPLETE() " + data + " status " + status);
        this.httpStatus = status;
        this.responseBytes = data;
        this.hasResponse = true;
        // The reported length comes from backgroundTask, so the task must exist.
        this.reportedLength = this.getResponseLength();
        dataBuffer = data;
        if (data != null) {
            // The text is cut at the shorter of the two lengths: 500 reported and 300 received
            // gives 300 bytes.
            int totalread = Math.min(this.reportedLength, data.length);
            this.responseText = new String(data, 0, totalread);
        }
    }

    // ---- menus and match setup ----
    /** Screen 60: the text it shows and the screen fire goes to. */
    public int messageText;
    public int messageNext;
    /** Screen 10: the last first row the help/about text can scroll to (written by its painter). */
    public int pageLast;

    // ---- the match ----

    /** Frames the current phase of the ball has lasted (run-up, flight, throw back). */
    public int ballTimer;
    /** Frames the batsmen have run since the hit; each RUN_FRAMES makes a run (runCount). */
    public int runTimer;
    public static final int RUN_FRAMES = 40;
    public static final int CATCH_FRAMES = 8;
    /**
     * Frames a lofted shot stays in the air: it passes over the fielders until its last
     * CATCH_FRAMES, when a fielder who reaches it catches it.
     */
    public int airTime;
    /** The fielder who picked the ball up, -1 while nobody has. */
    public int catcher = -1;
    /** Frames the throw back to the batsman's end takes. */
    public int returnSteps;
    /**
     * Share row (commentaryText) of the player's highlight on the last ball, -1 if none: 2 six, 3
     * four, 4 bowled, 5 run out, 6 fifty, 7 hundred, 8 / 9 the team's 50 / 100. Cleared each ball.
     */
    public int shareRow = -1;
    /** Text of the last ball's result (paintTimedOverlay / paintStateOverlay). */
    public int resultText;
    /** The delivery's ball positions, played back by the replay. */
    public int[] replayX = new int[64];
    public int[] replayY = new int[64];
    public int replayCount;
    public int replayIndex;
    public boolean replayPending;

    /** The players gather before the innings (pendingAction is set). */
    public boolean isOpening() {
        return pendingAction != -1;
    }

    /** A wicket's result is showing (bootState). */
    public boolean isWicketShown() {
        return bootState != 0;
    }

    /**
     * Loading done (13, 47, 56): the innings opens on 14 with the players gathered round the
     * origin and the camera scrolling to them (pendingAction 1, then 2 with the prompt); fire
     * there bowls the first ball.
     */
    public void beginInnings() {
        // Loading is over, so loadStage returns to 0.
        loadStage = 0;
        SCREEN = 14;
        frameTime = 0;
        bootState = 0;
        autoReplay = false;
        atEdge = false;
        // The scroll always starts from the layout's origin.
        originX = respawnX;
        originY = respawnY;
        // refreshFielders sees the opening and places every fielder around the origin with
        // placeTargets.
        pendingAction = 1;
        refreshFielders();
        game.setState((byte) 0);
    }

    /** The next delivery: the player picks it on 40 when bowling; the computer bowls at once. */
    public void nextBall() {
        // The ball's type follows the bowler for every delivery.
        pitchType = bowlingCard[currentBowler][1];
        bowlerKind = PITCH_DATA[pitchType][5];
        if (gameMode == 1) {
            scoreView.pickStep = 0;
            SCREEN = 40;
        } else {
            startBall();
        }
    }

    /**
     * A delivery begins: reset() readies the ball and the field; the computer picks its delivery
     * when the player bats; the ball starts at the bowler's release point, aimed at the pitch cell
     * (ScoreView row/column, 14 px apart round the pitch point: only the middle column is in
     * line with the stumps, the outer two are wides).
     */
    public void startBall() {
        SCREEN = 14;
        // Each delivery starts with the match running, whatever paused it between balls.
        game.setState((byte) 0);
        // reset readies the flags and the field before the delivery is set up.
        reset();
        scoreView.resetShot();
        pitchType = bowlingCard[currentBowler][1];
        bowlerKind = PITCH_DATA[pitchType][5];
        if (gameMode == 0) {
            chooseNextPace();
            chooseNextSpin();
            paceValue = 0;
            // The computer aims at row 0 to 2 and column 0 to 6; an edge column is drawn again
            // once, so edges come up 4 times in 49.
            scoreView.row = randomInRange(0, 2);
            scoreView.column = randomInRange(0, 6);
            if (scoreView.column == 0 || scoreView.column == 6) {
                scoreView.column = randomInRange(0, 6);
            }
            readBallQuality();
        }
        // The speed and spin codes go low / medium / high and off / none / on within a kind.
        pace = deliverySpeedCode % 3;
        spinDirection = deliverySpinCode % 3 - 1;
        // Cells are 14 pixels apart round the panel centre: column 3 row 1 is (160, 96) and column
        // 0 lies 42 pixels left.
        pitchX = panelX + (colIndex - 3) * 14;
        pitchY = panelY + (rowIndex - 1) * 14;
        pitchLineY = pitchY;
        // The ball starts at the bowler kind's start position.
        aimX = bowlerStartPositions[bowlerKind][0];
        aimY = bowlerStartPositions[bowlerKind][1];
        paceBounced = false;
        spinBounced = false;
        ballStage = 0;
        ballTravel = 0;
        ballCompletelyDelivered = false;
        isBallHit = false;
        meterFill = 0;
        // This ball's timing marks; no shot yet.
        computeTimingZones();
        currentRange = -1;
        // Ball state 0 is the delivery, and the bowled flag is cleared.
        boardMatrix[3][3] = 0;
        boardMatrix[1][3] = 0;
        clearCounters();
        resetBatZones();
        // The camera returns home for each ball.
        batX = 0;
        batY = 0;
        atEdge = false;
        updateCameraOffset();
        catcher = -1;
        airTime = 0;
        runTimer = 0;
        runCount = 0;
        ballTimer = 0;
        isWide = false;
        flagWide = false;
        isRunOut = false;
        isRunOutPending = false;
        shareRow = -1;
        replayCount = 0;
        replayPending = false;
        autoReplay = false;
        // The speed is chosen after the codes are set for this ball.
        chooseSpeedKmh();
        resetPitch();
        sprites[3][0].setAnimation(0);
        sprites[1][0].setAnimation(0);
        sprites[8][0].setAnimation(0);
        sprites[23][0].setAnimation(0);
    }

    /** Per frame on 14: the opening scene, the replay, the ball's result, or the ball itself. */
    public void updateMatch() {
        // During the opening only fire in state 2 does anything: it ends the scene, puts the field
        // back in formation and starts the first ball.
        if (pendingAction != -1) {
            if (pendingAction == 2 && isKeyFire()) {
                consumeKeys(0);
                pendingAction = -1;
                updateCameraOffset();
                batX = 0;
                batY = 0;
                refreshFielders();
                nextBall();
            }
            return;
        }
        // Replay frames move the banner 8 pixels, wrapping at 320, until every recorded position
        // has played.
        if (autoReplay) {
            replayBannerX = (replayBannerX + 8) % 320;
            if (++replayIndex >= replayCount) {
                autoReplay = false;
            }
            return;
        }
        // After a dead ball the fielders walk back for frameTime frames, and finishBall runs when
        // it reaches 0.
        if (frameTime > 0) {
            walkBack();
            if (--frameTime == 0) {
                finishBall();
            }
            return;
        }
        // Otherwise the ball state picks the step: in play, thrown back, or the delivery.
        if (boardMatrix[3][3] == 6) {
            inPlay();
        } else if (boardMatrix[3][3] == 10) {
            returnBall();
        } else {
            deliver();
        }
    }

    /**
     * The delivery: the run-up, then updatePacerBall / updateSpinnerBall by the bowler's kind
     * until the ball is hit, hits the stumps or passes them (a wide if outside isBallInReach).
     */
    private void deliver() {
        ballTimer++;
        // The run-up lasts 10 frames before the ball moves.
        if (ballPhase == 0 && ballTimer >= 10) {
            ballPhase = 1;
        }
        if (ballPhase != 0) {
            if (bowlerKind == 2) {
                updateSpinnerBall();
            } else {
                updatePacerBall();
            }
            // Up to 64 positions are recorded; later frames of a long delivery are not.
            if (replayCount < replayX.length) {
                replayX[replayCount] = aimX;
                replayY[replayCount++] = aimY;
            }
            // The timing meter follows the ball every frame after the run-up.
            fillMeter();
            if (shouldAutoReplay()) {
                replayPending = true;
            }
            // State 7 is a bowled batsman; the share row marks it only when the player bowled.
            if (boardMatrix[3][3] == 7) {
                if (gameMode == 1) {
                    shareRow = 4;
                }
                resultText = 926;
                outRow = strikerRow;
                bootState = 1;
                endBall(0);
                return;
            }
        }
        // When the player bats the keys play the shot; once it is hit the ball is in play and the
        // checks below are skipped.
        if (gameMode == 0) {
            shotKeys();
            if (boardMatrix[3][3] == 6) {
                return;
            }
        } else if (!shotPlayed && ballPhase != 0 && isBallAtBat()) {
            resolveShot();
            if (scoreView.hasResult()) {
                shotPlayed = true;
                currentRange = randomInRange(1, 3);
                chooseShotAnim();
                updateSwingState();
                hitBall();
                return;
            }
        }
        // The wide check runs once, when the ball first reaches the stumps line.
        if (ballStage != 6 && aimY <= stumpY) {
            ballStage = 6;
            if (!isBallInReach()) {
                isWide = true;
                flagWide = true;
            }
        }
        // 20 pixels past the stumps the ball is dead with no runs, as a wide if it passed out of
        // reach.
        if (aimY <= stumpY - 20) {
            resultText = isWide ? 924 : 923;
            endBall(0);
        }
    }

    /**
     * The player's bat: left / right turn the shot (ScoreView.direction), up lofts it, down
     * keeps it on the ground; fire plays it. computeTimingZones times it; only a shot inside the
     * nick marks (currentRange 1-3) with the ball in the bat (isBallAtBat) meets it.
     */
    private void shotKeys() {
        if (shotPlayed) {
            return;
        }
        boolean key = false;
        // Left and right move through ScoreView.DIRECTIONS, held at its ends.
        if (isKeyLeft() && scoreView.direction > 0) {
            scoreView.direction--;
            key = true;
        }
        if (isKeyRight() && scoreView.direction < ScoreView.DIRECTIONS.length - 1) {
            scoreView.direction++;
            key = true;
        }
        // Up lofts the shot (height 2) and down keeps it on the ground (height 1).
        if (isKeyUp()) {
            scoreView.shotHeight = 2;
            key = true;
        }
        if (isKeyDown()) {
            scoreView.shotHeight = 1;
            key = true;
        }
        // Fire plays the shot once per ball; a shot outside the nick marks or away from the bat
        // misses, and the ball goes on to the stumps.
        if (isKeyFire()) {
            key = true;
            shotPlayed = true;
            computeTimingZones();
            scoreView.playShot();
            chooseShotAnim();
            updateSwingState();
            if (currentRange > 0 && currentRange < 4 && isBallAtBat()) {
                hitBall();
            } else {
                ballMissed = true;
            }
        }
        if (key) {
            consumeKeys(0);
        }
    }

    /**
     * The timing meter as the ball comes: 101 + meterFill reaches computeTimingZones' centre mark
     * when the ball is level with the middle of the bat, and its nick marks (2 * markGap either side) at
     * the top and bottom of the bat.
     */
    private void fillMeter() {
        int[] box = new int[5];
        sprites[8][0].getCollisionBox(box, 0);
        // markGap is the pitch type's mark spacing plus the chosen pace.
        int markGap = pitchSettings[pitchType][0] + paceValue;
        int middle = batZones[bowlerKind][1] + box[1] + box[3] / 2;
        // With markGap 10 and factor 0 a ball level with the bat's middle gives 41, a fill ending
        // at 142 on the centre mark; at the top of the bat, half the box higher, it gives 61,
        // ending on the nick mark at 162. The fill is held inside the 120-pixel box.
        meterFill = 41 - ballTypeFactors[ballType] * markGap + (middle - aimY) * 4 * markGap / box[3];
        if (meterFill < 0) {
            meterFill = 0;
        } else if (meterFill > 119) {
            meterFill = 119;
        }
    }

    /**
     * The bat meets the ball: a perfect shot (currentRange 2) goes fast, a nick slowly; the ball
     * flies along the shot (state 6), the fielders in its way chase it (launchBall), one per ring.
     */
    private void hitBall() {
        isBallHit = true;
        ballCompletelyDelivered = true;
        ballPhase = 3;
        // The angle turns 20 degrees per step between the zone-adjusted shot code and scoreView's
        // code; adding 360 before % 360 keeps it in 0 to 359, so 10 with a step of -1 gives 350.
        scoreView.angle = (scoreView.angle + (lastShotCode - scoreView.getShotCode()) * 20 + 360) % 360;
        // A perfect shot starts at speed 10 to 18, a nick at 4 to 9.
        ballParams[0] = currentRange == 2 ? randomInRange(10, 18) : randomInRange(4, 9);
        // A lofted shot stays up 15 to 45 frames.
        if (scoreView.getShotHeight() == 2) {
            airTime = randomInRange(15, 45);
        }
        boardMatrix[3][3] = 6;
        launchBall();
        // With no fielder in the shot's path the nearest of the nine takes it.
        if (activeTarget == -1) {
            int best = 0;
            for (int f = 1; f < 9; f++) {
                if (fielderDistance(f) < fielderDistance(best)) {
                    best = f;
                }
            }
            activeTarget = best;
            activeFielders[best][2] = 1;
        }
        // One chaser is kept per ring.
        deactivateSameSide(activeTarget, true);
        runTimer = 0;
        ballTimer = 0;
    }

    /** Map distance from fielder f to the ball. */
    private int fielderDistance(int f) {
        return distance(fieldCameraX + aimX - batX, fieldCameraY + aimY - batY, activeFielders[f][0] >> 12, activeFielders[f][1] >> 12);
    }

    /**
     * The ball in play (state 6): it runs on (moveHitBall), the batsmen run, the active
     * fielders chase it; a fielder who reaches it picks it up (isTargetHit), unless it is still
     * high over him; past the rope (checkBallReach, ScoreView state 5) it is four, or six while
     * still in the air.
     */
    private void inPlay() {
        ballTimer++;
        moveHitBall(70);
        if (airTime > 0) {
            airTime--;
        }
        // A run is made every 40 frames the batsmen run.
        if (++runTimer % RUN_FRAMES == 0) {
            runCount++;
        }
        int angle = scoreView.getDirection();
        for (int f = 0; f < 9; f++) {
            // A fielder touches the ball only during a lofted ball's last CATCH_FRAMES or once it
            // is down; the first in row order wins.
            if (airTime <= CATCH_FRAMES && isTargetHit(f)) {
                pickUp(f);
                return;
            }
            if (activeFielders[f][2] == 1) {
                // When the ball has stopped, an active fielder out of view is placed on the line
                // from the ball towards the centre.
                if (ballParams[0] == 0 && !isOnScreen(activeFielders[f][0] >> 12, (activeFielders[f][1] >> 12) - 75, 30, 75)) {
                    moveTarget(f, angleBetween(fieldCameraX + aimX - batX, fieldCameraY + aimY - batY, centerX, centerY));
                }
                chaseBall(f);
                checkFielderReach(angle, f);
            }
        }
        checkBallReach();
        // Past the rope it is six while still in the air, otherwise four.
        if (scoreView.state == 5) {
            int runs = airTime > 0 ? 6 : 4;
            resultText = runs == 6 ? 920 : 919;
            if (gameMode == 0) {
                shareRow = runs == 6 ? 2 : 3;
            }
            endBall(runs);
        }
    }

    /**
     * Fielder f has the ball: a catch while it is in the air; otherwise he throws it to the
     * batsman's end (state 10, computeCameraReturn brings the camera back). The batsmen finish the run
     * they are on if they make it before the throw, turn back if not three quarters through it,
     * else are run out.
     */
    private void pickUp(int f) {
        catcher = f;
        scoreView.fielded = true;
        deactivateOtherTargets(f);
        // Every other fielder turns to walk back.
        for (int i = 0; i < 9; i++) {
            if (i != f) {
                setWalkBackAnim(i);
            }
        }
        // Taken in the air it is a catch.
        if (airTime > 0) {
            resultText = 927;
            wicket(2);
            endBall(0);
            return;
        }
        int[] box = new int[5];
        sprites[8][0].getCollisionBox(box, 0);
        // The throw aims at the middle of the bat zone.
        int toX = batZones[bowlerKind][0] + box[0] + box[2] / 2;
        int toY = batZones[bowlerKind][1] + box[1] + box[3] / 2;
        ballPosOffset = angleBetween(aimX, aimY, toX, toY);
        // Steps of 16 units: 100 pixels away takes 7 frames.
        returnSteps = distance(aimX, aimY, toX, toY) / ballPosLimit + 1;
        computeCameraReturn(toX, toY);
        // With 40 frames a run, 34 frames into one and a 7-frame throw finishes the run; 30 frames
        // in leaves a run out pending; 10 frames in turns back and adds nothing.
        int runFrame = runTimer % RUN_FRAMES;
        if (runFrame + returnSteps >= RUN_FRAMES) {
            runCount++;
        } else if (runFrame >= RUN_FRAMES * 3 / 4) {
            isRunOutPending = true;
        }
        atEdge = false;
        boardMatrix[3][3] = 10;
        ballTimer = 0;
    }

    /** The throw back (state 10): the ball and the camera return; a run out if one is pending. */
    private void returnBall() {
        ballTimer++;
        atEdge = false;
        moveThrownBall();
        walkBack();
        // The throw ends at the bat or when its steps run out.
        if (isBallAtBat() || ballTimer >= returnSteps) {
            if (isRunOutPending) {
                isRunOut = true;
                resultText = 928;
                if (gameMode == 1) {
                    shareRow = 5;
                }
                wicket(3);
            } else {
                // Without a run out, text 923 for no run and 921 otherwise.
                resultText = runCount == 0 ? 923 : 921;
            }
            endBall(runCount);
        }
    }

    /** Fielders away from their place in the formation walk back to it, 8 px a frame. */
    private void walkBack() {
        int row = fieldFormation * 9;
        for (int f = 0; f < 9; f++) {
            int x = activeFielders[f][0] >> 12;
            int y = activeFielders[f][1] >> 12;
            int homeX = formationSpots[row + f][0] >> 12;
            int homeY = formationSpots[row + f][1] >> 12;
            // The catcher stays put, and a fielder within 8 pixels of home stops, since each step
            // is 8 pixels.
            if (f != catcher && distance(x, y, homeX, homeY) > 8) {
                int heading = angleBetween(x, y, homeX, homeY);
                activeFielders[f][0] += projectX(32768, heading);
                activeFielders[f][1] += projectY(32768, heading);
            }
        }
    }

    /** The ball's flight is replayed once the ball is dead, when shouldAutoReplay asked for it. */
    private void startReplay() {
        if (replayPending) {
            replayPending = false;
            autoReplay = true;
            // The replay plays the last 24 recorded frames, or all of them if fewer.
            replayIndex = replayCount > 24 ? replayCount - 24 : 0;
            replayBannerX = 0;
            sprites[9][4].setFrame(62);
        }
    }

    // ---- scoring and the end of the match ----

    /** The batsman out on the last ball (his battingCard row), -1 if none; the next one takes his end. */
    public int outRow = -1;
    /** The last ball finished an over: its summary (5) comes once the next batsman is in. */
    public boolean overEnded;
    /** Runs of the over just finished, for its summary. */
    public int lastOverRuns;

    /**
     * The ball is dead: its runs go to the total (teamRuns), the striker (battingCard 12 runs, 13
     * balls, 14 fours, 16 sixes) and the bowler (bowlingCard 15 runs, 19 this over); a wide is one
     * extra and no ball. Odd runs change ends; a legal ball is left for countLegalBall
     * (boardMatrix[4][3]). The result shows for 20 frames (frameTime), after the replay if any.
     */
    public void endBall(int runs) {
        // A bowled ball keeps state 7 for finishBall and the overlays; any other ball returns to
        // 0.
        if (boardMatrix[3][3] != 7) {
            boardMatrix[3][3] = 0;
        }
        ballCompletelyDelivered = true;
        pendingRuns = runs;
        // Runs before the ball let the milestones below fire only when crossed.
        int before = battingCard[strikerRow][12];
        int total = teamRuns;
        // A wide adds one extra and does not count as a ball faced or bowled.
        if (isWide) {
            extrasCount++;
            runs++;
        } else {
            battingCard[strikerRow][12] += runs;
            battingCard[strikerRow][13]++;
            if (runs == 4) {
                battingCard[strikerRow][14]++;
            } else if (runs == 6) {
                battingCard[strikerRow][16]++;
                if (gameMode == 0) {
                    recordSixes++;
                }
            }
            // The player's runs, kept beside recordBowled, the batsmen the player bowls.
            if (gameMode == 0) {
                recordRuns += runs;
            }
            // A legal ball is left for countLegalBall.
            boardMatrix[4][3] = 2;
        }
        teamRuns += runs;
        bowlingCard[currentBowler][15] += runs;
        bowlingCard[currentBowler][19] += runs;
        // One milestone per ball, in order: a hundred, a fifty, the team's 100, the team's 50. A
        // striker on 48 who hits 4 reaches 52 and gets row 6.
        if (gameMode == 0) {
            if (before < 100 && battingCard[strikerRow][12] >= 100) {
                shareRow = 7;
            } else if (before < 50 && battingCard[strikerRow][12] >= 50) {
                shareRow = 6;
            } else if (total < 100 && teamRuns >= 100) {
                shareRow = 9;
            } else if (total < 50 && teamRuns >= 50) {
                shareRow = 8;
            }
        }
        // The test uses pendingRuns, so a wide's extra run does not change ends.
        if (pendingRuns % 2 == 1) {
            scoreView.rotateStrike();
        }
        // The result shows for 20 frames after any replay.
        frameTime = 20;
        startReplay();
    }

    /** Caught (2) or run out (3): the striker is out; a catch is also the bowler's wicket. */
    public void wicket(int how) {
        teamWickets++;
        // Column 15 records how he was out and column 17 marks him out; only a catch counts for
        // the bowler.
        battingCard[strikerRow][15] = how;
        battingCard[strikerRow][17] = 2;
        if (how == 2) {
            bowlingCard[currentBowler][16]++;
        }
        sprites[23][0].setAnimation(3);
        game.triggerEvent((byte) 9);
        outRow = strikerRow;
        bootState = 1;
    }

    /**
     * After the ball's result: countLegalBall counts a legal ball (six make an over, a maiden if
     * none of them scored); then the innings' end (17), the next batsman (48 when the player bats,
     * the next in order when the computer does), the over's summary (5) or the next ball.
     */
    public void finishBall() {
        bootState = 0;
        overEnded = false;
        // The over ends when this is the sixth ball, read before countLegalBall moves the count; a
        // maiden is judged from column 19 before it is cleared.
        if (boardMatrix[4][3] > 1) {
            overEnded = bowlingCard[currentBowler][11] == 5;
            if (overEnded) {
                lastOverRuns = bowlingCard[currentBowler][19];
                if (lastOverRuns == 0) {
                    bowlingCard[currentBowler][13]++;
                }
            }
            countLegalBall();
            // Cleared so the ball is not counted twice.
            boardMatrix[4][3] = 0;
        }
        // The end of the innings comes first, then the next batsman, then the over's summary.
        if (isInningsOver()) {
            SCREEN = 17;
        } else if (outRow != -1) {
            if (gameMode == 0) {
                scoreView.cursor = nextBatsman(-1);
                SCREEN = 48;
            } else {
                sendIn(nextBatsman(-1));
            }
        } else if (overEnded) {
            SCREEN = 5;
        } else {
            nextBall();
        }
    }

    /**
     * A saved match (56) goes on where it stood, with its extras: its innings over (17), a batsman
     * out waiting for the next one, or an over bowled (the bowler is prevBowler) waiting for the
     * next bowler; otherwise the innings opens again.
     */
    public void resumeInnings() {
        // A batsman marked out in column 17 is waiting to be replaced; the striker is checked
        // first.
        int out = battingCard[strikerRow][17] == 2 ? strikerRow : battingCard[nonStrikerRow][17] == 2 ? nonStrikerRow : -1;
        // The extras are the total less the batsmen's runs.
        extrasCount = teamRuns;
        for (int i = 0; i < 11; i++) {
            extrasCount -= battingCard[i][12];
        }
        // An over was just finished when the current bowler is prevBowler and his ball count
        // (column 11) is back at 0.
        overEnded = currentBowler == prevBowler && bowlingCard[currentBowler][11] == 0;
        if (isInningsOver()) {
            SCREEN = 17;
        } else if (out != -1) {
            outRow = out;
            if (gameMode == 0) {
                scoreView.cursor = nextBatsman(-1);
                SCREEN = 48;
            } else {
                sendIn(nextBatsman(-1));
            }
        } else if (overEnded) {
            chooseBowler();
        } else {
            beginInnings();
        }
    }

    /** The first batting row after from that has not batted (battingCard column 17 is 0), -1 if none. */
    public int nextBatsman(int from) {
        // Called with -1 it scans all eleven rows.
        for (int i = from + 1; i < 11; i++) {
            if (battingCard[i][17] == 0) {
                return i;
            }
        }
        return -1;
    }

    /** Batting row comes in at the end of the batsman who is out. */
    public void sendIn(int row) {
        battingCard[row][17] = 1;
        batsmenSentIn++;
        // The new batsman takes the end of whoever is out.
        if (strikerRow == outRow) {
            strikerRow = (byte) row;
        } else {
            nonStrikerRow = (byte) row;
        }
        outRow = -1;
        if (overEnded) {
            SCREEN = 5;
        } else {
            nextBall();
        }
    }

    /**
     * After the over's summary: the next bowler on 26; the last over's bowler, the keeper and
     * those who have bowled their overs are left out (collectFreeSlots). The computer picks when
     * the player bats.
     */
    public void chooseBowler() {
        // The last over's bowler cannot bowl the next.
        excludedBowler = prevBowler;
        freeSlotCount = -1;
        collectFreeSlots();
        scoreView.cursor = 0;
        if (gameMode == 0) {
            // The computer picks one of the free rows at random.
            currentBowler = freeSlots[randomInRange(0, freeSlotCount)];
        }
        SCREEN = SCREEN_NEXT_BOWLER;
    }

    /**
     * Fire on 17: after the first innings its rows are kept (firstInningsBatting, firstInningsBowling) for the break (65);
     * after the second, the result: won or lost (27), tied (28, or 52 in a tournament or knockout).
     * resultCode is 1 when the player won, 0 lost, 2 tied.
     */
    public void leaveInnings() {
        // In the first innings gameEnded is false, so the rows are kept for the second.
        if (!gameEnded) {
            for (int i = 0; i < 11; i++) {
                System.arraycopy(battingCard[i], 0, firstInningsBatting[i], 0, battingColumns);
                System.arraycopy(bowlingCard[i], 0, firstInningsBowling[i], 0, bowlingColumns);
            }
            SCREEN = 65;
            return;
        }
        isMatchOver = true;
        if (teamRuns == firstInningsScore[0]) {
            resultCode = 2;
            SCREEN = competitionMode == 1 || competitionMode == 2 ? 52 : 28;
        } else {
            // The player wins when the chasing side is ahead exactly when the player is chasing:
            // gameMode 0 with 150 against 140 gives 1.
            resultCode = (teamRuns > firstInningsScore[0]) == (gameMode == 0) ? 1 : 0;
            recordWins += resultCode;
            SCREEN = 27;
        }
    }

    /**
     * Leaving the result: the top performers of each innings (sortScoreTables on sortedBatting and sortedBowling:
     * the second innings into secondInningsBest, the first into firstInningsBest), then the man of the match
     * and each team's featured player (53).
     */
    public void finishMatch() {
        // The current innings is sorted first and copied out, then the first innings is sorted
        // into firstInningsBest.
        fillGrids(battingCard, bowlingCard);
        sortScoreTables();
        System.arraycopy(firstInningsBest, 0, secondInningsBest, 0, firstInningsBest.length);
        fillGrids(firstInningsBatting, firstInningsBowling);
        sortScoreTables();
        selectManOfTheMatch();
        pickFeaturedPlayers();
        SCREEN = 53;
    }

    /** One innings' batting rows into sortedBatting and its bowling rows into sortedBowling (rows 11-15 empty). */
    private void fillGrids(int[][] batting, int[][] bowling) {
        // Rows 11 to 15 are cleared so they sort last.
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < battingColumns; j++) {
                sortedBatting[i][j] = i < 11 ? batting[i][j] : 0;
            }
            for (int j = 0; j < bowlingColumns; j++) {
                sortedBowling[i][j] = i < 11 ? bowling[i][j] : 0;
            }
        }
    }

    // ---- tournament, knockout, save and resume ----

    /** The screen advanceTournament / advanceStage chose after the last match: 37, 34 or 4 (over). */
    public int nextScreen = 4;
    /** The opponent of the last match, for the result screens. */
    public int lastOpponent;

    /** A tournament / knockout page: the background and the header with text titleId. */
    public void paintPage(Graphics g, int titleId) {
        // Background, then the header with the title in ballIndex.
        drawBackground(g);
        ballIndex = titleId;
        drawHeaderLeft(g);
    }

    /** A page of up to three centred lines; null lines are skipped. */
    public void paintNotice(Graphics g, int titleId, String a, String b, String c) {
        paintPage(g, titleId);
        // Lines are centred at x 160, 28 pixels apart from y 80.
        String[] lines = {a, b, c};
        for (int i = 0; i < 3; i++) {
            if (lines[i] != null) {
                drawTextLine(g, lines[i], 160, 80 + i * 28, 17, 0, 1);
            }
        }
    }

    /** The name of team at (x, y) with anchor; the player's team on a marked bar. */
    public void paintTeam(Graphics g, int team, int x, int y, int anchor) {
        String name = getText(288 + team);
        if (team == pickedTeam) {
            int w = textWidth(name) + 6;
            g.setColor(0x1c4fa0);
            // The bar starts 3 pixels before the text for a left anchor, is centred for HCENTER
            // and ends 3 pixels after it for RIGHT.
            int left = (anchor & Graphics.HCENTER) != 0 ? x - w / 2 : (anchor & Graphics.RIGHT) != 0 ? x - w + 3 : x - 3;
            g.fillRect(left, y - 1, w, getFontHeight() + 2);
        }
        drawTextLine(g, name, x, y, anchor, 0, 1);
    }

    /** "player beat opponent" or "player lost to opponent" after the last match. */
    public String resultLine(boolean won) {
        // Text 877 or 878 between the two team names.
        return getText(288 + pickedTeam) + " " + getText(won ? 877 : 878) + " " + getText(288 + lastOpponent);
    }

    /** The coming match, "stage v opponent"; also the caption of the saved game. */
    public String nextLine() {
        return stageName() + " " + getText(854) + " " + getText(288 + pickedOpponent);
    }

    /** Leaves the summary (62): the main menu, or the next tournament / knockout step. */
    public void afterMatch() {
        if (competitionMode != 1 && competitionMode != 2) {
            SCREEN = 0;
            return;
        }
        // advanceStage's test: gameMode is the player's side in the second innings.
        boolean won = gameMode == 0 ? firstInningsScore[0] <= teamRuns : firstInningsScore[0] > teamRuns;
        // The opponent is kept before advancing changes pickedOpponent.
        lastOpponent = pickedOpponent;
        matchInProgress = false;
        screenOption = (byte) (competitionMode == 2 ? 0 : 1);
        if (competitionMode == 2) {
            // The stage is read before advancing so the screens below reflect the match just
            // played.
            int stage = tournamentStage;
            if (stage == 0) {
                addGroupRound(won);
            }
            advanceTournament();
            nextScreen = SCREEN;
            // A won tournament match shows 31, or 32 after the final; a loss shows 39 when the
            // tournament is over and 37 otherwise.
            SCREEN = won ? (stage == 2 ? 32 : 31) : (nextScreen == 4 ? 39 : 37);
        } else {
            int stage = knockoutRound;
            advanceStage();
            nextScreen = SCREEN;
            pickedOpponent = knockoutOpponents[knockoutRound];
            // A won knockout match shows 31, or 36 after the final; a loss shows 38.
            SCREEN = won ? (stage == 2 ? 36 : 31) : 38;
        }
        // Saved last, after the stage and opponent have moved on.
        saveStage();
    }

    /** Eight distinct teams in drawnTeams, the player's (pickedTeam) first. */
    public void drawTeams() {
        // Slot 0 is the player's team, so the draw fills from slot 1 with every team marked free.
        drawIndex = 1;
        for (int i = 0; i < teamDrawn.length; i++) {
            teamDrawn[i] = false;
        }
        isDrawing = true;
        fillRandomTeams();
    }

    /** A new tournament: groups, fixtures, the first opponent and an empty points table. */
    public void startTournament() {
        competitionMode = 2;
        drawTeams();
        resetTournamentProgress();
        buildTournamentGroups();
        // Eight rows, one per team, with column 0 the team and the rest zeroed.
        tables.pointsRows = 8;
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                tables.pointsTable[r][c] = 0;
            }
            tables.pointsTable[r][0] = r < 4 ? groupATeams[r] : groupBTeams[r - 4];
        }
        tournamentSaved = true;
        matchInProgress = false;
        saveStage();
        SCREEN = 41;
    }

    /** A new knockout: the draw and the quarter-final opponent. */
    public void startKnockout() {
        competitionMode = 1;
        drawTeams();
        resetKnockoutRound();
        buildKnockoutDraw();
        // The first knockout opponent is drawnTeams[1].
        pickedOpponent = knockoutOpponents[knockoutRound];
        knockoutSaved = true;
        matchInProgress = false;
        saveStage();
        SCREEN = 44;
    }

    /** The coming match: group match n, quarter-final, semi-final or final. */
    public String stageName() {
        if (competitionMode == 2) {
            // Group matches show text 850 with the round number, later stages text 850 + stage; a
            // knockout's round 0 uses 853.
            return tournamentStage == 0 ? getText(850) + " " + (groupRound + 1) : getText(850 + tournamentStage);
        }
        return getText(knockoutRound == 0 ? 853 : 850 + knockoutRound);
    }

    /**
     * Saves the running tournament (slot 3) or knockout (slot 1) with record 5, whose caption
     * says what is saved; once it is over only record 5, with a blank caption.
     */
    public void saveStage() {
        // The caption names the coming match, so it must be built once pickedOpponent and the
        // stage have moved on.
        String caption = nextLine();
        if (competitionMode == 2) {
            tournamentCaption = tournamentSaved ? caption : " ";
            if (tournamentSaved) {
                saveTournament((byte) 1, (byte) 3);
            } else {
                saveSlots((byte) 1);
            }
        } else {
            knockoutCaption = knockoutSaved ? caption : " ";
            if (knockoutSaved) {
                scoreView.save((byte) 1, (byte) 1);
            }
            saveSlots((byte) 1);
        }
    }

    /**
     * Group round groupRound in the points table: the player's match, the other match of group A
     * (a toss) and both of group B, where the semi-finalists buildTournamentGroups drew (groupBQualifiers) beat
     * the other two.
     */
    public void addGroupRound(boolean won) {
        // The player meets group A entry groupRound + 1; the other two teams of each group form
        // the second match. Round 1 leaves A1 with A3 and B1 with B3.
        int opponentIndex = groupRound + 1;
        int[] rest = new int[4];
        int restCount = 0;
        for (int i = 1; i < 4; i++) {
            if (i != opponentIndex) {
                rest[restCount] = groupATeams[i];
                rest[restCount + 2] = groupBTeams[i];
                restCount++;
            }
        }
        addResult(groupATeams[0], groupATeams[opponentIndex], won);
        // Group A's other match is a coin toss.
        addResult(rest[0], rest[1], randomInRange(0, 1) == 0);
        addResult(groupBTeams[0], groupBTeams[opponentIndex], beats(groupBTeams[0], groupBTeams[opponentIndex]));
        addResult(rest[2], rest[3], beats(rest[2], rest[3]));
    }

    private boolean beats(int a, int b) {
        boolean aSemiFinalist = a == groupBQualifiers[0] || a == groupBQualifiers[1];
        boolean bSemiFinalist = b == groupBQualifiers[0] || b == groupBQualifiers[1];
        // Two qualifiers or two non-qualifiers toss a coin; otherwise the qualifier wins.
        return aSemiFinalist == bSemiFinalist ? randomInRange(0, 1) == 0 : aSemiFinalist;
    }

    /** One match in the points table: played, won / lost, 2 points for a win. */
    private void addResult(int a, int b, boolean aWon) {
        for (int r = 0; r < tables.pointsRows; r++) {
            int[] row = tables.pointsTable[r];
            if (row[0] == a || row[0] == b) {
                // Each row in the match gets a game played, a win or loss, and 2 points for a win.
                boolean rowWon = (row[0] == a) == aWon;
                row[1]++;
                row[rowWon ? 2 : 3]++;
                row[4] += rowWon ? 2 : 0;
            }
        }
    }

    /** Leaves 33 for the match against pickedOpponent: the overs (3) first, later the toss (51). */
    public void beginMatch() {
        loadTeamData();
        matchInProgress = true;
        // The first match of a competition asks for the overs (3); later ones go to the toss (51).
        boolean first = competitionMode == 2 ? tournamentStage == 0 && groupRound == 0 : knockoutRound == 0;
        SCREEN = first ? 3 : 51;
    }

    /** Continue: the saved tournament (slot 3) or knockout (slot 1), at its stage or in its match (56). */
    public void resumeSaved(boolean tournament) {
        if (tournament) {
            competitionMode = 2;
            saveTournament((byte) 0, (byte) 3);
        } else {
            competitionMode = 1;
            scoreView.save((byte) 0, (byte) 1);
        }
        // A saved match resumes on 56; otherwise the points table (42) or the knockout draw (44)
        // shows.
        SCREEN = matchInProgress ? 56 : tournament ? 42 : 44;
    }

    /** Keys of screens 23, 24, 31-39, 41-46, 50, 55 and 57 (HudView.update). */
    public void tournamentKeys() {
        // Fire or the left soft key chooses, as in the other menus; on 46 the left one shares.
        boolean fire = isKeyFire() || SCREEN != 46 && isKeySelect();
        boolean back = isKeyBack();
        boolean upDown = isKeyUp() || isKeyDown();
        if (SCREEN == 50) {
            // Continue lists what record 5 says is saved; with nothing saved it is 57.
            if (upDown) {
                // Up or down toggles between the two entries; an entry with nothing saved is
                // skipped.
                pageOffset = 1 - pageOffset;
            }
            if (!tournamentSaved && !knockoutSaved) {
                SCREEN = 57;
            } else if (!tournamentSaved) {
                pageOffset = 1;
            } else if (!knockoutSaved || pageOffset != 1) {
                pageOffset = 0;
            }
        }
        // Frames without a relevant key change nothing.
        if (!fire && !back && !upDown && !isKeyLeft() && !isKeyRight()) {
            return;
        }
        switch (SCREEN) {
            case SCREEN_TOURNAMENT_MENU:
            case SCREEN_KNOCKOUT_MENU:
                if (upDown) {
                    pageOffset = pageOffset == 1 ? 0 : 1;
                } else if (isKeyLeft() || isKeyRight()) {
                    // Left adds 7 modulo 8, which steps back one team: 0 becomes 7.
                    pickedTeam = (pickedTeam + (isKeyLeft() ? 7 : 1)) % 8;
                } else if (fire && pageOffset == 1) {
                    SCREEN = 50;
                    pageOffset = tournamentSaved ? 0 : 1;
                } else if (fire) {
                    competitionMode = SCREEN == SCREEN_TOURNAMENT_MENU ? 2 : 1;
                    // A saved competition asks first on 35 whether to start anew.
                    if (SCREEN == SCREEN_TOURNAMENT_MENU ? tournamentSaved : knockoutSaved) {
                        SCREEN = 35;
                    } else if (SCREEN == SCREEN_TOURNAMENT_MENU) {
                        startTournament();
                    } else {
                        startKnockout();
                    }
                } else if (back) {
                    SCREEN = SCREEN_PLAY_MENU;
                }
                break;
            case 35:
                if (fire && competitionMode == 2) {
                    startTournament();
                } else if (fire) {
                    startKnockout();
                } else if (back) {
                    SCREEN = competitionMode == 2 ? 23 : 24;
                }
                break;
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 33:
                // Between matches back saves and leaves (55); left/right turns the group table.
                if (back) {
                    saveStage();
                    SCREEN = 55;
                } else if (fire && SCREEN == 33) {
                    beginMatch();
                } else if (fire) {
                    // Fire moves 41 to 45 to 42 to 33, and fire on 33 begins the match.
                    SCREEN = SCREEN == 41 ? 45 : SCREEN == 45 ? 42 : 33;
                } else if (SCREEN == 42 || SCREEN == 43) {
                    SCREEN = 85 - SCREEN;
                }
                break;
            case 50:
                if (fire) {
                    resumeSaved(pageOffset == 0);
                } else if (back) {
                    SCREEN = SCREEN_PLAY_MENU;
                }
                break;
            default:
                // Result and message screens: fire or back goes on. 31 won, 32/36 final won,
                // 38/39 out, 37/34 between rounds, 46 champions, 55 saved, 57 nothing saved.
                if (!fire && !back) {
                    break;
                }
                // After a won match, 31 goes on to the next stage's screen, or 39 if the
                // competition ended.
                if (SCREEN == 31) {
                    SCREEN = nextScreen == 4 ? 39 : nextScreen;
                } else if (SCREEN == 32 || SCREEN == 36) {
                    SCREEN = 46;
                } else if (SCREEN == 37) {
                    SCREEN = 42;
                } else if (SCREEN == 34) {
                    SCREEN = 44;
                } else {
                    SCREEN = SCREEN_PLAY_MENU;
                }
                break;
        }
        // Keys are cleared at the end, handled or not.
        consumeKeys(0);
    }

    // ---- share ----

    /** The screen's soft-key state when the share screen opened, given back on return. */
    private int shareSoftKeyState = -1;

    /**
     * The left soft key on a screen whose event a commentaryText row tells opens the share
     * screen 64 for that row (HudView.update calls this first, every frame).
     */
    public void checkShareKey() {
        // The start key opens the share screen for the event this screen shows, if any.
        if (isKeyStart()) {
            openShare(shareEventRow());
        }
    }

    /** Opens the share screen 64 for commentaryText row (none if row is -1). */
    public void openShare(int row) {
        // Row -1 means nothing to share.
        if (row >= 0) {
            int state = softKeyState;
            // paintShareStatus runs sprite 40 while the post runs.
            if (sprites[40] == null) {
                loadShareSprite();
            }
            openTwitterShare(row);
            // The soft keys and message are set only when the share screen actually opened.
            if (SCREEN == 64) {
                shareSoftKeyState = state;
                loginForm.messagePrefix = getText(470);
                pageTick = 0;
            }
        }
    }

    /** The commentaryText row of the event the current screen shows, or -1. */
    public int shareEventRow() {
        switch (SCREEN) {
            case 60:
                // The lost toss and the opponent's choice (wonToss: the toss was won).
                return messageText == 563 || messageText == 564 ? 0 : -1;
            case 13:
                // The first innings' status, right after the toss (won or lost) and the choice.
                return 0;
            case 14:
                // The player's highlight of the last ball (six, four, bowled, run out, 50, 100).
                return shareRow;
            case 46:
                // competitionMode holds the mode: 2 tournament, 1 knockout.
                return competitionMode == 2 ? 13 : competitionMode == 1 ? 14 : -1;
            case 27:
                // Won (row 1), or lost: row 15, the match that could not be pulled off.
                return resultCode == 1 ? 1 : 15;
            case 17:
            case 65:
                // The innings' end shares an all-out bowled by the player, or in the first innings
                // the target set or to chase.
                if (teamWickets == 10 && gameMode == 1) {
                    return 10;
                }
                if (!gameEnded) {
                    return gameMode == 0 ? 11 : 12;
                }
                return -1;
            default:
                return -1;
        }
    }

    /**
     * Screen 64 each frame: the answer when it comes (onTransferComplete runs in the post's
     * thread, under the same lock); up/down page the text; left soft key or fire logs in, back
     * returns.
     */
    public void updateShareScreen() {
        synchronized (this) {
            if (isPosting && hasResponse) {
                isPosting = false;
                loginForm.requestState = 2;
                // The prefix shows the reply body, or text 474 with the HTTP status, or text 476
                // when there is neither; "^" ends its line in drawWrappedText so statusText starts
                // a new row.
                loginForm.messagePrefix = (responseBytes != null ? responseText : httpStatus > 0 ? getText(474) + httpStatus : getText(476)) + "^";
                pageTick = 0;
            }
        }
        if (isPosting) {
            sprites[40][0].updateAnimation(balanceOffset);
        }
        // Up and down page the text; fire or the start key opens the login form once no post is
        // running; back returns to the screen the share came from.
        if (isKeyUp() && pageTick > 0) {
            pageTick--;
        } else if (isKeyDown()) {
            pageTick++;
        } else if (!isPosting && (isKeyStart() || isKeyFire())) {
            loginForm.isActive = true;
            SCREEN = 63;
            setSoftKeys(9);
        } else if (isKeyBack()) {
            SCREEN = lastSelect;
            setSoftKeys(shareSoftKeyState);
        }
        consumeKeys(0);
    }

    /** Sends statusText for the user in its own thread and shows its progress on 64. */
    public void postShare(String user, String password) {
        resetTransfer();
        loginForm.requestState = 1;
        loginForm.messagePrefix = getText(473);
        isPosting = true;
        // The progress sprite restarts for the post.
        sprites[40][0].setAnimation(0);
        SCREEN = 64;
        setSoftKeys(3);
        // The task gets the server address from the application property, the user's login and
        // statusText, and runs on its own thread.
        backgroundTask = new BackgroundTask(this, midlet.getAppProperty(BowlerState.SERVER_PROPERTY), user, password, statusText);
        backgroundTask.start();
    }

    /** Timing meter marks, rewritten by computeTimingZones: [mark][x, width]. */
    public int[][] timingMarks = new int[4][2];

    /**
     * The delivered ball is at the stumps: level with them (stumpY, and up to 20 px past them)
     * and between hitLeft and hitRight, not hit by the bat.
     */
    public boolean checkBallHitStump() {
        // With stumpY 65 and the stumps at x 154 to 166, a ball at (160, 50) hits them; at y 45,
        // 20 pixels past, it does not.
        return !isBallHit && aimY <= stumpY && aimY > stumpY - 20 && aimX >= hitLeft && aimX <= hitRight;
    }

    /**
     * Stage 10 of loadMatchStage: the data table (boardMatrix), both teams' players in their
     * palettes, the map tiles before the map (loadMapLayout), the keeper, the stumps, the umpires
     * and the crowd.
     */
    public void loadGameData() {
        // The data table is reloaded and copied, then the players, the map tiles before the
        // layout, the keeper, stumps, batsman, umpires and crowd, in an order where each step's
        // banks exist before their actors are made.
        loadDataTable();
        snapshotTable();
        loadTeamSprites();
        loadPlayerBanks();
        initBowlerActors();
        loadMapTiles();
        loadMapLayout();
        loadKeeper();
        loadStumps();
        loadBatsmanResources();
        loadFieldResources();
        initUmpireActors();
        loadUmpireResources();
        initUmpireActor();
        loadPalette();
        initPlayerActors();
    }

    public int getResponseLength() {
        // Reads the length the background task recorded.
        return backgroundTask.responseLength;
    }
}
