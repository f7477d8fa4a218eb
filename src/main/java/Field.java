import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Field {
    public static Field create(int w, int h) { return new Field(); }
    public void setMap(int cols, int rows, Image img, int tw, int th) {}
    public void configure(int a, boolean b) {}
    public void setView(int a, int b, int c) {}
    public void setCamera(int x, int y) {}
    public void render(Graphics g) {}
    public int getCell(int x, int y) { return 0; }
    public void addTile(Sprite s, int x, int y, int t) {}
}
