import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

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
    /**
     * Wicket feedback: 8 the stumps are hit (an effect at the stumps, sprite 26), 9 a wicket
     * falls (the alarm sound, when sound is on).
     */
    public void triggerEvent(byte e) {
        if (e == 8) {
            CricketGame.sprites[26][0].setAnimation(0);
            cg.enqueueEvent(1, 0, 160 - cg.batX, cg.stumpY - cg.batY, 0, 0, 0);
        } else if (e == 9 && CricketGame.isSoundOn) {
            AlertType.ALARM.playSound(Display.getDisplay(cg.midlet));
        }
    }

    /**
     * Per frame: the match screens (loading, the ball, the lists and the pages after an innings).
     * Keys they leave unhandled are dropped, so none is still latched when the screen changes.
     */
    public void update() {
        ScoreView v = cg.scoreView;
        boolean fire = cg.isKeyFire();
        int screen = CricketGame.SCREEN;
        switch (screen) {
            case 13:
            case 47:
            case 56:
                load(fire);
                break;
            case 14:
                if (state == 0) {
                    cg.updateMatch();
                }
                break;
            case 40:
                pickDelivery(v, fire);
                break;
            case CricketGame.SCREEN_NEXT_BOWLER:
                if (CricketGame.gameMode == 1 && (cg.isKeyUp() || cg.isKeyDown())) {
                    v.cursor = (v.cursor + (cg.isKeyUp() ? cg.freeSlotCount : 1)) % (cg.freeSlotCount + 1);
                    cg.consumeKeys(0);
                } else if (fire) {
                    if (CricketGame.gameMode == 1) {
                        CricketGame.currentBowler = cg.freeSlots[v.cursor];
                    }
                    cg.consumeKeys(0);
                    cg.nextBall();
                }
                break;
            case 29:
            case 48:
                pickBatsman(v, fire);
                break;
            case 61:
                if (cg.isKeyLeft() || cg.isKeyRight()) {
                    v.page = (v.page + (cg.isKeyLeft() ? 3 : 1)) % 4;
                    cg.consumeKeys(0);
                } else if (fire && cg.isMatchOver) {
                    cg.consumeKeys(0);
                    CricketGame.SCREEN = 62;
                }
                break;
            default:
                if (fire) {
                    next();
                }
                break;
        }
        switch (screen) {
            case 5: case 13: case 14: case 17: case 26: case 27: case 28: case 29: case 40:
            case 47: case 48: case 52: case 53: case 54: case 56: case 61: case 62: case 65:
                cg.consumeKeys(0);
                break;
            default:
                break;
        }
    }

    /** Fire on a page: 17 ends the innings, 65 starts the second, 5 the next over; the pages after a match lead on. */
    private void next() {
        switch (CricketGame.SCREEN) {
            case 17:
                cg.leaveInnings();
                break;
            case 65:
                CricketGame.loadStage = 0;
                cg.startSecondInnings();
                break;
            case 5:
                cg.chooseBowler();
                break;
            case 27:
            case 28:
            case 52:
                cg.finishMatch();
                break;
            case 53:
                CricketGame.SCREEN = 54;
                break;
            case 54:
                cg.scoreView.page = 0;
                CricketGame.SCREEN = 61;
                break;
            case 62:
                cg.afterMatch();
                break;
            default:
                return;
        }
        cg.consumeKeys(0);
    }

    /**
     * 13, 47, 56: loadMatchStage's stages, one step of loadStage a frame; a new match starts on 13
     * with no innings played. Then fire: the player picks the openers (29) when batting a new
     * innings, else the innings begins.
     */
    private void load(boolean fire) {
        if (CricketGame.loadStage == 0 && CricketGame.SCREEN == 13) {
            cg.gameEnded = false;
            cg.isMatchOver = false;
        }
        if (CricketGame.loadStage <= 45) {
            CricketGame.loadStage++;
            cg.loadMatchStage();
        } else if (fire) {
            cg.consumeKeys(0);
            if (CricketGame.gameMode == 0 && CricketGame.SCREEN != 56) {
                CricketGame.battingCard[1][17] = 0;
                CricketGame.battingCard[0][17] = 0;
                cg.scoreView.pickStep = 0;
                cg.scoreView.cursor = 0;
                CricketGame.SCREEN = 29;
            } else if (CricketGame.SCREEN == 56) {
                cg.resumeInnings();
            } else {
                cg.beginInnings();
            }
        }
    }

    /** 29 (two openers, striker first) and 48 (the next batsman): up / down among those yet to bat. */
    private void pickBatsman(ScoreView v, boolean fire) {
        if (cg.isKeyUp() || cg.isKeyDown()) {
            int row = v.cursor;
            do {
                row = (row + (cg.isKeyUp() ? 10 : 1)) % 11;
            } while (CricketGame.battingCard[row][17] != 0);
            v.cursor = row;
            cg.consumeKeys(0);
        } else if (fire) {
            cg.consumeKeys(0);
            if (CricketGame.SCREEN == 48) {
                cg.sendIn(v.cursor);
            } else {
                CricketGame.battingCard[v.cursor][17] = 1;
                if (v.pickStep == 0) {
                    cg.strikerRow = (byte) v.cursor;
                    v.pickStep = 1;
                    v.cursor = cg.nextBatsman(-1);
                } else {
                    cg.nonStrikerRow = (byte) v.cursor;
                    cg.beginInnings();
                }
            }
        }
    }

    /**
     * 40: the player's delivery. Left / right set the pace (setDeliverySpeed), then the spin
     * (selectSpinState), in steps of 5 up to twice their midpoints; then the arrows choose where it
     * pitches (readBallQuality) and fire bowls it.
     */
    private void pickDelivery(ScoreView v, boolean fire) {
        int type = CricketGame.pitchType;
        if (v.pickStep < 2 && (cg.isKeyLeft() || cg.isKeyRight())) {
            int step = cg.isKeyLeft() ? -5 : 5;
            if (v.pickStep == 0) {
                cg.paceValue = Math.max(0, Math.min(GameConstants.pitchSettings[type][3] - GameConstants.pitchSettings[type][2], cg.paceValue + step));
            } else {
                cg.spinValue = Math.max(0, Math.min(GameConstants.PITCH_DATA[type][4] * 8, cg.spinValue + step));
            }
            cg.consumeKeys(0);
        } else if (v.pickStep == 2 && (cg.isKeyLeft() || cg.isKeyRight() || cg.isKeyUp() || cg.isKeyDown())) {
            v.column = Math.max(0, Math.min(6, v.column + (cg.isKeyLeft() ? -1 : cg.isKeyRight() ? 1 : 0)));
            v.row = Math.max(0, Math.min(2, v.row + (cg.isKeyUp() ? -1 : cg.isKeyDown() ? 1 : 0)));
            cg.consumeKeys(0);
        } else if (fire) {
            cg.consumeKeys(0);
            if (v.pickStep == 0) {
                cg.setDeliverySpeed();
            } else if (v.pickStep == 1) {
                cg.selectSpinState();
            } else {
                cg.readBallQuality();
                cg.startBall();
                return;
            }
            v.pickStep++;
        }
    }
}
