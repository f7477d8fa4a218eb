/*
 * Handles the keys of the menu, match-setup, pause, quit, scorecard and share screens, and paints
 * the title, toss, result, bowler-choice, man-of-the-match and quit screens, all through the
 * shared CricketGame object. The static CricketGame.SCREEN value decides which branch of update
 * reads the keys. Handlers move between screens by writing SCREEN directly or through go, which
 * also puts pageOffset (the highlighted row) and pageTick back to zero. onScreenChanged records
 * the new screen in lastScreen, sets its soft keys and resets list-style screens. Menu screens
 * share pageOffset as their cursor, while the pause and quit screens use the static menuCursor
 * instead.
 */
import javax.microedition.lcdui.Graphics;

public class HudView {
    private final CricketGame cg;

    public HudView(CricketGame cg) {
        this.cg = cg;
    }

    /**
     * Set only when the scorecard (61) is opened from pause-menu row 1; while it is true, back or
     * fire on 61 returns to the pause menu and clears it, and while it is false update handles no
     * keys on 61.
     */
    private boolean scorecardFromPause;

    /**
     * Pause menu (12) with four rows on menuCursor: 0 resume, 1 scorecard, 2 sound settings, 3
     * quit confirmation.
     */
    private void updatePauseMenu() {
        if (cg.isKeyUp() || cg.isKeyDown()) {
            // Adding 3 modulo 4 steps back one row with wrap, so up from row 0 gives 3 and down
            // from row 3 gives 0.
            CricketGame.menuCursor = (CricketGame.menuCursor + (cg.isKeyUp() ? 3 : 1)) % 4;
        } else if (cg.isKeyBack() || cg.isKeyFire() && CricketGame.menuCursor == 0) {
            cg.game.setState((byte) 0);
            CricketGame.SCREEN = 14;
        } else if (cg.isKeyFire()) {
            scorecardFromPause = CricketGame.menuCursor == 1;
            // Row 1 opens 61, row 2 opens 6 and row 3 opens 58; row 0 never reaches here because
            // the branch above takes it.
            CricketGame.SCREEN = CricketGame.menuCursor == 1 ? 61 : CricketGame.menuCursor == 2 ? 6 : 58;
            CricketGame.menuCursor = 0;
        }
        // Keys are consumed every frame this screen runs, whether or not one was acted on.
        cg.consumeKeys(0);
    }

    /**
     * Quit confirmation with two rows on menuCursor, shared by 58 (reached from the pause menu)
     * and 59 (reached from the main menu).
     */
    private void updateQuit() {
        if (cg.isKeyUp() || cg.isKeyDown()) {
            // 1 - cursor flips between rows 0 and 1, so up and down do the same thing.
            CricketGame.menuCursor = 1 - CricketGame.menuCursor;
        } else if (cg.isKeyFire() && CricketGame.menuCursor == 0) {
            // Row 0 confirms: 59 hands event 3 to handleEvent, while 58 drops the match and
            // returns to the main menu.
            if (CricketGame.SCREEN == 59) {
                cg.handleEvent(3);
            } else {
                CricketGame.SCREEN = 0;
            }
        } else if (cg.isKeyFire() || cg.isKeyBack()) {
            // Reached by fire on row 1 or by back on either row: 59 goes back to the main menu and
            // 58 to the pause menu.
            CricketGame.SCREEN = CricketGame.SCREEN == 59 ? 0 : 12;
            CricketGame.menuCursor = 0;
        }
        cg.consumeKeys(0);
    }

    /** Per frame: the keys of the current screen. */
    public void update() {
        // The soft-key glyphs follow setSoftKeys: left primaryFrame, right secondaryFrame; the
        // state itself picks the right glyph's place (0 and 8 have their own in paintScreen).
        cg.bottomBarImage = cg.primaryFrame;
        cg.cornerImage = cg.secondaryFrame;
        cg.cornerPosition = cg.softKeyState;
        cg.checkShareKey(); // the left soft key shares the event the screen shows
        // Each screen number belongs to exactly one branch; numbers not listed, including 12's
        // neighbours such as 5 or 26, are not handled by this method.
        switch (CricketGame.SCREEN) {
            // menus and match setup
            case 30: case 11: case 0: case 4: case 1: case 6: case 7: case 10: case 68: case 3:
            case 2: case 8: case 9: case 21: case 22: case 25: case 51: case 18: case 60:
                updateSetup();
                break;
            // tournament and knockout
            case 23: case 24: case 31: case 32: case 33: case 34: case 35: case 36: case 37: case 38:
            case 39: case 41: case 42: case 43: case 44: case 45: case 46: case 50: case 55: case 57:
                cg.tournamentKeys();
                break;
            // pause
            case 14:
                // The pause key opens the pause menu through event 1 with the cursor on its first
                // row.
                if (cg.isKeyPause()) {
                    cg.handleEvent(1);
                    CricketGame.menuCursor = 0;
                    cg.consumeKeys(0);
                } else if (cg.game.state != 0 && cg.isKeyFire()) {
                    cg.game.setState((byte) 0);
                    cg.consumeKeys(0);
                }
                break;
            case 12:
                updatePauseMenu();
                break;
            case 61:
                if (scorecardFromPause && (cg.isKeyBack() || cg.isKeyFire())) {
                    scorecardFromPause = false;
                    CricketGame.SCREEN = 12;
                    cg.consumeKeys(0);
                }
                break;
            case 58:
            case 59:
                updateQuit();
                break;
            // share
            case 63:
                cg.loginForm.update();
                break;
            case 64:
                cg.updateShareScreen();
                break;
            default:
                break;
        }
    }
    /** A new screen: its soft-key glyphs, and a menu starts at its first row. */
    public void onScreenChanged() {
        // lastScreen is written here on every call, before any soft keys change.
        CricketGame.lastScreen = CricketGame.SCREEN;
        switch (CricketGame.SCREEN) {
            case 30:
                // The title screen 30 gets soft-key setting -1 and keeps its list position.
                cg.setSoftKeys(-1);
                break;
            case 11: case 0: case 18: case 60:
                cg.setSoftKeys(1);
                resetList();
                break;
            case 4: case 1: case 6: case 7: case 10: case 68: case 3: case 2: case 8: case 9:
            case 21: case 22: case 25: case 51:
                cg.setSoftKeys(2);
                resetList();
                break;
        }
    }

    // ---- menus and match setup ----
    private static final int[] OVERS = {3, 5, 10, 20};

    /**
     * Each list screen starts with its first row highlighted and its text scrolled to the top.
     */
    private void resetList() {
        cg.pageOffset = 0;
        CricketGame.pageTick = 0;
    }

    private void go(int screen) {
        CricketGame.SCREEN = screen;
        resetList();
    }

    /**
     * Either fire or the left soft key picks the highlighted row.
     */
    private boolean chosen() {
        return cg.isKeyFire() || cg.isKeySelect();
    }

    /**
     * A list of rows 0..last: up and down move pageOffset and wrap (prevListRow/nextListRow).
     * Returns the row chosen by fire or the left soft key, -2 for back, -1 for nothing.
     */
    private int list(int last) {
        // Only one key acts per frame, checked in the order up, down, choose, back, and the keys
        // are consumed even when nothing matched.
        int row = -1;
        if (cg.isKeyUp()) {
            cg.pageOffset = cg.prevListRow(last);
        } else if (cg.isKeyDown()) {
            cg.pageOffset = cg.nextListRow(last);
        } else if (chosen()) {
            row = cg.pageOffset;
        } else if (cg.isKeyBack()) {
            row = -2;
        }
        cg.consumeKeys(0);
        return row;
    }

    /**
     * Row 0 is hasExtraOption, row 1 sound and row 2 vibration; screen 11 passes row + 1, so its
     * first two rows are sound and vibration.
     */
    private void toggle(int row) {
        if (row == 0) {
            cg.hasExtraOption = !cg.hasExtraOption;
        } else if (row == 1) {
            CricketGame.isSoundOn = !CricketGame.isSoundOn;
        } else if (row == 2) {
            CricketGame.isVibrationOn = !CricketGame.isVibrationOn;
            // A 200 ms buzz follows the vibration toggle, through vibrateIfEnabled, which receives
            // the value just set.
            cg.vibrateIfEnabled(200);
        }
    }

    /** Screen 68: up/down step the team of the side activeSide picks, past the other side's. */
    private void stepTeam(boolean up) {
        // pageOffset is borrowed as the starting point for prevListRow/nextListRow over rows 0..7
        // and is set back to 0 at the end.
        boolean left = cg.activeSide == 0;
        cg.pageOffset = left ? cg.leftTeam : cg.rightTeam;
        // The loop keeps stepping while it lands on the other side's team, so the two sides never
        // match; for example, with left 2 and right 3, down from the left gives 3, which is taken,
        // so the step repeats to 4.
        do {
            cg.pageOffset = up ? cg.prevListRow(7) : cg.nextListRow(7);
        } while (cg.pageOffset == (left ? cg.rightTeam : cg.leftTeam));
        if (left) {
            cg.leftTeam = cg.pageOffset;
            // The marker flag records which way the last step went for that side.
            cg.leftMarkerUp = up;
        } else {
            cg.rightTeam = cg.pageOffset;
            cg.rightMarkerUp = up;
        }
        cg.pageOffset = 0;
    }

    /** The toss: row 0 heads, 1 tails. Won: bat or bowl (18); lost: the opponent's choice (60). */
    private void toss(int call) {
        // The call (0 or 1) wins when it equals a fresh nextRandom(2) value.
        cg.wonToss = call == cg.nextRandom(2);
        if (cg.wonToss) {
            go(18);
        } else {
            // After a lost toss the computer sets gameMode at random, and text 564 or 563 reports
            // the choice on screen 60, whose fire goes on to messageNext, screen 13.
            CricketGame.gameMode = (byte) cg.nextRandom(2);
            cg.messageText = CricketGame.gameMode == 0 ? 564 : 563;
            cg.messageNext = 13;
            go(60);
        }
    }

    private void updateSetup() {
        int row;
        switch (CricketGame.SCREEN) {
            case 30:
                // Any of the listed keys leaves the title screen for the start-up question 11.
                if (chosen() || cg.isKeyBack() || cg.isKeyUp() || cg.isKeyDown() || cg.isKeyLeft()
                        || cg.isKeyRight() || cg.isKeyAction() || cg.isKeyMenu() || cg.isKeyHelp()) {
                    go(11);
                }
                cg.consumeKeys(0);
                break;
            case 11:
                // Rows 0 and 1 toggle sound and vibration, and row 2 continues to the main menu;
                // back does nothing here.
                row = list(2);
                if (row == 0 || row == 1) {
                    toggle(row + 1);
                } else if (row == 2) {
                    go(0);
                }
                break;
            case 0:
                // Rows 0..4 lead to the play menu, settings, records, help and the exit
                // confirmation 59; the main menu has no back.
                row = list(4);
                if (row == 0) {
                    go(4);
                } else if (row == 1) {
                    go(1);
                } else if (row == 2) {
                    go(7);
                } else if (row == 3) {
                    go(10);
                } else if (row == 4) {
                    go(59);
                }
                break;
            case CricketGame.SCREEN_PLAY_MENU:
                row = list(3);
                if (row == 0) {
                    CricketGame.competitionMode = 0;
                    // A single match starts from the last picked pair, so screen 68 reopens with
                    // the previous teams.
                    cg.leftTeam = CricketGame.pickedTeam;
                    cg.rightTeam = CricketGame.pickedOpponent;
                    go(68);
                } else if (row == 1) {
                    // Row 1 sets competitionMode 2 and opens screen 23, and row 2 sets mode 1 and
                    // opens 24; screen 22 later tests these two modes to send tournament and
                    // knockout matches to toss screen 51.
                    CricketGame.competitionMode = 2;
                    go(23);
                } else if (row == 2) {
                    CricketGame.competitionMode = 1;
                    go(24);
                } else if (row == 3) {
                    go(50);
                } else if (row == -2) {
                    go(0);
                }
                break;
            case 1:
            case 6:
                row = list(2);
                if (row >= 0) {
                    toggle(row);
                } else if (row == -2) {
                    // The same settings list returns to wherever it came from: 1 to the main menu,
                    // 6 to the pause menu.
                    go(CricketGame.SCREEN == 1 ? 0 : 12);
                }
                break;
            case 7:
                if (chosen() || cg.isKeyBack()) {
                    go(0);
                }
                cg.consumeKeys(0);
                break;
            case 10:
                if (cg.isKeyUp()) {
                    // scrollUp/scrollDown use pageLast, the last scroll position set when the help
                    // text is painted.
                    CricketGame.pageTick = cg.scrollUp(cg.pageLast);
                } else if (cg.isKeyDown()) {
                    CricketGame.pageTick = cg.scrollDown(cg.pageLast);
                } else if (chosen() || cg.isKeyBack()) {
                    go(0);
                }
                cg.consumeKeys(0);
                break;
            case 68:
                // Left and right choose which side's team the up and down keys step.
                if (cg.isKeyLeft()) {
                    cg.activeSide = 0;
                } else if (cg.isKeyRight()) {
                    cg.activeSide = 1;
                } else if (cg.isKeyUp() || cg.isKeyDown()) {
                    stepTeam(cg.isKeyUp());
                } else if (chosen()) {
                    CricketGame.pickedTeam = cg.leftTeam;
                    CricketGame.pickedOpponent = cg.rightTeam;
                    // Fire copies both teams to pickedTeam and pickedOpponent and loads their data
                    // before the overs choice.
                    cg.loadTeamData();
                    go(3);
                } else if (cg.isKeyBack()) {
                    go(4);
                }
                cg.consumeKeys(0);
                break;
            case 3:
                row = list(3);
                if (row >= 0) {
                    CricketGame.inningsOvers = OVERS[row];
                    go(2);
                } else if (row == -2 && CricketGame.competitionMode == 0) {
                    go(68);
                }
                break;
            case 2:
                row = list(2);
                if (row >= 0) {
                    CricketGame.difficulty = row;
                    go(8);
                } else if (row == -2) {
                    go(3);
                }
                break;
            case 8:
                row = list(1);
                if (row >= 0) {
                    // Row 0 gives dayMode 1 and row 1 gives dayMode 0.
                    cg.dayMode = 1 - row;
                    go(9);
                } else if (row == -2) {
                    go(2);
                }
                break;
            case 9:
                if (chosen()) {
                    cg.loadTeamData();
                    go(21);
                } else if (cg.isKeyBack()) {
                    go(8);
                }
                cg.consumeKeys(0);
                break;
            case CricketGame.SCREEN_OPPONENT_SQUAD:
                if (chosen()) {
                    // hasSelection turns on the greying of unavailable rows when the own squad is
                    // painted.
                    cg.hasSelection = true;
                    go(22);
                } else if (cg.isKeyBack()) {
                    go(9);
                }
                cg.consumeKeys(0);
                break;
            case CricketGame.SCREEN_OWN_SQUAD:
                if (chosen()) {
                    // Tournament (2) and knockout (1) matches use toss screen 51, and single
                    // matches use 25.
                    go(CricketGame.competitionMode == 1 || CricketGame.competitionMode == 2 ? 51 : 25);
                } else if (cg.isKeyBack()) {
                    go(21);
                }
                cg.consumeKeys(0);
                break;
            case CricketGame.SCREEN_SELECTTOSS:
            case 51:
                row = list(1);
                if (row >= 0) {
                    toss(row);
                } else if (row == -2) {
                    go(22);
                }
                break;
            case 18:
                row = list(1);
                if (row >= 0) {
                    // The bat-or-bowl row becomes gameMode directly; this screen has no back.
                    CricketGame.gameMode = (byte) row;
                    go(13);
                }
                break;
            case 60:
                // Fire only: the left soft key here is the share key.
                if (cg.isKeyFire()) {
                    go(cg.messageNext);
                    cg.consumeKeys(0);
                }
                break;
        }
    }

    /** Title: the name, and "press a key" in the given font. */
    public void paintClickButton(Graphics g, byte font) {
        cg.drawBackground(g);
        cg.drawTextLine(g, cg.getText(520), 160, 90, 17, 0, 8);
        cg.drawTextLine(g, cg.getText(521), 160, 170, 17, 0, font);
    }

    /** The toss (25, 51 in a tournament/knockout): call heads or tails. */
    public void paintToss(Graphics g) {
        cg.drawBackground(g);
        CricketGame.ballIndex = 557;
        cg.drawHeaderLeft(g);
        cg.drawBackdrop(g);
        for (int v = 1; v <= 2; v++) {
            // Only the row equal to pageOffset gets the filled bar; rows are 13 px apart from y
            // 56.
            if (cg.pageOffset == v - 1) {
                g.setColor(0x1f4f9f);
                g.fillRect(86, 56 + (v - 1) * 13, 148, 13);
            }
            cg.drawMenuItem(g, v, 557 + v, 20, cg.pageOffset);
        }
    }
    /** 27: the result: who won and by how much, both totals (resultCode 1 the player won). */
    public void paintMatchEnd(Graphics g) {
        ScoreView v = cg.scoreView;
        // Title 955 when resultCode is 1, otherwise 956.
        v.page(g, CricketGame.resultCode == 1 ? 955 : 956);
        innings(g, v);
        v.text(g, v.resultLine(), 160, 120, Graphics.TOP | Graphics.HCENTER);
        v.text(g, cg.getText(901), 160, 190, Graphics.TOP | Graphics.HCENTER);
    }

    /** Both innings' totals on a result page. */
    private void innings(Graphics g, ScoreView v) {
        // The side now bowling batted first, so its line takes firstInningsScore (runs, wickets),
        // and the side now batting shows the live teamRuns/teamWickets.
        v.text(g, cg.getText(288 + v.bowlingTeam()) + " " + CricketGame.firstInningsScore[0] + "/" + CricketGame.firstInningsScore[1], 160, 60, Graphics.TOP | Graphics.HCENTER);
        v.text(g, cg.getText(288 + v.battingTeam()) + " " + CricketGame.teamRuns + "/" + cg.teamWickets, 160, 82, Graphics.TOP | Graphics.HCENTER);
    }

    /** 14: the effects (the stumps hit) and, in the chase, the runs still needed off the balls left. */
    public void paintMatchOverlay(Graphics g) {
        cg.paintEvents(g);
        if (cg.gameEnded && !cg.isOpening()) {
            // Balls left is the innings length minus whole overs bowled minus column 11 of the
            // current bowler's row; for example, 5 overs, 3 bowled and 2 in column 11 give 30 - 18
            // - 2 = 10.
            int balls = CricketGame.inningsOvers * 6 - cg.oversBowled * 6 - CricketGame.bowlingCard[CricketGame.currentBowler][11];
            // Runs needed is the first-innings total plus one minus current runs; 120 against 100
            // gives 21.
            cg.scoreView.text(g, cg.getText(930) + " " + (CricketGame.firstInningsScore[0] + 1 - CricketGame.teamRuns) + " " + cg.getText(931) + " " + balls + " " + cg.getText(932), 160, 30, Graphics.TOP | Graphics.HCENTER);
        }
    }
    /** A message (text messageText) in a panel; fire goes on to messageNext. */
    public void paintMessage(Graphics g) {
        cg.drawBackground(g);
        cg.drawMessagePanel(g, cg.messageText);
    }
    /** 28 / 52: a tied match, both totals. */
    public void paintTiedMatch(Graphics g) {
        ScoreView v = cg.scoreView;
        v.page(g, 944);
        innings(g, v);
        v.text(g, cg.getText(901), 160, 190, Graphics.TOP | Graphics.HCENTER);
    }
    /**
     * 26: the next over's bowler. The bowling side's eleven; those who may not bowl
     * (isUnavailable: the last over's bowler, the keeper, overs used up) greyed; the cursor (or the
     * computer's choice, when the player bats) marked; overs bowled beside each.
     */
    public void paintNextBowler(Graphics g) {
        ScoreView v = cg.scoreView;
        v.page(g, 935);
        // When gameMode is 1 the highlight follows freeSlots at the cursor; otherwise it marks
        // currentBowler, and the footer switches between texts 901 and 936 on the same test.
        int chosen = CricketGame.gameMode == 1 ? cg.freeSlots[v.cursor] : CricketGame.currentBowler;
        for (int i = 0; i < 11; i++) {
            int y = 45 + i * 14;
            int[] row = CricketGame.bowlingCard[i];
            if (i == chosen) {
                g.setColor(0x1c4fa0);
                g.fillRect(14, y - 1, 292, 14);
            }
            if (cg.isUnavailable(i)) {
                g.setColor(0x909090);
                g.drawString(v.name(row[0]), 20, y, Graphics.TOP | Graphics.LEFT);
            } else {
                cg.drawMenuItem(g, i, row[0], 20, chosen);
            }
            // Column 12 of each bowling row is printed right-aligned at x 300 beside text 906.
            v.text(g, row[12] + " " + cg.getText(906), 300, y, Graphics.TOP | Graphics.RIGHT);
        }
        v.text(g, cg.getText(CricketGame.gameMode == 1 ? 901 : 936), 160, 206, Graphics.TOP | Graphics.HCENTER);
    }
    /**
     * 53: the man of the match (selectManOfTheMatch: a batsman or a bowler of the winning side)
     * with his runs and wickets, and each team's featured player (pickFeaturedPlayers).
     */
    public void paintManOfTheMatch(Graphics g) {
        ScoreView v = cg.scoreView;
        v.page(g, 945);
        // Index 1 of manOfMatchStats holds the player id used for both the name and the figures.
        int id = cg.manOfMatchStats[1];
        v.text(g, v.name(id), 160, 56, Graphics.TOP | Graphics.HCENTER);
        v.text(g, v.figures(id), 160, 78, Graphics.TOP | Graphics.HCENTER);
        // Index 1 of each featured-player array is the player id and index 2 the team, which is
        // added to text base 288 for the team name.
        v.text(g, v.name(cg.batsmanStatsSide[1]) + " (" + cg.getText(288 + cg.batsmanStatsSide[2]) + ")", 160, 120, Graphics.TOP | Graphics.HCENTER);
        v.text(g, v.name(cg.bowlerStatsSide[1]) + " (" + cg.getText(288 + cg.bowlerStatsSide[2]) + ")", 160, 142, Graphics.TOP | Graphics.HCENTER);
        v.text(g, cg.getText(901), 160, 190, Graphics.TOP | Graphics.HCENTER);
    }
    /** Quit confirmation: 58 quits the match from the pause menu, 59 exits from the main menu. */
    public void paintQuitConfirm(Graphics g) {
        cg.drawBackground(g);
        // Rows 407 and 408 follow menuCursor; the box shows text 405 for screen 58 and 406 for
        // every other screen.
        cg.drawMenuItems(g, 407, 408, 0, CricketGame.menuCursor);
        cg.drawMessageBox(g, CricketGame.SCREEN == 58 ? 405 : 406);
    }
}
