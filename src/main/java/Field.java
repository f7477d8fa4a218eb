import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The match map: cols x rows cells of one tileset tile, seen through a view of the screen at a
 * camera position, with the tiles that the layout places drawn over it. The layout gives no cell
 * values, so every cell is 0 and the ground is the flat colour of the tileset image.
 */
public class Field {
    private int viewWidth;
    private int viewHeight;
    private int viewX;
    private int viewY;
    private int mapWidth;
    private int mapHeight;
    private int ground;
    private int cameraX;
    private int cameraY;
    private Sprite[] tiles;
    private int[] tileX;
    private int[] tileY;
    private int tileCount;

    public static Field create(int w, int h) {
        Field f = new Field();
        f.viewWidth = w;
        f.viewHeight = h;
        return f;
    }

    public void setMap(int cols, int rows, Image img, int tw, int th) {
        mapWidth = cols * tw;
        mapHeight = rows * th;
        int[] pixel = new int[1];
        img.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        ground = pixel[0] & 0xffffff;
    }

    /** Room for maxTiles placed tiles; the flag is not used by this map. */
    public void configure(int maxTiles, boolean flag) {
        tiles = new Sprite[maxTiles];
        tileX = new int[maxTiles];
        tileY = new int[maxTiles];
        tileCount = 0;
    }

    /** The view's top left on the screen; the third value is not used by this map. */
    public void setView(int x, int y, int unused) {
        viewX = x;
        viewY = y;
    }

    public void setCamera(int x, int y) {
        cameraX = x;
        cameraY = y;
    }

    public void render(Graphics g) {
        g.setColor(ground);
        g.fillRect(viewX, viewY, Math.min(viewWidth, mapWidth - cameraX), Math.min(viewHeight, mapHeight - cameraY));
        for (int i = 0; i < tileCount; i++) {
            int x = tileX[i] - cameraX;
            int y = tileY[i] - cameraY;
            if (x < viewWidth && y < viewHeight && x + tiles[i].getWidth(0) > 0 && y + tiles[i].getHeight(0) > 0) {
                tiles[i].draw(g, viewX + x, viewY + y);
            }
        }
    }

    public int getCell(int x, int y) {
        return 0;
    }

    /** Places sprite s at map pixel (x, y); t is its transform (flips draw the same placeholder). */
    public void addTile(Sprite s, int x, int y, int t) {
        tiles[tileCount] = s;
        tileX[tileCount] = x;
        tileY[tileCount] = y;
        tileCount++;
    }
}
