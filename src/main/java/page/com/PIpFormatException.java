/*
 * Format failure for address or subnet mask text.
 */
package page.com;

public class PIpFormatException extends PNumberFormatException
{
	public PIpFormatException()
	{
	}

	public PIpFormatException(PPager pager)
	{
		super(pager);
	}
}
