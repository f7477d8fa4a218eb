import javax.microedition.lcdui.Image;

public class ResourceLoader {
    public static Image getImage(int id) { return null; }
    public static byte[] loadBytes(int id) { return null; }
    public static Sprite[] loadSprites(int id) { return null; }
    public static ImageBank loadImageBank(int id) { return null; }
    public static Sprite[] loadSpritesWithPalette(int id, byte[] p) { return null; }
    public static Sprite[] loadPalettedSprites(int id, byte[] p) { return null; }
    public static byte[] loadPalette(int id) { return null; }
    public static void releaseCache() {}
}
