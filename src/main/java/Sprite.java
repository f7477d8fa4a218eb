import javax.microedition.lcdui.Graphics;

public class Sprite {
    public int getWidth(int n) { return 0; }
    public int getHeight(int n) { return 0; }
}
