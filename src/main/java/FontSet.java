public class FontSet {
    public int count;
    public int[][] values = new int[10][8];
    public int recordCount;
    public int[][] records = new int[10][8];
}
