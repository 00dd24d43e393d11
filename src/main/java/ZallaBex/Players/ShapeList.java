package ZallaBex.Players;

import ZallaBex.Say;

/**
    ShapeList.java holds the seven animation names of one plane facing
    one direction.

    @see PlaneShapeList
*/

public class ShapeList
{

	public String PlaneShapes[]= new String[7];


	/**
		Constructor to create the ShapeList containing all of the animations
	*/
	public ShapeList(String planeShapes[])
    {
		// Copies exactly the first 7 names. A shorter array throws IndexOutOfBoundsException,
		// extra names are ignored, and null throws NullPointerException.
		System.arraycopy(planeShapes, 0, PlaneShapes, 0, 7);
	}


	@Override
	public String toString()
	{
		String out= "";
		// Names are joined with no separator.
		for (int i=0; i<7; i++)
			out+= PlaneShapes[i];
		return out;
	}


    private void Say(String msg)
    {
        Say.Say(msg, getClass().getName(), true, true);
    }

}
