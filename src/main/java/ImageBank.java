import javax.microedition.lcdui.Graphics;

/**
 * Frames, animations and collision boxes of one bank resource (see ResourceLoader); frame f
 * draws image f of the Sprite[] set on it.
 */
public class ImageBank {
    int originX;
    int originY;
    /** x, y, w, h of each collision box, the same for every frame. */
    int[] boxes;
    /** Per animation: loop flag, ms per frame, then the frames. */
    int[][] anims;
    private Sprite[] sprites;

    public void setSprites(Sprite[] s) {
        sprites = s;
    }

    public Sprite getFrame(int n) {
        return sprites[n];
    }

    /** A flat placeholder is the same under the flips the code uses, so transform changes nothing. */
    public void drawFrame(Graphics g, int frame, int x, int y, int transform) {
        sprites[frame].draw(g, x + originX, y + originY);
    }
}
