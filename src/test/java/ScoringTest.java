import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Runs, extras, wickets, overs, the second innings and the end of the match. */
public class ScoringTest {

    static CricketGame cg;

    static void key(int code) {
        MatchTest.key(code);
    }

    /** A loaded 3-over match with the first ball about to be bowled (40 when the player bowls). */
    static void play(int mode) {
        MatchTest.play(mode);
        cg = MatchTest.cg;
    }

    /**
     * A whole 3-over match played with the keys, the player batting first and timing every shot:
     * each innings ends after 3 overs or 10 wickets, the chase ends when the target is passed, and
     * the result, man of the match, top performers, scorecard and summary lead to the main menu.
     */
    @Test
    public void aWholeMatchIsPlayedToTheSummary() {
        play(0);
        int played = cg.recordRuns;
        StringBuffer screens = new StringBuffer();
        int first = -1;
        int playerRuns = 0;
        for (int i = 0; i < 20000 && CricketGame.SCREEN != 0; i++) {
            int s = CricketGame.SCREEN;
            if (screens.length() == 0 || !screens.toString().endsWith(" " + s)) {
                screens.append(" ").append(s);
            }
            if (s == 17 && first == -1) {
                first = CricketGame.teamRuns;
                playerRuns = runs();
                assertTrue(cg.oversBowled == 3 || cg.teamWickets == 10);
                assertEquals("runs = the batsmen's runs and the extras", first, runs() + CricketGame.extrasCount);
                assertEquals("a ball per legal delivery", cg.oversBowled * 6 + CricketGame.bowlingCard[CricketGame.currentBowler][11], ballsFaced());
            }
            if (s == 14 && !cg.isOpening()) {
                if (CricketGame.gameMode == 0 && !cg.shotPlayed && cg.ballPhase == 1 && cg.meterFill >= 28) {
                    key(-5);
                }
                GameHarness.tick(1);
            } else {
                key(-5);
            }
        }
        assertTrue(screens.toString(), screens.toString().matches(" 14( 48| 5| 26| 14)* 17 65 47 14( 40| 14| 5| 26)* 17 (27|28) 53 54 61 62"));
        assertEquals(first, CricketGame.firstInningsScore[0]);
        boolean chased = CricketGame.teamRuns > first;
        assertTrue(chased || cg.oversBowled == 3 || cg.teamWickets == 10);
        assertEquals(chased ? 0 : first > CricketGame.teamRuns ? 1 : 2, CricketGame.resultCode);
        assertEquals("the player's runs go to the records", played + playerRuns, cg.recordRuns);
    }

    private static int runs() {
        int r = 0;
        for (int i = 0; i < 11; i++) {
            r += CricketGame.battingCard[i][12];
        }
        return r;
    }

    private static int ballsFaced() {
        int b = 0;
        for (int i = 0; i < 11; i++) {
            b += CricketGame.battingCard[i][13];
        }
        return b;
    }

    /** A legal ball is counted by countLegalBall; the sixth ends the over, changes ends and shows its summary. */
    @Test
    public void anOverIsSixLegalBalls() {
        play(1);
        int bowler = CricketGame.currentBowler;
        CricketGame.bowlingCard[bowler][11] = 4;
        CricketGame.boardMatrix[4][3] = 2;
        cg.finishBall();
        assertEquals(5, CricketGame.bowlingCard[bowler][11]);
        assertEquals(0, cg.oversBowled);
        assertEquals(40, CricketGame.SCREEN);
        byte striker = cg.strikerRow;
        CricketGame.boardMatrix[4][3] = 2;
        cg.finishBall();
        assertEquals(0, CricketGame.bowlingCard[bowler][11]);
        assertEquals(1, cg.oversBowled);
        assertEquals("the bowler's over", 1, CricketGame.bowlingCard[bowler][12]);
        assertEquals("ends changed", striker, cg.nonStrikerRow);
        assertEquals(5, CricketGame.SCREEN);
        key(-5);
        assertEquals(26, CricketGame.SCREEN);
        assertTrue("the last over's bowler is unavailable", cg.isUnavailable(bowler));
    }

    /** A ball pitched far outside the line is a wide: one run, one extra, no ball counted. */
    @Test
    public void aWideAddsOneAndNoBall() {
        play(1);
        cg.scoreView.row = 1;
        cg.scoreView.column = 0;
        key(-5);
        key(-5);
        key(-5);
        assertTrue(MatchTest.untilResult(150));
        assertTrue(cg.isWide);
        assertEquals(1, CricketGame.teamRuns);
        assertEquals(1, CricketGame.extrasCount);
        assertEquals(0, CricketGame.battingCard[cg.strikerRow][13]);
        GameHarness.tick(25);
        assertEquals(0, CricketGame.bowlingCard[CricketGame.currentBowler][11]);
        assertEquals("bowled again", 40, CricketGame.SCREEN);
    }

    /** The second innings ends as soon as the total passes the first, not when it equals it. */
    @Test
    public void theChaseEndsWhenTheTargetIsPassed() {
        play(0);
        cg.gameEnded = true;
        CricketGame.firstInningsScore[0] = 20;
        CricketGame.teamRuns = 19;
        cg.isWide = false;
        cg.endBall(1);
        cg.finishBall();
        assertFalse("level", CricketGame.SCREEN == 17);
        cg.endBall(1);
        cg.finishBall();
        assertEquals(17, CricketGame.SCREEN);
        key(-5);
        assertEquals(27, CricketGame.SCREEN);
        assertEquals("the player chased it down", 1, CricketGame.resultCode);
    }

    /** The tenth wicket ends the innings, the first one too. */
    @Test
    public void allOutAtTen() {
        play(0);
        cg.teamWickets = 9;
        cg.wicket(2);
        cg.endBall(0);
        cg.finishBall();
        assertEquals(17, CricketGame.SCREEN);
        assertEquals(10, cg.teamWickets);
        key(-5);
        assertEquals("the innings break", 65, CricketGame.SCREEN);
    }

    /** Saved and resumed (56): a batsman out waits for the next one; an innings over is not bowled on. */
    @Test
    public void aSavedMatchResumesWhereItStood() {
        int[] expected = {48, 17};
        for (int k = 0; k < 2; k++) {
            play(0);
            cg.teamWickets = (byte) (k == 0 ? 3 : 9);
            cg.wicket(2);
            cg.endBall(0);
            cg.finishBall();
            assertEquals(expected[k], CricketGame.SCREEN);
            CricketGame.competitionMode = 1;
            cg.scoreView.save((byte) 1, (byte) 1);
            cg.scoreView.save((byte) 0, (byte) 1);
            CricketGame.competitionMode = 0;
            CricketGame.loadStage = 0;
            CricketGame.SCREEN = 56;
            GameHarness.tick(50);
            key(-5);
            assertEquals(expected[k], CricketGame.SCREEN);
        }
    }

    /**
     * The man of the match comes from the winning side: the first innings' top scorer when it was
     * defended, the first innings' top wicket-taker when the chase won with few runs each.
     */
    @Test
    public void theManOfTheMatchIsTheWinnersBestPlayer() {
        play(0);
        cg.gameEnded = true;
        for (int i = 0; i < 11; i++) {
            cg.firstInningsBatting[i][0] = 700 + i;
            cg.firstInningsBatting[i][12] = i == 3 ? 40 : 2;
            cg.firstInningsBowling[i][0] = 715 + i;
            cg.firstInningsBowling[i][16] = i == 9 ? 4 : 0;
        }
        CricketGame.firstInningsScore[0] = 60;
        CricketGame.teamRuns = 30;
        cg.finishMatch();
        assertEquals(53, CricketGame.SCREEN);
        assertEquals("defended: the top scorer", 703, cg.manOfMatchStats[1]);
        for (int i = 0; i < 11; i++) {
            cg.firstInningsBatting[i][12] = 2;
        }
        CricketGame.firstInningsScore[0] = 20;
        CricketGame.teamRuns = 25;
        cg.finishMatch();
        assertEquals(cg.manOfMatchBowler, cg.manOfMatchRole);
        assertEquals("chased: the first innings' top bowler", 724, cg.manOfMatchStats[1]);
    }
}
