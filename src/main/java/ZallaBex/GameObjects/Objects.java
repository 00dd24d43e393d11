package ZallaBex.GameObjects;

import ZallaBex.ZallaBex_2;
import ZallaBex.GameMissions.MissionManifest;
import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Players.Baron;
import ZallaBex.Players.CompuBaron;
import ZallaBex.Players.CompuSopwith;
import ZallaBex.Players.MyCompuBaron;
import ZallaBex.Players.Sopwith;
import ZallaBex.Playfields.PlayFields;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class holds the variables, constructors, and methods to create and maintain all game objects during a mission.
 *
 */
public class Objects
{
	JGEngine		jgEngine	= null;

	//plane variables and pointers
	public Sopwith		theSopwith	= null;
	public Baron		theBaron	= null;
	public Tree			objectTree;				//current tree being worked on

	private int			viewWidth;				//viewport width
	private int			viewHeight;				//viewport height

	private Mission		theMission	= null;

	int					topOfTerrain;		//top of terrain

	//for parts of the mission play that are object list driven
	private ArrayList<ScrollingObject>	MissionObjectList	= null;

	//lists for objects used in mission play
	private ArrayList<Tree>		ForeTreeList		= null;
	private ArrayList<Tree>		BackTreeList		= null;
	private ArrayList<Cloud>	CloudList			= null;
	public ArrayList<CompuBaron>		CompuBaronList		= null;
	public ArrayList<CompuSopwith>		CompuSopwithList	= null;
	public MTarget		ourRunway;
	public MTarget		enemyRunway;
	public MTarget 		tankFlag;

	public Star[]		BackgroundStars;

	private double		PlayfieldPrevX;
	public double		PlayfieldCurrX;
	public double		PlayfieldDeltaX;

	public MyCompuBaron		myCompuBaron;

	private PlayFields	thePlayfields	= null;



	//setup the variables and pointers to use the correct JGEngine, and record width and height of view
	public Objects(JGEngine PjgEngine, Mission ParentMission, PlayFields PPlayfields)
	{

		jgEngine		= PjgEngine;			//pointer to JGEngine

		thePlayfields	= PPlayfields;			//playfields used by mission

		viewWidth		= jgEngine.viewWidth();
		viewHeight		= jgEngine.viewHeight();

		theMission	= ParentMission;

		// The terrain top is set 400 below the bottom of the view.
		topOfTerrain	= jgEngine.viewHeight() + 400;

		PlayfieldPrevX		= 0.0;
		PlayfieldCurrX		= 0.0;
		PlayfieldDeltaX		= 0.0;

		theSopwith	= null;
		theBaron	= null;
		myCompuBaron = null;
		ForeTreeList		= new ArrayList<Tree>();
		BackTreeList		= new ArrayList<Tree>();
		CloudList			= new ArrayList<Cloud>();
		CompuBaronList		= new ArrayList<CompuBaron>();
		CompuSopwithList	= new ArrayList<CompuSopwith>();
		MissionObjectList	= new ArrayList<ScrollingObject>();
	}


	//================================================= MAKE GAME OBJECTS =============================================

	//makes the foreground terrain objects
	// transfer speeds and directions to these objects
	void makeForeTrees()
	{
		int i;
		int Xrand;
		int Yrand;
		int margin			= 60;
		int marginPicHeight	= 60;
		int minTerHeight	= 500;		//starting with this as the top, working down
		int maxTerHeight	= 550;
		int Type			= 1;
		int MaxType			= 6;
		int MaxObjects		= 60;
		int ObjectXdir		= 0;

		thePlayfields.updatePlayfieldScrollSync();

		for (i = 0; i < MaxObjects; i++)
		{
			// Each tree is tested against a fixed 100 by 100 box at its position. Excluded spots
			// are skipped, not retried, so fewer than 60 trees may be made.
			Xrand = jgEngine.random(0, jgEngine.pfWidth() - margin, 80);
			Yrand = jgEngine.random(minTerHeight, maxTerHeight, 10);

			//this tree check happens before the tree is created !!!!!!
			boolean excluded = checkExcludedRects(Xrand, Yrand, 100, 100);

			if (!excluded)
			{

				Type = jgEngine.random(1, MaxType, 1);

				Tree tree = new Tree(theMission, Xrand, Yrand, thePlayfields.ScrollDirPfSync, ObjectXdir, thePlayfields.ScrollSpeedPfSync, 0.0);
				ForeTreeList.add(tree);

				switch(Type)
				{
					case 1:
						tree.setImage("tree1-lt");
						break;

					case 2:
						tree.setImage("tree1-rt");
						break;

					case 3:
						tree.setImage("big-tree");
						break;

					case 4:
						tree.setImage("med-tree");
						break;

					case 5:
						tree.setImage("ragged-lt");
						break;

					case 6:
						tree.setImage("ragged-rt");
						break;
				}
			}
		}
	}


	//makes the background terrain objects
	// transfer speeds and directions to these objects
	void makeBackTrees()
	{
		int i;
		int Xrand;
		int Yrand;
		int margin			= 60;
		int marginPicHeight	= 60;
		int minTerHeight	= 470;
		int maxTerHeight	= 500;
		int Type			= 1;
		int MaxType			= 6;
		int MaxObjects		= 50;
		int ObjectXdir		= 0;

		thePlayfields.updatePlayfieldScrollSync();

		for (i = 0; i < MaxObjects; i++)
		{
			// Back trees sit higher, at y 470 to 500, with x in steps of 100. Up to 50 are made,
			// fewer when spots are excluded.
			Xrand = jgEngine.random(0, jgEngine.pfWidth() - margin, 100);
			Yrand = jgEngine.random(minTerHeight, maxTerHeight, 20);

			//this tree check happens before the tree is created !!!!!!
			boolean excluded = checkExcludedRects(Xrand, Yrand, 100, 100);

			if (!excluded)
			{

				Type = jgEngine.random(1, MaxType, 1);

				Tree tree = new Tree(theMission, Xrand, Yrand, thePlayfields.ScrollDirPfSync, ObjectXdir, thePlayfields.ScrollSpeedPfSync, 0.0);
				BackTreeList.add(tree);

				switch(Type)
				{
					case 1:
						tree.setImage("tree1-lt-sm");
						break;

					case 2:
						tree.setImage("tree1-rt-sm");
						break;

					case 3:
						tree.setImage("big-tree-sm");
						break;

					case 4:
						tree.setImage("med-tree-sm");
						break;

					case 5:
						tree.setImage("ragged-lt-sm");
						break;

					case 6:
						tree.setImage("ragged-rt-sm");
						break;
				}
			}
		}
	}


	//makes the background scrolling clouds
	// transfer speeds and directions to these objects
	void makeClouds(double grade)
	{
		int		Xmin		= 0;
		int		Xmax		= 200;
		int		Ymax		= 100;		//first set
		int		YMin2		= 1;		//second set

		int		j;
		int		xc;
		int		yc;
		int		layer		= 1;
		int		type		= 1;
		int[]	pattern1	= {1, 2}; 	//patterns of clouds to use

		thePlayfields.updatePlayfieldScrollSync();

		int	arraySize	= 32;

		switch(theMission.ourMission.CurrentMissionNumber)
		{
			case 4:
				arraySize	= 32;
				break;

			case 7:
				arraySize	= 32;
				break;

			default:
				arraySize	= 32;
		}


		// Each layer-1 cloud gets its own 300-wide slot and is placed at random in the first 100
		// pixels of that slot. With 32 clouds the last slot starts at 9300 and Xmin ends at 9600,
		// so the ZoneTotal break is not reached.
		for (j = 0, xc = 0; j < arraySize; j++)
		{
			//first set of clouds is layer 1 with random type
			layer	= 1;
			int[] pattern = pattern1;
			int	ZoneTotal	= 9600;				//total zone spread over

			xc = jgEngine.random(Xmin, Xmin + 100, 30);

			yc	= Ymax;

			type	= jgEngine.random(1, pattern.length, 1);
			// Layer-1 clouds move at the middle scroll speed, and changeObjectsSpeed relies on
			// syncLayer 1 to keep that split.
			Cloud cloud = new Cloud(xc, yc, thePlayfields.ScrollDirPfSync, 0, thePlayfields.ScrollSpeedMiddlePfSync, 0.0, layer, type);
			CloudList.add(cloud);

			String[] cloudImageList =
			{
				"a-skycloud1-9", "a-skycloud4-9"
			};
			cloud.setImage(cloudImageList[type-1]);

			Xmin += 300;
			if (Xmin > ZoneTotal)
				{
					break;
				}

		}


		//add the top line of clouds LAYER 0
		//
		Xmin = 0;
		for (j = 0, xc = 0; j < arraySize; j++)
		{
			layer	= 0;
			int[] pattern = pattern1;

			int	ZoneTotal	= 9600;

			xc = jgEngine.random(Xmin, Xmin + 100, 50);
			yc	= YMin2;

			// The random result is discarded and every layer-0 cloud is type 5, so type-4-1 below
			// is always index 0.
			jgEngine.random(1, pattern.length, 1);
			type	= 5;

			Cloud cloud = new Cloud(xc, yc, thePlayfields.ScrollDirPfSync, 0, thePlayfields.ScrollSpeedPfSync, 0.0, layer, type);
			CloudList.add(cloud);

			String[] cloudImageList	=
			{
				"a-topcloud5-9", "a-topcloud5-9"
			};
			cloud.setImage(cloudImageList[type-4-1]);

			Xmin += 300;

			if (Xmin > ZoneTotal)
				{
					break;
				}

		}


	}


	public void makeGameObjects(MissionManifest PmissionInfo)
	{
		int	missionNumber	= theMission.ourMission.CurrentMissionNumber;

		tankFlag = null;
		ourRunway = null;
		enemyRunway = null;

		thePlayfields.updatePlayfieldScrollSync();

		// add the runway objects
		double runwayX = PmissionInfo.PlayfieldStart.x;
		double runwayY = PmissionInfo.PlayfieldStart.y;

		if (theMission.isSkyMission())
		{
			Say("Runway omitted for SKY mission");
			ourRunway = null;
		}
		else
		{

			int runwayWidth = K.RUNWAY_WIDTH;
			int runwayHeight = K.RUNWAY_HEIGHT;
			int runwayFrame = 0;
			int imageWidth = 512;

			String name = "Player Runway";
			double scrollTypeScrollSpeed = 0.0;

			// The player runway is always at x 725 whatever the manifest's start x; only the start
			// y is used.
			ourRunway = new MTarget("player-runway", "ARunway", name, K.FUNCTION_PASSIVE, K.TYPE_RUNWAY, imageWidth, runwayFrame, 725.0, runwayY, runwayWidth, runwayHeight, theMission.ourMission.ScrollDirPfSync, 0, theMission.ourMission.ScrollSpeedPfSync, 0.0, theMission);
			ourRunway.ObjectSide = K.SIDE_A;
			ourRunway.ObjectSideName = Shared.sideName(ourRunway.ObjectSide);
			MissionObjectList.add(ourRunway);



			// Mission 6 gets an enemy runway and mission 5 a tank flag, both at x 9200, y 550.
			// Other missions get neither, leaving both null.
			if (missionNumber == 6)
				{
					runwayY = 550;

					runwayX = 9200.0;

					enemyRunway = new MTarget("enemy-runway", "ARunway", "Enemy Runway", K.FUNCTION_PASSIVE, K.TYPE_RUNWAY, imageWidth, runwayFrame, runwayX, runwayY, runwayWidth, runwayHeight, theMission.ourMission.ScrollDirPfSync, 0, theMission.ourMission.ScrollSpeedPfSync, scrollTypeScrollSpeed, theMission);
					MissionObjectList.add(enemyRunway);



				}

			if (missionNumber == 5)
				{
					runwayY = 550;
					String tankFlagImage = "tank-flag";
					runwayX = 9200.0;

					tankFlag = new MTarget(tankFlagImage, "zTankFlag", "Tank Flag", K.FUNCTION_PASSIVE, K.TYPE_TANKFLAG, imageWidth, runwayFrame, runwayX, runwayY, runwayWidth, runwayHeight, theMission.ourMission.ScrollDirPfSync, 0, theMission.ourMission.ScrollSpeedPfSync, 0, theMission);
					MissionObjectList.add(tankFlag);

				}


		}


		// Trees are made after the runway block because checkExcludedRects reads ourRunway. In a
		// sky mission no runway exists, and that check returns false before it touches the runway.
		if (!theMission.isSkyMission())
			{
				makeBackTrees();
				makeForeTrees();
			}

		if (theMission.isNightMission())
			{
				makeStars();
			}
		else
			{
				makeClouds(thePlayfields.ScrollSpeedPfSync);
			}

		// The Sopwith is made after the scenery. The Baron is skipped in solo mode, leaving
		// theBaron null.
		theSopwith = makeSopwith(PmissionInfo);
		if (!theMission.PtrToOptions.Option_SoloMode)
			{
				theBaron = makeBaron();
			}
	}


	//go through all the game objects and remove them from the screen and from memory
	public boolean removeGameObjects()
	{
		int				index	= 0;

		if (MissionObjectList != null)
			{
				//list of mission objects
				MissionObjectList.clear();
			}

		if (CloudList != null)
			{
				//list of clouds in view for mission objects
				CloudList.clear();
			}

		if (ForeTreeList != null)
			{
				//list of foreground trees in view for the mission objects
				ForeTreeList.clear();
			}

		if (BackTreeList != null)
			{
				//list of trees in the background for the mission objects
				BackTreeList.clear();
			}

		if ((BackgroundStars != null) && (BackgroundStars.length != 0))
			{
				for (index = 0; index < BackgroundStars.length; index++)		// first Star
				{
					// Stars are removed from the engine, but the array itself is kept.
					BackgroundStars[index].remove();
				}
			}

		// The planes are removed from the engine before the lists are cleared, because the
		// removeAll methods walk those lists.
		if (CompuBaronList != null)
			{
				//List of CompuBarons
				removeAllCompuBarons();
				CompuBaronList.clear();
			}

		if (CompuSopwithList != null)
			{
				//List of CompuSopwiths
				removeAllCompuSopwiths();
				CompuSopwithList.clear();
			}

		if (theBaron != null)
			{
				theBaron.stopBiplaneSound(true);
				theBaron.remove();
			}

		if (theSopwith != null)
			{
				theSopwith.stopBiplaneSound(true);
				theSopwith.remove();
			}


		if (ourRunway != null)
			{
				ourRunway.remove();
				ourRunway = null;
			}

		if (enemyRunway != null)
			{
				enemyRunway.remove();
				enemyRunway = null;
			}

		return (true);
	}


	//hide all the tree objects temporarily
	public void hideTreeObjects(boolean hideIt)
	{

		Iterator<Tree>	treeItr			= ForeTreeList.iterator();
		Iterator<Tree>	backtreeItr	= BackTreeList.iterator();
		Tree			currentTree	= null;

		while(treeItr.hasNext())
		{
			currentTree = treeItr.next();
			if (hideIt)
				{
					currentTree.suspend();
				}
			else
				{
					currentTree.resume();
				}

		}

		while(backtreeItr.hasNext())
		{
			currentTree = backtreeItr.next();
			if (hideIt)
				{
					currentTree.suspend();
				}
			else
				{
					currentTree.resume();
				}

		}


	}


	public void removeTree(JGObject objectPointer)
	{
		Tree	tree	= null;

		Iterator<Tree>	treeItr	= ForeTreeList.iterator();

		while(treeItr.hasNext())
		{
			// Removing through the list rather than the iterator works only because the loop is
			// left right after; going on iterating would throw ConcurrentModificationException. A
			// tree is removed from at most one list, and the foreground list is searched first.
			if (objectPointer.equals((tree = treeItr.next())))
				{
					ForeTreeList.remove(objectPointer);

					return;
				}
		}

		treeItr	= BackTreeList.iterator();

		while(treeItr.hasNext())
		{
			if (objectPointer.equals((tree	= treeItr.next())))
				{
					BackTreeList.remove(objectPointer);

					break;
				}
		}


	}


	// update screen moves to left
	public void objectsLeft()
	{
		thePlayfields.updatePlayfieldScrollSync();

		Iterator<Tree>		treeStart;
		Iterator<Cloud>		CloudsItr;

		treeStart = ForeTreeList.iterator();
		while(treeStart.hasNext())
		{
			treeStart.next().xdir = thePlayfields.ScrollDirPfSync;
		}

		treeStart = BackTreeList.iterator();
		while(treeStart.hasNext())
		{
			treeStart.next().xdir = thePlayfields.ScrollDirPfSync;
		}

		CloudsItr = CloudList.iterator();
		while(CloudsItr.hasNext())
		{
			CloudsItr.next().xdir = thePlayfields.ScrollDirPfSync;
		}

		// An exception from any object stops the rest of the list from being updated in this call,
		// and it is not passed on.
		try
		{
			for (ScrollingObject object : MissionObjectList)
			{
				if (isDownedParachute(object))
				{
					continue;
				}
				else
				{
					// Projectiles and vehicles keep their own direction; only the remaining
					// mission objects follow the scroll.
					if (isProjectile(object))
					{
						continue;
					}
					else if (isVehicle(object))
					{
						continue;
					}
				}
				object.xdir = thePlayfields.ScrollDirPfSync;
			}
		}
		catch (Exception e)
		{
		}

	}


	public void changeObjectsSpeed(double newSpeed)
	{

		thePlayfields.updatePlayfieldScrollSync();

		// update the tree objects
		Iterator<Tree>	treeStart	= ForeTreeList.iterator();

		while(treeStart.hasNext())
		{
			treeStart.next().xspeed = thePlayfields.ScrollSpeedPfSync;
		}

		treeStart = BackTreeList.iterator();
		while(treeStart.hasNext())
		{
			treeStart.next().xspeed = thePlayfields.ScrollSpeedPfSync;
		}


		// update the cloud objects
		Iterator<Cloud>	cloudItr	= CloudList.iterator();
		Cloud			currentCloud	= null;

		while(cloudItr.hasNext())
		{
			if ((currentCloud	= cloudItr.next()).syncLayer == 1)
				{
					currentCloud.xspeed =	thePlayfields.ScrollSpeedMiddlePfSync;
				}
			else
				{
					currentCloud.xspeed = thePlayfields.ScrollSpeedPfSync;
				}
		}



		// update the target objects
		double	tempXdir	= 0.0;

		//the Object class has no way of knowing the direction of the sopwith
		for (ScrollingObject object : MissionObjectList)
		{
			if (object == null)
			{
				continue;
			}
			else if (!object.isAlive())
			{
				continue;

			}
			if (isProjectile(object))	//could be either bomb or bullet or flak or smoke
			{
				if (isBomb(object))
				{
					// bomb xdir is that of the sopwith when it is dropped
					if (thePlayfields.ScrollDirPfSync != object.xdir)
					{
						// The signed sum of the bomb's own velocity and the scroll velocity
						// decides its new direction. With xdir 1 at speed 3 against scroll -1 at
						// speed 2 the sum is 1, so the bomb keeps heading right. Only xdir changes
						// here, not xspeed.
						tempXdir = object.xdir * object.xspeed + thePlayfields.ScrollDirPfSync * thePlayfields.ScrollSpeedPfSync;
						object.xdir = (tempXdir == 0 ? 0 : (tempXdir > 0 ? 1 : -1));
					}
					else
					{						// bomb was thrown in the scrolling direction, move it along with the scrolling speed
						tempXdir = object.xspeed * object.xdir + thePlayfields.ScrollSpeedPfSync * thePlayfields.ScrollDirPfSync;
						object.xdir = (tempXdir == 0 ? 0 : (tempXdir > 0 ? 1 : -1));
						// The bomb is nudged by one scroll step, scaled by the game speed value
						// over 800. At a value of 800 and scroll speed 2 it moves 2 pixels in its
						// direction per call.
						tempXdir = thePlayfields.ScrollSpeedPfSync * object.xdir;
						double scaleFactor = theMission.PtrToOptions.getGameSpeedValue(false) / 800.0;
						object.x += scaleFactor * tempXdir;
					}

				}
				else		// flak or bullet
				{
					// Flak and bullets are shifted by the last playfield delta, so
					// updatePlayfieldDelta must have run this frame for the shift to match the
					// scroll.
					object.x -= PlayfieldDeltaX;
				}
			}
			else if (isVehicle(object))
			{
				// vehicle moves by itself
			}
			else
			{
				// Parachute, Target
				object.xspeed = thePlayfields.ScrollSpeedPfSync * jgEngine.getGameSpeed();
			}
		}
	}


	// update screen moves to right
	public void objectsRight()
	{

		thePlayfields.updatePlayfieldScrollSync();

		Iterator<Tree>		treeStart;
		Iterator<Cloud>		CloudsItr;

		treeStart = ForeTreeList.iterator();
		while(treeStart.hasNext())
		{
			treeStart.next().xdir = thePlayfields.ScrollDirPfSync;
		}

		treeStart = BackTreeList.iterator();
		while(treeStart.hasNext())
		{
			treeStart.next().xdir = thePlayfields.ScrollDirPfSync;
		}

		CloudsItr = CloudList.iterator();
		while(CloudsItr.hasNext())
		{
			CloudsItr.next().xdir = thePlayfields.ScrollDirPfSync;
		}

		try
		{
			for (ScrollingObject object : MissionObjectList)
			{
				if (isDownedParachute(object))
				{
					continue;
				}
				else
				{
					if (isProjectile(object))
					{
						continue;
					}
					else if (isVehicle(object))
					{
						continue;
					}

				}
				object.xdir = thePlayfields.ScrollDirPfSync;
			}
		}
		catch (Exception e)
		{
		}

	}


	//move the trees and the mission objects with the playfield, as it snaps to the given x
	public void snapObjectsTo(int newPfX, int newPfY)
	{
		thePlayfields.updatePlayfieldScrollSync();

		Iterator<Tree>		treeStart;


		treeStart = ForeTreeList.iterator();
		while(treeStart.hasNext())
		{
			treeStart.next().x -= newPfX - PlayfieldCurrX;
		}

		treeStart = BackTreeList.iterator();
		while(treeStart.hasNext())
		{
			treeStart.next().x -= newPfX - PlayfieldCurrX;
		}

		for (ScrollingObject object : MissionObjectList)
		{
			if (isDownedParachute(object))
			{
				continue;
			}
			else
			{
				object.x -= newPfX - PlayfieldCurrX;
			}

		}

	}


	//Make the biplane hero and set the current biplane, method used in construction of objects
	public Sopwith makeSopwith(MissionManifest PmissionInfo)
	{
		Sopwith sopwith	= null;
		String	shapeName;

		int		miny	= 0;
		int		maxy	= 400;
		double	x=0, y=0 ;
		int minx=-50;
		// With the HUD shown, the random start height begins at 80.
		if (theMission.PtrToOptions.Option_ShowHUD)
			{
				miny = miny + 80;
			}

		shapeName = theMission.getPlanes().getShape(theMission.PlayerPlane, theMission.getScrollDirection(), 0, false);

		if (PmissionInfo == null)
			{
				//create biplane object and set the appropriate values
				x = minx;
				y = jgEngine.random(miny, maxy, 1);

				sopwith = new Sopwith(theMission, shapeName, x, y, K.PLANE_WIDTH, K.PLANE_HEIGHT, 1, 1, 0, 0);

			}
		else
			{
				//use info from the mission info
				x	= PmissionInfo.PlayerStart.x;
				y	= PmissionInfo.PlayerStart.y;
				double xSpeed = PmissionInfo.PlayerXspeed;
				double ySpeed = PmissionInfo.PlayerYspeed;
				int xdir = PmissionInfo.PlayerXdir;
				int ydir = PmissionInfo.PlayerYdir;

				// Sky missions force scroll speed 2 and give the player the same x speed,
				// overriding the manifest.
				if (theMission.isSkyMission())
				{
					theMission.changeScrollSpeed(2, true);
					xSpeed = 2;
				}

				sopwith = new Sopwith(theMission, shapeName, x, y, K.PLANE_WIDTH, K.PLANE_HEIGHT, xdir, ydir, xSpeed, ySpeed);
				Say("Sopwith generated at ------------------" + sopwith.xTrue + " " + sopwith.yTrue);

				Say("Sopwith Difficulty is: " + sopwith.HitPoints + "(HP)");
			}

		return (sopwith);

	}


	//make the human enemy baron at a random position
	public Baron makeBaron()
	{
		String	shapeName;
		Baron	baron	= null;
		int		minx	= 0;
		int		maxx	= 800;
		int		miny	= 0;
		int		maxy	= 440;

		// The human Baron starts anywhere in x 0 to 800 and y 0 to 440, at rest, with xdir and
		// ydir both 1.
		int		x		= jgEngine.random(minx, maxx, 1);
		int		y		= jgEngine.random(miny, maxy, 1);


		double	xSpeed	= 0.0;
		double	ySpeed	= 0.0;
		int		xdir	= 1;
		int		ydir	= 1;

		double ptemp = 0.0;
		ptemp = jgEngine.random(miny, 400, 1);



		shapeName = theMission.getPlanes().getShape(theMission.EnemyPlane, 1, 0, false);

		baron = new Baron(theMission, shapeName, x, y, K.PLANE_WIDTH, K.PLANE_HEIGHT, xdir, ydir, xSpeed, ySpeed);

		Say("Human Baron Spawned at x: " + x + " y: " + y);

		return (baron);

	}


	//make the compu baron ahead of the sopwith unless a valid start x,y is given
	public CompuBaron makeCompuBaron(int pInitialX, int pInitialY, int xdir, int ydir, boolean makeVictim)
	{
		String		shapeName;
		CompuBaron	compu				= null;
		int			x					= 0;
		int			y					= 0;
		double		xSpeed				= 0;
		double		ySpeed				= 0;

		// Returns null when enemy planes are disabled, so callers must check the result.
		if (!getApp().EnableEnemyPlanes)
			{
				Say("Sorry, did not make enemy plane because debug flag is on");
				return (null);
			}

		//if valid x,y, use these to start
		if ((pInitialX != -1) && (pInitialY != -1))
			{
				x = pInitialX;
				y = pInitialY;
			}

		else	//use setup start
			{
				int	Range1		= 1600;
				int	Range2		= 800;

				//set the x and range of the plane, tells how far off right side
				x		= jgEngine.random(theSopwith.xTrue + Range1, theSopwith.xTrue + Range1 + Range2, 1);

				//now set the y
				y		= jgEngine.random(0, 240, 1);
			}

		xSpeed	= 2;
		ySpeed	= 1;

		shapeName = theMission.getPlanes().getShape(theMission.EnemyPlane, -1, 0, false);

		// The id is the list size plus one, so the first CompuBaron is 1.
		compu	= new CompuBaron(CompuBaronList.size() + 1, theMission, shapeName, x, y, K.PLANE_WIDTH, K.PLANE_HEIGHT, xdir, ydir, xSpeed, ySpeed);

		Say("Compu Baron Spawned at x: " + x + " y: " + y);
		Say("Compu Baron Difficulty is: " + compu.HitPoints + "(HP)" + compu.HitDelayTime + "(Hit Delay)");

		CompuBaronList.add(compu);

		return (compu);

	}


	public boolean removeCompuBaron(CompuBaron thisCompuBaron)
	{
		boolean retVal = true;
		thisCompuBaron.stopBiplaneSound(true);

		CompuBaronList.remove(thisCompuBaron);

		return retVal;
	}


	// used in removing game objects
	public CompuBaron removeAllCompuBarons()
	{
		for (CompuBaron compu : CompuBaronList)
		{
			if (compu != null)
			{
				compu.stopBiplaneSound(true);
				compu.remove();
			}
		}
		return null;
	}


	public CompuBaron getNextCompuBaron(boolean bypassTimer)
	{
		for (CompuBaron compu : CompuBaronList)
		{

			// Returns the first living CompuBaron in creation order, or null if none is alive.
			if (compu.isAlive)
			{
				return (compu);
			}
		}
		return null;
	}


	public int stopAllCompuBaronSounds()
	{
		int soundId = 0;
		int returnId = 0;

		for (CompuBaron compu : CompuBaronList)
		{
			if (compu != null)
			{
				// The return value is the sum of what each stop call returns.
				soundId = compu.stopBiplaneSound(true);
				returnId += soundId;
			}
		}
		return returnId;

	}


	public int stopAllCompuSopwithSounds()
	{
		int soundId = 0;
		int returnId = 0;

		for (CompuSopwith compu : CompuSopwithList)
		{
			if (compu != null)
			{
				soundId = compu.stopBiplaneSound(true);
				returnId += soundId;
			}
		}
		return returnId;

	}


	// off switch only for bomberObject and TankObject
	public int stopAllVehicleSounds()
	{
		int soundId = 0;
		int returnId = 0;
		MTarget aVehicle = null;

		Iterator<MTarget> aVehicles = theMission.ourMission.getMissionTargets().iterator();

		while(aVehicles.hasNext())
		{
			aVehicle = aVehicles.next();
			Say("Stop sound iterator sees: " + aVehicle.ObjectName);
			// Targets with either of these two names are cast to Vehicle, so any object given one
			// of these names must be a Vehicle. Dead ones are skipped.
			if (aVehicle.ObjectName.equals("BomberObject") || aVehicle.ObjectName.equals("TankObject"))
			{
				if (aVehicle.isAlive)
				{
					Vehicle thisVehicle = (Vehicle)aVehicle;
					soundId = thisVehicle.stopVehicleSound(true);
					returnId += soundId;
				}
			}
		}

		return returnId;

	}


	public int pauseAllCompuBaronSounds(boolean pauseIt)
	{
		int soundId = 0;
		int returnId = 0;

		for (CompuBaron compu : CompuBaronList)
		{
			if (compu != null)
			{
				soundId = compu.pauseBiplaneSound(pauseIt);
				returnId += soundId;
			}
		}
		return returnId;

	}


	public int pauseAllCompuSopwithSounds(boolean pauseIt)
	{
		int soundId = 0;
		int returnId = 0;

		for (CompuSopwith compu : CompuSopwithList)
		{
			if (compu != null)
			{
				soundId = compu.pauseBiplaneSound(pauseIt);
				returnId += soundId;
			}
		}
		return returnId;

	}


	// restart only for bomberObject and TankObject
	public int restartAllVehicleSounds()
	{
		int soundId = 0;
		int returnId = 0;
		MTarget aVehicle = null;

		Iterator<MTarget> aVehicles = theMission.ourMission.getMissionTargets().iterator();

		while(aVehicles.hasNext())
		{
			aVehicle = aVehicles.next();
			Say("Stop sound iterator sees: " + aVehicle.ObjectName);
			if (aVehicle.ObjectName.equals("BomberObject") || aVehicle.ObjectName.equals("TankObject"))
			{
				if (aVehicle.isAlive)
				{
					Vehicle thisVehicle = (Vehicle)aVehicle;
					soundId = thisVehicle.restartVehicleSound();
					returnId += soundId;
				}
			}
		}

		return returnId;

	}


	public CompuSopwith makeCompuSopwith(int pX, int pY)
	{
		String			shapeName;
		CompuSopwith	compu				= null;
		int				x					= 0;
		int				y					= 0;

		// Returns null when allied planes are disabled, so callers must check the result.
		if (!getApp().EnableAlliedPlanes)
			{
				Say("Sorry, did not make allied plane because debug flag is on");
				return (null);
			}

		//if valid x,y, use these to start
		if ((pX != -1) && (pY != -1))
			{
				x = pX;
				y = pY;
			}

		//use setup start
		else
			{
				//initially set the x and range of the plane
				if (theSopwith != null)
					{
						x	= (int)jgEngine.random(theSopwith.x - 200.0, theSopwith.x - 100.0, 1.0);
						y	= (int)jgEngine.random(theSopwith.y - 100.0, theSopwith.y + 100.0, 1.0);
					}

				//make CompuSopwith show it's friendly ***at your 6o'clock***
				else
					{
						// With no Sopwith yet, the mission's master start point is used instead:
						// 100 to 400 pixels left of it and 100 to 300 pixels above it, in steps of
						// 50.
						JGPoint masterStart = new JGPoint(theMission.ourMission.missionBuild.PlayerMasterStart.x, theMission.ourMission.missionBuild.PlayerMasterStart.y);
						x	= jgEngine.random(masterStart.x - 400, masterStart.x - 100, 50);
						y	= jgEngine.random(masterStart.y - 300, masterStart.y - 100, 50);
					}

			}

		double xSpeed	= 1;
		double ySpeed	= 0;
		int xDir = 1;
		int yDir = 0;

		//Need to make different shapes for friendly
		shapeName = theMission.getPlanes().getShape(theMission.PlayerPlane , 1, 0, false);

		compu	= new CompuSopwith(CompuSopwithList.size() + 1, theMission, shapeName, x, y, K.PLANE_WIDTH, K.PLANE_HEIGHT, xDir, yDir, xSpeed, ySpeed);


		Say("CompuSopwith Spawned at x: " + x + " y: " + y);

		CompuSopwithList.add(compu);

		return (compu);

	}


	public boolean removeCompuSopwith(CompuSopwith thisCompuSopwith)
	{
		boolean retVal = true;
		thisCompuSopwith.stopBiplaneSound(true);

		CompuSopwithList.remove(thisCompuSopwith);

		return retVal;
	}


	// used in removing game objects
	public CompuBaron removeAllCompuSopwiths()
	{
		for (CompuSopwith compu : CompuSopwithList)
		{
			if (compu != null)
			{
				compu.stopBiplaneSound(true);
				compu.remove();
			}
		}
		return null;
	}


	//create flak at a random x,y in view
	public void makeFlak()
	{
		int					Ymin				= 120;
		int					Ymax				= 300;
		int					Xmargin				= 320;
		int					x, y;

		// same x range as the sopwith
		x	= theSopwith.xTrue;
		x	= jgEngine.random(x - Xmargin, x + Xmargin, 10);
		y	= jgEngine.random(Ymin, Ymax, 10);

		new ScrollingObject("flak", "flak", 1, 5, 0, true, x, y, 0, 0, 2048, 0, 0, 0, 0, 50, theMission);
		theMission.getSounds().PlayFlak();

	}


	// calculate PlayfieldDeltaX from the current playfield offset
	public void updatePlayfieldDelta()
	{
		//used when the playfield speed or direction is changed
		double offsetX	= 0;

			//get the playfield x to calculate the delta playfield
			 offsetX = Shared.getPlayfieldOffsetX(theMission);
			// The delta is only recomputed when the whole-pixel offset differs from
			// PlayfieldPrevX; otherwise the previous delta stays. Starting from 0, an offset of
			// 12.7 sets curr 12.7 and delta 12.7. A following offset of 20.3 sets prev 12.7, curr
			// 20.3 and delta 7.6.
			if ((int)offsetX != (int)PlayfieldPrevX )
			{
				PlayfieldPrevX = PlayfieldCurrX ;
				PlayfieldCurrX = offsetX ;
				PlayfieldDeltaX = PlayfieldCurrX - PlayfieldPrevX;
			}
	}
	

	// true when the rectangle intersects the area around our runway
	boolean checkExcludedRects(int x, int y, int w, int h)
	{
		boolean	intersector	= false;
		int 	margin		= 100;

		JGRectangle rectTest	= new JGRectangle(x, y, w, h);

		if (theMission.isSkyMission())
		{
			// no runways
			return false;
		}
		else
		{
			//test for rectangles intersected only if not skymission
			JGObject runway	= ourRunway;
			// The exclusion box starts 100 left of and 100 above the runway and is 600 wide by 150
			// tall, so a runway at x 725 blocks x 625 to 1225. It reads ourRunway, so in a non-sky
			// mission the runway must be built before any tree is placed.
			JGRectangle rectT	= new JGRectangle((int)runway.x - margin, (int)runway.y - margin, 500 + margin, 50 + margin);

			if (rectT.intersects(rectTest))
			{
				Say("Random Object excluded at intersect: " + rectTest.x + " " + rectTest.y);
				return (true);
			}
		}



		return (intersector);
	}


	//make the star background for a night mission: 100 blinking stars at random positions and alpha
	public void makeStars()
	{
	
		// set Alpha , and X and Y range
		int Yrange = 386;
		int Xrange = 1600;
		int Alpha = 64;
		int AlphaRange1 = Alpha;
		int AlphaRange2 = 255;
		int layer = 0;
		int X = 0, Y = 0;

    //define Image MAPS
    String[] aStar1 = {"aStar1", "aStar2", "aStar3", "aStar4", "aStar5", "aStar6", "aStar7"};
    String[] aStar2 = {"aStar3", "aStar4", "aStar5", "aStar6", "aStar7", "aStar1", "aStar2"};
    String[] aStar3 = {"aStar5", "aStar6", "aStar7", "aStar1", "aStar2", "aStar3", "aStar4"};
    String[] aStar4 = {"aStar7", "aStar1", "aStar2", "aStar3", "aStar4", "aStar5", "aStar6"};


	  int w = 3; int h = 5; int r = 0; int c = 0;

    // Each frame is a 3 by 5 cell of the star image. The four animations run the same seven frames
    // starting at frames 1, 3, 5 and 7, so the stars blink out of step.
    jgEngine.defineImageMap("aStarMap", "Art/Sky/star.gif", 0, 0, w, h, r, c);
    jgEngine.defineImage("aStar1", "-", 7, "aStarMap", 0, "-", 0, 0, w, h);
    jgEngine.defineImage("aStar2", "-", 7, "aStarMap", 1, "-", 0, 0, w, h);
    jgEngine.defineImage("aStar3", "-", 7, "aStarMap", 2, "-", 0, 0, w, h);
    jgEngine.defineImage("aStar4", "-", 7, "aStarMap", 3, "-", 0, 0, w, h);
    jgEngine.defineImage("aStar5", "-", 7, "aStarMap", 4, "-", 0, 0, w, h);
    jgEngine.defineImage("aStar6", "-", 7, "aStarMap", 5, "-", 0, 0, w, h);
    jgEngine.defineImage("aStar7", "-", 7, "aStarMap", 6, "-", 0, 0, w, h);

    jgEngine.defineAnimation("aStar1", aStar1, 0.1);
    jgEngine.defineAnimation("aStar2", aStar2, 0.1);
    jgEngine.defineAnimation("aStar3", aStar3, 0.1);
    jgEngine.defineAnimation("aStar4", aStar4, 0.1);

		int index = 0;				// for 0 to 100, increments by 1
		int StarNum = K.NUM_STARS;

		BackgroundStars		= new Star[StarNum];

		for (index = 0; index < StarNum; index++)		// First Star, increments by 1 until 100
		{
			// 100 stars are spread over a 1600 by 386 pixel area, with alpha from 64 to 255 in
			// steps of 4.
			X		= jgEngine.random(0, Xrange, 1);	// spread about completely
			Y		= jgEngine.random(0, Yrange, 1);

			Alpha 	= jgEngine.random(AlphaRange1, AlphaRange2, 4);


			BackgroundStars[index]	= new Star(theMission, X, Y, Alpha, layer);
			// Picks one of the four animations at random, from 1 to 4.
			switch(jgEngine.random(1, 4, 1))
			{
				case 1:
					BackgroundStars[index].setAnim("aStar1");
					break;
				case 2:
					BackgroundStars[index].setAnim("aStar2");
					break;
				case 3:
					BackgroundStars[index].setAnim("aStar3");
					break;
				case 4:
					BackgroundStars[index].setAnim("aStar4");
					break;
			}

		}
	}

	
	//reset the cloud images to represent the hour
	public void updateCloudTimeOfDay(int hour)
	{
		
		// assign the images to the cloud types
		String[] skyCloud1TypeImages 		= {"a-skycloud1-0", "a-skycloud1-3", "a-skycloud1-6", "a-skycloud1-9", "a-skycloud1-12", "a-skycloud1-15", "a-skycloud1-18", "a-skycloud1-21" };
		String[] skyCloud4TypeImages 		= {"a-skycloud4-0", "a-skycloud4-3", "a-skycloud4-6", "a-skycloud4-9", "a-skycloud4-12", "a-skycloud4-15", "a-skycloud4-18", "a-skycloud4-21" };
		String[] topCloud5TypeImages 		= {"a-topcloud5-0", "a-topcloud5-3", "a-topcloud5-6", "a-topcloud5-9", "a-topcloud5-12", "a-topcloud5-15", "a-topcloud5-18", "a-topcloud5-21" };
		Iterator<Cloud>	CloudsItr	= CloudList.iterator();
		// Each array holds eight images, one per three hours, so hour must be 0 to 23. Hour 9
		// gives index 3, the "-9" images the clouds start with. Cloud types other than 1, 2 and 5
		// keep their image.
		int 	imageIndex = hour/3;

		Cloud currentCloud;
		while (CloudsItr.hasNext())
		{
			currentCloud = CloudsItr.next();
			
			switch (currentCloud.cloudType)
			{
				case 1:
					currentCloud.setImage(skyCloud1TypeImages[imageIndex]);
					break;
				case 2:
					currentCloud.setImage(skyCloud4TypeImages[imageIndex]);
					break;
				case 5:
					currentCloud.setImage(topCloud5TypeImages[imageIndex]);
					break;
			}
		}
	}






	//================================================= MISSION OBJECT CHECKERS =====================================


	//downed parachutes are not reported, this always returns false
	public boolean isDownedParachute(JGObject currentObject)
	{
		boolean isPara = false;

		currentObject.getAnimId();
		String image = currentObject.getImageName();
		if ((image != null) && (image.equals("parachute-stopped")))
		{
			isPara = false;
		}
		return isPara;
	}


	//when the object is created, the x and y are set, now to keep it on screen, the direction must be set
	// set the x and y spd here

	public boolean addThisToScrollingMissionObjects(ScrollingObject thisObject, boolean keepXandSpeed, boolean keepY, boolean halfSpeed)
	{
		thePlayfields.updatePlayfieldScrollSync();

		// Unless keepY is set, vertical motion is dropped so the object holds its height.
		if (!keepY)
		{
			thisObject.ydir	= 0;
			thisObject.yspeed = 0;

		}
		if (keepXandSpeed)
		{
			// The scroll motion is added to the object's own motion. With xdir 0 and xspeed 1
			// under scroll -1 at speed 2, the object gets xdir -1 and xspeed 3, halved to 1.5 when
			// halfSpeed is set.
			thisObject.xdir		+= thePlayfields.ScrollDirPfSync;
			thisObject.xspeed	+= thePlayfields.ScrollSpeedPfSync;
		}
		else
		{
			thisObject.xdir	= thePlayfields.ScrollDirPfSync;
			thisObject.xspeed = thePlayfields.ScrollSpeedPfSync;
		}

		if (halfSpeed)
		{
			thisObject.xspeed /= 2;
		}

		MissionObjectList.add(thisObject);

		return (true);

	}


	public boolean addScrollingObjectToMissionObjects(ScrollingObject thisObject)
	{
		thePlayfields.updatePlayfieldScrollSync();

		MissionObjectList.add(thisObject);

		return (true);

	}


	public boolean removeThisFromScrollingMissionObjects(ScrollingObject thisObject)
	{
		MissionObjectList.remove(thisObject);

		return (true);

	}


	public boolean addProjectileToMissionObjects(ScrollingObject thisObject)
	{
		thePlayfields.updatePlayfieldScrollSync();

		MissionObjectList.add(thisObject);

		return (true);
	}


	public boolean removeProjectileFromMissionObjects(ScrollingObject thisObject)
	{
		MissionObjectList.remove(thisObject);

		return (true);
	}


	public int getScrollDirPfSync()
	{
		return (thePlayfields.ScrollDirPfSync);
	}


	public double getScrollSpeedPfSync()
	{
		return (thePlayfields.ScrollSpeedPfSync);
	}


	public int countCompuBarons()
	{
		return (CompuBaronList.size());
	}


	// show or hide the background stars
	public void showStars(boolean showStars)
	{
		if ((BackgroundStars == null) || (BackgroundStars.length == 0))
		{
			return;
		}

		for (int index = 0; index < BackgroundStars.length; index++)		// first Star
		{
			BackgroundStars[index].setResumeMode(false);

			if (!showStars)
			{
				BackgroundStars[index].suspend();
			}
			else
			{
				BackgroundStars[index].resume();
			}
		}
	}


	private ZallaBex_2 getApp()
	{
		// The engine must be the game's ZallaBex_2 instance, otherwise this cast throws
		// ClassCastException.
		return (ZallaBex_2)jgEngine;
	}







	//=========================== OBJECT TESTERS ====================================================
	// test ObjectFunction
	public boolean isVehicle(ScrollingObject pObject)
	{
		if (pObject.ObjectFunction == K.FUNCTION_VEHICLE)				//vehicle
		{
			return true;
		}
		return false;
	}


	//bullets, flak, and smoke are projectiles
	public boolean isProjectile(ScrollingObject pObject)
	{
		if (pObject.ObjectFunction == K.FUNCTION_PROJECTILE)
		{
			return true;			//projectile
		}
		return false;
	}


	public boolean isBomb(ScrollingObject pObject)
	{
		// This tests ObjectType, not ObjectFunction, and changeObjectsSpeed only asks it of
		// projectiles.
		if (pObject.ObjectType == K.TYPE_BOMB)
		{
			return true;			// bomb
		}
		return false;
	}
	
	
	
	//================================================= TEST METHODS ============================================================================

    public MyCompuBaron makeMyCompuBaron(int pInitialX, int pInitialY, int updateX, int updateY, boolean makeVictim)
    {
        String shapeName;

        int     x               = 200;

        int     y               = 200;
        double  xSpeed          = 2;
        double  ySpeed          = 1;

        MyCompuBaron myCompu = null;
        shapeName = theMission.getPlanes().getShape(theMission.EnemyPlane, -1, 0, false);
        String theName = "My Compu Baron Spawned at x: " + x + " y: " + y ;
        myCompu = new MyCompuBaron(1, theMission, shapeName, "realCompuBar",  x, y, K.PLANE_WIDTH, K.PLANE_HEIGHT, updateX, updateY, xSpeed ,ySpeed);

        return myCompu;
    }








	//======================================= SAY ROUTINE ==========================================================================
	private void Say(String phrase)
	{
		final boolean	noThread	= true;
		Say.Say(phrase, getClass().getName(), true, noThread);
	}

}
