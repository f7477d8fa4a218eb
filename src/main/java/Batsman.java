import javax.microedition.lcdui.Graphics;

public class Batsman {
    public void setImageBank(ImageBank b) {}
    public void setAnimation(int a) {}
    public void setFrame(int f) {}
    public void setTransform(int t) {}
    public void setX(int x) {}
    public void setY(int y) {}
    public void setWidth(int w) {}
    public void setHeight(int h) {}
    public void setAnchor(int a) {}
    public void paint(Graphics g) {}
    public boolean updateAnimation(int dt) { return false; }
    public int getTime() { return 0; }
    public void getCollisionBox(int[] box, int n) {}
}
