import java.util.Random;
import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseScreen implements GameConstants {
   public Game game;
   private static FontSet audio;
   public MenuView batsmanView;
   public HudView bowlerView;
   public ScoreView ballView;
   public int ballSpeedX;
   public static Sprite[][] animTable;
   private static Sprite[] batsmanSprites;
   private static Sprite[] batsmanEffectSprites;
   private static Sprite[] fieldSprites;
   public static Batsman[][] sprites;
   public static ImageBank[] imageBanks;
   public static Batsman[] batsmen = new Batsman[11];
   public static int[] ballParams = new int[7];
   public static int battingSide2 = 0;
   public static int batsmanSlot = 0;
   public static int bowlerIdB = 1;
   public static int[][] ballCounters = new int[15][columnsA];
   public static byte gameMode = 0;
   public static int[][] batZones = new int[3][3];
   public static int[] difficultyThresholds = new int[]{70, 60, 42};
   public static int[][] boardMatrix;
   private byte deliveryType = 0;
   /**
    * 72 rows are 8 blocks of 9 fielders, indexed deliveryType * 9 + fielder. Column 4 holds each
    * fielder's base animation.
    */
   public static int[][] commentaryTable = new int[72][12];
   /**
    * Per fielder: 0 and 1 are x and y in 12-bit fixed point, 2 the active flag, 3 the position
    * slot, 4 the current animation, 5 the angle from the court center, 6 the turn direction, 7 and
    * 11 the start and stepped angles.
    */
   public static int[][] activeFielders = new int[11][12];
   public static int activeFielderCount = 9;
   private static byte[] keyBuffer = new byte[8];
   public byte ballSlot = 0;
   private Sprite[] bowlerSprites;
   private Sprite[] effectSprites;
   private Sprite[] crowdSprites;
   private Sprite[] tempSpritesB;
   public static int hudY = 0;
   private Sprite[] centerPanels;
   private Random random;
   public Field screen;
   public static int cameraX2 = 0;
   public static int cameraY2 = 0;
   public int lastPanel = 0;
   private static int radToDeg = FixedMath.parse("57.29577951");
   public int ballPosOffset = 0;
   public int ballPosLimit = 16;
   public int ballScreenX;
   public int ballScreenY;
   public int ballTargetX;
   public int ballTargetY;
   public boolean ballInPlay = true;
   public int activeTarget = -1;
   public int runCount = 0;
   public int counterA = 0;
   public int counterB = 0;
   public int counterC = 0;
   public int counterD = 0;
   public int counterE = 0;
   public int batX;
   public int batY = 0;
   /**
    * Taken from the battingSide2 value current when the object is built.
    */
   public int aimX = aimPositions[battingSide2][0];
   public int aimY = aimPositions[battingSide2][1];
   public boolean batHit = false;
   public int layerMode = 0;
   private int courtLeft = 0;
   private int courtTop = 0;
   private int courtRight = 0;
   private int courtBottom = 0;
   private int courtW = 0;
   private int courtH = 0;
   private int centerX = 0;
   private int centerY = 0;
   public int originX = 0;
   public int originY = 0;

   public void unloadResources() {
      imageBanks[11] = null;
      sprites[11] = null;
      this.crowdSprites = null;
      imageBanks[12] = null;
      sprites[12] = null;
      this.tempSpritesB = null;
      // gc is only a hint. The nulls above must come first for the banks to become collectable.
      System.gc();
   }

   public void loadFieldResources() {
      this.effectSprites = ResourceLoader.loadSprites(11267);
      imageBanks[13] = ResourceLoader.loadImageBank(11265);
      imageBanks[13].setSprites(this.effectSprites);
      this.bowlerSprites = ResourceLoader.loadSprites(4098);
      imageBanks[14] = ResourceLoader.loadImageBank(4096);
      imageBanks[14].setSprites(this.bowlerSprites);
   }

   public void initPlayerActors() {
      // Needs imageBanks[11] loaded. unloadResources clears both that bank and this row.
      sprites[11] = new Batsman[3];

      for(int index = 0; index < 3; ++index) {
         sprites[11][index] = new Batsman();
         sprites[11][index].setImageBank(imageBanks[11]);
      }

   }

   public void initUmpireActors() {
      // Uses banks 13 and 14, which loadFieldResources fills.
      sprites[13] = new Batsman[3];

      int index;
      for(index = 0; index < 3; ++index) {
         sprites[13][index] = new Batsman();
         sprites[13][index].setImageBank(imageBanks[13]);
      }

      sprites[14] = new Batsman[3];

      for(index = 0; index < 3; ++index) {
         sprites[14][index] = new Batsman();
         sprites[14][index].setImageBank(imageBanks[14]);
      }

   }

   public int setDirection(int direction) {
      // Eight directions fold into four hudY values. An unknown direction leaves hudY as it was
      // and returns it.
      switch(direction) {
      case 0:
      case 3:
         hudY = 3;
         break;
      case 1:
      case 6:
         hudY = 0;
         break;
      case 2:
      case 4:
         hudY = 2;
         break;
      case 5:
      case 7:
         hudY = 1;
         break;
      default:
         break;
      }

      return hudY;
   }

   public void loadUmpireResources() {
      this.centerPanels = ResourceLoader.loadSprites(4099);
      imageBanks[23] = ResourceLoader.loadImageBank(4097);
      imageBanks[23].setSprites(this.centerPanels);
   }

   public void initUmpireActor() {
      sprites[23] = new Batsman[1];
      sprites[23][0] = new Batsman();
      sprites[23][0].setImageBank(imageBanks[23]);
   }

   public void loadBatsmanResources() {
      batsmanSprites = ResourceLoader.loadSprites(16388);
      imageBanks[4] = ResourceLoader.loadImageBank(16385);
      imageBanks[4].setSprites(batsmanSprites);
   }

   private void setActorAnim(int actor, int frame, int animation) {
      sprites[actor][0].setAnimation(animation);
   }

   private void setActorAnimReset(int actor, int frame, int animation) {
      sprites[actor][0].setAnimation(animation);
      // Unlike setActorAnim, this also clears the transform of sprites[8][0]. frame is ignored in
      // all three methods.
      sprites[8][0].setTransform(0);
   }

   private void setActorAnimOnly(int actor, int frame, int animation) {
      sprites[actor][0].setAnimation(animation);
   }

   public void loadGameGob() {
      debug(" Here in loadGameGob method ");
      if(gameMode == 0) {
         // In mode 0, sprite set 0 takes batsmanSlot's palette and set 1 takes bowlerIdB's; other
         // modes swap them.
         animTable[0] = ResourceLoader.loadPalettedSprites(playerSpriteIds[0], ResourceLoader.loadPalette(teamPaletteIds[batsmanSlot][0]));
         animTable[1] = ResourceLoader.loadPalettedSprites(playerSpriteIds[1], ResourceLoader.loadPalette(teamPaletteIds[bowlerIdB][1]));
      } else {
         animTable[0] = ResourceLoader.loadPalettedSprites(playerSpriteIds[0], ResourceLoader.loadPalette(teamPaletteIds[bowlerIdB][0]));
         animTable[1] = ResourceLoader.loadPalettedSprites(playerSpriteIds[1], ResourceLoader.loadPalette(teamPaletteIds[batsmanSlot][1]));
      }

      if(this.layerMode == 1) {
         // In layer mode 1 these frame slots are aliased, so both indices draw the same sprite.
         animTable[0][339] = animTable[0][340];
         animTable[1][296] = animTable[1][308];
      }

      debug("End of loadGameGob method");
   }

   public void loadBatsmanEffects() {
      batsmanEffectSprites = ResourceLoader.loadSprites(14339);
      imageBanks[26] = ResourceLoader.loadImageBank(14337);
      imageBanks[26].setSprites(batsmanEffectSprites);
   }

   public void initBatsmanEffects() {
      System.out.println(" initBatsmanEffects()initBatsmanEffects() ");
      sprites[26] = new Batsman[1];
      sprites[26][0] = new Batsman();
      sprites[26][0].setImageBank(imageBanks[26]);
      sprites[26][0].setAnimation(0);
   }

   public void loadBowlerGobs() {
      // Run after loadGameGob, since these banks take animTable sets 0 and 1.
      imageBanks[0] = ResourceLoader.loadImageBank(playerImageBankIds[0]);
      imageBanks[0].setSprites(animTable[0]);
      imageBanks[1] = ResourceLoader.loadImageBank(playerImageBankIds[1]);
      imageBanks[1].setSprites(animTable[1]);
   }

   public void initBowlerActors() {
      sprites[0] = new Batsman[2];

      int index;
      for(index = 0; index < 2; ++index) {
         sprites[0][index] = new Batsman();
         sprites[0][index].setImageBank(imageBanks[0]);
      }

      sprites[0][0].setAnimation(0);
      sprites[0][1].setAnimation(29);
      sprites[1] = new Batsman[1];

      for(index = 0; index < 1; ++index) {
         sprites[1][index] = new Batsman();
         sprites[1][index].setImageBank(imageBanks[1]);
      }

   }

   public void initCamera() {
      for(byte index = 0; index < 8; ++index) {
         // keyBuffer holds 0, 9, ..., 63.
         keyBuffer[index] = (byte)(index * 9);
      }

      // The court bounds are read after loadLayout, and updateCameraOffset needs the center
      // computed below it.
      this.loadLayout(3074);
      this.courtW = this.courtRight - this.courtLeft;
      this.courtH = this.courtBottom - this.courtTop;
      this.centerX = this.courtLeft + (this.courtW >> 1);
      this.centerY = this.courtTop + (this.courtH >> 1);
      this.updateCameraOffset();
      this.loadCharacterSprite();
   }

   public void updateCameraOffset() {
      // 160 and 120 are half the 320x240 view, so the court center lands mid-screen. Example:
      // center (500,400) gives camera (340,280).
      cameraX2 = this.centerX - 160;
      cameraY2 = this.centerY - 120;
   }

   public void drawText(Graphics g, String text, int y, int width, int lineHeight, int anchor, int color, int style) {
      // 17 is Graphics.HCENTER | Graphics.TOP, so the text is drawn from mid-screen at x 160. Any
      // other anchor starts at x 10.
      if(anchor == 17) {
         this.drawWrappedText(g, text, 160, y, width, lineHeight, anchor, color, style);
      } else {
         this.drawWrappedText(g, text, 10, y, width, lineHeight, anchor, color, style);
      }

   }

   private int abs(int value) {
      return value >= 0?value:-1 * value;
   }

   public short randomInRange(int min, int max) {
      // A negative nextInt leaves a negative remainder, so abs folds it into 0..max-min and the
      // result lies in min..max inclusive. If max is min - 1 the span is zero and the modulo
      // throws.
      return (short)(this.abs(this.random.nextInt() % (max + 1 - min)) + min);
   }

   public final int mapAngleAt(int x, int y) {
      // Cells are 10 pixels square, and only the low 11 bits (0..2047) are kept.
      int cell = this.screen.getCell(x / 10, y / 10) & 2047;
      return cell;
   }

   // Fixed-point x component of a vector of the given length at the given angle in degrees
   public final int projectX(int length, int angle) {
      short bias = 0;
      // The angle becomes angle/180 in 12-bit fixed point (90 gives 2048, after integer division),
      // then is scaled by lastPanel before the cosine. The result therefore depends on the value
      // lastPanel holds.
      angle = FixedMath.cos(FixedMath.mul((4096 * angle / 360 << 1) + bias, this.lastPanel));
      return FixedMath.mul(length, angle);
   }

   // Fixed-point y component of a vector of the given length at the given angle in degrees
   public final int projectY(int length, int angle) {
      short bias = 0;
      angle = FixedMath.sin(FixedMath.mul((4096 * angle / 360 << 1) + bias, this.lastPanel));
      // Negated because screen y grows downward, so angle 90 points up.
      return FixedMath.mul(length, -angle);
   }

   // Bit-by-bit integer square root
   public static final long integerSqrt(long value) {
      long root;
      int bit;
      long candidate = root = 0L;

      // Starting at bit 17 caps the root at 262143, so any input above about 6.87e10 returns that
      // cap.
      for(bit = 131072; bit != 0; bit >>= 1) {
         candidate = root | (long)bit;
         if(candidate * candidate <= value) {
            root = candidate;
         }
      }

      return root;
   }

   // Angle in degrees (0-359) from the first point towards the second
   public int angleBetween(int x1, int y1, int x2, int y2) {
      int result = 0;
      // Nudging x1 by 3 when the x values are within 2 keeps the slope's divisor nonzero: a
      // difference of -1, 0 or 1 becomes 2, 3 or 4.
      if(abs(x1 - x2) < 2) {
         x1 += 3;
      }

      // The same nudge on y keeps the two points off a shared row, so the quadrant test below
      // never sees equal y values.
      if(abs(y1 - y2) < 2) {
         y1 += 3;
      }

      int fixedX1 = x1 << 12;
      int fixedX2 = x2 << 12;
      int fixedY1 = y1 << 12;
      int fixedY2 = y2 << 12;
      result = FixedMath.atan(FixedMath.div(fixedY2 - fixedY1, fixedX2 - fixedX1));
      int degrees = FixedMath.mul(-result, radToDeg);
      // Upper-right targets already give 0..90 from the negated atan. The left half adds 180
      // (737280 is 180 << 12) and the lower right adds 360 (1474560), so angles grow
      // counterclockwise with screen y pointing down.
      if(fixedY2 >= fixedY1 || fixedX2 <= fixedX1) {
         if(fixedY2 < fixedY1 && fixedX2 < fixedX1 || fixedY2 > fixedY1 && fixedX2 < fixedX1) {
            degrees += 737280;
         } else {
            degrees += 1474560;
         }
      }

      result = degrees >> 12;
      // Only a lower-right result of exactly 360 reaches this, and it wraps to 0.
      if(result > 359) {
         result %= 360;
      }

      return result;
   }

   public int getDifficultyTier() {
      short unused = 0;
      int tier;
      // Column 9 of the current slot's counters: 70 or more is tier 0, 60..69 is tier 1, and the
      // rest is tier 2.
      if(ballCounters[this.ballSlot][9] >= difficultyThresholds[0]) {
         tier = 0;
      } else if(ballCounters[this.ballSlot][9] < difficultyThresholds[0] && ballCounters[this.ballSlot][9] >= difficultyThresholds[1]) {
         tier = 1;
      } else {
         tier = 2;
      }

      return tier;
   }

   private void updateTargetAngles() {
      activeFielderCount = 9;

      // Only fielders 0..8 get an angle, because the count is reset to 9.
      for(int fielder = 0; fielder < activeFielderCount; ++fielder) {
         activeFielders[fielder][5] = this.angleBetween(centerX, centerY, activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12);
      }

   }

   private void launchBall() {
      // Nothing is launched while boardMatrix[3][3] is zero.
      if(boardMatrix[3][3] != 0) {
         this.ballInPlay = false;
         this.runCount = 0;
         int ballAngle = this.ballView.getBallAngle();
         System.out.println((new StringBuffer(" BALL ANGLE **********************************************")).append(ballAngle).toString());
         this.activeTarget = -1;
         this.ballScreenX = cameraX2 + (this.aimX - this.batX);
         this.ballScreenY = cameraY2 + (this.aimY - this.batY);
         // The shot's end point is 900 pixels from the ball's start along the bat angle. Fielders
         // are picked by comparing that point's angle from the court center with each fielder's
         // column 5.
         int targetX = cameraX2 + (this.aimX - this.batX) + this.projectX(900, ballAngle);
         int targetY = cameraY2 + (this.aimY - this.batY) + this.projectY(900, ballAngle);
         this.ballTargetX = targetX;
         this.ballTargetY = targetY;
         int angle = this.angleBetween(centerX, centerY, targetX, targetY);
         int matched = 0;
         activeFielderCount = 9;

         int fielder;
         int fielderAngle;
         int difference;
         for(fielder = 0; fielder < activeFielderCount; ++fielder) {
            fielderAngle = activeFielders[fielder][5];
            // compare angles across the 0/360 wrap
            if(angle >= 315 && fielderAngle < 46) {
               // Example: shot 350 and fielder 10 become 350 and 370, a difference of -20, so the
               // fielder matches.
               fielderAngle = fielderAngle + 360;
            } else if(angle < 46 && fielderAngle > 315) {
               fielderAngle = fielderAngle - 360;
            }

            difference = angle - fielderAngle;
            // Every fielder within 46 degrees is activated, not only the nearest. activeTarget
            // ends as the last one matched.
            if(difference < 47 && difference > -47) {
               this.activeTarget = fielder;
               System.out.println((new StringBuffer(" acivated ")).append(fielder).toString());
               activeFielders[fielder][2] = 1;
               activeFielders[fielder][7] = activeFielders[fielder][5];
               this.setTargetDirection(ballAngle, fielder);
               // Column 11 is the start angle stepped one degree in the turn direction, wrapped
               // into 0..359.
               if(activeFielders[fielder][6] == 1) {
                  activeFielders[fielder][11] = activeFielders[fielder][7] - 1;
                  if(activeFielders[fielder][11] < 0) {
                     activeFielders[fielder][11] = 359;
                  }
               } else {
                  activeFielders[fielder][11] = activeFielders[fielder][7] + 1;
                  if(activeFielders[fielder][11] > 359) {
                     activeFielders[fielder][11] = 0;
                  }
               }

               ++matched;
            }
         }

         // Only when nobody is within 46 degrees does the search widen to 91 degrees. This pass
         // makes no wrap adjustment.
         if(matched == 0) {
            activeFielderCount = 9;

            for(fielder = 0; fielder < activeFielderCount; ++fielder) {
               difference = angle - activeFielders[fielder][5];
               if(difference < 92 && difference > -92) {
                  this.activeTarget = fielder;
                  this.setTargetDirection(ballAngle, fielder);
                  activeFielders[fielder][2] = 1;
                  activeFielders[fielder][7] = activeFielders[fielder][5];
                  if(activeFielders[fielder][6] == 1) {
                     activeFielders[fielder][11] = activeFielders[fielder][7] - 1;
                     if(activeFielders[fielder][11] < 0) {
                        activeFielders[fielder][11] = 359;
                     }
                  } else {
                     activeFielders[fielder][11] = activeFielders[fielder][7] + 1;
                     if(activeFielders[fielder][11] > 359) {
                        activeFielders[fielder][11] = 0;
                     }
                  }
               }
            }
         }

         System.out.println(" **********************************************");
      }
   }

   private void setTargetDirection(int ballAngle, int fielder) {
      // This also resets the ball start point that launchBall set.
      this.ballScreenX = cameraX2 + (this.aimX - this.batX);
      this.ballScreenY = cameraY2 + (this.aimY - this.batY);
      int fielderAngle = this.angleBetween(this.ballScreenX, this.ballScreenY, activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12);
      // Column 6 becomes 2 when the shot angle exceeds the fielder's angle from the ball, 1
      // otherwise, and 0 when they match.
      if(ballAngle > fielderAngle) {
         activeFielders[fielder][6] = 2;
      } else {
         activeFielders[fielder][6] = 1;
      }

      // Across the 0/360 wrap the raw comparison is inverted, so these two tests flip the
      // direction back.
      if(ballAngle > 314 && fielderAngle < 46) {
         activeFielders[fielder][6] = 1;
      }

      if(ballAngle < 46 && fielderAngle > 270) {
         activeFielders[fielder][6] = 2;
      }

      int difference = abs(ballAngle - fielderAngle);
      if(ballAngle < 5 && difference < 3 || ballAngle == fielderAngle) {
         activeFielders[fielder][6] = 0;
      }

   }

   private void moveTarget(int fielder, int angle) {
      // Fielders visible on screen are never moved. The test box is 30x75 and ends at the
      // fielder's y.
      if(!this.isOnScreen(activeFielders[fielder][0] >> 12, (activeFielders[fielder][1] >> 12) - 75, 30, 75)) {
         int ballX = cameraX2 + (this.aimX - this.batX);
         int ballY = cameraY2 + (this.aimY - this.batY);
         // The fielder keeps its distance from the ball and is swung to the given angle around it.
         int range = this.distance(ballX, ballY, activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12);
         int newX = ballX + this.projectX(range, angle);
         int newY = ballY + this.projectY(range, angle);
         activeFielders[fielder][0] = newX << 12;
         activeFielders[fielder][1] = newY << 12;
      }
   }

   private void resetTargetPose(int fielder) {
      switch(activeFielders[fielder][3]) {
      default:
      }
   }

   private void checkFielderReach(int angle, int fielder) {
      int rowBase = this.deliveryType * 9;
      int reachX = this.projectX(ballParams[0] * 4, angle);
      int reachY = this.projectY(ballParams[0] * 4, angle);
      int ballX = cameraX2 + (this.aimX - this.batX);
      int ballY = cameraY2 + (this.aimY - this.batY);
      int ballReach = this.distance(ballX, ballY, ballX + reachX, ballY + reachY);
      int fielderDistance = this.distance(ballX, ballY, activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12);
      // ballReach equals ballParams[0] * 4 up to rounding. A fielder closer than that switches to
      // base animation plus 4.
      if(ballReach > fielderDistance) {
         activeFielders[fielder][4] = commentaryTable[rowBase + fielder][4] + 4;
         batsmen[fielder].setAnimation(activeFielders[fielder][4]);
         this.resetTargetPose(fielder);
      }

   }

   public boolean isInsideRect(int pointX, int pointY, int x, int y, int width, int height) {
      short offset = 0;
      // Strict comparisons leave the edges outside.
      if(pointX > x + offset && pointX < x + width + offset && pointY > y + offset && pointY < y + height + offset) {
         return true;
      } else {
         return false;
      }
   }

   public void computeRunPath(int x, int y) {
      int camX = cameraX2;
      int camY = cameraY2;
      int ballX = this.aimX;
      int ballY = this.aimY;
      this.counterA = 0;
      int[] box = new int[5];
      sprites[8][0].getCollisionBox(box, 0);
      short boxIndex = 0;
      int offsetX = this.batX;
      int offsetY = this.batY;
      // One step is ballPosLimit pixels along ballPosOffset. The loop runs at most courtW /
      // ballPosLimit times, e.g. 640 / 16 = 40, and a ballPosLimit of zero throws.
      int stepX = this.projectX(this.ballPosLimit, this.ballPosOffset);
      int stepY = this.projectY(this.ballPosLimit, this.ballPosOffset);
      // The home camera position centers the 320x240 view on the court, as updateCameraOffset
      // does.
      int homeX = centerX - 160;
      int homeY = centerY - 120;
      int steps = 0;
      boolean hit = false;

      // step the ball until it reaches the bat zone or the court is crossed
      for(int remaining = this.courtW / this.ballPosLimit; remaining > 0; --remaining) {
         ++steps;
         camX += stepX;
         camY += stepY;
         ballX += stepX;
         ballY += stepY;
         offsetX += stepX;
         offsetY += stepY;
         int zoneX = batZones[battingSide2][0] + box[boxIndex] - offsetX;
         int zoneY = batZones[battingSide2][1] + box[boxIndex + 1] - offsetY;
         int zoneWidth = box[boxIndex + 2];
         int zoneHeight = box[boxIndex + 3];
         if(ballX - offsetX > zoneX && ballX - offsetX < zoneX + zoneWidth && ballY - offsetY > zoneY && ballY - offsetY < zoneY + zoneHeight) {
            hit = true;
            break;
         }
      }

      // Without a hit, counterB and counterC are zeroed while counterD and counterE keep their
      // previous values.
      this.counterB = 0;
      this.counterC = 0;
      if(hit) {
         int dx = homeX - camX;
         int dy = homeY - camY;
         int absDx = Math.abs(dx);
         int absDy = Math.abs(dy);
         int signX = 1;
         int signY = 1;
         if(dx < 0) {
            signX = -1;
         }

         if(dy < 0) {
            signY = -1;
         }

         if(absDx >= steps) {
            // Finds the smallest divisor that fits abs dx into the counted steps. Example: dx 100
            // over 30 steps gives 4 (25 per step), leaving counterD = 30 - 25 = 5.
            for(this.counterB = 1; absDx / this.counterB > steps; ++this.counterB) {
               ;
            }

            this.counterD = steps - absDx / this.counterB;
            this.counterB *= signX;
         } else {
            this.counterB = 1 * signX;
            this.counterD = steps - absDx;
         }

         if(absDy >= steps) {
            for(this.counterC = 1; absDy / this.counterC > steps; ++this.counterC) {
               ;
            }

            this.counterE = steps - absDy / this.counterC;
            this.counterC *= signY;
         } else {
            this.counterC = 1 * signY;
            this.counterE = steps - absDy;
         }
      }

   }

   public final boolean isOnScreen(int x, int y, int width, int height) {
      // The view is 320x240 from the camera corner; touching its edge counts as off screen.
      return x + width > cameraX2 && cameraX2 + 320 > x && y + height > cameraY2 && cameraY2 + 240 > y;
   }

   private void deactivateOtherTargets(int keep) {
      int rowBase = this.deliveryType * 9;
      activeFielderCount = 9;

      for(int fielder = 0; fielder < activeFielderCount; ++fielder) {
         if(keep != fielder) {
            activeFielders[fielder][2] = 0;
            activeFielders[fielder][4] = commentaryTable[rowBase + fielder][4];
            batsmen[fielder].setAnimation(activeFielders[fielder][4]);
            activeFielders[fielder][6] = 0;
            this.resetTargetPose(fielder);
         }
      }

   }

   private void deactivateSameSide(int keep, boolean flag) {
      int rowBase = this.deliveryType * 9;
      int side = this.sideOf(keep);
      activeFielderCount = 9;

      for(int fielder = 0; fielder < activeFielderCount; ++fielder) {
         // Only active fielders on the same side as keep are stood down; those on the other side
         // stay active.
         if(activeFielders[fielder][2] == 1 && keep != fielder && side == this.sideOf(fielder)) {
            activeFielders[fielder][2] = 0;
            activeFielders[fielder][4] = commentaryTable[rowBase + fielder][4];
            batsmen[fielder].setAnimation(activeFielders[fielder][4]);
            activeFielders[fielder][6] = 0;
            this.resetTargetPose(fielder);
         }
      }

   }

   private int sideOf(int fielder) {
      // Fielders nearer than 525 pixels to the court center are side 0; the rest are side 1.
      return this.distance(centerX, centerY, activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12) < 525?0:1;
   }

   private void chaseBall(int fielder) {
      int rowBase = this.deliveryType * 9;
      // The chase animation is set only when it changes, not on every call.
      if(activeFielders[fielder][4] != commentaryTable[rowBase + fielder][4] + 2) {
         activeFielders[fielder][4] = commentaryTable[rowBase + fielder][4] + 2;
         batsmen[fielder].setAnimation(activeFielders[fielder][4]);
         this.resetTargetPose(fielder);
      }

      int ballX = cameraX2 + (this.aimX - this.batX);
      int ballY = cameraY2 + (this.aimY - this.batY);
      int fielderX = activeFielders[fielder][0] >> 12;
      int fielderY = activeFielders[fielder][1] >> 12;
      int angle = this.angleBetween(fielderX, fielderY, ballX, ballY);
      // 32768 is 8 << 12, so the fielder's fixed-point position moves about 8 pixels toward the
      // ball per call.
      activeFielders[fielder][0] += this.projectX(32768, angle);
      activeFielders[fielder][1] += this.projectY(32768, angle);
   }

   private void placeTargets() {
      int angle = 0;
      int radius = 70;

      // Unlike the other loops, this one covers all 11 rows.
      for(int fielder = 0; fielder < activeFielders.length; ++fielder) {
         // A slot outside 0..8 keeps the angle left by the previous fielder in the loop.
         switch(activeFielders[fielder][3]) {
         case 0:
            angle = 100;
            break;
         case 1:
            angle = 130;
            break;
         case 2:
            angle = 160;
            break;
         case 3:
            angle = 200;
            break;
         case 4:
            angle = 220;
            break;
         case 5:
            angle = 320;
            break;
         case 6:
            angle = 350;
            break;
         case 7:
            angle = 30;
            break;
         case 8:
            angle = 60;
            break;
         default:
            break;
         }

         // Fielders 9 and 10 ignore their slot and sit at 250 and 290 degrees. Fielder 10 is
         // mirrored with transform 2.
         if(fielder == 9) {
            batsmen[9].setAnimation(12);
            batsmen[9].setTransform(0);
            activeFielders[9][4] = 12;
            angle = 250;
         } else if(fielder == 10) {
            batsmen[10].setAnimation(12);
            batsmen[10].setTransform(2);
            activeFielders[10][4] = 12;
            angle = 290;
         }

         // + binds before <<, so the whole position is shifted into 12-bit fixed point, at radius
         // 70 around the origin.
         activeFielders[fielder][0] = this.originX + this.projectX(radius, angle) << 12;
         activeFielders[fielder][1] = this.originY + this.projectY(radius, angle) << 12;
      }

   }

   private void setFielderAnim(int fielder) {
      // The row base is always 0, so home positions come from the first delivery type's rows
      // whatever deliveryType is.
      int rowBase = 0 * 9;
      int angle = this.angleBetween(activeFielders[fielder][0] >> 12, activeFielders[fielder][1] >> 12, commentaryTable[rowBase + fielder][0] >> 12, commentaryTable[rowBase + fielder][1] >> 12);
      // Angles 25..149 share animation 14. 150..214 and 215..269 use mirrored 8 and 2, 270..320
      // use 2, and 321..359 and 0..24 fall to the else branch.
      if(angle >= 25 && angle <= 320) {
         if(angle > 24 && angle < 90) {
            batsmen[fielder].setAnimation(14);
            batsmen[fielder].setTransform(0);
         } else if(angle > 89 && angle < 150) {
            batsmen[fielder].setAnimation(14);
            batsmen[fielder].setTransform(0);
         } else if(angle > 149 && angle < 215) {
            batsmen[fielder].setAnimation(8);
            batsmen[fielder].setTransform(2);
         } else if(angle > 214 && angle < 270) {
            batsmen[fielder].setAnimation(2);
            batsmen[fielder].setTransform(2);
         } else if(angle > 269 && angle < 330) {
            batsmen[fielder].setAnimation(2);
            batsmen[fielder].setTransform(0);
         }
      } else {
         batsmen[fielder].setAnimation(8);
         batsmen[fielder].setTransform(0);
      }

      // Fielders 9 and 10 always end with animation 2, unmirrored, whatever the angle.
      if(fielder == 9 || fielder == 10) {
         batsmen[fielder].setAnimation(2);
         batsmen[fielder].setTransform(0);
      }

   }

   public boolean isBatsmanHit() {
      short boxIndex = 0;
      this.ballView.getBallAngle();
      int[] box = new int[5];
      sprites[8][0].getCollisionBox(box, 0);
      int zoneX = batZones[battingSide2][0] + box[boxIndex] - this.batX;
      int zoneY = batZones[battingSide2][1] + box[boxIndex + 1] - this.batY;
      int zoneWidth = box[boxIndex + 2];
      int zoneHeight = box[boxIndex + 3];
      boolean hit;
      // The ball point is aim minus the bat offset, tested against the bat box shifted by batZones
      // for the batting side.
      if(this.aimX - this.batX > zoneX && this.aimX - this.batX < zoneX + zoneWidth && this.aimY - this.batY > zoneY && this.aimY - this.batY < zoneY + zoneHeight) {
         hit = true;
      } else {
         hit = false;
      }

      return hit;
   }

   public boolean isTargetHit(int fielder) {
      short boxIndex = 0;
      int[] box = new int[5];
      batsmen[fielder].getCollisionBox(box, 0);
      // The fielder box is converted from world to screen coordinates by subtracting the camera.
      int zoneX = (activeFielders[fielder][0] >> 12) + box[boxIndex] - cameraX2;
      int zoneY = (activeFielders[fielder][1] >> 12) + box[boxIndex + 1] - cameraY2;
      int zoneWidth = box[boxIndex + 2];
      int zoneHeight = box[boxIndex + 3];
      boolean hit;
      // A hit means the ball point is inside the box, or a 10x10 square centered on it overlaps
      // the box, giving about 5 pixels of slack.
      if(!this.isInsideRect(this.aimX - this.batX, this.aimY - this.batY, zoneX, zoneY, zoneWidth, zoneHeight) && !this.overlaps(this.aimX - this.batX - 5, this.aimY - this.batY - 5, 10, 10, zoneX, zoneY, zoneWidth, zoneHeight)) {
         hit = false;
      } else {
         hit = true;
         debug((new StringBuffer("SDADASDDADADADDDASD  ")).toString());
      }

      return hit;
   }

   public final boolean overlaps(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2) {
      // Strict comparisons mean rectangles that only touch edges do not overlap.
      return x1 + width1 > x2 && x2 + width2 > x1 && y1 + height1 > y2 && y2 + height2 > y1;
   }
}
