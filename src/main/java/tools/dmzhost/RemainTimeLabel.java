/*
 * Shows a countdown as text on a canvas. setData stores a remaining time in tenths of a second and
 * can restart the clock; each doComponent call subtracts the tenths elapsed since that start and
 * prints the result as hh:mm:ss through encodeRemainTime and formatTime. A remaining time of -1
 * prints an unlimited marker instead, and an invalid state prints the stored invalid string.
 */
package tools.dmzhost;

import java.util.Date;

final class RemainTimeLabel extends SyncCanvas{
    int mRemainTime; // 残り時間(1/10 sec)
    /**
     * Set when the object is built, so the no-argument constructor counts from creation until
     * setData restarts it.
     */
    long mStartTime = (new Date()).getTime();
    public RemainTimeLabel(int RemainTime){
    	super("");
	   setData(RemainTime, true);
	}
    public RemainTimeLabel(){
        super("");
    }
    public RemainTimeLabel(int RemainTime, String invalidString){
        super(invalidString);
        setData(RemainTime, true);
    }

    public void setData(int RemainTime){
        setData(RemainTime, true);
    }

    public void setData(int RemainTime, boolean resetStartTime){
        mRemainTime = RemainTime;
        if(resetStartTime)
            mStartTime = (new Date()).getTime();
    }

    public void doComponent(){
        if(isValid()){
            if( -1 == mRemainTime){
                setText("無制限");
            }else{
                // Example: mRemainTime 600 (60 s) and 2500 ms elapsed gives 25 tenths, so remain
                // is 575; past zero it is clamped to 0.
                int remain = mRemainTime - (int)(((new Date()).getTime()-mStartTime)/100);
                if (0 > remain){
                    remain = 0;
                }
                setText(encodeRemainTime(remain));
            }
        }else{
            setText(mInvalidString);
        }
    }

    public static String encodeRemainTime(int time){
    	// The mask treats the value as unsigned, and dividing by 10 gives whole seconds: 575
    	// becomes 57, printed as "00:00:57".
    	return formatTime((int)(((time)&0xffffffffL)/10),":",":","");
    }

    public static String formatTime(int time, String sep1, String sep2, String sep3){
        String hh ;
        String mm ;
        String ss ;
        long    remain_h;
        long    remain_m;
        long    remain_s;
        
        // Hours are not capped at 99, so 360000 seconds prints "100"; only a one-digit hour is
        // padded to two.
        remain_h = (((time)&0xffffffffL)/3600);
        hh = String.valueOf(remain_h);
        if( 2 > hh.length() )
            hh = Right( "00"+hh, 2);
        {
            long    remain2 = (((time)&0xffffffffL) % 3600);
            remain_m = (remain2/60);
            remain_s = (remain2%60);
        }
        mm = String.valueOf(remain_m);
        mm = Right( "00"+mm, 2);
        
        ss = String.valueOf(remain_s);
        ss = Right( "00"+ss, 2);

        return(hh+sep1+mm+sep2+ss+sep3);
    }
    /**
     * Returns the last length characters; a shorter string or a length of zero or less comes back
     * unchanged.
     */
    static public String Right(String str, int length){
        String ret = new String();

        if( length > 0 ) {
            if( str.length() >= length ) {
                ret = str.substring( str.length() - length, str.length() );
            } else {
                ret = str;
            }
        } else {
            ret = str;
        }
        return ret;
    }
}
