public class Game {
    private final CricketGame cg;

    public Game(CricketGame cg) {
        this.cg = cg;
    }

    public void pause() {}
    public void setState(byte s) {}
    public void triggerEvent(byte e) {}
    public void update() {}
}
