/*
 * Checked exception that can carry a pager; null when none is given.
 */
package page.com;

public class PException extends Exception
{
	public PPager mPager;

	public PException()
	{
        mPager = null;
	}

	public PException(PPager pager)
	{
        mPager = pager;
	}
}
