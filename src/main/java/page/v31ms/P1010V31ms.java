/*
 * Adapts page 1010 to devices with a built-in modem by swapping or hiding parts of the parent
 * page's HTML. Both insertHTML and editHTML first refresh the shared blBuildInModemFlag from
 * isBuildInModem, then choose per item number. The choice also depends on iSERIAL_PORT_NUMBER. An
 * empty string returned from editHTML suppresses that block. Any item not handled here goes to the
 * parent's method of the same name.
 */
package page.v31ms;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31.P1010V31;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P1010V31ms extends P1010V31
{
	/**
	 * Item numbers are kept as zero-padded String and int pairs. The switch in insertHTML uses the
	 * int names, while editHTML matches the same values written as literals.
	 */
	protected static final String	sSUBMIT_LOAD					= "0109";
	protected static final int		iSUBMIT_LOAD					= 109;
	protected static final String	sMODEM_SETTING_CHAR				= "0802";
	protected static final int		iMODEM_SETTING_CHAR				= 802;
	protected static final String	sMODEM_SELECT_CHAR				= "0803";
	protected static final int		iMODEM_SELECT_CHAR				= 803;
	protected static final String	sACTIVE_MODEM_CHAR				= "0804";
	protected static final int		iACTIVE_MODEM_CHAR				= 804;
	protected static final String	sREGISTERED_MODEM_CHAR			= "0805";
	protected static final int		iREGISTERED_MODEM_CHAR			= 805;
	protected static final String	sSIO1_SETTING_CHAR				= "0806";
	protected static final int		iSIO1_SETTING_CHAR				= 806;
	protected static final String	sINF_FILE_BROWSE				= "1001";
	protected static final int		iINF_FILE_BROWSE				= 1001;
	protected static final String	sVOLUME_MUTE_OPTION				= "1211";
	protected static final int		iVOLUME_MUTE_OPTION				= 1211;
	protected static final String	sVOLUME_LOW_OPTION				= "1212";
	protected static final int		iVOLUME_LOW_OPTION				= 1212;
	protected static final String	sVOLUME_MIDDLE_OPTION			= "1213";
	protected static final int		iVOLUME_MIDDLE_OPTION			= 1213;
	protected static final String	sVOLUME_HIGH_OPTION				= "1214";
	protected static final int		iVOLUME_HIGH_OPTION				= 1214;
	protected static final String	sMODEM_PORT_SETTING_REF			= "1401";
	protected static final int		iMODEM_PORT_SETTING_REF			= 1401;
	protected static final String	sMODEM_SETTING_REF				= "1402";
	protected static final int		iMODEM_SETTING_REF				= 1402;
	protected static final String	sCOMMUNICATION_MODE_REF			= "1403";
	protected static final int		iCOMMUNICATION_MODE_REF			= 1403;
	protected static final String	sACTIVE_MODE_REF				= "1404";
	protected static final int		iACTIVE_MODE_REF				= 1404;
	protected static final String	sREGISTERED_MODE_REF			= "1405";
	protected static final int		iREGISTERED_MODE_REF			= 1405;
	protected static final String	sPHONE_SYSTEM_ISDN_PARAGRAPH	= "1501";
	protected static final int		iPHONE_SYSTEM_ISDN_PARAGRAPH	= 1501;
	protected static final String	sSPECIFY_INF_PARAGRAPH			= "1502";
	protected static final int		iSPECIFY_INF_PARAGRAPH			= 1502;
	protected static final String	sSPEAKER_PARAGRAPH				= "1503";
	protected static final int		iSPEAKER_PARAGRAPH				= 1503;
	protected static final String	sINS64_PARAGRAPH				= "1504";
	protected static final int		iINS64_PARAGRAPH				= 1504;
	protected static final String	sINS_LEASED_PARAGRAPH			= "1505";
	protected static final int		iINS_LEASED_PARAGRAPH			= 1505;
	protected static final String	sSIO1_SETTING_PARAGRAPH			= "1551";
	protected static final int		iSIO1_SETTING_PARAGRAPH			= 1551;
	protected static final String	sMODEM_SETTING_PARAGRAPH		= "1552";
	protected static final int		iMODEM_SETTING_PARAGRAPH		= 1552;
	protected static final String	sMODEM_SELECT_PARAGRAPH			= "1553";
	protected static final int		iMODEM_SELECT_PARAGRAPH			= 1553;
	protected static final String	sACTIVE_MODEM_PARAGRAPH			= "1554";
	protected static final int		iACTIVE_MODEM_PARAGRAPH			= 1554;
	protected static final String	sREGISTERED_MODEM_PARAGRAPH		= "1555";
	protected static final int		iREGISTERED_MODEM_PARAGRAPH		= 1555;

	/********************************************************************************
	 *						Constructor
	 ********************************************************************************/
	public P1010V31ms( Operation op, HttpdThread httpdThread, HttpRequestAnalyzer hra, NwgManager nm, int iPageTableIndex, int iSystemInformationTableIndex, PageInformationTable[] pt, SystemInformationTable[] sit, PageRelationManager prm )
	{
		super( op, httpdThread, hra, nm, iPageTableIndex, iSystemInformationTableIndex, pt, sit, prm );

		// Set after super so this version replaces the one the parent constructor stored.
		mModuleVersion = "3.101";
	}

	/********************************************************************************
	 *						P r o t e c t e d   m e t h o d
	 ********************************************************************************/
	/***************************************************************************************************
	 * 'insertHTML'	: 機能: HTML文の中に、nwgシステムテーブルに設定されている値を挿入する <BR>
	 * 	引数   : (int) 挿入すべきデータ番号 <BR>
	 * 	戻り値 : (String) 項目内容(ソースHTML文) <BR>
	 ***************************************************************************************************/
	protected String insertHTML( int iItemNumber )
	{
		String sRet = null;
		
		// Re-read on every call, so a change in modem state takes effect on the next item.
		// editHTML refreshes the same field.
		blBuildInModemFlag = isBuildInModem();

		if( true == blBuildInModemFlag )
		{
			switch( iItemNumber )
			{
			// With a built-in modem and port 0, this item is replaced by reference 1402. For any
			// other port number sRet stays null, and the parent is not consulted.
			case iMODEM_SETTING_CHAR :
				if( iSERIAL_PORT_NUMBER == 0 )
				{
					sRet = getReference( iMODEM_SETTING_REF );
				}
				break;
			case iMODEM_SELECT_CHAR :
				if( iSERIAL_PORT_NUMBER == 0 )
				{
					sRet = getReference( iCOMMUNICATION_MODE_REF );
				}
				break;
			case iACTIVE_MODEM_CHAR :
				if( iSERIAL_PORT_NUMBER == 0 )
				{
					sRet = getReference( iACTIVE_MODE_REF );
				}
				break;
			case iREGISTERED_MODEM_CHAR :
				if( iSERIAL_PORT_NUMBER == 0 )
				{
					sRet = getReference( iREGISTERED_MODE_REF );
				}
				break;
			// The only built-in-modem case here that ignores iSERIAL_PORT_NUMBER: item 806 always
			// becomes reference 1401.
			case iSIO1_SETTING_CHAR :
				sRet = getReference( iMODEM_PORT_SETTING_REF );
				break;
			default:
				// Items this class does not redirect still go through the parent while a built-in
				// modem is present.
				sRet = super.insertHTML( iItemNumber );
				break;
			}
		} else {
			// Without a built-in modem, the parent renders every item.
			sRet = super.insertHTML( iItemNumber );
		}
		return sRet;
	}

	/********************************************************************************
	 * 'editHTML'   : 機能: HTML文の中に、nwgシステムテーブルに設定されている値を挿入する <BR>
	 * 	引数   : (int) 挿入すべきデータ番号 <BR>
	 * 	戻り値 : (String) 項目内容(ソースHTML文) <BR>
	 ********************************************************************************/
	protected String editHTML( int iItemNumber, String sArrayMessage )
	{
		String sRet = null;

		blBuildInModemFlag = isBuildInModem();

		// The non-built-in branch hides only the volume options and the speaker paragraph.
		// Everything else is left to the parent.
		if( false == blBuildInModemFlag )
		{
			switch( iItemNumber )
			{
			case 1211 :
			case 1212 :
			case 1213 :
			case 1214 :
			case 1503 :
				sRet = "";
				break;
			default :
				sRet = super.editHTML( iItemNumber, sArrayMessage );
				break;
			}
		} else {
			switch( iItemNumber )
			{
			// With a built-in modem, port 0 hides this group, which includes submit load, INF
			// browse, the ISDN/INS paragraphs and the modem setting paragraph. Any other port
			// number renders it through the parent.
			case 109 :
			case 1001 :
			case 1203 :
			case 1204 :
			case 1501 :
			case 1502 :
			case 1504 :
			case 1505 :
			case 1552 :
				if( iSERIAL_PORT_NUMBER == 0 )
				{
					sRet = "";
					break;
				}
				sRet = super.editHTML( iItemNumber, sArrayMessage );
				break;
			// The opposite rule from the group above: volume and speaker items are hidden only at
			// port 1. At port 0, for example, item 1212 is rendered by the parent while item 1501
			// is blank.
			case 1211 :
			case 1212 :
			case 1213 :
			case 1214 :
			case 1503 :
				if(iSERIAL_PORT_NUMBER == 1 )
				{
					sRet = "";
					break;
				}
				sRet = super.editHTML( iItemNumber, sArrayMessage );
				break;
			// The SIO1 setting paragraph is hidden for a built-in modem at every port number.
			case 1551 :
				sRet = "";
				break;
			// Same port-0 rule as the first group: the modem select, active and registered
			// paragraphs show only when the port number is not 0.
			case 1553 :
			case 1554 :
			case 1555 :
				if( iSERIAL_PORT_NUMBER == 0 )
				{
					sRet = "";
					break;
				}
				sRet = super.editHTML( iItemNumber, sArrayMessage );
				break;
			default :
				sRet = super.editHTML( iItemNumber, sArrayMessage );
				break;
			}
		}
		return sRet;
	}
}
