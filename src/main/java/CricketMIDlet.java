import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: builds CricketGame and the objects it holds, makes it current and relays the life
 * cycle to handleEvent (0 start, 1 pause, 2 resume, 3 exit).
 */
public class CricketMIDlet extends MIDlet {

    private CricketGame canvas;
    private boolean exiting;

    protected void startApp() {
        if (canvas == null) {
            canvas = new CricketGame();
            canvas.midlet = this;
            canvas.game = new Game(canvas);
            canvas.menuView = new MenuView(canvas);
            canvas.hudView = new HudView(canvas);
            canvas.scoreView = new ScoreView(canvas);
            canvas.loginForm = new BowlerState(canvas);
            canvas.handleEvent(0);
            Display.getDisplay(this).setCurrent(canvas);
        } else {
            canvas.handleEvent(2);
        }
    }

    protected void pauseApp() {
        canvas.handleEvent(1);
    }

    protected void destroyApp(boolean unconditional) {
        if (!exiting) {
            exiting = true;
            canvas.handleEvent(3);
        }
    }

    /** Ends the MIDlet once event 3 has run. */
    public void exit() {
        if (!exiting) {
            exiting = true;
            notifyDestroyed();
        }
    }
}
