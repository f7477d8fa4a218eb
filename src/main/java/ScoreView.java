import javax.microedition.lcdui.Graphics;

public class ScoreView {
    private final CricketGame cg;

    public ScoreView(CricketGame cg) {
        this.cg = cg;
    }

    // ---- the ball, the match view and the innings ----
    /** The shot directions (degrees, 90 up the screen) that left and right step through. */
    public static final int[] DIRECTIONS = {160, 210, 270, 330, 20};
    /** 5 once checkBallReach finds the ball over the rope. */
    public int state;
    /** The ball has been picked up: checkBallReach stops looking for the rope. */
    public boolean fielded;
    /** The shot: the direction cursor, its angle, and 1 along the ground or 2 lofted. */
    public int direction = 2;
    public int angle = 270;
    public int shotHeight = 1;
    private boolean result;
    /** Screen 40: step 0 the pace, 1 the spin, 2 the pitch cell (row 0 full to 2 short, column 0-6). */
    public int pickStep;
    public int row = 1;
    public int column = 3;
    /** Screens 26, 29 and 48: the list cursor. */
    public int cursor;
    /** Screen 61: the page, 0 / 1 the first innings' batting / bowling, 2 / 3 the second's. */
    public int page;

    /** A shot has been played at this ball. */
    public boolean hasResult() { return result; }
    /** The ball has been picked up. */
    public boolean isFielded() { return fielded; }
    /** 5 marks the ball over the rope. */
    public void setState(int s) { state = s; }
    /**
     * Mode 0 loads and mode 1 saves the knockout in record slot: the draw, the round, the two
     * teams, then the match in progress with the fields the tournament record keeps for it. One
     * list of fields serves both modes, so they are read in the order they are written. With no
     * record, loading leaves every field as it was.
     */
    public void save(byte mode, byte slot) {
        loading = mode == 0;
        if (loading) {
            BaseScreen.readBuffer = cg.loadRecord(slot);
            BaseScreen.readOffset = 0;
            if (BaseScreen.readBuffer == null) {
                return;
            }
        } else if (mode == 1) {
            BaseScreen.writeBuffer = new byte[7168];
            BaseScreen.writeOffset = 0;
        } else {
            return;
        }
        io(cg.drawnTeams);
        io(cg.knockoutSemiFinalists);
        io(cg.knockoutFinalists);
        io(cg.knockoutOpponents);
        cg.knockoutRound = io(cg.knockoutRound);
        cg.matchInProgress = io(cg.matchInProgress);
        CricketGame.pickedTeam = io(CricketGame.pickedTeam);
        CricketGame.pickedOpponent = io(CricketGame.pickedOpponent);
        CricketGame.myTeam = io(CricketGame.myTeam);
        CricketGame.opponentTeam = io(CricketGame.opponentTeam);
        CricketGame.gameMode = io(CricketGame.gameMode);
        CricketGame.teamRuns = io(CricketGame.teamRuns);
        CricketGame.excludedBowler = io(CricketGame.excludedBowler);
        CricketGame.currentBowler = io(CricketGame.currentBowler);
        CricketGame.prevBowler = io(CricketGame.prevBowler);
        cg.strikerRow = io(cg.strikerRow);
        cg.nonStrikerRow = io(cg.nonStrikerRow);
        cg.teamWickets = io(cg.teamWickets);
        cg.oversBowled = io(cg.oversBowled);
        CricketGame.maxBowlerOvers = io(CricketGame.maxBowlerOvers);
        CricketGame.batsmenSentIn = io(CricketGame.batsmenSentIn);
        for (int i = 0; i < 11; i++) {
            io(CricketGame.bowlingCard[i]);
        }
        for (int i = 0; i < 11; i++) {
            io(CricketGame.battingCard[i]);
            if (loading) {
                cg.setPlayerRow(i, CricketGame.battingCard[i][1]);
            }
        }
        for (int i = 0; i < 15; i++) {
            io(CricketGame.myTeamBatting[i]);
            io(CricketGame.opponentBatting[i]);
            io(CricketGame.myTeamBowling[i]);
            io(CricketGame.opponentBowling[i]);
        }
        cg.gameEnded = io(cg.gameEnded);
        io(cg.firstInningsBest);
        io(CricketGame.firstInningsScore);
        for (int i = 0; i < 11; i++) {
            io(cg.firstInningsBatting[i]);
            io(cg.firstInningsBowling[i]);
        }
        cg.isFocused = io(cg.isFocused);
        cg.isAnimating = io(cg.isAnimating);
        CricketGame.inningsOvers = io(CricketGame.inningsOvers);
        CricketGame.difficulty = io(CricketGame.difficulty);
        cg.kickZ = io(cg.kickZ);
        cg.dayMode = io(cg.dayMode);
        cg.velY = io(cg.velY);
        cg.velZ = io(cg.velZ);
        cg.canSwing = io(cg.canSwing);
        cg.canSpin = io(cg.canSpin);
        cg.canRun = io(cg.canRun);
        cg.canCatch = io(cg.canCatch);
        cg.canThrow = io(cg.canThrow);
        cg.canBat = io(cg.canBat);
        cg.canBowl = io(cg.canBowl);
        cg.canSelect = io(cg.canSelect);
        CricketGame.fielderCount = io(CricketGame.fielderCount);
        if (!loading) {
            cg.saveRecord(slot, BaseScreen.writeBuffer);
            BaseScreen.writeBuffer = null;
        }
    }

    /** save() is loading (mode 0) rather than saving. */
    private boolean loading;

    private int io(int v) {
        if (loading) {
            return BaseScreen.readInt();
        }
        BaseScreen.writeInt(v);
        return v;
    }

    private byte io(byte v) {
        if (loading) {
            return BaseScreen.readByte();
        }
        BaseScreen.writeByte(v);
        return v;
    }

    private boolean io(boolean v) {
        if (loading) {
            return BaseScreen.readBoolean();
        }
        BaseScreen.writeBoolean(v);
        return v;
    }

    private void io(int[] a) {
        for (int i = 0; i < a.length; i++) {
            a[i] = io(a[i]);
        }
    }
    /** The shot's angle. */
    public int getBallAngle() { return angle; }
    public int getColumn() { return column; }
    /** The direction of the ball in play: the shot's. */
    public int getDirection() { return angle; }
    public int getRow() { return row; }
    /** 1 a shot along the ground, 2 lofted. */
    public int getShotHeight() { return shotHeight; }
    /** The side of the shot: 0 to the left of the screen, 1 straight, 2 to the right. */
    public int getShotCode() {
        return angle > 90 && angle < 250 ? 0 : angle >= 250 && angle <= 290 ? 1 : 2;
    }
    /** The last ball's shot and rope mark are cleared for the next delivery. */
    public void resetShot() {
        state = 0;
        fielded = false;
        result = false;
        shotHeight = 1;
        direction = 2;
        angle = DIRECTIONS[direction];
    }
    /** The player's shot: the cursor's direction. */
    public void playShot() {
        result = true;
        angle = DIRECTIONS[direction];
    }
    /** The computer's lofted shot: straight (hitDirection 0), to the left (1) or the right (2). */
    public void startLoftedShot() {
        result = true;
        shotHeight = 2;
        int side = cg.hitDirection;
        angle = side == 0 ? cg.randomInRange(245, 295) : side == 1 ? cg.randomInRange(160, 225) : cg.randomInRange(315, 380) % 360;
    }
    /** The computer's shot along the ground, anywhere from square on one side to the other. */
    public void startGroundShot() {
        result = true;
        shotHeight = 1;
        angle = cg.randomInRange(150, 390) % 360;
    }
    /** A legal ball to the bowler (bowlingCard 11); countLegalBall rolls the over at six. */
    public void advance() {
        CricketGame.bowlingCard[CricketGame.currentBowler][11]++;
    }
    /**
     * The batting side's eleven into battingCard (rows 0 and 1 open: column 17 is 1 batting, 2
     * out), each one's rating (setPlayerRow), the overs a bowler may bowl (maxBowlerOvers, a fifth of
     * the innings) and the opening bowler: the last of the bowling eleven who is not the keeper.
     */
    public void prepare() {
        int[][] bat = CricketGame.gameMode == 0 ? CricketGame.myTeamBatting : CricketGame.opponentBatting;
        int[][] bowl = CricketGame.gameMode == 1 ? CricketGame.myTeamBowling : CricketGame.opponentBowling;
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < bat[i].length; j++) {
                CricketGame.battingCard[i][j] = bat[i][j];
            }
            cg.setPlayerRow(i, CricketGame.battingCard[i][1]);
            if (bowl[i][4] != 1) {
                CricketGame.currentBowler = i;
            }
        }
        CricketGame.battingCard[0][17] = 1;
        CricketGame.battingCard[1][17] = 1;
        cg.strikerRow = 0;
        cg.nonStrikerRow = 1;
        CricketGame.batsmenSentIn = 1;
        CricketGame.maxBowlerOvers = CricketGame.inningsOvers / 5 > 1 ? CricketGame.inningsOvers / 5 : 1;
    }
    /** A new innings: no runs, wickets, overs or extras, the batting rows empty. */
    public void reset() {
        CricketGame.teamRuns = 0;
        CricketGame.extrasCount = 0;
        CricketGame.prevBowler = -2;
        cg.teamWickets = 0;
        cg.outRow = -1;
        cg.clearCounts();
        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < CricketGame.battingColumns; j++) {
                CricketGame.battingCard[i][j] = 0;
            }
        }
    }
    /** The batsmen change ends. */
    public void rotateStrike() {
        byte striker = cg.strikerRow;
        cg.strikerRow = cg.nonStrikerRow;
        cg.nonStrikerRow = striker;
    }

    /** A player's name (column 0 of the team tables is its text). */
    public String name(int id) {
        return cg.getText(id);
    }

    /** The team batting now (0 the player's) and the one bowling. */
    public int battingTeam() {
        return CricketGame.gameMode == 0 ? CricketGame.myTeam : CricketGame.opponentTeam;
    }

    public int bowlingTeam() {
        return CricketGame.gameMode == 0 ? CricketGame.opponentTeam : CricketGame.myTeam;
    }

    /** Overs and balls of a bowling table: completed overs (column 12) and the balls of an unfinished one (11). */
    public String overs(int[][] bowling) {
        int balls = 0;
        for (int i = 0; i < 11; i++) {
            balls += bowling[i][12] * 6 + bowling[i][11];
        }
        return balls / 6 + "." + balls % 6;
    }

    /** A page: the background and the header with text title. */
    public void page(Graphics g, int title) {
        cg.drawBackground(g);
        CricketGame.ballIndex = title;
        cg.drawHeaderLeft(g);
    }

    /** One line of text in the platform font. */
    public void text(Graphics g, String s, int x, int y, int anchor) {
        cg.drawText(g, s, x, y, anchor);
    }

    /** A dark box behind lines of text. */
    public void box(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x102030);
        g.fillRect(x, y, w, h);
        g.setColor(0xffffff);
        g.drawRect(x, y, w - 1, h - 1);
    }

    /** Places a sprite at (x, y), advances its animation a frame and paints it. */
    private void paint(Graphics g, Batsman s, int x, int y) {
        s.setX(x);
        s.setY(y);
        s.updateAnimation(70);
        s.paint(g);
    }

    /**
     * 14: the fielders on the map (all eleven while the players gather before the innings), then
     * the players of the batting view scrolled with the camera (batX, batY): stumps, keeper,
     * batsman and bat, the non-striker, the umpire and the bowler running in; in a replay its ball.
     */
    public void paintField(Graphics g) {
        int visibleFielders = cg.isOpening() ? 11 : 9;
        for (int f = 0; f < visibleFielders; f++) {
            paint(g, CricketGame.fielders[f], (CricketGame.activeFielders[f][0] >> 12) - CricketGame.fieldCameraX,
                    (CricketGame.activeFielders[f][1] >> 12) - CricketGame.fieldCameraY);
        }
        int bx = cg.batX;
        int by = cg.batY;
        int kind = CricketGame.bowlerKind;
        int sx = CricketGame.bowlerStartPositions[kind][0] - bx;
        int sy = CricketGame.bowlerStartPositions[kind][1] - by;
        paint(g, CricketGame.sprites[2][0], 160 - bx, cg.stumpY - 20 - by);
        paint(g, CricketGame.sprites[3][0], 160 - bx, cg.stumpY - by);
        paint(g, CricketGame.sprites[0][0], CricketGame.boardMatrix[2][1] - bx, CricketGame.boardMatrix[2][2] - by);
        paint(g, CricketGame.sprites[8][0], CricketGame.batZones[kind][0] - bx, CricketGame.batZones[kind][1] - by);
        paint(g, CricketGame.sprites[0][1], sx + 24, sy - 12);
        paint(g, CricketGame.sprites[23][0], sx - 26, sy - 8);
        int runUp = cg.ballPhase == 0 && CricketGame.boardMatrix[3][3] == 0 ? (10 - cg.ballTimer) * 4 : 0;
        paint(g, CricketGame.sprites[1][0], sx, sy + runUp);
        if (cg.autoReplay) {
            ball(g, cg.replayX[cg.replayIndex] - bx, cg.replayY[cg.replayIndex] - by);
        }
    }

    private void ball(Graphics g, int x, int y) {
        g.setColor(0xffffff);
        g.fillArc(x - 3, y - 3, 6, 6, 0, 360);
        g.setColor(0xa00000);
        g.drawArc(x - 3, y - 3, 6, 6, 0, 360);
    }

    /** The ball where aimX / aimY put it on the screen, raised while a lofted shot is in the air. */
    public void paintBall(Graphics g) {
        if (cg.ballPhase == 0 && CricketGame.boardMatrix[3][3] == 0) {
            return;
        }
        ball(g, cg.aimX - cg.batX, cg.aimY - cg.batY - cg.airTime);
    }

    /** The ball's shadow on the ground. */
    public void paintBallShadow(Graphics g) {
        g.setColor(0x204020);
        g.fillArc(cg.aimX - cg.batX - 3, cg.aimY - cg.batY - 1, 7, 4, 0, 360);
    }

    /**
     * Before the ball is hit: the bowler's kind and speed (km/h, chooseSpeedKmh); when the
     * player bowls, where the ball will pitch and how good a ball that is (ballQuality).
     */
    public void paintBowlingStatus(Graphics g) {
        if (CricketGame.boardMatrix[3][3] != 0 || cg.frameTime != 0 || cg.isOpening()) {
            return;
        }
        String s = cg.getText(909 + CricketGame.bowlerKind);
        if (cg.speedKmh > 0) {
            s += " " + cg.speedKmh + " " + cg.getText(912);
        }
        if (CricketGame.gameMode == 1) {
            int x = cg.pitchX - cg.batX;
            int y = cg.pitchY - cg.batY;
            g.setColor(0xffff00);
            g.drawLine(x - 4, y, x + 4, y);
            g.drawLine(x, y - 3, x, y + 3);
            s += ", " + cg.getText(913 + CricketGame.ballQuality[0]);
        }
        text(g, s, 316, 206, Graphics.TOP | Graphics.RIGHT);
    }

    /** The timing meter while the player waits for the ball with the bat. */
    public void paintLiveOverlay(Graphics g) {
        if (CricketGame.gameMode == 0 && CricketGame.boardMatrix[3][3] == 0 && cg.frameTime == 0 && !cg.isOpening()) {
            cg.paintTimingMeter(g);
        }
    }

    /**
     * Top: the batting side's score, wickets and overs (of inningsOvers) and, in the chase, the target,
     * left of the banner (frame 62 at x 276);
     * below it the batsmen (* on strike) with runs and balls, at the bottom the bowler's figures.
     */
    public void paintHud(Graphics g) {
        int[][] bat = CricketGame.battingCard;
        int[][] bowl = CricketGame.bowlingCard;
        int bowler = CricketGame.currentBowler;
        g.setColor(0x000000);
        g.fillRect(0, 0, 320, 30);
        text(g, cg.getText(288 + battingTeam()) + " " + CricketGame.teamRuns + "/" + cg.teamWickets, 4, 1, Graphics.TOP | Graphics.LEFT);
        text(g, overs(bowl) + " (" + CricketGame.inningsOvers + ")", 272, 1, Graphics.TOP | Graphics.RIGHT);
        if (cg.gameEnded) {
            text(g, cg.getText(905) + " " + (CricketGame.firstInningsScore[0] + 1), 160, 1, Graphics.TOP | Graphics.HCENTER);
        }
        text(g, name(bat[cg.strikerRow][0]) + "* " + bat[cg.strikerRow][12] + "(" + bat[cg.strikerRow][13] + ")", 4, 15, Graphics.TOP | Graphics.LEFT);
        text(g, name(bat[cg.nonStrikerRow][0]) + " " + bat[cg.nonStrikerRow][12] + "(" + bat[cg.nonStrikerRow][13] + ")", 272, 15, Graphics.TOP | Graphics.RIGHT);
        text(g, name(bowl[bowler][0]) + " " + bowl[bowler][12] + "." + bowl[bowler][11] + "-" + bowl[bowler][13] + "-" + bowl[bowler][15] + "-" + bowl[bowler][16], 4, 222, Graphics.TOP | Graphics.LEFT);
    }

    /** While the player bats and has not played: the shot's direction from the bat, and "lofted". */
    public void paintControls(Graphics g) {
        if (CricketGame.gameMode != 0 || cg.shotPlayed || CricketGame.boardMatrix[3][3] != 0 || cg.frameTime != 0) {
            return;
        }
        int kind = CricketGame.bowlerKind;
        int x = CricketGame.batZones[kind][0] - cg.batX;
        int y = CricketGame.batZones[kind][1] - cg.batY;
        int degrees = DIRECTIONS[direction];
        g.setColor(shotHeight == 2 ? 0xff8000 : 0xffff00);
        g.drawLine(x, y, x + cg.projectX(30, degrees), y + cg.projectY(30, degrees));
        g.fillRect(x + cg.projectX(30, degrees) - 2, y + cg.projectY(30, degrees) - 2, 5, 5);
        if (shotHeight == 2) {
            text(g, cg.getText(957), x + cg.projectX(40, degrees), y + cg.projectY(40, degrees), Graphics.TOP | Graphics.HCENTER);
        }
    }

    /** The players have gathered: fire to start the innings. */
    public void paintActionPrompt(Graphics g) {
        box(g, 60, 96, 200, 48);
        text(g, cg.getText(288 + battingTeam()) + " " + cg.getText(907), 160, 101, Graphics.TOP | Graphics.HCENTER);
        text(g, cg.getText(929), 160, 121, Graphics.TOP | Graphics.HCENTER);
    }

    /** The ball's result: four, six, the runs run, a dot ball or a wide. */
    public void paintTimedOverlay(Graphics g) {
        if (cg.isWicketShown() || cg.autoReplay) {
            return;
        }
        String s = cg.getText(cg.resultText);
        if (cg.resultText == 921) {
            s = CricketGame.pendingRuns + " " + cg.getText(CricketGame.pendingRuns == 1 ? 922 : 921);
        }
        box(g, 100, 100, 120, 28);
        text(g, s, 160, 106, Graphics.TOP | Graphics.HCENTER);
    }

    /** A wicket, once its replay is over: out, how, and the batsman's runs and balls. */
    public void paintStateOverlay(Graphics g) {
        if (cg.autoReplay) {
            return;
        }
        int[] out = CricketGame.battingCard[cg.outRow == -1 ? cg.strikerRow : cg.outRow];
        box(g, 70, 84, 180, 64);
        text(g, cg.getText(925) + " " + cg.getText(cg.resultText), 160, 90, Graphics.TOP | Graphics.HCENTER);
        text(g, name(out[0]) + " " + out[12] + "(" + out[13] + ")", 160, 112, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * 13, 47, 56: the innings about to start (who bats and bowls, the overs, the target in the
     * chase) while the match loads; then fire to play.
     */
    public void paintBattingStatus(Graphics g) {
        int screen = CricketGame.SCREEN;
        page(g, screen == 13 ? 902 : screen == 47 ? 903 : 904);
        text(g, cg.getText(288 + battingTeam()) + " " + cg.getText(907), 160, 60, Graphics.TOP | Graphics.HCENTER);
        text(g, cg.getText(288 + bowlingTeam()) + " " + cg.getText(908), 160, 80, Graphics.TOP | Graphics.HCENTER);
        text(g, CricketGame.inningsOvers + " " + cg.getText(906), 160, 100, Graphics.TOP | Graphics.HCENTER);
        if (cg.gameEnded) {
            text(g, cg.getText(905) + " " + (CricketGame.firstInningsScore[0] + 1), 160, 120, Graphics.TOP | Graphics.HCENTER);
        }
        g.setColor(0xffffff);
        g.drawRect(60, 160, 200, 8);
        g.fillRect(60, 160, 200 * CricketGame.loadStage / 46, 8);
        text(g, cg.getText(CricketGame.loadStage > 45 ? 901 : 900), 160, 176, Graphics.TOP | Graphics.HCENTER);
    }
    // ---- tournament and knockout screens ----
    /** The title of a tournament (competitionMode 2) or knockout page. */
    private int modeTitle() {
        return CricketGame.competitionMode == 2 ? 840 : 841;
    }

    /** In the group stage: the player's played and won (row 0 of the points table). */
    private String groupLine() {
        if (CricketGame.competitionMode != 2 || cg.tournamentStage != 0) {
            return null;
        }
        int[] row = CricketGame.tables.pointsTable[0];
        return cg.getText(870) + " " + row[1] + ", " + cg.getText(871) + " " + row[2];
    }

    /** 34: between knockout rounds: through to the next one. */
    public void paintKnockoutRound(Graphics g) {
        cg.paintNotice(g, 841, cg.getText(869) + " " + cg.stageName(), cg.getText(855) + ": " + cg.nextLine(), null);
    }
    /** 33: the next opponent. */
    public void paintOpponentIs(Graphics g) {
        cg.paintNotice(g, 855, cg.stageName(), null, cg.getText(873));
        cg.paintTeam(g, CricketGame.pickedTeam, 150, 108, 24);
        cg.drawTextLine(g, cg.getText(854), 160, 108, 17, 0, 1);
        cg.paintTeam(g, CricketGame.pickedOpponent, 170, 108, 20);
    }
    /** 38 / 39: knocked out / out of the tournament. */
    public void paintOpponentWins(Graphics g) {
        cg.paintNotice(g, CricketGame.SCREEN == 38 ? 858 : 857, cg.resultLine(false), groupLine(), null);
    }
    /**
     * 61: the scorecard of both innings, a page each for batting and bowling (left / right turn
     * them): each batsman's runs and balls and how he went, the extras and the total; each
     * bowler's overs, maidens, runs and wickets.
     */
    public void paintScorecard(Graphics g) {
        page(g, 947);
        boolean second = page >= 2;
        boolean now = second || !cg.gameEnded;
        int[][] bat = now ? CricketGame.battingCard : cg.firstInningsBatting;
        int[][] bowl = now ? CricketGame.bowlingCard : cg.firstInningsBowling;
        int team = now ? battingTeam() : bowlingTeam();
        String total = now ? CricketGame.teamRuns + "/" + cg.teamWickets : CricketGame.firstInningsScore[0] + "/" + CricketGame.firstInningsScore[1];
        text(g, cg.getText(second ? 903 : 902) + ": " + cg.getText(288 + team), 10, 26, Graphics.TOP | Graphics.LEFT);
        if (second && !cg.gameEnded) {
            return;
        }
        text(g, total + " (" + overs(bowl) + ")", 310, 26, Graphics.TOP | Graphics.RIGHT);
        int y = 44;
        if (page % 2 == 1) {
            text(g, cg.resultLabels[0] + "  " + cg.resultLabels[1] + "  " + cg.resultLabels[2] + "  " + cg.resultLabels[3], 310, y, Graphics.TOP | Graphics.RIGHT);
            y += 14;
        }
        for (int i = 0; i < 11; i++) {
            if (page % 2 == 0) {
                int status = bat[i][17];
                text(g, name(bat[i][0]), 10, y, Graphics.TOP | Graphics.LEFT);
                text(g, status == 2 ? cg.getText(925 + bat[i][15]) : status == 1 ? cg.getText(951) : "", 180, y, Graphics.TOP | Graphics.LEFT);
                if (status != 0) {
                    text(g, bat[i][12] + "(" + bat[i][13] + ")", 310, y, Graphics.TOP | Graphics.RIGHT);
                }
                y += 14;
            } else if (bowl[i][12] + bowl[i][11] > 0) {
                text(g, name(bowl[i][0]), 10, y, Graphics.TOP | Graphics.LEFT);
                text(g, bowl[i][12] + "." + bowl[i][11] + "  " + bowl[i][13] + "  " + bowl[i][15] + "  " + bowl[i][16], 310, y, Graphics.TOP | Graphics.RIGHT);
                y += 14;
            }
        }
        if (page % 2 == 0) {
            // The first innings' extras: its total less its batsmen's runs.
            int extras = CricketGame.firstInningsScore[0];
            for (int i = 0; i < 11; i++) {
                extras -= bat[i][12];
            }
            text(g, cg.getText(949) + " " + (now ? CricketGame.extrasCount : extras), 10, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * 54: the top performers of each innings from sortScoreTables: the best batsman (runs) and
     * bowler (wickets-runs) of the first innings (firstInningsBest) and of the second (secondInningsBest).
     */
    public void paintTopPerformers(Graphics g) {
        page(g, 946);
        int[][] stats = {cg.firstInningsBest, cg.secondInningsBest};
        for (int i = 0; i < 2; i++) {
            int[] s = stats[i];
            int y = 34 + i * 90;
            text(g, cg.getText(902 + i), 160, y, Graphics.TOP | Graphics.HCENTER);
            text(g, cg.getText(952) + ": " + name(s[0]) + " " + s[1], 160, y + 22, Graphics.TOP | Graphics.HCENTER);
            text(g, cg.getText(953) + ": " + name(s[2]) + " " + s[4] + "-" + s[3], 160, y + 44, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /** 62: both innings' totals and overs, the result and the man of the match; fire goes on. */
    public void paintSummary(Graphics g) {
        page(g, 948);
        text(g, cg.getText(288 + bowlingTeam()) + " " + CricketGame.firstInningsScore[0] + "/" + CricketGame.firstInningsScore[1] + " (" + overs(cg.firstInningsBowling) + ")", 160, 50, Graphics.TOP | Graphics.HCENTER);
        text(g, cg.getText(288 + battingTeam()) + " " + CricketGame.teamRuns + "/" + cg.teamWickets + " (" + overs(CricketGame.bowlingCard) + ")", 160, 72, Graphics.TOP | Graphics.HCENTER);
        text(g, resultLine(), 160, 104, Graphics.TOP | Graphics.HCENTER);
        text(g, cg.getText(945) + ": " + name(cg.manOfMatchStats[1]), 160, 136, Graphics.TOP | Graphics.HCENTER);
        text(g, cg.getText(901), 160, 190, Graphics.TOP | Graphics.HCENTER);
    }

    /** "Team won by n runs / wickets" or "Match tied", from the second innings' side of view. */
    public String resultLine() {
        int first = CricketGame.firstInningsScore[0];
        int now = CricketGame.teamRuns;
        if (now == first) {
            return cg.getText(944);
        }
        if (now > first) {
            return cg.getText(288 + battingTeam()) + " " + cg.getText(940) + " " + (10 - cg.teamWickets) + " " + cg.getText(943);
        }
        return cg.getText(288 + bowlingTeam()) + " " + cg.getText(940) + " " + (first - now) + " " + cg.getText(942);
    }

    /** Runs and wickets of player id in the match: "r runs, w wickets". */
    public String figures(int id) {
        int runs = 0;
        int wickets = 0;
        int[][][] bat = {cg.firstInningsBatting, CricketGame.battingCard};
        int[][][] bowl = {cg.firstInningsBowling, CricketGame.bowlingCard};
        for (int k = 0; k < 2; k++) {
            for (int i = 0; i < 11; i++) {
                if (bat[k][i][0] == id) {
                    runs += bat[k][i][12];
                }
                if (bowl[k][i][0] == id) {
                    wickets += bowl[k][i][16];
                }
            }
        }
        return runs + " " + cg.getText(942) + ", " + wickets + " " + cg.getText(943);
    }
    /** 55: the progress is saved (exit does not save again here). */
    public void paintSaved(Graphics g) {
        cg.paintNotice(g, modeTitle(), cg.getText(862), CricketGame.competitionMode == 2 ? cg.tournamentCaption : cg.knockoutCaption,
                cg.getText(879));
    }
    /** 57: nothing saved to continue. */
    public void paintNothingSaved(Graphics g) {
        cg.paintNotice(g, 876, cg.getText(863), null, null);
    }
    /** 35: a saved tournament / knockout exists: start anew? */
    public void paintStartAnew(Graphics g) {
        cg.paintNotice(g, modeTitle(), cg.getText(845), cg.getText(861), null);
    }
    /** The pause menu (12): resume, scorecard, settings, quit to menu, under a flat title. */
    public void paintPauseMenu(Graphics g) {
        cg.drawBackground(g);
        CricketGame.ballIndex = 404;
        cg.drawMenuItems(g, 400, 403, 0, CricketGame.menuCursor);
    }
    /** 32 / 36: the final won (tournament / knockout). */
    public void paintFinalWon(Graphics g) {
        cg.paintNotice(g, 859, cg.resultLine(true), null, null);
    }
    /** 31: a tournament / knockout match won. */
    public void paintMatchWon(Graphics g) {
        cg.paintNotice(g, 856, cg.resultLine(true), groupLine(), null);
    }
    /** 37: between tournament stages: the group record or the stage reached, and the next match. */
    public void paintTournamentRound(Graphics g) {
        String stage = groupLine();
        cg.paintNotice(g, 840, stage != null ? stage : cg.getText(869) + " " + cg.stageName(),
                cg.getText(855) + ": " + cg.nextLine(), null);
    }
}
