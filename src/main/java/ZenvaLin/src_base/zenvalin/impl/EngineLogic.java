package ZenvaLin.src_base.zenvalin.impl;

import java.util.Hashtable;

/**
 * Engine tables shared with the platform sound code.
 */
public class EngineLogic {
	/** Audio clip id to the absolute class path resource of its file. */
	public Hashtable audioclips = new Hashtable();
}
