import javax.microedition.lcdui.Graphics;

public class HudView {
    private final CricketGame cg;

    public HudView(CricketGame cg) {
        this.cg = cg;
    }

    public void update() {}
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
