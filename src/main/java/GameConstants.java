/**
 * The tables CricketGame indexes. Teams: 8 teams of 15 rows (rows 0-10 the playing eleven).
 */
public interface GameConstants {
    int[][] TEAM_HIT_BOXES = new int[120][8];
    int[][] TEAM_FRAME_TABLE = new int[120][11];
    int[][] playerTable = new int[120][6];
    int[] teamPlayerOffset = new int[8];
    int[] playerIndex = new int[8];
    int[][] squadTable = new int[15][8];
    int[][] TEAM_RESOURCES = new int[8][4];
    int[][] teamPaletteIds = new int[8][2];
    int[] playerSpriteIds = new int[2];
    int[] playerImageBankIds = new int[2];
    int[][] PLAYER_ROW_DATA = new int[4][4];
    int[][] PITCH_DATA = new int[9][6];
    int[][] pitchSettings = new int[9][4];
    int[][] ballSpeeds = new int[9][3];
    int[] lengthOffsets = new int[3];
    int[][] bowlerStartPositions = new int[3][2];
    int[][] aimTable = new int[3][2];
    int[][] bowlerFrames = new int[3][2];
    int[][] stumpPositions = new int[5][2];
    int[][] creaseBounds = new int[1][2];
    int[][] creaseZones = new int[1][1];
    byte[][] pitchGrid = new byte[21][3];
    int[] ballTypeFactors = new int[16];
    int[][] ON_VALUES = new int[16][1];
    byte[] earlyOverDeliveries = new byte[3];
    byte[] middleOverDeliveries = new byte[2];
    byte[] lateOverDeliveries = new byte[3];
    byte[] deliveryStyles = new byte[3];
    int[] SCORE_EVENTS = new int[14];
    int[][] ZONE_OFFSETS = new int[16][2];
    int[][] BAT_ZONES_INIT = new int[3][3];
    int[][] SCORE_BOARD_INIT = new int[3][10];
    int[][] SHOT_HISTORY_INIT = new int[3][10];
    int[][] MARKER_POINTS = new int[2][4];
    int[][] hitOffsets = new int[3][3];
    int[][] spriteTable = new int[37][1];
    int[] titleX = new int[1];
    int[] menuX = new int[1];
}
