package ZallaBex.GameMissions;

import ZallaBex.GameObjects.MEnemy;
import ZallaBex.GameObjects.MFriendly;
import ZallaBex.GameObjects.MTarget;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;

/**
 * "MissionAsset" is an item that can be placed on the mission map.
 * It is essentially a target or object that has a special significance during play
 * outside the normal flow of battle.  In other words, it can accept special attributes that
 * can alter its behavior through AI and/or programming.
 */

public class MissionAsset {
	/**
	 * Static constants (Extra Attributes)
	 */
	/*
	 * A series of variables that can be used as special "attributes" for individual Mission Assets.
	 */
	public final int A_Dummy = 0;
	/**
	 * These constants are per-instance finals. Each is an index into Extras.
	 */
	public final int A_Autofire	= 1;	//should this MAsset auto-fire at the player if close enough?  default=0
	public final int A_SeekFire	= 2;	//If MAsset is autofiring, should they seek the player?    default=0
	public final int A_Moveable	= 3;	//Is this asset moveable?  (used for ground vehicles)      default=0
	public final int A_NaturalElement	= 4;	//What is this MAsset's natural element of Movement?		1=Ground(default), 2=water, 3=air
	public final int A_ArmorStrength	= 5;	//Strength of armor		1-10 (10 strongest)  default=10
	public final int A_WeaponStrength	= 6;	//Weapon strength			1-3 (3 strongest)    default=2
	public final int A_AiLevel	= 7;	//AI level - how smart is the MS when flying/fighting (1=Dumb, 5=Normal, 10=Smart)
	public final int A_ExpirationType	= 8;	//How much time must past until a MAsset expires/dies
	public final int A_Respawn	= 9;	//Time to wait until respawning the destroyed asset
	public final int A_MissionGoal	= 10;	//The number of times this target fulfills/weights a mission goal
	/**
	 * Extras has 11 slots. Indices 0..10 are valid and 0 is unused.
	 */
	public final int A_NUM_EXTRAS = 10+1;	//Number of indices (1 dummy), for checking indices
	
	public final int A_ELEMENT_GROUND = 1;
	public final int A_ELEMENT_WATER = 2;
	public final int A_ELEMENT_AIR = 3;
	
	public final int A_ENEMY_DUMB = 1;
	public final int A_ENEMY_AVERAGE = 5;
	public final int A_ENEMY_SMART = 10;
	
	public int AssetUID;
	public boolean ThisIsTarget;
	public MTarget ThisTarget;
	public MFriendly ThisFriendly;
	public MEnemy ThisEnemy;
	public String ClassName;
	public String Description;
	public int UnitScore;
	public JGPoint StartPos;
	public int ZLayer;
	public int Extras[];
	public boolean Destroyed;
	public boolean Successful;
	
	/**
	 * Only one reference is kept, checked in the order target, friendly, enemy. If all three are
	 * null, an error is logged and all three references stay null.
	 */
	public MissionAsset( MTarget mTarget,  MEnemy mEnemy, MFriendly mFriendly, String className, int assetUID, int unitScore, int x, int y, int zLayer)	{
		/*
		 * We need to make sure that at least one of the three Asset Type choices has initiated before we store the object reference.
		 */
		if (mTarget != null) {
			ThisTarget = mTarget;
			ThisIsTarget = true;
			ThisFriendly = null;
			ThisEnemy = null;
		} else if (mFriendly != null) {
			ThisFriendly = mFriendly;
			ThisTarget = null;
			ThisIsTarget = false;
			ThisEnemy = null;
		} else if (mEnemy != null) {
			ThisEnemy = mEnemy;
			ThisTarget = null;
			ThisIsTarget = false;
			ThisFriendly = null;
		} else {
			Say("Error creating mission asset: either 'target' or 'nontarget' must be non-null");
		}
			
		ClassName = className;
		AssetUID = assetUID;
		UnitScore = unitScore;
		StartPos = new JGPoint(x,y);
		ZLayer = zLayer;
		Destroyed = false;
		Successful = false;
		Extras = new int[A_NUM_EXTRAS];		//11 total with an unused in "0" place.
		Extras[A_Autofire] = 0;
		Extras[A_SeekFire] = 0;
		Extras[A_Moveable] = 0;
		Extras[A_NaturalElement] =	A_ELEMENT_GROUND;
		Extras[A_ArmorStrength] = 10;
		Extras[A_WeaponStrength] = 2;
		Extras[A_AiLevel] = 5;
		// -1 is the default for the expiration type.
		Extras[A_ExpirationType] = -1;
		Extras[A_Respawn] = 0;
		Extras[A_MissionGoal] = 0;
	}
	
	/**
	 * Sets extra values for the mission asset, given as index/value pairs.
	 * NOTE:  Can assume the first tuple is always set, but can not assume the next two are.
	 */
	public void setExtraAttributes (int index1, int value1, int index2, int value2, int index3, int value3) {
		// index1 is always written. An index2 of -1 skips both later pairs, and index3 is only
		// checked once index2 was written. An index outside 0..10 throws
		// ArrayIndexOutOfBoundsException.
		Extras[index1] = value1;
		if (index2 != -1) {		//if nothing is set, this index = -1 coming in.
			Extras[index2] = value2;
			if (index3 != -1) {
				Extras[index3] = value3;
				}
		}
	}
		
	private void Say (String String){ Say.Say(String, this.getClass().getName(), true, true);	}
}
