/*
 * Carries a mission's starting data, set once by the constructor from a mission build class: the
 * playfield start and time of day, plus the player's start point, direction, speed, ammo, bombs,
 * hull points and lives.
 */
package ZallaBex.GameMissions;

import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;

/**
 * Holds the manifest of a mission.
 */

public class MissionManifest {
	//Mission Information
	public String Name;
	public String Description;
	public JGPoint PlayfieldStart;
	public int InitialTimeOfDay;		//Base initial time of day for start of mission
	//Player Information
	public JGPoint	PlayerStart;
	public int		PlayerXdir;
	public int		PlayerYdir;
	public double	PlayerXspeed;
	public double	PlayerYspeed;
	public int		PlayerAmmo;
	public int		PlayerBombs;
	public int		PlayerHullPoints;
	public int		PlayerLives;
	
	String MissionName = "HQ Test Mission 1";
	String MissionDescription = "HQ Test Mission 1 Description....";

	public MissionManifest(String name, String description, int initialTimeOfDay, JGPoint playfieldStart,
			JGPoint playerStart, int xDir, int yDir, double xSpeed, double ySpeed, int ammo, int bombs, int hullpoints, int lives) {
		// name and description go into MissionName and MissionDescription, replacing their
		// defaults; this constructor does not assign the public Name and Description fields.
		MissionName = name;
		MissionDescription = description;
		PlayfieldStart = playfieldStart;
		InitialTimeOfDay = initialTimeOfDay;
		PlayerStart = playerStart;
		PlayerXdir = xDir;
		PlayerYdir=yDir;
		PlayerXspeed = xSpeed;
		PlayerYspeed = ySpeed;
		PlayerAmmo = ammo;
		PlayerBombs = bombs;
		PlayerHullPoints = hullpoints;
		PlayerLives = lives;
	}

	private void Say (String String){ Say.Say(String, this.getClass().getName(), true, true);	}

}
