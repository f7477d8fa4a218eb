import javax.microedition.lcdui.Graphics;

public class HudView {
    private final CricketGame cg;

    public HudView(CricketGame cg) {
        this.cg = cg;
    }

    /** Per frame: the keys of the current screen. */
    public void update() {
        switch (CricketGame.SCREEN) {
            // issue 5: menus and match setup
            // issue 8: tournament and knockout
            // issue 9: pause
            // issue 10: share
            default:
                break;
        }
    }
    public void onScreenChanged() {}
    public void paintClickButton(Graphics g, byte b) {}
    public void paintGameOver(Graphics g) {}
    public void paintMatchEnd(Graphics g) {}
    public void paintMatchOverlay(Graphics g) {}
    public void paintMessage(Graphics g) {}
    public void paintNoMatchOver(Graphics g) {}
    public void paintRestart(Graphics g) {}
    public void paintScreen53(Graphics g) {}
    public void paintScreen58(Graphics g) {}
}
