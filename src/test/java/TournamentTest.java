/*
 * Drives the tournament and knockout flows with fire and back presses. A helper fakes each
 * finished match on screen 62, with 100 runs to beat and teamRuns of 101 or 99, before calling
 * afterMatch. Tests check the group draw, the points table, qualification for the semi-final and
 * final, exit after losses, and that saveTournament and saveSlots write progress that Continue
 * reads back. Stored fields are scrambled before each read-back, so a passing value must come from
 * the record.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Tournament and knockout, their records and Continue (screens 23-57). */
public class TournamentTest {

    /**
     * Key codes handed to GameHarness.press: -5 is fire and -7 is back.
     */
    private static final int FIRE = -5;
    private static final int BACK = -7;

    /** The match helper's end: the result fields, then 62 left with fire calls afterMatch. */
    private static void play(CricketGame cg, boolean won) {
        CricketGame.SCREEN = 62;
        CricketGame.gameMode = 0;
        CricketGame.firstInningsScore[0] = 100;
        // 101 passes the first innings' 100 and counts as a win. 99 falls short and counts as a
        // loss.
        CricketGame.teamRuns = won ? 101 : 99;
        cg.afterMatch();
    }

    /** The play menu's row (H2): 1 tournament, 2 knockout, 3 continue. */
    private static void playMenu(CricketGame cg, int row) {
        CricketGame.SCREEN = 4;
        GameHarness.frames(2);
        // The row is written after the two frames, just before fire, so it is the row that fire
        // selects.
        cg.pageOffset = row;
        GameHarness.press(FIRE);
    }

    @Test
    public void tournamentGroupsTableNextOpponentSavedAndContinued() {
        CricketGame cg = GameHarness.start();
        // With nothing saved, row 1 goes straight to 23 rather than the start-anew prompt the
        // knockout test meets.
        cg.tournamentSaved = false;
        CricketGame.pickedTeam = 3;
        playMenu(cg, 1);
        assertEquals(23, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals("groups", 41, CricketGame.SCREEN);
        boolean[] seen = new boolean[8];
        // Eight slots are marked from both groups. If every team 0..7 is seen, the two groups of
        // four have no duplicates.
        for (int i = 0; i < 4; i++) {
            seen[cg.groupATeams[i]] = seen[cg.groupBTeams[i]] = true;
        }
        for (int t = 0; t < 8; t++) {
            assertTrue("eight teams in two groups of four", seen[t]);
        }
        assertEquals("the player heads group A", 3, cg.groupATeams[0]);
        GameHarness.press(FIRE);
        assertEquals("fixtures", 45, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals("table", 42, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals("next opponent", 33, CricketGame.SCREEN);
        assertEquals(cg.groupATeams[1], CricketGame.pickedOpponent);
        GameHarness.press(FIRE);
        assertEquals("the first match starts at the overs", 3, CricketGame.SCREEN);
        assertEquals(3, CricketGame.myTeam);
        assertEquals(cg.groupATeams[1], CricketGame.opponentTeam);

        play(cg, true);
        assertEquals(31, CricketGame.SCREEN);
        int[] row = CricketGame.tables.pointsTable[0];
        // Row 0 holds team 3 with played 1, won 1, lost 0 and 2 points, so one win is worth 2
        // points.
        assertEquals("played, won, lost, points", "3 1 1 0 2", row[0] + " " + row[1] + " " + row[2] + " " + row[3] + " " + row[4]);
        GameHarness.press(FIRE);
        assertEquals(37, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals(42, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals(33, CricketGame.SCREEN);
        int next = cg.groupATeams[2];
        assertEquals(next, CricketGame.pickedOpponent);
        // The caption includes the next opponent's name, text 288 plus the team index.
        assertTrue(cg.tournamentCaption.indexOf(cg.getText(288 + next)) > 0);

        // Exit saves it (handleEvent(3) with competitionMode 2); a new start knows nothing else.
        cg.saveTournament((byte) 1, (byte) 3);
        cg.groupRound = 0;
        CricketGame.pickedOpponent = 0;
        CricketGame.tables.pointsTable[0][4] = 0;
        cg.tournamentCaption = " ";
        cg.saveSlots((byte) 0);
        playMenu(cg, 3);
        assertEquals(50, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals("resumed at the table", 42, CricketGame.SCREEN);
        assertEquals(1, cg.groupRound);
        assertEquals(next, CricketGame.pickedOpponent);
        assertEquals(2, CricketGame.tables.pointsTable[0][4]);
        GameHarness.press(BACK);
        // Back on the resumed table saves, shows 55, and fire there returns to menu 4.
        assertEquals("back saves and leaves", 55, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals(4, CricketGame.SCREEN);
    }

    @Test
    public void knockoutRoundsSavedMatchResumedAndOutOnFirstLoss() {
        CricketGame cg = GameHarness.start();
        cg.knockoutSaved = true;
        playMenu(cg, 2);
        assertEquals(24, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        // Because knockoutSaved is set, starting asks whether to begin anew. Fire accepts and
        // shows draw screen 44.
        assertEquals("a saved knockout: start anew?", 35, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals("draw", 44, CricketGame.SCREEN);
        assertEquals(cg.drawnTeams[1], CricketGame.pickedOpponent);
        GameHarness.press(FIRE);
        GameHarness.press(FIRE);
        assertEquals(3, CricketGame.SCREEN);
        play(cg, true);
        assertEquals(31, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals(34, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals(44, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals(1, cg.knockoutRound);
        assertEquals("semi-final against the winner of 2-3", cg.knockoutSemiFinalists[1], CricketGame.pickedOpponent);
        GameHarness.press(FIRE);
        // Unlike the first match, which opens at 3, the semi-final opens at toss screen 51 with
        // matchInProgress set.
        assertEquals("later matches start at the toss", 51, CricketGame.SCREEN);
        assertTrue(cg.matchInProgress);

        // Left during the match: the knockout record holds it; Continue resumes through 56.
        CricketGame.teamRuns = 57;
        cg.scoreView.save((byte) 1, (byte) 1);
        cg.saveSlots((byte) 1);
        cg.knockoutRound = 0;
        cg.matchInProgress = false;
        CricketGame.teamRuns = 0;
        cg.tournamentSaved = false;
        playMenu(cg, 3);
        GameHarness.press(FIRE);
        assertEquals(56, CricketGame.SCREEN);
        assertEquals(1, CricketGame.competitionMode);
        assertEquals(1, cg.knockoutRound);
        assertEquals(57, CricketGame.teamRuns);

        play(cg, false);
        assertEquals("out on the first loss", 38, CricketGame.SCREEN);
        // The first loss ends the knockout and clears knockoutSaved. The saveSlots read-back
        // confirms record 5 holds nothing, so Continue shows 57.
        assertFalse(cg.knockoutSaved);
        GameHarness.press(FIRE);
        assertEquals(4, CricketGame.SCREEN);
        cg.saveSlots((byte) 0);
        assertFalse("record 5 says nothing saved", cg.knockoutSaved);
        playMenu(cg, 3);
        assertEquals("nothing to continue", 57, CricketGame.SCREEN);
    }

    @Test
    public void semiFinalOnlyWithTwoGroupWins() {
        CricketGame cg = GameHarness.start();
        CricketGame.SCREEN = 62;
        cg.startTournament();
        // One win from three group games shows 39, clears the save and sets the next screen to
        // menu 4.
        play(cg, true);
        play(cg, false);
        play(cg, false);
        assertEquals("one win: out", 39, CricketGame.SCREEN);
        assertFalse(cg.tournamentSaved);
        assertEquals(4, cg.nextScreen);

        cg.startTournament();
        // Two wins from three reach semi-final stage 1 against a group B qualifier. Each later win
        // advances the stage, and the second ends on 32.
        play(cg, false);
        play(cg, true);
        play(cg, true);
        assertEquals(31, CricketGame.SCREEN);
        assertEquals(37, cg.nextScreen);
        assertEquals(1, cg.tournamentStage);
        int opp = CricketGame.pickedOpponent;
        assertTrue("semi-final against group B", opp == cg.groupBQualifiers[0] || opp == cg.groupBQualifiers[1]);
        play(cg, true);
        assertEquals(2, cg.tournamentStage);
        play(cg, true);
        assertEquals("tournament won", 32, CricketGame.SCREEN);
        GameHarness.press(FIRE);
        assertEquals(46, CricketGame.SCREEN);
        // Won-screen 46 opens with option 0, and fire returns to the menu with the save cleared.
        assertEquals(0, cg.screenOption);
        GameHarness.press(FIRE);
        assertEquals(4, CricketGame.SCREEN);
        assertFalse(cg.tournamentSaved);
    }

    @Test
    public void theRoundIsStoredAndReadInTheSameBranch() {
        CricketGame cg = GameHarness.start();
        CricketGame.SCREEN = 62;
        cg.startTournament();
        play(cg, true);
        // Writes with 1 and reads back with 0. The round survives being reset to 0.
        cg.saveTournament((byte) 1, (byte) 3);
        cg.groupRound = 0;
        cg.saveTournament((byte) 0, (byte) 3);
        assertEquals("group stage with one win keeps its round", 1, cg.groupRound);

        play(cg, true);
        play(cg, false);
        assertEquals(1, cg.tournamentStage);
        int[] semi = {cg.groupAQualifiers[0], cg.groupAQualifiers[1]};
        // After two wins the group A qualifiers and stage 1 are written, then overwritten with -1
        // and 0, and must be restored on reading.
        cg.saveTournament((byte) 1, (byte) 3);
        cg.tournamentStage = 0;
        cg.groupAQualifiers[0] = cg.groupAQualifiers[1] = -1;
        cg.saveTournament((byte) 0, (byte) 3);
        assertEquals("still the semi-final", 1, cg.tournamentStage);
        assertEquals(semi[0], cg.groupAQualifiers[0]);
        assertEquals(semi[1], cg.groupAQualifiers[1]);
    }
}
