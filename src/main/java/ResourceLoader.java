import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Reads the resources from the jar: /res/id.txt, id = pack * 1024 + entry. Art is a flat
 * placeholder made at run time from its size. Lines are words split by spaces; numbers are
 * decimal or 0x hex; a line starting with '#' is a comment.
 * <ul>
 * <li>image: "w h colour" - getImage makes a w x h Image filled with the colour (0xRRGGBB).</li>
 * <li>sprites: lines "count w h colour" - count images of w x h in that colour, numbered in
 * order; loadSprites gives one Sprite per image.</li>
 * <li>bank: "origin dx dy" - a frame is drawn at the given point plus (dx, dy) (default 0 0);
 * "box x y w h" - collision box n (the n-th box line) of every frame, relative to the point;
 * "anim loop ms f1 f2 ..." - animation n (the n-th anim line), ms per frame, loop 1 repeats and
 * 0 stops on its last frame. Frame f draws image f of the Sprite[] set on the bank.</li>
 * <li>bytes: numbers, one byte each; the word "s" switches to 16-bit big-endian shorts, "b" back
 * to bytes. A palette is bytes "r g b": the palette loaders give every image that colour.</li>
 * </ul>
 * A missing resource reads as empty: loadBytes gives null, and a null palette keeps the colours.
 */
public class ResourceLoader {

    /** Resource texts already read, by id; releaseCache drops them. */
    private static Hashtable cache = new Hashtable();

    public static Image getImage(int id) {
        int[] values = numbers(id);
        Image img = Image.createImage(values[0], values[1]);
        Graphics g = img.getGraphics();
        g.setColor(values[2]);
        g.fillRect(0, 0, values[0], values[1]);
        return img;
    }

    public static byte[] loadBytes(int id) {
        String[][] lines = lines(id);
        if (lines.length == 0) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        boolean shorts = false;
        for (int i = 0; i < lines.length; i++) {
            for (int j = 0; j < lines[i].length; j++) {
                String w = lines[i][j];
                if (w.equals("s") || w.equals("b")) {
                    shorts = w.equals("s");
                    continue;
                }
                int v = number(w);
                if (shorts) {
                    out.write(v >> 8);
                }
                out.write(v);
            }
        }
        return out.toByteArray();
    }

    public static Sprite[] loadSprites(int id) {
        return loadSpritesWithPalette(id, null);
    }

    public static Sprite[] loadSpritesWithPalette(int id, byte[] palette) {
        String[][] lines = lines(id);
        Vector all = new Vector();
        for (int i = 0; i < lines.length; i++) {
            int count = number(lines[i][0]);
            int colour = palette != null && palette.length >= 3
                    ? (palette[0] & 0xff) << 16 | (palette[1] & 0xff) << 8 | (palette[2] & 0xff)
                    : number(lines[i][3]);
            for (int k = 0; k < count; k++) {
                all.addElement(new Sprite(number(lines[i][1]), number(lines[i][2]), colour));
            }
        }
        Sprite[] sprites = new Sprite[all.size()];
        all.copyInto(sprites);
        return sprites;
    }

    public static Sprite[] loadPalettedSprites(int id, byte[] palette) {
        return loadSpritesWithPalette(id, palette);
    }

    public static byte[] loadPalette(int id) {
        return loadBytes(id);
    }

    public static ImageBank loadImageBank(int id) {
        String[][] lines = lines(id);
        ImageBank bank = new ImageBank();
        Vector boxes = new Vector();
        Vector anims = new Vector();
        for (int i = 0; i < lines.length; i++) {
            String[] w = lines[i];
            int[] v = new int[w.length - 1];
            for (int j = 1; j < w.length; j++) {
                v[j - 1] = number(w[j]);
            }
            if (w[0].equals("origin")) {
                bank.originX = v[0];
                bank.originY = v[1];
            } else if (w[0].equals("box")) {
                boxes.addElement(v);
            } else if (w[0].equals("anim")) {
                anims.addElement(v);
            }
        }
        bank.boxes = new int[boxes.size() * 4];
        for (int i = 0; i < boxes.size(); i++) {
            System.arraycopy((int[]) boxes.elementAt(i), 0, bank.boxes, i * 4, 4);
        }
        bank.anims = new int[anims.size()][];
        anims.copyInto(bank.anims);
        return bank;
    }

    public static void releaseCache() {
        cache.clear();
    }

    private static int[] numbers(int id) {
        String[][] lines = lines(id);
        int[] values = new int[lines.length > 0 ? lines[0].length : 0];
        for (int i = 0; i < values.length; i++) {
            values[i] = number(lines[0][i]);
        }
        return values;
    }

    private static int number(String w) {
        return w.startsWith("0x") ? Integer.parseInt(w.substring(2), 16) : Integer.parseInt(w);
    }

    /** The words of each non-empty, non-comment line of resource id. */
    static String[][] lines(int id) {
        Integer key = new Integer(id);
        String text = (String) cache.get(key);
        if (text == null) {
            try {
                text = BaseScreen.readText(id);
            } catch (RuntimeException e) {
                System.out.println("missing resource " + id);
                text = "";
            }
            cache.put(key, text);
        }
        Vector lines = new Vector();
        int pos = 0;
        while (pos < text.length()) {
            int end = text.indexOf('\n', pos);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(pos, end).trim();
            pos = end + 1;
            if (line.length() == 0 || line.charAt(0) == '#') {
                continue;
            }
            Vector words = new Vector();
            int p = 0;
            while (p < line.length()) {
                int q = p;
                while (q < line.length() && line.charAt(q) > ' ') {
                    q++;
                }
                if (q > p) {
                    words.addElement(line.substring(p, q));
                }
                p = q + 1;
            }
            String[] w = new String[words.size()];
            words.copyInto(w);
            lines.addElement(w);
        }
        String[][] result = new String[lines.size()][];
        lines.copyInto(result);
        return result;
    }
}
