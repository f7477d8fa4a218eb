import java.util.Random;
import javax.microedition.lcdui.Image;

/**
 * Holds match, drawing and input state. Static fields are shared by every instance and keep their
 * values across screens until reassigned. Instance fields return to the initial values below each
 * time an object is constructed.
 */
public class CricketGame extends BaseScreen implements GameConstants {

	public Game game;

	private static FontSet audio;

	public MenuView batsmanView;

	public HudView bowlerView;

	public ScoreView ballView;

	public boolean ballReleased = false;

	public static int SCREEN = 0;

	public static int bowlTimer = 0;

	public int ballSpeedX;

	public int ballSpeedY;

	public int ballSpin;

	public int cursorY;

	public static Image ballImage;

	public static Image batImage;

	public static Image fieldImage;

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

	public static Sprite[][] animTable;

	private static Sprite[] catcherSheet;

	private static Sprite[] batterSheet;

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
	 * Only the outer array of five is created here. Each inner byte array stays null until it is
	 * assigned.
	 */
	private static byte[][] frameData = new byte[5][];

	public static Batsman[][] sprites;

	public static ImageBank[] imageBanks;

	public static int ballType;

	public static Sprite[] bowlers;

	public static ImageBank activeBank;

	/**
	 * Eleven slots, all null until Batsman objects are stored in them.
	 */
	public static Batsman[] batsmen = new Batsman[11];

	public static int[] ballParams = new int[7];

	public static int battingSide;

	public static int bowlingSide;

	/**
	 * Three rows of ten, the same shape as shotHistoryPrev below.
	 */
	public static int[][] scoreBoard = new int[3][10];

	public static int[][] shotHistoryPrev = new int[3][10];

	public static int batsmanEndIndex = 0;

	public static int bowlerEndIndex = 1;

	public static int deliveryCount = 0;

	public static int lastChoice = 0;

	public static int extrasCount = 0;

	public static int battingSide2 = 0;

	public static int pitchType = 0;

	public static int pendingSpin = 0;

	public static int currentBallSlot = 0;

	/**
	 * Starts at -1, which no array index can equal.
	 */
	public static int excludedIndex = -1;

	/**
	 * Starts at -2, below the -1 used as the initial value of lastKey and excludedIndex.
	 */
	public static int lastAction = -2;

	public static int[] overRuns = new int[10];

	public static int ballCount = 0;

	public static int batsmanSlot = 0;

	public static int bowlerIdB = 1;

	/**
	 * hitBoxes, frameTable, ballStatsA and ballStatsB share the 15-row first dimension that
	 * wicketsPerTeam and partnershipTable also use.
	 */
	public static int[][] hitBoxes = new int[15][8];

	public static int[][] frameTable = new int[15][11];

	public static int[][] ballStatsA = new int[15][8];

	public static int[][] ballStatsB = new int[15][11];

	public static int columnsA = 22;

	public static int columnHeight = 21;

	/**
	 * Sized from columnsA and columnHeight when the class loads, so those two must stay declared
	 * above. Assigning new values to them later does not resize this array or the other static
	 * arrays built from them.
	 */
	public static int[][] ballCounters = new int[15][columnsA];

	public static int[][] ballEnergy = new int[15][columnHeight];

	public static byte gameMode = 0;

	public static int lastKey = -1;

	public static int keyRepeat = 0;

	public static int maxLives = 2;

	public static int[] wicketsPerTeam = new int[15];

	public static int[][] partnershipTable = new int[15][3];

	public static int[] rangeTable = new int[8];

	public static int[] fielderPositions = new int[11];

	public static byte[] ballQuality = new byte[3];

	public static byte[] bowlerSetup = new byte[3];

	public static int cameraX = 0;

	public static int cameraY = 0;

	public static int horizonY = -40;

	public static int batterScore = 0;

	public static int batterState = 0;

	public static int shotAngle = 0;

	public static int spinType = 0;

	public static int fielderSelected = 0;

	public static int runsScored = 0;

	public static int ballsLeft = 0;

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

	public boolean isBallHit = false;

	public boolean hasExtraOption = false;

	public boolean isRunning = false;

	public boolean isFourHit = false;

	public static int timerCount = 0;

	public boolean isReplay = false;

	public boolean isWaiting = false;

	public static int menuX = 0;

	public static int menuY = 0;

	public boolean flagIsCross;

	public static int btnX = 164;

	public static int btnY = 81;

	public static int btnW = 230;

	public static int btnH = 162;

	public static int selectedBtn = 0;

	public static int btnSpacing = 22;

	public boolean isBtnHeld;

	public static int scoreEvent = 0;

	public static int touchY = 0;

	public boolean isDragging = false;

	public boolean isTapped = false;

	public boolean isFlicked = false;

	public static int[][] batZones = new int[3][3];

	public static int[] difficultyThresholds = { 70, 60, 42 };

	public int inputMode = 0;

	public boolean isFirstFrame;

	public boolean isLastFrame;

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

	public static int[][] boardMatrix;

	public static short[][] paletteData;

	public static int pageIndex = 0;

	public static int pageCount = 0;

	private byte deliveryType = 0;

	public static int[][] commentaryTable = new int[72][12];

	public static int[][] activeFielders = new int[11][12];

	public static int activeFielderCount = 9;

	private static byte[] keyBuffer = new byte[8];

	public boolean isSoundEnabled;

	/**
	 * Static, so one generator serves every instance. The default constructor seeds it, so its
	 * sequence differs from run to run.
	 */
	public static Random rng = new Random();

	public BowlerState bowlerRef;

	public Sprite[] menuSprites;

	public boolean flagBatting;

	public boolean flagRunning;

	public boolean flagNoBall;

	public boolean flagWide;

	public boolean isWide;

	public static byte batterHand = 0;

	public boolean isOut;

	public static int overCount = 0;

	private static int balanceOffset = 0;

	public boolean isSimulating = false;

	public static int fielderTarget;

	/**
	 * These single-row tables are built the same way, with widths taken from columnHeight (21) and
	 * columnsA (22) at class load.
	 */
	public static int[][] statsRowA = new int[1][columnHeight];

	public static int[][] statsRowB = new int[1][columnsA];

	public static int[][] deliveryCounts = new int[1][columnsA];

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

	/**
	 * These instance grids read the static widths at each construction. A change to columnsA or
	 * columnHeight therefore affects only objects created after it, and earlier grids keep the old
	 * width.
	 */
	public int[][] teamGridA = new int[15][columnsA];

	public int[][] teamGridB = new int[15][columnHeight];

	public static int[] batOrder = new int[10];

	public boolean gameEnded;

	public byte ballSlot = 0;

	public byte bowlRole = 1;

	public byte keeperRole = 0;

	public static int bowlerIdC = 0;

	public static int extrasB = 0;

	public byte umpireCall = 0;

	public boolean isNoWicket;

	public boolean isRunOut;

	public static int matchCode = 0;

	public static int resultCode;

	public byte ballType2 = 0;

	public static int playersA = 1;

	public static int playersB = 1;

	public static int scoreA = 0;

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

	/**
	 * As with frameData, the five inner arrays stay null until they are filled.
	 */
	private byte[][] soundData = new byte[5][];

	public int frameDelay = 11270;

	/**
	 * The field spans 80 to 240 across (160) and 101 to 195 down (94). fieldLeft must stay below
	 * fieldRight and fieldTop below fieldBottom for both spans to stay positive.
	 */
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

	public static int fontSize = 20;

	public static int textColor = 10;

	public static int textGap = 15;

	public static int scrollDir = 0;

	private Random random;

	public Field screen;

	public static int cameraX2 = 0;

	public static int cameraY2 = 0;

	public int lastPanel = 0;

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

	/**
	 * All four entries start at -1, a value no array index can take.
	 */
	public int[] slotIndex = { -1, -1, -1, -1 };

	public boolean isPlaying;

	public long startTime = 0;

	public int ballPosOffset = 0;

	public int elapsedB = 0;

	public int ballPosLimit = 16;

	public int ballScreenX;

	public int ballScreenY;

	public int ballTargetX;

	public int ballTargetY;

	public boolean ballInPlay = true;

	public int activeTarget = -1;

	public int runCount = 0;

	private int holdTimer = 0;

	public boolean isMuted = false;

	public int counterA = 0;

	public int counterB = 0;

	public int counterC = 0;

	public int counterD = 0;

	public int counterE = 0;

	public int counterF = 0;

	public int counterG = 0;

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

	public int cornerPosition = -1;
	public String labelA = "";
	public String labelB = "";
	public int bottomBarImage = -1;
	public int cornerImage = -1;

	private Sprite[] buttonSprites;
	private int pressedIndex = 0;
	public int drawMode = 0;
	public boolean headerLeftDrawn;
	public int headerRightWidth = 0;
	public boolean isScrolling;
	public int cursorRow = 0;
	public int viewHeight = 240;
	public int viewY = 0;
	public static int tempA = 0;
	public static int tempB = 0;
	public static int tempC = 0;
	public static int tempD = 0;
	public boolean hasMenu = false;
	public boolean isTipShown = false;
	public String captionA = " ";
	public String captionB = " ";
	public int textOffset = 0;
	public int batX;
	public int batY = 0;
	public int lineHeight;
	public int lineIndex = 0;
	public boolean isHorizontal;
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
	public static boolean atEdge = false;
	public int gaugeStep = 0;
	public int panelX = 160;
	public int panelY = 96;
	public int panelW = 188;
	public int panelH = 96;
	/**
	 * hitLeft to hitRight spans 12 (154 to 166).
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
	 * Read once at construction from the static battingSide2, so later changes to battingSide2 do
	 * not move aimX or aimY. battingSide2 must be a valid row of aimTable when the object is
	 * built, or construction throws ArrayIndexOutOfBoundsException.
	 */
	public int aimX = GameConstants.aimTable[battingSide2][0];
	public int aimY = GameConstants.aimTable[battingSide2][1];
	/**
	 * Instance fields initialize in declaration order, so panelX and panelY must stay declared
	 * above these four. Each takes a one-time copy (160 or 96) and does not follow later changes
	 * to the panel fields.
	 */
	public int rectX = panelX;
	public int ballStartX = panelY;
	public int ballStartZ = panelX;
	public int ballStartY = panelY;
	public int pointA = 0;
	public int bounceCount = 0;
	public int pageOffset = 0;
	public boolean isPointHit = false;
	public byte pointMode = 0;
	public int leftNumber;
	public boolean isLeftTurn;
	public int rightNumber;
	public boolean isRightTurn;
	public int spinAmount;
	public int rowValuesA[] = new int[4];
	public int rowValuesB[] = new int[4];
	public int angleVals[] = new int[2];
	public int angleDeltas[] = new int[2];
	public int angleSpeeds[] = new int[2];
	public int pickCount = 0;
	public int shotCountB = 0;
	public byte roundByte = 0;
	public int stageValues[][] = new int[3][3];
	public int edgeTable[][] = new int[6][2];
	public int edgeTable2[][] = new int[6][2];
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
	public int kickX = 0;
	public int kickY = 0;
	public int kickZ = 0;
	public int layerMode = 0;
	public int velY = 0;
	public int velZ = 0;
	public int spinRate = 0;
	public boolean altLoginFormat = false;
	public int shotIndexA = 0;
	public int shotIndexB = 0;
	public int shotRounds = 3;
	public int shotPhase = 0;
	public boolean hasSelection = false;
	public boolean isRunOutPending;
	public int freeSlots[] = new int[10];
	/**
	 * Starts at -1, below any real count of the ten freeSlots entries (0 to 10).
	 */
	public int freeSlotCount = -1;
	public int playerCount = 0;
	public String resultLabels[] = { "O", "M", "R", "W" };
	/**
	 * These grids have sixteen rows, against fifteen in teamGridA and teamGridB. Their column
	 * counts come from the same static widths, read at construction.
	 */
	public int[][] frameGridA = new int[16][columnsA];
	public int[][] frameGridB = new int[16][columnHeight];
	public int[] batsmanStats = new int[7];
	public int[][] frameGridC = new int[16][columnsA];
	public int[][] frameGridD = new int[16][columnHeight];
	public int[] bowlerStats = new int[7];
	public int[] batsmanStatsSide = new int[3];
	public int[] bowlerStatsSide = new int[3];
	public int[] manOfMatchStats = new int[3];
	public byte manOfMatchSide = 0;
	public byte manOfMatchA = 0;
	public byte manOfMatchB = 1;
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
	public int frameTime = 0;
	public byte fontStyle = 0;
	public int deliveryVariant = 0;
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
	public int energyValue = 0;
	public int tweenB = 0;
	public int columnIndex = 0;
	public int tweenSteps = 3;
	public int tweenIndex = 0;
	public int tweenTotal = 0;
	public int meterFill = 0;
	public int paceValue;
	public boolean isTweening = false;
	public int tweenPos = 0;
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
	/**
	 * Index 0 is '_' and indices 1 to 26 are A to Z, so the string is 27 characters long and valid
	 * indices run 0 to 26.
	 */
	public String alphabet = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public StringBuffer textBuffer;
	public byte modeA = 0;
	public byte modeB = 0;
	public byte modeC = -1;
	public byte modeD = 0;
	public int countA = 0;
	public int countB = 0;
	public int countC = 0;
	public int countD = 0;
	public int countE = 0;
	public Sprite[] spriteListA = null;
	public Sprite[] spriteListB = null;
	public Sprite[] spriteListC = null;
	public Sprite[] batterFrames = null;
	public Sprite[] baseFrames = null;
	public Sprite[] outfieldFrames = null;
	public Sprite[] infieldFrames = null;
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
	public int rowA;
	public int eventCount;
	public int rowC;
	public int rowD;
	public int rowE;
	private int courtLeft = 0;
	private int courtTop = 0;
	private int courtRight = 0;
	private int courtBottom = 0;
	private int courtW = 0;
	private int courtH = 0;
	private int centerX = 0;
	private int centerY = 0;
	public int valueE = 0;
	public int originX = 0;
	public int originY = 0;
	public int respawnX = 0;
	public int respawnY = 0;
	public int angleMin = 45;
	public int angleMid = 45;
	public int angleMax = 45;
	public String lastKeyText = "";
	public int lastKeyCode = 0;
	/**
	 * Equals the four rows of keyGrid, so the two must change together if rows are added or
	 * removed.
	 */
	public int gridRows = 4;
	public int charSpacing = 5;
	/**
	 * Four rows of five characters, so rows range 0 to 3 and columns 0 to 4. The escapes stand for
	 * a backslash, a double quote and a single quote.
	 */
	public char[][] keyGrid = { { '$', '%', '^', '(', ')' }, { '|', '>', '=', '_', '\\' }, { '<', '~', '{', '}', '[' },
			{ ']', '`', '"', '\'', ',' } };
	public int cursorPos = 0;
	public int cursorCol = 0;

	public int barWidth = 100;
	public int barHeight = 90;
	public int colWidth = 28;
	public int iconPadding = 16;

	/**
	 * Each row holds one message, split into one to seven fragments. Row 0 has seven and row 12
	 * has three, so code walking a row has to use that row's own length.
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
	public String nameText = "";
	public int stepCount = 0;
	public int stepLimit = 0;

}
