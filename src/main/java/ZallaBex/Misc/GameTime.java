package ZallaBex.Misc;

import ZallaBex.Say;

import java.text.NumberFormat;

/**
 * Game clock kept as a tick count at 60 ticks per second, with the day, hour, minute and second
 * fields derived from it.
 */
public class GameTime {
	
	// 
	// Time management stuff
	// 60 ticks per second
	// 60 seconds per minute
	// 60 minutes per hour
	// 24 hours per day
	// therefore:
	//
	// 1      tick      = 1/60th of a second = 1 tick
	// 60     ticks     = 1 second           = sec
	// 3600   ticks     = 1 minute           = min
	// 216000 ticks     = 1 hour             = hrs
	// 5184000 ticks    = 1 day              = day
	
	public int Ticks;
	public int Seconds;
	public int Minutes;
	public int Hours;
	public int MilitaryHours;
	public int Days;
	
	public boolean pm;
	
	// the local constants
	final int TICKS_PER_SEC = 60;
	final int SECS_PER_MIN  = 60;
	final int MINS_PER_HOUR = 60;
	final int HRS_PER_DAY   = 24;
	
	// the game time interval constants (per the spec above)
	final int TICKS_PER_MIN   =  3600;		// 3600 ticks per minute
	final int TICKS_PER_HOUR  =  216000; 	// 216000 ticks per hour
	final int TICKS_PER_DAY   =  5184000; 	// 5184000 ticks per day
	
	// new game time, with initial game ticks
	public GameTime(int ticks) {
		Ticks = ticks;
		ticksToTime();
	}
	
	// new game time, with initial DDHHMMSS ticks (only the hours set the ticks)
	public GameTime(int days, int hrs, int mins, int secs, int ticks) {
		Ticks = ticks;
		Seconds = secs;
		Minutes = mins;
		Hours = hrs;
		Days = days;
		// This replaces the Ticks set above, and ticksToTime then rederives days, minutes and
		// seconds from hrs alone. When hrs is 0 it returns early and the passed values stay.
		Ticks = hrsToTicks(hrs);
		ticksToTime();
	}

	// new game time, with initial game MINS
	public GameTime(int mins, int x) {
		Ticks = 0;
		Seconds = 0;
		Minutes = mins;
		Hours = 0;
		Days = 0;
		Ticks = minsToTicks(Minutes);
		ticksToTime();
	}
		
	// update the GameTime data from the cumulative game ticks
	public void update(int ticks) {
		Ticks = ticks;
		ticksToTime();
	}
	
	// convert Ticks to DDHHMMSS
	void ticksToTime() {
		// With zero ticks nothing is recomputed, so the fields keep their previous values rather
		// than going back to 00:00am.
		if (Ticks == 0) return;
				
		// number of days
		int ticks = Ticks;
		// Example: 4,554,000 ticks gives 0 days, 21 military hours (4,536,000), 5 minutes (18,000)
		// and 0 seconds, shown as 09:05pm. An int tick count tops out near 414 days.
		Days = ticks / TICKS_PER_DAY;
		ticks = ticks - Days*TICKS_PER_DAY;				

		// number of hours
		MilitaryHours = ticks / TICKS_PER_HOUR;
		ticks = ticks - MilitaryHours*TICKS_PER_HOUR;
		
		// number of minutes
		Minutes = ticks / TICKS_PER_MIN;
		ticks = ticks - Minutes*TICKS_PER_MIN;				
		
		// number of seconds
		Seconds = ticks / TICKS_PER_SEC;
		ticks = ticks - Seconds*TICKS_PER_SEC;				
		
		// morning or evening?
		pm = (MilitaryHours >= 12);
		// Noon and midnight both give Hours 0; only pm tells them apart.
		if (pm) Hours = MilitaryHours - 12;
		else Hours = MilitaryHours;
		
		// done
		return;
	}
	
	// convert Hours to Ticks
	public int hrsToTicks(int hrs) {
		// simple
		return(hrs*TICKS_PER_HOUR);
	}

	// convert Minutes to Ticks
	public int minsToTicks(int mins) {
		// simple
		return(mins*SECS_PER_MIN*MINS_PER_HOUR);
	}
	
	// return game time in HR:MIN format
	@Override
	public String toString() {
		// find the time digits								 
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMinimumIntegerDigits( 2);
		String days = nf.format(Days);
		String hours = nf.format(Hours);
		String mins = nf.format(Minutes);
		String ampm = pm? "pm":"am"; 
		
		// return the finished time string
		return(hours + ":" + mins + ampm);
	}

	// return time as days, hours and minutes
	public String toStringMinutes() {
		// find the time digits								 
		NumberFormat nf = NumberFormat.getNumberInstance();
		// Two minimum digits pads 5 to "05". The default-locale format may add grouping separators
		// once Days passes 999.
		nf.setMinimumIntegerDigits( 2);
		String days = nf.format(Days);
		String hours = nf.format(Hours);
		String mins = nf.format(Minutes);

		// return the finished time string
		return(days + ":" + hours + ":" + mins);
	}

	// return the game hour
	public int getGameHour() {
		return(Hours);
	}
	
	// return the game 'elapsed time' in minutes
	public int getGameElapsedTime() {
		// Uses the 24-hour MilitaryHours, not Hours. For example, 1 day at 14:03 gives 1440 + 840
		// + 3 = 2283 minutes.
		return(Days*HRS_PER_DAY*MINS_PER_HOUR + MilitaryHours*MINS_PER_HOUR + Minutes);
	}
	
	// --------------------------
	// Say stuff
	// --------------------------
	private void Say(String msg) {
		Say.Say(msg, getClass().getName(), true, true);
	}
}
