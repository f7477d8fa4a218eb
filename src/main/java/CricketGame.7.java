import javax.microedition.lcdui.Graphics;

public class CricketGame extends BaseScreen implements GameConstants{
    public GameModel model;
    private static FontSet audio;
    public ScoreView ballView;
    public static int SCREEN = 0;
    public static Batsman batsman[][];
    public static ImageBank[] imageBanks;
    public static int ballType;
    public static Sprite[] bowlers;
    public static ImageBank activeBank;
    public static Batsman[] batsmen = new Batsman[11];
    public static int[] ballParams = new int[7];
    public static int battingSide;
    public static int activeBatsman;
    public static int scoreBoard[][] = new int[3][10];
    public static int shotHistoryPrev[][] = new int[3][10];
    public static int kickUP_Myindex = 0;
    public static int BATSMAN_INDEX = 1;
    public static int deliveryCount = 0;
    public static int lastChoice = 0;
    public static int extrasCount = 0;
    public static int battingSide2 = 0;
    public static int pitchType = 0;
    public static int currentBowler = 0;
    public static int batsmanSlot = 0;
    public static int bowlerIdB = 1;
    /**
     * Rows are indexed by both currentBowler and ballSlot, so both must stay below 15.
     */
    public static int[][] ballCounters = new int[15][CricketGame.ballCounterColumns];
    public static int[][] ballEnergy = new int[15][CricketGame.ballEnergyColumns];
    public static byte gameMode = 0;
    public static int lastKey = -1;
    public static byte ballQuality[] = new byte[3];
    public static int batterScore = 0;
    public static int lastShotCode = 0;
    public static int currentRange = -1;
    public static int statusY = 0;
    public boolean autoReplay = false;
    public static int[][] boardMatrix;
    private byte deliveryType = 0;
    private static int poster_x2 = 0;
    public static int brandId = 5;
    public static int[] batOrder = new int[10];
    public byte ballSlot = 0;
    public static int bowlerIdC = 0;
    public byte ballType2 = 0;
    public boolean hasMenu = false;
    public boolean isTipShown = false;
    public int hitDirection = 0;
    /**
     * This is evaluated once per instance, using whatever battingSide2 holds when the object is
     * created.
     */
    public int aimX = bowlerAimOffsets[CricketGame.battingSide2][0];
    public int pickCount = 0;
    public int shotCountB = 0;
    public boolean isActive2 = false;
    public byte bounceState = 0;
    public int kickZ = 0;
    public int[] batsmanStats = new int[7];
    public int[] bowlerStats = new int[7];
    public int[] bowlerStatsSide = new int[3];
    public int[] batsmanStatsSide = new int[3];
    public int[] manOfMatchStats = new int[3];
    public byte manOfMatchSide = 0;
    public byte manOfMatchA = 0;
    public byte manOfMatchB = 1;
    public int ballCounter = 0;
    public int deliveryVariant = 0;
    public int energyValue = 0;
    public int meterFill = 0;
    public int paceValue;
    public int currentShot;
    public int  rowIndex = 0;
    public int colIndex = 0;

    public void selectManOfTheMatch() {
        // The batOrder comparison decides which set of stats is judged. The tests run in order and
        // the first match wins; if none match, side A is chosen.
        if (batOrder[0] < bowlerIdC) {
            // && binds tighter than ||, so this is three alternative threshold pairs. For example,
            // bowlerStats[1] = 25 with batsmanStats[4] = 3 satisfies the second pair.
            if (bowlerStats[1] > (10) && (batsmanStats[4] <= (2)) || bowlerStats[1] > (20)
                    && batsmanStats[4] <= (3) || bowlerStats[1] > (30) && batsmanStats[4] <= (4)) {

                manOfMatchSide = manOfMatchA;

            } else if (bowlerStats[1] <= (10) && (batsmanStats[4] >= (2)) || bowlerStats[1] <= (20)
                    && batsmanStats[4] >= (3) || bowlerStats[1] <= (30) && batsmanStats[4] >= (4)) {

                manOfMatchSide = manOfMatchB;

            } else if (bowlerStats[1] > (30) && batsmanStats[4] > (4)) {

                 manOfMatchSide = manOfMatchA;
                 
             } else if (bowlerStats[1] < (10) && batsmanStats[4] > (0)) {

                  manOfMatchSide = manOfMatchB;

             } else if (bowlerStats[1] < (30) && batsmanStats[4] >= (3)) {

                 manOfMatchSide = manOfMatchB;
                 
             } else {
                 manOfMatchSide = manOfMatchA;

             }	

            // manOfMatchStats[0] and [1] are only written when the chosen side equals one of the
            // two markers. Otherwise they keep their earlier values.
            if (manOfMatchSide == manOfMatchA) {
                manOfMatchStats[0] = bowlerStats[5];
                manOfMatchStats[1] = bowlerStats[0];
                System.out.println("MAN_OF_THE_MATCH2" + manOfMatchStats[1]);
            } else if (manOfMatchSide == manOfMatchB) {
                manOfMatchStats[0] = bowlerStats[6];
                manOfMatchStats[1] = batsmanStats[2];
                 System.out.println("MAN_OF_THE_MATCH1" + manOfMatchStats[1]);
            }
            
        } else {
            
             if (batsmanStats[1] > (10) && (bowlerStats[4] < (2)) || batsmanStats[1] > (20)
                    && bowlerStats[4] < (3) || batsmanStats[1] > (30) && bowlerStats[4] < (4)) {
			 
                 manOfMatchSide = manOfMatchA;
				 
             } else if (batsmanStats[1] <= (10) && (bowlerStats[4] >= (2)) || batsmanStats[1] <= (20)
                    && bowlerStats[4] >= (3) || batsmanStats[1] <= (30) && bowlerStats[4] >= (4)) {
					
                  manOfMatchSide = manOfMatchB;
				  
             } else if (batsmanStats[1] > (30) && bowlerStats[4] > (4)) {
                     
                     manOfMatchSide = manOfMatchA;
                     
                     } else if (batsmanStats[1] < (10) && bowlerStats[4] > (0)) {
                
                		manOfMatchSide = manOfMatchB;
                
                } else if (bowlerStats[1] < (30) && batsmanStats[4] >= (3)) {
                
                		manOfMatchSide = manOfMatchB;
            
            } else {
                manOfMatchSide = manOfMatchA;
            }
			
            if (manOfMatchSide == manOfMatchA) {
                manOfMatchStats[0] = batsmanStats[5];
                manOfMatchStats[1] = batsmanStats[0];
                 System.out.println("MAN_OF_THE_MATCH3" + manOfMatchStats[1]);
            } else if (manOfMatchSide == manOfMatchB) {
                manOfMatchStats[0] = bowlerStats[6];
                manOfMatchStats[1] = bowlerStats[2];
                 System.out.println("MAN_OF_THE_MATCH4" + manOfMatchStats[1]);
            }
        }
    }
	
    public void assignBatsmenSlots() {
        switch (gameMode) {
            case 0:

                if (batOrder[0] < bowlerIdC) {
                    // Each team owns 15 consecutive playerTable rows, offset by teamPlayerOffset.
                    // Slot 2 with an offset of 4 reads row 34.
                    bowlerStatsSide[1] = ((playerTable[(batsmanSlot * 15)
                            + teamPlayerOffset[batsmanSlot]][0]));
                    batsmanStatsSide[1] = ((playerTable[(bowlerIdB * 15)
                            + teamPlayerOffset[bowlerIdB]][0]));
                    bowlerStatsSide[0] = ((playerTable[(batsmanSlot * 15)
                            + teamPlayerOffset[batsmanSlot]][5]));
                    batsmanStatsSide[0] = ((playerTable[(bowlerIdB * 15)
                            + teamPlayerOffset[bowlerIdB]][5]));
                    // Index 2 of each side array keeps the team index the row came from. Columns 0
                    // and 5 go into indices 1 and 0.
                    bowlerStatsSide[2] = (batsmanSlot);
                    batsmanStatsSide[2] = (bowlerIdB);
                } else {
                    bowlerStatsSide[1] = (playerTable[(bowlerIdB * 15)
                            + teamPlayerOffset[bowlerIdB]][0]);
                    batsmanStatsSide[1] = ((playerTable[(batsmanSlot * 15)
                            + teamPlayerOffset[batsmanSlot]][0]));
                    bowlerStatsSide[0] = (playerTable[(bowlerIdB * 15)
                            + teamPlayerOffset[bowlerIdB]][5]);
                    batsmanStatsSide[0] = ((playerTable[(batsmanSlot * 15)
                            + teamPlayerOffset[batsmanSlot]][5]));
                    bowlerStatsSide[2] = (bowlerIdB);
                    batsmanStatsSide[2] = (batsmanSlot);
                }
                break;

            case 1:

                // Mode 1 uses the same batOrder test as mode 0 with the two teams swapped. Any
                // other gameMode leaves all six values unchanged.
                if (batOrder[0] < bowlerIdC) {
                    bowlerStatsSide[1] = (playerTable[(bowlerIdB * 15)
                            + teamPlayerOffset[bowlerIdB]][0]);
                    batsmanStatsSide[1] = ((playerTable[(batsmanSlot * 15)
                            + teamPlayerOffset[batsmanSlot]][0]));
                    bowlerStatsSide[0] = (playerTable[(bowlerIdB * 15)
                            + teamPlayerOffset[bowlerIdB]][5]);
                    batsmanStatsSide[0] = ((playerTable[(batsmanSlot * 15)
                            + teamPlayerOffset[batsmanSlot]][5]));
                    bowlerStatsSide[2] = (bowlerIdB);
                    batsmanStatsSide[2] = (batsmanSlot);

                } else {

                    bowlerStatsSide[1] = (playerTable[(batsmanSlot * 15)
                            + teamPlayerOffset[batsmanSlot]][0]);
                    batsmanStatsSide[1] = ((playerTable[(bowlerIdB * 15)
                            + teamPlayerOffset[bowlerIdB]][0]));
                    bowlerStatsSide[0] = (playerTable[(batsmanSlot * 15)
                            + teamPlayerOffset[batsmanSlot]][5]);
                    batsmanStatsSide[0] = ((playerTable[(bowlerIdB * 15)
                            + teamPlayerOffset[bowlerIdB]][5]));
                    bowlerStatsSide[2] = batsmanSlot;
                    batsmanStatsSide[2] = bowlerIdB;
                }

                break;
        }
    }

    public void handleMenuInput() {

        // Keys other than 1 and 2 are ignored.
        switch (lastKey) {
            case 1:
                if (gameMode == 0) {
                    // Mode 0 uses <= here and mode 1 uses >, so the two modes take opposite
                    // branches for the same batOrder.
                    if (batOrder[0] <= bowlerIdC) {
                        // Each press advances bounceState 0, then 1, then 2 and stays on screen
                        // 34. The press after that clears both flags and moves to screen 4.
                        switch (bounceState) {
                            case 0:
                                bounceState = 1;
                                SCREEN = 34;
                                break;
                            case 1:
                                bounceState = 2;
                                SCREEN = 34;
                                break;
                            case 2:
                                // This is a chained assignment, so both flags end up false.
                                isActive2 = (isTipShown = false);
                                SCREEN = 4;
                                break;
                            default:
                                break;
                        }
                    } else {
                        isActive2 = (isTipShown = false);
                        SCREEN = 4;
                    }
                } else {
                    if (batOrder[0] > bowlerIdC) {
                        switch (bounceState) {
                            case 0:
                                bounceState = 1;
                                SCREEN = 34;
                                break;
                            case 1:
                                bounceState = 2;
                                SCREEN = 34;
                                break;
                            case 2:
                                isActive2 = (isTipShown = false);
                                SCREEN = 4;

                                break;
                            default:
                                break;
                        }
                    } else {
                        isActive2 = (isTipShown = false);
                        SCREEN = 4;
                    }

                }
                break;
            case 2:
                if (gameMode == 0) {

                    if (batOrder[0] <= bowlerIdC) {
                        switch (shotCountB) {
                            case 0:
                                // Case 0 only counts picks and never changes shotCountB, so
                                // repeated presses stay on screen 37 until shotCountB is changed
                                // elsewhere.
                                pickCount += 1;
                                setSpriteState(1);
                                SCREEN = 37;
                                break;
                            case 1:
                                shotCountB = 2;
                                setSpriteState(1);
                                SCREEN = 37;

                                break;
                            case 2:

                                hasMenu = (isActive2 = false);
                                SCREEN = 4;
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (shotCountB) {
                            case 0:
                                setSpriteState(1);
                                SCREEN = 37;
                                break;
                            // Case 1 has no break and runs case 2's exit to screen 4.
                            case 1:

                            case 2:

                                hasMenu = (isActive2 = false);
                                SCREEN = 4;
                                break;
                            default:
                                break;
                        }
                    }

                } else {

                    if (batOrder[0] > bowlerIdC) {
                        switch (shotCountB) {
                            case 0:

                                pickCount += 1;
                                setSpriteState(1);
                                SCREEN = 37;

                                break;
                            case 1:
                                shotCountB = 2;
                                setSpriteState(1);
                                SCREEN = 37;

                                break;
                            case 2:

                                hasMenu = (isActive2 = false);
                                SCREEN = 4;
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (shotCountB) {
                            case 0:
                                setSpriteState(1);
                                SCREEN = 37;
                                break;
                            case 1:

                            case 2:

                                hasMenu = (isActive2 = false);

                                SCREEN = 4;
                                break;
                            default:
                                break;
                        }
                    }
                }

                break;
        }
    }

    public void paintBanner(final Graphics graphics) {
        // In replay the animated sprite is drawn at poster_x2; otherwise a fixed image is drawn at
        // x = 62. Both use y = 276 and anchor 2.
        if (autoReplay) {

            batsman[9][4].setX(poster_x2);
            batsman[9][4].setY(276);
            batsman[9][4].setAnchor(2);
            batsman[9][4].paint(graphics);

        } else {
            imageBanks[9].draw(graphics, 62, 276, 2, 0);

        }

    }

    public void paintTitle(Graphics g2) {
        imageBanks[9].draw(g2, 60, 0, 98, 0);
        drawTextLine(g2, getText(325), 160,
                120, 17, 0, 2);

    }

    // Picks a delivery from the early, middle or late over table, depending on the match length.
	public void chooseDelivery()
    {
		  // Thresholds on ballType2 differ per length. Lengths 3 and 5 split at under 2, exactly
		  // 2, and above. Length 10 splits at under 3, 3 to 6, and 7 or more. Length 20 splits at
		  // under 7, 7 to 12, and 13 or more.
		  switch(brandId)
          {
          case 3:
          {
             if(ballType2<2)
             {   
			 	 deliveryVariant = randomInRange(0, 2);
				 deliveryType =earlyOverDeliveries[deliveryVariant];
				 
             }
             else if(ballType2==2)
             {
			 	 // The middle table is drawn with an upper bound of 1 and the other two with 2.
			 	 // Each table must hold entries up to its bound.
			 	 deliveryVariant = randomInRange(0, 1);
                 deliveryType = middleOverDeliveries[deliveryVariant];
				 
             }
             else
            {
			 	deliveryVariant = randomInRange(0, 2);
				deliveryType= lateOverDeliveries[deliveryVariant];
				 
            }
          }  
          break;          
          case 5:
          {
             if(ballType2<2)
             {   
			 	deliveryVariant = randomInRange(0, 2);
				deliveryType = earlyOverDeliveries[deliveryVariant];
				
             }
             else if(ballType2==2)
             {
				deliveryVariant = randomInRange(0, 1);
				deliveryType=middleOverDeliveries[deliveryVariant];
				 
             }
             else
            {
				deliveryVariant = randomInRange(0, 2);
				deliveryType= lateOverDeliveries[deliveryVariant];
				 
            }
          }
          break;
		    case 10:
            {
                 if(ballType2<3)
                 {
				 	deliveryVariant = randomInRange(0, 2);
					deliveryType=earlyOverDeliveries[deliveryVariant];
                    
                 }
                 else if((ballType2>2) && (ballType2<7))
                 {
                     deliveryVariant = randomInRange(0, 1);
                     deliveryType=middleOverDeliveries[deliveryVariant];
					 
                 }
                 else
                	{
                    deliveryVariant = randomInRange(0, 2);
                    deliveryType=lateOverDeliveries[deliveryVariant];
					 
                	}
			 }
             break;
                 
          case 20:
                  if(ballType2<7)
                  {
				   	deliveryVariant = randomInRange(0, 2);
                    deliveryType=earlyOverDeliveries[deliveryVariant];
				  
                  }
                else if((ballType2>6) && (ballType2<13))
                {
				    deliveryVariant = randomInRange(0, 1);
                    deliveryType=middleOverDeliveries[deliveryVariant];
                					 
                }
                else
                {
					
                	deliveryVariant = randomInRange(0, 2);
					deliveryType=lateOverDeliveries[deliveryVariant];
					 
                }
                  break;
               }
     // This runs for every brandId. For a length with no case, deliveryType keeps its previous
     // value.
     initHook();
     refreshFielders();
    }


    public void updateLineLength() {
        if (ballEnergy[currentBowler][11] > 0) {
            // The ranges assume battingSide holds a code from setDeliverySpeed. Swinger codes 6 to
            // 8 match none of the tests under case 1 and take the 125 to 135 range.
            switch (battingSide2) {
                case 0:
                    if (battingSide == 2) {
                        energyValue = randomInRange(
                                140, 147);
                    } else if (battingSide == 1) {
                        energyValue = randomInRange(
                                130, 140);
                    } else if (battingSide == 0) {
                        energyValue = randomInRange(
                                120, 130);
                    } else {
                        energyValue = randomInRange(
                                125, 135);
                    }
                    break;
                case 1:
                    if (battingSide == 2) {
                        energyValue = randomInRange(
                                140, 147);
                    } else if (battingSide == 1) {
                        energyValue = randomInRange(
                                130, 140);
                    } else if (battingSide == 0) {
                        energyValue = randomInRange(
                                120, 130);
                    } else {
                        energyValue = randomInRange(
                                125, 135);
                    }
                    break;
                case 2:
                    if (battingSide == 5) {
                        energyValue = randomInRange(
                                95, 100);
                    } else if (battingSide == 4) {
                        energyValue = randomInRange(
                             87, 95);
                    } else if (battingSide == 3) {
                        energyValue = randomInRange(
                             80, 87);
                    } else {
                        energyValue = randomInRange(
                                80, 100);
                    }
                    break;
            }
            // recordCount is forced to at least 1 so that the write below never indexes row -1.
            if (audio.recordCount <= 0) {
                audio.recordCount = 1;
            }
         audio.records[audio.recordCount-1][6] = energyValue;
		} else {
            // Only reached when column 11 of the bowler's energy row is zero or negative.
            // energyValue and the record are then left untouched.
            ballCounter = randomInRange(1, 2);
        }
    }

    /**
     * Reads timingMarks as set by computeTimingZones. Painting before that shows the previous
     * ball's marks.
     */
    public void paintTimingMeter(final Graphics graphics) {

        int n = 75;
        graphics.setColor(0);
        graphics.drawRect(100, 36, 120, 10);
        graphics.setColor(65280);
        // The frame's interior spans x 101 to 219, so a meterFill above 119 draws past the right
        // edge.
        graphics.fillRect(101, 38, meterFill, 6);
        graphics.setColor(16776960);
        graphics.fillRect(n, 38, 5, 5);
        graphics.setColor(16777215);
        // Paired marks are drawn in the same colour on either side of the centre mark.
        graphics.fillRect(timingMarks[0][0], 40, 2, 2);
        graphics.setColor(16711680);
        graphics.fillRect(timingMarks[1][0], 40, 2, 2);
        graphics.setColor(16711680);
        graphics.fillRect(timingMarks[1][1], 40, 2, 2);
        graphics.setColor(255);
        graphics.fillRect(timingMarks[2][0], 40, 2, 2);
        graphics.setColor(255);
        graphics.fillRect(timingMarks[2][1], 40, 2, 2);
        graphics.setColor(65535);
        graphics.fillRect(timingMarks[3][0], 40, 2, 2);
        graphics.setColor(65535);
        graphics.fillRect(timingMarks[3][1], 40, 2, 2);
    }

    public void computeTimingZones() {
        int n = 142;
        // Marks sit at n, n±k, n±2k and n±3k around a centre shifted left by
        // ballTypeFactors[ballType]*k. With k = 10 and a factor of 0 they fall at 112, 122, 132,
        // 142, 152, 162 and 172.
        final int k = pitchSettings[pitchType][0]+ paceValue;
        n -= ballTypeFactors[ballType] * k;
        // j is the right edge of the green fill, which starts at x = 101. With meterFill = 40, j =
        // 141, which lies in (132, 152] in the example above and gives range 2.
        final int j = 101 + meterFill;
        timingMarks[0][0] = n;
        timingMarks[1][0] = n - k;
        timingMarks[1][1] = n + k;
        timingMarks[2][0] = n - k * 2;
        timingMarks[2][1] = n + k * 2;
        timingMarks[3][0] = n - k * 3;
        timingMarks[3][1] = n + k * 3;
        // Each band is open on the left and closed on the right. If j is at or before
        // timingMarks[3][0], no branch matches and currentRange keeps its previous value.
        if (j > timingMarks[3][0] && j <= timingMarks[2][0]) {
            debug("VERY_EARLY");
            currentRange = 0;
        } else if (j > timingMarks[2][0] && j <= timingMarks[1][0]) {
            debug("EARLY_NICK");
            currentRange = 1;
        } else if (j > timingMarks[1][0] && j <= timingMarks[1][1]) {
            debug("PERFECT");
            currentRange = 2;
        } else if (j > timingMarks[1][1] && j <= timingMarks[2][1]) {
            debug("LATE_NICK");
            currentRange = 3;
        } else if (j > timingMarks[2][0] && j <= timingMarks[3][1]) {
            debug("VERY_LATE");
            currentRange = 4;
        } else if (j > timingMarks[3][1]) {
            debug("VERY_LATE $$$$$$");
            currentRange = 4;
        }
    }

    public void resolveShot() {
        // A zero in column 2 of the current ball's counters starts a lofted shot; any other value
        // starts a swing shot. The three kickZ cases differ only in the trace call, and any other
        // kickZ does nothing.
        if (ballCounters[ballSlot][2] == 0) {
            final int tier=getDifficultyTier();
            switch (kickZ) {
                case 0:
                    // Codes 0, 1, 3, 4, 6 and 7 are the low and medium speeds of each bowler type.
                    // A high-speed delivery never takes this path.
                    if ((tier==0 || tier==1) && randomInRange(0, 4) == 0 && (battingSide == 0 || battingSide == 1 || battingSide == 3
                            || battingSide == 4 || battingSide == 6 || battingSide == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                       trace("  BATSMAN LOFTED TO SIX   R");
                      ballView.startLoftedShot();
                    }
                    // Tiers 0/1 and tier 2 exclude each other, so at most one shot starts per
                    // call. When no roll succeeds, statusY and hitDirection keep their earlier
                    // values.
                    if (tier==2) {
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            if (randomInRange(0, 1) == 0) {
                                hitDirection = 1;
                            } else {
                                hitDirection = 2;
                            }
                         ballView.startLoftedShot();
                        }
                    }
                    break;
                case 1:
                    if ( (tier==0 || tier==1) && randomInRange(0, 4) == 0 && (battingSide == 0 || battingSide == 1 || battingSide == 3
                            || battingSide == 4 || battingSide == 6 || battingSide == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                       ballView.startLoftedShot();
                    }
                    if (tier==2) {
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            if (randomInRange(0, 1) == 0) {
                                hitDirection = 1;
                            } else {
                                hitDirection = 2;
                            }
                        ballView.startLoftedShot();
                        }
                    }
                    break;
                case 2:
                    if ((tier==0 || tier==1) && randomInRange(0, 4) == 0 && (battingSide == 0 || battingSide == 1 || battingSide == 3
                            || battingSide == 4 || battingSide == 6 || battingSide == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                       ballView.startLoftedShot();
                    }
                    if (tier==2 ) {
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            if (randomInRange(0, 1) == 0) {
                                hitDirection = 1;
                            } else {
                                hitDirection = 2;
                            }
                        ballView.startLoftedShot();
                        }
                    }
                    break;
            }
        } else {
            final int tier = getDifficultyTier();
            switch (kickZ) {
                case 0:
                    if ((tier==0 || tier==1) && randomInRange(0, 4) == 0 && (battingSide == 0 || battingSide == 1 || battingSide == 3
                            || battingSide == 4 || battingSide == 6 || battingSide == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                      ballView.startSwingShot();
                    }
                    if (tier==2) {
                        // Unlike the lofted path, a tier-2 swing shot always uses direction 1.
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            hitDirection = 1;
                        ballView.startSwingShot();
                        }
                    }
                    break;

                case 1:
                    if ((tier==0 || tier==1) && randomInRange(0, 4) == 0 && (battingSide == 0 || battingSide == 1 || battingSide == 3
                            || battingSide == 4 || battingSide == 6 || battingSide == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                       ballView.startSwingShot();
                    }
                    if (tier==2) {
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            hitDirection = 1;
                        ballView.startSwingShot();
                        }
                    }
                    break;

                case 2:
                    if ((tier==0 || tier==1) && randomInRange(0, 4) == 0 && (battingSide == 0 || battingSide == 1 || battingSide == 3
                            || battingSide == 4 || battingSide == 6 || battingSide == 7)) {
                        statusY = 1;
                        hitDirection = 0;
                      ballView.startSwingShot();
                    }
                    if (tier==2 ) {
                        if (randomInRange(0, 5) == 0) {
                            statusY = 1;
                            hitDirection = 1;
                        ballView.startSwingShot();
                        }
                    }
                    break;
            }
        }
    }
	 public void syncBallCounters() {
        // Without a result the previous score and shot code are kept.
        if (ballView.hasResult()) {
            batterScore = ballView.getScore();
            lastShotCode = ballView.getShotCode();
        }
    }
	
    public void updateLeftArm() {

        debug("  LEFT ARM %%%%%%%%%%%5  ");
        // Copies the current bowler type's two frame values into row 4 of boardMatrix.
        boardMatrix[4][1] = bowlerFrames[battingSide2][0];
        boardMatrix[4][2] = bowlerFrames[battingSide2][1];
        bowlerAimOffsets[battingSide2][0] = bowlerAimOffsets[battingSide2][0];
        bowlerAimOffsets[battingSide2][1] = bowlerAimOffsets[battingSide2][1];

    }


    public int getBatsmanZone() {
        int middleLimit = 0;
        int position = 0;
        // Division truncates toward zero and only the upper end is clamped. aimX = base + 37 gives
        // 2, base - 10 gives 0, and anything 15 or more left of the base gives a negative zone.
        position = (aimX - creaseZones[0][0]) / 15;
        if (position > 2) {
            position = 2;
        }
        return position;
    }
     public int getBallZone() {
        int position = 0;
        // When column 2 of the ball's counters is 1, the x position is moved 10 left before
        // testing. With a base of 100 and x = 120, the zone is 1 unshifted but 0 shifted.
        if (ballCounters[ballSlot][2] == 1) {
            // Bands are 15 pixels wide from creaseZones[0][0] with strict bounds. A position
            // exactly on a band edge, or at or left of the base, keeps the default of 0.
            if (boardMatrix[2][1] - 10 > creaseZones[0][0] && boardMatrix[2][1] - 10 < creaseZones[0][0] + 15) {
                position = 0;
            } else if (boardMatrix[2][1] - 10 > creaseZones[0][0] + 15 && boardMatrix[2][1] - 10 < creaseZones[0][0] + 30) {
                position = 1;
            } else if (boardMatrix[2][1] - 10 > creaseZones[0][0] + 30) {
                position = 2;
            }
        } else {
            if (boardMatrix[2][1] > creaseZones[0][0] && boardMatrix[2][1] < creaseZones[0][0] + 15) {
                position = 0;
            } else if (boardMatrix[2][1] > creaseZones[0][0] + 15 && boardMatrix[2][1] < creaseZones[0][0] + 30) {
                position = 1;
            } else if (boardMatrix[2][1] > creaseZones[0][0] + 30) {
                position = 2;
            }
        }
		return position;

    }

    /**
     * syncBallCounters must run first so that the shift below applies to this ball's shot code,
     * not the previous one.
     */
    public void updateSwingState() {
        syncBallCounters();
        int position = getBallZone();
        // Zone 2 moves the code down by one and zone 0 moves it up by one. The range stays within
        // 0 to 2 because 0 in zone 2 and 2 in zone 0 are left as they are, and zone 1 changes
        // nothing.
        if (position == 2) {
            if (lastShotCode == 1) {
                lastShotCode = 0;
            } else if (lastShotCode == 2) {
                lastShotCode = 1;
            }
        }
        if (position == 0) {
            if (lastShotCode == 0) {
                lastShotCode = 1;
            } else if (lastShotCode == 1) {
                lastShotCode = 2;
            }
        }

        currentShot = position;

    }
   public void showBallInfo() {
        rowIndex = ballView.getRow();//row
        colIndex = ballView.getColumn();//col
        // Rows are 7 cells wide, so row 2, column 3 reads entry 17. Each pitchGrid entry must hold
        // no more than 3 bytes, or the copy overruns ballQuality.
        for (int j = 0; j < pitchGrid[rowIndex * 7 + colIndex].length; j++) {
            ballQuality[j] = pitchGrid[rowIndex * 7 + colIndex][j];
            debug(j + "   **   " + ballQuality[0] + "   " + ballQuality[1]
                    + "  balllength   " + ballQuality[2] + " ROW " + rowIndex + " COL " + colIndex
                    + " length  " + pitchGrid[rowIndex * 7 + colIndex].length);
        }
        // Only logs the quality; callers read ballQuality directly.
        switch (ballQuality[0]) {
            case 0:
                debug(" GOOD_BALL ");
                break;

            case 1:
                debug(" AVG_BALL ");
                break;

            case 2:
                debug(" POOR_BALL ");
                break;
        }
    }

    public void setDeliverySpeed() {
        int pacerType = 0;
        // mid is half the distance between pitchSettings[pitchType][2] and [3], not the position
        // between them. With 60 and 100, mid = 20, so a paceValue of 25 counts as high speed.
        final int mid = (pitchSettings[pitchType][3] - pitchSettings[pitchType][2]) / 2;
        // This overwrites battingSide with a speed code. Pacers use 0 to 2, spinners 3 to 5 and
        // swingers 6 to 8, each ordered low, medium, high. updateLineLength and resolveShot read
        // these codes.
        switch (battingSide2) {
            case 0:
                if (paceValue > mid) {
                    battingSide = 2;
                    debug(" PACER_HIGH_SPEED ");
                } else if (paceValue < mid) {
                    battingSide = 0;
                    debug(" PACER_LOW_SPEED ");
                } else {
                    battingSide = 1;
                    debug(" PACER_MEDIUM_SPEED ");
                }
                break;

            case 1:
                if (paceValue > mid) {
                    battingSide = 8;
                    debug(" SWINGER_HIGH_SPEED ");
                } else if (paceValue < mid) {
                    battingSide = 6;
                    debug(" SWINGER_LOW_SPEED ");
                } else {
                    battingSide = 7;
                    debug(" SWINGER_MEDIUM_SPEED ");
                }
                break;

            case 2:
                if (paceValue > mid) {
                    battingSide = 5;
                    debug(" SPINNER_HIGH_SPEED ");
                } else if (paceValue < mid) {
                    battingSide = 3;
                    debug(" SPINNER_LOW_SPEED ");
                } else {
                    battingSide = 4;
                    debug(" SPINNER_MEDIUM_SPEED ");
                }
                break;
        }
    }

}
