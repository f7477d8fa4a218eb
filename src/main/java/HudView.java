import javax.microedition.lcdui.Graphics;

public class HudView {
    private final CricketGame cg;

    public HudView(CricketGame cg) {
        this.cg = cg;
    }

    private boolean scorecardFromPause;

    private void updatePauseMenu() {
        if (cg.isKeyUp() || cg.isKeyDown()) {
            CricketGame.menuCursor = (CricketGame.menuCursor + (cg.isKeyUp() ? 3 : 1)) % 4;
        } else if (cg.isKeyBack() || cg.isKeyFire() && CricketGame.menuCursor == 0) {
            cg.game.setState((byte) 0);
            CricketGame.SCREEN = 14;
        } else if (cg.isKeyFire()) {
            scorecardFromPause = CricketGame.menuCursor == 1;
            CricketGame.SCREEN = CricketGame.menuCursor == 1 ? 61 : CricketGame.menuCursor == 2 ? 6 : 58;
            CricketGame.menuCursor = 0;
        }
        cg.pollInput(0);
    }

    private void updateQuit() {
        if (cg.isKeyUp() || cg.isKeyDown()) {
            CricketGame.menuCursor = 1 - CricketGame.menuCursor;
        } else if (cg.isKeyFire() && CricketGame.menuCursor == 0) {
            if (CricketGame.SCREEN == 59) {
                cg.handleEvent(3);
            } else {
                CricketGame.SCREEN = 0;
            }
        } else if (cg.isKeyFire() || cg.isKeyBack()) {
            CricketGame.SCREEN = CricketGame.SCREEN == 59 ? 0 : 12;
            CricketGame.menuCursor = 0;
        }
        cg.pollInput(0);
    }

    /** Per frame: the keys of the current screen. */
    public void update() {
        switch (CricketGame.SCREEN) {
            // issue 5: menus and match setup
            // issue 8: tournament and knockout
            // issue 9: pause
            case 14:
                if (cg.isKeyPause()) {
                    cg.handleEvent(1);
                    CricketGame.menuCursor = 0;
                    cg.pollInput(0);
                } else if (cg.game.state != 0 && cg.isKeyFire()) {
                    cg.game.setState((byte) 0);
                    cg.pollInput(0);
                }
                break;
            case 12:
                updatePauseMenu();
                break;
            case 61:
                if (scorecardFromPause && (cg.isKeyBack() || cg.isKeyFire())) {
                    scorecardFromPause = false;
                    CricketGame.SCREEN = 12;
                    cg.pollInput(0);
                }
                break;
            case 58:
            case 59:
                updateQuit();
                break;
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
    /** Quit confirmation: 58 quits the match from the pause menu, 59 exits from the main menu. */
    public void paintScreen58(Graphics g) {
        cg.drawBackground(g);
        cg.drawMenuItems(g, 407, 408, 0, CricketGame.menuCursor);
        cg.drawMessageBox(g, CricketGame.SCREEN == 58 ? 405 : 406);
    }
}
