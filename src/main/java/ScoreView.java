import javax.microedition.lcdui.Graphics;

public class ScoreView {
    private final CricketGame cg;

    public ScoreView(CricketGame cg) {
        this.cg = cg;
    }

    public boolean hasResult() { return false; }
    public boolean isActive() { return false; }
    public void setState(int s) {}
    public void save(byte a, byte b) {}
    public int getBallAngle() { return 0; }
    public int getColumn() { return 0; }
    public int getDirection() { return 0; }
    public int getRow() { return 0; }
    public int getScore() { return 0; }
    public int getShotCode() { return 0; }
    public void resetBowlerToNextBallState() {}
    public void startLoftedShot() {}
    public void startSwingShot() {}
    public void advance() {}
    public void prepare() {}
    public void reset() {}
    public void rotateStrike() {}
    public void paintActionPrompt(Graphics g) {}
    public void paintBall(Graphics g) {}
    public void paintBattingStatus(Graphics g) {}
    public void paintBowlingStatus(Graphics g) {}
    public void paintControls(Graphics g) {}
    public void paintField(Graphics g) {}
    public void paintHud(Graphics g) {}
    public void paintLiveOverlay(Graphics g) {}
    public void paintLosePause(Graphics g) {}
    public void paintOpponentIs(Graphics g) {}
    public void paintOpponentWins(Graphics g) {}
    public void paintScorecard(Graphics g) {}
    public void paintScreen54(Graphics g) {}
    public void paintScreen55(Graphics g) {}
    public void paintScreen57(Graphics g) {}
    public void paintSelectNewPlayer(Graphics g) {}
    public void paintSpecialBall(Graphics g) {}
    public void paintStateOverlay(Graphics g) {}
    /** The pause menu (12): resume, scorecard, settings, quit to menu, under a flat title. */
    public void paintStatsMain(Graphics g) {
        cg.drawBackground(g);
        CricketGame.ballIndex = 404;
        cg.drawMenuItems(g, 400, 403, 0, CricketGame.menuCursor);
    }
    public void paintSummary(Graphics g) {}
    public void paintTimedOverlay(Graphics g) {}
    public void paintWinAdvance(Graphics g) {}
    public void paintWinPause(Graphics g) {}
    public void paintWinRound(Graphics g) {}
}
