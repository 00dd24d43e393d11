package ZallaBex.Players;

import ZallaBex.ZallaBex_2;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/**
    PlaneShapeList.java - holds the animation names for each plane
    (Sopwith, Baron and the secret plane), facing left and right, and
    maps a plane's current animation to its position in that list.<br>
	<br>
	Public methods:<br>
	<ul>
    <li> PlaneShapeList() - class constructor
    <li> getShape() - returns the animation name from the correct list
    <li> getShapeConstant() - returns the list position of the current animation
	</ul>
	<br>
*/

public class PlaneShapeList
{

	/**
	 * All six lists share one slot order, so a slot index means the same pose in every list.
	 */
	public ShapeList SopwithRight, SopwithLeft, BaronRight, BaronLeft, SecretRight, SecretLeft;
    JGEngine eng;

	/**
		Constructor to load the plane shape strings into the shape lists.
	*/


	public PlaneShapeList(JGEngine engRef)
    {
		// Sopwith

		String PlaneSR[]=
         {"sopwith_rt_090",
          "sopwith_rt_120",
          "sopwith_rt_060",
          "sopwith_crash",
		  "sopwith_rt_loop_up",
		  "sopwith_rt_imlm_up",
		  "sopwith_rt_imlm_dn"};


		String PlaneSL[]=
         {"sopwith_lt_090",
          "sopwith_lt_120",
          "sopwith_lt_060",
          "sopwith_crash",
          "sopwith_lt_loop_up",
          "sopwith_lt_imlm_up",
          "sopwith_lt_imlm_dn"};

		// baron

		String PlaneBR[]= {
						"baron_rt_090", "baron_rt_120", "baron_rt_060", "baron_crash",
						"baron_rt_loop_up", "baron_rt_imlm_up", "baron_rt_imlm_dn"};

		String PlaneBL[]= {
						"baron_lt_090", "baron_lt_120", "baron_lt_060", "baron_crash",
						"baron_lt_loop_up", "baron_lt_imlm_up", "baron_lt_imlm_dn"};

		String PlaneSecretR[]= {
						"secret_rt_090", "secret_rt_120", "secret_rt_060", "secret_crash",
						"secret_rt_loop_up", "secret_rt_imlm_up", "secret_rt_imlm_dn"};

		String PlaneSecretL[]= {
						"secret_lt_090", "secret_lt_120", "secret_lt_060", "secret_crash",
						"secret_lt_loop_up", "secret_lt_imlm_up", "secret_lt_imlm_dn"};
                                            
        eng = engRef;
                                            
		// Verify that we always have the correct number of shape names
		if (PlaneSR.length != 7) {Say("ShapeList init error - incorrect number of strings");assert false;}
		SopwithRight = new ShapeList(PlaneSR);

		if (PlaneSL.length != 7) {Say("ShapeList init error - incorrect number of strings");assert false;}
		SopwithLeft = new ShapeList(PlaneSL);

		if (PlaneBR.length != 7) {Say("ShapeList init error - incorrect number of strings");assert false;}
		BaronRight = new ShapeList(PlaneBR);

		if (PlaneBL.length!= 7) {Say("ShapeList init error - incorrect number of strings");assert false;}
		BaronLeft = new ShapeList(PlaneBL);

		if (PlaneSecretR.length!= 7) {Say("ShapeList init error - incorrect number of strings");assert false;}
		SecretRight = new ShapeList(PlaneSecretR);

		if (PlaneSecretL.length!= 7) {Say("ShapeList init error - incorrect number of strings");assert false;}
		SecretLeft = new ShapeList(PlaneSecretL);

	}


	// Returns an image/animation constant

	public String getShape(int plane, double xdir, int type, boolean stolenPlane)
	{

		// plane 1 selects the Sopwith lists and any other value the Baron lists; stolenPlane
		// switches either to the secret lists. A negative xdir picks the left list, zero or
		// positive the right.
		ShapeList sh;

        if (plane == 1)
		{
			if (!stolenPlane)
			 	sh= xdir < 0 ? SopwithLeft : SopwithRight;
			else
				sh= xdir < 0 ? SecretLeft : SecretRight;
		}
		else
		{
			if (!stolenPlane)
				sh= xdir < 0 ? BaronLeft : BaronRight;
			else
				sh= xdir < 0 ? SecretLeft : SecretRight;
		}
		// type must be 0 to 6; anything else throws ArrayIndexOutOfBoundsException.
		return sh.PlaneShapes[type];
	}


	@Override
	public String toString()
	{
		return "Shape List: "+SopwithRight.toString()+SopwithLeft.toString();
	}


    // Returns a int that represents the list position of the current shape
    public int getShapeConstant(int plane, double xdir, boolean stolenPlane) {
        // Fails with ClassCastException unless the engine passed to the constructor is a
        // ZallaBex_2.
        ZallaBex_2 be = (ZallaBex_2) eng;
        
        ShapeList sh;
        int i;
        String anm;
        if (plane == 1) {
            if (!stolenPlane)
                sh = xdir < 0 ? SopwithLeft : SopwithRight;
            else
                sh = xdir < 0 ? SecretLeft : SecretRight;
            // Both branches read the animation id of the mission's Sopwith; for other planes the
            // name prefix is rewritten to match the Baron lists.
            anm = be.getMissionPtr().getObjects().theSopwith.getAnimId();
        } else {
            if (!stolenPlane)
                sh = xdir < 0 ? BaronLeft : BaronRight;
            else
                sh = xdir < 0 ? SecretLeft : SecretRight;
            anm = replace(be.getMissionPtr().getObjects().theSopwith.getAnimId(),
                    "sopwith", "baron");
        }

        // search the shape list for the match
        for (i = 0; i < sh.PlaneShapes.length; i++)
            if (sh.PlaneShapes[i].equals(anm))
                break;

        // When no name matches, the loop runs out and 7, the list length, comes back, so callers
        // must treat 7 as not found.
        return i;
    }
    
    
    /**
     * Replaces every non-overlapping occurrence, left to right. Example: ("sopwith_rt_090",
     * "sopwith", "baron") gives "baron_rt_090". With no match the same text object is returned.
     * repl must be non-empty: an empty one matches at start again each pass and the loop never
     * ends.
     */
    static String replace(String text, String repl, String with) {
        int start = 0;
        int end = text.indexOf(repl, start);
        if (end == -1) {
            return text;
        }
        
        StringBuffer buf = new StringBuffer();
        while (end >= 0) {
            buf.append(text.substring(start, end)).append(with);
            start = end + repl.length();
            
            end = text.indexOf(repl, start);
        }
        buf.append(text.substring(start));
        return buf.toString();
    }
    

    public int getShapeConstant(int type, JGObject plane, double xdir)
    {
        ZallaBex_2 be = (ZallaBex_2) eng;
        ShapeList sh;
        int i;
        String anm;
    
        // Types 1 to 4 cast plane to Sopwith, Baron, CompuSopwith and CompuBaron; passing another
        // class throws ClassCastException. Types 3 and 4 reuse the Sopwith and Baron lists.
        switch (type)
        {
            case 1:
                anm = ((Sopwith)plane).getAnimId();
                sh= xdir < 0 ? SopwithLeft : SopwithRight;
                break;
            case 2:
                anm = ((Baron)plane).getAnimId();
                sh= xdir < 0 ? BaronLeft : BaronRight;
                break;
            case 3:
                anm = ((CompuSopwith)plane).getAnimId();
                sh= xdir < 0 ? SopwithLeft : SopwithRight;
                break;
            case 4:
                anm = ((CompuBaron)plane).getAnimId();
                sh= xdir < 0 ? BaronLeft : BaronRight;
                break;
            default:
                // anm and sh are still set so the search below has values, which return 7 since no
                // slot holds this name.
                anm = "Shape Problem";
                sh= SopwithRight;
                Say("Error getting plane shape from PlaneShapeList");
                Shared.doProgramAbort(eng, 0);
        }
        
        // search the shape list for the match
        for (i = 0;  i < sh.PlaneShapes.length;  i++)
        {
            if (sh.PlaneShapes[i].equals(anm))
                break;
        }
        return i;
    }



    private void Say(String msg)
    {
        Say.Say(msg, this.getClass().getName(), true, true);
    }


} /* end PlaneShapeList class */
