/*
 * Page exception for text that cannot be converted to a number.
 */
package page.com;

public class PNumberFormatException extends PException
{
	public PNumberFormatException()
	{
	}

	public PNumberFormatException(PPager pager)
	{
		super(pager);
	}
}
