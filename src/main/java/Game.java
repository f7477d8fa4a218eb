public class Game {
    private final CricketGame cg;

    public Game(CricketGame cg) {
        this.cg = cg;
    }

    /** 0 while the match runs; pause() stands the ball until setState((byte) 0). */
    public byte state;

    public void pause() {
        state = 1;
    }

    public void setState(byte s) {
        state = s;
    }
    public void triggerEvent(byte e) {}
    public void update() {}
}
