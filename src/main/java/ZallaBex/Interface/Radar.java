package ZallaBex.Interface;

import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameObjects.Objects;
import ZallaBex.GameStates.Mission;
import ZallaBex.GameStates.Options;
import ZallaBex.K;
import ZallaBex.Players.Baron;
import ZallaBex.Players.CompuBaron;
import ZallaBex.Players.CompuSopwith;
import ZallaBex.Players.MyCompuBaron;
import ZallaBex.Players.Sopwith;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGFont;
import ZenvaLin.src_base.zenvalin.JGPointDbl;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_base.zenvalin.JGRectangleDbl;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.text.NumberFormat;

public class Radar {

   Mission 		theMission;   // Game object
   JGEngine 		jgEngine;     // Graphics object
   Options		PtrToOptions;			// Pointer to Options class
   Objects		PtrToObjects;			// Pointer to Objects class

   JGFont textFont = null;  	// Text font
   JGColor textColor1 = null;
   JGColor textColor2 = null;
   int frameNum = 0;

	//**************************************************************************
	//** CONSTRUCTOR                                    *
	//**************************************************************************

   public Radar(JGEngine jg, Mission mission)
   {
      // Options and the objects holder are read from the mission once here. Every later draw uses
      // these references.
      jgEngine = jg;
      theMission = mission;
      PtrToOptions = theMission.PtrToOptions;
      PtrToObjects = theMission.getObjects();
		// Set radar text font and color
		textFont = new JGFont("serif", 0, 16);
		textColor1 = new JGColor(0x4e, 0x49, 0x40);		// Dark taupe on light paper
 		textColor2 = new JGColor(0x76, 0x71, 0x68);		// Medium taupe for dark paper
		frameNum = 0;
   }

	//**************************************************************************
   //** correctPlaneColor
   //**************************************************************************
	// Converts plane colors depending on whether we're
	// British or German. Use a translate list.

	public int correctPlaneColor(int color)
	{
		// Index 0..4 in, same range out, because the result becomes an arrow image index. The
		// British list is the identity. The German list swaps 0 with 1 and 2 with 3 and keeps 4,
		// so each side's arrow colours trade places.
		int[] BritList = {0, 1, 2, 3, 4};		// British special translate list
		int[] GermList = {1, 0, 3, 2, 4};		// German special translate list
		int newColor = 0;
		if (PtrToOptions.Option_BritishPlayer)
			newColor = BritList[color];
		else
			newColor = GermList[color];
		return newColor;
	}

	//**************************************************************************
   //** draw radar
   //**************************************************************************

   public void drawRadar()
   {
		String radarAttachedDotImage = null;

      String buildingDot =        "hud_building_dot";
      String bunkerDot =          "hud_bunker_dot";
      String gunDot =             "hud_gun_dot";
      String batteryDot =         "hud_battery_dot";
      String balloonGreenDot =    "hud_balloon_gn_dot";
      String balloonRedDot =      "hud_balloon_rd_dot";
      String sopwithRightDot =    "hud_sopwith_rt_dot";
      String compuBaronRightDot = "hud_compubar_rt_dot";
      String compuSopRightDot =   "hud_compusop_rt_dot";
      String baronRightDot =      "hud_baron_rt_dot";
      String myCompuRightDot =    "hud_mycompu_rt_dot";
      String searchHiDot =        "hud_search_hi_dot";
      String searchMedDot =       "hud_search_med_dot";
      String searchLoDot =        "hud_search_lo_dot";
      String sopwithLeftDot =     "hud_sopwith_lt_dot";
      String compuBaronLeftDot =  "hud_compubar_lt_dot";
      String compuSopLeftDot =    "hud_compusop_lt_dot";
      String baronLeftDot =       "hud_baron_lt_dot";
      String myCompuLeftDot =     "hud_mycompu_lt_dot";
      String flagDot =            "hud_flag_dot";
      String runwayDot =          "hud_runway_dot";
      String indicator1Dot =      "hud_indicator1_dot";
      String indicator2Dot =      "hud_indicator2_dot";
      String tankGreenDot =       "hud_tank_gn_dot";
      String tankRedDot =         "hud_tank_rd_dot";
      String bomberGreenDot =     "hud_bomber_gn_dot";
      String bomberRedDot =       "hud_bomber_rd_dot";

		double radarX = K.RADAR_LEFT;		// Start position
		double radarY = K.RADAR_TOP;
		double radarRightX = K.RADAR_RIGHT;  // Right position
		double radarBottomY = K.RADAR_BTM;  // Bottom position
		double radarWidth = K.RADAR_WIDTH;
		double radarHeight = K.RADAR_HEIGHT;
 		// About 1/30, so a world x of 3000 lands near 100 px in. The 320 px strip covers about
 		// 9600 world units across, and 30 px at 0.05 covers 600 units down.
 		double ox = K.RADAR_XSCALE;	// Horizontal world-to-radar scale
		double oy = K.RADAR_YSCALE;		// Vertical world-to-radar scale
		double speedOffset;

		// Create a radar frame to hold our quantities
		JGRectangle radar;
		// All markers are placed relative to this frame's x/y. Its width and height also set the
		// off-radar limits.
		radar = new JGRectangle((int)radarX,(int)radarY,(int)radarWidth,(int)radarHeight);

  		// Set the color of the radar lines
  		JGColor ourColorRadar = JGColor.white;

		// frameNum advances once per radar draw and drives the searchlight blink below.
		frameNum++;

		// Scan targets
		for (MTarget whatTarget: theMission.ourMission.getMissionTargets())
      {
		  	int        colorType = 1;
			int        size = 2;
			// Starts as null, so target types without a case here get neither a dot nor an edge
			// arrow.
			String     imageFilename = radarAttachedDotImage;

			if (whatTarget.isAlive)
			{
				switch (whatTarget.ObjectType)
				{
					case K.TYPE_HQ:
					case K.TYPE_DEPOT:
					case K.TYPE_HANGAR:
						colorType = (PtrToOptions.Option_BritishPlayer) ? 2 : 3;
						size = 3;
						imageFilename = bunkerDot;
						break;

					case K.TYPE_BUILDING:
						colorType = (PtrToOptions.Option_BritishPlayer) ? 2 : 3;
						size = 3;
						imageFilename = buildingDot;
						break;

					case K.TYPE_ACKACKGUN:
						colorType = (PtrToOptions.Option_BritishPlayer) ? 2 : 3;
						size = 3;
						imageFilename = batteryDot;
						break;

					case K.TYPE_BALLOON:
						colorType = (PtrToOptions.Option_BritishPlayer) ? 2 : 3;
						size = 3;
						// colorType is 2 only for a British player, so balloons and bombers are
						// red then. Tanks use the opposite pairing, green for British.
						if (colorType == 2)
							imageFilename = balloonRedDot;
						else
							imageFilename = balloonGreenDot;
						break;

					case K.TYPE_SEARCHLIGHT:
						colorType = (PtrToOptions.Option_BritishPlayer) ? 2 : 3;
						size = 3;
						// Over frames 1, 2, 3, 4 this gives lo, med, lo, hi, so the bright dot
						// shows one frame in four.
						if (frameNum%4 == 0)
							imageFilename = searchHiDot;
						else if (frameNum%2 == 0)
							imageFilename = searchMedDot;
						else
						    imageFilename = searchLoDot;
						break;

					case K.TYPE_TANK:
						colorType = (PtrToOptions.Option_BritishPlayer) ? 2 : 3;
						size = 2;
						if (colorType == 2)
						{
							imageFilename = tankGreenDot;
						}
						else
						{
							imageFilename = tankRedDot;
						}
						break;

					case K.TYPE_BOMBER:
						colorType = (PtrToOptions.Option_BritishPlayer) ? 2 : 3;
						size = 3;
						if (colorType == 2)
						{
							imageFilename = bomberRedDot;
						}
						else
						{
							imageFilename = bomberGreenDot;
						}
						break;
				}

				if (imageFilename != null)
				{
					// Convert position into radar position
					JGPointDbl radarPos = getScaledPoint(whatTarget.xTrue, whatTarget.yTrue, ox, oy);

					// Create our object and draw line to it
					JGRectangleDbl p1 = new JGRectangleDbl(radarPos.x+radar.x,radarPos.y+radar.y,radarPos.x+radar.x+size,radarPos.y+radar.y,ourColorRadar);

					// If radar object not off-radar, plot it
					if (!isObjectRectOffRadar(p1, colorType, radar))
					{
						// The test above uses the unshifted position. Only the drawn dot moves up
						// 1 px.
						p1.y -= 1;		// Offset
						drawDot(p1, imageFilename);
					}
				}

  			}
      }

		// Scan guns (drawn after the other targets so they stay on top)
		for (MTarget whatTarget: theMission.ourMission.getMissionTargets())
      {
		  	int        colorType = 1;
			int        size = 2;

			// This pass picks up only type 70. Every other type stays null and is skipped, so each
			// target is drawn once across the two loops.
			String     imageFilename = radarAttachedDotImage;
			if (whatTarget.isAlive)
			{
				switch (whatTarget.ObjectType)
				{
					case K.TYPE_HOWITZER:
						colorType = (PtrToOptions.Option_BritishPlayer) ? 2 : 3;
						size = 3;
						imageFilename = gunDot;
						break;
				}

				if (imageFilename != null)
				{
					// Convert position into radar position
					JGPointDbl radarPos = getScaledPoint(whatTarget.xTrue, whatTarget.yTrue, ox, oy);

					// Create our object and draw line to it
					JGRectangleDbl p1 = new JGRectangleDbl(radarPos.x+radar.x,radarPos.y+radar.y,radarPos.x+radar.x+size,radarPos.y+radar.y,ourColorRadar);

					// If radar object not off-radar, plot it
					if (!isObjectRectOffRadar(p1, colorType, radar))
					{
						p1.y -= 1;		// Offset
						drawDot(p1, imageFilename);
					}
				}
  			}
      }

      // Scan runways
		if (PtrToObjects.ourRunway != null)
      {
		  	// Runways use a 12 px span, so the right arrow appears once the runway's end, not its
		  	// start, passes the edge.
		  	int        colorType = 4;
			String     imageFilename = runwayDot;

			// Convert position into radar position
			JGPointDbl radarPos = getScaledPoint(PtrToObjects.ourRunway.xTrue, PtrToObjects.ourRunway.yTrue, ox, oy);

			// Create our object and draw line to it
			JGRectangleDbl p1 = new JGRectangleDbl(radarPos.x+radar.x,radarPos.y+radar.y,radarPos.x+radar.x+12,radarPos.y+radar.y,ourColorRadar);

			// If radar object not off-radar, plot it
			if (!isObjectRectOffRadar(p1, colorType, radar))
				{
					p1.y -= 1;		// Offset
					drawDot(p1, imageFilename);
				}
      }

      // Scan enemy runways
		if (PtrToObjects.enemyRunway != null)
      {
		  	int        colorType = 4;
			String     imageFilename = runwayDot;

			// Convert position into radar position
			JGPointDbl radarPos = getScaledPoint(PtrToObjects.enemyRunway.xTrue, PtrToObjects.enemyRunway.yTrue, ox, oy);

			// Create our object and draw line to it
			JGRectangleDbl p1 = new JGRectangleDbl(radarPos.x+radar.x,radarPos.y+radar.y,radarPos.x+radar.x+12,radarPos.y+radar.y,ourColorRadar);

			// If radar object not off-radar, plot it
			if (!isObjectRectOffRadar(p1, colorType, radar))
				{
					p1.y -= 1;		// Offset
					drawDot(p1, imageFilename);
				}
      }

      // Scan tank flag
		if (PtrToObjects.tankFlag != null)
      {
		  	int        colorType = 4;
			// The flag rectangle spans 4 px above the point, so the top clamp in the off-radar
			// test works from that raised edge.
			String     imageFilename = flagDot;	// Tank flag dot image

			// Convert position into radar position
			JGPointDbl radarPos = getScaledPoint(PtrToObjects.tankFlag.xTrue, PtrToObjects.tankFlag.yTrue, ox, oy);

			// Create our object and draw line to it
			JGRectangleDbl p1 = new JGRectangleDbl(radarPos.x+radar.x,radarPos.y+radar.y-4,radarPos.x+radar.x,radarPos.y+radar.y,ourColorRadar);

			// If radar object not off-radar, plot it
			if (!isObjectRectOffRadar(p1, colorType, radar))
				{
					p1.y -= 1;		// Offset
					drawDot(p1, imageFilename);
				}
      }

      // Plot Speed indicator
      speedOffset = (PtrToOptions.getGameSpeedValue(false) * 3.21) - 2;  // Scale speed onto the radar width, -2 for indicator beginning position
      // For example, a speed value of 50 gives speedOffset = 158.5, placing the marker 158.5 px right of
      // radarX. The box runs from y 41 to 49 before the two 1 px lifts.
      JGRectangleDbl speedRect = new JGRectangleDbl(radarX+speedOffset+0,38+radar.y-4,radarX+speedOffset+16,42+radar.y, ourColorRadar);
      speedRect.y -= 1;		// Offset
      speedRect.y -= 1;		// Offset
		// indicator2 marks normal game speed, and indicator1 marks any other speed.
		drawDot(speedRect, PtrToOptions.isGameSpeedNormal(false) ? indicator2Dot : indicator1Dot);

		// Get Sopwith & Baron pointers, they may be unavailable at mission start
      Sopwith theSopwith = null;
      Baron   theBaron = null;
		try
		{
      	theSopwith = PtrToObjects.theSopwith;
	   	theBaron   = PtrToObjects.theBaron;
		}
		catch (Exception e)
		{
			// Leaving the engine here stops the frame instead of drawing planes from missing
			// objects.
			Say("Mission start error (radar) - OBJECTS ptr may be null");
			jgEngine.exitEngine("Aborting");
		}

		// Scan MyCompu
 		MyCompuBaron whatMyCompuBaron = PtrToObjects.myCompuBaron;
		// Drawn before the other planes so their dots land on top of it.
		if (whatMyCompuBaron != null)
		{
			// Slot 4 is left unchanged by the side translation, so this arrow looks the same for
			// both sides.
			int colorType = 4;		// Who cares about color?

			// Convert position into radar position
			JGPointDbl radarPos = getScaledPoint(whatMyCompuBaron.xTrue, whatMyCompuBaron.yTrue, ox, oy);

			// Create our object and draw line to it
			JGRectangleDbl p1 = new JGRectangleDbl(radarPos.x+radar.x,radarPos.y+radar.y,radarPos.x+radar.x+1,radarPos.y+radar.y);

			// If radar object not off-radar, plot it
			if (!isObjectRectOffRadar(p1, colorType, radar))
			{
				p1.y -= 1;		// Offset
				if (whatMyCompuBaron.planeFacingRight())
				   drawDot(p1, myCompuRightDot);
				else
		   		drawDot(p1, myCompuLeftDot);
			}
   	}

		// Scan Sopwith
		if ((theSopwith != null) && (theSopwith.isAlive))
      {
      	// Sopwith can be the enemy - translate its color depending on which side the player is on
			int colorType = correctPlaneColor(0);

			// Convert position into radar position
			JGPointDbl radarPos = getScaledPoint(theSopwith.xTrue, theSopwith.yTrue, ox, oy);

			// Create our object and draw line to it
			JGRectangleDbl p1 = new JGRectangleDbl(radarPos.x+radar.x,radarPos.y+radar.y,radarPos.x+radar.x+1,radarPos.y+radar.y,ourColorRadar);

			// If radar object not off-radar, plot it
			if (!isObjectRectOffRadar(p1, colorType, radar))
			{
				p1.y -= 1;		// Offset
				// The player's plane always uses its own icon slot. When playing German the
				// Sopwith is drawn with the Baron dots, and the Baron block below does the
				// reverse, so the player and the enemy keep fixed icons whichever side is chosen.
				if (theSopwith.planeFacingRight())
					{
					// British
					if (PtrToOptions.Option_BritishPlayer)
			   		drawDot(p1, sopwithRightDot);
					// German
					else
			   		drawDot(p1, baronRightDot);
					}
				else
					{
					// British
					if (PtrToOptions.Option_BritishPlayer)
			   		drawDot(p1, sopwithLeftDot);
					// German
					else
			   		drawDot(p1, baronLeftDot);
					}
			}
      }

		// Scan Compu Sopwiths
		for (CompuSopwith compuSopwith: PtrToObjects.CompuSopwithList)
      {
			if (compuSopwith.isAlive)
			{
				int colorType = correctPlaneColor(2);

				// Convert position into radar position
				JGPointDbl radarPos = getScaledPoint(compuSopwith.xTrue, compuSopwith.yTrue, ox, oy);

				// Create our object and draw line to it
				JGRectangleDbl p1 = new JGRectangleDbl(radarPos.x+radar.x,radarPos.y+radar.y,radarPos.x+radar.x+1,radarPos.y+radar.y,ourColorRadar);

				// If radar object not off-radar, plot it
				if (!isObjectRectOffRadar(p1, colorType, radar))
				{
					p1.y -= 1;		// Offset
					// The same side swap applies to computer planes: a computer Sopwith shows the
					// compusop dot only for a British player.
					if (compuSopwith.planeFacingRight())
						{
						// British
						if (PtrToOptions.Option_BritishPlayer)
				   		drawDot(p1, compuSopRightDot);
						// German
						else
				   		drawDot(p1, compuBaronRightDot);
						}
					else
						{
						// British
						if (PtrToOptions.Option_BritishPlayer)
				   		drawDot(p1, compuSopLeftDot);
						// German
						else
				   		drawDot(p1, compuBaronLeftDot);
						}
				}
			}
		}

		// Scan Baron
		if ((theBaron != null) && (theBaron.isAlive))
      {
			int colorType = correctPlaneColor(3);

			// Convert position into radar position
			JGPointDbl radarPos = getScaledPoint(theBaron.xTrue, theBaron.yTrue, ox, oy);

			// Create our object and draw line to it
			JGRectangleDbl p1 = new JGRectangleDbl(radarPos.x+radar.x,radarPos.y+radar.y,radarPos.x+radar.x+1,radarPos.y+radar.y,ourColorRadar);

			// If radar object not off-radar, plot it
			if (!isObjectRectOffRadar(p1, colorType, radar))
			{
				p1.y -= 1;		// Offset
				if (theBaron.planeFacingRight())
					{
					// British
					if (PtrToOptions.Option_BritishPlayer)
			   		drawDot(p1, baronRightDot);
					// German
					else
			   		drawDot(p1, sopwithRightDot);
					}
				else
					{
					// British
					if (PtrToOptions.Option_BritishPlayer)
			   		drawDot(p1, baronLeftDot);
					// German
					else
			   		drawDot(p1, sopwithLeftDot);
					}
			}
		}

		// Scan Compu Barons
		for (CompuBaron compuBaron: PtrToObjects.CompuBaronList)
      {
			if (compuBaron.isAlive)
			{
				int colorType = correctPlaneColor(1);

				// Convert position into radar position
				JGPointDbl radarPos = getScaledPoint(compuBaron.xTrue, compuBaron.yTrue, ox, oy);

				// Create our object and draw line to it
				JGRectangleDbl p1 = new JGRectangleDbl(radarPos.x+radar.x,radarPos.y+radar.y,radarPos.x+radar.x+1,radarPos.y+radar.y,ourColorRadar);

				// If radar object not off-radar, plot it
				if (!isObjectRectOffRadar(p1, colorType, radar))
				{
					p1.y -= 1;		// Offset
					if (compuBaron.planeFacingRight())
						{
						// British
						if (PtrToOptions.Option_BritishPlayer)
				   		drawDot(p1, compuBaronRightDot);
						// German
						else
				   		drawDot(p1, compuSopRightDot);
						}
					else
						{
						// British
						if (PtrToOptions.Option_BritishPlayer)
				   		drawDot(p1, compuBaronLeftDot);
						// German
						else
				   		drawDot(p1, compuSopLeftDot);
						}
				}
			}
		}
   }

   //**************************************************************************
   //** isObjectRectOffRadar
   //**************************************************************************

	private boolean isObjectRectOffRadar(JGRectangleDbl ourRect, int colour, JGRectangle radar)
	{
		return isObjectOffRadar(ourRect.x, ourRect.y, ourRect.x2, ourRect.y2, colour, radar);
	}

	// Draws an edge arrow and returns true when the object lies left or right of the radar
	private boolean isObjectOffRadar(double x, double y, double x2, double y2, int colorType, JGRectangle radar)
	{
		boolean result = false;
		int radarLeftX = radar.x;
		// The 6 px added here is taken back off in both arrow tests, so an object counts as off
		// the right side only when its right end x2 passes radar.x + radar.width. With the 227/320
		// frame that is 547. The right arrow is drawn at 548 and the left arrow at 223.
		int radarRightX = (radar.x + radar.width)+6;

		// colorType indexes these five-entry lists, so every caller must pass a value from 0 to 4.
		// Any other value throws ArrayIndexOutOfBoundsException while drawing.
		String[] leftImageList = {"hud_ltarrow1_dot", "hud_ltarrow2_dot", "hud_ltarrow3_dot", "hud_ltarrow4_dot", "hud_ltarrow5_dot"};		// Offset arrow imagenames
		String[] rightImageList = {"hud_rtarrow1_dot", "hud_rtarrow2_dot", "hud_rtarrow3_dot", "hud_rtarrow4_dot", "hud_rtarrow5_dot"};	// Offset arrow imagenames

		// The vertical clamp moves only where an edge arrow is drawn. Objects above or below the
		// strip are never rejected here, because only the horizontal tests set the result.
		if (y < radar.y)
		{
			y = radar.y;		// force to top of radar
		}
		else if (y2 > (radar.y+radar.height))
		{
			y = radar.y + radar.height;		// force to height of radar
		}

		if (x < radar.x)
		{
			jgEngine.drawImage(radarLeftX-6+2,y,leftImageList[colorType], false);
			result = true;
		}
		else if (x2 > radarRightX-6)
		{
			jgEngine.drawImage(radarRightX-6+1,y,rightImageList[colorType], false);
			result = true;
		}

		// True means the caller must not draw the dot, because an edge arrow was drawn instead.
		return result;
	}

	void printRadar (String theString, double x, double y)
	{
	}

   //**************************************************************************
   //** draw hud
   //**************************************************************************

   public void drawHUD(boolean liteHUD)
   {
		int heightAdjust = 0;
   	int numKillsNeeded = 0;
		// Mission numbers outside the cases keep "Error" and 999, so an unknown mission shows as
		// Error999 rather than failing.
		int numKillsRemaining = 999;
		String targetCaption = "Error";

		// Pick the counter shown for this mission
		switch (PtrToOptions.theMissionNumber)
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 6:
			case 7:
			case 9:
				targetCaption = " Targets:";
				numKillsRemaining = theMission.ourMission.getNumTargetsRemaining();
				break;

			case 5:
				targetCaption = "  Allies:";
				numKillsRemaining = theMission.ourMission.getNumAlliesRemaining();
				break;

			// Mission 8 labels the count as allies but still reads the targets-remaining counter.
			case 8:
				targetCaption = "  Allies:";
				numKillsRemaining = theMission.ourMission.getNumTargetsRemaining();
				break;

			default:
				break;
		}

		// Don't go negative in display
		if (numKillsRemaining < 0) numKillsRemaining = 0;

		// Handy number formatters - fixed number of integer digits
		NumberFormat nfScore = NumberFormat.getInstance();
 		// Min and max together force exactly six integer digits. Leading zeros pad short scores,
 		// and a score above 999999 loses its high-order digits.
 		nfScore.setMinimumIntegerDigits(6);
 		nfScore.setMaximumIntegerDigits(6);
 		nfScore.setGroupingUsed(false);
		NumberFormat nfKills = NumberFormat.getInstance();
 		// Three digits exactly, so 7 shows as 007 and 1234 shows as 234.
 		nfKills.setMinimumIntegerDigits(3);
 		nfKills.setMaximumIntegerDigits(3);

		String missionNumberAsString = "" + PtrToOptions.theMissionNumber;
		String missionScoreAsString = nfScore.format(theMission.ourMission.getPlayerScore());  //000300
		String missionKillsAsString = nfKills.format(theMission.ourMission.TempMissionStats.getNumPlanesDestroyed());	//003
		String missionTargetsAsString = nfKills.format(numKillsRemaining);	//003

		// Time formatter
		String gameTimeAsString = theMission.MasterGameTime.toString();
		String timeAsString = ""+gameTimeAsString;

		String missionText = "MISSION " + missionNumberAsString;
		String theHUDText = "Score:"+missionScoreAsString+" Aircraft:"+missionKillsAsString+targetCaption+missionTargetsAsString;
		String fontToUse = "etch-font-wood";

		// The full and lite branches draw the same three strings at the same spots. Only the
		// background image and the font differ.
		if (PtrToOptions.Option_ShowHUD)					// If show game text then, do so. Otherwise, skip it.
		{
			jgEngine.drawImage(0,0,"hud-bg", false);

			// Time
			jgEngine.drawImageString(timeAsString,heightAdjust+40,20, JGEngine.TEXT_L,
				fontToUse,
				32,
				0);

			// Mission Number
			jgEngine.drawImageString(missionText,heightAdjust+600,20, JGEngine.TEXT_L,
				fontToUse,
				32,
				0);

			jgEngine.drawImageString(theHUDText,heightAdjust+24,46, JGEngine.TEXT_L,
				fontToUse,
				32,
				0);
		}
		else   // Lite HUD version on transparent background
		{
			// liteHUD matters only when the full HUD is off, and it chooses between the two lite
			// fonts.
			if (liteHUD)
				fontToUse = "etch-font-lite";
			else
				fontToUse = "etch-font-litest";

         jgEngine.drawImage(0,0,"hud-bg-lite", false);

			// Time
			jgEngine.drawImageString(timeAsString,heightAdjust+40,20, JGEngine.TEXT_L,
				fontToUse,
				32,
				0);

			// Mission Number
			jgEngine.drawImageString(missionText,heightAdjust+600,20, JGEngine.TEXT_L,
				fontToUse,
				32,
				0);

			jgEngine.drawImageString(theHUDText,heightAdjust+24,46, JGEngine.TEXT_L,
				fontToUse,
				32,
				0);
		}

		// Draw the radar
		drawRadar();

		// The fast-scroll star uses whichever font was chosen above, and it is drawn after the
		// radar so it sits over it.
		if (PtrToOptions.checkFastScrollSpeed())
        {
    			jgEngine.drawImageString("*",10	,20, JGEngine.TEXT_L,
	       		fontToUse,
	    		32,
	    		0);
        }

		String speedString = PtrToOptions.getGameSpeedText(false);

      // Draw with proper colors based on whether this is the full HUD or the lite HUD
      double leftX = 9;
      double topY = 10;
      // Dark text goes on the full HUD background and the lighter taupe on the lite one, matching
      // the two colours set in the constructor.
      if (PtrToOptions.Option_ShowHUD)
      	jgEngine.drawString(speedString, leftX, topY, JGEngine.TEXT_L, textFont, textColor1);
      else
      	jgEngine.drawString(speedString, leftX, topY, JGEngine.TEXT_L, textFont, textColor2);

   }	// Eow draw hud

	//**************************************************************************
   // draw line (doublePoint flavor)
   //**************************************************************************

	private void drawLine(JGRectangleDbl theLine, int lineWidth, JGColor lineColor)
	{
  		jgEngine.setStroke(lineWidth);
  		jgEngine.setColor(lineColor);
  		jgEngine.drawLine(theLine.x, theLine.y, theLine.x2, theLine.y2, false);
	}

	//**************************************************************************
   // draw dot
   //**************************************************************************

	private void drawDot(JGRectangleDbl theDot, String imageName)
	{
		jgEngine.drawImage(theDot.x, theDot.y, imageName, false);
	}

   //**************************************************************************
   // getScaledPoint (doublePoint flavor)
   //**************************************************************************

	private JGPointDbl getScaledPoint(double x, double y, double ox, double oy)
	{

		// Use the provided values
		double px = x;
		double py = y;

		// Don't go above the top of the world
		if (py<0) py = 0;

	   // Scale to radar coordinates
	   return new JGPointDbl(((px)*ox),(py * oy));
	} // EOW getscaledPoint

   //**************************************************************************
   //** SAY A STRING
   //**************************************************************************

	private void Say(String text)
	{
		Say.Say(text, this.getClass().getName(), true, true);
	}

} // EOC radar.java
