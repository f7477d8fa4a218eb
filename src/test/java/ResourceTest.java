/*
 * Checks CricketGame's loaded resources and its low-level maths: the start-up backdrop frame drawn
 * at its own size, one-shot effect animations that free their event slots, the batsman's collision
 * boxes and a delivery traced against the bat zone and stumps, the match layout's court and
 * fielder formations, and 12-bit fixed-point trigonometry. Each test boots a game with
 * GameHarness.start and then calls the loaders it needs, in order, before checking. Private fields
 * are read by reflection through field.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class ResourceTest {

    /**
     * getDeclaredField throws NoSuchFieldException for an unknown name, so a renamed field fails
     * the test instead of reading as null. setAccessible lets the private field be read.
     */
    private static Object field(CricketGame cg, String name) throws Exception {
        Field f = CricketGame.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(cg);
    }

    /** The backdrop (bank 9 frame 65, loaded at start-up) fills exactly its 240x160 box, centred. */
    @Test
    public void startUpBankFrameIsDrawnAtItsSize() {
        CricketGame cg = GameHarness.start();
        // The 320x240 image is cleared to black, so any pixel whose low 24 bits are nonzero was
        // painted by drawBackdrop.
        Image img = Image.createImage(320, 240);
        Graphics g = img.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 320, 240);
        cg.drawBackdrop(g);
        int[] row = new int[320];
        // Takes one row at y 120 here and one column at x 160 below. Centring 240x160 in 320x240
        // puts the box at x 40..279 ((320-240)/2 = 40) and y 40..199, so each edge is checked on
        // both sides: index 39 black, 40 and the last inside pixel painted, the next one black.
        img.getRGB(row, 0, 320, 0, 120, 320, 1);
        int[] col = new int[240];
        img.getRGB(col, 0, 1, 160, 0, 1, 240);
        // The 0xffffff mask drops the alpha byte, so only the colour is compared.
        assertEquals(0, row[39] & 0xffffff);
        assertTrue((row[40] & 0xffffff) != 0 && (row[279] & 0xffffff) != 0);
        assertEquals(0, row[280] & 0xffffff);
        assertEquals(0, col[39] & 0xffffff);
        assertTrue((col[40] & 0xffffff) != 0 && (col[199] & 0xffffff) != 0);
        assertEquals(0, col[200] & 0xffffff);
        assertEquals(160, CricketGame.imageBanks[9].getFrame(65).getHeight(0));
    }

    /** A type-1 event plays bank 26's one-shot animation and frees its slot once it has ended. */
    @Test
    public void effectAnimationEndsAndFreesItsSlot() throws Exception {
        CricketGame cg = GameHarness.start();
        cg.loadBatsmanEffects();
        // The effect bank is loaded, the effects are initialised and the queue is cleared before
        // the event is enqueued. eventSlots[n][0] is 1 while slot n is busy and 0 once it is free.
        cg.initBatsmanEffects();
        cg.initEventQueue();
        cg.enqueueEvent(1, 0, 100, 100, 0, 0, 0);
        Graphics g = Image.createImage(320, 240).getGraphics();
        cg.paintEvents(g);
        assertEquals("still playing after one frame", 1, cg.eventSlots[0][0]);
        int frames = 1;
        // Repaints about every 70 ms until the slot frees. The 50-frame cap, roughly 3.5 s, makes
        // an animation that never ends fail the next assertion instead of hanging the test.
        while (cg.eventSlots[0][0] == 1 && frames < 50) {
            GameHarness.sleep(70);
            cg.paintEvents(g);
            frames++;
        }
        assertEquals("slot freed once the animation ended", 0, cg.eventSlots[0][0]);
        assertTrue(CricketGame.sprites[26][0].getTime() >= 400);
        cg.initEventQueue();
        // Ten events queued without painting must each hold their own slot. The queue is cleared
        // afterwards so these busy slots are not left behind.
        for (int i = 0; i < 10; i++) {
            cg.enqueueEvent(1, i, 100, 100, 0, 0, 0);
        }
        for (int i = 0; i < 10; i++) {
            assertEquals("ten effects at once each keep a slot", 1, cg.eventSlots[i][0]);
        }
        cg.initEventQueue();
    }

    /**
     * The batsman's boxes read back as the bank gives them, and a good-length ball bowled at the
     * stumps passes through his hitting zone and the bat, reaches the stumps, and is not a wide;
     * a ball pitched far outside is a wide.
     */
    @Test
    public void deliveryMeetsTheBatZoneAndTheStumps() throws Exception {
        CricketGame cg = GameHarness.start();
        // Data table, team sprites, player banks, bowler actors and field sprites are loaded in
        // this order before sprites[0][0] and the ball functions are used.
        cg.loadDataTable();
        cg.snapshotTable();
        cg.loadTeamSprites();
        cg.loadPlayerBanks();
        cg.initBowlerActors();
        cg.loadFieldSprites();
        cg.setupFieldSprite();
        int[] box = new int[5];
        // In both boxes the first value is minus half the third: -16 with a width of 32, and -40
        // with 80. Box 1 is the wider of the two.
        CricketGame.sprites[0][0].getCollisionBox(box, 0);
        assertArrayEquals(new int[] {-16, -4, 32, 28, 0}, box);
        CricketGame.sprites[0][0].getCollisionBox(box, 1);
        assertArrayEquals(new int[] {-40, -4, 80, 28, 0}, box);

        // These static match settings are fixed before both deliveries, so the two balls differ
        // only in where they pitch.
        CricketGame.bowlerKind = 0;
        CricketGame.pitchType = 0;
        CricketGame.difficulty = 0;
        boolean[] seen = bowl(cg, 160);
        assertTrue("the ball passes the hitting zone", seen[0]);
        assertTrue("the ball meets the bat", seen[1]);
        assertTrue("never a wide", seen[2]);
        assertTrue("reaches the stumps at x 160 +- 4", seen[3]);
        // Pitched at x 60, 100 left of the stumps at 160, isBallInReach is false on at least one
        // step after the bounce.
        assertFalse("pitched at x 60 it is a wide", bowl(cg, 60)[2]);
    }

    /** Bowls from the release point to the pitch (px, 96) and on past stumpY; returns hit zone, bat, in reach, stumps. */
    private static boolean[] bowl(CricketGame cg, int px) throws Exception {
        // seen[2] starts true and is ANDed, so it stays true only if every counted step was in
        // reach. seen[0] and seen[1] start false and are ORed, so one qualifying step sets them.
        boolean[] seen = {false, false, true, false};
        cg.pitchX = px;
        cg.pitchY = 96;
        cg.aimX = GameConstants.bowlerStartPositions[0][0];
        cg.aimY = GameConstants.bowlerStartPositions[0][1];
        cg.paceBounced = false;
        cg.spinDirection = 0;
        cg.pace = 0;
        // y falls as the ball travels, so the loop runs until aimY reaches stumpY. The 60-step cap
        // ends a ball that never arrives.
        for (int i = 0; i < 60 && cg.aimY > cg.stumpY; i++) {
            cg.updatePacerBall();
            // Only steps after the bounce and above the pitching row y 96 are counted.
            if (cg.paceBounced && cg.aimY < 96) {
                seen[0] |= cg.isBallInHitZone();
                seen[1] |= cg.isBallAtBat();
                seen[2] &= cg.isBallInReach();
            }
        }
        // Arrival counts only within 4 of x 160, so 156..164 passes.
        seen[3] = cg.aimY <= cg.stumpY && Math.abs(cg.aimX - 160) <= 4;
        return seen;
    }

    /** Layout 3074 gives the court, the camera centre and nine fielders of each of the 8 formations. */
    @Test
    public void matchLayoutPlacesCourtAndFielders() throws Exception {
        CricketGame cg = GameHarness.start();
        cg.loadMapTiles();
        cg.loadMapLayout();
        // field returns an Object, so 600 is autoboxed and compared by equals. This only passes if
        // courtW and centerX are int fields.
        assertEquals(600, field(cg, "courtW"));
        assertEquals(1200, field(cg, "centerX"));
        byte[] rows = (byte[]) field(cg, "keyBuffer");
        for (int k = 0; k < 8; k++) {
            // rows[k] is the cumulative end of formation k (9, 18, ... 72), so the 72 spots below
            // are 8 formations of 9.
            assertEquals("formation " + k, 9 * k + 9, rows[k]);
        }
        for (int r = 0; r < 72; r++) {
            // Spots are 12-bit fixed point: >> 12 gives whole units, and subtracting 1200 gives
            // the offset from the centre. For example, an offset of (300, 400) gives d 500, which
            // lies inside 150..599.
            int dx = (CricketGame.formationSpots[r][0] >> 12) - 1200;
            int dy = (CricketGame.formationSpots[r][1] >> 12) - 1200;
            int d = (int) Math.sqrt(dx * dx + dy * dy);
            assertTrue("fielder " + r + " inside the boundary", d >= 150 && d < 600);
        }
        assertEquals(0, CricketGame.imageBanks[35].getFrame(0).getWidth(0) - 8);
    }

    /** 12-bit fixed point against known angles; angleBetween (0,0)->(10,-10) is 45 degrees. */
    @Test
    public void fixedMathGivesRealAngles() {
        CricketGame cg = GameHarness.start();
        // 4096 is 1.0. 3.14159265 × 4096 ≈ 12867.96, which rounds to 12868.
        int pi = FixedMath.fromString("3.14159265");
        assertEquals(12868, pi);
        assertEquals(2048, FixedMath.sin(pi / 6), 2);
        assertEquals(2048, FixedMath.cos(pi / 3), 2);
        assertEquals(0, FixedMath.cos(pi / 2), 2);
        // atan(4096) is atan(1.0), which is pi/4. -7094/4096 ≈ -1.732, about -√3, so its atan is
        // -pi/3.
        assertEquals(pi / 4, FixedMath.atan(4096), 1);
        assertEquals(-pi / 3, FixedMath.atan(-7094), 2);
        // mul(3.0, 0.5) gives 1.5, which is 6144. div(1.0, 3.0) gives 4096/3 = 1365.33, truncated
        // to 1365.
        assertEquals(6144, FixedMath.mul(4096 * 3, 2048));
        assertEquals(1365, FixedMath.div(4096, 4096 * 3));
        // Angles are whole degrees with negative y pointing up: (10,-10) gives 45, (100,-173)
        // gives 60 (173/100 ≈ tan 60), and (-10,10) gives 225.
        assertEquals(45, cg.angleBetween(0, 0, 10, -10));
        assertEquals(60, cg.angleBetween(0, 0, 100, -173), 1);
        assertEquals(225, cg.angleBetween(0, 0, -10, 10), 1);
        // 10·cos 60 = 5 on x, and -10·sin 30 = -5 on y, following the same upward-negative y.
        assertEquals(5, cg.projectX(4096 * 10, 60) >> 12, 1);
        assertEquals(-5, cg.projectY(4096 * 10, 30) >> 12, 1);
    }
}
