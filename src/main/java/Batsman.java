import javax.microedition.lcdui.Graphics;

/** An animated sprite on an ImageBank: position, anchor, transform and the running animation. */
public class Batsman {
    private ImageBank bank;
    private int animation = -1;
    private int frame;
    private int time;
    private int transform;
    private int x;
    private int y;
    private int width;
    private int height;
    private int anchor;

    public void setImageBank(ImageBank b) {
        bank = b;
    }

    /** Starts animation a from its first frame. */
    public void setAnimation(int a) {
        animation = a;
        time = 0;
        frame = bank.anims[a][2];
    }

    /** Shows frame f and stops any animation. */
    public void setFrame(int f) {
        animation = -1;
        frame = f;
    }

    /** The frame shown. */
    public int getFrame() {
        return frame;
    }

    public void setTransform(int t) {
        transform = t;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /** Width of the area painted from the anchor point; 0 paints the whole frame. */
    public void setWidth(int w) {
        width = w;
    }

    public void setHeight(int h) {
        height = h;
    }

    /** A Graphics anchor (HCENTER, VCENTER, RIGHT, BOTTOM shift the frame; 0 is top left). */
    public void setAnchor(int a) {
        anchor = a;
    }

    public void paint(Graphics g) {
        Sprite s = bank.getFrame(frame);
        int w = s.getWidth(transform);
        int h = s.getHeight(transform);
        int px = x - ((anchor & Graphics.HCENTER) != 0 ? w / 2 : (anchor & Graphics.RIGHT) != 0 ? w : 0);
        int py = y - ((anchor & Graphics.VCENTER) != 0 ? h / 2 : (anchor & Graphics.BOTTOM) != 0 ? h : 0);
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(px + bank.originX, py + bank.originY, width > 0 ? width : w, height > 0 ? height : h);
        bank.drawFrame(g, frame, px, py, transform);
        g.setClip(cx, cy, cw, ch);
    }

    /**
     * Advances the animation by dt ms. False once a non-looping animation has passed its last
     * frame (which stays shown).
     */
    public boolean updateAnimation(int dt) {
        time += dt;
        if (animation < 0) {
            return true;
        }
        int[] anim = bank.anims[animation];
        int count = anim.length - 2;
        int step = time / anim[1];
        if (anim[0] == 0 && step >= count) {
            frame = anim[anim.length - 1];
            return false;
        }
        frame = anim[2 + step % count];
        return true;
    }

    /** ms since the animation was set. */
    public int getTime() {
        return time;
    }

    /** Box n of the current frame into box[0..3] as x, y, w, h relative to the sprite's point. */
    public void getCollisionBox(int[] box, int n) {
        System.arraycopy(bank.boxes, n * 4, box, 0, 4);
    }
}
