/*
 * Base for stationary side-B scoring targets: the constructor picks hit points, primary flag, hit
 * sound and ground or air element from the object type, and hit() runs the shared damage path
 * before any type-specific follow-up. A hit above one hit point costs one point, shows an "HP:"
 * label through paint() while a speed-adjusted timer runs, and spawns a puff or explosion; a hit
 * at one point or less removes target and striker, updates mission stats and floats a score sprite
 * once. AckAckGun, HowitzerGun and SecretAircraft build on it.
 */
package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGFont;
import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGTimer;

public class MTarget extends ScrollingObject
{

	public String ClassName;
	public String Description;
        public boolean isAlive, isPrimary;
	public int Score;
        public int NaturalElement = 0;
        public String hitSound="BulletClang";

	/**
	 * Set by the destroying hit so the score sprite is created only once per target.
	 */
	public boolean scoreShown;
	/**
	 * True while the HP label is drawn; cleared by the display timer's alarm or on destruction.
	 */
	boolean hpTimer;
	/**
	 * Battery number from the constructor's battery argument; AckAckGun copies it and passes it to
	 * PlayAckAck.
	 */
	int batteryID;

	public MTarget(
		String initImage, String initClassName, String initDescription,
		int ObjectFunction, int ObjectType, int battery, int scoreVal,
		double initX, double initY, int w, int h, int xdir, int ydir, double xspeed, double yspeed, Mission theMission)
	{

            // Every target is unique, drawn on layer 512 for side B and never expires;
            // ScrollingObject stores ObjectType, which the switch below reads.
            super(initImage, initClassName, ObjectFunction, ObjectType, K.SIDE_B, true, initX, initY, w, h, 512, xdir, ydir, xspeed, yspeed, -1, theMission);

            // Mission received objects and parameters:

            this.theMission=theMission;

            this.isAlive=true;
            this.isPrimary=false;

            this.ClassName = initClassName;
            this.Description=initDescription;
            this.scoreShown=false;
            this.batteryID=battery;
            this.Score=scoreVal;
            this.hpTimer=false;


            // Types with no case here keep HitPoints 0 and NaturalElement 0 unless a subclass sets
            // them, as AckAckGun and HowitzerGun do; at 0 hit points the first hit destroys the
            // target.
            switch( this.ObjectType ){

            case K.TYPE_HQ:
                isPrimary=true;
                this.ObjectName = "HQObject";
                NaturalElement = K.ELEMENT_GROUND;
                hitSound="BulletThud";
                // With 8 hit points the first seven hits bring it down to 1 and the eighth
                // destroys it.
                this.HitPoints = 8;
                break;

            case K.TYPE_DEPOT:
                isPrimary=true;
                this.ObjectName = "DepotObject";
                NaturalElement = K.ELEMENT_GROUND;
                hitSound="BulletThud";
                this.HitPoints = K.DEPOT_HITPOINTS;
            break;

            case K.TYPE_HANGAR:
                this.ObjectName = "HangarObject";
                NaturalElement = K.ELEMENT_GROUND;
                this.HitPoints = K.HANGAR_HITPOINTS;
            break;

            case K.TYPE_BUILDING:
                this.ObjectName = "BuildingObject";
                NaturalElement = K.ELEMENT_GROUND;
                hitSound="BulletThud";
                this.HitPoints = K.STONE_BLDG_HITPOINTS;

            break;

            case K.TYPE_BALLOON:
                isPrimary=true;
                this.ObjectName = "BalloonObject";
                NaturalElement = K.ELEMENT_AIR;
                hitSound="BulletThud";
                this.HitPoints = K.BALLOON_HITPOINTS;

            break;

            case K.TYPE_SEARCHLIGHT:
                this.ObjectName = "SearchLightObject";
                NaturalElement = K.ELEMENT_GROUND;
                this.HitPoints = K.SEARCHLIGHT_HITPOINTS;

            break;
            default:
            break;

            }

	}	// end of Constructor

	@Override
	public void paint(){
            super.paint();
            JGFont font = new JGFont("serif", 0, 16);
            JGColor color = new JGColor(255,255,0);
            double X=this.x-330;
            double Y=this.y;
            int align = 1;	// text alignment

            if (hpTimer){
                String s = "HP: " + Integer.toString(this.HitPoints);
                eng.drawString(s, X, Y, align, font, color);
            }
	}

	@Override
	public void move(){
            super.move();
            if(ObjectType == K.TYPE_SEARCHLIGHT){
                setAnim("searchlight");
            }

        }

	@Override
	public void hit(JGObject o){
            // Damage comes first, so the checks below see HitPoints after this hit's decrement; a
            // destroying hit leaves HitPoints unchanged at 1 or less.
            superHit(o);

            switch( ObjectType ){

            case K.TYPE_BUILDING:

            break;

            case K.TYPE_HANGAR:
                // True once HitPoints is 1 or less after the damage step, which already holds on
                // the hit that brings a hangar down to one point.
                if(HitPoints <= 1){theMission.mission8_aerodrome=false;}
            break;

            case K.TYPE_BALLOON:
                // For a balloon with several hit points this runs on the hit that leaves one
                // point; on the destroying hit superHit has already set scoreShown, so the two
                // offset explosions are not shown then.
                if(HitPoints <= 1 && !scoreShown){
                    showBalloonExplosion(x+w/4,y+h/4);
                    showBalloonExplosion(x+w-w/4,y+h-h/4);
                    theMission.getSounds().PlayBigExplosion();
                }
            break;
            default:
            break;

            }

	}

        private void superHit(JGObject o){

            // start with PUFF for bullets and EXPLODE for shells...
            // more than one hit point?

            if(HitPoints > 1){

                // A hit while more than one point remains costs one point, sets the label flag and
                // starts another display timer.
                HitPoints--;
                setHPdisplayTimer();


                String objName = o.getName();

                // Collision ids 32 and 64 get a big explosion at the target's centre and the
                // small-explosion sound; any other id gets a puff at the striker's own position
                // with this type's hitSound. The striker is removed in every branch.
                switch (o.colid){

                case 32:
                case 64:
                    o.remove();
                    showBigExplosion(x+w/2, y+h/2);
                    theMission.getSounds().PlaySmallExplosion();
                break;

                default:
                    // puff for Guns, Airball, etc.:
                    o.remove();
                    showSmallPuff(o.x, o.y);
                    theMission.getSounds().PlayBulletHitSound(hitSound);
                break;

                }   // end switch
            }

            else {
                // Reached at one hit point or less, including 0 for types that never set hit
                // points.
                o.remove();
                remove();
                showBigExplosion(x+w/2, y+h/2);
                theMission.getSounds().PlayBigExplosion();
                isAlive = false;
                hpTimer=false;
                theMission.ourMission.updateStats(this, null);
                if(scoreShown == false){
                    String name="aa-score100";
                    int levelNum;
                    String names[]={"aa-score50", "aa-score100", "aa-score150", "aa-score200", "aa-score250",
                            "aa-score300", "aa-score400", "aa-score500", "aa-score1000", "aa-score250n"};
                    int num[] = { 50,  100, 150, 200, 250, 300, 400, 500, 1000, -250 };

                    // Maps the score to its sprite name: Score 250 picks aa-score250, -250 picks
                    // aa-score250n, and an unlisted value such as 75 keeps the aa-score100
                    // default. The values are distinct, so at most one entry matches.
                    for(levelNum = 0; levelNum < num.length; levelNum++){
                        if (num[levelNum] == Score){
                            name = names[levelNum];
                        }
                    }

                    ScoreObject ao = new ScoreObject(x, y, name, theMission);
                    theObjects.addThisToScrollingMissionObjects(ao, true, false, false);


                    scoreShown=true;
                }   // end if score not shown
            }
	}   // superHit


        void setHPdisplayTimer(){
		hpTimer=true;
		@SuppressWarnings("unused")
                JGTimer timer = new JGTimer( Shared.speedAdjustedTime (K.HP_DISPLAY_TIME, theMission), true){
			public void alarm(){
				hpTimer=false;
			} // end alarm
		};
	}


	void showSmallPuff(final double X, double Y) {                              // was struck
                // Offset by PUFF_HALF so the puff is centred on the given point; it reuses this
                // target's w and h.
                ScrollingObject p = new ScrollingObject("anew-puff", "y-puff", K.FUNCTION_PROJECTILE,K.TYPE_PUFF,K.SIDE_N, true, X - K.PUFF_HALF, Y - K.PUFF_HALF, w, h, 2048, 0, 0, 0, 0, K.SMALL_PUFF_EXPIRATION, theMission);

		theObjects.addScrollingObjectToMissionObjects(p);
	}   // end showSmallPuff

        void showBigExplosion(final double X, final double Y) {                              // was struck
                ScrollingObject e = new ScrollingObject("anew-expl", "z-expl", K.FUNCTION_PROJECTILE,K.TYPE_EXPLOSION,K.SIDE_N, true, X - K.EXPL_HALF, Y - K.EXPL_HALF, w, h, 2048, 0, 0, 0, 0, K.BIG_EXPL_EXPIRATION, theMission);
		theObjects.addScrollingObjectToMissionObjects(e);
	}   // end showBigExplosion

        void showBalloonExplosion(final double X, final double Y) {                              // was struck
                final int LIFETIME = K.BALLOON_EXPL_EXPIRATION;
                ScrollingObject e = new ScrollingObject("anew-expl", "z-expl", K.FUNCTION_PROJECTILE,K.TYPE_EXPLOSION,K.SIDE_N, true, X - K.EXPL_HALF, Y - K.EXPL_HALF, w, h, 2048, 0, 0, 0, 0, LIFETIME, theMission);
	}   // end showBalloonExplosion


	// ----- diagnostics:
	protected void Say(String message) {
		Say.Say (message, this.getClass().getName(), true, true);
	}

}   // end class MTarget
