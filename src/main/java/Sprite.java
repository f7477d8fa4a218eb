import javax.microedition.lcdui.Graphics;

/** One image of a sprite list: a blank placeholder of its size in one flat colour. */
public class Sprite {
    private int width;
    private int height;
    private int colour;

    Sprite(int width, int height, int colour) {
        this.width = width;
        this.height = height;
        this.colour = colour;
    }

    /** The width as drawn with the given transform; the flips the code uses keep the size. */
    public int getWidth(int transform) {
        return width;
    }

    public int getHeight(int transform) {
        return height;
    }

    void draw(Graphics g, int x, int y) {
        g.setColor(colour);
        g.fillRect(x, y, width, height);
    }
}
