/*
 * Checks the sizes and value ranges of the GameConstants tables that other code indexes by team,
 * squad row, pitch type and formation. The class implements GameConstants, so the tables read as
 * bare names. It boots the game through GameHarness only to resolve text ids and to load team
 * resources. Each test walks one family of tables and asserts entry by entry, so a failure message
 * names the first team, type or entry that is out of range.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The invariants the code relies on when it indexes GameConstants. */
public class ConstantsTest implements GameConstants {

    /** 8 teams of 15 rows; each eleven has one keeper, bowlers to change ends, named players. */
    @Test
    public void everyTeamHasFifteenRowsAndAPlayableEleven() {
        // getText needs the running game; start returns the one cached instance that every test in
        // the JVM shares.
        CricketGame cg = GameHarness.start();
        // 120 rows are 8 teams of 15, read below as row t * 15 + i.
        assertEquals(120, TEAM_BATTING.length);
        assertEquals(120, TEAM_BOWLING.length);
        for (int t = 0; t < 8; t++) {
            int keepers = 0;
            int bowlers = 0;
            for (int i = 0; i < 15; i++) {
                int[] bat = TEAM_BATTING[t * 15 + i];
                int[] bowl = TEAM_BOWLING[t * 15 + i];
                // Every batting row has row 0's length, at most 8 entries, and the same length as
                // squadTable row i. A bowling row may be shorter than that squadTable row.
                assertTrue(bat.length == TEAM_BATTING[0].length && bat.length <= 8 && bat.length == squadTable[i].length);
                assertTrue(bowl.length == TEAM_BOWLING[0].length && bowl.length <= squadTable[i].length);
                // The text lookup doubles as a check that the shared id is a valid text id.
                assertEquals("one player id in both tables", bat[0], bowl[0]);
                assertTrue("a name for player " + bat[0], cg.getText(bat[0]).length() > 0);
                // bat[1] must index PLAYER_ROW_DATA, and bat[2] is a 0 or 1 flag.
                assertTrue(bat[1] >= 0 && bat[1] < PLAYER_ROW_DATA.length && (bat[2] == 0 || bat[2] == 1));
                assertTrue("pitch type", bowl[1] >= 0 && bowl[1] <= 8);
                // Rows 11 to 14 are left out: only the first eleven count, with bowl[4] of 1
                // counted as a keeper and 0 as a bowler.
                if (i < 11) {
                    keepers += bowl[4] == 1 ? 1 : 0;
                    bowlers += bowl[4] == 0 ? 1 : 0;
                }
            }
            assertEquals("one wicket-keeper in team " + t, 1, keepers);
            assertTrue("bowlers in team " + t, bowlers >= 5);
            // Both values lie in 0 to 10, so each stays within the first eleven rows.
            assertTrue(playerIndex[t] >= 0 && playerIndex[t] <= 10 && teamPlayerOffset[t] >= 0 && teamPlayerOffset[t] <= 10);
            // Team names are text ids 288 to 295, one per team.
            assertTrue("team name " + t, cg.getText(288 + t).length() > 0);
            assertNotNull(ResourceLoader.loadBytes(TEAM_RESOURCES[t][2]));
            assertNotNull(ResourceLoader.loadBytes(TEAM_RESOURCES[t][3]));
            assertNotNull(ResourceLoader.loadPalette(teamPaletteIds[t][0]));
            assertNotNull(ResourceLoader.loadPalette(teamPaletteIds[t][1]));
        }
    }

    /** Pitch types 0-8 map to bowler kinds 0-2 (three each), and every per-type table has 9 rows. */
    @Test
    public void pitchTypesHaveABowlerKind() {
        assertEquals(9, PITCH_DATA.length);
        for (int p = 0; p < 9; p++) {
            // The kind is p / 3, so types 3, 4 and 5 all give kind 1.
            assertEquals("bowler kind of pitch type " + p, p / 3, PITCH_DATA[p][5]);
            assertTrue(pitchSettings[p][0] > 0 && pitchSettings[p][3] > pitchSettings[p][2]);
            assertTrue(ballSpeeds[p][0] > 0 && ballSpeeds[p][2] > 0);
        }
        for (int k = 0; k < 3; k++) {
            // Both start rows need a y greater than 96, the pitch row that MatchTest pins balls
            // to.
            assertTrue("the ball starts below the pitch point", aimTable[k][1] > 96 && bowlerStartPositions[k][1] > 96);
        }
    }

    /** Field formations stay below 8 (72 layout rows); pitch grid entries are at most 3 long. */
    @Test
    public void formationsAndPitchGridFitTheirTables() {
        byte[][] all = {earlyOverFormations, middleOverFormations, lateOverFormations, formationStyles};
        // Minimum lengths of the four lists, in the same order as all.
        int[] need = {3, 2, 3, 3};
        for (int i = 0; i < all.length; i++) {
            assertTrue(all[i].length >= need[i]);
            for (int j = 0; j < all[i].length; j++) {
                assertTrue("formation " + all[i][j], all[i][j] >= 0 && all[i][j] < 8);
            }
        }
        // The grid length must be a whole multiple of 7.
        assertEquals(0, pitchGrid.length % 7);
        for (int c = 0; c < pitchGrid.length; c++) {
            assertTrue(pitchGrid[c].length <= 3 && pitchGrid[c][0] >= 0 && pitchGrid[c][0] <= 2);
        }
        for (int i = 0; i < SCORE_EVENTS.length; i++) {
            // Each shot value must be a valid index into ZONE_OFFSETS.
            assertTrue("shot " + i + " has a bat position", SCORE_EVENTS[i] < ZONE_OFFSETS.length);
        }
        assertTrue(SCORE_EVENTS.length > 13 && spriteTable.length > 36);
    }
}
