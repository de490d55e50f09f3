/*
 * Decides how the detailed page shows its three model-name items, 1140, 1141 and 1142, from the
 * build type, the Snap model check and the device's OEM code and ROM size, passing other items to
 * the version 3.2 page. Returning null leaves an item off the page, and a chosen item gets
 * SELECTED inserted through insertString.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;
import page.v32.P0100V32;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/***********************************************************************************************************
* ページクラス：詳細ページ(Version3.5)
***********************************************************************************************************/
public class P0100V35 extends P0100V32
{
	/***********************************************************************************************************
	* モジュールのバージョン
	***********************************************************************************************************/
	private final static String	sMODULE_VERSION	= "3.503";

	// 詳細設定ページの部品をあらわす定数群です。
	protected final static String sNAME_DCM2SS						= "1140";
	protected final static int iNAME_DCM2SS						= 1140;

	protected final static String sNAME_MRL16OPT					= "1141";
	protected final static int iNAME_MRL16OPT						= 1141;

	protected final static String sNAME_MRL16SN2					= "1142";
	protected final static int iNAME_MRL16SN2						= 1142;

	/***********************************************************************************************************
	* コンストラクタ：詳細ページ(Version3.5)
	* @return なし
	***********************************************************************************************************/
	public P0100V35( Operation cp, HttpdThread ht, HttpRequestAnalyzer har, NwgManager nm, int mpi, int spi, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( cp, ht, har, nm, mpi, spi, pit, sit, prm );

		mModuleVersion = sMODULE_VERSION;
	}

	/***********************************************************************************************************
	* HTML編集(Version3.5)
	***********************************************************************************************************/
	protected String editHTML( int cd, String sBodyHtml )
	{
		// リリース版では表示しない項目
		if( true == V30SystemProperty.isRelease() ){
			switch( cd ){
			// Release builds drop items 1140 and 1141 before any device query.
			case iNAME_DCM2SS:		return null;
			case iNAME_MRL16OPT:	return null;
			default:																		break;
			}
		}

		// snap機種の場合（301、1501を除く）
		if( true == isSnap() && cd != 301 && cd != 1501 ){
			short OEM_CODE;
			try{
				// A failure of either device query drops the item.
				OEM_CODE	= mNm.getOemCode();
				mNm.getRomSize();
			} catch ( NwgException e ){
				return null;
			}

			switch( cd ){
			case iNAME_DCM2SS:
				sBodyHtml = null;
				break;

			case iNAME_MRL16OPT:
				// NAMEをMRL16OPTにする場合は。
				if( false == V30SystemProperty.isSupportOemCode( (short)37 ) ) return null;
				if( 37 == OEM_CODE )
					sBodyHtml = P0000V30.insertString( sBodyHtml, "SELECTED" );
				else
					return null;
				break;

			case iNAME_MRL16SN2:
				// NAMEをMRL16SN2にする場合は。
				if( false == V30SystemProperty.isSupportOemCode( (short)38 ) ) return null;
				if( 38 == OEM_CODE )
					sBodyHtml = P0000V30.insertString( sBodyHtml, "SELECTED" );
				else
					return null;
				break;
			default:
				// Other items on Snap devices, except 301 and 1501, return the parent's edit
				// straight from this branch.
				sBodyHtml = super.editHTML( cd, sBodyHtml );
				break;
			}

			return sBodyHtml;
		}

		if( true != isSnap() ){
			// Outside Snap devices, 1141 and 1142 are dropped; Snap items 301 and 1501 also
			// continue below.
			if( iNAME_MRL16OPT == cd )	return null;
			if( iNAME_MRL16SN2 == cd )	return null;
		}

		short OEM_CODE;
		int ROM_SIZE;
		try{
			OEM_CODE	= mNm.getOemCode();
			ROM_SIZE	= mNm.getRomSize();
		} catch ( NwgException e ){
			// If either the OEM code or the ROM size cannot be read, every item reaching here is
			// dropped, not only 1140.
			return null;
		}

		switch( cd ){
		case iNAME_DCM2SS:
			// NAMEをDCM2SSにする場合は。
			if( false == V30SystemProperty.isSupportOemCode( (short)36 ) ) return null;
			// An OEM code of -1 with ROM size 2 keeps item 1140 as is and skips the parent edit;
			// otherwise OEM 36 gets SELECTED and goes on to the parent, and any other code drops
			// it.
			if( -1 == OEM_CODE && 2 == ROM_SIZE ) return sBodyHtml;
			if( 36 == OEM_CODE )
				sBodyHtml = P0000V30.insertString( sBodyHtml, "SELECTED" );
			else
				return null;
			break;
		default:
			break;
		}

		return super.editHTML( cd, sBodyHtml );
	}

}
