/** 12-bit fixed point: 4096 is 1.0; angles are radians. */
public class FixedMath {

    public static int fromString(String s) {
        return (int) Math.floor(Double.parseDouble(s) * 4096 + 0.5);
    }

    public static int mul(int a, int b) {
        return (int) ((long) a * b >> 12);
    }

    public static int div(int a, int b) {
        return (int) (((long) a << 12) / b);
    }

    public static int sin(int a) {
        return (int) Math.floor(Math.sin(a / 4096.0) * 4096 + 0.5);
    }

    public static int cos(int a) {
        return (int) Math.floor(Math.cos(a / 4096.0) * 4096 + 0.5);
    }

    /** CLDC has no Math.atan: three half-angle steps bring t below tan(pi/16), then the series. */
    public static int atan(int a) {
        double t = a / 4096.0;
        for (int i = 0; i < 3; i++) {
            t = t / (1 + Math.sqrt(1 + t * t));
        }
        double t2 = t * t;
        double r = t * (1 - t2 * (1.0 / 3 - t2 * (1.0 / 5 - t2 * (1.0 / 7 - t2 / 9))));
        return (int) Math.floor(r * 8 * 4096 + 0.5);
    }
}
