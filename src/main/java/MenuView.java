import javax.microedition.lcdui.Graphics;

public class MenuView {
    private final CricketGame cg;

    public MenuView(CricketGame cg) {
        this.cg = cg;
    }

    // ---- menus and match setup ----
    /** Player names: text NAMES + team * 15 + row. */
    static final int NAMES = 700;
    /** Screen 10's text: rows shown past the first, and the wrap width. */
    static final int TEXT_ROWS = 13;
    static final int TEXT_WIDTH = 300;

    /** A menu of texts first..last under title text title, the cursor on row pageOffset. */
    private void menu(Graphics g, int title, int first, int last) {
        cg.drawBackground(g);
        CricketGame.ballIndex = title;
        cg.drawMenuItems(g, first, last, 17, cg.pageOffset);
    }

    /** The last row drawWrappedText breaks text into (its own rule: 8 px spare, '^' ends a row). */
    private int lastRow(String text) {
        int row = -1;
        int rowWidth = 0;
        int word = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int w = cg.charWidth(c);
            if (c != ' ' && c != '^') {
                word += w;
            }
            if (i == text.length() - 1 || c == ' ' || c == '^') {
                if (row != -1 && rowWidth + word + 8 <= TEXT_WIDTH) {
                    rowWidth += w + word;
                } else {
                    row++;
                    rowWidth = word;
                }
                word = 0;
                if (c == '^') {
                    row++;
                    rowWidth = 0;
                }
            }
        }
        return row;
    }

    // ---- tournament and knockout ----
    /** 46: the tournament (kind 0) or knockout (kind 1) won; the left soft key shares. */
    public void paintChampions(Graphics g, byte kind) {
        cg.paintNotice(g, 860, cg.getText(kind == 0 ? 874 : 875), null, null);
        cg.paintTeam(g, CricketGame.pickedTeam, 160, 108, 17);
    }

    /** 23 / 24: new or continue, and the player's team (left/right). */
    private void paintModeMenu(Graphics g, int title) {
        cg.drawBackground(g);
        CricketGame.ballIndex = title;
        cg.drawMenuItems(g, 842, 843, 17, cg.pageOffset == 1 ? 1 : 0);
        cg.drawTextLine(g, cg.getText(844) + ":  < " + cg.getText(288 + CricketGame.pickedTeam) + " >",
                160, 130, 17, 0, 1);
    }

    /** One group's four teams under its name. */
    private void paintGroup(Graphics g, int title, int[] teams, int x) {
        cg.drawTextLine(g, cg.getText(title), x, 56, 17, 0, 1);
        for (int i = 0; i < 4; i++) {
            cg.paintTeam(g, teams[i], x, 84 + i * 22, 17);
        }
    }

    /** Row y of the bracket's first column (pairs a little apart). */
    private static int bracketY(int i) {
        return 46 + i * 20 + (i / 2) * 4;
    }
    /** 9: the chosen stadium (dayMode) as it will look. */
    public void paintBackdropFocus(Graphics g) {
        cg.drawBackground(g);
        CricketGame.ballIndex = cg.dayMode == 1 ? 551 : 552;
        cg.drawHeaderLeft(g);
        cg.drawTextLine(g, cg.getText(554), 160, 190, 17, 0, 2);
    }
    /** 8: stadium, day or night. */
    public void paintBackdrops(Graphics g) {
        menu(g, 553, 551, 552);
    }
    /** 65: the innings break: the first innings' total and overs, the target and the overs to chase it in. */
    public void paintBetweenInnings(Graphics g) {
        ScoreView v = cg.scoreView;
        v.page(g, 939);
        v.text(g, cg.getText(288 + v.battingTeam()) + " " + CricketGame.teamRuns + "/" + cg.teamWickets + " (" + v.overs(CricketGame.bowlingCard) + ")", 160, 60, Graphics.TOP | Graphics.HCENTER);
        v.text(g, cg.getText(905) + " " + (CricketGame.teamRuns + 1), 160, 90, Graphics.TOP | Graphics.HCENTER);
        v.text(g, cg.getText(288 + v.bowlingTeam()) + " " + cg.getText(930) + " " + (CricketGame.teamRuns + 1) + " " + cg.getText(931) + " " + CricketGame.inningsOvers + " " + cg.getText(906), 160, 112, Graphics.TOP | Graphics.HCENTER);
        v.text(g, cg.getText(901), 160, 190, Graphics.TOP | Graphics.HCENTER);
    }
    /** 21: the opponent's eleven, (C)/(WK); the title is the team's name. */
    public void paintOpponentSquad(Graphics g) {
        cg.drawBackground(g);
        CricketGame.ballIndex = 288 + CricketGame.pickedOpponent;
        cg.drawHeaderLeft(g);
        int first = NAMES + CricketGame.pickedOpponent * 15;
        cg.drawSquadRows(g, first, first + 10, 20, -1);
    }
    /** 10: help and about, scrolled by pageTick; '#' shows the version. */
    public void paintHelp(Graphics g) {
        String text = cg.getText(541);
        cg.drawBackground(g);
        CricketGame.ballIndex = 540;
        cg.drawHeaderLeft(g);
        cg.pageLast = Math.max(0, lastRow(text) - TEXT_ROWS);
        cg.drawWrappedText(g, text, 160, TEXT_WIDTH, TEXT_ROWS, 26, 17, 0, 2);
    }
    /** 2: difficulty 0-2. */
    public void paintDifficulty(Graphics g) {
        menu(g, 550, 547, 549);
    }
    /** 4: the play menu. */
    public void paintPlayMenu(Graphics g) {
        menu(g, 533, 529, 532);
    }
    /** 22: the own eleven, (C)/(WK); the rows isUnavailable flags (not bowlers) greyed. */
    public void paintOwnSquad(Graphics g) {
        cg.drawBackground(g);
        CricketGame.ballIndex = 288 + CricketGame.pickedTeam;
        cg.drawHeaderLeft(g);
        for (int row = 0; row < 11; row++) {
            if (cg.hasSelection && cg.isUnavailable(row)) {
                g.setColor(0x505050);
                g.fillRect(96, 39 + row * 14, 200, 14);
            }
            cg.drawMenuItem(g, row, NAMES + CricketGame.pickedTeam * 15 + row, 20, -1);
        }
    }
    /** 24: the knockout menu. */
    public void paintKnockoutMode(Graphics g) {
        paintModeMenu(g, 841);
    }
    /** 0: the main menu. */
    public void paintMainMenu(Graphics g) {
        menu(g, 528, 522, 526);
    }
    /** 11: the start-up question: sound, vibration, continue (no title). */
    public void paintOnLoad(Graphics g) {
        menu(g, 0, 63, 65);
    }
    /** 5: the over just bowled: its runs, the score, and the bowler's figures. */
    public void paintOverSummary(Graphics g) {
        ScoreView v = cg.scoreView;
        int[] bowlerRow = CricketGame.bowlingCard[CricketGame.prevBowler];
        v.page(g, 933);
        v.text(g, cg.getText(906) + " " + cg.oversBowled + ": " + cg.lastOverRuns + " " + cg.getText(921), 160, 56, Graphics.TOP | Graphics.HCENTER);
        v.text(g, cg.getText(288 + v.battingTeam()) + " " + CricketGame.teamRuns + "/" + cg.teamWickets, 160, 80, Graphics.TOP | Graphics.HCENTER);
        v.text(g, v.name(bowlerRow[0]) + " " + bowlerRow[12] + "-" + bowlerRow[13] + "-" + bowlerRow[15] + "-" + bowlerRow[16], 160, 104, Graphics.TOP | Graphics.HCENTER);
        v.text(g, cg.getText(901), 160, 190, Graphics.TOP | Graphics.HCENTER);
    }
    /** 3: overs 3/5/10/20. */
    public void paintOvers(Graphics g) {
        menu(g, 546, 542, 545);
    }
    /** 7: records, the counters of record 5. */
    public void paintPerformance(Graphics g) {
        cg.drawBackground(g);
        CricketGame.ballIndex = 535;
        cg.drawHeaderLeft(g);
        cg.drawTextLine(g, cg.getText(536) + " " + cg.recordRuns, 160, 60, 17, 0, 2);
        cg.drawTextLine(g, cg.getText(537) + " " + cg.recordWins, 160, 80, 17, 0, 2);
        cg.drawTextLine(g, cg.getText(538) + " " + cg.recordBowled, 160, 100, 17, 0, 2);
        cg.drawTextLine(g, cg.getText(539) + " " + cg.recordSixes, 160, 120, 17, 0, 2);
    }
    /**
     * 40: the player's next ball. Step 0 the pace and 1 the spin, each a bar (midpoint marked);
     * step 2 the pitch grid, 7 lines by 3 lengths coloured by how good a ball each makes
     * (pitchGrid), the chosen cell framed.
     */
    public void paintPickDelivery(Graphics g) {
        ScoreView v = cg.scoreView;
        int type = CricketGame.pitchType;
        v.page(g, 916 + v.pickStep);
        v.text(g, v.name(CricketGame.bowlingCard[CricketGame.currentBowler][0]) + ", " + cg.getText(909 + CricketGame.bowlerKind), 160, 40, Graphics.TOP | Graphics.HCENTER);
        if (v.pickStep < 2) {
            int max = v.pickStep == 0 ? GameConstants.pitchSettings[type][3] - GameConstants.pitchSettings[type][2] : GameConstants.PITCH_DATA[type][4] * 8;
            int value = v.pickStep == 0 ? cg.paceValue : cg.spinValue;
            g.setColor(0xffffff);
            g.drawRect(60, 100, 200, 16);
            g.setColor(0xffa000);
            g.fillRect(61, 101, max > 0 ? 199 * value / max : 0, 15);
            g.setColor(0xffffff);
            g.drawLine(160, 96, 160, 120);
        } else {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 7; c++) {
                    int q = GameConstants.pitchGrid[r * 7 + c][0];
                    g.setColor(q == 0 ? 0x20a020 : q == 1 ? 0xc0a020 : 0xb03020);
                    g.fillRect(90 + c * 20, 70 + r * 24, 19, 23);
                }
            }
            g.setColor(0xffffff);
            g.drawRect(89 + v.column * 20, 69 + v.row * 24, 20, 24);
            g.drawRect(88 + v.column * 20, 68 + v.row * 24, 22, 26);
        }
        v.text(g, cg.getText(901), 160, 190, Graphics.TOP | Graphics.HCENTER);
    }
    /** 50: continue the saved tournament (tournamentCaption) or knockout (knockoutCaption). */
    public void paintContinueMenu(Graphics g) {
        cg.drawBackground(g);
        CricketGame.ballIndex = 876;
        cg.drawMenuItems(g, 840, 841, 17, cg.pageOffset);
        cg.drawTextLine(g, cg.getText(840) + ": " + (cg.tournamentSaved ? cg.tournamentCaption : "-"), 160, 130, 17, 0, 1);
        cg.drawTextLine(g, cg.getText(841) + ": " + (cg.knockoutSaved ? cg.knockoutCaption : "-"), 160, 154, 17, 0, 1);
    }
    /** 41: the tournament's groups A and B (buildTournamentGroups). */
    public void paintGroups(Graphics g) {
        cg.paintPage(g, 840);
        paintGroup(g, 846, cg.groupATeams, 85);
        paintGroup(g, 847, cg.groupBTeams, 235);
    }
    /** 42 / 43: the points table of group A / B, best first. */
    public void paintPointsTable(Graphics g) {
        cg.paintPage(g, 849);
        int first = CricketGame.SCREEN == 42 ? 0 : 4;
        cg.drawTextLine(g, "< " + cg.getText(CricketGame.SCREEN == 42 ? 846 : 847) + " >", 160, 46, 17, 0, 1);
        int[] x = {20, 190, 222, 254, 300};
        for (int c = 0; c < 5; c++) {
            cg.drawTextLine(g, cg.getText(864 + c), x[c], 72, c == 0 ? 20 : 24, 0, 1);
        }
        boolean[] shown = new boolean[4];
        for (int rank = 0; rank < 4; rank++) {
            int best = -1;
            for (int r = 0; r < 4; r++) {
                if (!shown[r] && (best < 0 || CricketGame.tables.pointsTable[first + r][4] > CricketGame.tables.pointsTable[first + best][4])) {
                    best = r;
                }
            }
            shown[best] = true;
            int[] row = CricketGame.tables.pointsTable[first + best];
            int y = 96 + rank * 22;
            cg.paintTeam(g, row[0], x[0], y, 20);
            for (int c = 1; c < 5; c++) {
                cg.drawTextLine(g, String.valueOf(row[c]), x[c], y, 24, 0, 1);
            }
        }
    }
    /** 44: the knockout draw (buildKnockoutDraw); later rounds appear as the player reaches them. */
    public void paintKnockoutDraw(Graphics g) {
        cg.paintPage(g, 872);
        for (int i = 0; i < 8; i++) {
            cg.paintTeam(g, cg.drawnTeams[i], 8, bracketY(i), 20);
        }
        for (int i = 0; i < 4 && cg.knockoutRound >= 1; i++) {
            cg.paintTeam(g, cg.knockoutSemiFinalists[i], 116, (bracketY(2 * i) + bracketY(2 * i + 1)) / 2, 20);
        }
        for (int i = 0; i < 2 && cg.knockoutRound >= 2; i++) {
            cg.paintTeam(g, cg.knockoutFinalists[i], 224, (bracketY(4 * i) + bracketY(4 * i + 3)) / 2, 20);
        }
        cg.drawTextLine(g, cg.nextLine(), 160, 214, 17, 0, 1);
    }
    /** 45: the six fixtures of the player's group (groupAFixtures). */
    public void paintFixtures(Graphics g) {
        cg.paintPage(g, 848);
        cg.drawTextLine(g, cg.getText(846), 160, 46, 17, 0, 1);
        for (int i = 0; i < 6; i++) {
            int y = 72 + i * 22;
            cg.paintTeam(g, cg.groupAFixtures[i][0], 145, y, 24);
            cg.drawTextLine(g, cg.getText(854), 160, y, 17, 0, 1);
            cg.paintTeam(g, cg.groupAFixtures[i][1], 175, y, 20);
        }
    }
    /** 18: toss won, bat or bowl. */
    public void paintSelectBat(Graphics g) {
        menu(g, 560, 561, 562);
    }
    /**
     * 29 / 48: the batting side's eleven; those out or in greyed, the cursor marked. 29 picks the
     * two openers (striker first), 48 the next batsman after a wicket.
     */
    public void paintSelectBatsman(Graphics g) {
        ScoreView v = cg.scoreView;
        v.page(g, CricketGame.SCREEN == 29 ? 938 : 937);
        for (int i = 0; i < 11; i++) {
            int[] row = CricketGame.battingCard[i];
            int y = 45 + i * 14;
            if (i == v.cursor) {
                g.setColor(0x1c4fa0);
                g.fillRect(14, y - 1, 292, 14);
            }
            if (row[17] != 0) {
                g.setColor(0x909090);
                g.drawString(v.name(row[0]), 20, y, Graphics.TOP | Graphics.LEFT);
                g.drawString(row[17] == 2 ? cg.getText(925 + row[15]) : cg.getText(951), 300, y, Graphics.TOP | Graphics.RIGHT);
            } else {
                v.text(g, v.name(row[0]), 20, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
    /** 1: settings from the main menu. */
    public void paintSettings(Graphics g) {
        menu(g, 534, 49, 51);
    }
    /** 6: the same settings from the pause menu. */
    public void paintSoundSettings(Graphics g) {
        menu(g, 534, 56, 58);
    }
    /** 23: the tournament menu. */
    public void paintTournamentMode(Graphics g) {
        paintModeMenu(g, 840);
    }
}
