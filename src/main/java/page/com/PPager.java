/*
 * Mutable holder of a cancel flag, page, site and error number that PAction and PException pass
 * along. The three-argument constructor sets the error to -1.
 */
package page.com;

public class PPager
{
	public boolean mCancel;
	public int mPage;
	public int mSite;
	public int mError;

	public PPager(boolean cancel, int page, int site, int error)
	{
		mCancel = cancel;
		mPage = page;
		mSite = site;
		mError = error;
	}
    
	public PPager(boolean cancel, int page, int site)
	{
		mCancel = cancel;
		mPage = page;
		mSite = site;
		mError = -1;
	}
}
