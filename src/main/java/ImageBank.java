import javax.microedition.lcdui.Graphics;

public class ImageBank {
    public void setSprites(Sprite[] s) {}
    public Sprite getFrame(int n) { return null; }
    public void drawFrame(Graphics g, int frame, int x, int y, int transform) {}
}
