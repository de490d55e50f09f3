/*
 * Base for the version 3.5 pages, adding two device checks that subclasses use while validating a
 * request. isSentu asks the NwgManager whether the target is a Sentu model and turns a failed
 * query into false. isValidDefaultDialin reads the port and multi-account tables from the SIT at
 * index 1, the table the pages edit and send, to see whether a port's default dial-in entry is in
 * use.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v32.P0000V32;

import sit.v3.MultiAccountUserTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/***********************************************************************************************************
* ページクラス：ページ共通クラス(Version3.5)
***********************************************************************************************************/
public abstract class P0000V35 extends P0000V32
{
	/***********************************************************************************************************
	* コンストラクタ：ページ共通クラス(Version3.5)
	* @return なし
	***********************************************************************************************************/
	public P0000V35( Operation ope, HttpdThread ht, HttpRequestAnalyzer har, NwgManager nm, int mpi, int spi, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( ope, ht, har, nm, mpi, spi ,pit, sit, prm );
	}

	/***********************************************************************************************************
	* Sentu機種チェックメソッド
	***********************************************************************************************************/
	protected boolean isSentu()
	{
		boolean blResult = false;

		try {
			// Any NwgException from the device query counts as not Sentu, so callers need no catch
			// of their own.
			blResult = mNm.isSentu();
		} catch( NwgException ne ) {
			blResult = false;
		}

		return blResult;
	}



	/***********************************************************************************************************
	* 指定ポートのデフォルトダイアル番号が有効かどうかを調べるメソッド(Version3.5)
	***********************************************************************************************************/
	protected boolean isValidDefaultDialin( int spi )
	{
		final int MAX_IP_ADDRESS_NUMBER_FOR_TEST = 8;
		// Precondition: each port's mDefaultDialInNumber must lie in 0 to 7, the size of this
		// array, or the lookup below throws.
		MultiAccountUserTable[] mult = new MultiAccountUserTable[ MAX_IP_ADDRESS_NUMBER_FOR_TEST ];

		// ポートＳＩＴ
		final int CMAX = 2;
		SioTable[] st = new SioTable[ CMAX ];
		int i = 0;

		for( i=0; i<CMAX; i++ ) {
			// Only ports 0 and 1 are loaded, so spi must be 0 or 1.
			st[ i ] = mSit[ 1 ].getSioTable( i );
		}

		// マルチ－アカウントユーザーＳＩＴ
		for( i=0; i<2; i++ ) {
			for( int j=0; j<MAX_IP_ADDRESS_NUMBER_FOR_TEST; j++ ) {
				mult[ j ] = mSit[ 1 ].getMultiAccountUserTable( j );
			}
		}


		// デフォルトダイアル番号のマルチアカウントが未使用なら無効
		if( 0 == mult[ st[ spi ].mDefaultDialInNumber ].mUse ) return false;

		// Reached only when the default dial-in's multi-account has a nonzero mUse; for example
		// port 1 with default dial-in 3 gives false when multi-account 3 has mUse 0.
		return true;
	}

}
