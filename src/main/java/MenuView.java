import javax.microedition.lcdui.Graphics;

public class MenuView {
    private final CricketGame cg;

    public MenuView(CricketGame cg) {
        this.cg = cg;
    }

    public void paintScreen46(Graphics g, byte b) {}
    public void paintBackdropFocus(Graphics g) {}
    public void paintBackdrops(Graphics g) {}
    public void paintBetweenInnings(Graphics g) {}
    public void paintBrightness(Graphics g) {}
    public void paintChart(Graphics g) {}
    public void paintDifficulty(Graphics g) {}
    public void paintInfo(Graphics g) {}
    public void paintIntro(Graphics g) {}
    public void paintKnockoutMode(Graphics g) {}
    public void paintMainMenu(Graphics g) {}
    public void paintOnLoad(Graphics g) {}
    public void paintOverFeature(Graphics g) {}
    public void paintOvers(Graphics g) {}
    public void paintPerformance(Graphics g) {}
    public void paintPickBowler(Graphics g) {}
    public void paintSaveLoadMenu(Graphics g) {}
    public void paintScreen41(Graphics g) {}
    public void paintScreen42(Graphics g) {}
    public void paintScreen44(Graphics g) {}
    public void paintScreen45(Graphics g) {}
    public void paintSelectBat(Graphics g) {}
    public void paintSelectBatsman(Graphics g) {}
    public void paintSettings(Graphics g) {}
    public void paintSoundSettings(Graphics g) {}
    public void paintTournamentMode(Graphics g) {}
}
