/*
 * Describes one port: its number, whether it is supported and a type code. Only SERIAL or MODEM
 * make isSerial or isModem true; any other code makes both false.
 */
package tools.statusmonitor;

class PortInfo
{
	public static final int SERIAL=0;
	public static final int MODEM=1;

	protected boolean mSupport;
	protected int mPortNumber;
	protected int mType; 

	public PortInfo(int portnumber, boolean support, int type){
	    mSupport = support;
	    mType = type;
	    mPortNumber = portnumber;
	}
	public boolean isSerial(){
	    if(mType == SERIAL){
	    	return true;
	    }
	    return false;
	}
	public boolean isModem(){
	    if(mType == MODEM){
	    	return true;
	    }
	    return false;
	}
	public boolean isSupport(){
		return mSupport;
	}
	public int getPortNumber(){
	    return mPortNumber;
	}
}
