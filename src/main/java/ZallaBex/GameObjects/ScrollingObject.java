/*
 * Base for mission objects tied to the scrolled playfield. The constructor keeps the starting
 * position, speed and direction, stores function, type and side codes with readable names, and
 * logs the creation. move() pins passive and battery objects to their spot on the playfield and,
 * for every object, recomputes xTrue and yTrue by adding the grass playfield's offset to the
 * screen position; getTrueRect() reports the box at that place.
 */
package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;

public class ScrollingObject extends JGObject
{

	Mission theMission;
	Objects theObjects;
        protected double initX, initY, initSpeedX, initSpeedY;
        protected int initDirX, initDirY;
        public int w, h;
        /**
         * Screen position plus the grass playfield offset, refreshed only by updateTruePosition.
         */
        public int xTrue, yTrue;
        public String ObjectName;
        public int ObjectFunction;
        public String ObjectFunctionName;
        public int ObjectType;
        public String ObjectTypeName;
        public int ObjectSide;
        public String ObjectSideName;
        public String ObjectDescription;
        /**
         * HitPoints starts at 0 here; subclasses that can be damaged set their own value.
         */
        int HitPoints, Expiration;

	public ScrollingObject(
            String initImage,
            String objName,
            int ObjectFunction,
            int ObjectType,
            int ObjectSide,
            boolean initUnique,
            double initX,
            double initY,
            int initW,
            int initH,
            int graphicLayer,
            int initDirX,
            int initDirY,
            double initSpeedX,
            double initSpeedY,
            int expiration,
            Mission theMission){


            super(objName, initUnique, initX, initY, graphicLayer, initImage, initDirX, initDirY, initSpeedX, initSpeedY, expiration);

            this.theMission=theMission;
            // theMission must be non-null; its Objects instance is shared for adding and removing
            // mission objects.
            this.theObjects=theMission.getObjects();

            this.initX=initX;
            this.initY=initY;
            this.initSpeedX=initSpeedX;
            this.initSpeedY=initSpeedY;
            this.initDirX=initDirX;
            this.initDirY=initDirY;

            this.ObjectName = objName;
            this.ObjectFunction = ObjectFunction;
            this.ObjectType = ObjectType;
            this.ObjectSide = ObjectSide;
            this.HitPoints = 0;
            this.w = initW;
            this.h = initH;
            yTrue=0;
            xTrue=0;
            ObjectFunctionName=Shared.functionName(ObjectFunction);
            ObjectTypeName=Shared.typeName(ObjectType);
            ObjectSideName=Shared.sideName(ObjectSide);
            Say.Say("Created ScrollingObject: " + ObjectTypeName + " function: " + ObjectFunctionName + " for side: " + ObjectSideName, "SHARED", true, true);

	}   // end of Constructor



	@Override
	public void move()
	{
            super.move();
            // For example initX 5000 with PlayfieldCurrX 4200 puts the object at screen x 800,
            // whatever the engine's own move did to x.
            if(ObjectFunction == K.FUNCTION_PASSIVE || ObjectFunction == K.FUNCTION_BATTERY) {x=initX-theObjects.PlayfieldCurrX;}	// match true position with foothold

            // These objects don't really move, the Playfield scrolls by the target.
            updateTruePosition(true);

	}	// end move




        // ----- diagnostics:
	private void Say(String message) {
            Say.Say (message, this.getClass().getName(), true, true);
	}


        public  JGPoint getTrueLocation(boolean MajorSide){

            int PFid=K.PLAYFIELD_GRASS;
            JGPoint theOffsets = theMission.PtrToPlayfields.getPlayfieldOffset(PFid);

            // Casting truncates the fractional screen position, so x 12.7 contributes 12.
            return new JGPoint( (int) this.x + theOffsets.x, (int) this.y + theOffsets.y);
        }

        public void updateTruePosition(boolean MajorSide){

            JGPoint thePoint =  getTrueLocation(MajorSide);
            this.xTrue=thePoint.x;
            this.yTrue=thePoint.y;
        }


        public JGRectangle getTrueRect(){

            // Uses the last stored true position, so it lags until updateTruePosition has run this
            // frame.
            return new JGRectangle(xTrue, yTrue, w, h);
        }

}	// end class ScrollingObject
