/*
 * Converts between one line of text, an address optionally followed by / and a prefix length, and
 * a separate address and subnet mask. compare parses the text into both parts. build renders them
 * back and omits the prefix when all 32 mask bits are set. Checking is done by EditBox with the
 * kinds ip_address_ex and subnetmask. Every failure becomes PIpFormatException.
 */
package page.com;

import java.net.InetAddress;
import java.util.StringTokenizer;

import system.EditBox;

import util.com.ByteEx;
import util.com.InetAddressEx;
import util.com.StringEx;

public class PInetAddressMaker
{
	protected String mOneLineAddress;

	protected InetAddress mIp;
	protected InetAddress mSubnetMask;

	public PInetAddressMaker(String oneLineAddress)
	{
		mOneLineAddress = oneLineAddress;
	}

	public PInetAddressMaker(InetAddress ip, InetAddress subnetMask)
	{
		try
		{
			mIp = InetAddressEx.clone(ip);
			mSubnetMask = InetAddressEx.clone(subnetMask);
		}
		catch(CloneNotSupportedException e)
		{
			// If either copy fails, both fields end up null.
			mIp = null;
			mSubnetMask = null;
		}
	}

	public InetAddress getIp()
	{
		try
		{
			return InetAddressEx.clone(mIp);
		}
		catch(CloneNotSupportedException e)
		{
			return null;
		}
	}

	public InetAddress getSubnetMask()
	{
		try
		{
			return InetAddressEx.clone(mSubnetMask);
		}
		catch(CloneNotSupportedException e)
		{
			return null;
		}
	}

	public String getOneLineAddress()
	{
		return mOneLineAddress;
	}

	public void setIp(InetAddress ip)
	{
		try
		{
			mIp = InetAddressEx.clone(ip);
		}
		catch(CloneNotSupportedException e)
		{
			mIp = null;
		}
	}

	public void setSubnetMask(InetAddress subnetMask)
	{
		try
		{
			mSubnetMask = InetAddressEx.clone(subnetMask);
		}
		catch(CloneNotSupportedException e)
		{
			mSubnetMask = null;
		}
	}

	public boolean isBlank()
	{
		try
		{
			if(mOneLineAddress.equals(""))
			{
				return true;
			}
			return false;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * The address is stored before the mask is parsed. If the mask then fails, false is returned
	 * with mIp already replaced.
	 */
	public boolean compare()
	{
		try
		{
			mIp = PInetAddressMaker.getIpPart(mOneLineAddress);
			mSubnetMask = PInetAddressMaker.getSubnetMaskPart(mOneLineAddress);
			return true;
		}
		catch(PIpFormatException e)
		{
			return false;
		}
	}

	public boolean build()
	{
		try
		{
			mOneLineAddress = PInetAddressMaker.changeIp(mIp, mSubnetMask);
		}
		catch(PIpFormatException e)
		{
			mOneLineAddress = "";
		}
		// Always true; a failed conversion shows only as an empty mOneLineAddress.
		return true;
	}

	public static InetAddress changeIp(String line) throws PIpFormatException
	{
		try
		{
			EditBox box = new EditBox("ip_address_ex");
			box.setEditData(line);
			// A false certify result or any exception falls through to the throw below.
			if(box.certify(false))
			{
				return box.getIp();
			}
		}
		catch(Exception e)
		{
		}
		throw new PIpFormatException();
	}

	public static InetAddress changeSubnetMask(String line) throws PIpFormatException
	{
		try
		{
			EditBox box = new EditBox("subnetmask");
			box.setEditData(line);
			if(box.certify(false))
			{
				return box.getIp();
			}
		}
		catch(Exception e)
		{
		}
		throw new PIpFormatException();
	}

	public static InetAddress changeSubnetMask(int prefix) throws PIpFormatException
	{
		try
		{
			// The mask built from the prefix is checked again in its text form, so a prefix giving
			// a mask EditBox refuses fails here.
			InetAddress subnetMask = InetAddressEx.makeSubnetMask(prefix);
			EditBox box = new EditBox("subnetmask");
			box.setEditData(subnetMask.getHostAddress());
			if(box.certify(false))
			{
				return box.getIp();
			}
		}
		catch(Exception e)
		{
		}
		throw new PIpFormatException();
	}

	public static String changeIp(InetAddress ip, InetAddress mask) throws PIpFormatException
	{
		try
		{
			int mBit = 0;
			byte[] maskAddress = mask.getAddress();
			for(int i = 0; i < maskAddress.length; i++)
			{
				for(int k = 0; k < 8; k++)
				{
					if(ByteEx.testBit(maskAddress[i], k))
					{
						mBit++;
					}
				}
			}
			if(32 == mBit)
				return ip.getHostAddress();

			StringBuffer sb = new StringBuffer();
			sb.append(ip.getHostAddress());
			sb.append("/");
			sb.append(String.valueOf(mBit));
			return sb.toString();
		}
		catch(Exception e)
		{
		}
		throw new PIpFormatException();
	}

	public static InetAddress getIpPart(String line) throws PIpFormatException
	{
		try
		{
			InetAddress ip = null;
			StringTokenizer t = new StringTokenizer(line, "/");
			switch(t.countTokens())
			{
			case 1:
				ip = PInetAddressMaker.changeIp(t.nextToken());
				break;
			case 2:
				ip = PInetAddressMaker.changeIp(t.nextToken());
				// the prefix is only validated here
				PInetAddressMaker.changeSubnetMask(StringEx.toInteger(t.nextToken()));
				break;
			default:
				throw new PIpFormatException();
			}
			return ip;
		}
		catch(Exception e)
		{
		}
		throw new PIpFormatException();
	}

	public static InetAddress getSubnetMaskPart(String line) throws PIpFormatException
	{
		try
		{
			InetAddress mask = null;
			StringTokenizer t = new StringTokenizer(line, "/");
			switch(t.countTokens())
			{
			case 1:
				// the address is only validated here
				PInetAddressMaker.changeIp(t.nextToken());
				// A bare address gets the full 32-bit mask, which build turns back into a bare
				// address.
				mask = PInetAddressMaker.changeSubnetMask(32);
				break;
			case 2:
				PInetAddressMaker.changeIp(t.nextToken());
				mask = PInetAddressMaker.changeSubnetMask(StringEx.toInteger(t.nextToken()));
				break;
			default:
				throw new PIpFormatException();
			}
			return mask;
		}
		catch(Exception e)
		{
		}
		throw new PIpFormatException();
	}
}
