public class FixedMath {
    public static int fromString(String s) { return 0; }
    public static int mul(int a, int b) { return 0; }
    public static int div(int a, int b) { return 0; }
    public static int sin(int a) { return 0; }
    public static int cos(int a) { return 0; }
    public static int atan(int a) { return 0; }
}
