/**
 * The tournament's points table (saved with the tournament, record 3) and, apart from it, the
 * speed record of the deliveries. They stay two pairs: chooseSpeedKmh writes a ball's km/h into
 * column 6 of records, which in the points table would overwrite a team's figures.
 */
public class FontSet {
    /** Rows of the points table in use: 8 teams, rows 0-3 group A, rows 4-7 group B. */
    public int pointsRows;
    /** Points table, one row a team: team, played, won, lost, points; columns 5-7 and rows 8-9 unused. */
    public int[][] pointsTable = new int[10][8];
    public int recordCount;
    /** Delivery records: column 6 is the speed (km/h) of the latest ball, in row recordCount - 1. */
    public int[][] records = new int[10][8];
}
